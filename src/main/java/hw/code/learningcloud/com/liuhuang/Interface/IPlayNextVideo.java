package hw.code.learningcloud.com.liuhuang.Interface;

import hw.code.learningcloud.com.liuhuang.AllInfo.Courseware;

/**
 * 播放完一个视频播放下一个视频的回调
 */
public interface IPlayNextVideo {

    /**
     * 播放下一个视频
     */
    
    void playNextVideo(Courseware mLitemData);
}
