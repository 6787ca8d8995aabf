package com.android.ppg.watch.bean;

/**
 * Login answer: the session token and the user's info.
 */
public class LoginUser {
    private Token token;
    private UserInfo user_info;

    public Token getToken() {
        return token;
    }

    public UserInfo getUser_info() {
        return user_info;
    }

    public static class Token {
        private String value;

        public String getValue() {
            return value;
        }
    }
}
