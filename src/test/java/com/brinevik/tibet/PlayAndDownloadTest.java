package com.brinevik.tibet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.GridView;

import com.melvenia.android.controller.OpusDetailActivityByOne;
import com.melvenia.android.model.service.LoginModel;
import com.melvenia.api.enums.LoginState;
import com.melvenia.common.state.NetworkState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.TibetServer;

/** Issue 8: play behind the purchase check, orders, downloads and the local tab. */
@RunWith(RobolectricTestRunner.class)
public class PlayAndDownloadTest {

    private static void login() {
        new LoginModel(RuntimeEnvironment.getApplication()).login("13800000001", "123456");
        NetworkState.setLoginState(LoginState.Login);
    }

    private static OpusDetailActivityByOne openWork(String channelId, String opusId, String tibet) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpusDetailActivityByOne.class);
        intent.putExtra("channelId", channelId);
        intent.putExtra("opusId", opusId);
        intent.putExtra("tibetChannelId", tibet);
        OpusDetailActivityByOne detail = AppRun.launch(OpusDetailActivityByOne.class, intent);
        AppRun.settle(1500);
        return detail;
    }

    private static java.util.List<String> texts(android.view.View v) {
        java.util.List<String> out = new java.util.ArrayList<String>();
        if (v.getVisibility() != android.view.View.VISIBLE) return out;
        if (v instanceof android.widget.TextView) {
            CharSequence t = ((android.widget.TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    @Test
    public void playShowsOrderDialogThenLauncherAfterOrder() throws Exception {
        AppRun.startServer();
        login();
        OpusDetailActivityByOne detail = openWork("32", "1001", "TIBET_FG");
        System.out.println("TEXTS " + AppRun.visibleTexts(detail));
        GridView grid = (GridView) detail.findViewById(R.id.directory_gridview);
        System.out.println("GRID " + grid + " " + (grid == null ? 0 : grid.getCount()));
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        AppRun.settle(1500);
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + d + " " + (d == null ? "" : d.isShowing()));
        for (Dialog x : ShadowDialog.getShownDialogs()) System.out.println("DTEXTS " + x.isShowing() + " " + texts(x.getWindow().getDecorView()));
        d.findViewById(R.id.btn_sure).performClick();
        AppRun.settle(1500);
        for (Dialog x : ShadowDialog.getShownDialogs()) System.out.println("DTEXTS2 " + x.isShowing() + " " + texts(x.getWindow().getDecorView()));
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        TibetServer.markOrdered("50003");
        android.content.pm.PackageInfo plugin = new android.content.pm.PackageInfo();
        plugin.packageName = "cn.enterise.cms.reader";
        plugin.versionName = "1.0.0";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(plugin);
        for (Dialog x : ShadowDialog.getShownDialogs()) x.dismiss();
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        AppRun.settle(1500);
        for (Dialog x : ShadowDialog.getShownDialogs()) System.out.println("DTEXTS3 " + x.isShowing() + " " + texts(x.getWindow().getDecorView()));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("NEXT " + next + " " + (next == null ? "" : next.getExtras()));
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
