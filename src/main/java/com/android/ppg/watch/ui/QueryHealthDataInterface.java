/*
 * Callback delivering a result's type string and its generic data model.
 */
package com.android.ppg.watch.ui;

import com.android.ppg.watch.bean.BaseDataModel;

public interface QueryHealthDataInterface {
    void onDataResult(String type, BaseDataModel<?> data);
}
