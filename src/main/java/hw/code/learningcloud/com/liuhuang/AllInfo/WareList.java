/*
 * Holds one courseware item: String ids, a name, content and a URL, a long ObjectId, a free flag,
 * and int fields for length, size, credit, credit earned, star level and type. Each getter returns
 * its field and each setter replaces it, with no range checks or links between fields. CreditGet
 * can therefore exceed Credit, and LearnLong can exceed WareLength, if they are set that way.
 * Unset ints read 0 and unset Strings read null.
 */
package hw.code.learningcloud.com.liuhuang.AllInfo;

public class WareList {

    private String ActivityWareId;
    private String ActivityId;
    private String Content;
    private String CourseId;
    /**
     * The only long field, while the other ids here are Strings, so a value beyond the int range,
     * such as 3000000000, is kept exactly.
     */
    private long ObjectId;
    private boolean IsFree;
    private int LearnLong;
    private String WareId;
    private String WareName;
    private int WareLength;
    private String Url;
    private int WareSize;
    private int Credit;
    /**
     * Stored independently of Credit; nothing here caps it or computes a remaining amount.
     */
    private int CreditGet;
    private int StarLevel;

    /**
     * Its setter takes a lower-case parameter, unlike the setters that reuse the field name, but
     * it performs the same plain assignment.
     */
    private int WareType;

    public String getActivityWareId() {
        return ActivityWareId;
    }

    public void setActivityWareId(String ActivityWareId) {
        this.ActivityWareId = ActivityWareId;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String ActivityId) {
        this.ActivityId = ActivityId;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String CourseId) {
        this.CourseId = CourseId;
    }

    public long getObjectId() {
        return ObjectId;
    }

    public void setObjectId(long ObjectId) {
        this.ObjectId = ObjectId;
    }

    public boolean getIsFree() {
        return IsFree;
    }

    public void setIsFree(boolean IsFree) {
        this.IsFree = IsFree;
    }

    public int getLearnLong() {
        return LearnLong;
    }

    public void setLearnLong(int LearnLong) {
        this.LearnLong = LearnLong;
    }

    public String getWareId() {
        return WareId;
    }

    public void setWareId(String WareId) {
        this.WareId = WareId;
    }

    public String getWareName() {
        return WareName;
    }

    public void setWareName(String WareName) {
        this.WareName = WareName;
    }

    public int getWareLength() {
        return WareLength;
    }

    public void setWareLength(int WareLength) {
        this.WareLength = WareLength;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public int getWareSize() {
        return WareSize;
    }

    public void setWareSize(int WareSize) {
        this.WareSize = WareSize;
    }

    public int getCredit() {
        return Credit;
    }

    public void setCredit(int Credit) {
        this.Credit = Credit;
    }

    public int getCreditGet() {
        return CreditGet;
    }

    public void setCreditGet(int CreditGet) {
        this.CreditGet = CreditGet;
    }

    public int getStarLevel() {
        return StarLevel;
    }

    public void setStarLevel(int StarLevel) {
        this.StarLevel = StarLevel;
    }

    public int getWareType() {
        return WareType;
    }

    public void setWareType(int wareType) {
        WareType = wareType;
    }
}
