/*
 * Declares the callbacks a third-party sign-in view must provide: toasts, a progress dialog,
 * getUnionid, and two doLogin forms.
 */
package hw.code.learningcloud.sso.view;

import hw.code.learningcloud.sso.model.AuthData;

public interface IThirdView {

	void showToast(String errMessage);

	void getUnionid(AuthData authData);

	void doLogin(String accessToken, int loginType);

	void doLogin(String accessToken, String openid);

	void showDialog();
	
	void dismissDialog();
}
