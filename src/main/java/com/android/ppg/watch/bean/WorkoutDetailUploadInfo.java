/*
 * Declares an empty class with no fields, methods or explicit constructor.
 */
package com.android.ppg.watch.bean;

public class WorkoutDetailUploadInfo {
}
