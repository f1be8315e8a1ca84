package com.dortemex.android.lib.dt.usability;

/**
 * Tracks repeated taps on one element: which element, how often in a row, and when the run
 * started.
 */
public class RepeatOperationModel {
    public String operationItem;
    public int operationNum;
    public long firstOperationTime;
}
