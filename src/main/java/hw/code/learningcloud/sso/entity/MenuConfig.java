/*
 * Serializable menu entry carrying a code, a DataOrder and three name variants (EName, ESName,
 * Name), with plain getters and setters.
 */
package hw.code.learningcloud.sso.entity;

import java.io.Serializable;

public class MenuConfig implements Serializable {
    private String Code;
    private int DataOrder;
    private String EName;
    private String ESName;
    private String Name;

    public MenuConfig() {
    }

    /**
     * Convenience constructor for the code and names only. DataOrder stays at the int default of
     * 0, so entries built this way all share order 0 until setDataOrder is called.
     */
    public MenuConfig(String code, String eName, String esName, String name) {
        this.Code = code;
        this.EName = eName;
        this.ESName = esName;
        this.Name = name;
    }

    public String getCode() {
        return this.Code;
    }

    public int getDataOrder() {
        return this.DataOrder;
    }

    public String getEName() {
        return this.EName;
    }

    public String getESName() {
        return this.ESName;
    }

    public String getName() {
        return this.Name;
    }

    public void setCode(String code) {
        this.Code = code;
    }

    public void setDataOrder(int dataOrder) {
        this.DataOrder = dataOrder;
    }

    public void setEName(String eName) {
        this.EName = eName;
    }

    public void setESName(String esName) {
        this.ESName = esName;
    }

    public void setName(String name) {
        this.Name = name;
    }
}
