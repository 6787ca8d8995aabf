package com.android.ppg.watch.ui;

import com.android.ppg.watch.bean.BaseDataModel;
import com.android.ppg.watch.http.DataHttpResultObserver;
import com.orhanobut.logger.Logger;

import io.reactivex.rxjava3.core.ObservableEmitter;

/**
 * A chunk upload ends the emitter on success and failure alike, so one failed chunk does not stop
 * the sequence. partNumber is only logged.
 */
class PPGWebViewChunkUploadObserver extends DataHttpResultObserver<String> {


    private final PPGWebView ppgWebView;
    private final int partNumber;
    private final ObservableEmitter emitter;

    PPGWebViewChunkUploadObserver(PPGWebView ppgWebView, int partNumber, ObservableEmitter emitter) {
        this.ppgWebView = ppgWebView;
        this.partNumber = partNumber;
        this.emitter = emitter;
    }

    @Override
    protected void onSuccess(BaseDataModel<String> data) {
        Logger.t(ppgWebView.TAG).i("分片上传成功 ： " + partNumber);
        emitter.onComplete();
    }

    @Override
    protected void onFail(String message) {
        Logger.t(ppgWebView.TAG).i("分片上传失败");
        // Completing here, rather than signalling an error, lets later chunks still run.
        emitter.onComplete();
    }


}
