/*
 * Empty type with no fields or methods; only its class distinguishes it.
 */
package com.android.ppg.watch.event;

public class LogoutEvent {
}
