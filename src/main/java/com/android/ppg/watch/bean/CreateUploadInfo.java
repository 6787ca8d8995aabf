package com.android.ppg.watch.bean;

/**
 * The server's answer to opening a part upload.
 */
public class CreateUploadInfo {
    private String upload_id;

    public String getUpload_id() {
        return upload_id;
    }

    public void setUpload_id(String upload_id) {
        this.upload_id = upload_id;
    }
}
