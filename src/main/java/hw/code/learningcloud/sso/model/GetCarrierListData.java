/*
 * Holds one carrier record: identity, names in three languages, logo and icon URLs, contact
 * details, audit fields and login options, plus a position value the class never derives itself.
 * Setters store their arguments as given, and getters return them unchanged. Implementing
 * MultiItemEntity lets a multi-type list adapter ask each record for its view type, which is fixed
 * here. Two boolean flags are reachable under more than one method name; each such pair touches
 * one field, so the names are interchangeable.
 */
package hw.code.learningcloud.sso.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GetCarrierListData implements MultiItemEntity {

    /**
     * Changed only through setPosition and 0 until then; nothing in this class keeps it in step
     * with where the record sits in a list.
     */
    private int position;
    private String Id;
    private String ProductName;
    private String ProductSlogan;
    /**
     * Backs four accessors: setEnable, setIsEnable, getIsEnable and isEnable. Either setter
     * changes what both getters return, and the flag is false until one is called.
     */
    private boolean IsEnable;
    private String CarrierCode;
    private String APPLogoUrl;
    private String StartAPPLogoUrl;
    private String ICOIconUrl;
    private String ContactMan;
    private String CarrierLogoUrl;
    private String CarrierCnName;
    private String EmailboxSuffix;
    private String CarrierEnName;
    private String CreateUserId;
    private String CreateDatetime;
    private String ContactPhone;
    private String LastUpdateUserId;
    private String LastUpdateDatetime;
    /**
     * CarrierOrigin and DataStatus are ints, so an unset value reads as 0, not null, and callers
     * cannot tell it apart from an explicit 0.
     */
    private int CarrierOrigin;
    private String CarrierEsName;
    private String Description;
    private int DataStatus;
    private String AllowThirdLoginWay;
    private String CompanyAddress;
    /**
     * Read by both getAllowRegister and isAllowRegister; false unless setAllowRegister is called.
     */
    private boolean AllowRegister;
    /**
     * Declared after the other strings but, like them, null until its setter runs.
     */
    private String CarrierIdentity;
    public void setAPPLogoUrl(String APPLogoUrl) {
        this.APPLogoUrl = APPLogoUrl;
    }

    /**
     * Assigns without this. because the parameter name differs in case from the field; the effect
     * matches the other setters.
     */
    public void setAllowRegister(boolean allowRegister) {
        AllowRegister = allowRegister;
    }

    public void setAllowThirdLoginWay(String AllowThirdLoginWay) {
        this.AllowThirdLoginWay = AllowThirdLoginWay;
    }

    public void setCarrierCnName(String CarrierCnName) {
        this.CarrierCnName = CarrierCnName;
    }

    public void setCarrierCode(String CarrierCode) {
        this.CarrierCode = CarrierCode;
    }

    public void setCarrierEnName(String CarrierEnName) {
        this.CarrierEnName = CarrierEnName;
    }

    public void setCarrierEsName(String CarrierEsName) {
        this.CarrierEsName = CarrierEsName;
    }

    public void setCarrierLogoUrl(String CarrierLogoUrl) {
        this.CarrierLogoUrl = CarrierLogoUrl;
    }

    public void setCarrierOrigin(int CarrierOrigin) {
        this.CarrierOrigin = CarrierOrigin;
    }

    public void setCompanyAddress(String CompanyAddress) {
        this.CompanyAddress = CompanyAddress;
    }

    public void setContactMan(String ContactMan) {
        this.ContactMan = ContactMan;
    }

    public void setContactPhone(String ContactPhone) {
        this.ContactPhone = ContactPhone;
    }

    public void setCreateDatetime(String CreateDatetime) {
        this.CreateDatetime = CreateDatetime;
    }

    public void setCreateUserId(String CreateUserId) {
        this.CreateUserId = CreateUserId;
    }

    public void setDataStatus(int DataStatus) {
        this.DataStatus = DataStatus;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public void setEmailboxSuffix(String EmailboxSuffix) {
        this.EmailboxSuffix = EmailboxSuffix;
    }

    /**
     * Writes the same field as setIsEnable, so a later call to either one overwrites the earlier.
     */
    public void setEnable(boolean enable) {
        IsEnable = enable;
    }

    public void setICOIconUrl(String ICOIconUrl) {
        this.ICOIconUrl = ICOIconUrl;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setIsEnable(boolean IsEnable) {
        this.IsEnable = IsEnable;
    }

    public void setLastUpdateDatetime(String LastUpdateDatetime) {
        this.LastUpdateDatetime = LastUpdateDatetime;
    }

    public void setLastUpdateUserId(String LastUpdateUserId) {
        this.LastUpdateUserId = LastUpdateUserId;
    }

    public void setProductName(String ProductName) {
        this.ProductName = ProductName;
    }

    public void setProductSlogan(String ProductSlogan) {
        this.ProductSlogan = ProductSlogan;
    }

    public void setStartAPPLogoUrl(String StartAPPLogoUrl) {
        this.StartAPPLogoUrl = StartAPPLogoUrl;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getCarrierIdentity() {
        return CarrierIdentity;
    }

    public void setCarrierIdentity(String carrierIdentity) {
        CarrierIdentity = carrierIdentity;
    }

    public String getAPPLogoUrl() {
        return APPLogoUrl;
    }

    /**
     * Returns the same value as isAllowRegister.
     */
    public boolean getAllowRegister() {
        return AllowRegister;
    }

    public String getAllowThirdLoginWay() {
        return AllowThirdLoginWay;
    }

    public String getCarrierCnName() {
        return CarrierCnName;
    }

    public String getCarrierCode() {
        return CarrierCode;
    }

    public String getCarrierEnName() {
        return CarrierEnName;
    }

    public String getCarrierEsName() {
        return CarrierEsName;
    }

    public String getCarrierLogoUrl() {
        return CarrierLogoUrl;
    }

    public int getCarrierOrigin() {
        return CarrierOrigin;
    }

    public String getCompanyAddress() {
        return CompanyAddress;
    }

    public String getContactMan() {
        return ContactMan;
    }

    public String getContactPhone() {
        return ContactPhone;
    }

    public String getCreateDatetime() {
        return CreateDatetime;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public int getDataStatus() {
        return DataStatus;
    }

    public String getDescription() {
        return Description;
    }

    public String getEmailboxSuffix() {
        return EmailboxSuffix;
    }

    public String getICOIconUrl() {
        return ICOIconUrl;
    }

    public String getId() {
        return Id;
    }

    /**
     * Same result as isEnable; both read IsEnable.
     */
    public boolean getIsEnable() {
        return IsEnable;
    }

    public boolean isEnable() {
        return IsEnable;
    }

    public String getLastUpdateDatetime() {
        return LastUpdateDatetime;
    }

    public String getLastUpdateUserId() {
        return LastUpdateUserId;
    }

    public String getProductName() {
        return ProductName;
    }

    public String getProductSlogan() {
        return ProductSlogan;
    }

    public String getStartAPPLogoUrl() {
        return StartAPPLogoUrl;
    }

    public boolean isAllowRegister() {
        return AllowRegister;
    }

    /**
     * Returns 1 for every instance, so every record of this class reports the same view type to a
     * multi-type adapter; a second layout needs a different value here or another MultiItemEntity
     * class.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
