/*
 * Holds the sender name, sender id and message text, all set together by the one constructor.
 * There are no setters.
 */
package hw.code.learningcloud.event;

/**
 * One live-chat message received from the socket.
 */
public class SocketMessageEvent {
    private String userName;
    private String userId;
    private String content;

    /**
     * The arguments are stored exactly as given, and null values are kept.
     */
    public SocketMessageEvent(String userName, String userId, String content) {
        this.userName = userName;
        this.userId = userId;
        this.content = content;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getContent() {
        return content;
    }
}
