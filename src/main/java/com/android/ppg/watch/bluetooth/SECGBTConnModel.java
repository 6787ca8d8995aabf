/*
 * Opens an RFCOMM link to a chosen device and carries bytes both ways. connectTo hands the device
 * to a new SocketThread, which works down a chain of attempts: the fixed UUID, then the device's
 * advertised UUIDs, then a reflective createInsecureRfcommSocket on channel 6 or 1, then a
 * reflective createScoSocket. Its finally block decides the outcome only by whether the current
 * socket is connected. On success connected stores the socket and streams and starts a ReadThread,
 * writeDataToDevice writes through the stored output stream, and disconnectSocket closes and
 * clears all three. connected, disconnectSocket, connectTo and the finally block all lock this
 * instance.
 */
package com.android.ppg.watch.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.os.ParcelUuid;

import com.android.ppg.watch.utils.Hex;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * RFCOMM client for the device. Connecting runs on SocketThread, and results go to the handler:
 * MESSAGE_CONNECTED once both streams are open, MESSAGE_READ with each received byte array as obj,
 * and MESSAGE_DISCONNECTED when connecting or opening the streams fails.
 */
public class SECGBTConnModel {
    private static final String TAG = "SECGBTConnModel";
    private static final String NAME = "BluetoothConn";
    //默认UUID
    public static final UUID CUSTOM_UUID = UUID.fromString("0000110a-0000-1000-8000-00805f9b34fb");
    private Context mContext;
    private Handler mHandler;
    private BluetoothDevice mBluetoothDevice;
    /**
     * Set only in connected, so it holds a socket only after a link has come up; disconnectSocket
     * closes it.
     */
    private BluetoothSocket btSocket;
    private InputStream btInStream = null; // 输入流，用来接收蓝牙数据
    private OutputStream btOutStream = null; // 输出流，用于发送蓝牙数据

    public SECGBTConnModel(Context context, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;
    }

    /**
     * 连接蓝牙设备
     */
    public synchronized void connectTo(BluetoothDevice device) {
        mBluetoothDevice = device;
        // A new thread per call, so connectTo returns at once and the result is learned only from
        // handler messages.
        new SocketThread(device).start();
    }

    public class SocketThread extends Thread {
        private BluetoothDevice mDevice;
        private BluetoothSocket mSocket;

        public SocketThread(BluetoothDevice device) {
            this.mDevice = device;

            try {
                // If creation throws, mSocket stays null and run reports MESSAGE_DISCONNECTED
                // without trying to connect.
                mSocket = device.createInsecureRfcommSocketToServiceRecord(CUSTOM_UUID);
                Logger.t(TAG).i("默认UUID:" + CUSTOM_UUID.toString());
            } catch (IOException e) {
                e.printStackTrace();
                Logger.t(TAG).e("----" + ">create() failed:" + e.getMessage());
            }
        }

        @Override
        public void run() {
            Logger.t(TAG).e("socket开始连接");
            // No socket could be made, for example with Bluetooth off, so the attempt fails at once.
            if (mSocket == null) {
                mHandler.sendEmptyMessage(SECGBTService.MESSAGE_DISCONNECTED);
                return;
            }
            try {
                // Blocks this thread until the link is up or the attempt fails.
                mSocket.connect();
                Logger.t(TAG).i("---->" + "[SocketThread] Connection" + " successful");
            } catch (IOException connectException) {
                // 如果默认uuid连接失败则使用远程设备端的uuid进行连接
                Logger.t(TAG).e("---->" + "[SocketThread] Connection failed" + connectException.getMessage());
                try {
                    Logger.t(TAG).i("-----使用远程设备端UUID连接--->");
                    // With a null or empty list the socket is closed without throwing, so the
                    // reflection attempts are skipped and the finally block reports failure.
                    ParcelUuid[] uuids = mDevice.getUuids();
                    if (uuids != null && uuids.length != 0) {
                        for (ParcelUuid u : uuids) {
                            UUID uuid = u.getUuid();
                            Logger.t(TAG).i("远程设备端UUID:" + uuid.toString());
                            // The previous socket is closed before mSocket is replaced. The
                            // first connect that succeeds ends the loop. If one connect throws,
                            // the remaining UUIDs are skipped and the reflection path runs.
                            mSocket.close();
                            mSocket = mDevice.createInsecureRfcommSocketToServiceRecord(uuid);
                            mSocket.connect();
                            break;
                        }
                    } else {
                        try {
                            mSocket.close();
                            Logger.t(TAG).e("-----关闭蓝牙socket--->");
                        } catch (IOException e) {
                            Logger.t(TAG).e("关闭蓝牙socket失败" + e.getMessage());
                        }
                    }
                } catch (IOException e1) {
                    // Reached when connecting with an advertised UUID throws; the reflective calls
                    // below use methods looked up by name at run time.
                    e1.printStackTrace();
                    // 接着使用反射的方式去进行连接
                    @SuppressWarnings("rawtypes")
                    Class clazz = mDevice.getClass();
                    @SuppressWarnings("rawtypes")
                    Class[] parameterTypes = new Class[]{int.class};
                    try {
                        Logger.t(TAG).i("-----尝试反射连接--->");
                        @SuppressWarnings("unchecked")
                        Method method = clazz.getMethod("createInsecureRfcommSocket", parameterTypes);
                        mSocket.close();
                        // Channel 6 for the builds listed in shouldUseFixChannel, channel 1 for
                        // every other build.
                        if (shouldUseFixChannel()) {
                            mSocket = (BluetoothSocket) method.invoke(mDevice, 6);
                        } else {
                            mSocket = (BluetoothSocket) method.invoke(mDevice, 1);
                        }
                        if (mSocket != null) {
                            mSocket.connect();
                        }
                    } catch (Exception e2) {
                        Logger.t(TAG).e("-----反射失败--->" + e2.getMessage());
                        // 第二种反射连接
                        try {
                            Logger.t(TAG).i("-----尝试第二种反射连接--->");
                            @SuppressWarnings("unchecked")
                            Method method = clazz.getMethod("createScoSocket");
                            mSocket.close();
                            mSocket = (BluetoothSocket) method.invoke(mDevice);
                            if (mSocket != null) {
                                mSocket.connect();
                            }
                        } catch (Exception e3) {
                            Logger.t(TAG).e("-----反射2失败--->" + e3.getMessage());
                            try {
                                mSocket.close();
                                Logger.t(TAG).e("-----关闭蓝牙socket--->");
                            } catch (IOException e) {
                                Logger.t(TAG).e("关闭蓝牙socket失败" + e.getMessage());
                            }
                        }
                    }
                }
            } finally {
                // Runs after every path above, so exactly one outcome is decided here by the
                // socket's current state rather than by which attempt worked.
                synchronized (SECGBTConnModel.this) {
                    if (mSocket.isConnected()) {
                        // connected is synchronized on the same instance, so the lock already held
                        // here is simply entered again.
                        connected(mSocket);
                    } else {
                        try {
                            mSocket.close();
                            Logger.e(TAG, "-----关闭蓝牙socket--->");
                        } catch (IOException e) {
                            Logger.e(TAG, "关闭蓝牙socket失败" + e.getMessage());
                        }
                        mHandler.sendEmptyMessage(SECGBTService.MESSAGE_DISCONNECTED);
                    }
                }
            }
        }
    }

