/*
 * Reads the name and type columns of every row from the telephony apgroups provider, sorted by _id
 * ascending, into two parallel arrays once during construction, then serves them by index. Entry i
 * of the title array and entry i of the type array always come from the same row. When the query
 * returns a null cursor, both arrays stay null, so the size is 0 and every getter returns null.
 */
package oms.dataconnection.helper.v15;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * 查询APN的分组信息
 */
public class QueryApGroup {
    protected Context mContext = null;// 调用者上下文
    protected String[] mGroupTitle = null;// 分组名称
    protected String[] mGroupType = null;// 分组类型

    /**
     * 查询当前<code>QueryApGroup</code>对象指定的运营商分组信息
     * 
     * @param context
     *            调用者的上下文
     * @see ApGroups
     */
    public QueryApGroup(Context context) {
        mContext = context;
        loadApGroupInfo();
    }

    /**
     * 当前指定的运营商的分组数量
     * 
     * @return 分组个数
     */
    public int getApGroupSize() {
        // Only the title array is checked. Both arrays are allocated together with the same count,
        // so its length also covers the types.
        return null == mGroupTitle ? 0 : mGroupTitle.length;
    }

    /**
     * 获取指定分组ID的分组名称
     * 
     * @param id
     *            运营商的某个分组ID
     * @return 分组名称, 未加载或越界时为null
     * @see getApGroupTitle()
     */
    public String getApGroupTitle(int id) {
        // An id equal to or past the array length gives null, as does a load that never happened.
        // For example, with 3 groups, id 3 returns null.
        return (null == mGroupTitle || id >= mGroupTitle.length ? null
                : mGroupTitle[id]);
    }

    /**
     * 获取与各个分组index等效的分组名称
     * 
     * @return 运营商的全部分组名称
     */
    public String[] getApGroupTitle() {
        // Returns the field itself, so a caller writing into this array changes what
        // getApGroupTitle(int) returns afterwards.
        return mGroupTitle;
    }

    /**
     * 获取指定分组ID的分组类型
     * 
     * @param id
     *            运营商的某分组ID
     * @return 分组类型, 未加载或越界时为null
     * @see getApGroupType()
     */
    public String getApGroupType(int id) {
        return (null == mGroupType || id >= mGroupType.length ? null
                : mGroupType[id]);
    }

    /**
     * 获取与上述各个分组index等效的分组类型
     * 
     * @return 运营商的全部分组的类型
     */
    public String[] getApGroupType() {
        return mGroupType;
    }

    // 加载分组信息
    protected void loadApGroupInfo() {
        ContentResolver cr = mContext.getContentResolver();
        Cursor c = cr.query(ApGroups.CONTENT_URI, new String[] {
                ApGroups.NAME, ApGroups.TYPE }, null, null,
                ApGroups.DEFAULT_SORT_ORDER);
        // 查询失败时不加载
        if (null == c) {
            return;
        }
        // The arrays are sized from getCount before iterating. If the cursor yields fewer rows
        // than that, the trailing slots stay null.
        int count = c.getCount();
        mGroupTitle = new String[count];
        mGroupType = new String[count];
        try {
            int counter = 0;
            while (c.moveToNext()) {
                mGroupTitle[counter] = c.getString(0);
                mGroupType[counter] = c.getString(1);
                ++counter;
            }
        } finally {
            // Closing in finally releases the cursor even if getString throws partway through the
            // rows.
            c.close();
        }
    }

    /**
     * APN的分组的属性
     */
    protected static final class ApGroups {
        public static final Uri CONTENT_URI = Uri
                .parse("content://telephony/apgroups");
        /**
         * 默认的排序方式
         */
        public static final String DEFAULT_SORT_ORDER = "_id ASC";
        /**
         * 分组名称
         * <P>
         * Type: TEXT
         * </P>
         */
        public static final String NAME = "name";
        /**
         * 分组类型
         * <P>
         * Type: TEXT
         * </P>
         */
        public static final String TYPE = "type";
        /**
         * 分组是否可见
         * <P>
         * Type: INTEGER (0/1)
         * </P>
         */
        public static final String VISIBLE = "visible";
    }
}
