/*
 * Listens for one broadcast action and, when its "data" extra equals one fixed code, posts an
 * InnerChangeEvent on the default EventBus so subscribers react without handling the broadcast
 * themselves.
 */
package com.android.ppg.watch.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.ppg.watch.event.InnerChangeEvent;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

public class InnerChangeReceiver extends BroadcastReceiver {
    private String TAG = getClass().getSimpleName();


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.t(TAG).i(" InnerChangeReceiver action:" + action);
        if ("com.tdtech.wear.action.EVENT_REPORT".equals(intent.getAction())) {
            String eventInfo = intent.getStringExtra("data");
            // isEmpty rejects a null or empty extra before the comparison; any other code is only
            // logged, so each new code needs its own branch here.
            if (!TextUtils.isEmpty(eventInfo) && eventInfo.equals("01020000")) {
                EventBus.getDefault().post(new InnerChangeEvent());
            }
            Logger.t(TAG).i("eventInfo:" + eventInfo);
        }
    }
}
