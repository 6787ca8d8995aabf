package com.android.ppg.watch.utils;

import android.bluetooth.BluetoothDevice;

import com.orhanobut.logger.Logger;

public class ClsUtils {
    private static final String TAG = "ClsUtils";

    /*与设备配对
     */
    public static boolean createBond(Class<? extends BluetoothDevice> class1, BluetoothDevice device) throws Exception
    {
        // The public createBond method is looked up on the given class and invoked on the device.
        // Reflection errors are thrown to the caller.
        Object object  = class1.getMethod("createBond").invoke(device);
        Boolean returnValue = (Boolean) object;
        // A null result is reported as false.
        if (returnValue != null) {
            Logger.v(TAG, "创建配对:" + returnValue);
            return returnValue;
        }
        return false;
    }

}
