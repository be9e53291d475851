package hw.code.learningcloud.live.model;

/**
 * A chat message received from the live room socket. The keys are lower case, as sent by
 * sendSocketMessage.
 */
public class ChatMsg {

    private String userid;
    private String username;
    private String content;

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getContent() {
        return content;
    }
}
