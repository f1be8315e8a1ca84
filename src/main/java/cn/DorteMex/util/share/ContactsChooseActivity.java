/*
 * Lets the user pick phone contacts and invite them by SMS with the share URL passed in the
 * intent. Once the contacts permission is held, init builds the views, loads and sorts every
 * contact phone number, and shows the full list with an alphabet index bar. Typing in the search
 * box swaps the adapter to a filtered list and hides the bar, while the adapter's selection count
 * drives the send button. Sending opens the SMS app addressed to the selected numbers; with no
 * contacts at all the screen hands off to an empty SMS draft and closes.
 */
package cn.DorteMex.util.share;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import cn.dortemex.activityrouter.annotation.Router;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 邀请好友-按通讯录搜索页面
 */
@Router("/addressbook/contacts")
public class ContactsChooseActivity extends BaseActivity {
    /**
     * Request code that ties the permission result back to this screen's contacts request.
     */
    private int CONTACTS_PERMISSION_REQ = 1000;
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
    private List<ContactInfo> mContactsList;//通讯录
    private List<String> mLetterList;//字母列表
    private ContactsChooseAdapter mContactsAdapter;
    private String mShareUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_choose);
        setStatusBar(ContextCompat.getColor(this, R.color.white));
        StatusBarUtil.applyStatusBarStyle(this);
        ButterKnife.bind(this);
        // Without the permission, init is deferred: it runs from the grant callback instead of
        // here.
        if (PermissionsUtil.lacksPermission(getApplicationContext(), Manifest.permission.READ_CONTACTS)) {
            String[] permissions = new String[]{Manifest.permission.READ_CONTACTS};
            ActivityCompat.requestPermissions(this, permissions, CONTACTS_PERMISSION_REQ);
            return;
        }
        init();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] permissionResults) {
        super.onRequestPermissionsResult(requestCode, permissions, permissionResults);
        // A grant for the contacts request code runs init; a denial finishes the screen whatever
        // the request code.
        TuhuPermission.onRequestPermissionsResult(requestCode, permissions, permissionResults, new TuhuPermissionResultListerner() {
            @Override
            public void permissionGranted(int requestCode) {
                if (CONTACTS_PERMISSION_REQ == requestCode) {
                    init();
                }
            }

            @Override
            public void permissionDenied(int requestCode) {
                finish();
            }
        });
    }

    private void init() {
        initView();
        getContactsList();
        showContactsList(true);
    }

    private void initView() {
        // A missing extra becomes an empty string, so the SMS body is never null.
        mShareUrl = getIntent().getStringExtra("shareUrl");
        mShareUrl = mShareUrl == null ? "" : mShareUrl;
        mBtnSend.setEnabled(false);
        mBtnSend.setText("短信邀请");
        mContactsAdapter = new ContactsChooseAdapter(this);
        // The adapter reports the number of selected entries; with 3 the button reads 短信邀请(3) and
        // is enabled, with 0 it returns to the plain label and is disabled.
        mContactsAdapter.setGetSendNumListener(sendNum -> {
            if (sendNum > 0) {
                mBtnSend.setText("短信邀请" + "(" + sendNum + ")");
                mBtnSend.setEnabled(true);
            } else {
                mBtnSend.setEnabled(false);
                mBtnSend.setText("短信邀请");
            }
        });
        mLvContacts.setAdapter(mContactsAdapter);
        //快速滑动监听
        mLetterIndexBar.onLetterChangedListener = (index, letter) -> {
            // Scans the adapter from the top and jumps to the first entry whose letter matches;
            // because the full list is sorted, that is the start of the letter's section. A letter
            // with no entry leaves the position unchanged.
            for (int i = 0; i < mContactsAdapter.getCount(); i++) {
                if (TextUtils.equals(((ContactInfo) mContactsAdapter.getItem(i)).letter, letter)) {
                    mLvContacts.setSelection(i);
                    return;
                }
            }
        };

        // The cursor stays hidden until the field is clicked.
        mEtSearch.clearFocus();
        mEtSearch.setCursorVisible(false);
        mEtSearch.setOnClickListener((view) -> {
            mEtSearch.setCursorVisible(true);
        });
        //设置搜索，监听输入事件
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than the changed span, so each keystroke re-filters
                // from the complete list.
                String citySearch = mEtSearch.getText().toString();
                mBtnDelete.setVisibility(TextUtils.isEmpty(citySearch) ? View.GONE : View.VISIBLE);//搜索删除按钮
                showSearchList(citySearch);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * 显示搜索列表
     *
     * @param searchKey 搜索关键字
     */
    private void showSearchList(String searchKey) {
        // Nothing to filter before contacts are loaded or when there are none.
        if (null == mContactsList || mContactsList.isEmpty()) return;
        if (searchKey == null) {
            searchKey = "";
        } else {
            searchKey = searchKey.trim();
        }
        // A blank or whitespace-only key restores the full list; passing false keeps the letters
        // already set on the index bar.
        if (TextUtils.isEmpty(searchKey)) {
            showContactsList(false);
            return;
        }

        List<ContactInfo> mContactsSearchList = new ArrayList<>();
        for (ContactInfo contactInfo : mContactsList) {
            // Case-sensitive substring match on name, phone or pinyin; for example 138 matches any
            // number containing 138.
            if (contactInfo.name.contains(searchKey) || contactInfo.phone.contains(searchKey) || contactInfo.pinyin.contains(searchKey)) {//模糊查询
                mContactsSearchList.add(contactInfo);
            }
        }
        // No match shows the full list again rather than an empty one.
        if (mContactsSearchList.isEmpty()) {
            showContactsList(false);
            return;
        }
        // Search mode switches the adapter style and hides the index bar while the filtered list
        // is shown.
        mContactsAdapter.setIsSearchStyle(true);
        mContactsAdapter.setData(mContactsSearchList);
        mLetterIndexBar.setVisibility(View.GONE);//隐藏字母索引条
    }

    /**
     * 获得联系人列表
     */
    private void getContactsList() {
        // 联系人 ID key
        final String PHONES_CONTACT_ID = ContactsContract.CommonDataKinds.Phone.CONTACT_ID;
        // 联系人姓名
        final String PHONES_DISPLAY_NAME = ContactsContract.Contacts.DISPLAY_NAME;
        final String PHONES_NUMBER = ContactsContract.CommonDataKinds.Phone.NUMBER;
        mContactsList = new ArrayList<>();
        mLetterList = new ArrayList<>();
        // The first query lists every contact's id and display name; a second query per contact
        // fetches its phone numbers.
        Uri uri = ContactsContract.Contacts.CONTENT_URI;
        String[] projection = new String[]{ContactsContract.Contacts._ID, PHONES_DISPLAY_NAME};
        Cursor raw = getContentResolver().query(uri, projection, null, null, null);
        if (null != raw && raw.moveToFirst()) {
            do {
                Long contactID = raw.getLong(0);
                String name = raw.getString(1);
                // In a do-while, continue jumps to the loop condition, so a nameless contact is
                // skipped and the cursor still advances.
                if (TextUtils.isEmpty(name)) continue;
                // Phone rows are filtered by the contact id placed straight into the selection
                // string.
                Cursor phone = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{PHONES_NUMBER}, PHONES_CONTACT_ID + "=" + contactID, null, null);
                if (null != phone && phone.moveToFirst()) {
                    do {
                        String phoneNumber = phone.getString(0);
                        if (TextUtils.isEmpty(phoneNumber)) continue;
                        // Each non-empty number becomes its own entry, so a contact with two
                        // numbers appears twice with the same name.
                        ContactInfo contactInfo = new ContactInfo(name, phoneNumber);
                        mContactsList.add(contactInfo);
                        // Each index letter is recorded once, in first-seen order until the sort
                        // below.
                        if (!mLetterList.contains(contactInfo.letter)) {
                            mLetterList.add(contactInfo.letter);//获取首字母列表
                        }
                    } while (phone.moveToNext());
                }
                if (null != phone) {
                    phone.close();
                }
            } while (raw.moveToNext());
        }
        if (null != raw)
            raw.close();
        //按拼音排序
        Collections.sort(mContactsList);//重写compare方法
        Collections.sort(mLetterList);//字母列表
    }

    /**
     * 显示联系人列表
     */
    private void showContactsList(boolean isInitList) {
        if (null == mContactsList || mContactsList.isEmpty()) {
            // On first load with no contacts, the screen opens an SMS draft with the share URL and
            // no recipient, then finishes; a later call with an empty list does nothing.
            if (isInitList) {
                Uri uri = Uri.parse("smsto:");
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                intent.putExtra("sms_body", mShareUrl);
                startActivity(intent);
                finish();
            }
            return;
        }
        mContactsAdapter.setIsSearchStyle(false);
        mContactsAdapter.setData(mContactsList);
        mLetterIndexBar.setVisibility(View.VISIBLE);
        // Letters are set only on first load, as the letter list does not change afterward.
        if (isInitList) {
            mLetterIndexBar.setLetters(mLetterList);//设置索引字母条
        }

    }

    @OnClick({R.id.btn_delete_container, R.id.btn_send, R.id.tv_page_back})
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        switch (view.getId()) {
            case R.id.btn_delete_container:
                mEtSearch.setText("");
                break;
            case R.id.btn_send:
                // smsto: followed by the semicolon-separated numbers from getSendList addresses
                // the draft, and the body is the share URL.
                Uri uri = Uri.parse("smsto:" + getSendList());
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                intent.putExtra("sms_body", mShareUrl);
                startActivity(intent);
                break;
            case R.id.tv_page_back:
                onBackPressed();
                break;
        }
    }

    /**
     * 拼接已选择联系人的手机号，以“;”分隔
     *
     * @return 发送的手机号
     */
    private String getSendList() {
        StringBuilder stringBuilder = new StringBuilder();
        for (ContactInfo contactInfo : mContactsList) {
            if (contactInfo.selected) {
                stringBuilder.append(";").append(contactInfo.phone);//已选择
            }
        }
        // Every selected number is prefixed with ;, so only the first one is dropped: selected 111
        // and 222 give ;111;222 and then 111;222. With none selected the result is empty.
        String sendPhoneNum = stringBuilder.toString();
        //去掉开头多余的“;”
        return sendPhoneNum.contains(";") ? sendPhoneNum.replaceFirst(";", "") : sendPhoneNum;
    }

}
