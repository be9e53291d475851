package hw.code.learningcloud.zone.model;

/**
 * Function:线上视频主界面
 *
 */
public interface IVideoMainModel {
    /**
     * 获取线上详情接口
     */
    void getOnlineActivityList(String activityId, boolean isReFresh);


    /**
     * 获取在线视频详情接口
     */
    void getZoneActivityList(String activityId, boolean isReFresh);

}