    /**
     * True only for release 4.0.x on samsung or HTC, 4.1.x on samsung, or release 2.3.5 on Xiaomi.
     * For example release "4.1.2" on samsung gives true and channel 6, while "4.1.2" on HTC
     * matches no branch, gives false and channel 1.
     */
    private static boolean shouldUseFixChannel() {
        if (android.os.Build.VERSION.RELEASE.startsWith("4.0.")) {
            if (android.os.Build.MANUFACTURER.equals("samsung")) {
                return true;
            } else if (android.os.Build.MANUFACTURER.equals("HTC")) {
                return true;
            }
        }
        if (android.os.Build.VERSION.RELEASE.startsWith("4.1.")) {
            if (android.os.Build.MANUFACTURER.equals("samsung")) {
                return true;
            }
        }
        if (android.os.Build.MANUFACTURER.equals("Xiaomi")) {
            if (android.os.Build.VERSION.RELEASE.equals("2.3.5"))
                return true;
        }
        return false;
    }

    /**
     * @Description 获取心电设备输入流
     */
    private synchronized void connected(BluetoothSocket mSocket) {
        // Both stream fields are set before MESSAGE_CONNECTED is sent, so writeDataToDevice works as
        // soon as the handler reports the connection.
        this.btSocket = mSocket;
        try {
            // If either call throws, the stream fields may be left partly set and the handler gets
            // MESSAGE_DISCONNECTED instead of MESSAGE_CONNECTED.
            btInStream = mSocket.getInputStream();
            btOutStream = mSocket.getOutputStream();
            mHandler.sendEmptyMessage(SECGBTService.MESSAGE_CONNECTED);
            // The reader starts after MESSAGE_CONNECTED has been queued, so received data is never
            // posted before the connected message.
            new ReadThread().start();
        } catch (IOException e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(SECGBTService.MESSAGE_DISCONNECTED);
        }
    }

    /**
     * 断开蓝牙
     */
    public synchronized void disconnectSocket() {
        // Closes input, output, then socket. Each field is cleared only when its close succeeds,
        // so a failed close leaves it set for a later call. Once btOutStream is cleared,
        // writeDataToDevice does nothing.
        if (btInStream != null) {
            try {
                btInStream.close();
                btInStream = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (btOutStream != null) {
            try {
                btOutStream.close();
                btOutStream = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (btSocket != null) {
            try {
                btSocket.close();
                btSocket = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * @Description 读取蓝牙数据线呈
     */
    public class ReadThread extends Thread {
        @Override
        public void run() {
            // Posts raw stream pieces as they arrive. A piece can hold part of a frame or several
            // frames, so the receiver has to find the frame boundaries. The stream is read from a
            // local copy, because disconnectSocket clears the field from another thread.
            InputStream btInStream = SECGBTConnModel.this.btInStream;
            if (btInStream != null) {
                try {
                    while (!isInterrupted()) {
                        // The buffer is sized to what is already waiting, so each read takes the
                        // bytes on hand as one piece.
                        int iSize = btInStream.available();
                        byte[] bytes = new byte[iSize];
                        int readCount = btInStream.read(bytes);
                        if (readCount > 0) {
                            Logger.i(TAG, "设备数据：" + Hex.encodeHexString(bytes));
                            // A new array is made on every pass, so the receiver can keep the
                            // posted array without it being overwritten.
                            mHandler.sendMessage(mHandler.obtainMessage(SECGBTService.MESSAGE_READ, bytes));
                        }
                    }
                    btInStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 向设备写入数据
     */
    public void writeDataToDevice(String data) {
        // Does nothing before connected has run or after disconnectSocket has cleared the stream.
        // Write errors are only printed and never reach the handler. The command strings are
        // ASCII, so UTF-8 gives one byte per character.
        if (btOutStream != null) {
            try {
                btOutStream.write(data.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
