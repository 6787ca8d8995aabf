package com.android.ppg.watch.bluetooth;

/**
 * Values passed to CallBack.setState; each report replaces the previous state.
 */
public enum SECGBTState {
    DEFAULT,
    OPEN,                   //蓝牙已开启
    CLOSE,                  //蓝牙已关闭
    SEARCH_START,           //一键搜索开始
    SEARCH_FINISH,          //一键搜索完成
    /**
     * Set on any bond state change, including failure.
     */
    BOUND,                  //配对状态变化
    CONNECT_START,          //开始连接
    CONNECT,                //已连接
    DISCONNECT,             //断开连接
    MEASURE_START,          //测量开始
    MEASURE_END             //测量结束
}
