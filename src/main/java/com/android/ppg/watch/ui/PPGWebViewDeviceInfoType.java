/*
 * Gson type token for parsing a JSON array into List<TDDeviceInfo>.
 */
package com.android.ppg.watch.ui;

import com.android.ppg.watch.bean.TDDeviceInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class PPGWebViewDeviceInfoType extends TypeToken<List<TDDeviceInfo>> {

}
