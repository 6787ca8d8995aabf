/*
 * Runs an Android service that scans for a watch over Bluetooth LE, connects to the chosen device
 * and passes state changes and received bytes to one registered CallBack. A client binds, gets the
 * service through SECGBTBinder.getService, sets its CallBack and then calls searchDevices. The
 * scan callback collects matching devices, reports them and stops the scan. setSelectedBTDevice
 * sends LE-only devices to the GATT model and sends all others through pairing to the socket
 * model. Both models are given the shared MessageHandler, and system broadcasts arrive at
 * MessageReceiver; both paths update the single secgbtState field and push it to the CallBack.
 */
package com.android.ppg.watch.bluetooth;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.android.ppg.watch.utils.ClsUtils;
import com.orhanobut.logger.Logger;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 与蓝牙交互，对外提供的交互接口
 */
public class SECGBTService extends Service {
    private static final String TAG = "SECGBTService";
    /**
     * The MESSAGE_* values are the msg.what codes that MessageHandler switches on; sendCommand
     * posts MESSAGE_WRITE itself.
     */
    public static final int MESSAGE_CONNECTED = 1;//连接
    public static final int MESSAGE_READ = 2;//读取
    public static final int MESSAGE_WRITE = 3;//发送
    public static final int MESSAGE_DISCONNECTED = 4;//连接丢失
    /**
     * Fetched when the service object is built; scanning, pairing and the enable calls all share
     * it.
     */
    private BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();//蓝牙适配器
    private MessageReceiver messageReceiver;//接收蓝牙广播消息
    private MessageHandler msgHandler;//处理消息
    private BluetoothDevice selectedBTDevice;//选中的目标连接设备
    private BluetoothLeScanner leScanner;//扫描器
    /**
     * Last state given to the CallBack. The scan callback, the handler and the receiver all write
     * it, and they read it to hold back repeats; for example, a second DISCOVERY_STARTED while
     * already SEARCH_START is not sent again.
     */
    private SECGBTState secgbtState;//蓝牙各种状态
    private SECGBTGATTConnModel secgbtgattConnModel;//通过GATT的连接方式连接模型
    private SECGBTConnModel secgbtConnModel;//连接模型
    /**
     * Filled by the LE scan and by classic ACTION_FOUND broadcasts; being a Set, a device seen
     * twice is kept once. Only the DISCOVERY_FINISHED branch clears it.
     */
    private Set<BluetoothDevice> deviceSet = new HashSet<>();//已搜到的蓝牙设备列表
    /**
     * Null until setCallBack; every report checks for null, so events before a client registers
     * are dropped while secgbtState still changes.
     */
    private CallBack callBack;//交互接口

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Receives everything the service reports: scan results, bonded devices, raw bytes read from
     * the device and each state change.
     */
    public interface CallBack {
        void foundDevices(Set<BluetoothDevice> deviceSet);

        void boundDevices(Set<BluetoothDevice> deviceSet);

        void disposeData(byte[] readBuf);

        void setState(SECGBTState secgbtState);
    }

