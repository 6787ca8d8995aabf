package com.android.ppg.watch.utils;

import android.content.Context;

import java.io.File;

public class ToolsFileOperation {

    /**
     * The app's own external files folder, or its internal one where no external storage is
     * mounted.
     */
    public static String getAppRootDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    public static boolean createFolder(String path) {
        File folder = new File(path);
        return folder.isDirectory() || folder.mkdirs();
    }
}
