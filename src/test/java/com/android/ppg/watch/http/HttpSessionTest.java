/*
 * Exercises the app's HTTP layer against the local backend and against local TLS servers: the
 * shared Retrofit client's headers and session cookie, the release client's certificate pinning
 * from assets, how the two result observer types map responses and errors, and the cookie cache's
 * parse and clear rules. The first test reads back what the backend saved under
 * received/dailyHealthData to see the headers that were actually sent. The TLS test swaps static
 * fields of RetrofitClient by reflection and puts them back in a finally block, so later tests
 * keep using the client built before it.
 */
package com.android.ppg.watch.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.res.AssetManager;

import com.android.ppg.watch.TestSupport;
import com.android.ppg.watch.bean.BaseCallModel;
import com.android.ppg.watch.bean.BaseDataModel;
import com.android.ppg.watch.bean.LoginUser;
import com.android.ppg.watch.bean.UploadBaseInfo;
import com.android.ppg.watch.utils.HttpsUtils;
import com.android.ppg.watch.utils.SDKUtils;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class HttpSessionTest {

    /**
     * Sends one heart-rate upload and returns the JSON the backend saved for the newest request;
     * files are named by a number plus ".json", so the largest number wins, e.g. between 3.json
     * and 12.json it returns 12.json, where a plain name sort would pick 3.json.
     */
    private static String upload(WatchApi api) {
        UploadBaseInfo info = new UploadBaseInfo();
        info.setDataType("heartRate");
        // blockingFirst makes the call synchronous, so the backend has written its record before
        // the folder is listed below.
        BaseDataModel<String> answer = api.uploadHealthData(info, "F4:A5:9D:21:3C:07").blockingFirst();
        assertEquals(0, answer.getCode());
        File[] files = TestSupport.received("dailyHealthData");
        // Starts from the first file, which the upload just made sure exists; an empty folder
        // would throw here.
        File newest = files[0];
        for (File file : files) {
            // parseInt throws on any file in the folder whose name is not a number followed by
            // .json.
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
        // Starts the backend on first use; later calls in the same run only return its data
        // folder.
        TestSupport.backend();
        WatchApi api = RetrofitClient.getInstance().create(WatchApi.class);
        BaseDataModel<LoginUser> login = api.phoneLogin("10000000000", "<password>").blockingFirst();
        String token = login.getData().getToken().getValue();
        // The token from login is stored in SDKUtils so the client adds it to later requests; the
        // checks below expect it both as a Bearer authorization header and as the SESSION cookie
        // value.
        SDKUtils.setToken(token);

        String record = upload(api);
        // Passing the record as the message shows what the backend actually received when the
        // check fails.
        assertTrue(record, record.contains("\"authorization\":\"Bearer " + token + "\""));
        assertTrue(record.contains("\"platform\":\"ANDROID\""));
        assertTrue(record, record.contains("\"cookie\":\"SESSION=" + token + "\""));

        // After clearCookie the next upload must carry no SESSION cookie at all.
        RetrofitClient.getInstance().clearCookie();
        assertFalse(upload(api).contains("SESSION="));
        // getSslSocketFactory gives null when the named certificate is not among the assets.
        assertNull(HttpsUtils.getSslSocketFactory(SDKUtils.mContext, "absent.cer"));
    }

    @Test
    public void releaseClientTrustsTheCertificateInTheAssetsAndRefusesAnother() throws Exception {
        // Makes two self-signed EC keys with keytool, each behind its own HTTPS server on a random
        // local port; only the first one's certificate goes into a zip laid out like an asset
        // package.
        File dir = Files.createTempDirectory("tls").toFile();
        File assets = new File(dir, "assets.apk");
        char[] password = "store-pass".toCharArray();
        List<HttpsServer> servers = new ArrayList<>();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(assets))) {
            for (String name : new String[]{"trusted", "other"}) {
                File store = new File(dir, name + ".p12");
                Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", name,
                        "-keyalg", "EC", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-storetype", "PKCS12",
                        "-keystore", store.getPath(), "-storepass", new String(password)).inheritIO().start();
                // A nonzero exit means no store was written and the load below would fail.
                assertEquals(0, keytool.waitFor());
                KeyStore keys = KeyStore.getInstance("PKCS12");
                try (FileInputStream in = new FileInputStream(store)) {
                    keys.load(in, password);
                }
                // servers is empty only on the first pass, so only the "trusted" certificate is
                // written, under the file name the app's config gives for SSL.
                if (servers.isEmpty()) {
                    zip.putNextEntry(new ZipEntry("assets/" + SDKUtils.configModel.getSsl_file_name()));
                    zip.write(keys.getCertificate(name).getEncoded());
                }
                KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509");
                keyManagers.init(keys, password);
                SSLContext tls = SSLContext.getInstance("TLS");
                // Null trust managers and random source take the JSSE defaults; the server only
                // needs its own key to present.
                tls.init(keyManagers.getKeyManagers(), null, null);
                // Port 0 lets the system pick a free port, read back later through getAddress().
                HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.setHttpsConfigurator(new HttpsConfigurator(tls));
                server.createContext("/", exchange -> {
                    // A length of -1 sends a 200 with no body.
                    exchange.sendResponseHeaders(200, -1);
                    exchange.close();
                });
                server.start();
                servers.add(server);
            }
        }
        // The trusted certificate joins the app's assets under ssl_file_name, as an asset-only package.
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(SDKUtils.mContext.getAssets(), assets.getPath());

        // Both fields are static, as get(null) shows; their current values are kept so the finally
        // block can restore them.
        Field client = RetrofitClient.class.getDeclaredField("okHttpClient");
        Field retrofit = RetrofitClient.class.getDeclaredField("retrofit");
        client.setAccessible(true);
        retrofit.setAccessible(true);
        Object sharedClient = client.get(null);
        Object sharedRetrofit = retrofit.get(null);
        // The private constructor rebuilds the static client; ISDEBUG is set false before calling
        // it so the release setup, which loads the asset certificate, is the one built.
        Constructor<RetrofitClient> release = RetrofitClient.class.getDeclaredConstructor(String.class, Map.class);
        release.setAccessible(true);
        SDKUtils.ISDEBUG = false;
        try {
            release.newInstance(SDKUtils.API_HOST, null);
            OkHttpClient https = (OkHttpClient) client.get(null);
            String trusted = "https://127.0.0.1:" + servers.get(0).getAddress().getPort() + "/";
            // The server holding the asset certificate completes the handshake and answers 200.
            assertEquals(200, https.newCall(new Request.Builder().url(trusted).build()).execute().code());
            String other = "https://127.0.0.1:" + servers.get(1).getAddress().getPort() + "/";
            try {
                // The second server's certificate is not the asset one, so the handshake must fail
                // with an SSLException before any response exists.
                https.newCall(new Request.Builder().url(other).build()).execute();
                fail("a server presenting another certificate was trusted");
            } catch (SSLException expected) {
                // refused
            }
        } finally {
            // Restoring the shared fields keeps other tests on the client that was built before
            // this one.
            client.set(null, sharedClient);
            retrofit.set(null, sharedRetrofit);
            servers.forEach(server -> server.stop(0));
        }
    }

    @Test
    public void resultObserversMapCodesAndErrorsAsWritten() {
        // Records every callback in order, so the check covers both the messages and that onFinish
        // follows each outcome.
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
        // A model with only data set keeps the default code and counts as success.
        data.onNext(success);
        BaseDataModel<String> refused = new BaseDataModel<>();
        // A nonzero code, here 3, goes to onFail with the model's own msg.
        refused.setCode(3);
        refused.setMsg("no");
        data.onNext(refused);
        // A null model gives a fixed message, then finish.
        data.onNext(null);
        data.onError(new HttpException(Response.error(401, ResponseBody.create("", MediaType.get("text/plain")))));
        // A 404 calls no onFail, only onFinish, as the lone "finish" in the expected list shows,
        // while 401 has a message of its own.
        data.onError(new HttpException(Response.error(404, ResponseBody.create("", MediaType.get("text/plain")))));
        // Timeout, refused connection and a JSON parse error each map to a distinct fixed message.
        data.onError(new SocketTimeoutException());
        data.onError(new ConnectException());
        data.onError(new JsonParseException("bad"));
        assertEquals(List.of("ok d", "finish", "fail no", "finish", "fail 系统更新", "finish", "fail 登录超时,请重新登录", "finish",
                "finish", "fail 网络连接超时", "finish", "fail 网络连接失败,请检查网络", "finish", "fail 获取数据失败", "finish"), seen);

        seen.clear();
        // No onFinish override here, so only success and fail are recorded for this observer.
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
        // A fresh BaseCallModel with the default code counts as success.
        call.onNext(new BaseCallModel<>());
        call.onNext(callRefused);
        // In this observer a 503 maps to its own fixed message.
        call.onError(new HttpException(Response.error(503, ResponseBody.create("", MediaType.get("text/plain")))));
        assertEquals(List.of("ok", "fail no", "fail 系统正在维护"), seen);
    }

    @Test
    public void cookieCacheStoresItsFileAndBuildsTheRequestCookies() {
        CookieCacheHelper cookies = new CookieCacheHelper(SDKUtils.mContext);
        // A string without name and value parts is not stored, so getCookies stays null.
        cookies.setCookies("x");
        assertNull(cookies.getCookies());
        // Entries are comma-separated, each "name=...;value=..."; getReqCookies joins them as
        // name=value with semicolons, and either order is accepted since the order is not fixed.
        cookies.setCookies("name=sid;value=abc,name=lang;value=zh");
        String request = cookies.getReqCookies();
        assertTrue(request, request.equals("sid=abc;lang=zh") || request.equals("lang=zh;sid=abc"));
        // clearCookies reports true when there was something to delete, and false on the second
        // call.
        assertTrue(cookies.clearCookies());
        assertNull(cookies.getReqCookies());
        assertFalse(cookies.clearCookies());
    }
}
