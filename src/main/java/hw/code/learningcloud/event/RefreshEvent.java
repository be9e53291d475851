/*
 * Wraps a single tag string that is fixed at construction and read through getTag.
 */
package hw.code.learningcloud.event;

/**
 * Asks the list named by tag (a TransferConstant.RefreshEventTAG value) to reload.
 */
public class RefreshEvent {
    private String tag;

    public RefreshEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
