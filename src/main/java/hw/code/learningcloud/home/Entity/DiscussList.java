/*
 * Plain bean for one forum post: counts, an id, author fields and text fields, with paired getters
 * and setters and no logic. It is Serializable so it can travel whole inside an Intent extra.
 */
package hw.code.learningcloud.home.Entity;

import java.io.Serializable;

/**
 * A forum post handed to DetailActivity as the "DetailData" extra.
 */
public class DiscussList implements Serializable {

    /**
     * Must stay the same for serialized copies to read back into this class.
     */
    private static final long serialVersionUID = 1L;
    private int BrowseCount;
    /**
     * Stored as a long; the field and its accessors use the spelling DiscusId as it stands.
     */
    private long DiscusId;
    private String Headimg;
    private String QuestionTitle;
    private String QuestionContent;
    private String NickName;
    /**
     * Kept as the text received; nothing here parses it into a date.
     */
    private String CreateDatetime;

    public int getBrowseCount() {
        return BrowseCount;
    }

    public void setBrowseCount(int browseCount) {
        BrowseCount = browseCount;
    }

    public long getDiscusId() {
        return DiscusId;
    }

    public void setDiscusId(long discusId) {
        DiscusId = discusId;
    }

    public String getHeadimg() {
        return Headimg;
    }

    public void setHeadimg(String headimg) {
        Headimg = headimg;
    }

    public String getQuestionTitle() {
        return QuestionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        QuestionTitle = questionTitle;
    }

    /**
     * HTML.
     */
    public String getQuestionContent() {
        return QuestionContent;
    }

    public void setQuestionContent(String questionContent) {
        QuestionContent = questionContent;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getCreateDatetime() {
        return CreateDatetime;
    }

    public void setCreateDatetime(String createDatetime) {
        CreateDatetime = createDatetime;
    }
}
