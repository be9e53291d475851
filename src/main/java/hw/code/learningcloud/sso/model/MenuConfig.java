/*
 * Carries a menu's code and its names in three languages, each stored and returned as given. It
 * has no DataOrder, no ordering and no language lookup, so callers choose among Name, EName and
 * ESName themselves.
 */
package hw.code.learningcloud.sso.model;

public class MenuConfig {

    private String Code;
    private String EName;
    private String ESName;
    private String Name;

    public void setCode(String Code) {
        this.Code = Code;
    }

    public void setEName(String EName) {
        this.EName = EName;
    }

    public void setESName(String ESName) {
        this.ESName = ESName;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getCode() {
        return Code;
    }

    public String getEName() {
        return EName;
    }

    public String getESName() {
        return ESName;
    }

    public String getName() {
        return Name;
    }
}
