/*
 * Compresses strings to GZIP bytes and decompresses GZIP bytes or streams back to strings.
 * decompressStream drains a stream into an array with readAllBytes and hands it to gunzipToString.
 * Text uses the platform default charset in both directions. Decompression failures give null.
 */
package com.melvenia.api.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * GZIP工具
 */
public final class GzipUtils {

    /**
     * 对GZIP数据解压到字符串
     * 
     * @param compressed
     *            压缩的数据
     * @return 解压出的字符串内容，失败返回null
     */
    public static String gunzipToString(final byte[] compressed) {
        String decompressed = null;
        // A null array throws NullPointerException here, before the try, so null input is not
        // turned into a null result.
        final ByteArrayInputStream is = new ByteArrayInputStream(compressed);
        final ByteArrayOutputStream os = new ByteArrayOutputStream();
        GZIPInputStream gs = null;

        try {

            gs = new GZIPInputStream(is);

            final byte[] buf = new byte[256];

            // Copies in 256-byte chunks until read returns -1 at the end of the data.
            for (int i; (i = gs.read(buf)) > 0;) {
                os.write(buf, 0, i);
            }
            // The bytes are decoded with the platform default charset.
            decompressed = new String(os.toByteArray());
        } catch (Exception e) {
            // A bad header, truncated data or any other exception returns null, and the finally
            // block still closes the streams.
            return null;
        } finally {
            try {
                if (null != gs) {
                    gs.close();
                }

                os.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return decompressed;
    }

    /**
     * 解压GZip
     * 
     * @param in
     *            压缩流
     * @return 解压结果
     */
    public static String decompressStream(final InputStream in) {
        final byte[] decompressed = readAllBytes(in);
        return gunzipToString(decompressed);
    }

    /**
     * 读取输入流内容至byte数组
     * 
     * @param input
     *            输入流
     * @return 输入流内容的byte[]表示
     * */
    private static byte[] readAllBytes(final InputStream input) {
        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        final byte[] buffer = new byte[1024 * 64];
        int count = 0;

        try {
            // Reads 64 KB chunks until read returns -1.
            while ((count = input.read(buffer)) >= 0) {
                output.write(buffer, 0, count);
            }
        } catch (IOException e) {
            // On an IOException, or any other exception such as a null stream, reading stops and
            // the bytes read so far are returned. A null stream therefore gives an empty array,
            // which gunzipToString then turns into null.
            e.printStackTrace();
        } catch (Exception e) {
            // 其他异常时返回已读取的内容
        }

        return output.toByteArray();
    }

    /**
     * 压缩输入的字符串
     * 
     * @param str
     *            要压缩的字符串
     * @return 压缩的内容，输入为空时返回null
     */
    public static byte[] gzipString(final String str) {

        byte[] compressed = null;

        // Null or empty input returns null instead of an empty GZIP stream.
        if (null == str || str.equals("")) {
            return null;
        }

        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip;

        try {
            gzip = new GZIPOutputStream(out);
            gzip.write(str.getBytes());
            // close finishes the deflater and writes the GZIP trailer, so the bytes are complete
            // only after this call.
            gzip.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // If writing failed, this returns whatever bytes reached the buffer.
        compressed = out.toByteArray();

        return compressed;

    }
}
