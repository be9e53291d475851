/*
 * Player events reported to the host: back press, sending a message, and four boolean state
 * switches.
 */
package hw.code.learningcloud.live.bridge;

public interface IMediaCallback {
    void onBackButtonClick();

    void onSendMsg(String msg);

    void onDanmuOpen(boolean danmuOpen);

    void onSwitchLiveLine(boolean line);

    void onSwitchScreen(boolean screen);

    void onShowStatusChange(boolean show);
}
