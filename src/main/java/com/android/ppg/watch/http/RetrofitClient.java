/*
 * Builds one shared Retrofit instance on top of an OkHttpClient that has persistent cookies,
 * request logging, BaseInterceptor, 40-second timeouts and TLS settings chosen by
 * SDKUtils.ISDEBUG. getInstance runs the private constructor once through the holder class. create
 * then returns service implementations from that shared Retrofit. execute runs an Observable on
 * the IO scheduler and delivers its results on the Android main thread.
 */
package com.android.ppg.watch.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.ppg.watch.utils.HttpsUtils;
import com.android.ppg.watch.utils.SDKUtils;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.GsonBuilder;
import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;
import com.orhanobut.logger.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * retrofit2.0配置
 */
public class RetrofitClient {
    /**
     * Used for the connect, write and read timeouts, in seconds.
     */
    private static final int DEFAULT_TIMEOUT = 40;
    /**
     * Passed to okhttp3.Cache as its maximum size in bytes: 10 * 1024 * 1024 = 10,485,760, i.e. 10
     * MiB.
     */
    private static final int CACHE_TIMEOUT = 10 * 1024 * 1024;
    private static OkHttpClient okHttpClient;
    private static Retrofit retrofit;
    /**
     * Read once, when the singleton is constructed, so changing it later does not change the base
     * URL of the Retrofit that is already built.
     */
    public static String baseUrl = SDKUtils.API_HOST;
    /**
     * Captured when the instance is created, so SDKUtils.mContext must be set before the first
     * getInstance call, because the constructor calls getCacheDir on it.
     */
    private Context mContext = SDKUtils.mContext;
    private Cache cache = null;
    private File httpCacheDirectory;
    private PersistentCookieJar persistentCookieJar;

    /**
     * The holder defers construction until getInstance first touches INSTANCE, and class
     * initialization creates it once even when callers run concurrently.
     */
    private static class SingletonHolder {
        private static RetrofitClient INSTANCE = new RetrofitClient();
    }

    /**
     * 获取RetrofitClient实例
     */
    public static RetrofitClient getInstance() {
        return RetrofitClient.SingletonHolder.INSTANCE;
    }

    //构造方法私有
    private RetrofitClient() {
        this(baseUrl, null);
    }

    private RetrofitClient(String url, Map<String, String> headers) {
        new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .serializeNulls()
                .create();
        // A null or empty url falls back to the static baseUrl.
        if (TextUtils.isEmpty(url)) {
            url = baseUrl;
        }

        if (httpCacheDirectory == null) {
            httpCacheDirectory = new File(mContext.getCacheDir(), "net_hospital_cache");
        }

        try {
            if (cache == null) {
                cache = new Cache(httpCacheDirectory, CACHE_TIMEOUT);
            }
        } catch (Exception e) {
            Logger.t(getClass().getCanonicalName()).e("Could not create http cache", e.toString());
        }

        // SetCookieCache holds cookies in memory and SharedPrefsCookiePersistor stores them in
        // SharedPreferences, so cookies outlive the process. clearCookie acts on this same jar.
        persistentCookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(mContext));
        // Application interceptors run in the order they are added, so the logger sees a request
        // before BaseInterceptor and sees the response after it. The pool keeps up to 8 idle
        // connections, each for 15 seconds.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(
                        new LoggingInterceptor
                                .Builder()
                                .loggable(SDKUtils.ISDEBUG) //是否开启日志打印
                                .setLevel(Level.BASIC) //打印的等级
                                .log(Log.INFO) // 打印类型
                                .response("OkHttp") // request的Tag
                                .build()
                )
                .cookieJar(persistentCookieJar)
                .addInterceptor(new BaseInterceptor())
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(8, 15, TimeUnit.SECONDS));

        // In release builds, null params from the configured file leave OkHttp's default TLS
        // setup in place.
        if (!SDKUtils.ISDEBUG) {
            HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory(mContext, SDKUtils.configModel.getSsl_file_name());
            if (sslParams != null) {
                builder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);
            }
        } else {
            // In debug builds the no-argument SSL params are applied without a null check and
            // without reading the configured file.
            HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory();
            builder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);
        }

        // okHttpClient and retrofit are static but are assigned here, so they are set when the
        // singleton is built and are shared by every later call.
        okHttpClient = builder.build();

        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .baseUrl(url)
                .build();
    }

    /**
     * create you ApiService
     * Create an implementation of the API endpoints defined by the {@code service} interface.
     */
    public <T> T create(final Class<T> service) {
        // Fails fast with a RuntimeException instead of handing null to Retrofit.
        if (service == null) {
            throw new RuntimeException("Api service is null!");
        }
        return retrofit.create(service);
    }

    /**
     * rxjava3：在io线程订阅，在主线程回调
     *
     * @param observable
     * @param subscriber
     * @param <T>
     * @return
     */
    public static <T> T execute(Observable<T> observable, Observer<T> subscriber) {
        //订阅
        observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        // Upstream work and disposal run on Schedulers.io() and the callbacks run on the main
        // thread. The return value is always null, so results reach the caller only through
        // subscriber.
        return null;
    }

    /**
     * Empties the jar used by okHttpClient, so later requests are sent without the stored session
     * cookies.
     */
    public void clearCookie() {
        persistentCookieJar.clear();
    }
}
