/*
 * Encrypts strings with AES and returns the ciphertext as upper-case hex. The key is the first 16
 * characters of the string Encryptor.getMd5 returns for a version string. encrypt is a static
 * one-shot. encryptWithTimestamp runs on the singleton: it pads the text with random digits,
 * appends its length, puts the timestamp in front, stores that plaintext in a shared field and
 * then encrypts it. Both methods return an empty string on null input or a cipher failure. The
 * singleton's Random and plainText are shared by every caller.
 */
package com.melvenia.api.util;

import com.brinevik.framwork.Encryptor;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * 数据的AES加密工具
 */
public final class AesEncryptor {
    // 单例
    private static final AesEncryptor INSTANCE = new AesEncryptor();

    // 用于生成随机数字
    private Random random;

    /**
     * 最近一次基于时间戳加密的明文
     */
    private String plainText = "";

    /**
     * Only the private singleton is ever built, so this single Random serves every timestamp
     * encryption.
     */
    private AesEncryptor() {
        random = new Random();
    }

    /**
     * 单例获取
     * 
     * @return 唯一实例
     */
    public static AesEncryptor getInstance() {
        return INSTANCE;
    }

    /**
     * 直接加密
     * 
     * @param encryStr
     *            要加密的String
     * @param version
     *            版本
     * @return 加密结果
     */
    public static String encrypt(String encryStr, String version) {
        String aesResultStr = "";
        // Null input skips encryption and returns the empty string.
        if (null != encryStr) {
            // 找MD5签名的Key
            String key = Encryptor.getInstance().getMd5(version);
            // getMd5 must return at least 16 characters. A shorter result throws here, outside the
            // try, so that exception reaches the caller. Sixteen single-byte characters give a
            // 16-byte AES-128 key.
            key = key.substring(0, 16);

            try {
                aesResultStr = aesEncrypt(key, encryStr);
            } catch (Exception ex) {
                // Any cipher failure yields "" instead of an exception, so an empty result means a
                // failure or null input.
                aesResultStr = "";
            }
        }

        return aesResultStr;
    }

    /**
     * 基于时间戳加密信息
     * 
     * @param encryStr
     *            要加密的String
     * @param timestamp
     *            时间戳
     * @param version
     *            版本
     * @return 加密结果
     */
    public final String encryptWithTimestamp(String encryStr, long timestamp,
            String version) {
        String aesResultStr = "";
        if (null != encryStr) {
            // 随机数字补足20位，再拼接原文和两位长度
            int length = encryStr.length();
            StringBuilder sbEncryStr = new StringBuilder();
            // Random digits fill the text up to 20 characters, then the length follows. For "abc"
            // (length 3) this gives 17 digits + "abc" + "03", which is 22 characters. Text of 20
            // or more characters gets no prefix, because randomDigits returns "" for counts of 0
            // or less.
            sbEncryStr.append(randomDigits(20 - length));
            sbEncryStr.append(encryStr);

            // The length field is zero-padded to two digits only. A length of 100 or more appends
            // three digits.
            if (length < 10) {
                sbEncryStr.append('0');
                sbEncryStr.append(length);
            } else {
                sbEncryStr.append(length);
            }

            encryStr = sbEncryStr.toString();
            // 找MD5签名的Key
            String key = Encryptor.getInstance().getMd5(version);
            key = key.substring(0, 16);

            // 在这里拼接时间戳
            StringBuilder sb = new StringBuilder();
            // The timestamp is written as its decimal digits in front of the padded text, so
            // timestamp 42 with the 22-character example gives a 24-character plaintext.
            sb.append(timestamp);
            sb.append(encryStr);

            // This exact cipher input stays on the shared instance and is replaced by every
            // non-null call.
            plainText = sb.toString();

            try {
                aesResultStr = aesEncrypt(key, plainText);
            } catch (Exception ex) {
                ex.printStackTrace();
                aesResultStr = "";
            }
        }

        return aesResultStr;
    }

    /**
     * AES加密返回的是HEXString
     * 
     * @param key
     *            密钥
     * @param randStr
     *            要加密的字符串
     * @return 加密结果
     * @throws InvalidKeyException
     *             无效密钥异常
     * @throws NoSuchAlgorithmException
     *             没有这样的算法异常
     * @throws BadPaddingException
     *             坏填充异常
     * @throws IllegalBlockSizeException
     *             异常块大小异常
     * @throws NoSuchPaddingException
     *             没有这样的填充异常
     */
    private static String aesEncrypt(String key, String randStr)
            throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        String encryStr = "";

        // getBytes uses the platform default charset for both key and text, so non-ASCII input
        // gives bytes that depend on that charset.
        byte[] keyArray = key.getBytes();
        byte[] encData = randStr.getBytes();

        SecretKeySpec skeyspec = new SecretKeySpec(keyArray, "AES");

        // The bare "AES" transformation leaves the mode and padding to the provider's default.
        Cipher cipher = Cipher.getInstance("AES");

        // 用密钥初始化Cipher对象
        cipher.init(Cipher.ENCRYPT_MODE, skeyspec);

        byte[] encryptedResult = cipher.doFinal(encData);

        // Hex encoding doubles the length, so 16 ciphertext bytes become 32 characters.
        encryStr = toHex(encryptedResult);

        return encryStr;
    }

    /**
     * 生成随机数字字符串
     * 
     * @param digits
     *            数字的个数
     * @return 随机数字字符串
     */
    private String randomDigits(final int digits) {
        final StringBuffer randomBuff = new StringBuffer();

        // A count of zero or less returns an empty string.
        if (digits > 0) {
            for (int i = 0; i < digits; i++) {
                // nextInt() % 10 lies in -9..9, and Math.abs maps it to 0..9. For example, -37 %
                // 10 = -7 gives the digit 7.
                final int isZero = Math.abs(random.nextInt() % 10);
                final char code = (char) ('0' + isZero);
                randomBuff.append(code);
            }
        }

        return randomBuff.toString();
    }

    /**
     * 字节数组转Hex字符串
     * 
     * @param bytes
     *            字节数组
     * @return 转换后的Hex字符串
     */
    private static String toHex(final byte[] bytes) {
        // Null gives "" instead of throwing.
        if (bytes == null) {
            return "";
        }

        // 使用固定容量
        StringBuffer hexSB = new StringBuffer(bytes.length * 2);
        for (int j = 0; j < bytes.length; j++) {
            // Each byte becomes two characters, the high nibble and then the low nibble. Masking
            // with 0xf drops the sign extension that >> brings on negative bytes, so byte -1 gives
            // "FF".
            hexSB.append("0123456789ABCDEF".charAt((bytes[j] >> 4) & 0xf)).append(
                    "0123456789ABCDEF".charAt(bytes[j] & 0xf));
        }

        return hexSB.toString();
    }
}
