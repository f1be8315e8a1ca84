/*
 * Shows a forum reputation list screen with a collapsing header (cover image, title, description),
 * a tab strip and one paged fragment per tab item. The id from the launching intent goes to the
 * presenter in setUpData, and the presenter's answer arrives in getBBSWordOfMouseInfo, which fills
 * the header, builds the tabs and pages, and keeps the share items. setUpView must run before that
 * answer, because it finds the views and installs listeners that later read data, fragments and
 * currentItem. Pull-to-refresh, tab clicks and the pause/resume hooks all act on the page at
 * currentItem, and the share button builds a share dialog from the kept share items.
 */
package cn.DorteMex.Activity.forum;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.share.ShareInfoEntity;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Coupon.FragmentAdapter;
import cn.DorteMex.Activity.forum.adapter.BBSTabAdapter;
import cn.DorteMex.Activity.forum.model.BBSReputationInfoData;
import cn.DorteMex.Activity.forum.model.BBSReputationShareInfo;
import cn.DorteMex.Activity.forum.mvp.presenter.BBSReputationAcPresenter;
import cn.DorteMex.Activity.forum.newBBS.BBSReputationFragment;
import cn.DorteMex.Activity.forum.tools.view.BBSTopicButtonView;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.util.share.entity.ConfigurableShareEntity;
import cn.DorteMex.util.share.entity.LargeImage;
import cn.DorteMex.util.share.entity.ThumbnailImage;
import cn.DorteMex.util.share.util.ShareUtil;
import cn.DorteMex.util.StatusBarUtil2;
import cn.DorteMex.view.NoScrollViewPager;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.kf.R;
import cn.dortemex.util.DisplayUtil;

import com.core.android.widget.iconfont.IconFontTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import dimen.DimenUtil;

import contract3.BBSReputationContract;

import java.util.ArrayList;
import java.util.List;

/**
 * The route carries an int parameter named id, which setUpContentView reads back from the intent
 * with 0 as the default.
 */
