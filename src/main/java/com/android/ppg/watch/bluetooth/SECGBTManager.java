/*
 * Process-wide singleton that binds SECGBTService through SDKUtils.mContext and sits between it
 * and the UI listeners. Every call that needs the service is skipped while secgbtService is null,
 * so bindService has to come first. Once bound, the service gets mCallback and is asked for its
 * bound devices at once. State from the service is stored in mState and passed to both listeners.
 * Incoming data goes to the measure listener only while that state is CONNECT, and found and bound
 * device sets are cut down to names starting with the watch prefix.
 */
package com.android.ppg.watch.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.android.ppg.watch.utils.SDKUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SECGBTManager {
    private static final String TAG = "SECGBTManager";
    private static final SECGBTManager ourInstance = new SECGBTManager();

    public static SECGBTManager getInstance() {
        return ourInstance;
    }

    private SECGBTService secgbtService;
    private OnSECGBTListener onSECGBTListener;
    private OnSECGBTMeasureListener onSECGBTMeasureListener;
    /**
     * Null until the service reports its first state, so sendCommand, startMeasure and endMeasure
     * do nothing before then.
     */
    private SECGBTState mState;
    /**
     * Kept even while no service is bound, but onServiceConnected does not pass it on, so it
     * reaches the service only if set after binding.
     */
    private BluetoothDevice selectedDevice;
    /**
     * Set from bindService until unbindService, whether or not the service has connected yet.
     */
    private boolean bound;

    private SECGBTService.CallBack mCallback = new SECGBTService.CallBack() {
        @Override
        public void setState(SECGBTState mState) {
            disposeState(mState);
        }

        @Override
        public void disposeData(byte[] data) {
            // Data arriving in any other state is dropped without notice.
            if (SECGBTState.CONNECT == mState && onSECGBTMeasureListener != null) {
                onSECGBTMeasureListener.onMeasure(data);
            }
        }

        @Override
        public void foundDevices(Set<BluetoothDevice> devices) {
            List<BluetoothDevice> tempDevices = new ArrayList<>();
            for (BluetoothDevice device : devices) {
                Logger.t(TAG).i("foundDevices ", device.getAddress() + " ; " + device.getName());
                // The isEmpty check skips unnamed devices, which also keeps startsWith off a null
                // name; for example "HUAWEI WATCH GT" is kept and "DV01" is dropped.
                if (!TextUtils.isEmpty(device.getName()) && device.getName().startsWith(BTDeviceSHWC.DEVICE_NAME_HUAWEI)) {
                    tempDevices.add(device);
                }
            }
            if (onSECGBTListener != null) {
                onSECGBTListener.showFoundDevices(tempDevices);
            }

        }

        @Override
        public void boundDevices(Set<BluetoothDevice> devices) {
            List<BluetoothDevice> tempDevices = new ArrayList<>();
            for (BluetoothDevice device : devices) {
                Logger.t(TAG).i("showFoundDevices ", device.getAddress() + " ; " + device.getName());
                if (!TextUtils.isEmpty(device.getName()) && device.getName().startsWith(BTDeviceSHWC.DEVICE_NAME_HUAWEI)) {
                    tempDevices.add(device);
                }
            }
            if (onSECGBTListener != null) {
                onSECGBTListener.showBoundDevices(tempDevices);
            }
        }
    };

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            secgbtService = ((SECGBTService.SECGBTBinder) service).getService();
            secgbtService.setCallBack(mCallback);
            // Requesting bound devices right away lets the listener show paired watches as soon as
            // binding completes.
            secgbtService.showBoundDevices();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // bound stays true here, so a later unbindService still releases the binding.
            secgbtService = null;
        }
    };

    private SECGBTManager() {
    }

    public interface OnSECGBTListener {
        void showFoundDevices(List<BluetoothDevice> devices);

        void showBoundDevices(List<BluetoothDevice> devices);

        void onStateChange(SECGBTState mState);
    }

    public interface OnSECGBTMeasureListener {
        void onMeasure(byte[] bytes);

        void onStateChange(SECGBTState mState);
    }

    public void setOnSECGBTListener(OnSECGBTListener onSECGBTListener) {
        this.onSECGBTListener = onSECGBTListener;
    }

    public void setOnSECGBTMeasureListener(OnSECGBTMeasureListener onSECGBTMeasureListener) {
        this.onSECGBTMeasureListener = onSECGBTMeasureListener;
    }

    public void bindService() {
        if (secgbtService == null) {
            Intent intent = new Intent(SDKUtils.mContext, SECGBTService.class);
            // bound records whether binding started, which may be before onServiceConnected sets
            // secgbtService.
            bound = SDKUtils.mContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    public void unbindService() {
        if (bound) {
            SDKUtils.mContext.unbindService(connection);
            bound = false;
            secgbtService = null;
        }
    }

    public void disConnect() {
        if (secgbtService != null) {
            secgbtService.disConnectDevice();
        }
    }

    public void setSelectedBtDevice(BluetoothDevice device) {
        this.selectedDevice = device;
        if (secgbtService != null) {
            secgbtService.setSelectedBTDevice(device);
        }
    }

    public BluetoothDevice getSelectedDevice() {
        return selectedDevice;
    }

    public void searchBtDevices() {
        if (secgbtService != null) {
            secgbtService.searchDevices();
        }
    }

    public void stopSearch() {
        if (secgbtService != null) {
            secgbtService.stopSearch();
        }
    }

    public void sendCommand(String command) {
        if (SECGBTState.CONNECT == mState) {
            if (secgbtService != null) {
                secgbtService.sendCommand(command);
            }
        }
    }

    public void startMeasure() {
        if (SECGBTState.CONNECT == mState) {
            if (secgbtService != null) {
                secgbtService.sendCommand(BTDeviceSHWC.BT_COMMAND_ALL_ON);
                if (onSECGBTMeasureListener != null) {
                    // Only the measure listener hears MEASURE_START; mState stays CONNECT, so data
                    // keeps flowing and endMeasure still works.
                    onSECGBTMeasureListener.onStateChange(SECGBTState.MEASURE_START);
                }
            }
        }
    }

    public void endMeasure() {
        if (SECGBTState.CONNECT == mState) {
            if (secgbtService != null) {
                secgbtService.sendCommand(BTDeviceSHWC.BT_COMMAND_ALL_OFF);
                if (onSECGBTMeasureListener != null) {
                    onSECGBTMeasureListener.onStateChange(SECGBTState.MEASURE_END);
                }
            }
        }
    }

    private void disposeState(SECGBTState mState) {
        // Stored before the listeners run, so a listener that calls getState sees the new value.
        this.mState = mState;
        Logger.t(TAG).i("状态：" + mState.toString());
        if (onSECGBTListener != null) {
            onSECGBTListener.onStateChange(this.mState);
        }
        if (onSECGBTMeasureListener != null) {
            onSECGBTMeasureListener.onStateChange(this.mState);
        }
    }

    public SECGBTState getState() {
        return mState;
    }
}
