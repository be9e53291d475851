/*
 * Plain data for one live-session entry in a listing; LiveListData holds lists of it.
 * LiveHistoryAdapter reads the cover image, live state, name, lecturer and the From and To strings
 * to build each row. Nothing here checks values: strings may be null and numbers are 0 until set.
 */
package hw.code.learningcloud.live.model;

public class Future {
    private int CollectionTotal;
    private String CoverImage;
    /**
     * Shown by LiveHistoryAdapter as From + "~" + To, without any reformatting.
     */
    private String From;
    private String FromTo;
    private long Id;
    private String InfoName;
    private String LecturerName;
    /**
     * Read by LiveHistoryAdapter.switchLiveType, where 1 to 4 pick a label and background and
     * other values change nothing.
     */
    private int LiveState;
    private String To;
    private int Total;
    private int UserCount;

    public int getCollectionTotal() {
        return CollectionTotal;
    }

    public void setCollectionTotal(int CollectionTotal) {
        this.CollectionTotal = CollectionTotal;
    }

    public String getCoverImage() {
        return CoverImage;
    }

    public void setCoverImage(String CoverImage) {
        this.CoverImage = CoverImage;
    }

    public String getFrom() {
        return From;
    }

    public void setFrom(String From) {
        this.From = From;
    }

    public String getFromTo() {
        return FromTo;
    }

    public void setFromTo(String FromTo) {
        this.FromTo = FromTo;
    }

    public long getId() {
        return Id;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public String getInfoName() {
        return InfoName;
    }

    public void setInfoName(String InfoName) {
        this.InfoName = InfoName;
    }

    public String getLecturerName() {
        return LecturerName;
    }

    public void setLecturerName(String LecturerName) {
        this.LecturerName = LecturerName;
    }

    public int getLiveState() {
        return LiveState;
    }

    public void setLiveState(int LiveState) {
        this.LiveState = LiveState;
    }

    public String getTo() {
        return To;
    }

    public void setTo(String To) {
        this.To = To;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public int getUserCount() {
        return UserCount;
    }

    public void setUserCount(int UserCount) {
        this.UserCount = UserCount;
    }
}
