package hw.code.learningcloud.event;

/**
 * Opens the zone tab from a home shortcut, filtered by the category id and name.
 */
public class Home2ZoneEvent {
    private String event;
    private int position;
    private String id;
    private String moocName;

    public Home2ZoneEvent(String event, int position, String id, String moocName) {
        this.event = event;
        this.position = position;
        this.id = id;
        this.moocName = moocName;
    }

    public String getEvent() {
        return event;
    }

    public int getPosition() {
        return position;
    }

    public String getId() {
        return id;
    }

    public String getMoocName() {
        return moocName;
    }
}
