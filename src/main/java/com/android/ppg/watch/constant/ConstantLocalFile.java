/*
 * Holds one fixed file name and four directory paths, each built once at class load from the
 * external storage or data directory root. Every path ends in a slash, so a file name can be
 * appended directly.
 */
package com.android.ppg.watch.constant;

import android.os.Environment;

public class ConstantLocalFile {
    public static final String OA_SHARE_QRCODE_PIC = "icon_paxz_qrcode.png";
    // File Path.
    /*** 文件地址 */
    public static final String OA_SD_ROOT = Environment.getExternalStorageDirectory() + "/lxjk/watch/";
    public static final String OA_SD_CACHE_ROOT = Environment.getExternalStorageDirectory() + "/lxjk/watch/cache/";
    public static final String OA_MOUNT_ROOT = Environment.getDataDirectory() + "/data" + "/com.lxjk.watch/watch/";
    public static final String OA_MOUNT_CACHE_ROOT = Environment.getDataDirectory() + "/data" + "/com.hisee.watch/watch/cache/";
}
