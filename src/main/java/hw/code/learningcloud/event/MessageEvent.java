/*
 * Holds an event name plus at most one payload. The constructor chosen decides which payload field
 * is set, and the other keeps its default.
 */
package hw.code.learningcloud.event;

/**
 * A named app event with an optional int (a server code or a list position) or text payload.
 */
public class MessageEvent {
    private String event;
    /**
     * Stays 0 when a constructor without an int is used, so a value of 0 cannot tell a missing
     * position from position 0.
     */
    private int position;
    /**
     * Null unless the String-payload constructor was used.
     */
    private String data;

    public MessageEvent(String event) {
        this.event = event;
    }

    public MessageEvent(String event, int position) {
        this.event = event;
        this.position = position;
    }

    public MessageEvent(String event, String data) {
        this.event = event;
        this.data = data;
    }

    public String getEvent() {
        return event;
    }

    public int getPosition() {
        return position;
    }

    public String getData() {
        return data;
    }
}
