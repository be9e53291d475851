/*
 * Holds one instructor's profile as six strings with plain getters and setters, and unset values
 * read as null with no fallback. OutLineItem carries the same six fields, but its getDescription
 * and getMobilePhone return an empty string for null and these getters do not. A caller that moves
 * data between the two classes therefore sees different null behaviour.
 */
package hw.code.learningcloud.zone.pojo;

public class InstructorGroup {
    private String Description;
    private String Email;
    private String HeadImg;
    private String MobilePhone;
    private String NickName;
    private String Teachertitle;

    public String getDescription() {
        return Description;
    }

    public String getEmail() {
        return Email;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public String getNickName() {
        return NickName;
    }

    public String getTeachertitle() {
        return Teachertitle;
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

    public void setTeachertitle(String Teachertitle) {
        this.Teachertitle = Teachertitle;
    }
}
