/*
 * Serializable record for one carrier entry with its counts, logo addresses, menu configuration,
 * roles, token and embedded UserModel. Each private field has one getter and one setter. Three
 * getters (CarrierEnName, CarrierName, Token) turn null or empty into "", and the other getters
 * return the field as stored. MenuConfig, RoleLst and UserModel are Serializable too, so a
 * CarrierLst can be written out whole as long as the List implementations set on it are
 * serializable.
 */
package hw.code.learningcloud.sso.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field makes previously serialized instances fail to read back.
 */
public class CarrierLst implements Serializable {
    private String APPLogoUrl;
    private String CarrierCode;
    private String CarrierEnName;
    private String CarrierId;
    private String CarrierIdentity;
    private String CarrierName;
    private int DiscussCount;
    private boolean EmailIsActivate;
    private String ICOIconUrl;
    private boolean IsPublic;
    private int LiveCount;
    private String LogoUrl;
    private int MenCount;
    /**
     * Getters hand out this same list reference and setters keep the caller's list, so changes on
     * either side are shared with this object; a null list stays null.
     */
    private List<MenuConfig> MenuConfig;
    private int PlanCout;
    /**
     * Integer role ids, kept apart from RoleLst, whose entries hold RoleId as a String; nothing
     * here keeps the two lists consistent.
     */
    private List<Integer> RoleIds;
    private List<RoleLst> RoleLst;
    private String SsoUserId;
    private int Timezone;
    private String Token;
    private String UserId;
    private UserModel UserModel;

    public String getAPPLogoUrl() {
        return this.APPLogoUrl;
    }

    public String getCarrierCode() {
        return this.CarrierCode;
    }

    public String getCarrierEnName() {
        // E.g. a null or "" English name yields "", so callers can concatenate or compare without
        // a null check.
        return TextUtils.isEmpty(this.CarrierEnName) ? "" : this.CarrierEnName;
    }

    public String getCarrierId() {
        return this.CarrierId;
    }

    public String getCarrierIdentity() {
        return this.CarrierIdentity;
    }

    public String getCarrierName() {
        return TextUtils.isEmpty(this.CarrierName) ? "" : this.CarrierName;
    }

    public int getDiscussCount() {
        return this.DiscussCount;
    }

    public String getICOIconUrl() {
        return this.ICOIconUrl;
    }

    public int getLiveCount() {
        return this.LiveCount;
    }

    public String getLogoUrl() {
        return this.LogoUrl;
    }

    public int getMenCount() {
        return this.MenCount;
    }

    public List<MenuConfig> getMenuConfig() {
        return this.MenuConfig;
    }

    public int getPlanCout() {
        return this.PlanCout;
    }

    public List<Integer> getRoleIds() {
        return this.RoleIds;
    }

    public List<RoleLst> getRoleLst() {
        return this.RoleLst;
    }

    public String getSsoUserId() {
        return this.SsoUserId;
    }

    public int getTimezone() {
        return this.Timezone;
    }

    public String getToken() {
        // Same empty-string guard as the carrier names: a missing token reads as "" rather than
        // null, so an isEmpty test, not a null test, tells whether a token is set.
        return TextUtils.isEmpty(this.Token) ? "" : this.Token;
    }

    public String getUserId() {
        return this.UserId;
    }

    public hw.code.learningcloud.sso.entity.UserModel getUserModel() {
        return this.UserModel;
    }

    public boolean isEmailIsActivate() {
        return this.EmailIsActivate;
    }

    /**
     * Bean-style accessors isPublic and setPublic wrap the IsPublic field, as isEmailIsActivate
     * does for EmailIsActivate.
     */
    public boolean isPublic() {
        return this.IsPublic;
    }

    public void setAPPLogoUrl(String appLogoUrl) {
        this.APPLogoUrl = appLogoUrl;
    }

    public void setCarrierCode(String carrierCode) {
        this.CarrierCode = carrierCode;
    }

    public void setCarrierEnName(String carrierEnName) {
        this.CarrierEnName = carrierEnName;
    }

    public void setCarrierId(String carrierId) {
        this.CarrierId = carrierId;
    }

    public void setCarrierIdentity(String carrierIdentity) {
        this.CarrierIdentity = carrierIdentity;
    }

    public void setCarrierName(String carrierName) {
        this.CarrierName = carrierName;
    }

    public void setDiscussCount(int discussCount) {
        this.DiscussCount = discussCount;
    }

    public void setEmailIsActivate(boolean emailIsActivate) {
        this.EmailIsActivate = emailIsActivate;
    }

    public void setICOIconUrl(String icoIconUrl) {
        this.ICOIconUrl = icoIconUrl;
    }

    public void setLiveCount(int liveCount) {
        this.LiveCount = liveCount;
    }

    public void setLogoUrl(String logoUrl) {
        this.LogoUrl = logoUrl;
    }

    public void setMenCount(int menCount) {
        this.MenCount = menCount;
    }

    public void setMenuConfig(List<MenuConfig> menuConfig) {
        this.MenuConfig = menuConfig;
    }

    public void setPlanCout(int planCout) {
        this.PlanCout = planCout;
    }

    public void setPublic(boolean isPublic) {
        this.IsPublic = isPublic;
    }

    public void setRoleIds(List<Integer> roleIds) {
        this.RoleIds = roleIds;
    }

    public void setRoleLst(List<RoleLst> roleLst) {
        this.RoleLst = roleLst;
    }

    public void setSsoUserId(String ssoUserId) {
        this.SsoUserId = ssoUserId;
    }

    public void setTimezone(int timezone) {
        this.Timezone = timezone;
    }

    public void setToken(String token) {
        this.Token = token;
    }

    public void setUserId(String userId) {
        this.UserId = userId;
    }

    public void setUserModel(hw.code.learningcloud.sso.entity.UserModel userModel) {
        this.UserModel = userModel;
    }
}
