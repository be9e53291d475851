/*
 * Holds three strings: a description, a version number and a version URL. The version number is a
 * String, so comparing versions needs parsing, because plain string order puts "10" before "9".
 */
package hw.code.learningcloud.model;

public class UpdateModel {

    private String Desc;
    private String VersionNum;
    private String VersionUrl;


    public String getDesc() {
        return Desc;
    }

    public String getVersionNum() {
        return VersionNum;
    }

    public String getVersionUrl() {
        return VersionUrl;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public void setVersionNum(String VersionNum) {
        this.VersionNum = VersionNum;
    }

    public void setVersionUrl(String VersionUrl) {
        this.VersionUrl = VersionUrl;
    }
}
