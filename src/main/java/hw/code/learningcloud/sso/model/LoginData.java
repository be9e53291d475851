/*
 * Collects the result of a login: session values (status token, Uid, expiration), a new-user flag,
 * a QQInfo string, nested CarrierInfo, CarrierSkin and UserInfo objects, and lists of roles, role
 * ids, menus, menu apps and cookies. Every setter stores the reference it is given, so lists and
 * nested objects are shared with the caller rather than copied. A field that is never set reads as
 * null, or false for IsNew.
 */
package hw.code.learningcloud.sso.model;

import java.util.List;

public class LoginData {

    /**
     * Read through getIsNew; false until setIsNew is called.
     */
    private boolean IsNew;
    private String QQInfo;
    private String status_token;
    private String Uid;
    /**
     * Kept as the raw string it was set with; nothing here parses or compares it.
     */
    private String expiration;
    private UserInfo userInfo;
    private CarrierInfo carrierInfo;
    private CarrierSkin carrierSkin;
    private List<RoleList> roleList;
    /**
     * Not derived from roleList; the two lists are set independently, and nothing here keeps them
     * consistent.
     */
    private List<Integer> roleIds;
    private List<MenuConfig> menuConfig;
    private List<MenuAppConfig> menuAppConfig;
    private List<Cookies> cookies;

    /**
     * The parameter names end in Bean, but each value is stored in the field that the matching
     * getter reads.
     */
    public void setCarrierInfo(CarrierInfo carrierInfoBean) {
        this.carrierInfo = carrierInfoBean;
    }

    public void setCarrierSkin(CarrierSkin carrierSkinBean) {
        this.carrierSkin = carrierSkinBean;
    }

    public void setCookies(List<Cookies> cookies) {
        this.cookies = cookies;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setIsNew(boolean IsNew) {
        this.IsNew = IsNew;
    }

    public void setMenuAppConfig(List<MenuAppConfig> menuAppConfig) {
        this.menuAppConfig = menuAppConfig;
    }

    public void setMenuConfig(List<MenuConfig> menuConfig) {
        this.menuConfig = menuConfig;
    }

    public void setQQInfo(String QQInfo) {
        this.QQInfo = QQInfo;
    }

    public void setRoleIds(List<Integer> roleIds) {
        this.roleIds = roleIds;
    }

    public void setRoleList(List<RoleList> roleList) {
        this.roleList = roleList;
    }

    public void setStatus_token(String status_token) {
        this.status_token = status_token;
    }

    public void setUid(String Uid) {
        this.Uid = Uid;
    }

    public void setUserInfo(UserInfo userInfoBean) {
        this.userInfo = userInfoBean;
    }

    public CarrierInfo getCarrierInfo() {
        return carrierInfo;
    }

    public CarrierSkin getCarrierSkin() {
        return carrierSkin;
    }

    public List<Cookies> getCookies() {
        return cookies;
    }

    public String getExpiration() {
        return expiration;
    }

    public boolean getIsNew() {
        return IsNew;
    }

    public List<MenuAppConfig> getMenuAppConfig() {
        return menuAppConfig;
    }

    public List<MenuConfig> getMenuConfig() {
        return menuConfig;
    }

    public String getQQInfo() {
        return QQInfo;
    }

    public List<Integer> getRoleIds() {
        return roleIds;
    }

    public List<RoleList> getRoleList() {
        return roleList;
    }

    public String getStatus_token() {
        return status_token;
    }

    public String getUid() {
        return Uid;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
