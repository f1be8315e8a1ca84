package cn.DorteMex.Activity.MessageManage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

/**
 * 消息详情 (route /messageCenter/messages): the messages of one category, shown by a
 * MessageDetailFragment in the page's pager (a single page, so no tab name). The category comes
 * as "ConfigId" (message list) or "configType" (message box module). Leaving the page asks the list for a reload ("refresh"),
 * since viewing the messages marks them read.
 */
public class MessageDetailActivity extends BaseRxActivity {

    private static final String KEY_CONFIG_ID = "ConfigId";
    private static final String KEY_CONFIG_TYPE = "configType";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        setNeedHead(false);

        String configId = getIntent().getStringExtra(KEY_CONFIG_ID);
        if (TextUtils.isEmpty(configId)) {
            configId = getIntent().getStringExtra(KEY_CONFIG_TYPE);
        }
        final MessageDetailFragment fragment = MessageDetailFragment.newInstance(configId, null, 0);

        IconFontTextView back = findViewById(R.id.tv_activity_message_detail_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ViewPager pager = findViewById(R.id.vp);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragment;
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra("refresh", true);
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }
}
