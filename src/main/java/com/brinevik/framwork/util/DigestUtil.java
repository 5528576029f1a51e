/*
 * Hashes the UTF-8 bytes of a string with a named MessageDigest algorithm and writes the hash as
 * lowercase hex, two digits per byte.
 */
package com.brinevik.framwork.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具：返回小写十六进制摘要
 */
public final class DigestUtil {

    private DigestUtil() {
    }

    /**
     * Returns null when the algorithm is unknown or text is null.
     */
    public static String digest(String text, String algorithm) {
        if (text == null) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            byte[] bytes = md.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Setting bit 8 forces three hex digits before the first is dropped: byte 10 gives
                // 0x10a, "10a", "0a"; byte -1 gives 0xff | 0x100, "1ff", "ff".
                sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
}
