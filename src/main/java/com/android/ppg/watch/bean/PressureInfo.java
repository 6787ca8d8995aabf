package com.android.ppg.watch.bean;

/**
 * Named by PPGWebViewPressureType; no call reads its fields.
 */
public class PressureInfo {
}
