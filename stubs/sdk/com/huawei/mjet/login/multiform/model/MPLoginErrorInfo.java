// Stand-in for the mjet SDK's login error details (passed to dealNameOrPasswordError).
package com.huawei.mjet.login.multiform.model;

public class MPLoginErrorInfo {
}
