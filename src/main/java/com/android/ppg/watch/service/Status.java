/*
 * Outcome values with three cases: success, failure, or no result.
 */
package com.android.ppg.watch.service;

enum Status {
    OK, ERROR, NO_RESULT,
}
