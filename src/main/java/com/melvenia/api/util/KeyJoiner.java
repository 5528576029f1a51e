/*
 * Builds a composite key by joining three strings with underscores. Nulls turn into "null", so
 * ("a", null, "c") gives "a_null_c".
 */
package com.melvenia.api.util;

/**
 * 键值的拼接类
 */
public final class KeyJoiner {

    /**
     * 用"_"拼接三段生成一个键
     * 
     * @param front
     *            头
     * @param middle
     *            中间
     * @param rear
     *            尾
     * @return 拼接后的结果
     */
    public static String joinKey(final String front, final String middle,
            final String rear) {
        return front + "_" + middle + "_" + rear;
    }
}
