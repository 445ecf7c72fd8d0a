package com.ixnolin.heji.entity.bo;

/**
 * The answer of the account, phone and WeChat logins.
 */
public class LoginBo extends BaseYJBo {

    public LoginData data;

    public static class LoginData {
        public String ticket;
        public String shopId;
        public String luckyCharmWxId;
        public UserInfoBo userLoginResponse;
    }
}
