/*
 * Holds the home screen's broadcast action strings and extra keys, plus integer codes for where a
 * symbol sits on an item's icon.
 */
package oms.home;

/**
 * The position codes cover 0 to 8 with no gaps, but SYM_BOTTOM_RIGHT is 7 and SYM_BOTTOM_LEFT is
 * 8, the reverse of their declared order. Code that maps positions should use the constants rather
 * than assume the declaration sequence.
 */
public class HomeIntents {
	/* 数据加载完成时的广播消息 */
	public static final String ACTION_LOAD_COMPLETE = "oms.home.intent.action.ACTION_LOAD_COMPLETE";
	/* 安装条目的广播消息 */
	public static final String ACTION_INSTALL_ITEM = "oms.home.intent.action.INSTALL_ITEM";
	/* 添加快捷方式条目的广播消息 */
	public static final String ACTION_CREATE_ITEM = "oms.home.intent.action.ACTION_CREATE_ITEM";
	/* 处于HOME界面上的新条目 */
	public static final String ACTION_ITEM_ADDED = "oms.home.intent.action.ITEM_ADDED";

	/**
	 * BitMap of item 图标.
	 * */
	public static final String SHORTCUT_SYMBOL_BITMAP = "symbol_bitmap";
	/**
	 * BitMap of item 位置.
	 * */
	public static final String SHORTCUT_SYMBOL_POSITION = "symbol_position";
	/**
	 * BitMap of item 点击后的意图.
	 * */
	public static final String SHORTCUT_SYMBOL_INTENT = "symbol_intent";
	/**
	 * 条目的启动意图.
	 * */
	public static final String EXTRA_ITEM_LAUNCH_INTENT = "oms.home.intent.extra.ITEMINTENT";
	/**
	 * 广播消息 通知更新桌面Symbol 明细.
	 * */
	public static final String ACTION_SHORTCUT_SYMBOL = "oms.home.intent.action.SHORTCUT_SYMBOL";
	/**
	 * 默认图标位置 0.
	 * */
	public static final int SYM_CENTER = 0;
	/**
	 * 默认图标位置 1.
	 * */
	public static final int SYM_TOP = 1;
	/**
	 * 默认图标位置 2.
	 * */
	public static final int SYM_RIGHT = 2;
	/**
	 * 默认图标位置 3.
	 * */
	public static final int SYM_BOTTOM = 3;
	/**
	 * 默认图标位置 4.
	 * */
	public static final int SYM_LEFT = 4;
	/**
	 * 默认图标位置 5.
	 * */
	public static final int SYM_TOP_LEFT = 5;
	/**
	 * 默认图标位置 6.
	 * */
	public static final int SYM_TOP_RIGHT = 6;
	/**
	 * 默认图标位置 8.
	 * */
	public static final int SYM_BOTTOM_LEFT = 8;
	/**
	 * 默认图标位置 7.
	 * */
	public static final int SYM_BOTTOM_RIGHT = 7;
}
