/*
 * Holds the settings an embedding app gives the SDK, as one Serializable bean. The fields cover
 * the version text for reports, guide and privacy links, certificate, bucket, endpoint, host and
 * callback strings, report page size and layout, ring alarm, debug and refresh flags, and share
 * identifiers. Each instance field is private and reached only through its own getter and setter
 * pair. Neither does any validation, copying or cross-field checking, so a value read back is
 * exactly the one last set. Because the class is Serializable, any field added must itself be
 * serializable, or writing an instance will fail.
 */
package com.android.ppg.watch.bean;

import java.io.Serializable;

/**
 * SDK相关配置
 */
public class SDKConfigModel implements Serializable {

    /**
     * 报告中显示的版本号信息
     */
    private String showVersionName = "";

    /**
     * 引导佩戴链接
     */
    private String leadInstructionUrl;

    /**
     * 隐私协议http连接
     */
    private String secgInstructionUrl;

    /**
     * Fixed explicitly so the serialized form keeps its identity when members are edited. Changing
     * this number makes instances written earlier fail to read back, with InvalidClassException.
     */
    private static final long serialVersionUID = -7493580103779345265L;

    /**
     * 证书名称
     */
    private String ssl_file_name;

    /**
     * 节点
     */
    private String js_end_point;

    /**
     * 是否需要手动刷新获取
     */
    private boolean needInitRefresh;

    /**
     * 桶名
     */
    private String bucket_name;


    /**
     * 服务器地址
     */
    private String js_host_name;

    /**
     * 回调地址
     */
    private String js_callback_url;

    /**
     * 页面显示的大小
     */
    private Float sizeInDp;

    /**
     * 数据报告的布局
     */
    private Integer layoutId;

    /**
     * 是否使用铃声报警
     */
    private boolean AT_RING;

    /**
     * Defaults to false. It is exposed through isDebug and setDebug, so bean-style introspection
     * sees a property named debug rather than isDebug.
     */
    private boolean isDebug;

    /**
     * 服务器地址
     */
    private String host;

    /**
     * 微信应用的ID
     */
    private String wxAppId;

    /**
     * QQ分享的AppID
     */
    private String qqId;

    /**
     * 用于分享出去的下载地址
     */
    private String shareDownloadUrl;

    /**
     * 分享到微信中，使用的应用logo
     */
    private String logoUrl;

    /**
     * SSL证书的路径
     */
    private String cerPath;

    /**
     * 配置测量报告中的版本号展示
     * @return
     */
    public String getShowVersionName() {
        // Unlike the other String fields, this one starts initialized rather than null. The getter
        // therefore returns a non-null value until a caller passes null to the setter.
        return showVersionName;
    }

    /**
     * 配置测量报告中的版本号展示
     * @param showVersionName
     */
    public void setShowVersionName(String showVersionName) {
        this.showVersionName = showVersionName;
    }

    /**
     * 引导佩戴链接
     *
     * @return
     */
    public String getLeadInstructionUrl() {
        return leadInstructionUrl;
    }

    /**
     * 引导佩戴链接
     *
     * @param leadInstructionUrl
     */
    public void setLeadInstructionUrl(String leadInstructionUrl) {
        this.leadInstructionUrl = leadInstructionUrl;
    }

    public String getSecgInstructionUrl() {
        return secgInstructionUrl;
    }

    public void setSecgInstructionUrl(String secgInstructionUrl) {
        this.secgInstructionUrl = secgInstructionUrl;
    }

    /**
     * The accessors keep the field's underscore spelling, so the bean property name is
     * ssl_file_name. The same holds for js_end_point, bucket_name, js_host_name and
     * js_callback_url below.
     */
    public String getSsl_file_name() {
        return ssl_file_name;
    }

    public void setSsl_file_name(String ssl_file_name) {
        this.ssl_file_name = ssl_file_name;
    }

    public String getJs_end_point() {
        return js_end_point;
    }

    public void setJs_end_point(String js_end_point) {
        this.js_end_point = js_end_point;
    }

    /**
     * This is a primitive flag, so it reads false until set. There is no unset state that can be
     * told apart from an explicit false.
     */
    public boolean isNeedInitRefresh() {
        return needInitRefresh;
    }

    public void setNeedInitRefresh(boolean needInitRefresh) {
        this.needInitRefresh = needInitRefresh;
    }

    public String getBucket_name() {
        return bucket_name;
    }

    public void setBucket_name(String bucket_name) {
        this.bucket_name = bucket_name;
    }

    public String getJs_host_name() {
        return js_host_name;
    }

    public void setJs_host_name(String js_host_name) {
        this.js_host_name = js_host_name;
    }

    public String getJs_callback_url() {
        return js_callback_url;
    }

    public void setJs_callback_url(String js_callback_url) {
        this.js_callback_url = js_callback_url;
    }

    /**
     * 页面显示的大小
     *
     * @return
     */
    public Float getSizeInDp() {
        // This is a boxed Float, so it returns null until set. Assigning the result to a primitive
        // float without a null check throws NullPointerException on unboxing.
        return sizeInDp;
    }

    /**
     * 页面显示的大小
     *
     * @param sizeInDp
     */
    public void setSizeInDp(Float sizeInDp) {
        this.sizeInDp = sizeInDp;
    }

    /**
     * 数据报告的布局
     *
     * @return
     */
    public Integer getLayoutId() {
        // Like sizeInDp, this is boxed, so null means no layout was set. Unboxing it to int
        // without a null check throws NullPointerException.
        return layoutId;
    }

    /**
     * 数据报告的布局
     *
     * @param layoutId
     */
    public void setLayoutId(Integer layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * 是否使用铃声报警
     *
     * @return
     */
    public boolean isAT_RING() {
        // Defaults to false. Introspection keeps the property name as AT_RING, because a name
        // whose first two letters are capitals is not lowercased.
        return AT_RING;
    }

    /**
     * 设置打开铃声报警
     *
     * @param AT_RING
     */
    public void setAT_RING(boolean AT_RING) {
        this.AT_RING = AT_RING;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    /**
     * 服务器地址
     *
     * @return
     */
    public String getHost() {
        return host;
    }

    /**
     * 服务器地址
     *
     * @param host
     */
    public void setHost(String host) {
        this.host = host;
    }

    /**
     * 微信应用的ID
     *
     * @return
     */
    public String getWxAppId() {
        return wxAppId;
    }

    /**
     * 设置微信分享的AppId
     *
     * @param wxAppId
     */
    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    /**
     * QQ分享的AppID
     *
     * @return
     */
    public String getQqId() {
        return qqId;
    }

    /**
     * 设置qq分享的AppID
     *
     * @param qqId
     */
    public void setQqId(String qqId) {
        this.qqId = qqId;
    }

    /**
     * 用于分享出去的下载地址
     *
     * @return
     */
    public String getShareDownloadUrl() {
        return shareDownloadUrl;
    }

    /**
     * 用于分享出去的下载地址
     *
     * @param shareDownloadUrl
     */
    public void setShareDownloadUrl(String shareDownloadUrl) {
        this.shareDownloadUrl = shareDownloadUrl;
    }

    /**
     * 分享到微信中，使用的应用logo
     *
     * @return
     */
    public String getLogoUrl() {
        return logoUrl;
    }

    /**
     * 分享到微信中，使用的应用logo
     *
     * @param logoUrl
     */
    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    /**
     * SSL证书的路径
     *
     * @return
     */
    public String getCerPath() {
        return cerPath;
    }

    /**
     * 设置SSL证书的路径
     *
     * @param cerPath
     */
    public void setCerPath(String cerPath) {
        this.cerPath = cerPath;
    }
}
