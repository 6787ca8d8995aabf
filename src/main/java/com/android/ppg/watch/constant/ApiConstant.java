/*
 * Shared HTTP constants: an endpoint path, header names and values, status strings and update
 * flags.
 */
package com.android.ppg.watch.constant;

public interface ApiConstant {
    String loginUrl = "/cs_server/srm/public/search/user";
    int APP_TYPE = 0;
    String APP_HEAD = "hisee-app";
    String STATE_SUCCESS = "success";
    String STATE_SUCC = "SUCC";
    String STATE_ERROR = "ERROR";
    String STATE_FAIL = "FAIL";
    /**
     * Ends in a space, so BaseInterceptor can append the token to form the Authorization value.
     */
    String TOKEN_HEADER = "Bearer ";
    String TOKEN_HEAD_KEY = "Authorization";
    String PLATFORM = "HISEE_PLATFROM";
    String USE_AGENT = "user-agent";
    String ANDROID = "ANDROID";

    String FORCED_TO_UPDATE = "1";
    String SELECT_UPDATE = "0";
}
