package com.melvenia.android.view;

import android.view.View;

/**
 * 我的空间重新加载点击监听器类。
 */
final class MyZoneReloadListener implements android.view.View.OnClickListener {

    /** The owner. */
    private final MyZoneView owner;

    /**
     * Instantiates a new my zone reload listener.
     *
     * @param owner the owner
     */
    MyZoneReloadListener(final MyZoneView owner) {
        // Holds the owning view whose layouts and callback are used on reload.
        this.owner = owner;
    }

    public void onClick(final View widget) {
        // 重新加载数据
		owner.progressLayout.setVisibility(View.VISIBLE);
		owner.reloadLayout.setVisibility(View.GONE);

		owner.personInfoLayout.setVisibility(View.GONE);
		owner.zoneList.setVisibility(View.GONE);
		owner.iCallBack.viewAction(-10000, null);
		owner.iCallBack.viewAction(-10001, null);
    }
}
