/*
 * Serializable identity of a chat participant: userid and username come from the constructor, and
 * roomid stays 0 until setRoomid is called. No serialVersionUID is declared, so Java computes one
 * from the class shape, and any change to its fields makes older serialized objects unreadable.
 */
package hw.code.learningcloud.live.model;

import java.io.Serializable;

public class LiveUser implements Serializable{
    private String userid;
    private String username;
    private long roomid;

    public LiveUser(String userid, String username) {
        this.userid = userid;
        this.username = username;
    }
    public long getRoomid() {
        return roomid;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }


    public void setRoomid(long roomid) {
        this.roomid = roomid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
