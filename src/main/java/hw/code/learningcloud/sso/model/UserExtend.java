/*
 * Holds an extended user profile as plain mutable properties, each read and written only through a
 * matching getter and setter with no checks, conversion or defaults beyond Java's own. Every value
 * except the student flag is a String, so times, codes and identifiers are kept in whatever text
 * form the caller supplies. Being Serializable, an instance can go through Java object
 * serialization, so its field names and types are part of that stored form.
 */
package hw.code.learningcloud.sso.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing,
 * renaming or retyping a field changes it, and instances serialized before the change then fail to
 * read back.
 */
public class UserExtend implements Serializable {

    /**
     * Field names start with a capital letter and each setter's parameter reuses the same name, so
     * every setter needs this. to reach the field; without it the parameter would just be assigned
     * to itself.
     */
    private String Address;
    private String Belief;
    private String City;
    private String Company;
    private String Country;
    private String CountryCode;
    /**
     * Creation and update times are Strings, not date types, and nothing here parses or checks
     * their format, so sorting or comparing them depends entirely on the text the caller stores.
     */
    private String CreateDatetime;
    private String CreateUserId;
    private String Degree;
    private String Education;
    private String EmployeeNo;
    private String GraduateSchool;
    private String GraduationTime;
    private String HtmlDescribe;
    /**
     * The class enforces no uniqueness or non-null rule on Id. Because equals and hashCode are not
     * overridden, two instances with the same Id are still distinct keys in sets and maps.
     */
    private String Id;
    /**
     * This is the only primitive field, so a new instance reads false here, while every String
     * field starts as null.
     */
    private boolean IsStudent;
    private String Job;
    private String JoinCompanyTime;
    private String LastUpdateDatetime;
    private String LastUpdateUserId;
    private String MajorName;
    private String PostCode;
    private String Province;
    private String SUserId;
    private String ThirdJobCode;
    private String ThirdOrgCode;
    private String ThirdUId;
    private String WorkTime;

    public String getAddress() {
        return Address;
    }

    public String getBelief() {
        return Belief;
    }

    public String getCity() {
        return City;
    }

    public String getCompany() {
        return Company;
    }

    public String getCountry() {
        return Country;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public String getCreateDatetime() {
        return CreateDatetime;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public String getDegree() {
        return Degree;
    }

    public String getEducation() {
        return Education;
    }

    public String getEmployeeNo() {
        return EmployeeNo;
    }

    public String getGraduateSchool() {
        return GraduateSchool;
    }

    public String getGraduationTime() {
        return GraduationTime;
    }

    public String getHtmlDescribe() {
        return HtmlDescribe;
    }

    public String getId() {
        return Id;
    }

    /**
     * The getter uses the get prefix for this boolean. It returns false until setIsStudent(true)
     * is called.
     */
    public boolean getIsStudent() {
        return IsStudent;
    }

    public String getJob() {
        return Job;
    }

    public String getJoinCompanyTime() {
        return JoinCompanyTime;
    }

    public String getLastUpdateDatetime() {
        return LastUpdateDatetime;
    }

    public String getLastUpdateUserId() {
        return LastUpdateUserId;
    }

    public String getMajorName() {
        return MajorName;
    }

    public String getPostCode() {
        return PostCode;
    }

    public String getProvince() {
        return Province;
    }

    public String getSUserId() {
        return SUserId;
    }

    public String getThirdJobCode() {
        return ThirdJobCode;
    }

    public String getThirdOrgCode() {
        return ThirdOrgCode;
    }

    public String getThirdUId() {
        return ThirdUId;
    }

    public String getWorkTime() {
        return WorkTime;
    }

    /**
     * Each setter stores the given reference as passed, including null or an empty string; nothing
     * is trimmed, copied or validated, and any value replaces the previous one.
     */
    public void setAddress(String Address) {
        this.Address = Address;
    }

    public void setBelief(String Belief) {
        this.Belief = Belief;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public void setCompany(String Company) {
        this.Company = Company;
    }

    public void setCountry(String Country) {
        this.Country = Country;
    }

    public void setCountryCode(String CountryCode) {
        this.CountryCode = CountryCode;
    }

    public void setCreateDatetime(String CreateDatetime) {
        this.CreateDatetime = CreateDatetime;
    }

    public void setCreateUserId(String CreateUserId) {
        this.CreateUserId = CreateUserId;
    }

    public void setDegree(String Degree) {
        this.Degree = Degree;
    }

    public void setEducation(String Education) {
        this.Education = Education;
    }

    public void setEmployeeNo(String EmployeeNo) {
        this.EmployeeNo = EmployeeNo;
    }

    public void setGraduateSchool(String GraduateSchool) {
        this.GraduateSchool = GraduateSchool;
    }

    public void setGraduationTime(String GraduationTime) {
        this.GraduationTime = GraduationTime;
    }

    public void setHtmlDescribe(String HtmlDescribe) {
        this.HtmlDescribe = HtmlDescribe;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    /**
     * This is the only setter that cannot store null. A new instance holds false until this is
     * called.
     */
    public void setIsStudent(boolean IsStudent) {
        this.IsStudent = IsStudent;
    }

    public void setJob(String Job) {
        this.Job = Job;
    }

    public void setJoinCompanyTime(String JoinCompanyTime) {
        this.JoinCompanyTime = JoinCompanyTime;
    }

    public void setLastUpdateDatetime(String LastUpdateDatetime) {
        this.LastUpdateDatetime = LastUpdateDatetime;
    }

    public void setLastUpdateUserId(String LastUpdateUserId) {
        this.LastUpdateUserId = LastUpdateUserId;
    }

    public void setMajorName(String MajorName) {
        this.MajorName = MajorName;
    }

    public void setPostCode(String PostCode) {
        this.PostCode = PostCode;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    public void setSUserId(String SUserId) {
        this.SUserId = SUserId;
    }

    public void setThirdJobCode(String ThirdJobCode) {
        this.ThirdJobCode = ThirdJobCode;
    }

    public void setThirdOrgCode(String ThirdOrgCode) {
        this.ThirdOrgCode = ThirdOrgCode;
    }

    public void setThirdUId(String ThirdUId) {
        this.ThirdUId = ThirdUId;
    }

    public void setWorkTime(String WorkTime) {
        this.WorkTime = WorkTime;
    }
}
