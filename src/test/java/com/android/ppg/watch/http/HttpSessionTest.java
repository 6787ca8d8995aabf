package com.android.ppg.watch.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.ppg.watch.TestSupport;
import com.android.ppg.watch.bean.BaseCallModel;
import com.android.ppg.watch.bean.BaseDataModel;
import com.android.ppg.watch.bean.LoginUser;
import com.android.ppg.watch.bean.UploadBaseInfo;
import com.android.ppg.watch.utils.HttpsUtils;
import com.android.ppg.watch.utils.SDKUtils;
import com.google.gson.JsonParseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class HttpSessionTest {

    private static String upload(WatchApi api) {
        UploadBaseInfo info = new UploadBaseInfo();
        info.setDataType("heartRate");
        BaseDataModel<String> answer = api.uploadHealthData(info, "F4:A5:9D:21:3C:07").blockingFirst();
        assertEquals(0, answer.getCode());
        File[] files = TestSupport.received("dailyHealthData");
        File newest = files[0];
        for (File file : files) {
            if (Integer.parseInt(file.getName().replace(".json", "")) > Integer.parseInt(newest.getName().replace(".json", ""))) {
                newest = file;
            }
        }
        try {
            return TestSupport.read(newest);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void requestsCarryTheTokenPlatformAndSessionCookieUntilCleared() throws Exception {
        TestSupport.backend();
        WatchApi api = RetrofitClient.getInstance().create(WatchApi.class);
        BaseDataModel<LoginUser> login = api.phoneLogin("10000000000", "<password>").blockingFirst();
        String token = login.getData().getToken().getValue();
        SDKUtils.setToken(token);

        String record = upload(api);
        assertTrue(record, record.contains("\"authorization\":\"Bearer " + token + "\""));
        assertTrue(record.contains("\"platform\":\"ANDROID\""));
        assertTrue(record, record.contains("\"cookie\":\"SESSION=" + token + "\""));

        RetrofitClient.getInstance().clearCookie();
        assertFalse(upload(api).contains("SESSION="));
        assertNull(HttpsUtils.getSslSocketFactory(SDKUtils.mContext, "absent.cer"));
    }

    @Test
    public void resultObserversMapCodesAndErrorsAsWritten() {
        List<String> seen = new ArrayList<>();
        DataHttpResultObserver<String> data = new DataHttpResultObserver<String>() {
            @Override
            protected void onSuccess(BaseDataModel<String> response) {
                seen.add("ok " + response.getData());
            }

            @Override
            protected void onFail(String errorMsg) {
                seen.add("fail " + errorMsg);
            }

            @Override
            public void onFinish() {
                seen.add("finish");
            }
        };
        BaseDataModel<String> success = new BaseDataModel<>();
        success.setData("d");
        data.onNext(success);
        BaseDataModel<String> refused = new BaseDataModel<>();
        refused.setCode(3);
        refused.setMsg("no");
        data.onNext(refused);
        data.onNext(null);
        data.onError(new HttpException(Response.error(401, ResponseBody.create("", MediaType.get("text/plain")))));
        data.onError(new HttpException(Response.error(404, ResponseBody.create("", MediaType.get("text/plain")))));
        data.onError(new SocketTimeoutException());
        data.onError(new ConnectException());
        data.onError(new JsonParseException("bad"));
        assertEquals(List.of("ok d", "finish", "fail no", "finish", "fail 系统更新", "finish", "fail 登录超时,请重新登录", "finish",
                "finish", "fail 网络连接超时", "finish", "fail 网络连接失败,请检查网络", "finish", "fail 获取数据失败", "finish"), seen);

        seen.clear();
        HttpResultObserver<String> call = new HttpResultObserver<String>() {
            @Override
            protected void onSuccess(BaseCallModel<String> response) {
                seen.add("ok");
            }

            @Override
            protected void onFail(String errorMsg) {
                seen.add("fail " + errorMsg);
            }
        };
        BaseCallModel<String> callRefused = new BaseCallModel<>();
        callRefused.setCode(1);
        callRefused.setMsg("no");
        call.onNext(new BaseCallModel<>());
        call.onNext(callRefused);
        call.onError(new HttpException(Response.error(503, ResponseBody.create("", MediaType.get("text/plain")))));
        assertEquals(List.of("ok", "fail no", "fail 系统正在维护"), seen);
    }

    @Test
    public void cookieCacheStoresItsFileAndBuildsTheRequestCookies() {
        CookieCacheHelper cookies = new CookieCacheHelper(SDKUtils.mContext);
        cookies.setCookies("x");
        assertNull(cookies.getCookies());
        cookies.setCookies("name=sid;value=abc,name=lang;value=zh");
        String request = cookies.getReqCookies();
        assertTrue(request, request.equals("sid=abc;lang=zh") || request.equals("lang=zh;sid=abc"));
        assertTrue(cookies.clearCookies());
        assertNull(cookies.getReqCookies());
        assertFalse(cookies.clearCookies());
    }
}
