/*
 * Holds one user account: id, names, account type and status, gender, contact details with their
 * activation flags, a password string, head image, birthday, description and audit fields. It is
 * Serializable, and since no field is transient, every field is part of its serialized form.
 * Setters store values as given with no validation, and getters return them unchanged.
 */
package hw.code.learningcloud.sso.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding or
 * removing a member changes it and stops older serialized copies from reading back.
 */
public class User implements Serializable {

    private String Id;
    private String FullName;
    /**
     * AccountType, UserStatus and Gender are ints that read as 0 when never set, so 0 cannot be
     * told apart from an unset value; this class does not define their meanings.
     */
    private int AccountType;
    private int UserStatus;
    private String UserName;
    private int Gender;
    private String Email;
    private String MobilePhone;
    private String Password;
    private String HeadImg;
    /**
     * MobileIsActivate and EmailIsActivate default to false and are read through
     * getMobileIsActivate and getEmailIsActivate, not is-prefixed names.
     */
    private boolean MobileIsActivate;
    private boolean EmailIsActivate;
    /**
     * Birthday and the datetime fields are plain strings; nothing here parses them or checks their
     * format.
     */
    private String Birthday;
    /**
     * Kept as its own field; setUserName does not update it, so the two can differ.
     */
    private String UserLowName;
    private String CreateUserId;
    private String CreateDatetime;
    private String LastUpdateUserId;
    private String LastUpdateDatetime;
    private String Description;

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setFullName(String FullName) {
        this.FullName = FullName;
    }

    public void setAccountType(int AccountType) {
        this.AccountType = AccountType;
    }

    public void setUserStatus(int UserStatus) {
        this.UserStatus = UserStatus;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public void setGender(int Gender) {
        this.Gender = Gender;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public void setMobilePhone(String MobilePhone) {
        this.MobilePhone = MobilePhone;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public void setHeadImg(String HeadImg) {
        this.HeadImg = HeadImg;
    }

    public void setMobileIsActivate(boolean MobileIsActivate) {
        this.MobileIsActivate = MobileIsActivate;
    }

    public void setEmailIsActivate(boolean EmailIsActivate) {
        this.EmailIsActivate = EmailIsActivate;
    }

    public void setBirthday(String Birthday) {
        this.Birthday = Birthday;
    }

    public void setUserLowName(String UserLowName) {
        this.UserLowName = UserLowName;
    }

    public void setCreateUserId(String CreateUserId) {
        this.CreateUserId = CreateUserId;
    }

    public void setCreateDatetime(String CreateDatetime) {
        this.CreateDatetime = CreateDatetime;
    }

    public void setLastUpdateUserId(String LastUpdateUserId) {
        this.LastUpdateUserId = LastUpdateUserId;
    }

    public void setLastUpdateDatetime(String LastUpdateDatetime) {
        this.LastUpdateDatetime = LastUpdateDatetime;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getId() {
        return Id;
    }

    public String getFullName() {
        return FullName;
    }

    public int getAccountType() {
        return AccountType;
    }

    public int getUserStatus() {
        return UserStatus;
    }

    public String getUserName() {
        return UserName;
    }

    public int getGender() {
        return Gender;
    }

    public String getEmail() {
        return Email;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public String getPassword() {
        return Password;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public boolean getMobileIsActivate() {
        return MobileIsActivate;
    }

    public boolean getEmailIsActivate() {
        return EmailIsActivate;
    }

    public String getBirthday() {
        return Birthday;
    }

    public String getUserLowName() {
        return UserLowName;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public String getCreateDatetime() {
        return CreateDatetime;
    }

    public String getLastUpdateUserId() {
        return LastUpdateUserId;
    }

    public String getLastUpdateDatetime() {
        return LastUpdateDatetime;
    }

    public String getDescription() {
        return Description;
    }
}
