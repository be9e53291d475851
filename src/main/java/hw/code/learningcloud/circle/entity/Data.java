/*
 * Holds one item record, made of counts, text, image fields and a list of Comments, each behind a
 * plain getter and setter. Getters return fields as stored, so strings and the list are null until
 * set and numbers read 0. Id and CreateUserId are int here, while Comments and ForumDetailData use
 * long and String for similar fields.
 */
package hw.code.learningcloud.circle.entity;

import java.util.List;

public class Data {

    /**
     * Stored separately from the Comments list, so it can differ from that list's size.
     */
    private int CommentCount;
    private String Content;
    /**
     * CreateTime and UpdateTime are raw strings that nothing here parses.
     */
    private String CreateTime;
    private String CreateUser;
    private int CreateUserId;
    private String Desc;
    private int GoodCount;
    /**
     * Read through getHasGood, with the get prefix rather than is.
     */
    private boolean HasGood;
    private int Id;
    private String LessTitleImg;
    private int PV;
    private int Reprint;
    private int Status;
    private String Title;
    /**
     * TitleImg and LessTitleImg are separate strings, each set on its own.
     */
    private String TitleImg;
    private int Type;
    private String TypeName;
    private String UpdateTime;
    /**
     * The field shares its name with the Comments type. Java keeps type and variable names apart,
     * so List<Comments> still means the class, while Comments alone in an expression means this
     * field.
     */
    private List<Comments> Comments;

    public int getCommentCount() {
        return CommentCount;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this object.
     */
    public List<Comments> getComments() {
        return Comments;
    }

    public String getContent() {
        return Content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getCreateUser() {
        return CreateUser;
    }

    public int getCreateUserId() {
        return CreateUserId;
    }

    public String getDesc() {
        return Desc;
    }

    public int getGoodCount() {
        return GoodCount;
    }

    public boolean getHasGood() {
        return HasGood;
    }

    public int getId() {
        return Id;
    }

    public String getLessTitleImg() {
        return LessTitleImg;
    }

    public int getPV() {
        return PV;
    }

    public int getReprint() {
        return Reprint;
    }

    public int getStatus() {
        return Status;
    }

    public String getTitle() {
        return Title;
    }

    public String getTitleImg() {
        return TitleImg;
    }

    public int getType() {
        return Type;
    }

    public String getTypeName() {
        return TypeName;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setCommentCount(int CommentCount) {
        this.CommentCount = CommentCount;
    }

    public void setComments(List<Comments> Comments) {
        this.Comments = Comments;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setCreateUser(String CreateUser) {
        this.CreateUser = CreateUser;
    }

    public void setCreateUserId(int CreateUserId) {
        this.CreateUserId = CreateUserId;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public void setGoodCount(int GoodCount) {
        this.GoodCount = GoodCount;
    }

    public void setHasGood(boolean HasGood) {
        this.HasGood = HasGood;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setLessTitleImg(String LessTitleImg) {
        this.LessTitleImg = LessTitleImg;
    }

    public void setPV(int PV) {
        this.PV = PV;
    }

    public void setReprint(int Reprint) {
        this.Reprint = Reprint;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setTitleImg(String TitleImg) {
        this.TitleImg = TitleImg;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

}
