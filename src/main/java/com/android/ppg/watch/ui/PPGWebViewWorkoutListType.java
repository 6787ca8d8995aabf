/*
 * Gson type token for parsing a JSON array into List<DataWorkoutListInfo>.
 */
package com.android.ppg.watch.ui;

import com.android.ppg.watch.bean.DataWorkoutListInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class PPGWebViewWorkoutListType extends TypeToken<List<DataWorkoutListInfo>> {

}
