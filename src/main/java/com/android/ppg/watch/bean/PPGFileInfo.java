package com.android.ppg.watch.bean;

/**
 * The watch's answer to a sensor-file query: where the file lies.
 */
public class PPGFileInfo {
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
