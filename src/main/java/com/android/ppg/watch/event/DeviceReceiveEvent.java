package com.android.ppg.watch.event;

/**
 * Carries the state extra of a received broadcast; -1 when the broadcast had none.
 */
public class DeviceReceiveEvent {
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
