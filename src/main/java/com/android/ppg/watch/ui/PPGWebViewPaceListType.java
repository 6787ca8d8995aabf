/*
 * Gson type token for parsing a JSON array into List<DataPaceListInfo>.
 */
package com.android.ppg.watch.ui;

import com.android.ppg.watch.bean.DataPaceListInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class PPGWebViewPaceListType extends TypeToken<List<DataPaceListInfo>> {

}
