/*
 * Binds the app's exported animation, cartoon and DRM services the way an outside plugin would,
 * and sends raw binder transactions whose parcels are built and read by hand, so the wire format
 * is checked along with the answers. bind resolves each service by its action and captures the
 * binder. call writes the interface token and the arguments, transacts, and leaves the reply
 * positioned at the result. Results that depend on orders or login come from
 * TibetServer.markOrdered and NetworkState. The last test instead starts the app from its launcher
 * intent to check the history seeded on first start.
 */
package com.brinevik.tibet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.Parcel;

import com.brinevik.pluginInterface.AnimationContentEntity;
import com.brinevik.pluginInterface.ContentEntity;
import com.brinevik.pluginInterface.ResultEntity;
import com.brinevik.tibet.service.AidlAnimationService;
import com.brinevik.tibet.service.AidlCartoonService;
import com.brinevik.tibet.service.AidlDRMService;
import com.melvenia.android.controller.InitActivity;
import com.melvenia.android.controller.MainActivity;
import com.melvenia.android.controller.setting.NewerGuideActivity;
import com.melvenia.android.model.bean.table.CommandInfoTableDto;
import com.melvenia.android.model.bean.table.HistoryOpusInfoTableDto;
import com.melvenia.android.model.service.CommandQueueDb;
import com.melvenia.android.model.service.HistoryModel;
import com.melvenia.api.enums.LoginState;
import com.melvenia.business.recommend.OperationLogBuffer;
import com.melvenia.common.state.NetworkState;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.TibetServer;

