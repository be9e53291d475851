/*
 * Describes one menu app by its code, its names in three languages and a DataOrder used for
 * sorting. Being Serializable lets lists of it be stored, and being Comparable lets
 * Collections.sort order entries by ascending DataOrder. getRealName picks the display name from
 * the language saved in preferences.
 */
package hw.code.learningcloud.sso.model;

import android.support.annotation.NonNull;

import hw.code.learningcloud.SampleApplicationLike;
import hw.code.learningcloud.util.SharePreferenceUtil;

import java.io.Serializable;

public class MenuAppConfig implements Serializable, Comparable<MenuAppConfig> {

    private String Code;
    private String EName;
    private String ESName;
    private String Name;

    /**
     * The constructor does not set this, so it stays 0 until setDataOrder is called; entries never
     * given an order tie with each other in compareTo.
     */
    private int DataOrder;

    public MenuAppConfig(String Code, String EName, String ESName, String Name) {
        this.Code = Code;
        this.EName = EName;
        this.ESName = ESName;
        this.Name = Name;
    }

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

    public void setDataOrder(int dataOrder) {
        DataOrder = dataOrder;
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

    public int getDataOrder() {
        return DataOrder;
    }

    /** Returns the name in the language stored in preferences; English is the fallback. */
    public String getRealName() {
        SharePreferenceUtil spUtil = new SharePreferenceUtil(SampleApplicationLike.getContext(), "spnoclear");
        String language = spUtil.getLanguage();
        // Only the exact strings zh and es are matched; any other value, such as en or zh-CN,
        // falls through to EName.
        if (language.equals("zh")) {
            return Name;
        } else if (language.equals("es")) {
            return ESName;
        } else {
            return EName;
        }
    }

    @Override
    public int compareTo(@NonNull MenuAppConfig o) {
        // For DataOrder 3 against 5 this returns -1, so the entry with 3 sorts first; equal orders
        // return 0 and keep their relative order in a stable sort.
        if (this.DataOrder > o.getDataOrder()) {
            return 1;
        } else if (this.DataOrder < o.getDataOrder()) {
            return -1;
        } else {
            return 0;
        }
    }
}
