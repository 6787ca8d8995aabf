/*
 * Turns each non-null broadcast, whatever its action, into a DeviceReceiveEvent carrying the
 * intent's integer "state" extra and posts it on the default EventBus.
 */
package com.android.ppg.watch.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.ppg.watch.event.DeviceReceiveEvent;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

public class NetChangeReceive extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        {
            Logger.t(NetChangeReceive.class.getSimpleName()).i("NetChangeReceive", "~~~~~~~~~~~onReceive~~~~~~~~~");
            if (intent == null) {
                return;
            }
            // A missing "state" extra yields -1, and that value is still posted, so subscribers
            // must read -1 as no state supplied.
            int state = intent.getIntExtra("state", -1);
            DeviceReceiveEvent deviceReceiveEvent = new DeviceReceiveEvent();
            deviceReceiveEvent.setState(state);
            EventBus.getDefault().post(deviceReceiveEvent);
            Logger.t(NetChangeReceive.class.getSimpleName()).i("NetChangeReceive", intent.getAction() + intent.getIntExtra("state", -1));
        }
    }


}
