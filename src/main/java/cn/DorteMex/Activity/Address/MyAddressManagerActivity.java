/*
 * Hosts the address-management screen. onCreate sets the layout, the status bar colour and light
 * mode, records a screen view, wires the title bar, then builds a ViewPager holding a single
 * MyAddressManagerFragment. Every result returned to the activity is passed on to each fragment in
 * the pager list, so the fragment also sees results delivered to the activity.
 */
package cn.DorteMex.Activity.Address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.Adapter.FragmentListAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.util.StatusBarUtil;
import cn.dortemex.kf.R;

import java.util.ArrayList;

import app.misc.util.AnalyticsTracker;

public class MyAddressManagerActivity extends BaseActivity {
    /**
     * Holds the pager's pages; onActivityResult forwards nothing while this is still null, before
     * InitViewPager has run.
     */
    private ArrayList<Fragment> fragmentList;
    private ViewPager mPager;

    /**
     * 初始化
     */
    private void initCreate(int layoutId) {
        setContentView(layoutId);
        setStatusBar(getResources().getColor(R.color.white));

        StatusBarUtil.setStatusBarLightMode(this);
    }

    /**
     * 初始化顶部
     */
    private void initHead() {
        TextView text_top_center = findViewById(R.id.text_top_center);
        text_top_center.setText("管理收货地址");
        ImageView btn_top_left = findViewById(R.id.btn_top_left);
        btn_top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initPV() {
        AnalyticsTracker.trackScreen("/placeOrder/addressList");
    }

    /**
     * 初始化listFragment
     */
    public void InitViewPager() {
        mPager = (ViewPager) findViewById(R.id.viewpager);
        // A single page is added, so setCurrentItem(0) shows that fragment.
        fragmentList = new ArrayList<Fragment>(0);
        MyAddressManagerFragment fragment = MyAddressManagerFragment
                .newInstance();
        fragmentList.add(fragment);
        FragmentListAdapter fragmentAda = new FragmentListAdapter(
                getSupportFragmentManager(), fragmentList);
        mPager.setAdapter(fragmentAda);
        mPager.setCurrentItem(0);
        initHead();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result the activity receives is forwarded, so the fragment's reload on result code
        // 100 also runs for results delivered to the activity rather than straight to the
        // fragment.
        if (fragmentList != null && fragmentList.size() > 0) {
            for (int i = 0; i < fragmentList.size(); i++) {
                Fragment fragment = fragmentList.get(i);
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, since initHead and InitViewPager look up views by id.
        initCreate(cn.DorteMex.android.R.layout.activity_myaddres);
        initPV();
        initHead();
        InitViewPager();
    }
}
