/*
 * Base RxJava observer for calls emitting BaseDataModel that turns each emission or error into
 * subclass callbacks. onNext calls onSuccess for code 0 or onFail otherwise, and onError maps the
 * exception to a message for onFail; both then call onFinish. onSubscribe keeps the Disposable so
 * unSubscribe can cancel the call later. Errors are logged at info level first.
 */
package com.android.ppg.watch.http;

import com.android.ppg.watch.bean.BaseDataModel;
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

public abstract class DataHttpResultObserver<T> implements Observer<BaseDataModel<T>> {
    private Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(BaseDataModel<T> data) {
        // A null payload is reported as a failure with a fixed message and still ends in onFinish.
        if (data == null) {
            onFail("系统更新");
            onFinish();
            return;
        }
        // Code 0 is the only success value; any other code passes the server's msg to onFail.
        if (data.getCode() == 0) {
            onSuccess(data);
        } else {
            onFail(data.getMsg());
        }
        // onFinish runs after every emission, because onComplete does nothing.
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        Logger.t(DataHttpResultObserver.class.getSimpleName()).i(e.toString());
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            // Only statuses 500, 400, 401 and 503 call onFail. Any other HTTP status, such as 404,
            // skips onFail and goes straight to onFinish.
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
        // Runs after every error branch, including HTTP statuses the switch does not match.
        onFinish();
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(BaseDataModel<T> response);

    protected abstract void onFail(String errorMsg);

    public void onFinish() {
    }

    /**
     * Empty default; this class never calls it.
     */
    public void onLogout() {
    }

    /**
     * Disposes only a live subscription, then clears the field. Repeated calls, or calls before
     * onSubscribe, do nothing further.
     */
    public void unSubscribe() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }
}
