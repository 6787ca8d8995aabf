/*
 * Fixed values for talking to the device: ASCII text commands the app sends, the name prefixes
 * used to pick devices out of a scan, and the tags and payload lengths of the binary frames the
 * device sends back. Most commands already end in CRLF. The SD-record-on command is private and
 * can only be built through getTurnOnSDRECommond, which appends the number and the line end.
 */
package com.android.ppg.watch.bluetooth;

public class BTDeviceSHWC {

    /**
     * 识别出心电蓝牙设备， 以这个名字开头
     */
    public static final String DEVICE_NAME_SYMBOL = "DV";

    /**
     * 华为的蓝牙， 以这个名字开头
     */
    public static final String DEVICE_NAME_HUAWEI = "HUAWEI WATCH";

    /**
     * 打开传感器的命令
     */
    public static final String BT_COMMAND_ALL_ON = "S VIEW ALL ON\r\n";

    /**
     * 关闭传感器的命令
     */
    public static final String BT_COMMAND_ALL_OFF = "S VIEW ALL OFF\r\n";


    /**
     * 开启ECG传感器的命令
     */
    public static final String BT_COMMAND_AFE_ON = "S VIEW AFE ON\r\n";

    /**
     * 开启心率传感器的命令
     */
    public static final String BT_COMMAND_HR_ON = "S VIEW HR ON\r\n";

    /**
     * 开启电池传感器的命令
     */
    public static final String BT_COMMAND_BAT_ON = "S VIEW BAT ON\r\n";

    /**
     * 开启SD存储的命令
     */
    private static final String BT_COMMAND_SDREC_ON = "S SDREC ON ";

    /**
     * 关闭SD存储的命令
     */
    public static final String BT_COMMAND_SDREC_OFF = "S SDREC OFF\r\n";

    /**
     * 格式化SD卡的命令
     */
    public static final String BT_COMMAND_SDTX_FORMAT = "S SDTX FORMAT";

    /**
     * 给设备发送SDREC STATE命令,系统会返回设备当前的状态
     */
    public static final String BT_COMMAND_GET_LONG_TIME_STATUS = "S SDREC STATE\r\n";

    /**
     * 拼接 S SDREC ON命令
     *
     * @param saveDir 追加在命令后的参数
     */
    public static String getTurnOnSDRECommond(int saveDir) {
        // The private prefix ends in a space, so the number is kept apart from ON, and the CRLF is
        // added here; for example saveDir 3 gives "S SDREC ON 3\r\n".
        return BTDeviceSHWC.BT_COMMAND_SDREC_ON + saveDir + "\r\n";
    }
    /**
     * 命令标志头
     */
    public static final int BT_ORDER_TAG_START = 0x53;
    /**
     * 命令标志尾
     */
    public static final int BT_ORDER_TAG_END = 0x50;

    /**
     * 心电数据
     */
    public static final int BT_ORDER_TAG_DATA_TYPE_ECG = 0x00;
    /**
     * 心电数据长度
     */
    public static final int BT_ORDER_TAG_DATA_LENTH_ECG = 32;

    /**
     * 加速度数据
     */
    public static final int BT_ORDER_TAG_DATA_TYPE_ACC = 0x02;
    /**
     * 加速度数据长度
     */
    public static final int BT_ORDER_TAG_DATA_LENTH_ACC = 24;

    /**
     * 心率数据
     */
    public static final int BT_ORDER_TAG_DATA_TYPE_HEART_RATE = 0x05;
    /**
     * 心率数据长度
     */
    public static final int BT_ORDER_TAG_DATA_LENTH_HEART_RATE = 2;

    /**
     * 电池数据
     */
    public static final int BT_ORDER_TAG_DATA_TYPE_BATTERY = 0x0B;
    /**
     * 电池数据长度
     */
    public static final int BT_ORDER_TAG_DATA_LENTH_BATTERY = 2;

    /**
     * 连接状态数据
     */
    public static final int BT_ORDER_TAG_DATA_TYPE_CONNECTION = 0x0F;
    /**
     * 连接状态数据长度
     */
    public static final int BT_ORDER_TAG_DATA_LENTH_CONNECTION = 2;

}
