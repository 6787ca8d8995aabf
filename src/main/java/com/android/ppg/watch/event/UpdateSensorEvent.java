/*
 * Mutable holder for one JSConfigTypeInfo; null until set, stored as given.
 */
package com.android.ppg.watch.event;

import com.android.ppg.watch.bean.JSConfigTypeInfo;

public class UpdateSensorEvent {
    private JSConfigTypeInfo typeInfo;

    public JSConfigTypeInfo getTypeInfo() {
        return typeInfo;
    }

    public void setTypeInfo(JSConfigTypeInfo typeInfo) {
        this.typeInfo = typeInfo;
    }
}
