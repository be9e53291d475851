/*
 * Pairs a socket log line with an online count, both stored as strings and both replaceable
 * through setters after construction.
 */
package hw.code.learningcloud.event;

public class SocketLogEvent {
    private String socketLog;
    /**
     * Kept as text, so any caller that needs the count as a number must parse it.
     */
    private String onLineCount;

    public SocketLogEvent(String socketLog, String onLineCount) {
        this.socketLog = socketLog;
        this.onLineCount = onLineCount;
    }

    public String getOnLineCount() {
        return onLineCount;
    }

    public String getSocketLog() {
        return socketLog;
    }

    public void setOnLineCount(String onLineCount) {
        this.onLineCount = onLineCount;
    }

    public void setSocketLog(String socketLog) {
        this.socketLog = socketLog;
    }
}
