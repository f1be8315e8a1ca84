/*
 * Shows a forum user's profile page: a header with name, avatar, title badge, car or shop line and
 * follow/like/fan counts, above a paged list of that user's published items, liked items or, on
 * one's own page, drafts. Setup reads the user id, builds the views and list, then asks the
 * presenter for profile info. getBBSUserInfo fills the header and starts the first list load when
 * the post count is positive. Three top tabs (tabType) and five sub-filters (postType or likeType)
 * decide what getTopList requests, and isRefresh forces a sub-filter click to reload after a
 * top-tab switch. Scroll-triggered loads and the list callback share one PageUtil cursor, and the
 * adapter is cleared when page 1 arrives.
 */
package cn.DorteMex.Activity.forum.PersonalPage;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.support.LoginHelper;

import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Found.photosPicker.CheckAndDeletePicturesActivity;
import cn.DorteMex.Activity.Found.util.PageUtil;
import cn.DorteMex.Activity.MessageManage.MessageDetailActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.forum.util.BBSTypeCountUtil;
import cn.DorteMex.Activity.forum.adapter.BBSContentAdapter;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.Activity.forum.model.BBSPersonCommentSuccessEvent;
import cn.DorteMex.Activity.forum.model.BBSPersonalInfo;
import cn.DorteMex.Activity.forum.model.BBSPersonalTypeData;
import cn.DorteMex.Activity.forum.mvp.presenter.BBSPersonalPresenter;
import cn.DorteMex.Activity.forum.data.contract.BBSPersonalContract;
import cn.DorteMex.Activity.forum.tools.view.BBSCreateTopicButtonView;
import cn.DorteMex.Activity.forum.view.EmptyViewGlobalManager;
import cn.DorteMex.Activity.home.adapter.TuhuFootAdapter;
import cn.DorteMex.Activity.home.view.MessageUtil;
import cn.DorteMex.Activity.tireinfo.entity.CommentPictureBeen;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.UiConstants;
import cn.DorteMex.util.ActivityUtil;
import cn.DorteMex.util.DialogHelper;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.StringUtils;
import cn.dortemex.util.Util;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.CircularImage;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.JsonObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import tracking.tool.ItemExposeOneTimeTracker;

/**
 * 社区个人主页，展示自己或其他用户的发表、点赞和草稿
 */
