/*
 * Keeps a sticky foreground service alive and turns two repeating timers into SyncEvent posts on
 * the default EventBus. Each start shows a silent, minimum-priority notification, then clears
 * earlier timers before subscribing fresh ones, so repeated starts do not stack them. One timer
 * fires every ten minutes, the other every twelve hours with the sleep sync type; destroying the
 * service disposes both.
 */
package com.android.ppg.watch.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.android.ppg.watch.R;
import com.android.ppg.watch.constant.WatchConst;
import com.android.ppg.watch.event.SyncEvent;
import com.android.ppg.watch.http.SchedulersUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class TaskForegroundService extends Service {

    /**
     * Shared by the channel and the builder; on API 26 and later the notification needs a channel
     * with this id.
     */
    private static final String CHANNEL_ID = "MyForegroundServiceChannel";
    /**
     * Reused on each start, so the existing notification is replaced, not duplicated.
     */
    private static final int NOTIFICATION_ID = 1; // 前台服务的通知ID，用于唯一标识该通知
    /**
     * Resolves to the runtime class name.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * Holds the two timers, so a later start replaces them and destroy stops them.
     */
    private final CompositeDisposable timers = new CompositeDisposable();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 这里是前台服务启动时的回调方法
        // 在这里可以执行需要在后台执行的任务

        Logger.t(TAG).i("onStartCommand " + flags);
        // 创建前台服务通知
        createNotificationChannel();
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(getResources().getString(R.string.app_name_str)) // 通知标题
                .setContentText("保持后台运行可及时更新健康信息") // 通知内容
                .setSmallIcon(R.mipmap.app_watch_launcher) // 设置通知小图标
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setSound(null)
                .setVibrate(null)
                .build();
        // 启动前台服务
        startForeground(NOTIFICATION_ID, notification);

        // clear disposes the previous pair yet keeps the container usable; without it each
        // repeated start would add another pair and multiply the posted events.
        timers.clear();
        // 每隔10分钟同步
        Observable.interval(10, 10, TimeUnit.MINUTES)
                .compose(SchedulersUtils.applySchedulers())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registering here is what lets clear and dispose stop this timer.
                        timers.add(d);
                        Logger.t(TAG).i("Observable onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        Logger.t(TAG).i("Observable onNext");
                        // Ticks come 10, 20, 30 minutes after the start; no sync type is set on
                        // this event.
                        SyncEvent syncEvent = new SyncEvent();
                        syncEvent.setSyncStatus(0);
                        EventBus.getDefault().post(syncEvent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends this timer until the next onStartCommand subscribes again.
                        Logger.t(TAG).i("Observable onError");
                    }

                    @Override
                    public void onComplete() {
                        Logger.t(TAG).i("Observable onComplete");
                    }
                });

        // 每隔12小时间隔同步
        Observable.interval(10, 720, TimeUnit.MINUTES)
                .compose(SchedulersUtils.applySchedulers())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Same container as the ten-minute timer, so both are cleared and disposed
                        // together.
                        timers.add(d);
                        Logger.t(TAG).i("Observable onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        Logger.t(TAG).i("Observable onNext");
                        // A 10-minute delay and a 720-minute period give ticks at 10, 730 and 1450
                        // minutes.
                        SyncEvent syncEvent = new SyncEvent();
                        syncEvent.setSyncStatus(0);
                        syncEvent.setSyncType(WatchConst.SYNC_EVENT_TYPE_SLEEP);
                        EventBus.getDefault().post(syncEvent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.t(TAG).i("Observable onError");
                    }

                    @Override
                    public void onComplete() {
                        Logger.t(TAG).i("Observable onComplete");
                    }
                });

        // 返回 START_STICKY，该标志表示系统会在服务被终止后尝试重新启动它
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Stops both timers; anything added afterwards would be disposed at once.
        timers.dispose();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    private void createNotificationChannel() {
        // Before API 26, sound and vibration come from the builder instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    getResources().getString(R.string.app_name_str),
                    NotificationManager.IMPORTANCE_MIN
            );
            // On API 26 and later the channel, not the builder, decides sound and vibration.
            channel.setSound(null, null);
            channel.enableVibration(false);
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                // Runs on every start; re-creating an existing id keeps its importance and sound.
                manager.createNotificationChannel(channel);
            }
        }
    }
}
