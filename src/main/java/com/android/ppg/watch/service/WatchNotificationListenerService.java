package com.android.ppg.watch.service;

import android.service.notification.NotificationListenerService;

/**
 * The app's notification listener. Android lists the app under notification access only while
 * the manifest declares one; PackageNameListActivity checks that access before the white list
 * is sent to the watch.
 */
public class WatchNotificationListenerService extends NotificationListenerService {
}
