/*
 * Carries only the int result code, with no setter, so it stays 0 unless deserialization fills it.
 */
package hw.code.learningcloud.model;

/**
 * Result envelope of the UserOperation calls; only MsgCode is read (1000 means success).
 */
public class Entity {

    private int MsgCode;

    public int getMsgCode() {
        return MsgCode;
    }
}
