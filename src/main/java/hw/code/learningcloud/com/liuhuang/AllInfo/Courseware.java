/*
 * Serializable record for one courseware item: ids that link it to its course and activity,
 * learning and credit figures, type, length, size, url and a list of user ids.
 * TotalDownloadListActivity attaches lists of these to each course through setWareList, and drops
 * any course whose list is null or empty. The isChecked flag defaults to false. It has two pairs
 * of accessors, isChecked/setChecked and getIsChecked/setIsChecked, which both use the same field.
 */
package hw.code.learningcloud.com.liuhuang.AllInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
 * 单个WARE类
 */
public class Courseware implements Serializable{
    private String WareName; //资源名    附件 ,  视频
    private String WareId;   //id
    private String ActivityWareId;    //活动wareId
    private String CourseId;   //课程id
    private String ActivityId;   //活动id
    public double getLearnLong() {
        return LearnLong;
    }

    public void setLearnLong(double learnLong) {
        LearnLong = learnLong;
    }
    /**
     * A double, unlike the other numeric fields here, which are ints or a long.
     */
    private double LearnLong;   //学习时长
    private int CreditGet;   //学习获得的学分
    private int StarLevel;    //当前资源的评价
    private int WareType;    //资源类型
    private int WareLenght;    //资源长度
    private int WareSize;    //文件大小

    public int getWareLenght() {
        return WareLenght;
    }

    public void setWareLenght(int wareLenght) {
        WareLenght = wareLenght;
    }

    public int getWareSize() {
        return WareSize;
    }

    public void setWareSize(int wareSize) {
        WareSize = wareSize;
    }

    private String Url;    //链接路径
    /**
     * A long, while every other id in this class is a String.
     */
    private long ObjectId;    //资源Id
    private boolean IsFree;    //是否为免费
    private int Credit;     //学分
    private String Content;

    /**
     * Reads the same field as getIsChecked, so either accessor pair can be used.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    private boolean isChecked=false;



   /**
    * Starts as an empty list, but setUserIds can replace it with null or with a list shared
    * elsewhere. getUserIds returns the stored list itself.
    */
   private List<String> userIds= new ArrayList<>();   //当前资源的所有用户Id

    /**
     * Sets every field except userIds, which keeps its empty starting list.
     */
    public Courseware(String wareName, String wareId, String activityWareId, String courseId, String activityId, double learnLong, int creditGet, int starLevel, int wareType, int wareLenght, int wareSize, String url, long objectId, boolean isFree, int credit, String content, boolean isChecked) {
        WareName = wareName;
        WareId = wareId;
        ActivityWareId = activityWareId;
        CourseId = courseId;
        ActivityId = activityId;
        LearnLong = learnLong;
        CreditGet = creditGet;
        StarLevel = starLevel;
        WareType = wareType;
        WareLenght = wareLenght;
        WareSize = wareSize;
        Url = url;
        ObjectId = objectId;
        IsFree = isFree;
        Credit = credit;
        Content = content;
        this.isChecked = isChecked;
    }

    /**
     * Leaves the strings null, the numbers zero, isChecked false and userIds empty.
     */
    public Courseware() {
    }

    public List<String> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }

    public String getWareName() {
        return WareName;
    }

    public void setWareName(String wareName) {
        WareName = wareName;
    }

    public String getWareId() {
        return WareId;
    }

    public void setWareId(String wareId) {
        WareId = wareId;
    }

    public String getActivityWareId() {
        return ActivityWareId;
    }

    public void setActivityWareId(String activityWareId) {
        ActivityWareId = activityWareId;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String courseId) {
        CourseId = courseId;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public int getCreditGet() {
        return CreditGet;
    }

    public void setCreditGet(int creditGet) {
        CreditGet = creditGet;
    }

    public int getStarLevel() {
        return StarLevel;
    }

    public void setStarLevel(int starLevel) {
        StarLevel = starLevel;
    }

    public int getWareType() {
        return WareType;
    }

    public void setWareType(int wareType) {
        WareType = wareType;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public long getObjectId() {
        return ObjectId;
    }

    public void setObjectId(long objectId) {
        ObjectId = objectId;
    }

    public boolean getIsFree() {
        return IsFree;
    }

    public void setIsFree(boolean isFree) {
        IsFree = isFree;
    }

    public int getCredit() {
        return Credit;
    }

    public void setCredit(int credit) {
        Credit = credit;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    /**
     * Writes the same field as setChecked.
     */
    public void setIsChecked(boolean checked) {
        isChecked = checked;
    }


}
