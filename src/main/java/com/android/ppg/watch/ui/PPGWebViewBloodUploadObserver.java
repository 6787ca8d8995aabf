/*
 * Observes the blood pressure upload request. On success it saves the PPGWebView's bloodStartTime
 * as the start of the next queryBloodData window and tells the page to sync blood_pressure. It
 * completes the emitter in onFinish rather than in onSuccess.
 */
package com.android.ppg.watch.ui;

import com.android.ppg.watch.bean.BaseDataModel;
import com.android.ppg.watch.constant.WatchConst;
import com.android.ppg.watch.http.DataHttpResultObserver;
import com.android.ppg.watch.utils.SDKUtils;
import com.android.ppg.watch.utils.SPUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.rxjava3.core.ObservableEmitter;

class PPGWebViewBloodUploadObserver extends DataHttpResultObserver<String> {

    private final PPGWebView ppgWebView;
    private final ObservableEmitter emitter;

    PPGWebViewBloodUploadObserver(PPGWebView ppgWebView, ObservableEmitter emitter) {
        this.ppgWebView = ppgWebView;
        this.emitter = emitter;
    }

    @Override
    protected void onSuccess(BaseDataModel<String> data) {
        // Saved only on success, so after a failed upload the next query covers the same time
        // window again.
        SPUtils.put(SDKUtils.mContext, WatchConst.HW_BLOOD_UPLOAD_END_TIME, ppgWebView.bloodStartTime);
        Logger.t(ppgWebView.TAG).i("[手表] 血压数据同步成功");
        ppgWebView.webView.loadUrl("javascript:app.syncData('blood_pressure')");
    }

    @Override
    protected void onFail(String message) {
        Logger.t(ppgWebView.TAG).i("[手表] 血压数据同步失败 ： " + message);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        emitter.onComplete();
    }


}
