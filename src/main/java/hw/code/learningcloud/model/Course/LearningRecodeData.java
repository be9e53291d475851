/*
 * Mutable bean for one learning-record row, filled through setters and read through getters. Five
 * text getters (CarrierCn, CarrierEn, CarrierIdentity, MetaName, Name) turn a null or empty field
 * into an empty string, so display code can use them without null checks. Every other getter
 * returns its field unchanged, so those strings can be null and unset numbers read as 0.
 */
package hw.code.learningcloud.model.Course;

import android.text.TextUtils;

public class LearningRecodeData {

    private String CarrierCn;
    private String CarrierEn;
    private String CarrierEnterpriseId;
    private String CarrierIdentity;
    private int ConllectionTotal;
    private int LabelType;
    private String LastUpdateDateTime;
    private int LearnPercent;
    private int LoadStatus;
    private String MetaId;
    private String MetaName;
    private String Name;
    private String ObjectId;
    private int ObjectType;
    private double Price;
    private int RowNumber;
    private int Status;
    private int Styletypes;
    private String ThumbUrl;
    private int UserCount;
    private String UserId;
    private String VideoUrl;

    public String getCarrierCn() {
        // TextUtils.isEmpty is true for both null and an empty string, so either case returns "",
        // while a non-empty value, even one made only of spaces, comes back unchanged.
        return TextUtils.isEmpty(CarrierCn) ? "" : CarrierCn;
    }

    public String getCarrierEn() {
        return TextUtils.isEmpty(CarrierEn) ? "" : CarrierEn;
    }

    public String getCarrierEnterpriseId() {
        // No fallback here, unlike the carrier name getters: an unset enterprise id returns null.
        return CarrierEnterpriseId;
    }

    public String getCarrierIdentity() {
        return TextUtils.isEmpty(CarrierIdentity) ? "" : CarrierIdentity;
    }

    public int getConllectionTotal() {
        return ConllectionTotal;
    }

    public int getLabelType() {
        return LabelType;
    }

    public String getLastUpdateDateTime() {
        // Returned as the raw string; nothing here parses or validates it as a date.
        return LastUpdateDateTime;
    }

    public int getLearnPercent() {
        // Returned as stored; no clamping to 0–100 is done here, so a value such as 150 or -1
        // passes straight through.
        return LearnPercent;
    }

    public int getLoadStatus() {
        return LoadStatus;
    }

    public String getMetaId() {
        return MetaId;
    }

    public String getMetaName() {
        return TextUtils.isEmpty(MetaName) ? "" : MetaName;
    }

    public String getName() {
        return TextUtils.isEmpty(Name) ? "" : Name;
    }

    public String getObjectId() {
        return ObjectId;
    }

    public int getObjectType() {
        return ObjectType;
    }

    public double getPrice() {
        // Price is a double, so decimal amounts are approximate, for example 0.1 + 0.2 gives
        // 0.30000000000000004; round before display or equality checks.
        return Price;
    }

    public int getRowNumber() {
        return RowNumber;
    }

    public int getStatus() {
        return Status;
    }

    public int getStyletypes() {
        return Styletypes;
    }

    public String getThumbUrl() {
        // ThumbUrl and VideoUrl have no empty-string fallback and may return null.
        return ThumbUrl;
    }

    public int getUserCount() {
        return UserCount;
    }

    public String getUserId() {
        return UserId;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    /**
     * Setters store the raw value, null included; the empty-string substitution for the five text
     * fields happens only when they are read.
     */
    public void setCarrierCn(String CarrierCn) {
        this.CarrierCn = CarrierCn;
    }

    public void setCarrierEn(String CarrierEn) {
        this.CarrierEn = CarrierEn;
    }

    public void setCarrierEnterpriseId(String CarrierEnterpriseId) {
        this.CarrierEnterpriseId = CarrierEnterpriseId;
    }

    public void setCarrierIdentity(String CarrierIdentity) {
        this.CarrierIdentity = CarrierIdentity;
    }

    public void setConllectionTotal(int ConllectionTotal) {
        this.ConllectionTotal = ConllectionTotal;
    }

    public void setLabelType(int LabelType) {
        this.LabelType = LabelType;
    }

    public void setLastUpdateDateTime(String LastUpdateDateTime) {
        this.LastUpdateDateTime = LastUpdateDateTime;
    }

    public void setLearnPercent(int LearnPercent) {
        this.LearnPercent = LearnPercent;
    }

    public void setLoadStatus(int LoadStatus) {
        this.LoadStatus = LoadStatus;
    }

    public void setMetaId(String MetaId) {
        this.MetaId = MetaId;
    }

    public void setMetaName(String MetaName) {
        this.MetaName = MetaName;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setObjectId(String ObjectId) {
        this.ObjectId = ObjectId;
    }

    public void setObjectType(int ObjectType) {
        this.ObjectType = ObjectType;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }

    public void setRowNumber(int RowNumber) {
        this.RowNumber = RowNumber;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setStyletypes(int Styletypes) {
        this.Styletypes = Styletypes;
    }

    public void setThumbUrl(String ThumbUrl) {
        this.ThumbUrl = ThumbUrl;
    }

    public void setUserCount(int UserCount) {
        this.UserCount = UserCount;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public void setVideoUrl(String VideoUrl) {
        this.VideoUrl = VideoUrl;
    }
}
