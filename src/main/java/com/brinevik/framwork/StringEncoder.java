/*
 * Converts text to Base64 of its UTF-8 bytes and back; decode reverses encode for the same string.
 */
package com.brinevik.framwork;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * 字符串编码：UTF-8文本与Base64之间转换(服务端user_time字段、订购参数)
 */
public final class StringEncoder {

    public String encode(String str) throws UnsupportedEncodingException {
        // NO_WRAP keeps the result on one line with no line breaks.
        return Base64.encodeToString(str.getBytes("UTF-8"), Base64.NO_WRAP);
    }

    public String decode(String str) throws UnsupportedEncodingException {
        return new String(Base64.decode(str, Base64.DEFAULT), "UTF-8");
    }
}
