/*
 * Holds two lists of Future entries, future and record; either one is null until its setter runs.
 */
package hw.code.learningcloud.live.model;

import java.util.List;

public class LiveListData {

    private List<Future> future;

    private List<Future> record;

    public List<Future> getFuture() {
        return future;
    }

    public void setFuture(List<Future> future) {
        this.future = future;
    }

    public List<Future> getRecord() {
        return record;
    }

    public void setRecord(List<Future> record) {
        this.record = record;
    }
}
