/*
 * Observes the sleep upload request. On success it records the current time under
 * HW_SLEEP_UPLOAD_END_TIME and tells the page to sync sleep. Failures are ignored, and onFinish
 * completes the emitter.
 */
package com.android.ppg.watch.ui;

import com.android.ppg.watch.bean.BaseDataModel;
import com.android.ppg.watch.constant.WatchConst;
import com.android.ppg.watch.http.DataHttpResultObserver;
import com.android.ppg.watch.utils.SDKUtils;
import com.android.ppg.watch.utils.SPUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.rxjava3.core.ObservableEmitter;

class PPGWebViewSleepUploadObserver extends DataHttpResultObserver<String> {


    private final PPGWebView ppgWebView;
    private final ObservableEmitter emitter;

    PPGWebViewSleepUploadObserver(PPGWebView ppgWebView, ObservableEmitter emitter) {
        this.ppgWebView = ppgWebView;
        this.emitter = emitter;
    }

    @Override
    protected void onSuccess(BaseDataModel<String> data) {
        // Stores the time the success reply arrived, not a time taken from the uploaded data.
        SPUtils.put(SDKUtils.mContext, WatchConst.HW_SLEEP_UPLOAD_END_TIME, System.currentTimeMillis());
        Logger.t(ppgWebView.TAG).i("[睡眠数据] 上传" + data.getData());
        ppgWebView.webView.loadUrl("javascript:app.syncData('sleep')");
    }

    @Override
    protected void onFail(String message) {

    }

    @Override
    public void onFinish() {
        super.onFinish();
        emitter.onComplete();
    }
}
