/*
 * Pairs a video URL with a StopVideoCallBack to run for it; both are plain mutable fields with
 * getters and setters.
 */
package hw.code.learningcloud.com.liuhuang.VideoAdapter;

public class StopVideo {

    StopVideoCallBack callBack;
    String url;
    public StopVideo(StopVideoCallBack callBack,String url) {
        this.callBack = callBack;
        this.url = url;
    }

    public StopVideoCallBack getCallBack() {

        return callBack;
    }

    public String getUrl() {
        return url;
    }

    public void setCallBack(StopVideoCallBack callBack) {
        this.callBack = callBack;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
