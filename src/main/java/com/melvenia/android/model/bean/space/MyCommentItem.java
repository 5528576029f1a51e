/*
 * A plain holder for one of the user's comments; every field is a public String left null until
 * set.
 */
package com.melvenia.android.model.bean.space;

public class MyCommentItem {
    public String opus_id;
    public String chann_id;
    public String opus_name;
    public String comment_content;
    public String comment_id;
    public String comment_time;
    public String tibet_chann_id;
}
