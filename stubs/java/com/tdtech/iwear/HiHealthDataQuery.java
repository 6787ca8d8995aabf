package com.tdtech.iwear;

/**
 * Stand-in for the watch vendor's SDK (not served by any registry): a sample query, the sample
 * type and its window in seconds.
 */
public class HiHealthDataQuery {
    private int sampleType;
    private long startTime;
    private long endTime;

    public int getSampleType() {
        return sampleType;
    }

    public void setSampleType(int sampleType) {
        this.sampleType = sampleType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
