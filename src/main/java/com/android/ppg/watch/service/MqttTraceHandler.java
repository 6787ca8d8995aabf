/*
 * Contract for reporting tagged debug, error and exception trace messages.
 */
package com.android.ppg.watch.service;

public interface MqttTraceHandler {

    void traceDebug(String tag, String message);

    void traceException(String tag, String message, Exception ex);

    void traceError(String tag, String message);
}
