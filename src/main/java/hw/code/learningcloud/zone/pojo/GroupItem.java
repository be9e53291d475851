/*
 * Describes a group row in a two-level list built on the com.chad.library adapter classes. It
 * extends AbstractExpandableItem of ChildItem, so child rows can sit beneath it, and it reports
 * item type 0 and level 0. Its data fields match ClassmateRow's, except that Total and UserId are
 * absent and a position is added, so a ClassmateRow's Total and UserId have no field here.
 */
package hw.code.learningcloud.zone.pojo;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GroupItem extends AbstractExpandableItem<ChildItem> implements MultiItemEntity {
    private String MobilePhone;
    private String Name;
    private String Job;
    private String Depart;
    private String Email;
    private String Company;
    private int Sort;
    private int IsSelf;
    private int CoursewareCredit;
    /**
     * position is stored as given; nothing here keeps it in step with the row's place in a list.
     */
    private int position;


    @Override
    public int getItemType() {
        //从0 开始
        return 0;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public void setMobilePhone(String MobilePhone) {
        this.MobilePhone = MobilePhone;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getJob() {
        return Job;
    }

    public void setJob(String Job) {
        this.Job = Job;
    }


    public String getDepart() {
        return Depart;
    }

    public void setDepart(String Depart) {
        this.Depart = Depart;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String Company) {
        this.Company = Company;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }

    public int getIsSelf() {
        return IsSelf;
    }

    public void setIsSelf(int IsSelf) {
        this.IsSelf = IsSelf;
    }

    public int getCoursewareCredit() {
        return CoursewareCredit;
    }

    public void setCoursewareCredit(int CoursewareCredit) {
        this.CoursewareCredit = CoursewareCredit;
    }


    /**
     * Returns the fixed level 0 for the top tier. ChildItem implements only MultiItemEntity and
     * does not extend the expandable base, so it has no level of its own.
     */
    @Override
    public int getLevel() {
        return 0;
    }


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
