package com.brinevik.tibet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    @Test
    public void explore() throws Exception {
        AppRun.startServer();
        AccountTest.logIn("13800000001", "123456");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), com.melvenia.android.controller.CoinRecordActivity.class);
        i.putExtra("isManBiConsume", false);
        Activity rec = AppRun.launch(com.melvenia.android.controller.CoinRecordActivity.class, i);
        AppRun.settle(2000);
        AppRun.waitFor(java.time.Duration.ofSeconds(2));
        System.out.println("REC " + AccountTest.texts(rec.getWindow().getDecorView()));
        System.out.println("REC " + AppRun.visibleTexts(rec));
    }
}
