package cn.DorteMex.util.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.router3.Router2;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.start.Backend;
import cn.DorteMex.util.share.activity.ContactsChooseActivity;

/**
 * Share by SMS: the contacts chooser lists the contacts the device's contacts provider holds (one
 * row a number, by name), a chosen contact goes to the SMS page with the share link; a search that
 * finds nobody keeps the whole list, as the page does.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsChooserTest {

    @Test
    public void theChooserListsTheDevicesContactsAndSendsTheLinkToTheChosenOne() {
        ContactsChooseActivity page = openChooser();
        ListView list = page.findViewById(R.id.lv_contacts);
        assertEquals(List.of("Alice 13800000001", "Bob 13800000002", "Bob 13800000003"), rows(list));

        TextView send = page.findViewById(R.id.btn_send);
        assertFalse(send.isEnabled());
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_check).performClick();
        assertEquals("短信邀请(1)", send.getText().toString());
        send.performClick();
        // (the bound button's click guard opens again on the next main-thread turn)
        ShadowLooper.idleMainLooper();
        Intent sms = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13800000001", sms.getData().toString());
        assertEquals("https://share.example/spring", sms.getStringExtra("sms_body"));
    }

    @Test
    public void aSearchThatFindsNobodyKeepsTheWholeList() {
        ContactsChooseActivity page = openChooser();
        ListView list = page.findViewById(R.id.lv_contacts);
        EditText search = page.findViewById(R.id.et_search);
        search.setText("Bob");
        assertEquals(List.of("Bob 13800000002", "Bob 13800000003"), rows(list));
        search.setText("Carol");
        assertEquals(List.of("Alice 13800000001", "Bob 13800000002", "Bob 13800000003"), rows(list));
    }

    private static ContactsChooseActivity openChooser() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        Router2.fromUrl("tuhu:///addressbook/contacts?shareUrl=" + Uri.encode("https://share.example/spring")).navigate(tabs);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent intent = shadowOf(tabs).getNextStartedActivity();
        assertEquals(ContactsChooseActivity.class.getName(), intent.getComponent().getClassName());
        ContactsChooseActivity page = Robolectric.buildActivity(ContactsChooseActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(page.isFinishing());
        return page;
    }

    /** The name and number of each row of the list. */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            android.view.View row = adapter.getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.tv_contact_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_contact_phone)).getText());
        }
        return rows;
    }

    /** The device's contacts: two people, one with two numbers, and one without a name. */
    public static class Contacts extends ContentProvider {

        private static final Object[][] PEOPLE = {{1L, "Bob"}, {2L, "Alice"}, {3L, ""}};
        private static final Object[][] PHONES = {{1L, "13800000002"}, {1L, "13800000003"}, {2L, "13800000001"}, {3L, "13800000009"}};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                for (Object[] person : PEOPLE) {
                    cursor.addRow(person);
                }
            } else if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
                for (Object[] phone : PHONES) {
                    if ((ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + phone[0]).equals(selection)) {
                        cursor.addRow(new Object[] {phone[1]});
                    }
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
