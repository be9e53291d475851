/*
 * Callback that ELearnVideoView calls when its back image is clicked.
 */
package hw.code.learningcloud.com.liuhuang.learnvideo;

interface IVideoBack {
    //返回按钮的点击事件
    void back();
}
