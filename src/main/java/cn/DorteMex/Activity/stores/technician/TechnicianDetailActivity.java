/*
 * Shows a technician's profile page, reached by the router with user, shop and account ids as
 * string extras. onCreate reads those ids, binds the views, loads a fixed header background and
 * sends the first request, tagged WHAT_REQUEST_TECHNICIAN_INFO, through a lazily created
 * presenter. The presenter answers through the TechnicianCallback methods below. onTechnicianInfo
 * fills the header and sends two follow-up requests. Once both the technician info and the reply
 * count have arrived, in either order, a two-page pager is built: comments on page 0 and replies
 * on page 1. The header rows switch pages, and a page listener restyles the two tab labels.
 */
package cn.DorteMex.Activity.stores.technician;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.technician.callback.TechnicianCallback;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Adapter.CommentFragmentAdapter;
import cn.DorteMex.Activity.Found.photosPicker.CheckAndDeletePicturesActivity;
import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.Activity.stores.comment.CommentListFragment;
import cn.DorteMex.Activity.stores.technician.view.TechnicianChampionView;
import cn.DorteMex.Activity.tireinfo.entity.CommentPictureBeen;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.ShopCommentTag;
import cn.DorteMex.domain.store.StoreTechnician;
import cn.DorteMex.domain.store.TechnicianCertification;
import cn.DorteMex.domain.store.TechnicianCertificationData;
import cn.DorteMex.domain.store.TechnicianMedal;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.NoScrollViewPager;
import cn.DorteMex.widget.CircularImage;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.DisplayUtil;

import cn.DorteMex.ImageTarget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import shop.technician.TechnicianActionCallback;
import shop.technician.TechnicianPresenter;

import app.router3.Router2;

import com.bumptech.glide.request.transition.Transition;

/**
 * The string params named here are the same extra keys that initIntentData reads, so a routed link
 * fills mTechnicianId, mFromShopId and mAccountId.
 */
@Router(value = {"/bbs/techUser", "/bbs/user/comment"}, stringParams = {"userId",  "shopId", "accountId"})
public class TechnicianDetailActivity extends BaseRxActivity implements View.OnClickListener, TechnicianCallback {
    private View mViewBack;
    private CircularImage mIvAvatar;
    private TextView mTvName, mTvScorePrefix, mTvScoreSuffix, mTvTotalService,
            mTvAddress, mTvReplyTimes, mTvCommentTimes, mTvCertification, mTvMedalCount;
    private ImageView mIvCertified;
    private RatingBar mRatingBar;
    private View mViewEmpty;

    // Created only in processVP, so it stays null and the pager has no adapter until the info and
    // reply-count callbacks have both arrived.
    private FragmentPagerAdapter mVPAdapter;

