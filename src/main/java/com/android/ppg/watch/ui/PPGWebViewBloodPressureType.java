package com.android.ppg.watch.ui;

import com.android.ppg.watch.bean.TDBloodPressure;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 血压 解析
 */
class PPGWebViewBloodPressureType extends TypeToken<List<TDBloodPressure>> {

}