@Router(stringParams = { "userId" }, value = { "/bbs/user" })
public class BBSPersonalActivity
        extends BaseCommonActivity<BBSPersonalContract.Presenter>
        implements BBSPersonalContract.View2, View.OnClickListener, BBSContentAdapter.BBSContentAdapterListener {

    // Two overlay views. One covers request failures and is bound with code 0 on error in both
    // callbacks. The other covers empty lists and is bound in setDataNull with a code for the
    // current tab.
    private EmptyViewGlobalManager emptyErrorViewGlobalManager, emptyDataNullViewGlobalManager;

    private IconFontTextView bbs_perisonal_jumpback; // 返回键
    private LinearLayout lyt_editor; // 编辑资料
    private CircularImage bbs_perisonal_head_pic; // 头像
    private TextView tv_nickname; // 昵称
    private TextView tv_author_type; // 头衔
    private TextView tv_area; // 地区
    private TextView txt_attention_num; // 关注数量
    private TextView txt_prise_num; // 点赞数量
    private TextView txt_fans_num; // 粉丝数量
    // Containers for the three top tabs. lyt_draft is hidden when viewing another user, so only
    // one's own page can reach the draft tab.
    private RelativeLayout lyt_post, lyt_prise, lyt_draft;
    private TextView txt_post_num, txt_like_num, txt_draft_num; // 帖子数量、点赞数量、草稿数量
    // Underline indicators under the top tabs. Exactly one is VISIBLE at a time and the others are
    // INVISIBLE rather than GONE, so the layout width stays the same.
    private View view_post, view_prise, view_draft;

    private LinearLayout rlyt_tab; // tab
    // Sub-filter buttons under the publish and like tabs. Their selected state is set by hand in
    // each onClick branch, so exactly one is selected.
    private TextView txt_all, txt_post, txt_comment, txt_qa, txt_vote;

    private RecyclerView recycler; // 列表
    private View data_is_null;
    private TextView txt_hint;

    private BBSCreateTopicButtonView bbsCreateTopicButtonView;
    private TextView txt_message_num;
    private ImageView img_message;
    private VirtualLayoutManager virtualLayoutManager;
    private DelegateAdapter delegateAdapter;
    private BBSContentAdapter bbsContentAdapter;
    // Paging cursor for the list. It is reset on every fresh load (getTopList with the dialog),
    // consulted through shouldSkipLoad before each request, and marked finished when a page comes
    // back empty.
    private PageUtil mRelevantPageUtil;
    private Dialog mDialog;

    // May be null when the intent lacks the extra, which is why requests wrap it with
    // StringUtils.toNonNull. The value "me" is replaced by the loaded profile id when the list is
    // requested.
    private String userId; // 外部传入的用户ID
    // Decided once from userId in getExternalData. It then drives which header controls initView
    // shows, and which data source setCarInfo and the avatar code use.
    private boolean isOtherInfo = false; // 是否是别人
    private BBSPersonalInfo bbsPersonalInfo;

    private LinearLayout lyt_attention;
    private IconFontTextView iftv_follow_car;
    private TextView text_attention;
    // 1 means the viewer follows this user, and any other value is treated as not following. It is
    // seeded from the profile and flipped locally by getAttentionUser.
    private int is_follow;

    private ImageView iv_gender;
    private TuhuFootAdapter mFootAdapter;
    private TextView img_technician;

    // One-element list holding the profile's server avatar, passed to the picture viewer when the
    // head image is tapped.
    private List<String> user_avatar = new ArrayList<>();
    // Request code checked in onActivityResult for the save-or-publish result. 110 is the separate
    // code used for the edit-profile screen.
    private final int INTENT_RESULT_DRAFT = 1;

    private final int TAB_PUBLISH = 0;
    private final int TAB_LIKE = 1;
    private final int TAB_DRAFT_BOX = 2;
    // The active top tab. For TAB_PUBLISH and TAB_LIKE it also decides whether postType or
    // likeType is sent as the list subtype, and tabType + 1 is sent as the list kind.
    private int tabType = TAB_PUBLISH; // 标签页类型
    // Subtype codes match the ones handleTabCount reads: 0 all, 1 post, 5 comment, 2 Q&A, 3 vote.
    // Each top tab keeps its own choice, so switching back restores it.
    private int postType = 0; // 发表子类型
    private int likeType = 0; // 点赞子类型
    private int type = 1;
    // Written as a side effect of manageTabName, and read by the adapter (setFeedTab) and by
    // exposure logging.
    private String tabName; // 当前tab名称

    // Set when a top tab is switched, so the next sub-filter click reloads even if its subtype did
    // not change. Every sub-filter branch clears it afterwards.
    private boolean isRefresh = false;
    // Set after returning from profile editing, so the profile reload updates the header without
    // restarting the list.
    private boolean isRefreshInfo = false;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_bbspersional);
        setStatusBar(getResources().getColor(R.color.head_white));
        StatusBarUtil.setLightMode(this);
        // The intent extras are read here so that isOtherInfo is known before initView decides
        // which header controls to show.
        getExternalData();
    }

    @Override
    protected void setUpView() {
        initView();
        setListener();
        ActivityUtil.init(this);
    }

    @Override
    protected void setUpData() {
        initData();
    }

    // 获取外部数据
    private void getExternalData() {
        this.userId = getIntent().getStringExtra("userId");
        this.isOtherInfo = !MyCenterUtil.isCurrentUser(userId);
    }

    private void initData() {
        // Starts the chain. The profile result is rendered by getBBSUserInfo, which may then call
        // getTopList. A null id is turned into a non-null value first.
        presenter.loadUserInfo(StringUtils.toNonNull(userId));
    }

    private void initView() {
        // Created once and reused. getTopList shows it on fresh loads, and getBBSPersonalList,
        // onPause and onDestroy dismiss it.
        if (mDialog == null) {
            mDialog = DialogHelper.createLoadingDialog(this);
        }
        emptyDataNullViewGlobalManager = findViewById(R.id.empty_bbs_personal_data_null_layout);
        emptyErrorViewGlobalManager = findViewById(R.id.empty_bbs_personal_data_error_layout);

        bbs_perisonal_jumpback = findViewById(R.id.bbs_perisonal_jumpback);
        bbs_perisonal_jumpback.setOnClickListener(this);

        lyt_editor = findViewById(R.id.lyt_editor);
        bbs_perisonal_head_pic = findViewById(R.id.bbs_perisonal_head_pic);
        bbs_perisonal_head_pic.setOnClickListener(this);
        tv_nickname = findViewById(R.id.tv_nickname);
        tv_area = findViewById(R.id.tv_area);
        tv_author_type = findViewById(R.id.tv_author_type); // 头衔
        txt_attention_num = findViewById(R.id.txt_attention_num); // 关注数量
        txt_prise_num = findViewById(R.id.txt_prise_num); // 点赞数量
        txt_fans_num = findViewById(R.id.txt_fans_num); // 粉丝数量

        lyt_post = findViewById(R.id.lyt_post);
        lyt_prise = findViewById(R.id.lyt_prise);
        lyt_draft = findViewById(R.id.lyt_draft);
        txt_post_num = findViewById(R.id.txt_post_num);
        txt_like_num = findViewById(R.id.txt_like_num);
        txt_draft_num = findViewById(R.id.txt_draft_num);
        view_post = findViewById(R.id.view_post);
        view_prise = findViewById(R.id.view_prise);
        view_draft = findViewById(R.id.view_draft);
        txt_all = findViewById(R.id.txt_all);
        // A fresh page starts on the "all" filter, which matches the initial postType and likeType
        // of 0.
        txt_all.setSelected(true); // 默认选择 全部

        txt_post = findViewById(R.id.txt_post);
        txt_post.setSelected(false);
        txt_comment = findViewById(R.id.txt_comment);
        txt_comment.setSelected(false);
        txt_qa = findViewById(R.id.txt_qa);
        txt_qa.setSelected(false);
        txt_vote = findViewById(R.id.txt_vote);
        txt_vote.setSelected(false);

        txt_message_num = findViewById(R.id.txt_message_num); // 未读消息数量
        img_message = findViewById(R.id.img_message); // 消息

        recycler = findViewById(R.id.recycler);
        data_is_null = findViewById(R.id.data_is_null);
        txt_hint = findViewById(R.id.txt_hint);

        bbsCreateTopicButtonView = findViewById(R.id.v_bbs_create_btn);
        rlyt_tab = findViewById(R.id.rlyt_tab);

        lyt_attention = findViewById(R.id.lyt_attention);
        iftv_follow_car = findViewById(R.id.iftv_follow_car);
        text_attention = findViewById(R.id.txt_attention);

        iv_gender = findViewById(R.id.iv_gender);
        img_technician = findViewById(R.id.img_technician);
        // Viewing someone else hides drafts and profile editing and shows the follow button. One's
        // own page is the reverse.
        if (isOtherInfo) {
            lyt_draft.setVisibility(View.GONE);
            lyt_editor.setVisibility(View.GONE);
            lyt_attention.setVisibility(View.VISIBLE);
        } else {
            lyt_draft.setVisibility(View.VISIBLE);
            lyt_editor.setVisibility(View.VISIBLE);
            lyt_attention.setVisibility(View.GONE);
        }

        virtualLayoutManager = new VirtualLayoutManager(this);
        // The content adapter is added before the footer, so the footer's position equals the
        // content item count. The scroll listener relies on this to detect the bottom.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        delegateAdapter.setHasStableIds(true);
        bbsContentAdapter = new BBSContentAdapter(this, getPvUrl(), -1);
        bbsContentAdapter.setListener(this);
        bbsContentAdapter.setShowType(1);
        // Footer that shows loading and end states. The scroll listener switches it to type 34
        // before a next-page load, and getBBSPersonalList sets type 51 when a page comes back
        // empty.
        mFootAdapter = new TuhuFootAdapter(this, null, delegateAdapter);
        mFootAdapter.setEnabledFoot(true);
        delegateAdapter.addAdapter(bbsContentAdapter);
        delegateAdapter.addAdapter(mFootAdapter);
        recycler.setLayoutManager(virtualLayoutManager);
        recycler.setAdapter(delegateAdapter);
        // exposeTimeTrackBinder is a field initializer, so it already exists when initView runs.
        // Registering it as a lifecycle observer lets it follow the activity's lifecycle.
        exposeTimeTrackBinder.bindRecycleView(recycler);
        getLifecycle().addObserver(exposeTimeTrackBinder);
        recycler.setItemAnimator(null);
        mRelevantPageUtil = new PageUtil();
        mRelevantPageUtil.reset();
    }

    private void setListener() {
        lyt_post.setOnClickListener(this);
        lyt_prise.setOnClickListener(this);
        lyt_draft.setOnClickListener(this);
        txt_all.setOnClickListener(this);

        txt_post.setOnClickListener(this);
        txt_comment.setOnClickListener(this);
        txt_qa.setOnClickListener(this);
        txt_vote.setOnClickListener(this);

        lyt_editor.setOnClickListener(this);
        img_message.setOnClickListener(this);
        lyt_attention.setOnClickListener(this);
        findView(R.id.txt_attention_num).setOnClickListener(this); // 关注车型
        findView(R.id.txt_hint_attention).setOnClickListener(this);

        // Loads the next page when scrolling stops with the footer on screen. onScrolled records
        // the last visible adapter position, and since the footer's position equals the content
        // count, equality means the footer is visible. Example: 20 content items put the footer at
        // 20, so lastVisiblePosition 20 triggers getTopList(false), which keeps the page cursor
        // and shows no dialog.
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && bbsContentAdapter != null) {
                    int totalItemCount = bbsContentAdapter.getItemCount();
                    // 滑到底部时加载下一页
                    if (lastVisiblePosition == totalItemCount) {
                        mFootAdapter.setFootType(34);
                        getTopList(false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = virtualLayoutManager.findLastVisibleItemPosition();
            }
        });

        // Empty-state button. Type 4 is the code setDataNull binds on the publish tab, and it
        // opens the create-topic flow. Any other code opens the tab activity with targetTab 1 and
        // key 104.
        emptyDataNullViewGlobalManager.setOnEmptyClickListener(new EmptyViewGlobalManager.EmptyClickListener() {
            @Override
            public void onEmptyClick(int type) {
                showEmptyViewOption(type);
            }

            @Override
            public void onRefresh() {
            }
        });
    }

    // Hides the list and rebinds the empty view. The first call clears any earlier state, then the
    // code for the current tab is bound: 4 for publish, 5 for like, 20 for drafts. The last flag
    // is true on one's own page.
    public void setDataNull() {
        recycler.setVisibility(View.GONE);
        emptyDataNullViewGlobalManager.bindEmptyData(false);
        if (tabType == 0) {
            emptyDataNullViewGlobalManager.bindEmptyData(true, 4, !isOtherInfo);
        } else if (tabType == 1) {
            emptyDataNullViewGlobalManager.bindEmptyData(true, 5, !isOtherInfo);
        } else {
            emptyDataNullViewGlobalManager.bindEmptyData(true, 20, !isOtherInfo);
        }
    }

    // One-time item exposure tracker. It is bound to the list in initView and flushed by
    // logExpose.
    ItemExposeOneTimeTracker exposeTimeTrackBinder = new ItemExposeOneTimeTracker();

    private void showEmptyViewOption(int type) {
        if (type == 4) {
            bbsCreateTopicButtonView.createBtnWithBottom(false, "personalCenter");
        } else {
            UiConstants.targetTab = 1;
            Intent intent = new Intent(this, TuHuTabActivity.class);
            intent.putExtra("key", 104);
            startActivity(intent);
        }
    }

    // Caches the car line in carName and returns it, or "" when it is empty. Another user's line
    // comes from the profile's vehicle series, and one's own line comes from the default car held
    // by ModelsManager.
    private String setCarInfo(final BBSPersonalInfo bbsPersonalInfo) {
        if (isOtherInfo) {
            this.carName = bbsPersonalInfo.getVehicle_series();
        } else {
            this.carName = StringUtils.getCarName(ModelsManager.getInstance().getDefaultCar());
        }
        return !TextUtils.isEmpty(carName) ? carName : "";
    }

    // Switches the background, label, icon visibility and text color between the followed look
    // (is_follow 1) and the not-followed look.
    private void initAttention() {
        if (is_follow == 1) {
            lyt_attention.setBackground(getResources().getDrawable(R.drawable.bg_bbs_personal_editor));
            text_attention.setText("取消关注");
            iftv_follow_car.setVisibility(View.GONE);
            text_attention.setTextColor(getResources().getColor(R.color.gray33));
        } else {
            lyt_attention.setBackground(getResources().getDrawable(R.drawable.bg_bbs_personal_attention));
            text_attention.setText("关注车友");
            iftv_follow_car.setVisibility(View.VISIBLE);
            text_attention.setTextColor(getResources().getColor(R.color.app_red));
        }
    }

    private String carName = null;

    @Override
    public void getAttentionUser() {
        if (is_follow == 1) {
            is_follow = 0;
            NotifyMsgHelper.showMessage(this, "取消关注成功");
        } else {
            is_follow = 1;
            NotifyMsgHelper.showMessage(this, "关注成功");
        }

        initAttention();
    }

    @Override
    public void getBBSUserInfo(BBSPersonalInfo bbsPersonalInfo, String error) {
        // A non-empty error takes priority: it shows a toast and the error overlay, and the header
        // keeps its previous content.
        if (!TextUtils.isEmpty(error)) {
            NotifyMsgHelper.showMessageWithFlag(BBSPersonalActivity.this, error, false);
            emptyErrorViewGlobalManager.bindEmptyData(true, 0);
            return;
        }

        // Null info with no error returns without touching any view, including the error overlay.
        if (bbsPersonalInfo == null) {
            return;
        }
        emptyErrorViewGlobalManager.bindEmptyData(false);

        this.bbsPersonalInfo = bbsPersonalInfo;
        // 帖子数、点赞数
        if (bbsPersonalInfo.getPost_count() > 0) {
            txt_post_num.setText(getResources().getString(R.string.hint_post) + " " + bbsPersonalInfo.getPost_count());
        } else {
            txt_post_num.setText(getResources().getString(R.string.hint_post));
        }
        if (bbsPersonalInfo.getVote_count() > 0) {
            txt_like_num.setText(getResources().getString(R.string.hint_like) + " " + bbsPersonalInfo.getVote_count());
        } else {
            txt_like_num.setText(getResources().getString(R.string.hint_like));
        }
        // 草稿数
        if (!isOtherInfo) {
            if (bbsPersonalInfo.getDraft_count() > 0) {
                txt_draft_num.setText("草稿 " + bbsPersonalInfo.getDraft_count());
            } else {
                txt_draft_num.setText("草稿");
            }
        } else {
            txt_draft_num.setText("草稿");
        }

        // On first load, a zero post count goes straight to the empty state without a list
        // request. A positive count loads whichever tab is active. After profile editing this
        // block is skipped, so the list stays as it is.
        if (!isRefreshInfo) {
            if (bbsPersonalInfo.getPost_count() > 0) {
                getTopList(true);
            } else {//如果帖子数是0，直接显示数据为null
                setDataNull();
            }
        }

        this.is_follow = bbsPersonalInfo.getIs_follow();
        initAttention();
        // Another user's name and avatar come from the response. One's own come from locally
        // stored account data through MyCenterUtil.
        if (isOtherInfo) {
            tv_nickname.setText(bbsPersonalInfo.getName());
            ImageLoader.with(this).loadWithSize(R.drawable.portrait, R.drawable.portrait, bbsPersonalInfo.getAvatar(), bbs_perisonal_head_pic, 100, 100);
        } else {
            String nickName = MyCenterUtil.getUserName();
            if (TextUtils.isEmpty(nickName)) {
                tv_nickname.setText(getResources().getString(R.string.txt_default_name));
            } else {
                tv_nickname.setText(nickName);
            }

            // Own avatar order: the stored avatar URL comes first. Otherwise the head image path
            // is used, with a fixed host prefix added unless it is empty or contains "resource".
            // An empty result falls back to the default portrait.
            String avatar = MyCenterUtil.getAvatarUrl(context);
            if (!TextUtils
                    .isEmpty(avatar)) {
                ImageLoader.with(this).load(R.drawable.portrait, avatar, bbs_perisonal_head_pic);
            } else {
                String image = MyCenterUtil
                        .getHeadImg(context);
                if (!TextUtils.isEmpty(image) && !image.contains("resource")) {
                    image = "http://res.autoshop.example" + image;
                }
                if (TextUtils.isEmpty(image)) {
                    bbs_perisonal_head_pic.setImageResource(R.drawable.portrait);
                } else {
                    ImageLoader.with(this).load(R.drawable.portrait, image, bbs_perisonal_head_pic);
                }
            }
        }

        // Always refreshed from the response, even on one's own page, where the header image may
        // come from local data instead.
        user_avatar.clear();
        user_avatar.add(bbsPersonalInfo.getAvatar());

        String carInfo = setCarInfo(bbsPersonalInfo);
        // title 21、22、23 表示技师
        if (bbsPersonalInfo.getTitle() == 12) {
            iv_gender.setVisibility(View.VISIBLE);
            img_technician.setVisibility(View.GONE);
            iv_gender.setImageDrawable(getResources().getDrawable(R.drawable.icon_bbs_vip));
            tv_author_type.setVisibility(View.VISIBLE);
            tv_author_type.setText("社区达人");
            if (!TextUtils.isEmpty(carInfo)) {
                tv_area.setVisibility(View.VISIBLE);
                tv_area.setText(" | " + carInfo);
            } else {
                tv_area.setVisibility(View.GONE);
            }
        } else if (bbsPersonalInfo.getTitle() == 13) {
            iv_gender.setVisibility(View.VISIBLE);
            tv_author_type.setVisibility(View.VISIBLE);
            img_technician.setVisibility(View.GONE);
            iv_gender.setImageDrawable(getResources().getDrawable(R.drawable.icon_bbs_official));
            tv_author_type.setText("品牌官方");
            if (!TextUtils.isEmpty(carInfo)) {
                tv_area.setVisibility(View.VISIBLE);
                tv_area.setText(" | " + carInfo);
            } else {
                tv_area.setVisibility(View.GONE);
            }
        } else if (bbsPersonalInfo.getTitle() == 21 || bbsPersonalInfo.getTitle() == 22 || bbsPersonalInfo.getTitle() == 23) {
            iv_gender.setVisibility(View.GONE);
            tv_author_type.setVisibility(View.GONE);
            img_technician.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bbsPersonalInfo.getShop_name())) {
                tv_area.setVisibility(View.VISIBLE);
                tv_area.setText(bbsPersonalInfo.getShop_name());
            } else {
                tv_area.setVisibility(View.GONE);
            }
        } else {
            iv_gender.setVisibility(View.GONE);
            tv_author_type.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(carInfo)) {
                tv_area.setVisibility(View.VISIBLE);
                tv_area.setText(carInfo);
            } else {
                tv_area.setVisibility(View.GONE);
            }
        }

        setCarInfo(bbsPersonalInfo);

        // Concatenating with "" turns the int counts into text. setText(int) would instead look
        // them up as string resource ids.
        txt_attention_num.setText(bbsPersonalInfo.getFollow_count() + "");
        txt_prise_num.setText(bbsPersonalInfo.getLike_count() + "");
        txt_fans_num.setText(bbsPersonalInfo.getFans_count() + "");

        // The tab labels and sub-filter counts are updated from the fresh info, then the current
        // tab is reported to analytics as "all".
        setClickData();
        shence_tabSelected("全部");
    }

    @Override
    protected BBSPersonalContract.Presenter createPresenter() {
        return new BBSPersonalPresenter(this);
    }

    // Fills the "all" button and the four sub-filter labels for the active top tab. Publish uses
    // post_count and the post breakdown; any other tab uses the vote count and the vote breakdown.
    // Example: post_count 7 gives 全部7.
    private void setClickData() {
        if (bbsPersonalInfo == null) {
            return;
        }

        if (tabType == TAB_PUBLISH) {
            if (bbsPersonalInfo.getPost_count() > 0) {
                txt_all.setText(new StringBuilder("全部").append(bbsPersonalInfo.getPost_count()).append("").toString());
            } else {
                txt_all.setText("全部");
            }
            handleTabCount(bbsPersonalInfo.getPost());
        } else {
            if (bbsPersonalInfo.getVote_count() > 0) {
                txt_all.setText(new StringBuilder("全部").append(bbsPersonalInfo.getVote_count()).append("").toString());
            } else {
                txt_all.setText("全部");
            }
            handleTabCount(bbsPersonalInfo.getVote());
        }

    }

    // Decides whether a sub-filter click loads data or shows the empty state. Position 0 uses the
    // tab's total count. A higher position reads the count at that index of the tab's type list,
    // and an index past the end of the list shows the empty state. With no profile loaded yet, the
    // empty state is shown.
    private void setClickRefresh(int position) {
        if (bbsPersonalInfo == null) {
            this.setDataNull();
            return;
        }

        if (tabType == TAB_PUBLISH) {

            if (position == 0) {
                needRefresh(bbsPersonalInfo.getPost_count());
                return;
            }

            if (bbsPersonalInfo.getPost().size() > position) {
                needRefresh(bbsPersonalInfo.getPost().get(position).getCount());
                return;
            }
            setDataNull();
        } else {
            if (position == 0) {
                needRefresh(bbsPersonalInfo.getVote_count());
                return;
            }

            if (bbsPersonalInfo.getVote().size() > position) {
                needRefresh(bbsPersonalInfo.getVote().get(position).getCount());
                return;
            }
            setDataNull();
        }

    }

    // Only a positive count issues a fresh request, with a page reset and the loading dialog.
    // Otherwise the empty state is shown and no network call is made.
    private void needRefresh(int count) {
        if (count > 0) {
            getTopList(true);
        } else {
            setDataNull();
        }
    }

    // needShowDialog true means a fresh load: exposure for the previous list is flushed, the
    // cursor is reset and the loading dialog is shown. false means a next-page load from
    // scrolling, which keeps the current cursor.
    private void getTopList(boolean needShowDialog) {
        if (mRelevantPageUtil == null) {
            mRelevantPageUtil = new PageUtil();
            mRelevantPageUtil.reset();
        }
        if (needShowDialog) {
            logExpose(true);
            mRelevantPageUtil.reset();
            if (mDialog != null) {
                mDialog.show();
            }
        }

        if (mFootAdapter != null) {
            if (mRelevantPageUtil.shouldSkipLoad(mFootAdapter)) {
                return;
            }
        }
        if (presenter == null) return;
        // Drafts use a separate topics request with the fixed arguments "post", "" and "2";
        // publish and like share loadPersonalList. Example: the like tab with Q&A chosen sends
        // likeType 2 and kind 2 (tabType 1 + 1). Publish with "all" sends postType 0 and kind 1.
        if (tabType == TAB_DRAFT_BOX) {
            presenter.loadUserTopics(StringUtils.toNonNull(userId), "post", "", mRelevantPageUtil.getPage(), "2");
        } else {
            // "me" resolves to the real id only once the profile has loaded. Before that, "me"
            // itself is sent.
            presenter.loadPersonalList((TextUtils.equals(userId, "me") && bbsPersonalInfo != null) ? bbsPersonalInfo.getId() : StringUtils.toNonNull(userId), "personal", (tabType == TAB_PUBLISH ? postType : likeType), mRelevantPageUtil.getPage(), tabType + 1);
        }
    }

    @Override
    public void getBBSPersonalList(BBSFeedTopicData topicDetailData, String error) {
        // Dismissed whether or not the load succeeded, so a failed request does not leave the
        // spinner on screen.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // An error only changes the overlay; the current list and the page cursor stay as they
        // were.
        if (!TextUtils.isEmpty(error)) {
            emptyErrorViewGlobalManager.bindEmptyData(true, 0);
        } else {
            emptyErrorViewGlobalManager.bindEmptyData(false);
            if (topicDetailData != null && topicDetailData.getAdaptive_list() != null && topicDetailData.getAdaptive_list().size() != 0) {
                // Page 1 means this is the first response after a reset, so the old items are
                // cleared before the new ones are added. The page was advanced when the request
                // went out (shouldSkipLoad), so getPage() names the page just received.
                if (mRelevantPageUtil.getPage() == 1) {
                    recycler.setVisibility(View.VISIBLE);
                    emptyDataNullViewGlobalManager.bindEmptyData(false);
                    bbsContentAdapter.clear();
                }
                mRelevantPageUtil.finishLoading();
                bbsContentAdapter.setFeedTab(tabName);
                bbsContentAdapter.addDatas(topicDetailData.getAdaptive_list());
                // Exposure is re-enabled only for the first page.
                if (mRelevantPageUtil.getPage() == 1) {
                    logExpose(false);
                }
            } else {//If the list is empty
                // An empty page 1 means there are no items at all and shows the empty state. An
                // empty later page only switches the footer to its end type and marks the pager
                // finished.
                if (mRelevantPageUtil.getPage() == 1) {
                    this.setDataNull();
                }
                mFootAdapter.setFootType(51);
                mRelevantPageUtil.setFinished();
            }
        }
    }

    // Wraps each URL in a CommentPictureBeen for the viewer. The viewer opens at the given
    // position with deletion turned off.
    private void jumpToCheckPicture(List<String> list, int position) {
        ArrayList<CommentPictureBeen> mList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            CommentPictureBeen commentPictureBeen = new CommentPictureBeen();
            commentPictureBeen.setPicture(list.get(i));
            mList.add(commentPictureBeen);
        }
        Intent intent = new Intent(this, CheckAndDeletePicturesActivity.class);
        intent.putExtra("pictureList", mList);
        intent.putExtra("position", position);
        intent.putExtra("imageNum", list.size());
        intent.putExtra("intotype", "FOUND");
        intent.putExtra("canDeleteOrNot", false); //是否删除图片
        intent.putExtra("from", "forum");
        startActivity(intent);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every branch reaches the trailing trackViewOnClick, except the login-intercepted message
        // tap, which records the click itself before returning.
        switch (v.getId()) {
            case R.id.bbs_perisonal_head_pic://点击头像放大
                jumpToCheckPicture(user_avatar, 0);
                break;
            case R.id.lyt_post://帖子
                // Switching to a top tab does nothing when that tab is already active. Otherwise
                // it restyles the tabs, sets isRefresh, refreshes the counts for the new tab and
                // replays the tab's remembered sub-filter, which reloads because isRefresh is set.
                // Example: Q&A picked on publish (postType 2), then like, then back:
                // txt_qa.performClick sees postType 2, but isRefresh is true, so it calls
                // setClickRefresh(1).
                if (tabType != TAB_PUBLISH) {
                    type = 1;
                    bbsContentAdapter.setShowType(1);
                    rlyt_tab.setVisibility(View.VISIBLE);
                    tabType = TAB_PUBLISH;
                    txt_post_num.setTextColor(getResources().getColor(R.color.app_red));
                    view_post.setVisibility(View.VISIBLE);
                    txt_like_num.setTextColor(getResources().getColor(R.color.gray33));
                    view_prise.setVisibility(View.INVISIBLE);
                    txt_draft_num.setTextColor(getResources().getColor(R.color.gray33));
                    view_draft.setVisibility(View.INVISIBLE);

                    isRefresh = true;
                    setClickData();
                    setTabClick(postType);
                }
                break;
            case R.id.lyt_prise://点赞
                if (tabType != TAB_LIKE) {
                    type = 1;
                    bbsContentAdapter.setShowType(1);
                    rlyt_tab.setVisibility(View.VISIBLE);
                    tabType = TAB_LIKE;
                    txt_post_num.setTextColor(getResources().getColor(R.color.gray33));
                    view_post.setVisibility(View.INVISIBLE);
                    txt_like_num.setTextColor(getResources().getColor(R.color.app_red));
                    view_prise.setVisibility(View.VISIBLE);
                    txt_draft_num.setTextColor(getResources().getColor(R.color.gray33));
                    view_draft.setVisibility(View.INVISIBLE);

                    isRefresh = true;
                    setClickData();
                    setTabClick(likeType);
                }
                break;
            case R.id.lyt_draft://草稿
                // The draft tab hides the sub-filter row and loads directly; isRefresh is left
                // unchanged.
                if (tabType != TAB_DRAFT_BOX) {
                    type = 2;
                    tabType = TAB_DRAFT_BOX;
                    bbsContentAdapter.setShowType(2);
                    rlyt_tab.setVisibility(View.GONE);
                    txt_post_num.setTextColor(getResources().getColor(R.color.gray33));
                    view_post.setVisibility(View.INVISIBLE);
                    txt_like_num.setTextColor(getResources().getColor(R.color.gray33));
                    view_prise.setVisibility(View.INVISIBLE);
                    txt_draft_num.setTextColor(getResources().getColor(R.color.app_red));
                    view_draft.setVisibility(View.VISIBLE);

                    getTopList(true);
                }
                break;
            case R.id.lyt_editor://编辑资料
                // Request code 110 matches the onActivityResult branch that reloads the profile
                // header.
                RouterNavigator.build(FilterRouterAtivityEnums.bbsEditInfo
                        .getFormat()).requestCode(110).open(this);
                break;
            case R.id.txt_all://全部
                // Ignored until the profile has loaded, because the counts come from it.
                if (bbsPersonalInfo == null) {
                    break;
                }

                if (tabType == TAB_PUBLISH) {
                    // Reloads only when the filter changes or a top-tab switch requires it. "All"
                    // passes the total to needRefresh directly instead of going through
                    // setClickRefresh.
                    if (postType != 0 || isRefresh) {
                        postType = 0;
                        this.needRefresh(bbsPersonalInfo.getPost_count());
                    }
                } else {
                    if (likeType != 0 || isRefresh) {
                        likeType = 0;
                        this.needRefresh(bbsPersonalInfo.getVote_count());
                    }
                }
                shence_tabSelected("全部");
                isRefresh = false;

                txt_all.setSelected(true);
                txt_post.setSelected(false);
                txt_comment.setSelected(false);
                txt_qa.setSelected(false);
                txt_vote.setSelected(false);

                break;
            case R.id.txt_post://帖子
                if (tabType == TAB_PUBLISH) {
                    // Post and comment both pass position 0 to setClickRefresh, so both check the
                    // tab's total count. Q&A passes 1 and vote passes 2.
                    if (postType != 1 || isRefresh) {
                        postType = 1;
                        this.setClickRefresh(0);
                    }

                } else {
                    if (likeType != 1 || isRefresh) {
                        likeType = 1;
                        this.setClickRefresh(0);
                    }
                }
                shence_tabSelected("帖子");
                isRefresh = false;

                txt_all.setSelected(false);
                txt_post.setSelected(true);
                txt_comment.setSelected(false);
                txt_qa.setSelected(false);
                txt_vote.setSelected(false);
                break;
            case R.id.txt_comment://点评
                if (tabType == TAB_PUBLISH) {
                    if (postType != 5 || isRefresh) {
                        postType = 5;
                        this.setClickRefresh(0);
                    }
                } else {
                    if (likeType != 5 || isRefresh) {
                        likeType = 5;
                        this.setClickRefresh(0);
                    }
                }
                shence_tabSelected("点评");
                isRefresh = false;

                txt_all.setSelected(false);
                txt_post.setSelected(false);
                txt_comment.setSelected(true);
                txt_qa.setSelected(false);
                txt_vote.setSelected(false);
                break;
            case R.id.txt_qa://问答
                if (tabType == TAB_PUBLISH) {
                    if (postType != 2 || isRefresh) {
                        postType = 2;
                        this.setClickRefresh(1);
                    }
                } else {
                    if (likeType != 2 || isRefresh) {
                        likeType = 2;
                        this.setClickRefresh(1);
                    }
                }
                shence_tabSelected("问答");
                isRefresh = false;

                txt_all.setSelected(false);
                txt_post.setSelected(false);
                txt_comment.setSelected(false);
                txt_qa.setSelected(true);
                txt_vote.setSelected(false);

                break;
            case R.id.txt_vote://投票
                if (tabType == TAB_PUBLISH) {
                    if (postType != 3 || isRefresh) {
                        postType = 3;
                        this.setClickRefresh(2);
                    }
                } else {
                    if (likeType != 3 || isRefresh) {
                        likeType = 3;
                        this.setClickRefresh(2);
                    }
                }
                shence_tabSelected("投票");
                isRefresh = false;

                txt_all.setSelected(false);
                txt_post.setSelected(false);
                txt_comment.setSelected(false);
                txt_qa.setSelected(false);
                txt_vote.setSelected(true);

                break;
            case R.id.img_message://消息
                if (LoginHelper.getInstance().checkLoginIntercept(this)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                Intent intent = new Intent(this, MessageDetailActivity.class);
                intent.putExtra("ConfigId", "2");
                startActivity(intent);
                break;
            case R.id.lyt_attention://关注用户
                // Sends the opposite of the current follow state, with the target type "user".
                if (is_follow == 1) {
                    presenter.followUser("unfollow", userId, "user");
                } else {
                    presenter.followUser("follow", userId, "user");
                }
                break;
            case R.id.txt_attention_num:
            case R.id.txt_hint_attention:
                // Both the follow count and its hint open the followed-cars list for the same user
                // id.
                Intent intentCar = new Intent(BBSPersonalActivity.this, BBSAttentionCarListActivity.class);
                intentCar.putExtra("userId", StringUtils.toNonNull(userId));
                startActivity(intentCar);
                break;
            case R.id.bbs_perisonal_jumpback://返回键
                finish();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // Maps a subtype to its button and clicks it, so that onClick does the reload and selection
    // work: 0 is all, 1 post, 2 Q&A, 5 comment, and any other value vote. The parameter shadows
    // the tabType field.
    private void setTabClick(int tabType) {
        if (tabType == 0) {
            txt_all.performClick();
        } else if (tabType == 1) {
            txt_post.performClick();
        } else if (tabType == 2) {
            txt_qa.performClick();
        } else if (tabType == 5) {
            txt_comment.performClick();
        } else {
            txt_vote.performClick();
        }
    }

    @Override
    public void delete(BBSFeedTopicItemData data) {
        // Asks for confirmation first; only the confirm button goes on to deleteDraft.
        CommonAlertDialog alertDialog = new CommonAlertDialog.Builder(this)
                .setContent("是否确认删除")
                .setConfirmListener(d -> {
                    d.dismiss();
                    deleteDraft(data);
                })
                .setCancelListener(dialog -> dialog.dismiss())
                .build();
        if (alertDialog != null && !alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    @SuppressLint("AutoDispose")
    private void deleteDraft(BBSFeedTopicItemData data) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("id", data.getId() + "");

        // Deletes by id through the forum service on an IO thread. Results are delivered on the
        // main thread, and the subscription is dropped at DESTROY.
        RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .deleteTopic(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(bindUntilEvent(CommonViewEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    protected void onResponse(boolean isSuccess, ResponseBody json) {
                        // The activity may have finished while the request ran, in which case no
                        // view is touched.
                        if (Util.isActivityInvalid(BBSPersonalActivity.this)) {
                            return;
                        }
                        // On success, the shared draft-refresh flag is set and the list reloads
                        // from page 1. A failure shows nothing here.
                        if (isSuccess) {
                            NotifyMsgHelper.showMessageWithGravity(BBSPersonalActivity.this, "\n删除成功\n", false, Gravity.CENTER);
                            ScreenUtil.needRefreshDraft = true;
                            getTopList(true);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INTENT_RESULT_DRAFT) {
            if (data != null) {
                // A result intent without this extra counts as not successful.
                boolean isResultSuc = data.getBooleanExtra("isSaveOrPublishSuccess", false);
                // After a successful save or publish, a page that is not on the publish tab
                // switches to it the same way tapping lyt_post does, replaying postType with
                // isRefresh set.
                if (isResultSuc && tabType != TAB_PUBLISH) {
                    if (bbsContentAdapter != null) {
                        bbsContentAdapter.setShowType(1);
                        type = 1;
                        rlyt_tab.setVisibility(View.VISIBLE);
                        tabType = TAB_PUBLISH;
                        txt_post_num.setTextColor(getResources().getColor(R.color.app_red));
                        view_post.setVisibility(View.VISIBLE);
                        txt_like_num.setTextColor(getResources().getColor(R.color.gray33));
                        view_prise.setVisibility(View.INVISIBLE);
                        txt_draft_num.setTextColor(getResources().getColor(R.color.gray33));
                        view_draft.setVisibility(View.INVISIBLE);

                        isRefresh = true;
                        setClickData();
                        setTabClick(postType);
                    }
                }
            }
        } else if (requestCode == 110) {
            // After profile editing, only the header reloads, because isRefreshInfo stops
            // getBBSUserInfo from restarting the list.
            isRefreshInfo = true;
            initData();
        }
    }

    //发帖、回复成功后的回调方法
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void publishedReviewSuccess(BBSPersonCommentSuccessEvent event) {
        // The event is sticky, so one posted before this page registered is still delivered when
        // it registers. The profile reload also restarts the list unless isRefreshInfo is set.
        initData();
    }

    @Override
    public void showDialog(boolean isShow) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Flushes exposure for the items on screen when the page is left; the dialog is dismissed
        // first so it does not stay over a paused screen.
        logExpose(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge is refreshed on every resume, so unread counts changed on other screens show
        // on return.
        MessageUtil.updateMessageBadge(this, txt_message_num);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores userId under the same key the intent uses, with null turned into a non-null
        // value.
        outState.putString("userId", StringUtils.toNonNull(userId));
    }

    // 统计埋点
    private void shence_tabSelected(String type) {
        // Reports the selected sub-filter, using the label that manageTabName builds. A JSON error
        // is only printed.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("content", manageTabName(type));
            jsonObject.put("placeId", "论坛关注页tab");
            EventTracker.getInstance().track("tabSelected", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Builds "发表|<tab>" on the publish tab and "点赞|<tab>" on any other tab, stores it in tabName
    // for the adapter and for exposure logging, and returns it. Example: the like tab with 问答
    // gives 点赞|问答.
    private String manageTabName(String tabContent) {
        if (tabType == TAB_PUBLISH) {
            tabName = "发表|" + tabContent;
        } else {
            tabName = "点赞|" + tabContent;
        }
        return tabName;
    }

    // 曝光埋点
    private void logExpose(boolean isOver) {
        // isOver true reports exposure for the current list under this page's URL, tagged with
        // tabName. false tells the tracker to log items already on screen without scrolling; it is
        // used right after page 1 loads.
        if (exposeTimeTrackBinder == null) return;
        if (isOver) {
            JsonObject mValueMap = new JsonObject();
            mValueMap.addProperty("tab", StringUtils.toNonNull(tabName));
            exposeTimeTrackBinder.exposureBBSFeedListing(1, getPvUrl(), mValueMap);
        } else {
            exposeTimeTrackBinder.logNoScrollData(true);
        }
    }

    // Reads per-type counts using the same codes as the subtypes (1 post, 5 comment, 2 Q&A, 3
    // vote). A count is appended to a label only when it is positive.
    private void handleTabCount(List<BBSPersonalTypeData> typeDataList) {
        int postCount = BBSTypeCountUtil.getTypeCount(1, typeDataList);
        int discussCount = BBSTypeCountUtil.getTypeCount(5, typeDataList);
        int askCount = BBSTypeCountUtil.getTypeCount(2, typeDataList);
        int ticketCount = BBSTypeCountUtil.getTypeCount(3, typeDataList);

        if (postCount > 0) {
            txt_post.setText(getResources().getString(R.string.hint_post_num) + " " + postCount);
        } else {
            txt_post.setText(getResources().getString(R.string.hint_post_num));
        }
        if (discussCount > 0) {
            txt_comment.setText(getResources().getString(R.string.hint_comment_num) + " " + discussCount);
        } else {
            txt_comment.setText(getResources().getString(R.string.hint_comment_num));
        }
        if (askCount > 0) {
            txt_qa.setText(getResources().getString(R.string.hint_qa_num) + " " + askCount);
        } else {
            txt_qa.setText(getResources().getString(R.string.hint_qa_num));
        }
        if (ticketCount > 0) {
            txt_vote.setText(getResources().getString(R.string.hint_vote_num) + " " + ticketCount);
        } else {
            txt_vote.setText(getResources().getString(R.string.hint_vote_num));
        }
    }
}
