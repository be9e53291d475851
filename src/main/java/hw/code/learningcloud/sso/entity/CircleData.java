/*
 * Serializable container that pairs a list of CarrierLst entries with an expiration string and a
 * NewSsoUser, and only stores and returns them. Serializing it also writes the list, each
 * CarrierLst and the NewSsoUser, so all of them must be serializable.
 */
package hw.code.learningcloud.sso.entity;

import hw.code.learningcloud.sso.model.NewSsoUser;

import java.io.Serializable;
import java.util.List;

public class CircleData implements Serializable {
    private List<CarrierLst> carrierLst;
    private String expiration;
    private NewSsoUser newSsoUser;

    public List<CarrierLst> getCarrierLst() {
        return this.carrierLst;
    }

    public String getExpiration() {
        return this.expiration;
    }

    public NewSsoUser getNewSsoUser() {
        return this.newSsoUser;
    }

    public void setCarrierLst(List<CarrierLst> carrierLst) {
        this.carrierLst = carrierLst;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setNewSsoUser(NewSsoUser newSsoUser) {
        this.newSsoUser = newSsoUser;
    }
}
