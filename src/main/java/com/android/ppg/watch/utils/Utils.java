/*
 * getSHA digests the UTF-8 bytes with the JCA "SHA" algorithm (SHA-1) and turns the 20-byte result
 * into 40 lower-case hex characters through Hex.
 */
package com.android.ppg.watch.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {

    /**
     * SHA-1 of the UTF-8 text, as lower-case hex.
     */
    public static String getSHA(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA");
            return Hex.encodeHexString(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-1, so this failure is made unchecked rather
            // than declared.
            throw new IllegalStateException(e);
        }
    }
}
