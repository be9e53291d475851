/*
 * A mutable pair of an id string and an int progress. Both values can be replaced after
 * construction through the setters.
 */
package hw.code.learningcloud.com.liuhuang.AllInfo;

/**
 * EventBus payload with the progress of one download or exam fetch, keyed by its url or id.
 * progress runs 0 to 100; -1 marks an error.
 */
public class UpdateUi {

    private String id;
    /**
     * No range check is made here; receivers must handle -1 as well as values from 0 to 100.
     */
    private int progress;

    public UpdateUi(String id, int progress) {
        this.id = id;
        this.progress = progress;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getId() {
        return id;
    }

    public int getProgress() {
        return progress;
    }
}
