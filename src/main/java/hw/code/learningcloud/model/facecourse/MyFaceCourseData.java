/*
 * Holds one face-to-face course's id, name, start and end times, address and collected flag as
 * plain fields with getters and setters.
 */
package hw.code.learningcloud.model.facecourse;

/**
 * One of the user's face-to-face courses. IsCollected is a boolean here, unlike FaceCourseData.
 */
public class MyFaceCourseData {

    private String Id;
    private String Name;
    /**
     * Start and end times stay strings; nothing here parses or compares them.
     */
    private String StartTime;
    private String EndTime;
    private String Address;
    /**
     * A primitive, so it reads false until setIsCollected is called.
     */
    private boolean IsCollected;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    /**
     * Named getIsCollected rather than isIsCollected, matching the field name.
     */
    public boolean getIsCollected() {
        return IsCollected;
    }

    public void setIsCollected(boolean isCollected) {
        IsCollected = isCollected;
    }
}
