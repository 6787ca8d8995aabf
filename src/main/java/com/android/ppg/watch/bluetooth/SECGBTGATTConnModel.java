package com.android.ppg.watch.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;

public class SECGBTGATTConnModel {
    private Context mContext;
    private Handler mHandler;
    private BluetoothGatt bluetoothGatt;
    private BluetoothGattCharacteristic characteristicWrite, characteristicRead;
    private BluetoothDevice mRemoteDevice;

    private BluetoothGattCallback bluetoothGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
        }
    };

    public SECGBTGATTConnModel(Context context, Handler handler){
        this.mContext = context;
        this.mHandler = handler;
    }

    /**
     * Connects only when given a device different from the last one; repeating the same device is
     * ignored. autoConnect true lets the stack connect whenever the device comes into range.
     */
    public void connectTo(BluetoothDevice mRemoteDevice) {
        if (mRemoteDevice != null && (this.mRemoteDevice == null || !this.mRemoteDevice.equals(mRemoteDevice))) {
            // The client for the previous device is released before a new one is registered.
            if (bluetoothGatt != null) {
                bluetoothGatt.close();
            }
            bluetoothGatt = mRemoteDevice.connectGatt(mContext, true, bluetoothGattCallback);
            this.mRemoteDevice = mRemoteDevice;
        }
    }

    public void disconnect() {
        // Call only after connectTo has created bluetoothGatt. mRemoteDevice stays set, so
        // connectTo ignores a later call with the same device. Closing releases the client, so
        // auto-connect does not bring the link back.
        bluetoothGatt.disconnect();
        bluetoothGatt.close();
    }

}
