/*
 * Data of the upgrade answer, which PPGWebView.checkUpgrade passes to the page unchanged as
 * upgradeInfo. Gson writes it out with these snake_case field names, so renaming a field changes
 * the JSON the page receives.
 */
package com.android.ppg.watch.bean;

/**
 * The server's newest app version.
 */
public class Upgrade {
    /**
     * The number form of the version; version_name is the matching text form.
     */
    private int version_code;
    private String version_name;
    private String download_url;
    /**
     * Nothing here reads this value; the page receives it as text.
     */
    private String update_type;
    private String description;

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getUpdate_type() {
        return update_type;
    }

    public void setUpdate_type(String update_type) {
        this.update_type = update_type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
