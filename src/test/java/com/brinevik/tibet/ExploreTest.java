package com.brinevik.tibet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    static void click(Activity a, int id) throws Exception {
        View v = a.findViewById(id);
        System.out.println("CLICK " + a.getResources().getResourceEntryName(id) + " " + v);
        if (v != null) v.performClick();
        AppRun.settle(1500);
        Activity next = AppRun.followNextStart();
        System.out.println("  -> " + next + " toast=" + ShadowToast.getTextOfLatestToast() + " " + AppRun.visibleTexts(a));
        if (next != null) { AppRun.settle(1000); System.out.println("  NEXT " + AppRun.visibleTexts(next)); }
    }

    @Test
    public void explore() throws Exception {
        AppRun.startServer();
        AccountTest.logIn("13800000001", "123456");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), com.melvenia.android.controller.theme.ThemeDetailFragmentActivity.class);
        i.putExtra("channelId", "6"); i.putExtra("opusId", "1034"); i.putExtra("opusName", "Thangka Theme Red"); i.putExtra("tibetChannelId", "TIBET_ZT");
        Activity theme = AppRun.launch(com.melvenia.android.controller.theme.ThemeDetailFragmentActivity.class, i);
        AppRun.settle(1500);
        System.out.println("THEME " + AppRun.visibleTexts(theme));
        click(theme, R.id.favorite_view);
        click(theme, R.id.flower_button);
        click(theme, R.id.egg_button);
        theme.findViewById(R.id.comment_view).performClick();
        AppRun.settle(500);
        Activity comment = AppRun.followNextStart();
        AppRun.settle(1000);
        ((android.widget.EditText) comment.findViewById(R.id.comment_text)).setText("Beautiful thangka");
        click(comment, R.id.send_comment);
        AppRun.settle(1000);
        System.out.println("COMMENT " + AppRun.visibleTexts(comment) + comment.isFinishing());
        AppRun.settle(1000);
        System.out.println("THEME " + AppRun.visibleTexts(theme));
        Activity zone = AppRun.launch(com.melvenia.android.controller.MyZoneActivity.class, null);
        AppRun.settle(1000);
        System.out.println("ZONE " + AppRun.visibleTexts(zone));
        Activity fav = AccountTest.openZoneRow(zone, "My favourites");
        AppRun.settle(1000);
        System.out.println("FAV " + fav + AppRun.visibleTexts(fav));
        java.lang.reflect.Field ff = com.melvenia.android.controller.base.AbsTabActivity.class.getDeclaredField("fragments");
        ff.setAccessible(true);
        java.util.List<?> frags = (java.util.List<?>) ff.get(fav);
        java.lang.reflect.Field pf = com.melvenia.android.controller.base.AbsTabActivity.class.getDeclaredField("viewPager");
        pf.setAccessible(true);
        ((android.support.v4.view.ViewPager) pf.get(fav)).setCurrentItem(6);
        AppRun.settle(1500);
        View root = ((android.support.v4.app.Fragment) frags.get(6)).getView();
        System.out.println("FAVTAB " + root + " " + AccountTest.texts(root));
        click(fav, R.id.editButton);
        android.widget.ListView lv = (android.widget.ListView) root.findViewById(R.id.list_view);
        System.out.println("LV " + lv.getAdapter().getCount());
        lv.performItemClick(lv.getChildAt(lv.getHeaderViewsCount()), lv.getHeaderViewsCount(), 0);
        AppRun.settle(300);
        System.out.println("FAVTAB " + AccountTest.texts(root));
        root.findViewById(R.id.btn_del).performClick();
        AppRun.settle(300);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();
        AppRun.settle(1500);
        System.out.println("FAVTAB " + AccountTest.texts(root) + ShadowToast.getTextOfLatestToast());
        Activity com2 = AccountTest.openZoneRow(zone, "My comments");
        AppRun.settle(1000);
        System.out.println("MYCOMM " + com2 + AppRun.visibleTexts(com2));
    }
}
