/*
 * Describes one role permission entry: a module id, its name and English name, and a function
 * number and name, all strings stored and returned as given.
 */
package hw.code.learningcloud.sso.model;

/**
 * Despite the name, one instance holds a single entry; LoginData keeps many of them in a
 * List<RoleList>.
 */
public class RoleList {
    private String ModuleId;
    private String ModuleName;
    private String ModuleENName;
    private String FunctionNo;
    private String FunctionName;

    public void setFunctionName(String FunctionName) {
        this.FunctionName = FunctionName;
    }

    public void setFunctionNo(String FunctionNo) {
        this.FunctionNo = FunctionNo;
    }

    public void setModuleENName(String ModuleENName) {
        this.ModuleENName = ModuleENName;
    }

    public void setModuleId(String ModuleId) {
        this.ModuleId = ModuleId;
    }

    public void setModuleName(String ModuleName) {
        this.ModuleName = ModuleName;
    }

    public String getFunctionName() {
        return FunctionName;
    }

    public String getFunctionNo() {
        return FunctionNo;
    }

    public String getModuleENName() {
        return ModuleENName;
    }

    public String getModuleId() {
        return ModuleId;
    }

    public String getModuleName() {
        return ModuleName;
    }
}
