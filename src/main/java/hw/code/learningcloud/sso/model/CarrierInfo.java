/*
 * Holds five strings describing a carrier: two logos, an icon, a name and an English name. Each
 * has a plain setter and getter with no checks, so any value, null included, is stored and
 * returned unchanged.
 */
package hw.code.learningcloud.sso.model;

public class CarrierInfo {
    private String carrierLogo;
    private String carrierAppLogo;
    private String carrierName;
    private String carrierIcon;
    /**
     * Stored apart from carrierName; neither getter falls back to the other field when its own is
     * null.
     */
    private String carrierEnName;

    public void setCarrierAppLogo(String carrierAppLogo) {
        this.carrierAppLogo = carrierAppLogo;
    }

    public void setCarrierEnName(String carrierEnName) {
        this.carrierEnName = carrierEnName;
    }

    public void setCarrierIcon(String carrierIcon) {
        this.carrierIcon = carrierIcon;
    }

    public void setCarrierLogo(String carrierLogo) {
        this.carrierLogo = carrierLogo;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public String getCarrierAppLogo() {
        return carrierAppLogo;
    }

    public String getCarrierEnName() {
        return carrierEnName;
    }

    public String getCarrierIcon() {
        return carrierIcon;
    }

    public String getCarrierLogo() {
        return carrierLogo;
    }

    public String getCarrierName() {
        return carrierName;
    }
}
