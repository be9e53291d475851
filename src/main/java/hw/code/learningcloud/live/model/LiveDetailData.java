/*
 * Serializable bundle that pairs a Live with the viewer's details for that session: uid and uname,
 * the active, manager and not-student flags, a shown-state number, a countdown, whether it is
 * collected, and a chat service string. Serializing it also serializes the nested Live, which
 * works because Live is Serializable too. Every member is a direct accessor with no checks.
 */
package hw.code.learningcloud.live.model;

import java.io.Serializable;

public class LiveDetailData implements Serializable{
    /**
     * Fixed so that stored or passed objects stay readable after compatible changes; it is
     * separate from Live's own serialVersionUID.
     */
    private static final long serialVersionUID = 922315792321844005L;
    private boolean isactive;
    private boolean ismanager;
    private boolean isnotstudent;
    /**
     * May be null until setLive is called; getLive returns this same object, not a copy.
     */
    private Live live;
    /**
     * An int set apart from live.getLiveState; the class does not keep the two in step.
     */
    private int livestateshow;
    private String uid;
    private String uname;
    private int countDown;
    /**
     * Defaults to false until setIsCollected is called.
     */
    private boolean isCollected;
    private String chatservice;

    public String getChatservice() {
        return chatservice;
    }

    public void setChatservice(String chatservice) {
        this.chatservice = chatservice;
    }

    public int getCountDown() {
        return countDown;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public boolean getIsCollected() {
        return isCollected;
    }

    public void setIsCollected(boolean isCollected) {
        this.isCollected = isCollected;
    }

    public boolean getIsactive() {
        return isactive;
    }

    public void setIsactive(boolean isactive) {
        this.isactive = isactive;
    }

    public boolean getIsmanager() {
        return ismanager;
    }

    public void setIsmanager(boolean ismanager) {
        this.ismanager = ismanager;
    }

    public boolean getIsnotstudent() {
        return isnotstudent;
    }

    public void setIsnotstudent(boolean isnotstudent) {
        this.isnotstudent = isnotstudent;
    }

    public Live getLive() {
        return live;
    }

    public void setLive(Live live) {
        this.live = live;
    }

    public int getLivestateshow() {
        return livestateshow;
    }

    public void setLivestateshow(int livestateshow) {
        this.livestateshow = livestateshow;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }
}
