/*
 * Holds one answer option of a question: its display text, an optional picture string and the
 * value that is sent as the answer when the option is chosen.
 */
package hw.code.learningcloud.examination;

import android.text.TextUtils;

import java.io.Serializable;

public class Content implements Serializable{
    private static final long serialVersionUID = -2625687256595643766L;
    private String strMaterial;
    private String content;

    private String value;

    public String getContent() {
        return content;
    }

    public String getStrMaterial() {
        return strMaterial;
    }

    /**
     * Null, empty and the literal text "null" all come back as "", so callers can use equals and
     * contains without a null check.
     */
    public String getValue() {
        if (TextUtils.isEmpty(value)||value.equals("null")) {
            return "";
        } else {
            return value;
        }
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setStrMaterial(String strMaterial) {
        this.strMaterial = strMaterial;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
