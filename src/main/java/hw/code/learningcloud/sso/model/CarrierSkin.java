/*
 * Groups a frame string, a skin string and a list of Modules entries; setModules stores the list
 * reference it is given, so later changes to that list show through getModules.
 */
package hw.code.learningcloud.sso.model;

import java.util.List;

public class CarrierSkin {
    private String Frame;
    private List<Modules> Modules;
    private String Skin;

    public void setFrame(String Frame) {
        this.Frame = Frame;
    }

    public void setModules(List<Modules> Modules) {
        this.Modules = Modules;
    }

    public void setSkin(String Skin) {
        this.Skin = Skin;
    }

    public String getFrame() {
        return Frame;
    }

    public List<Modules> getModules() {
        return Modules;
    }

    public String getSkin() {
        return Skin;
    }

}