/**
 * The services the player plugins bind (animation, cartoon, DRM), called through their binders as a plugin's
 * proxy does, and the default recommendations the first start seeds.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginServicesTest {
    /**
     * These interface tokens come first in every request, and a binder stub checks them against
     * its own descriptor.
     */
    private static final String ANIMATION = "com.brinevik.pluginInterface.IAidlAnimation";
    private static final String CARTOON = "com.brinevik.pluginInterface.IAidlCartoon";
    private static final String DRM = "com.brinevik.pluginInterface.IAidlDRM";

    @Test
    public void animationPluginGetsOpusListAndContentThatStaysUnpaidUntilOrdered() throws Exception {
        AppRun.startServer();
        IBinder binder = bind(AidlAnimationService.class);

        Parcel reply = call(binder, 14, ANIMATION, 4); // getOpusList(channel 4)
        assertEquals("a page of three works", 3, reply.readInt());
        assertEquals(1, reply.readInt());
        assertTrue(reply.readString().startsWith("10")); // opus id
        assertTrue(reply.readString().length() > 0); // opus name

        reply = call(binder, 3, ANIMATION, 4, "1037", "50164", 1, 1); // getContent(.., online)
        AnimationContentEntity unpaid = AnimationContentEntity.CREATOR.createFromParcel(reply);
        assertEquals("the order query answered", 1, unpaid.getContentType());
        assertEquals("an unpaid content is not playable", 0, unpaid.getSourceType());
        assertEquals("50164", unpaid.getContentId());

        TibetServer.markOrdered("50164");
        reply = call(binder, 3, ANIMATION, 4, "1037", "50164", 1, 1);
        AnimationContentEntity paid = AnimationContentEntity.CREATOR.createFromParcel(reply);
        assertEquals(1, paid.getSourceType());
        assertEquals("Track 2", paid.getContentName());
        // For a paid content the cover URL field carries the content's address on the server.
        assertTrue(paid.getCoverUrl().endsWith("content/50164"));
        assertEquals("50165", paid.getSubtitle()); // the next content

        reply = call(binder, 17, ANIMATION, 4, "1037", "50164", 1); // getNextContent
        assertEquals("online", 1, reply.readInt());
        assertEquals(4, reply.readInt());
        assertEquals("1037", reply.readString());
        assertEquals("50165", reply.readString());
        // The trailing null stops call from reading a presence flag, so the reply's first int is
        // read here directly. It is 0 for the last content.
        Parcel last = call(binder, 17, ANIMATION, 4, "1037", "50165", 1, null);
        assertEquals("no next content after the last, none downloaded", 0, last.readInt());
    }

    @Test
    public void cartoonPluginGetsNoContentWhileLoggedOut() throws Exception {
        AppRun.startServer();
        TibetServer.markOrdered("50104");
        IBinder binder = bind(AidlCartoonService.class);

        NetworkState.setLoginState(LoginState.None);
        Parcel reply = call(binder, 12, CARTOON, 13, "1024", "50104", 1, 1); // getContent(.., online)
        ContentEntity loggedOut = ContentEntity.CREATOR.createFromParcel(reply);
        assertEquals(0, loggedOut.getSourceType());
        assertEquals("no order query is made", "", loggedOut.getContentName());

        NetworkState.setLoginState(LoginState.Login);
        try {
            reply = call(binder, 12, CARTOON, 13, "1024", "50104", 1, 1);
            ContentEntity loggedIn = ContentEntity.CREATOR.createFromParcel(reply);
            assertEquals(1, loggedIn.getSourceType());
            assertEquals("Part 2", loggedIn.getContentName());
        } finally {
            // The login state is reset in finally so that later tests start logged out even if an
            // assert fails.
            NetworkState.setLoginState(LoginState.None);
        }
    }

    @Test
    public void cartoonPluginReportsAPlayAndGetsTheServersResult() throws Exception {
        AppRun.startServer();
        final Context app = RuntimeEnvironment.getApplication();
        IBinder binder = bind(AidlCartoonService.class);

        // applyOption(.., content 50104, .., online, no plugin channel, ..): answered at once, reported on the pool
        Parcel reply = call(binder, 4, CARTOON, 13, "1024", "Part 2", 50104, 0, 1, 0, 0, null);
        assertEquals(1, reply.readInt());
        // Each poll flushes the buffered operation log first, then scans the queued commands for
        // the entry built from work 1024 and content 50104.
        assertTrue("the online play is in the quality log", AppRun.until(() -> {
            OperationLogBuffer.flushAll(app);
            for (CommandInfoTableDto row : new CommandQueueDb(app).listCommands()) {
                if (row.getParams().contains("|onlineplay|1|1024#50104")) {
                    return true;
                }
            }
            return false;
        }));

        reply = call(binder, 11, CARTOON, 13, "1024", "50104", 0); // getResult
        assertEquals("the server took it", 0, ResultEntity.CREATOR.createFromParcel(reply).getCode());
        reply = call(binder, 11, CARTOON, 13, "9999", "50104", 0); // no such work
        ResultEntity refused = ResultEntity.CREATOR.createFromParcel(reply);
        assertEquals(1, refused.getCode());
        assertEquals("Nothing to publish.", refused.getMsg());
    }

    @Test
    public void drmGatewayAnswersRefusalWithErrorXmlAndMalformedRequestWithNothing() throws Exception {
        IBinder binder = bind(AidlDRMService.class);

        Parcel reply = call(binder, 1, DRM, 1, "book-1", "chapter-1", 0); // pluginLaunch
        String refused = reply.readString();
        assertTrue(refused, refused.contains("<operation>PluginLaunch</operation>"));
        assertTrue(refused, refused.contains("<errorCode>E0199H</errorCode>"));

        reply = call(binder, 4, DRM, 1, "payment-1", "user-1", "chapter-1"); // purchaseConfirmation
        // A purchase confirmation is refused with its own error code, E0299H, distinct from the
        // launch refusal's E0199H.
        assertTrue("no purchase is confirmed", reply.readString().contains("<errorCode>E0299H</errorCode>"));

        reply = call(binder, 1, DRM, 1, "book-1", "", 0); // no chapter
        assertEquals("", reply.readString());
        reply = call(binder, 1, DRM, 1000, "book-1", "chapter-1", 0); // platform out of range
        assertEquals("", reply.readString());
    }

    @Test
    public void firstStartSeedsDefaultRecommendationsAndTheNextStartDoesNot() throws Exception {
        AppRun.startServer();
        Context context = RuntimeEnvironment.getApplication();
        HistoryModel history = new HistoryModel(context);
        history.isHistoryEmpty(); // removes the recommended rows (the app's database outlives a test)
        assertNull(history.getHistoryRecord(2, "438"));

        startFromLauncher();
        assertTrue("first start opens the guide", AppRun.followNextStart() instanceof NewerGuideActivity);
        HistoryOpusInfoTableDto seeded = history.getHistoryRecord(2, "438");
        assertNotNull("a recommended comic is in the history", seeded);
        assertEquals(1, seeded.isRecommend);
        assertNotNull(history.getHistoryRecord(4, "594"));
        assertNotNull(history.getHistoryRecord(7, "145"));
        assertNotNull(history.getHistoryRecord(5, "892"));
        history.isHistoryEmpty(); // removes the recommended rows
        startFromLauncher();
        assertTrue(AppRun.followNextStart() instanceof MainActivity);
        assertNull("the same version seeds nothing again", history.getHistoryRecord(2, "438"));
    }

    private static void startFromLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        // The app is started the way the launcher does it, through the package's launch intent,
        // with InitActivity as the activity it resolves to.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = AppRun.launch(InitActivity.class, launcher);
        assertNotNull(splash);
        // The fixed wait gives InitActivity time to move on to its next screen before
        // followNextStart is called.
        AppRun.waitFor(Duration.ofSeconds(3));
    }

    /** Binds the service as a plugin does: by its action, through the manifest's exported declaration. */
    @SuppressWarnings("unchecked")
    private static IBinder bind(Class<? extends Service> type) {
        // The intent's action is the service's class name and its package is the app's, so
        // resolveService checks the manifest declaration exactly as a plugin's lookup would.
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(type.getName()).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
        assertNotNull("declared with its action", info);
        assertEquals(type.getName(), info.serviceInfo.name);
        assertTrue(info.serviceInfo.exported);
        // The service is created directly and its onBind binder is registered with the shadow
        // application for this intent, so bindService hands that same binder to the connection.
        Service service = Robolectric.buildService((Class<Service>) type, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app.getPackageName(), type.getName()), service.onBind(intent));
        final IBinder[] bound = new IBinder[1];
        app.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder b) {
                bound[0] = b;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        // The connection callback is delivered asynchronously, so a short wait comes before the
        // binder is read.
        AppRun.settle(20);
        assertNotNull(bound[0]);
        return bound[0];
    }

    /**
     * One call as the plugin's proxy makes it: the interface token, the arguments in order, the transaction; the
     * reply is left after the no-exception marker and, for an object result, its presence flag.
     */
    private static Parcel call(IBinder binder, int code, String descriptor, Object... args) throws Exception {
        // Only null, Integer and String arguments are supported. Any other type fails the String
        // cast.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        for (Object arg : args) {
            // A null writes nothing. It only signals, as the last argument, that the caller reads
            // the presence flag itself.
            if (arg == null) {
                continue; // the caller reads the presence flag itself
            } else if (arg instanceof Integer) {
                data.writeInt((Integer) arg);
            } else {
                data.writeString((String) arg);
            }
        }
        assertTrue(binder.transact(code, data, reply, 0));
        data.recycle();
        // The reply is rewound, and readException throws if the service wrote an exception instead
        // of a result.
        reply.setDataPosition(0);
        reply.readException();
        // DRM replies are plain strings and transaction 14 answers with a list, so neither has a
        // presence flag. For the others the flag must be 1, unless the last argument is null. This
        // check reads the last argument, so such calls need at least one.
        if (!DRM.equals(descriptor) && code != 14 && args[args.length - 1] != null) {
            assertEquals("an object follows", 1, reply.readInt());
        }
        return reply;
    }
}