    public SECGBTService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but getService always returns this same service instance,
        // which clients then call directly.
        return new SECGBTBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The receiver is registered before Bluetooth is enabled, so the ACTION_STATE_CHANGED
        // broadcast for turning on reaches it; it then reports OPEN and the bonded devices.
        initReceiver();
        msgHandler = new MessageHandler();
        if (!bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.enable();
        }
    }

    /**
     * 初始化广播接收
     */
    private void initReceiver() {
        messageReceiver = new MessageReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);//扫描到设备广播
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);//当设备已连接的广播
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);//断开连接广播
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);//配对广播
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);//开始搜索设备广播
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);//搜索完设备广播
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);//蓝牙开关广播
        registerReceiver(messageReceiver, intentFilter);
    }

    /**
     * 获取当前已配对设备信息
     */
    public void showBoundDevices() {
        // Reports nothing when no CallBack is set or Bluetooth is off; the receiver also calls
        // this right after STATE_ON.
        if (callBack != null) {
            if (bluetoothAdapter.isEnabled()) {
                callBack.boundDevices(bluetoothAdapter.getBondedDevices());
            }
        }
    }

    public class SECGBTBinder extends Binder {
        public SECGBTService getService() {
            return SECGBTService.this;
        }
    }

    /**
     * 搜索设备
     * 1.先检查蓝牙适配器是否打开
     * 2.检查当前蓝牙是否已搜索
     * 3.通过扫描器开始搜索
     */
    public void searchDevices() {
        // With Bluetooth off this only starts enabling it and returns without scanning, so the
        // caller has to search again once OPEN is reported.
        if (!bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.enable();
            return;
        }
        // A classic discovery in progress is cancelled before the LE scan starts.
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        // The scanner is looked up once and kept, because stopSearch must stop the scan on the
        // same scanner with the same callback.
        if (leScanner == null) {
            leScanner = bluetoothAdapter.getBluetoothLeScanner();
        }
        // Low-power mode, aggressive matching, one advertisement per match and a report delay of
        // 0, so results come one by one through onScanResult instead of in batches.
        ScanSettings scanSettings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                .setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
                .setNumOfMatches(ScanSettings.MATCH_NUM_ONE_ADVERTISEMENT)
                .setReportDelay(0)
                .build();
        //设置扫描条件，回调信息以及扫描策略
        leScanner.startScan(null, scanSettings, callback);
    }

    /**
     * 搜索停止
     */
    public void stopSearch() {
        // Stops both kinds of search; the LE scan is stopped only if searchDevices has created
        // leScanner.
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        if (leScanner != null) {
            leScanner.stopScan(callback);
        }
    }

    /**
     * startScan and stopScan both use this one object; the scanner identifies the scan to stop by
     * its callback, so this field must not be replaced.
     */
    private ScanCallback callback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            if (result != null) {
                BluetoothDevice device = result.getDevice();
                // Unnamed devices are skipped before the contains check, which also keeps contains
                // from running on a null name.
                if (!TextUtils.isEmpty(device.getName())) {
                    if (device.getName().contains(BTDeviceSHWC.DEVICE_NAME_HUAWEI)) {
                        Logger.t(TAG).i("leScanner deviceName:" + device.getName() + " deviceAddress : " + device.getAddress());
                        // The first name match ends the search: the state becomes SEARCH_FINISH,
                        // the whole set is reported and the scan is stopped. This path does not
                        // clear deviceSet, so devices from earlier searches stay in it.
                        deviceSet.add(device);
                        secgbtState = SECGBTState.SEARCH_FINISH;
                        if (callBack != null) {
                            callBack.setState(secgbtState);
                            callBack.foundDevices(deviceSet);
                        }
                        stopSearch();
                    }
                }
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
            // Batch results are only logged and never added to deviceSet.
            Logger.t(TAG).i("leScanner onBatchScanResults:" + results.toString());
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            Logger.t(TAG).i("leScanner onScanFailed:" + errorCode);
            // A scan that cannot start ends the search, so the caller does not wait for results.
            secgbtState = SECGBTState.SEARCH_FINISH;
            if (callBack != null) {
                callBack.setState(secgbtState);
            }
        }
    };

    /**
     * 搜索完之后设定选中的蓝牙设备连接
     *
     * @param selectedBTDevice 蓝牙BluetoothDevice
     */
    public void setSelectedBTDevice(BluetoothDevice selectedBTDevice) {
        // The device must be non-null, because connectDevice reads its type straight away;
        // selecting a device starts connecting at once.
        this.selectedBTDevice = selectedBTDevice;
        connectDevice();
    }


    public void sendCommand(String dataToDevice) {
        // Writes are queued on msgHandler and run in post order on the thread that created it in
        // onCreate. They are dropped there while no socket model exists, which is the case until a
        // non-LE device has been connected through pairTo.
        msgHandler.sendMessage(msgHandler.obtainMessage(MESSAGE_WRITE, dataToDevice));
    }

    /**
     * 处理消息
     */
    private class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_CONNECTED:
                    // CONNECTED is reported once: a repeat while already CONNECT, or one arriving
                    // after disConnectDevice cleared the selection, changes nothing.
                    if (selectedBTDevice != null && secgbtState != SECGBTState.CONNECT) {
                        secgbtState = SECGBTState.CONNECT;
                        if (callBack != null) {
                            callBack.setState(secgbtState);
                        }
                    }
                    break;
                case MESSAGE_READ:
                    // msg.obj must be a byte array; the same array reference is handed to
                    // disposeData.
                    byte[] readBuf = (byte[]) msg.obj;
                    if (callBack != null) {
                        callBack.disposeData(readBuf);
                    }
                    break;
                case MESSAGE_WRITE:
                    String dataToDevice = (String) msg.obj;

                    if (secgbtConnModel != null) {
                        secgbtConnModel.writeDataToDevice(dataToDevice);
                    }
                    break;
                case MESSAGE_DISCONNECTED:
                    // Disconnect is reported only while a device is selected, so a late disconnect
                    // after disConnectDevice stays silent.
                    if (selectedBTDevice != null) {
                        secgbtState = SECGBTState.DISCONNECT;
                        if (callBack != null) {
                            callBack.setState(secgbtState);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 开始连接
     * 1.如果为单模-->直接连接
     * 2.如果为双模
     * ①获取当前设备状态，不为已配对，则开始配对，否则-->已配对-->进行连接
     * 3.连接过程可能中断或错误
     */
    private void connectDevice() {
        // Example: a device whose type is DEVICE_TYPE_LE goes to the GATT model, while
        // DEVICE_TYPE_CLASSIC, DEVICE_TYPE_DUAL and DEVICE_TYPE_UNKNOWN all go through pairTo.
        if (isSingleMode(selectedBTDevice)) {
            connectTo();
        } else {
            pairTo();
        }
    }

    /**
     * Tears down whichever models exist and clears the selection, so later connect and disconnect
     * events are no longer reported. The model objects are kept and reused by the next connection.
     */
    public void disConnectDevice(){
        if (secgbtConnModel != null) {
            secgbtConnModel.disconnectSocket();
        }
        if (secgbtgattConnModel != null) {
            secgbtgattConnModel.disconnect();
        }
        selectedBTDevice = null;
    }

    /**
     * 单模连接
     */
    private void connectTo() {
        Logger.t(TAG).i("单模连接:" + selectedBTDevice.getAddress());

        // Created once with the shared handler and reused for every later LE device.
        if (secgbtgattConnModel == null) {
            secgbtgattConnModel = new SECGBTGATTConnModel(this, msgHandler);
        }
        secgbtgattConnModel.connectTo(selectedBTDevice);
    }

    /**
     * 双模connector
     */
    private void pairTo() {
        // An unbonded device is only paired here. The connection follows when
        // ACTION_BOND_STATE_CHANGED reports BOND_BONDED and the receiver calls connectDevice
        // again, which then takes the else branch. A pairing exception is only printed, and the
        // state stays as it was.
        if (selectedBTDevice.getBondState() != BluetoothDevice.BOND_BONDED) {
            try {
                ClsUtils.createBond(selectedBTDevice.getClass(), selectedBTDevice);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Logger.t(TAG).i("双模连接:" + selectedBTDevice.getAddress());
            if (secgbtConnModel == null) {
                secgbtConnModel = new SECGBTConnModel(this, msgHandler);
            }
            secgbtConnModel.connectTo(selectedBTDevice);
        }
    }

    /**
     * 判断是单模还是双模蓝牙设备
     */
    private boolean isSingleMode(BluetoothDevice bluetoothDevice) {
        // Only DEVICE_TYPE_LE counts as single mode.
        return bluetoothDevice.getType() == BluetoothDevice.DEVICE_TYPE_LE;
    }

    private class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                Logger.t(TAG).i("蓝牙广播" + action);
                switch (action) {
                    case BluetoothAdapter.ACTION_STATE_CHANGED:
                        // Only STATE_OFF and STATE_ON are reported; other values, such as the
                        // turning-on and turning-off states, are ignored.
                        int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                        switch (blueState) {
                            case BluetoothAdapter.STATE_OFF:
                                secgbtState = SECGBTState.CLOSE;
                                if (callBack != null) {
                                    callBack.setState(secgbtState);
                                }
                                break;
                            case BluetoothAdapter.STATE_ON:
                                secgbtState = SECGBTState.OPEN;
                                if (callBack != null) {
                                    callBack.setState(secgbtState);
                                }
                                showBoundDevices();
                                break;
                        }
                        break;
                    case BluetoothDevice.ACTION_FOUND:
                        BluetoothDevice foundDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        if (foundDevice != null) {
                            if (!TextUtils.isEmpty(foundDevice.getName())) {
                                // Classic discovery skips devices that are already bonded, unlike
                                // the LE scan, which adds any name match.
                                if (foundDevice.getBondState() != BluetoothDevice.BOND_BONDED) {
                                    deviceSet.add(foundDevice);
                                }
                            }
                        }
                        break;
                    case BluetoothDevice.ACTION_ACL_CONNECTED:
                    case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                        if (action.equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {
                            // The broadcast's device is not compared with the selected one, so any
                            // ACL link counts while a device is selected. While the state is
                            // BOUND, the link is not reported as CONNECT.
                            if (selectedBTDevice != null && secgbtState != SECGBTState.BOUND) {
                                secgbtState = SECGBTState.CONNECT;
                                if (callBack != null) {
                                    callBack.setState(secgbtState);
                                }

                            }
                        } else if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
                            if (selectedBTDevice != null) {
                                secgbtState = SECGBTState.DISCONNECT;
                                if (callBack != null) {
                                    callBack.setState(secgbtState);
                                }
                            }
                        }
                        break;
                    case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                        if (secgbtState != SECGBTState.SEARCH_START) {
                            secgbtState = SECGBTState.SEARCH_START;
                            if (callBack != null) {
                                callBack.setState(secgbtState);
                            }
                        }
                        break;
                    case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                        // Only a search that this receiver saw start is finished here, so the set
                        // is reported and cleared once per classic discovery.
                        if (secgbtState == SECGBTState.SEARCH_START) {
                            secgbtState = SECGBTState.SEARCH_FINISH;
                            if (callBack != null) {
                                callBack.setState(secgbtState);
                                callBack.foundDevices(deviceSet);
                            }
                            deviceSet.clear();
                        }
                        break;
                    case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                        // Only the selected device's bond changes count.
                        if (selectedBTDevice != null && selectedBTDevice.equals(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE))) {
                            // BOUND is set on every bond change of the selected device, including
                            // failure, and is not sent to the CallBack; while it holds,
                            // ACL_CONNECTED stays unreported.
                            secgbtState = SECGBTState.BOUND;
                            int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                            switch (bondState) {
                                case BluetoothDevice.BOND_NONE:
                                    // 配对没作用
                                    Logger.t(TAG).i("配对失败");
                                    break;
                                case BluetoothDevice.BOND_BONDING:
                                    Logger.t(TAG).i("配对中");
                                    break;
                                case BluetoothDevice.BOND_BONDED:
                                    Logger.t(TAG).i("已配对");
                                    // Calls connectDevice again; for a bonded non-LE device,
                                    // pairTo now reaches the socket model.
                                    connectDevice();
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.t(TAG).i("unBindService");
        // Unbinding drops the connection and the selection; the receiver stays registered until
        // onDestroy.
        disConnectDevice();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        Logger.t(TAG).i("onDestroyService");
        // A running LE scan would outlive the service; the scanner only accepts stopScan while on.
        if (bluetoothAdapter.isEnabled()) {
            stopSearch();
        }
        // Matches registerReceiver in onCreate and must run before the service is destroyed.
        unregisterReceiver(messageReceiver);
        super.onDestroy();
    }
}
