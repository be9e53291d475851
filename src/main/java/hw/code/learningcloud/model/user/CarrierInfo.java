/*
 * Holds five carrier display Strings, covering names and logo or icon values, in a Serializable
 * bean whose accessors only store and return the fields.
 */
package hw.code.learningcloud.model.user;

import java.io.Serializable;

public class CarrierInfo implements Serializable {
	/**
	 * Pinned version id. Altering it breaks deserialization of instances written earlier.
	 */
	private static final long serialVersionUID = 8810753225324507278L;
	private String carrierAppLogo;
	private String carrierEnName;
	private String carrierIcon;
	private String carrierLogo;
	private String carrierName;

	/**
	 * Values are returned exactly as stored, so an unset field and one set to null look the same,
	 * since both are null.
	 */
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
}
