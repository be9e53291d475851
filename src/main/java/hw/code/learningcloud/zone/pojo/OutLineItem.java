/*
 * Keeps two groups of fields: six profile strings and a content/position pair. No flag records
 * which group an instance uses. getDescription and getMobilePhone turn null into an empty string,
 * while the other getters can return null.
 */
package hw.code.learningcloud.zone.pojo;

public class OutLineItem {

    /**
     * 大纲最上面部分
     */
    private String NickName;
    private String Teachertitle;
    private String HeadImg;
    private String Description;
    private String Email;
    private String MobilePhone;

    /**
     * 大纲其余部门
     */
    private String content;
    private int position;

    /**
     * Fills only content and position. The profile strings stay null, so getNickName,
     * getTeachertitle, getHeadImg and getEmail return null.
     */
    public OutLineItem(String content, int position) {
        this.content = content;
        this.position = position;
    }

    public OutLineItem() {
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        // Returns "" while Description is null, for example before setDescription is called, so
        // callers can use the result without a null check.
        return Description == null ? "" : Description;

    }

    public String getEmail() {
        return Email;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public String getMobilePhone() {
        // Follows the same null-to-empty rule as getDescription, written as if/else; an empty
        // string passed to setMobilePhone also comes back as "".
        if (MobilePhone != null) {
            return MobilePhone;
        } else {
            return "";
        }
    }

    public String getNickName() {
        return NickName;
    }

    public int getPosition() {
        return position;
    }

    public String getTeachertitle() {
        return Teachertitle;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public void setHeadImg(String HeadImg) {
        this.HeadImg = HeadImg;
    }

    public void setMobilePhone(String MobilePhone) {
        this.MobilePhone = MobilePhone;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTeachertitle(String Teachertitle) {
        this.Teachertitle = Teachertitle;
    }
}
