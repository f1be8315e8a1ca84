/*
 * Shows a two-page view of what a user follows: a list of followed users and a list of followed
 * topics, both built for the "userId" intent extra. onCreate reads that extra, sets the layout and
 * a white light status bar, then calls initView to find the views and initData to pick the title,
 * build both fragments, the pager adapter and the tab strip. The tab strip is bound to the pager
 * only after both are set up. The on-screen back button and the hardware back key both go through
 * closePage, which either opens the community page or finishes, depending on the intent extras.
 */
package cn.DorteMex.Activity.forum.PersonalPage;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Coupon.FragmentAdapter;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.forum.model.BBSAttentionCarListTabEntity;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.android.R;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.view.NoScrollViewPager;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignTabLayout;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.util.DisplayUtil;
import cn.dortemex.util.Util;

import java.util.ArrayList;

/**
 * 论坛关注
 */
@Router(intParams = "backToCircleTab", value = "/bbs/userFollowing")
public class BBSAttentionCarListActivity extends BaseRxActivity implements View.OnClickListener {

    /**
     * Both pages are kept as fields; the pager order (users first, topics second) must match the
     * tab order built in initData.
     */
    private BBSAttentionUserListFragment attentionUserListFragment;
    private BBSAttentionSubjectListFragment attentionSubjectListFragment;
    private FragmentPagerAdapter pagerAdapter;
    private THDesignTabLayout tabLayout;
    private NoScrollViewPager viewpager;
    /**
     * Taken from the "userId" intent extra; getStringExtra gives null when the extra is absent,
     * and the value is passed unchanged to both fragments.
     */
    private String userId;
    private TextView title;
    private IconFontTextView txt_back;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initData because the title choice and both fragments depend on it.
        userId = getIntent().getStringExtra("userId");
        setContentView(R.layout.activity_attention_car_list);
        setStatusBar(getResources().getColor(R.color.white));
        StatusBarUtil.setStatusBarLightMode(this);

        // initView must run first, because initData writes to title and binds viewpager and
        // tabLayout, which are found there.
        initView();
        initData();
    }

    private void initView() {
        tabLayout = findViewById(R.id.ll_tab_group);
        txt_back = (IconFontTextView) findViewById(R.id.txt_back);
        title = (TextView) findViewById(R.id.title);
        viewpager = findViewById(R.id.viewpager);
        txt_back.setOnClickListener(this);
    }

    private void initData() {

        //1判断是否是自己的
        boolean isMyself = MyCenterUtil.isCurrentUser(userId);
        // MyCenterUtil.isCurrentUser decides between the "my follows" and the "TA's follows"
        // title.
        if (isMyself) {
            title.setText("我的关注");
        } else {
            title.setText("TA的关注");
        }
        //2构建页面
        attentionSubjectListFragment = BBSAttentionSubjectListFragment.newInstance(userId);
        attentionUserListFragment = BBSAttentionUserListFragment.newInstance(userId);
        // Index 0 is the user list and index 1 the topic list, matching the two tab entities added
        // below; reordering one list without the other would mislabel the pages.
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(attentionUserListFragment); //车友
        list.add(attentionSubjectListFragment); //话题


        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), list);
        viewpager.setAdapter(pagerAdapter);
        viewpager.setScanScroll(false);
        // With two pages this limit is 1, so the page that is off screen stays alive and neither
        // list is rebuilt when the user switches tabs.
        viewpager.setOffscreenPageLimit(list.size() - 1);


        ArrayList<THDesignTabLayout.TabEntity> tabEntitys = new ArrayList<>();

        tabEntitys.add(new BBSAttentionCarListTabEntity("车友"));
        tabEntitys.add(new BBSAttentionCarListTabEntity("话题"));
        // Both sizes are given in dp and converted to pixels, e.g. 24dp and 4dp become 72px and
        // 12px at density 3.
        tabLayout.setIndicatorSize(DisplayUtil.dpToPx(this,24),DisplayUtil.dpToPx(this,4));
        tabLayout.setTabList(tabEntitys, 0);
        // All three callbacks are empty, so selecting a tab does no extra work here.
        tabLayout.addOnTabSelectedListener(new THDesignTabLayout.OnTabSelectedListener<THDesignTabLayout.TabEntity>() {
            @Override
            public void onTabReselected(int pos, THDesignTabLayout.TabEntity tabEntity) {

            }

            @Override
            public void onTabSelected(int pos, THDesignTabLayout.TabEntity tabEntity) {

            }

            @Override
            public void onTabUnselected(int pos, THDesignTabLayout.TabEntity tabEntity) {

            }
        });
        // Called last, after the pager has its adapter and the tab list is set.
        tabLayout.setupViewPager(viewpager);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_back) {
            closePage();
        }
    }

    /**
     * Shared by the back button and the back key. It does nothing when Util.isContextInvalid
     * reports the activity unusable. Otherwise, when BBSTools.isBackToCircleTab accepts the intent
     * extras (the router declares the int param backToCircleTab), it opens the community page
     * instead of finishing.
     */
    private void closePage() {
        if (Util.isContextInvalid(this)) {
            return;
        }

        if (BBSTools.isBackToCircleTab(this,getIntent().getExtras())){
            BBSTools.openCommunity(this);
        }else{
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first ACTION_DOWN of a back press is handled; repeats from a held key are
        // skipped so closePage runs once per press. The event is still passed to super afterwards.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            closePage();
        }
        return super.onKeyDown(keyCode, event);
    }
}
