/*
 * Stores a cookie string in one app-private file and rebuilds a request cookie value from it. The
 * constructor fixes the file name once, and all four methods use that file, so getReqCookies
 * parses whatever setCookies last wrote. Read and write errors are caught and dropped, so callers
 * get null or no change instead of an exception.
 */
package com.android.ppg.watch.http;

import android.content.Context;

import com.android.ppg.watch.utils.Utils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.HttpCookie;
import java.util.HashMap;

public class CookieCacheHelper {

    private Context mContext;
    private String cookieFileName;

    public CookieCacheHelper(Context context) {
        // Computed once here; every method of this instance uses this name.
        cookieFileName = Utils.getSHA("cookie");
        mContext = context;
    }

    public String getCookies() {
        String mCookies = null;
        try (FileInputStream fis = mContext.openFileInput(cookieFileName)) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
            StringBuilder sb = new StringBuilder();
            String line = "";
            // Lines are joined with no separator, so any line breaks in the stored text are lost.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            // Content of zero or one character counts as empty and leaves the result null, as does
            // a missing file or any exception.
            if (sb.length() > 1) {
                mCookies = sb.toString();
            }
        } catch (Exception e) {
        }
        return mCookies;
    }

    public synchronized void setCookies(String cookies) {
        // A null argument throws from the StringBuilder constructor before the length check.
        // Strings of length 0 or 1 are not written at all, so the previous file stays as it was.
        StringBuilder sb = new StringBuilder(cookies);
        if (sb.length() > 1) {
            // MODE_PRIVATE replaces the file's contents rather than appending to them.
            try (FileOutputStream fos = mContext.openFileOutput(cookieFileName, Context.MODE_PRIVATE)) {
                fos.write(sb.toString().getBytes());
            } catch (Exception e) {
            }
        }
    }


    public boolean clearCookies() {
        // Returns false when the file was not deleted, including when it never existed.
        return mContext.deleteFile(cookieFileName);
    }


    /**
     * @return 提交数据时，组装cookie数据
     */
    public String getReqCookies() {
        StringBuilder reqCookies = new StringBuilder();
        String cookies = getCookies();
        HashMap<String, HttpCookie> coks = new HashMap<>();
        if (cookies != null) {
            // Each comma-separated entry is split on semicolons. The part after '=' in the first
            // segment becomes the name, and the part after '=' in the second becomes the value;
            // for example, 'k=SID;v=42' gives SID=42. An entry lacking either ';' or '=' throws
            // ArrayIndexOutOfBoundsException, which is not caught here.
            String[] cookieList = cookies.split(",");
            for (int i = 0; i < cookieList.length; i++) {
                String[] item = cookieList[i].split(";");
                String key = item[0].split("=")[1];
                String value = item[1].split("=")[1];
                HttpCookie cookie = new HttpCookie(key, "");
                cookie.setValue(value);
                // Keying by name means a later entry with the same name replaces an earlier one.
                coks.put(key, cookie);
            }
        }
        // Output follows HashMap iteration order, not the order of entries in the file.
        for (String key : coks.keySet()) {
            reqCookies.append(coks.get(key).getName() + "=" + coks.get(key).getValue() + ";");
        }
        // Removes the trailing ';'. For example, SID=42 and lang=en become 'SID=42;lang=en' in
        // some order. With no entries the builder is empty and null is returned.
        if (reqCookies.length() > 1) {
            return reqCookies.substring(0, reqCookies.toString().length() - 1);
        }
        return null;
    }
}
