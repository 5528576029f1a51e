/*
 * Puts a fake address book in place of the device's contacts, logs in and opens a colour comic's
 * detail. The contact picker is then launched by hand from the intent the comic asked to start,
 * two people are picked, and the picker's result is fed back to the comic through the shadow. The
 * test then previews the card and sends it, and checks the messages the local server recorded for
 * each number.
 */
package com.brinevik.tibet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ListView;

import com.melvenia.android.controller.coloredcomic.ColoredComicDetailActivity;
import com.melvenia.android.controller.coloredcomic.ColoredComicDetailContactActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.TibetServer;

/** A colour comic sent to contacts picked from the device's address book. */
@RunWith(RobolectricTestRunner.class)
public class ColouredComicTest {

    /** The device's address book: three people with one number each. */
    public static class Contacts extends ContentProvider {
        /**
         * Each row holds the contact id, the phone type, the number, the display name and a value
         * for any other column. Dawa's number contains spaces, yet the server is later expected to
         * get it as 13900000001.
         */
        static final Object[][] PEOPLE = { { 1L, 2, "139 0000 0001", "Dawa", 0L }, { 2L, 2, "13900000002", "Lhamo", 0L },
                { 3L, 2, "13900000003", "Pema", 0L } };

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor has exactly the columns that were asked for, in the order they were
            // asked.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] p : PEOPLE) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    String c = projection[i];
                    // Each requested column is filled by name: a contact id or _id gets p[0],
                    // HAS_PHONE_NUMBER is always 1, and any other column gets p[4].
                    row[i] = c.equals(ContactsContract.CommonDataKinds.Phone.CONTACT_ID) || c.equals(ContactsContract.Contacts._ID) ? p[0]
                            : c.equals(ContactsContract.CommonDataKinds.Phone.TYPE) ? p[1]
                            : c.equals(ContactsContract.CommonDataKinds.Phone.NUMBER) ? p[2]
                            : c.equals(ContactsContract.Contacts.DISPLAY_NAME) ? p[3]
                            : c.equals(ContactsContract.Contacts.HAS_PHONE_NUMBER) ? 1 : p[4];
                }
                // With no selection every person is returned. Otherwise a person is kept only when
                // the selection ends in a space and their id; for example "_id = 3" returns only
                // Pema.
                if (selection == null || selection.endsWith(" " + p[0])) {
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Nothing is written or described; only query matters to the app here.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void colouredComicSentToTwoPickedContacts() throws Exception {
        AppRun.startServer();
        // Registers the fake provider under the contacts authority so that the app's contact
        // queries reach it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        AccountTest.logIn("13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColoredComicDetailActivity.class);
        intent.putExtra("opusId", "1005");
        ColoredComicDetailActivity comic = AppRun.launch(ColoredComicDetailActivity.class, intent);
        // until polls the condition while the app loads the comic's text from the server.
        assertTrue(AppRun.until(() -> AppRun.visibleTexts(comic).contains(
                "Medicine Buddha Thangka: a festival work of the TIBET_TK column by Yangchen Lhamo.")));

        comic.findViewById(R.id.ivAddContact).performClick();
        AppRun.settle(200);
        // The click only requests a start; the intent is taken from the shadow so that the picker
        // can be launched with it.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ColoredComicDetailContactActivity.class.getName(), pick.getComponent().getClassName());
        ColoredComicDetailContactActivity contacts = AppRun.launch(ColoredComicDetailContactActivity.class, pick);
        AppRun.until(() -> AppRun.visibleTexts(contacts).contains("Pema"));
        ListView list = (ListView) contacts.findViewById(R.id.lvContacts);
        // Rows 0 and 2 are Dawa and Pema; Lhamo, in row 1, is left out.
        list.getChildAt(0).performClick();
        list.getChildAt(2).performClick();
        contacts.findViewById(R.id.btnSure).performClick();
        assertTrue(contacts.isFinishing());
        // The picker's result code and intent are delivered to the comic by hand, as the reply to
        // the pick intent.
        shadowOf(comic).receiveResult(pick, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        AppRun.settle(200);
        // The picked names are shown joined, with a comma after each one.
        assertTrue(AppRun.visibleTexts(comic).contains("Dawa,Pema,"));
        ((EditText) comic.findViewById(R.id.edMessage)).setText("Tashi delek");
        android.webkit.WebView web = (android.webkit.WebView) comic.findViewById(R.id.webview);
        // The last HTML is kept so that the check below waits for a new load. It compares
        // references, so any new load ends the wait.
        String before = shadowOf(web).getLastLoadDataWithBaseURL().data;
        comic.findViewById(R.id.btnPreLook).performClick();
        assertTrue("the preview is loaded", AppRun.until(() -> shadowOf(web).getLastLoadDataWithBaseURL().data != before));
        assertTrue("the preview picture is shown", shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<img src='http"));
        comic.findViewById(R.id.btnSend).performClick();
        // The wait is for the second picked number, then both picked numbers are checked. The
        // unpicked number must have received nothing.
        AppRun.until(() -> TibetServer.lastSms("13900000003") != null);
        assertEquals("Medicine Buddha Thangka: Tashi delek", TibetServer.lastSms("13900000001"));
        assertEquals("Medicine Buddha Thangka: Tashi delek", TibetServer.lastSms("13900000003"));
        assertEquals(null, TibetServer.lastSms("13900000002"));
    }
}
