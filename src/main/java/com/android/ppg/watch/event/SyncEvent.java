/*
 * Mutable bundle of a sync type string, an int status and a boolean flag, each set on its own.
 * Fields never set keep Java defaults of null, 0 and false.
 */
package com.android.ppg.watch.event;

public class SyncEvent {
    private String syncType;
    private int syncStatus;
    private boolean isSync;

    public String getSyncType() {
        return syncType;
    }

    public void setSyncType(String syncType) {
        this.syncType = syncType;
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        isSync = sync;
    }
}
