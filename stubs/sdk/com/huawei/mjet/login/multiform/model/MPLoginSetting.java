// Stand-in for the mjet SDK's login options (the defaults are used).
package com.huawei.mjet.login.multiform.model;

public class MPLoginSetting {
}
