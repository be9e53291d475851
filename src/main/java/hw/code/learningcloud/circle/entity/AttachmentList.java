/*
 * Holds one attachment record as plain fields, each with a getter and setter and no other logic.
 * Getters return values as stored, so string fields read null until set and numeric fields read 0.
 * ForumDetailData keeps a list of these records.
 */
package hw.code.learningcloud.circle.entity;

public class AttachmentList {

    /**
     * The two time fields are raw strings; nothing here parses or checks their format.
     */
    private String CreateDatetime;
    private String CreateUserId;
    private int DataOrder;
    private int DataStatus;
    private int DownloadCount;
    private String DownloadUrl;
    private String FileExtension;
    private String FileName;
    /**
     * A long, so sizes past the int limit of 2,147,483,647 still fit.
     */
    private long FileSize;
    /**
     * Id and SourceId are long, while DataOrder, DataStatus and SourceType are int.
     */
    private long Id;
    private String LastUpdateDatetime;
    private String LastUpdateUserId;
    private long SourceId;
    /**
     * A bare int; this class gives no meaning to its values.
     */
    private int SourceType;

    public String getCreateDatetime() {
        return CreateDatetime;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public int getDataOrder() {
        return DataOrder;
    }

    public int getDataStatus() {
        return DataStatus;
    }

    public int getDownloadCount() {
        return DownloadCount;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public String getFileExtension() {
        return FileExtension;
    }

    public String getFileName() {
        return FileName;
    }

    public long getFileSize() {
        return FileSize;
    }

    public long getId() {
        return Id;
    }

    public String getLastUpdateDatetime() {
        return LastUpdateDatetime;
    }

    public String getLastUpdateUserId() {
        return LastUpdateUserId;
    }

    public long getSourceId() {
        return SourceId;
    }

    public int getSourceType() {
        return SourceType;
    }

    public void setCreateDatetime(String CreateDatetime) {
        this.CreateDatetime = CreateDatetime;
    }

    public void setCreateUserId(String CreateUserId) {
        this.CreateUserId = CreateUserId;
    }

    public void setDataOrder(int DataOrder) {
        this.DataOrder = DataOrder;
    }

    public void setDataStatus(int DataStatus) {
        this.DataStatus = DataStatus;
    }

    public void setDownloadCount(int DownloadCount) {
        this.DownloadCount = DownloadCount;
    }

    /**
     * Stored as given; no check is made that the text is a usable address.
     */
    public void setDownloadUrl(String DownloadUrl) {
        this.DownloadUrl = DownloadUrl;
    }

    public void setFileExtension(String FileExtension) {
        this.FileExtension = FileExtension;
    }

    public void setFileName(String FileName) {
        this.FileName = FileName;
    }

    public void setFileSize(long FileSize) {
        this.FileSize = FileSize;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public void setLastUpdateDatetime(String LastUpdateDatetime) {
        this.LastUpdateDatetime = LastUpdateDatetime;
    }

    public void setLastUpdateUserId(String LastUpdateUserId) {
        this.LastUpdateUserId = LastUpdateUserId;
    }

    public void setSourceId(long SourceId) {
        this.SourceId = SourceId;
    }

    public void setSourceType(int SourceType) {
        this.SourceType = SourceType;
    }
}