@Router(value = "/bbs/reputationList", intParams = {"id"})
public class BBSReputationActivity
        extends BaseCommonActivity<BBSReputationContract.Presenter>
        implements BBSReputationContract.ReputationAcView,
        BBSReputationFragment.OnFinishRefreshListener {
    private TextView title;//title

    private TextView txt_title;//标题
    private TextView txt_hint;//描述

    private ImageView img_bg;

    // Last payload passed to getBBSWordOfMouseInfo; the tab click listener reads its items, so it
    // stays null until the first load succeeds.
    private BBSReputationInfoData data;
    private AppBarLayout app_bar_layout;
    private FragmentPagerAdapter pagerAdapter;

    private int id;
    private IconFontTextView img_back;
    private IconFontTextView img_share;
    private ConstraintLayout lyt_content;
    private SmartRefreshLayout prView;

    private RecyclerView rly_tab;
    private NoScrollViewPager vp_product;
    private ImageView img_shadow;

    private BBSTopicButtonView btn_publish_topic;

    // Screen width in pixels, taken again on each load and used only to pick the tab strip layout.
    private int getWidth;

    private BBSTabAdapter tabAdapter;
    // One page per tab item, cleared and rebuilt on each load; the refresh listener indexes it
    // with currentItem to find the page to refresh.
    private List<Fragment> fragments = new ArrayList<>();

    // Guards the title toggle so each show or hide runs once per crossing instead of on every
    // offset callback.
    private boolean isTitleHide = true;
    // Index shared by the tab strip, the pager, refresh and pause/resume; only a tab click changes
    // it.
    private int currentItem = 0;
    // Replaced on each load, and may become null if the payload has none; setShareInfo picks
    // entries from it by usage.
    public List<BBSReputationShareInfo> shareItems = new ArrayList<>();
    // Image used for a share target whose item has no picture URL.
    public String shareCoverImg = "https://img.example/bbs/share_cover_w1080_h864.png";

    @Override
    public void setUpContentView() {
        setContentView(cn.DorteMex.android.R.layout.activity_reputation);
        StatusBarUtil2.setStatusBar(this);
        // An absent extra gives 0, which setUpData sends on as the string "0".
        id = getIntent().getIntExtra("id", 0);
    }

    @Override
    public void setUpView() {
        lyt_content = findViewById(cn.DorteMex.android.R.id.lyt_content);
        img_back = findViewById(cn.DorteMex.android.R.id.img_back);
        img_share = findViewById(cn.DorteMex.android.R.id.img_share);
        img_bg = findViewById(R.id.img_bg);
        img_shadow = findViewById(cn.DorteMex.android.R.id.img_shadow);

        txt_title = findViewById(R.id.txt_title);
        txt_title.getPaint().setFakeBoldText(true);
        txt_hint = findViewById(com.dortemex.android.bbs.R.id.txt_hint);
        vp_product = findViewById(cn.DorteMex.android.R.id.vp_fragment);
        title = findViewById(xcrash.lib.R.id.title);
        app_bar_layout = findViewById(cn.DorteMex.android.R.id.app_bar_layout);
        prView = findViewById(cn.DorteMex.android.R.id.smartRefreshLayout);
        rly_tab = findViewById(cn.DorteMex.android.R.id.rly_tab);
        btn_publish_topic = findViewById(cn.DorteMex.android.R.id.btn_publish_topic);
        btn_publish_topic.setSorceType(10);
        // Created here rather than on load so setListener can attach the click listener before any
        // data arrives.
        tabAdapter = new BBSTabAdapter(this);
        setListener();
    }

    @Override
    public void setUpData() {
        // The presenter answers through getBBSWordOfMouseInfo, which does all screen filling.
        presenter.LoadBBSWordOfMouseInfo(id + "");
    }


    @Override
    public void finishRefresh() {
        // Called by a page fragment once its own refresh is done, since the spinner belongs to
        // this activity.
        prView.finishRefresh();
    }

    @Override
    public void getBBSWordOfMouseInfo(BBSReputationInfoData entity, String msg) {
        // A non-empty message takes priority: it is shown and nothing on screen changes, even when
        // entity is also non-null.
        if (!TextUtils.isEmpty(msg)) {
            NotifyMsgHelper.show(this, msg);
            return;
        }
        if (entity == null) {
            return;
        }

        this.data = entity;
        setCommentData(entity);
        getWidth = DisplayUtil.getScreenWidth(this);
        // The tab strip appears only for two or more items; with one item it is hidden, but that
        // item still gets a page below.
        if (entity.getItems() != null && entity.getItems().size() > 1) {
            rly_tab.setVisibility(View.VISIBLE);
            entity.getItems().get(0).setCheck(true);
            // Integer width per tab decides the layout, e.g. 1080 px wide and 3 items gives 360,
            // above 88 dp at density 3 (264 px), so a 3-column grid; 5 items gives 216, so a
            // horizontal list instead.
            if (getWidth / entity.getItems().size() > DimenUtil.dp2px(88.0F)) {
                rly_tab.setLayoutManager(new GridLayoutManager(this, entity.getItems().size()));
                tabAdapter.setSelectedTab(0);
            } else {
                LinearLayoutManager manager = new LinearLayoutManager(this);
                manager.setOrientation(RecyclerView.HORIZONTAL);
                rly_tab.setLayoutManager(manager);
                tabAdapter.setSelectedTab(1);
            }
            tabAdapter.setData(entity.getItems());
            rly_tab.setAdapter(tabAdapter);
        } else {
            rly_tab.setVisibility(View.GONE);
        }

        // Clearing first keeps a reload from appending a second set of pages after the first.
        fragments.clear();
        if (entity.getItems() != null && entity.getItems().size() > 0) {
            for (int j = 0; j < entity.getItems().size(); j++) {
                BBSReputationFragment borader =
                        BBSReputationFragment.newInstance(entity.getItems().get(j), entity.getStyle());
                // Each page reports back through finishRefresh, which ends the shared refresh
                // spinner.
                borader.setFinishListener(this);
                fragments.add(borader);
            }
        }

        if (fragments.size() > 0) {
            pagerAdapter =
                    new FragmentAdapter(getSupportFragmentManager(), fragments);
            vp_product.setAdapter((FragmentAdapter) pagerAdapter);
            vp_product.setScanScroll(false);
            // A limit of size minus one keeps every page retained, e.g. 4 pages give a limit of 3.
            vp_product.setOffscreenPageLimit(fragments.size() - 1);
        }
        // Runs whether or not pages were built in this load.
        vp_product.setCurrentItem(0);
        shareItems = entity.getShare_items();
    }

    @Override
    public void showDialog(boolean isShow) {
    }

    private void setCommentData(BBSReputationInfoData infoData) {
        txt_title.setText(infoData.getTitle());
        txt_hint.setText(infoData.getDescription());
        img_bg.setScaleType(ImageView.ScaleType.FIT_XY);
        // Header height is 12/25 of the activity width in integer math, e.g. 1080 gives 12960 / 25
        // = 518.
        int h = DisplayUtil.getActivityWidth(this) * 12 / 25;
        ConstraintLayout.LayoutParams params =
                new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, h);
        img_bg.setLayoutParams(params);
        // The shadow gets the same params object as the image, so both views take the same full
        // width and height.
        img_shadow.setLayoutParams(params);
        // The portrait drawable serves as both the placeholder and the error image.
        ImageLoader2.with(this)
                .setLowQualityMode(true)
                .loadWithErrorAndSize(cn.DorteMex.android.R.drawable.portrait, cn.DorteMex.android.R.drawable.portrait,
                        infoData.getCover_image_url(), img_bg);


        if (infoData.isIs_show_post_button()) {
            btn_publish_topic.setVisibility(View.VISIBLE);
        } else {
            btn_publish_topic.setVisibility(View.GONE);
        }
    }


    @Override
    public BBSReputationContract.Presenter createPresenter() {
        return new BBSReputationAcPresenter(this);
    }


    private void setListener() {

        prView.setOnRefreshListener(refreshLayout -> {
            // Refresh is delegated to the visible page. That fragment ends the spinner through
            // finishRefresh(). With no pages the spinner is finished here and the screen is reloaded.
            if (fragments.size() > 0) {
                ((BBSReputationFragment) fragments.get(currentItem)).refreshListener();
            } else {
                prView.finishRefresh();
                presenter.LoadBBSWordOfMouseInfo(id + "");
            }
        });

        img_back.setOnClickListener(view -> {
            finish();
        });

        img_share.setOnClickListener(view -> {
            setShareInfo();
        });

        tabAdapter.setItemClickListener(new BBSTabAdapter.OnTabItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // data is null until the first load, so this check also covers clicks that arrive
                // before it.
                if (data.getItems() != null && data.getItems().size() > 0 && vp_product != null) {
                    // Unchecks the old tab, checks the new one, redraws the strip, then moves the
                    // pager so the tab and the page stay on the same index.
                    data.getItems().get(currentItem).setCheck(false);
                    data.getItems().get(position).setCheck(true);
                    tabAdapter.notifyDataSetChanged();
                    currentItem = position;
                    vp_product.setCurrentItem(currentItem);
                }
            }
        });

        app_bar_layout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout1, i) -> {
            if (title != null) {
                // Offset i is 0 when expanded and negative when collapsing; with a 600 px bar the
                // title shows at i <= -400 and hides again at i > -200, so offsets in between
                // change nothing.
                if (i <= -app_bar_layout.getHeight() / 3 * 2 && isTitleHide) {
                    isTitleHide = false;
                    title.setBackgroundResource(R.color.white);
                    title.setVisibility(View.VISIBLE);
                } else if (i > -(app_bar_layout.getHeight() / 3) && !isTitleHide) {
                    isTitleHide = true;
                    title.setBackgroundResource(R.color.transparent);
                    title.setVisibility(View.GONE);
                }
            }
        });


    }


    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause to the page at currentItem as onHiddenChanged(true); onResume
        // forwards false to the same page.
        if (pagerAdapter != null && pagerAdapter.getItem(currentItem) != null) {
            pagerAdapter.getItem(currentItem).onHiddenChanged(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pagerAdapter != null && pagerAdapter.getItem(currentItem) != null) {
            pagerAdapter.getItem(currentItem).onHiddenChanged(false);
        }
    }

    private void setShareInfo() {
        // Usage 1 selects shareWxInfo and usage 2 selects shareCircleInfo; if several items share
        // a usage, the last one wins.
        BBSReputationShareInfo shareWxInfo = null, shareCircleInfo = null;
        if (shareItems == null || shareItems.isEmpty()) {
            return;
        }
        for (int i = 0; i < shareItems.size(); i++) {
            if (shareItems.get(i).getUsage() == 1) {
                shareWxInfo = shareItems.get(i);
            } else if (shareItems.get(i).getUsage() == 2) {
                shareCircleInfo = shareItems.get(i);
            }
        }
        // Without an item of usage 1 or 2, no dialog opens.
        if (shareWxInfo == null && shareCircleInfo == null) {
            return;
        }
        ShareInfoEntity shareItem = new ShareInfoEntity();
        shareItem.previousActivity = BaseActivity.PreviousClassName;
        shareItem.currentActivity = "BBSReputationActivity";
        shareItem.currentActivityClass = getClass();

        // The description comes only from the usage-1 item, so a share list holding only a usage-2
        // item always uses the fixed fallback text.
        String description = shareWxInfo != null ? shareWxInfo.getDescription() : null;
        if (TextUtils.isEmpty(description)) {
            description = "此帖来自车友论坛";
        }

        ArrayList<ConfigurableShareEntity> shareList = new ArrayList<>();
        // Builds up to two targets. Entry 0 is a mini-program share built from the usage-2 item,
        // and entry 1 is a timeline share built from the usage-1 item; a target whose item is
        // missing is left out. The description, from the usage-1 item or a fixed fallback, is
        // applied to both.
        for (int i = 0; i < 2; i++) {
            ConfigurableShareEntity shareEntity = new ConfigurableShareEntity();
            shareEntity.setDescription(description);
            String imgUrl;
            if (0 == i && shareCircleInfo != null) {
                shareEntity.setMedia("WEIXIN");
                shareEntity.setShareType(3);
                shareEntity.setMiniGramId("MINI_PROGRAM_ID");
                shareEntity.setMiniProgramPath(TextUtil.nullToEmpty(shareCircleInfo.getJump_url()));
                shareEntity.setTitle(TextUtil.nullToEmpty(shareCircleInfo.getTitle()));
                shareEntity.setTargetUrl(TextUtil.nullToEmpty(shareCircleInfo.getJump_url()));
                if (!TextUtils.isEmpty(shareCircleInfo.getPicture_url())) {
                    imgUrl = shareCircleInfo.getPicture_url();
                } else {
                    imgUrl = shareCoverImg;
                }
                // The chosen image URL is passed through resizeUrl with 500 by 500 before use.
                String resizeUrl = ImageLoader2.with(this).resizeUrl(imgUrl, 500, 500);
                shareEntity.setThumbnailImage(new ThumbnailImage(context.getApplicationContext(), resizeUrl));
                // Only the mini-program target also gets a large image; the timeline target gets
                // just a thumbnail.
                shareEntity.setLargeImage(new LargeImage(context, resizeUrl));
            } else if (1 == i && shareWxInfo != null) {
                shareEntity.setMedia("WEIXIN_CIRCLE");
                shareEntity.setShareType(0);
                shareEntity.setTitle(TextUtil.nullToEmpty(shareWxInfo.getTitle()));
                shareEntity.setTargetUrl(TextUtil.nullToEmpty(shareWxInfo.getJump_url()));
                if (!TextUtils.isEmpty(shareWxInfo.getPicture_url())) {
                    imgUrl = shareWxInfo.getPicture_url();
                } else {
                    imgUrl = shareCoverImg;
                }
                String resizeUrl = ImageLoader2.with(this).resizeUrl(imgUrl, 500, 500);
                shareEntity.setThumbnailImage(new ThumbnailImage(context.getApplicationContext(), resizeUrl));
            } else {
                // A target whose item is missing is skipped, so the list can hold one entry
                // instead of two.
                continue;
            }
            shareList.add(shareEntity);
        }
        shareItem.shareList = shareList;
        shareItem.type = 9;
        ShareUtil.showConfiguredShareDialog(this, null, shareItem, null, null);
    }
}
