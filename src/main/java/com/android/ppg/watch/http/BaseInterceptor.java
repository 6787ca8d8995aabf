/*
 * OkHttp interceptor that rewrites every outgoing request's headers before passing it down the
 * chain, reading the current token from SDKUtils at call time.
 */
package com.android.ppg.watch.http;

import com.android.ppg.watch.constant.ApiConstant;
import com.android.ppg.watch.utils.SDKUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BaseInterceptor implements Interceptor {


    public BaseInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        String url = request.url().toString();
        // Drops user-agent and appends the platform header, which is added even if one already
        // exists. Authorization is replaced, not added. A null SDKUtils.token is concatenated as
        // the text null.
        return chain.proceed(request.newBuilder()
                .removeHeader(ApiConstant.USE_AGENT)
                .addHeader(ApiConstant.PLATFORM, ApiConstant.ANDROID)
                .header(ApiConstant.TOKEN_HEAD_KEY, ApiConstant.TOKEN_HEADER + SDKUtils.token)
                .build());
    }
}
