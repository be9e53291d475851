/*
 * Holds an int l and a String hash; the hash field is read and written through getUd and setUd.
 */
package hw.code.learningcloud.model;

public class JDCData {

    private int l;
    private String hash;

    public int getL() {
        return l;
    }

    public String getUd() {
        return hash;
    }

    public void setL(int l) {
        this.l = l;
    }

    public void setUd(String hash) {
        this.hash = hash;
    }
}
