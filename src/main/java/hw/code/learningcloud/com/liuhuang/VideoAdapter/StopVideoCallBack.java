/*
 * Single no-argument callback, carried next to a URL by StopVideo.
 */
package hw.code.learningcloud.com.liuhuang.VideoAdapter;

public interface StopVideoCallBack {
    void callBack();
}
