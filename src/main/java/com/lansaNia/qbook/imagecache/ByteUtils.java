/*
 * Byte helper that ImageLoader uses to turn 8-byte header fields into offsets and sizes.
 */
package com.lansaNia.qbook.imagecache;

public final class ByteUtils {
	 /** 
     * byte[]转long类型，按大端序读取前8个字节
     * 
     */  
    public static long bytesToLong(byte[] b) {    
        // Arrays shorter than 8 bytes throw ArrayIndexOutOfBoundsException; the bytes 00 00 00 00
        // 00 00 01 02 give 0x0102, which is 258.
        long s = 0;    
        for (int i = 0; i < 8; i++) {    
            s = s << 8 | b[i] & 0xff;    
        }    
        return s;    
    }  
}
