/*
 * Starts Bluetooth pairing by invoking createBond on the device through reflection on the given
 * class.
 */
package com.android.ppg.watch.utils;

import android.bluetooth.BluetoothDevice;

import com.orhanobut.logger.Logger;

public class ClsUtils {
    private static final String TAG = "ClsUtils";

    /*与设备配对
     */
    public static boolean createBond(Class<? extends BluetoothDevice> btClass, BluetoothDevice device) throws Exception
    {
        // A null result maps to false; reflection failures propagate to the caller.
        Boolean returnValue = (Boolean) btClass.getMethod("createBond").invoke(device);
        if (returnValue != null) {
            Logger.v(TAG, "创建配对:" + returnValue);
            return returnValue;
        }
        return false;
    }

}
