/*
 * Lets the user pick phone contacts and send them an SMS carrying a share URL. onCreate binds the
 * views. Once contacts permission is held or granted, init builds the adapter, reads every contact
 * number into a sorted list plus a sorted list of distinct first letters, and shows them with a
 * letter index bar. Typing in the search box filters that list, and the send button collects the
 * selected numbers and opens the SMS app. With no usable contacts, the activity hands straight
 * over to the system SMS screen and closes.
 */
package cn.DorteMex.util.share.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.search.widget.IndexBar;
import cn.DorteMex.android.R;
import cn.DorteMex.util.PermissionsUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.permission.TuhuPermission;
import cn.DorteMex.util.permission.TuhuPermissionResultListerner;
import cn.DorteMex.util.share.entity.ContactInfo;
import cn.DorteMex.util.share.widget.ContactsChooseAdapter;
import cn.dortemex.annotation.lib_router_annotation.Router;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 通讯录选择
 */
@Router("/addressbook/contacts")
public class ContactsChooseActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.btn_delete_container)
    RelativeLayout mBtnDelete;
    @BindView(R.id.lv_contacts)
    ListView mLvContacts;
    @BindView(R.id.letter_index_bar)
    IndexBar mLetterIndexBar;
    @BindView(R.id.btn_send)
    TextView mBtnSend;

    private ContactsChooseAdapter mContactsAdapter;

    private List<ContactInfo> mContactsList;
    private List<String> mLetterList;

    private String mShareUrl;

    /**
     * 通讯录权限请求 code
     */
    private int CONTACTS_PERMISSION_REQ = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contacts_choose);
        // The white status bar colour is set before applyStatusBarStyle, which then applies its style on
        // top.
        setStatusBar(ContextCompat.getColor(this, R.color.white));
        StatusBarUtil.applyStatusBarStyle(this);
        // Views must be bound before init, which touches every bound field.
        ButterKnife.bind(this);

        // 缺少通讯录权限时先申请
        if (PermissionsUtil.isPermissionDenied(getApplicationContext(), Manifest.permission.READ_CONTACTS)) {
            // Without permission, init is deferred to onRequestPermissionsResult, which runs it on
            // success and finishes the activity on failure.
            ActivityCompat.requestPermissions(this,
                    new String[] {Manifest.permission.READ_CONTACTS}, CONTACTS_PERMISSION_REQ);
        } else {
            init();
        }
    }

    /**
     * Order matters: initView creates the adapter and reads mShareUrl, getContactsList fills the
     * lists, and showContactsList(true) needs all three.
     */
    private void init() {
        initView();
        getContactsList();
        showContactsList(true);
    }

    private void initView() {

        mShareUrl = getIntent().getStringExtra("shareUrl");
        // A missing extra becomes an empty string, so the SMS body set from this field is not
        // null.
        mShareUrl = null != mShareUrl ? mShareUrl : "";

        mBtnSend.setEnabled(false);
        mBtnSend.setText("短信邀请");

        mContactsAdapter = new ContactsChooseAdapter(this);
        // The adapter reports how many contacts are selected; with 3 the button reads 短信邀请(3) and
        // is enabled, and with 0 it reverts to the plain label and is disabled.
        mContactsAdapter.setGetSendNumListener(num -> {
            if (num > 0) {
                mBtnSend.setText("短信邀请(" + num + ")");
                mBtnSend.setEnabled(true);
            } else {
                mBtnSend.setEnabled(false);
                mBtnSend.setText("短信邀请");
            }
        });
        mLvContacts.setAdapter(mContactsAdapter);

        // 侧边字母栏 滚动监听
        mLetterIndexBar.setOnLetterSelectedListener((index, letter) -> {
            // Scans from the top for the first row whose first letter matches and jumps there; a
            // letter with no row leaves the position unchanged.
            for (int i = 0; i < mContactsAdapter.getCount(); i++) {
                if (TextUtils
                        .equals(mContactsAdapter.getItem(i).getFirstLetter(), letter)) {
                    mLvContacts.setSelection(i);
                    return;
                }
            }
        });

        // 搜索框 监听
        mEtSearch.clearFocus();
        // The cursor stays hidden until the box is tapped.
        mEtSearch.setCursorVisible(false);
        mEtSearch.setOnClickListener(v -> {
            mEtSearch.setCursorVisible(true);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole current text rather than the changed range, hides the delete
                // button when the text is empty, and refilters.
                String key = mEtSearch.getText().toString();
                mBtnDelete.setVisibility(TextUtils.isEmpty(key) ? View.GONE : View.VISIBLE);
                showSearchList(key);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 获取联系人 list 和 letter list
     */
    private void getContactsList() {

        mContactsList = new ArrayList<>();
        mLetterList = new ArrayList<>();

        Uri uri = ContactsContract.Contacts.CONTENT_URI;
        String[] projection = {
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME
        };
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        // No contacts, or a failed query, leaves both lists empty, and showContactsList(true) then
        // falls back to the system SMS screen. A cursor that is not null is closed on every path.
        if (cursor == null) {
            return;
        }
        try {
        if (!cursor.moveToFirst()) {
            return;
        }

        do {
            // Columns 0 and 1 follow the projection order: _ID, then DISPLAY_NAME.
            Long contactId = cursor.getLong(0);
            String name = cursor.getString(1);

            if (TextUtils.isEmpty(name)) {
                // A continue inside the do-while still runs moveToNext, so nameless contacts are
                // just skipped.
                continue;
            }

            // One phone query runs per contact, filtered by its id; a contact with two numbers
            // yields two ContactInfo entries under the same name.
            Cursor phoneCursor = getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER},
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId,
                    null, null);

            if (phoneCursor != null && phoneCursor.moveToFirst()) {
                do {
                    String phone = phoneCursor.getString(0);
                    if (!TextUtils.isEmpty(phone)) {
                        ContactInfo info = new ContactInfo(name, phone);
                        mContactsList.add(info);
                        // mLetterList keeps each first letter once, so it holds the distinct
                        // section letters for the index bar.
                        if (!mLetterList.contains(info.getFirstLetter())) {
                            mLetterList.add(info.getFirstLetter());
                        }
                    }
                } while (phoneCursor.moveToNext());
            }
            if (phoneCursor != null) {
                phoneCursor.close();
            }
        } while (cursor.moveToNext());
        } finally {
            cursor.close();
        }

        // Sorting happens after the cursor is closed; Collections.sort needs ContactInfo to be
        // Comparable, and the letters sort as strings.
        Collections.sort(mContactsList);
        Collections.sort(mLetterList);
    }

    /**
     * 展示通讯录
     */
    private void showContactsList(boolean first) {
        // With first true, an empty list means there is nothing to choose, so the system SMS
        // composer opens with the share text and this activity finishes; with first false it just
        // returns.
        if (mContactsList == null || mContactsList.isEmpty()) {
            // 跳转到系统页面
            if (first) {
                Uri uri = Uri.parse("smsto:");
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                intent.putExtra("sms_body", mShareUrl);// 短信内容
                startActivity(intent);
                finish();
            }
            return;
        }

        mContactsAdapter.setIsSearchStyle(false);
        mContactsAdapter.setData(mContactsList);
        mLetterIndexBar.setVisibility(View.VISIBLE);
        // Letters are set only on the first display because mLetterList does not change
        // afterwards; later calls only restore the full list and show the bar.
        if (first) {
            mLetterIndexBar.setLetters(mLetterList);
        }
    }

    /**
     * 展示搜索结果
     */
    private void showSearchList(String key) {
        if (mContactsList == null || mContactsList.isEmpty()) {
            return;
        }

        // For example, input "  Li " becomes "Li", and spaces alone become empty and restore the
        // full list.
        key = null == key ? "" : key.trim();

        if (TextUtils.isEmpty(key)) {
            showContactsList(false);
            return;
        }

        List<ContactInfo> contactsList = new ArrayList<>();
        for (ContactInfo info : mContactsList) {
            // Matching is a case-sensitive substring test on name, phone or pinyin; for example,
            // key 138 keeps every contact whose number contains 138.
            if (info.getName().contains(key) || info.getPhone().contains(key) || info
                    .getPinyin().contains(key)) {
                contactsList.add(info);
            }
        }

        // No matches show the full list again rather than an empty one.
        if (contactsList.isEmpty()) {
            showContactsList(false);
        } else {
            mContactsAdapter.setIsSearchStyle(true);
            mContactsAdapter.setData(contactsList);
            mLetterIndexBar.setVisibility(View.GONE);
        }
    }

    @OnClick({
            R.id.btn_delete_container,
            R.id.btn_send,
            R.id.tv_page_back})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_delete_container:
                // Clearing the text fires onTextChanged, which hides this button and restores the
                // full list.
                mEtSearch.setText("");
                break;
            case R.id.btn_send:
                // 已选择的联系人电话号码,分号隔开
                String phone = getSendList();
                // The numbers go into the smsto URI and the share URL into sms_body; this activity
                // stays open.
                Uri uri = Uri.parse("smsto:" + phone);
                Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                it.putExtra("sms_body", mShareUrl);// 短信内容
                startActivity(it);
                break;
            case R.id.tv_page_back:
                onBackPressed();
                break;
            default:
                break;
        }
        // The analytics helper records the click after handling, for every view id.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 获取选中联系人的电话号码,分号隔开
     */
    private String getSendList() {
        StringBuilder stringBuilder = new StringBuilder();
        // Reads selection flags from the full list; filtered lists hold the same ContactInfo
        // objects, so choices made during a search still count.
        for (ContactInfo info : mContactsList) {
            if (info.isSelected()) {
                stringBuilder.append(";");
                stringBuilder.append(info.getPhone());
            }
        }
        String phones = stringBuilder.toString();
        // Every number is preceded by a separator, so dropping the first one turns ";111;222" into
        // "111;222"; with nothing selected the result is empty.
        if (phones.contains(";")) {
            phones = phones.replaceFirst(";", "");
        }
        return phones;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        TuhuPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults,
                new TuhuPermissionResultListerner() {
                    @Override
                    public void onSuccess(int code) {
                        // Only this activity's contacts request code triggers init.
                        if (CONTACTS_PERMISSION_REQ == code) {
                            init();
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        // Any failed request closes the activity, whatever its code.
                        finish();
                    }
                });
    }
}
