/*
 * Wraps a list of MenuAppConfig in a Serializable holder so the entries can be serialized
 * together; the list reference is stored as given.
 */
package hw.code.learningcloud.sso.model;

import java.io.Serializable;
import java.util.List;

public class MenuCache implements Serializable {

    private List<MenuAppConfig> menuAppConfig;

    public MenuCache(List<MenuAppConfig> menuAppConfig) {
        this.menuAppConfig = menuAppConfig;
    }

    public void setMenuAppConfig(List<MenuAppConfig> menuAppConfig) {
        this.menuAppConfig = menuAppConfig;
    }

    public List<MenuAppConfig> getMenuAppConfig() {
        return menuAppConfig;
    }
}
