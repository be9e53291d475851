/*
 * Holds one classmate entry's fields as stored values with plain getters and setters and no
 * checks. Flags and ranks such as IsSelf and Sort are ints rather than booleans, so callers
 * compare numbers. Unset ints read as 0 and unset strings read as null.
 */
package hw.code.learningcloud.zone.pojo;

public class ClassmateRow {
    /**
     * This per-row Total is separate from ClassmateData's total, and nothing keeps the two equal.
     */
    private int Total;
    private int Sort;
    private String Name;
    /**
     * IsSelf is an int, so code that tests it must compare it against a number; this class gives
     * no particular value a meaning.
     */
    private int IsSelf;
    private int CoursewareCredit;
    private String Depart;
    private String Job;
    private String MobilePhone;
    private String Email;
    private String Company;
    private String UserId;

    public String getCompany() {
        return Company;
    }

    public int getCoursewareCredit() {
        return CoursewareCredit;
    }

    public String getDepart() {
        return Depart;
    }

    public String getEmail() {
        return Email;
    }

    public int getIsSelf() {
        return IsSelf;
    }

    public String getJob() {
        return Job;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public String getName() {
        return Name;
    }

    public int getSort() {
        return Sort;
    }

    public int getTotal() {
        return Total;
    }

    public String getUserId() {
        return UserId;
    }

    public void setCompany(String Company) {
        this.Company = Company;
    }

    public void setCoursewareCredit(int CoursewareCredit) {
        this.CoursewareCredit = CoursewareCredit;
    }

    public void setDepart(String Depart) {
        this.Depart = Depart;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public void setIsSelf(int IsSelf) {
        this.IsSelf = IsSelf;
    }

    public void setJob(String Job) {
        this.Job = Job;
    }

    public void setMobilePhone(String MobilePhone) {
        this.MobilePhone = MobilePhone;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }
}
