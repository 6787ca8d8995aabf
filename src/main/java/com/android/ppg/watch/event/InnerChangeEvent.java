/*
 * Empty type with no state; instances differ only by their class.
 */
package com.android.ppg.watch.event;

public class InnerChangeEvent {
}
