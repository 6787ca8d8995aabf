/*
 * Maps a call emitting BaseCallModel onto subclass callbacks. onNext and onError each end in
 * onFinish, after onSuccess for code 0 or onFail with a message otherwise. onSubscribe keeps the
 * Disposable for unSubscribe to cancel. Errors are logged at error level, then mapped by exception
 * type and, for HTTP errors, by status code.
 */
package com.android.ppg.watch.http;

import com.android.ppg.watch.bean.BaseCallModel;
import com.google.gson.JsonParseException;
import com.orhanobut.logger.Logger;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

import javax.net.ssl.SSLException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class HttpResultObserver<T> implements Observer<BaseCallModel<T>> {
    private Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(BaseCallModel<T> data) {
        if (data == null) {
            // Null data is treated as a failure with a fixed message, then onFinish runs and the
            // method returns early.
            onFail("系统更新");
            onFinish();
            return;
        }
        // Only code 0 succeeds; any nonzero code forwards getMsg to onFail, even if that message
        // is null.
        if (data.getCode() == 0) {
            onSuccess(data);
        } else {
            onFail(data.getMsg());
        }
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        Logger.t(HttpResultObserver.class.getSimpleName()).e(e.toString());
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            // Four statuses have messages. Any other status, such as 404, calls no onFail, and
            // only onFinish follows.
            switch (code) {
                case 500:
                    onFail("获取数据失败");
                    break;
                case 400:
                    onFail("获取数据失败");
                    break;
                case 401:
                    onFail("登录超时,请重新登录");
                    break;
                case 503:
                    onFail("系统正在维护");
                    break;

            }
        } else if (e instanceof SocketTimeoutException) {
            onFail("网络连接超时");
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            onFail("获取数据失败");
        } else if (e instanceof ConnectException) {
            onFail("网络连接失败,请检查网络");
        } else if (e instanceof SSLException) {
            onFail("网络连接失败,请检查网络");
        } else if (e instanceof NullPointerException) {
            onFail("获取数据失败");
        } else {
            onFail("获取数据失败");
        }
        // Called once per error whichever branch ran, so onFinish marks the end of the call in
        // every error case.
        onFinish();
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(BaseCallModel<T> response);

    protected abstract void onFail(String errorMsg);

    /**
     * Empty by default; subclasses may override it to run after each success or failure.
     */
    public void onFinish() {
    }

    public void onLogout() {
    }

    /**
     * Disposes only if a subscription exists and is still live, then nulls the field. A second
     * call, or one before onSubscribe, has no further effect.
     */
    public void unSubscribe() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }
}