    // Styles the first label as the active tab, with the indicator drawable and red text, and the
    // second as inactive, with a white background and gray text; the page listener in initView
    // calls it with the pair swapped for each page.
    private void setSelectedTab(TextView selectView, TextView resetView) {
        resetView.setBackgroundColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.white));
        resetView.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.gray_33));

        selectView.setBackgroundResource(R.drawable.bg_indicator_df3348_3dp);
        selectView.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.mcenter_red));
    }

    private NoScrollViewPager mVP;

    private LinearLayout mLlTechnicianDetailBg;

    private ShadowLayout mSlCertification;

    private TextView tvTechnicianScoreTitle;

    //技师头像图片地址
    private String mAvatarUrl;

    //技师姓名
    private String mTechnicianName;

    //技师职称认证信息
    private ArrayList<TechnicianCertification> mCertificationList;

    //技师勋章信息
    private ArrayList<TechnicianMedal> mMedalList;

    private RelativeLayout mRlMedals;
    private RelativeLayout mRlShopAddress;
    private RelativeLayout mRlCommentTimes;
    private RelativeLayout mRlReplyTimes;
    //获取到的信息
    private StoreTechnician mTechnicianInfo;
    //好评星级
    private LinearLayout scoreContainer;

    // Shown only when the technician's monthly rank is 1, 2 or 3; any other rank hides it in
    // processTechnicianInfo.
    private TechnicianChampionView technicianChampionView;

    private RelativeLayout skilledCarsLayout;

    // Receives one chip per skilled car from processTechnicianInfo; chips are appended to whatever
    // the container already holds.
    private FlowLayout skilledCars;

    // Builds one chip for a car name: a rounded rectangle with an 8dp radius, 2dp right and bottom
    // margins so neighbours in the flow layout do not touch, 4dp side padding, 1dp bottom padding
    // and 10sp text with fixed background and text colours.
    private TextView createTechnicianCars(String name, Context context) {
        TextView carText = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = DisplayUtil.dpToPx(this, 2.0F);
        layoutParams.rightMargin = DisplayUtil.dpToPx(this, 2.0F);
        carText.setLayoutParams(layoutParams);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(DisplayUtil.dpToPx(this, 8.0F));
        drawable.setColor(Color.parseColor("#fff5f5f5"));
        carText.setBackground(drawable);
        carText.setText(name);
        carText.setPadding(DisplayUtil.dpToPx(this, 4.0F), 0, DisplayUtil.dpToPx(this, 4.0F), DisplayUtil.dpToPx(this, 1.0F));
        carText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        carText.setTextColor(Color.parseColor("#ff333333"));
        return carText;
    }

    //点赞/回帖数量数据是否加载成功
    private boolean replyCountSuccess;
    //点赞/回帖数量
    private int replyCount, voteCount;
    // Request codes passed to the presenter and returned in onStart and onFailed; onFailed acts
    // only on the first two.
    private static final int WHAT_REQUEST_TECHNICIAN_INFO = 1,// 加载技师基本信息
            WHAT_REQUEST_TECHNICIAN_SCORE = 2,//加载技师评分
            WHAT_REQUEST_CERTIFICATION_INFO = 3;//加载职称认证信息

    // Filled from the intent; a non-empty shop or account id from the intent takes precedence over
    // the values in the loaded technician info.
    private String mTechnicianId, mFromShopId, mAccountId;

    private TechnicianActionCallback mTechnicianDetailPresenter;

    // Creates the presenter on first use with this activity as its callback, then reuses that one
    // instance for every later request.
    private TechnicianActionCallback getTechnicianDetailPresenterImpl() {
        if (mTechnicianDetailPresenter == null) {
            mTechnicianDetailPresenter = new TechnicianPresenter(this);
        }
        return mTechnicianDetailPresenter;
    }

    private void initIntentData() {
        Intent intent = getIntent();
        mTechnicianId = intent.getStringExtra("userId");
        mFromShopId = intent.getStringExtra("shopId");
        mAccountId = intent.getStringExtra("accountId");
    }

    // The layout must be set before initView looks up views, and the views must be bound before
    // listeners attach and before the request goes out, because the callbacks write straight into
    // these fields.
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technician_detail);
        StatusBarUtil.initStatusBar(this);
        initIntentData();
        initView();
        initImageOnline();
        initListener();

        getTechnicianDetailPresenterImpl().submitTechnicianReply(
                this, WHAT_REQUEST_TECHNICIAN_INFO, mTechnicianId, mFromShopId, mAccountId);
    }

    // One listener, this activity, handles all seven clickable views; onClick tells them apart by
    // view id.
    private void initListener() {
        mRlMedals.setOnClickListener(this);
        mSlCertification.setOnClickListener(this);
        mViewBack.setOnClickListener(this);
        mIvAvatar.setOnClickListener(this);
        mRlShopAddress.setOnClickListener(this);
        mRlCommentTimes.setOnClickListener(this);
        mRlReplyTimes.setOnClickListener(this);
    }

    // Binds every view field; the medal count and both score parts get fake bold text through
    // their paints.
    private void initView() {
        mLlTechnicianDetailBg = (LinearLayout) findViewById(R.id.ll_activity_technician_detail_bg);
        mTvCertification = (TextView) findViewById(R.id.tv_activity_technician_detail_certification);
        mSlCertification = (ShadowLayout) findViewById(R.id.shadow_layout_activity_technician_detail_certification);
        mTvMedalCount = (TextView) findViewById(R.id.tv_activity_technician_detail_medals);
        TextPaint certificationPaint = mTvMedalCount.getPaint();
        certificationPaint.setFakeBoldText(true);
        mRlMedals = (RelativeLayout) findViewById(R.id.rl_activity_technician_detail_medals);

        mViewBack = findViewById(R.id.ictv_activity_technician_detail_back);
        mIvAvatar = (CircularImage) findViewById(R.id.iv_activity_technician_detail_avatar);
        mTvName = (TextView) findViewById(R.id.tv_activity_technician_detail_name);
        scoreContainer = (LinearLayout) findViewById(R.id.ll_activity_technician_detail_evaluate);
        tvTechnicianScoreTitle = (TextView) findViewById(R.id.tv_activity_technician_detail_evaluation);
        mRatingBar = (RatingBar) findViewById(R.id.rating_bar_activity_technician_detail);
        mTvScorePrefix = (TextView) findViewById(R.id.tv_activity_technician_detail_score_prefix);
        TextPaint prefixPaint = mTvScorePrefix.getPaint();
        if (prefixPaint != null) {
            prefixPaint.setFakeBoldText(true);
        }
        mTvScoreSuffix = (TextView) findViewById(R.id.tv_activity_technician_detail_score_suffix);
        TextPaint suffixPaint = mTvScoreSuffix.getPaint();
        if (suffixPaint != null) {
            suffixPaint.setFakeBoldText(true);
        }
        mIvCertified = (ImageView) findViewById(R.id.iv_activity_technician_detail_certified);
        mTvTotalService = (TextView) findViewById(R.id.tv_activity_technician_detail_total_service);
        mTvAddress = (TextView) findViewById(R.id.tv_activity_technician_detail_address);
        mRlShopAddress = (RelativeLayout) findViewById(R.id.rl_activity_technician_detail_store);
        skilledCars = (FlowLayout) findViewById(R.id.technician_cars_container);
        skilledCarsLayout = (RelativeLayout) findViewById(R.id.skilled_cars_layout);
        technicianChampionView = (TechnicianChampionView) findViewById(R.id.tv_activity_technician_detail_champion_view);
        // Tells the champion view which page hosts it; processTechnicianInfo later sets the rank
        // type.
        technicianChampionView.setPageType("technicianDetail");

        mRlCommentTimes = (RelativeLayout) findViewById(R.id.rl_activity_technician_detail_comment_times);
        mTvCommentTimes = (TextView) findViewById(R.id.tv_activity_technician_detail_comment);

        mRlReplyTimes = (RelativeLayout) findViewById(R.id.rl_activity_technician_detail_reply_times);
        mTvReplyTimes = (TextView) findViewById(R.id.tv_activity_technician_reply_comment);

        mVP = (NoScrollViewPager) findViewById(R.id.vp_activity_technician);
        mVP.setScanScroll(false);

        // Keeps the tab labels in step with the pager: page 0 highlights the comment label, any
        // other page highlights the reply label.
        mVP.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    setSelectedTab(mTvCommentTimes, mTvReplyTimes);
                } else {
                    setSelectedTab(mTvReplyTimes, mTvCommentTimes);
                }
            }
        });

        // Shown in place of the pager when the info request fails or returns null.
        mViewEmpty = findViewById(R.id.v_activity_technician_detail_empty);

    }

    // Loads a fixed remote image and sets it as the header background; if the load fails, a local
    // placeholder drawable is used instead. Clearing does nothing, so the last background stays.
    public void initImageOnline() {
        ImageLoader2.withActivity(this)
                .loadDrawableWithCallback("https://img1.cdn.example/orgrimmar/5995/iS0s7H2Xtah4KV59Em7YSQ_w1080_h615.png", false, new ImageTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        mLlTechnicianDetailBg.setBackground(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        mLlTechnicianDetailBg.setBackgroundResource(cn.dortemex.kf.R.drawable.zhanwei);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    @Override
    public void onClick(View view) {
        // The comment and reply rows return early while no technician info has loaded; the other
        // cases finish with break.
        switch (view.getId()) {
            //返回
            case R.id.ictv_activity_technician_detail_back:
                finish();
                break;
            //头像
            case R.id.iv_activity_technician_detail_avatar:
                // The avatar opens the picture viewer as a one-item list. Nothing opens until an
                // avatar address has loaded.
                if (TextUtils.isEmpty(mAvatarUrl)) {
                    break;
                }
                List<String> avatarList = Collections.singletonList(mAvatarUrl);
                jumpToCheckPicture(avatarList, 0);
                break;
            //地址
            case R.id.rl_activity_technician_detail_store:
                if (mTechnicianInfo != null) {
                    // Compared as text: with extra "12" and info shop id 12, the strings "12" and
                    // "12" match, so the shop page starts with CLEAR_TOP and SINGLE_TOP. An
                    // instance of that page already in the task is then brought forward instead of
                    // a new one being stacked on top.
                    if (!TextUtils.isEmpty(mFromShopId) && TextUtils.equals(mTechnicianInfo.getShopId() + "", mFromShopId)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", mTechnicianInfo.getShopId() + "");
                        bundle.putString("sourceUrl", getPvUrl());
                        Router2.fromUrl(FilterRouterAtivityEnums.shopDetail.getFormat()).putExtras(bundle)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                .start(this);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", mTechnicianInfo.getShopId() + "");
                        bundle.putString("sourceUrl", getPvUrl());
                        Router2.fromUrl(FilterRouterAtivityEnums.shopDetail.getFormat()).putExtras(bundle).start(this);
                    }
                }
                break;
            //技师点评
            case R.id.rl_activity_technician_detail_comment_times:
                // Without loaded info the pager has no adapter yet, so there is no page to switch
                // to.
                if (mTechnicianInfo == null) {
                    return;
                }
                mVP.setCurrentItem(0);
                break;
            //技师回帖
            case R.id.rl_activity_technician_detail_reply_times:
                if (mTechnicianInfo == null) {
                    return;
                }
                mVP.setCurrentItem(1);
                break;

            // This case and the medal case start the same screen with the same data and differ
            // only in the Position extra: 0 from the certification card and 1 from the medal row.
            // The lists are null until onTechnicianCertificationInfo has run.
            case R.id.shadow_layout_activity_technician_detail_certification:
                Intent intentCertification = new Intent(this, TechnicianCertificationActivity.class);
                intentCertification.putExtra("Position",0);
                intentCertification.putExtra("Avatar", mAvatarUrl);
                intentCertification.putExtra("Name", mTechnicianName);
                intentCertification.putExtra("Certification", mCertificationList);
                intentCertification.putExtra("Medal", mMedalList);
                startActivity(intentCertification);
                break;
            case R.id.rl_activity_technician_detail_medals:
                Intent intentMedal = new Intent(this, TechnicianCertificationActivity.class);
                intentMedal.putExtra("Position", 1);
                intentMedal.putExtra("Avatar", mAvatarUrl);
                intentMedal.putExtra("Name", mTechnicianName);
                intentMedal.putExtra("Certification", mCertificationList);
                intentMedal.putExtra("Medal", mMedalList);
                startActivity(intentMedal);
                break;

        }
    }

    //跳转到查看图片页面
    private void jumpToCheckPicture(List<String> picList, int position) {
        // Wraps each address in a CommentPictureBeen and opens the picture viewer at the given
        // index, with imageNum set to the list size; for the avatar this is one picture at index
        // 0.
        ArrayList<CommentPictureBeen> pictureList = new ArrayList<>();
        for (int i = 0; i < picList.size(); i++) {
            CommentPictureBeen picture = new CommentPictureBeen();
            picture.setPicture(picList.get(i));
            pictureList.add(picture);
        }
        Intent intent = new Intent(this, CheckAndDeletePicturesActivity.class);
        intent.putExtra("pictureList", pictureList);
        intent.putExtra("position", position);
        intent.putExtra("imageNum", picList.size());
        intent.putExtra("intotype", "FOUND");
        // Deletion is turned off, so the viewer only displays the pictures.
        intent.putExtra("canDeleteOrNot", false);
        intent.putExtra("from", "forum");
        startActivity(intent);
    }

    @Override
    public void onStart(int requestCode) {
    }

    @Override
    public void onFailed(int requestCode) {
        // A failed info request leaves only the empty view; a failed request tagged with the score
        // code still shows a comment count of zero in the tab label.
        if (WHAT_REQUEST_TECHNICIAN_INFO == requestCode) {
            mViewEmpty.setVisibility(View.VISIBLE);
            mVP.setVisibility(View.GONE);
        }
        if (WHAT_REQUEST_TECHNICIAN_SCORE == requestCode) {
            mTvCommentTimes.setText("技师评论  (0)");
        }
    }


    @Override
    public void onTechnicianInfo(StoreTechnician info) {
        // A null result is handled like a failure: the empty view shows and the pager stays
        // hidden.
        if (info == null) {
            mViewEmpty.setVisibility(View.VISIBLE);
            mVP.setVisibility(View.GONE);
            return;
        }
        // Stored before the follow-up requests and the pager check, because processVP, onClick and
        // resolveShopIdForTechApi all read this field.
        mTechnicianInfo = info;
        mViewEmpty.setVisibility(View.GONE);
        processTechnicianInfo(info);

        // Both follow-up requests use the resolved ids, so intent values win and the loaded info
        // fills any gaps.
        getTechnicianDetailPresenterImpl().loadTechnicianInfo(
                this, WHAT_REQUEST_TECHNICIAN_SCORE, resolveShopIdForTechApi(info), resolveAccountIdForTechApi(info));

        getTechnicianDetailPresenterImpl().queryTechnicianScore(
                this, WHAT_REQUEST_CERTIFICATION_INFO, resolveAccountIdForTechApi(info));

        // Builds the pager here only if the reply count came first; otherwise
        // onTechnicianReplyCount builds it later.
        if (mTechnicianInfo != null && replyCountSuccess) {
            processVP();
            return;
        }
    }

    @Override
    public void onTechnicianScore(ShopCommentTag shopCommentTags) {
        if (shopCommentTags == null) {
            return;
        }
        // The same comment rate drives both the star bar and the number shown beside it.
        double evaluateStar = shopCommentTags.getCommentRate();
        mRatingBar.setRating((float) evaluateStar);

        //分数显示规则
        String scoreText = TextUtil.formatTwoDecimalsSafe(evaluateStar);
        // Splits the formatted score at the dot: a text such as "4.50" gives "4" and ".50". If
        // there is no dot, or the dot is at position 0, both parts are cleared.
        int scoreIndex = scoreText.indexOf(".");
        if (scoreIndex > 0) {
            String prefix = scoreText.substring(0, scoreIndex);
            String suffix = scoreText.substring(scoreIndex, scoreText.length());
            mTvScorePrefix.setText(prefix);
            mTvScoreSuffix.setText(suffix);
        } else {
            mTvScorePrefix.setText("");
            mTvScoreSuffix.setText("");
        }
        mTvCommentTimes.setText("技师评论  (" + shopCommentTags.getCommentTimes() + ")");
        // A rate of zero or below hides the score row and its title, so a technician without
        // ratings shows no stars.
        if(evaluateStar>0.0){
            scoreContainer.setVisibility(View.VISIBLE);
            tvTechnicianScoreTitle.setVisibility(View.VISIBLE);
        }else {
            scoreContainer.setVisibility(View.GONE);
            tvTechnicianScoreTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTechnicianReplyCount(int replyCount, int vote) {
        // Records that the reply count has arrived, for the join check here and in
        // onTechnicianInfo.
        replyCountSuccess = true;
        mTvReplyTimes.setText("他的回帖  (" + replyCount + ")");
        //保存值，传递给ViewPager
        this.replyCount = replyCount;
        voteCount = vote;

        // Builds the pager only if the info has already arrived; otherwise onTechnicianInfo builds
        // it later.
        if (mTechnicianInfo != null && replyCountSuccess) {
            processVP();
            return;
        }
    }

    // Uses the intent account id when it is non-empty; otherwise it falls back to the account id
    // from the info, made empty if null.
    private String resolveAccountIdForTechApi(@NonNull StoreTechnician info) {
        if (!TextUtils.isEmpty(mAccountId)) return mAccountId;
        return TextUtil.nullToEmpty(info.getAccountId());
    }

    // Uses the intent shop id when it is non-empty. Otherwise it falls back to the info's shop id
    // when positive, for example 37 gives "37", and to an empty string for 0 or below.
    private String resolveShopIdForTechApi(@NonNull StoreTechnician info) {
        if (!TextUtils.isEmpty(mFromShopId)) return mFromShopId;
        return info.getShopId() > 0 ? String.valueOf(info.getShopId()) : "";
    }

    // Fragment order must match the page listener: index 0 is the comment list and index 1 is the
    // reply list, which gets the saved reply and vote counts.
    private void processVP() {
        mVP.setVisibility(View.VISIBLE);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(CommentListFragment.newInstanceFromTechnician(mTechnicianId + "", resolveShopIdForTechApi(mTechnicianInfo), resolveAccountIdForTechApi(mTechnicianInfo)));
        fragments.add(ReplyListFragment.newInstance(mTechnicianId, replyCount, voteCount));
        mVPAdapter = new CommentFragmentAdapter(getSupportFragmentManager(), fragments);
        mVP.setAdapter(mVPAdapter);
    }

    // Fills the header from the info and keeps the avatar address and name for the avatar viewer
    // and the certification screen.
    private void processTechnicianInfo(@NonNull StoreTechnician info) {
        mAvatarUrl = info.getAvatar();
        //设置头像
        ImageLoader2.withActivity(this)
                .loadWithErrorAndSize(R.drawable.technician_default_head_portrait,
                        R.drawable.technician_default_head_portrait, mAvatarUrl, mIvAvatar);
        //姓名
        mTechnicianName = info.getName();
        mTvName.setText(TextUtil.nullToEmpty(mTechnicianName));
        //累计服务
        int totalService = info.getServiceCount();
        // A zero or negative service count hides the label instead of showing "0次".
        if (totalService > 0) {
            mTvTotalService.setText(totalService + "次");
            mTvTotalService.setVisibility(View.VISIBLE);
        } else {
            mTvTotalService.setVisibility(View.GONE);
        }
        //地址
        mTvAddress.setText(TextUtil.nullToEmpty(info.getShopName()));
        // Ranks 1 to 3 pick the champion style; any other rank hides the view.
        if (info.getMonthRank() >= 1 && info.getMonthRank() <= 3) {
            technicianChampionView.setChampionType(info.getMonthRank());
            technicianChampionView.setVisibility(View.VISIBLE);
        } else {
            technicianChampionView.setVisibility(View.GONE);
        }
       // skilledCars
        if(info.getSkilledCar()!=null&&!info.getSkilledCar().isEmpty()){
            for (String text : info.getSkilledCar()) {
                skilledCars.addView(createTechnicianCars(text, this));
                skilledCarsLayout.setVisibility(View.VISIBLE);
            }
        }


    }

    @Override
    public void onTechnicianCertificationInfo(TechnicianCertificationData data) {
        // The lists are stored before the count checks, so they are kept for the certification
        // screen even when both sections end up hidden.
        if (data == null) {
            return;
        }
        int certificationCount = data.getCertificationCount();
        int medalCount = data.getMedalCount();
        mCertificationList = data.getCertificationList();
        mMedalList = data.getMedalList();
        // With neither certifications nor medals, both the card and the medal row are hidden.
        if (certificationCount <= 0 && medalCount <= 0) {
            mSlCertification.setVisibility(View.GONE);
            mRlMedals.setVisibility(View.GONE);
            return;
        }

        // Each section is shown or hidden by its own count, so either one can appear without the
        // other.
        if (certificationCount > 0) {
            mSlCertification.setVisibility(View.VISIBLE);
            mTvCertification.setText("职称认证(" + certificationCount + "个)");
        } else {
            mSlCertification.setVisibility(View.GONE);
        }

        if (medalCount > 0) {
            mRlMedals.setVisibility(View.VISIBLE);
            mTvMedalCount.setText(String.valueOf(medalCount));
        } else {
            mRlMedals.setVisibility(View.GONE);
        }
    }
}
