/*
 * Holds one menu entry: the code of the menu app it belongs to, its own code and names in three
 * languages, URL, target, CSS, display and type settings, ordering and status numbers, an id, a
 * visibility flag and audit fields. Every setter stores its argument as given and every getter
 * returns it, with no checks or derived values. Unlike MenuAppConfig, it implements neither
 * Comparable nor Serializable, so sorting by DataOrder needs an explicit comparator.
 */
package hw.code.learningcloud.sso.model;

public class MenuConfData {

    private String MenuAppCode;
    /**
     * There is no language lookup like MenuAppConfig.getRealName here; choosing among MenuName,
     * MenuEName and MenuESName is left to the caller.
     */
    private String MenuEName;
    private String MenuESName;
    private String MenuName;
    private String MenuCode;
    private String CreateUserId;
    private String CreateDatetime;
    private String EnterpriseId;
    private String LastUpdateUserId;
    private String LastUpdateDatetime;
    /**
     * MenuType, ShowType, DataStatus and DataOrder are ints, so unset values read as 0, the same
     * as an explicit 0.
     */
    private int MenuType;
    private String MenuUrl;
    private String MenuTarget;
    private String MenuCss;
    private int ShowType;
    private String Remark;
    private int DataStatus;
    private int DataOrder;
    /**
     * A long, while the id fields of the other models in this package are strings; values above
     * Integer.MAX_VALUE fit here but would be cut short if narrowed to int.
     */
    private long Id;
    /**
     * Read through getIsShow, not isShow; false until setIsShow is called.
     */
    private boolean IsShow;

    public void setMenuAppCode(String MenuAppCode) {
        this.MenuAppCode = MenuAppCode;
    }

    public void setMenuEName(String MenuEName) {
        this.MenuEName = MenuEName;
    }

    public void setMenuESName(String MenuESName) {
        this.MenuESName = MenuESName;
    }

    public void setMenuName(String MenuName) {
        this.MenuName = MenuName;
    }

    public void setMenuCode(String MenuCode) {
        this.MenuCode = MenuCode;
    }

    public void setCreateUserId(String CreateUserId) {
        this.CreateUserId = CreateUserId;
    }

    public void setCreateDatetime(String CreateDatetime) {
        this.CreateDatetime = CreateDatetime;
    }

    public void setEnterpriseId(String EnterpriseId) {
        this.EnterpriseId = EnterpriseId;
    }

    public void setLastUpdateUserId(String LastUpdateUserId) {
        this.LastUpdateUserId = LastUpdateUserId;
    }

    public void setLastUpdateDatetime(String LastUpdateDatetime) {
        this.LastUpdateDatetime = LastUpdateDatetime;
    }

    public void setMenuType(int MenuType) {
        this.MenuType = MenuType;
    }

    public void setMenuUrl(String MenuUrl) {
        this.MenuUrl = MenuUrl;
    }

    public void setMenuTarget(String MenuTarget) {
        this.MenuTarget = MenuTarget;
    }

    public void setMenuCss(String MenuCss) {
        this.MenuCss = MenuCss;
    }

    public void setShowType(int ShowType) {
        this.ShowType = ShowType;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public void setDataStatus(int DataStatus) {
        this.DataStatus = DataStatus;
    }

    public void setDataOrder(int DataOrder) {
        this.DataOrder = DataOrder;
    }

    /**
     * Takes a long, so an int argument widens without loss.
     */
    public void setId(long Id) {
        this.Id = Id;
    }

    public void setIsShow(boolean IsShow) {
        this.IsShow = IsShow;
    }

    public String getMenuAppCode() {
        return MenuAppCode;
    }

    public String getMenuEName() {
        return MenuEName;
    }

    public String getMenuESName() {
        return MenuESName;
    }

    public String getMenuName() {
        return MenuName;
    }

    public String getMenuCode() {
        return MenuCode;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public String getCreateDatetime() {
        return CreateDatetime;
    }

    public String getEnterpriseId() {
        return EnterpriseId;
    }

    public String getLastUpdateUserId() {
        return LastUpdateUserId;
    }

    public String getLastUpdateDatetime() {
        return LastUpdateDatetime;
    }

    public int getMenuType() {
        return MenuType;
    }

    public String getMenuUrl() {
        return MenuUrl;
    }

    public String getMenuTarget() {
        return MenuTarget;
    }

    public String getMenuCss() {
        return MenuCss;
    }

    public int getShowType() {
        return ShowType;
    }

    public String getRemark() {
        return Remark;
    }

    public int getDataStatus() {
        return DataStatus;
    }

    public int getDataOrder() {
        return DataOrder;
    }

    public long getId() {
        return Id;
    }

    /**
     * Returns the raw flag; nothing in this class filters out hidden entries.
     */
    public boolean getIsShow() {
        return IsShow;
    }
}
