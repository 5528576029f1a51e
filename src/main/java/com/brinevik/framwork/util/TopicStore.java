/*
 * Reads a list of push topics stored in SharedPreferences as a count plus one entry per index. It
 * falls back to the built-in topics for the current list, or to an empty array for the old list.
 * Example: topics_size 2, topics_0 "a", topics_1 "b" gives ["a", "b"].
 */
package com.brinevik.framwork.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 推送订阅主题：当前要订阅的主题与之前订阅过的主题，存在SharedPreferences中
 * (文件名同键名前缀，"_size"为个数，"_i"为第i个)
 */
public final class TopicStore {

    private static final String CURRENT = "topics";
    private static final String OLD = "old_topics";

    /** The push topics offered by the settings screen, used until others are stored. */
    private static final String[] DEFAULT_TOPICS = {"manshang/comic", "manshang/cartoon", "manshang/theme"};

    private TopicStore() {
    }

    /**
     * current true: the topics to subscribe now; false: the topics subscribed before, paired by
     * index with the "topic_types" entries.
     */
    public static String[] getTopics(Context context, boolean current) {
        String name = current ? CURRENT : OLD;
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // -1 means no list was ever stored. A stored size of 0 gives an empty array, not the
        // defaults.
        int size = sp.getInt(name + "_size", -1);
        if (size < 0) {
            // The defaults are cloned, so a caller changing the array cannot change the constant.
            return current ? DEFAULT_TOPICS.clone() : new String[0];
        }
        String[] topics = new String[size];
        for (int i = 0; i < size; i++) {
            // An index whose entry is missing reads as "".
            topics[i] = sp.getString(name + "_" + i, "");
        }
        return topics;
    }
}
