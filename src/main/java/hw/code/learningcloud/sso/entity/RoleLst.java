/*
 * Serializable role record that links a RoleId to a UserId, with CnName and EnName display names.
 * Fields are stored and returned unchanged, nulls included. RoleId is a String here, unlike the
 * Integer ids in CarrierLst.getRoleIds.
 */
package hw.code.learningcloud.sso.entity;

import java.io.Serializable;

public class RoleLst implements Serializable {
    private String CnName;
    private String EnName;
    private String RoleId;
    private String UserId;

    public String getCnName() {
        return this.CnName;
    }

    public String getEnName() {
        return this.EnName;
    }

    public String getRoleId() {
        return this.RoleId;
    }

    public String getUserId() {
        return this.UserId;
    }

    public void setCnName(String cnName) {
        this.CnName = cnName;
    }

    public void setEnName(String enName) {
        this.EnName = enName;
    }

    public void setRoleId(String roleId) {
        this.RoleId = roleId;
    }

    public void setUserId(String userId) {
        this.UserId = userId;
    }
}
