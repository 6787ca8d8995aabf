/*
 * Empty type with no state; only its class distinguishes it.
 */
package com.android.ppg.watch.event;

public class ToPagePrivacyEvent {
}
