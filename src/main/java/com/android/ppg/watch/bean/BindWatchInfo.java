package com.android.ppg.watch.bean;

/**
 * Kept for the WatchApi endpoint that names it.
 */
public class BindWatchInfo {
}
