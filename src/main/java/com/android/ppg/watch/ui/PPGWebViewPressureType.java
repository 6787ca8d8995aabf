package com.android.ppg.watch.ui;

import com.android.ppg.watch.bean.PressureInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 压力 解析
 */
class PPGWebViewPressureType extends TypeToken<List<PressureInfo>> {

}
