package hw.code.learningcloud.zone.model;

/**
 * Function:面板主界面数据加载接口
 *
 */
public interface IZoneDetailsModel {
    /**
     * 获取在线视频详情接口
     */
    void getZoneCourseDetail(String planId, boolean isReFresh);

    /**
     * 获取其他分类面板详情数据
     *
     * @param getPanelIntroductionUrl 面板id
     * @param isReFresh 是否是刷新
     */
    void getZoneDetail(String getPanelIntroductionUrl, boolean isReFresh);

    /**
     * 点赞
     *
     * @param praiseUrl 对象Id
     */
    void addLike(String praiseUrl, int source);

    /**
     * 收藏
     *
     * @param addColectUrl 对象Id
     * @param type         收藏类型
     * @param isCollected  是否收藏
     */
    void getColect(String addColectUrl, int type, boolean isCollected);

    /**
     * 取消收藏
     *
     * @param deleteColectUrl 对象Id
     * @param type            类型
     * @param isCollected     是否收藏
     */
    void deleteColect(String deleteColectUrl, int type, boolean isCollected);
}
