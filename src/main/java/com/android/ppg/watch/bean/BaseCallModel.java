package com.android.ppg.watch.bean;

/**
 * A server answer read by HttpResultObserver: the same code, msg and data as BaseDataModel.
 */
public class BaseCallModel<T> extends BaseDataModel<T> {
}
