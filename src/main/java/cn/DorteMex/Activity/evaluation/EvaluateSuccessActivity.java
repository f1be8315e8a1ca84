package cn.DorteMex.Activity.evaluation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.AutomotiveProducts.View.AutomotivePager;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.BannerBean;
import cn.DorteMex.Activity.OrderInfoCore.model.CommentActivity;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectOrderCommentsModel;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectOrderCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopItemsModel;
import cn.DorteMex.Activity.evaluation.activity.ApplicationEvaluation;
import cn.DorteMex.Activity.evaluation.adapter.EvaluateSuccessAdapter;
import cn.DorteMex.Activity.evaluation.presenter.EvaluateSuccessPresenter;
import cn.DorteMex.Activity.evaluation.presenter.EvaluateSuccessPresenterImpl;
import cn.DorteMex.Activity.evaluation.view.EvaluateSuccessView;
import cn.DorteMex.Activity.evaluation.widget.EvaluateSuccessXGGListView;
import cn.DorteMex.Activity.evaluation.widget.SurveyView;
import cn.DorteMex.widget.DrawableTarget;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.ActivityJumpParam;
import cn.DorteMex.domain.CommentSuccessBean;
import cn.DorteMex.domain.QuestionnaireModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.StoreSalesInfoData;
import cn.DorteMex.domain.cms.CMSItemsEntity;
import cn.DorteMex.domain.cms.CMSListData;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.util.share.entity.ConfigurableShareEntity;
import cn.DorteMex.util.share.entity.LargeImage;
import cn.DorteMex.util.share.entity.ShareParams;
import cn.DorteMex.util.share.widget.CommonShareDialog;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.dortemex.baseutility.util.LocationCache;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterBuilder;
import cn.dortemex.util.Util;
import cn.DorteMex.util.DensityUtil;
import cn.talbelix.leftbanner.Banner;

import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.snackbar.Snackbar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import cn.talbelix.leftbanner.viewholder.BannerViewHolder;
import navigation.HomeNavigator;

import org.json.JSONException;
import org.json.JSONObject;

import pageindicator.indicator.RoundCornerIndicaor;
import cn.DorteMex.util.TuHuLog;

@Deprecated
public class EvaluateSuccessActivity extends BaseRxActivity implements View.OnClickListener,
        EvaluateSuccessView {
    private final static int REQUEST_CODE_FOR_SINA_WEIBO = 0X01;
    private AutomotivePager mAutomotivePager;
    private LinearLayout mLlTopContent, mLlContinueComment;
    private RoundCornerIndicaor mPagerIndicator;
    private FrameLayout mFlPager;
    private String mTitle = "";
    private String mContent = "";
    private String mShopCommentId = "";
    private boolean mDisplay;
    private TextView mTvContent;
    private TextView mTvShare, mTvShareHint;
    private View mViewBack, mViewShare;
    private EvaluateSuccessAdapter mEvaluateSuccessAdapter;
    private String mOrderId = "";
    private static final int WHAT_REQUEST_ORDER_COMMENTS = 1;//查询订单评论包含的商品
    private static final int WHAT_REQUEST_MINI_GRAM_CODE = 2;//小程序分享码
    private static final int WHAT_REQUEST_SUBMIT = 3;//提交问卷
    private static final int WHAT_REQUEST_SALES_INFO = 4;
    private static final int WHAT_REQUEST_SHARE_BANNER = 5;//晒单banner图
    private String mSubmitTitle, mSubmitContent, mPrice, mImgUrl, mPid;//分享信息
    private ImageView mIvImg, mIvMiniGram;
    private View mViewRoot;
    private Banner mBannerShare;
    private EvaluateSuccessPresenter mEvaluateSuccessPresenter;
    private Bitmap mShareBitmap;
    private Dialog mLoadingDialog;
    private CommonAlertDialog mCommonAlertDialog;
    private CommonShareDialog mCommonShareDialog;
    private float mRatingBarNum;
    private boolean mStoreComment = false;

    private ViewGroup ll_survey;
    private SurveyView cusClickSurveyView;
    private SurveyView.OptionClickListener surveyOptionClickListener;
    private int mUiFlag = -1;
    private boolean mFlag = true;
    private int mShopCommentStatus = -1;
    private RelativeLayout rlHead;
    private List<CommentActivity> commentList = new ArrayList<>();
    private String mOrderNo;
    private int mShopID;
    private int shopCommentStatus;

    /**
     * Every exit reports result code 100 to the caller, whatever path closes the page.
     */
    @Override
    public void finish() {
        Intent aIntent = new Intent();
        setResult(100, aIntent);

        super.finish();
    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_activity_comment_success_back) {
            getBackPressed();

        } else if (i == R.id.tv_activity_comment_success_share) {
            // A share dialog is reused only while its bitmap is still usable. Otherwise the whole
            // chain runs again: product image, then mini-program code, then capture, then dialog.
            if (mCommonShareDialog != null && mShareBitmap != null && !mShareBitmap.isRecycled()) {
                mCommonShareDialog.show();
            } else {
                initShareView();
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * A prompt to rate the app appears when the rating is at least 4 and the stored flag is not
     * yet set. It is launched before the back handling, so it shows over the screen being left.
     */
    private void getBackPressed() {
        if (!PreferenceUtil.getBoolean(this, "isUserEvaluation", false, PreferenceUtil.SP_KEY.TH_TABLE)
                && mRatingBarNum >= 4) {
            Intent b = new Intent(this, ApplicationEvaluation.class);
            b.putExtra("screenOrientation", 3);
            startActivity(b);
            overridePendingTransition(R.anim.anim_fade_out, R.anim.scale_out);
        }
        onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_success);

        StatusBarUtil.setStatusBarColor(this, Color.WHITE, 0);
        StatusBarUtil.setLightMode(this);

        initIntentData();
        initView();
        initListener();
        PreferenceUtil.putBoolean(getApplicationContext(), "actfirst", true, PreferenceUtil.SP_KEY.TH_LOC);
        initData();
    }

    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mOrderId = intent.getStringExtra("OrderId");
            mTitle = intent.getStringExtra("Title");
            mContent = intent.getStringExtra("Content");
            mShopCommentId = intent.getStringExtra("ShopCommentId");
            mDisplay = intent.getBooleanExtra("Display", false);
            mSubmitTitle = intent.getStringExtra("SubmitTitle");
            mSubmitContent = intent.getStringExtra("SubmitContent");
            mPrice = intent.getStringExtra("Price");
            mImgUrl = intent.getStringExtra("Image");
            mPid = intent.getStringExtra("Pid");
            mRatingBarNum = intent.getFloatExtra("RatingBarNum", 0f);
            mStoreComment = intent.getBooleanExtra("StoreComment", false);
            mUiFlag = intent.getIntExtra("flag", -1);
            mShopCommentStatus = intent.getIntExtra("ShopCommentStatus", mShopCommentStatus);
        }
    }

    private void initView() {
        ll_survey = findViewById(R.id.ll_survey);
        rlHead = findViewById(R.id.rl_head);
        StatusBarUtil.setStatusBarColorForView(this, getResources().getColor(cn.dortemex.kf.R.color.ensure), rlHead);
        EvaluateSuccessXGGListView lvContent = findViewById(R.id.lv_activity_comment_success_content);
        mEvaluateSuccessAdapter = new EvaluateSuccessAdapter(getApplicationContext());
        // Choosing an item or the shop opens the comment page and closes this one. A non-empty
        // order detail ID marks a product (log index 2, clickbttype "1"); an empty one marks the
        // shop (index 1, "0").
        mEvaluateSuccessAdapter.setOnCommentClickListener(model -> {
            Bundle bundle = new Bundle();
            bundle.putInt("isCommentMechanic", 0);
            if (model.getOrderDetailID() > 0) {
                commentSuccessClickLog(mOrderNo, model.getProductID(), 2);
                bundle.putString("clickbttype", "1");
            } else {
                commentSuccessClickLog(mOrderNo, model.getProductID(), 1);
                bundle.putString("clickbttype", "0");
            }
            bundle.putString("OrderId", mOrderNo);
            bundle.putInt("ShopID", mShopID);
            bundle.putInt("ShopCommentStatus", shopCommentStatus);
            bundle.putString("ProductID", model.getProductID());
            bundle.putString("OrderDetailID", String.valueOf(model.getOrderDetailID()));
            RouterBuilder.build(FilterRouterAtivityEnums.comment.getFormat())
                    .putExtras(bundle)
                    .navigate(EvaluateSuccessActivity.this);
            // Result 100 is set explicitly before finish; finish sets it again anyway.
            setResult(100, new Intent());
            finish();
        });
        lvContent.setAdapter(mEvaluateSuccessAdapter);
        mBannerShare = findViewById(R.id.banner_activity_comment_success_share);
        // The banner height is 6/15 of the screen width minus 80dp. For example, a 1080px screen
        // with 80dp at 240px gives (1080 - 240) * 6 / 15 = 336px.
        int height = (ScreenUtil.screenWidth - DensityUtil.dp2px(this, 80)) * 6 / 15;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBannerShare.getLayoutParams();
        layoutParams.height = height;
        mBannerShare.setLayoutParams(layoutParams);
        mBannerShare.setAutoPlay(true).setBannerStyle(1).setDelayTime(5000).setLayoutParams(0, 0)
                .setOneLayoutParamsStyle(0, 0);
        mViewShare = findViewById(R.id.rl_activity_comment_success_share);
        mViewShare.setVisibility(mDisplay ? View.VISIBLE : View.GONE);
        mTvContent = findViewById(R.id.tv_activity_comment_success_content);
        mTvShare = findViewById(R.id.tv_activity_comment_success_share);
        mTvShareHint = findViewById(R.id.tv_share_hint);

        // Flags 3, 5 and 6 hide the share button and its hint. The share image section is still
        // controlled only by mDisplay.
        if(mUiFlag == 3 || mUiFlag == 5 || mUiFlag == 6){
            mTvShare.setVisibility(View.GONE);
            mTvShareHint.setVisibility(View.GONE);
        }

        mViewBack = findViewById(R.id.iv_activity_comment_success_back);
        mLlTopContent = findViewById(R.id.ll_activity_comment_success_content);
        mLlContinueComment = findViewById(R.id.ll_activity_comment_success_continue);
        mAutomotivePager = findViewById(R.id.pager_activity_comment_success);
        // A pager click opens the item's native action when one is set. Otherwise it opens its
        // link in the web view page, and with neither it jumps with an empty parameter.
        mAutomotivePager.setOnItemClickL(position -> {
            if (commentList != null && commentList.size() >= position) {
                commentSuccessClickLog(mOrderId, commentList.get(position).getImage(), 3);
                HomeNavigator navigator = HomeNavigator.getInstance();
                String action = commentList.get(position).getAndroidProcessValue();
                ActivityJumpParam jumpParam = new ActivityJumpParam();
                if (!"".equals(action) && action != null) {
                    jumpParam = navigator.createJumpParam(action, commentList.get(position).getAndroidCommunicationValue());
                } else {
                    String link = commentList.get(position).getLink();
                    if (!"".equals(link) && link != null) {
                        jumpParam.setJumph5url(link);
                        jumpParam.setAppoperateval("cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI");
                    }
                }
                navigator.jump(this, jumpParam);
            }
        });
        mPagerIndicator = findViewById(R.id.indicator_activity_comment_success);

        mFlPager = findViewById(R.id.fl_activity_comment_success);

        // The share views are looked up only when mDisplay is true. Share and banner code paths
        // rely on that same flag before touching them.
        if (mDisplay) {
            mViewRoot = findViewById(R.id.ll_activity_comment_success_share_root);
            TextView tvShareTitle = findViewById(R.id.tv_activity_comment_success_share_title);
            TextView tvShareContent = findViewById(R.id.tv_activity_comment_success_share_content);
            TextView tvShareImage = findViewById(R.id.tv_activity_comment_success_share_price);
            mIvImg = findViewById(R.id.iv_activity_comment_success_share_img);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mIvImg.getLayoutParams();
            // The product image is square at full screen width, so the captured share image scales
            // with the device.
            params.width = params.height = ScreenUtil.screenWidth;
            mIvImg.setLayoutParams(params);
            mIvMiniGram = findViewById(R.id.iv_activity_comment_success_share_mini_gram);

            if (!TextUtils.isEmpty(mSubmitTitle)) {
                tvShareTitle.setText(mSubmitTitle);
            }
            if (!TextUtils.isEmpty(mSubmitContent)) {
                tvShareContent.setText(mSubmitContent);
            }
            if (!TextUtils.isEmpty(mPrice)) {
                tvShareImage.setText(StringUtils.formatPrice(mPrice));
            }
            mViewRoot.setVisibility(View.VISIBLE);
        }
    }

    /**
      * 评论晒单页点击日志
      */
    public void commentSuccessClickLog(String orderNo, String clickValue, int index) {
        JSONObject jsonObject = new JSONObject();
        String userId = UserUtil.getInstance().getUserId(context);

        try {
            jsonObject.put("l_id", userId);
            jsonObject.put("l_lt", LocationCache.getLatitude());
            jsonObject.put("l_lg", LocationCache.getLongitude());
            jsonObject.put("l_pv", LocationCache.getProvince());

            jsonObject.put("OrderNo", orderNo);
            if (index == 1) {//点击店铺
                jsonObject.put("ShopID", clickValue);
            }else if (index == 2){
                jsonObject.put("ProductID", clickValue);
            } else if (index == 3){//点击页卡
                jsonObject.put("Image", clickValue);
            }
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
        }

        TuHuLog.getInstance().logEvent(this, BaseActivity.PreviousClassName, "EvaluateSuccessActivity",
                "comment_success_click",
                jsonObject.toString());
    }

    private void initListener() {
        mTvShare.setOnClickListener(this);
        mViewBack.setOnClickListener(this);
        // Each answer is submitted once: the tapped survey view drops its listeners first, and a
        // finished activity ignores late taps.
        surveyOptionClickListener = (surveyView, answer1, answer2, answer3, selectedView, questionStr, describe) -> {
                if (Util.isActivityFinished(this)) return;
                surveyView.resetItemClickListener();
                submitSurvey(answer1, answer2, answer3);
                Snackbar snackbar = NotifyMsgHelper.makeSnackbar(this, "感谢您的反馈", false, Gravity.CENTER);
                if (snackbar != null) {
                    snackbar.show();
                }
                //　add track
                addTrackSubmit(selectedView, questionStr, describe);
            };
    }

    private void addTrackSubmit(View selectedView, String questionStr, String describe) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("questionStr", questionStr);
            properties.put("describe", describe);
            properties.put("shopId", StringUtils.safeString(mShopCommentId));
            properties.put("orderid", StringUtils.safeString(mOrderId));
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        }
        SensorsDataAPI.sharedInstance().setViewProperties(selectedView, properties);
        SensorsDataAPI.sharedInstance().setViewID(selectedView, "commentComplete_question");
    }

    @Override
    protected void onStop() {
        // Dialog references are dropped only when the activity is really finishing, so a plain
        // stop keeps a built share dialog for reuse.
        if (isFinishing()) {
            mCommonAlertDialog = null;
            mLoadingDialog = null;
            mCommonShareDialog = null;
        }
        super.onStop();
    }

    /**
     * Order items and sales info are requested only when an order ID was passed in. The banner is
     * requested only when the share section is shown.
     */
    private void initData() {
        // 查询订单包含商品信息
        if (mEvaluateSuccessAdapter != null) {
            mEvaluateSuccessAdapter.clear();
        }
        if (!TextUtils.isEmpty(mOrderId)) {
            getEvaluateSuccessPresenter().loadOrderComments(this, WHAT_REQUEST_ORDER_COMMENTS, mOrderId);
            getEvaluateSuccessPresenter().loadStoreSalesInfo(this, WHAT_REQUEST_SALES_INFO, mOrderId);
        }
        //请求晒单banner图
        if (mDisplay){
            getEvaluateSuccessPresenter().loadBannerList(this, WHAT_REQUEST_SHARE_BANNER);
        }

    }

    /**
     * The presenter is created lazily and shared by all requests. Each response is routed by its
     * WHAT_ code.
     */
    private EvaluateSuccessPresenter getEvaluateSuccessPresenter() {
        if (mEvaluateSuccessPresenter == null) {
            mEvaluateSuccessPresenter = new EvaluateSuccessPresenterImpl(this);
        }
        return mEvaluateSuccessPresenter;
    }

    // 分享展示
    private void initShareView() {
        // With no product image URL, nothing happens and no loading dialog is shown.
        if (!TextUtils.isEmpty(mImgUrl)) {
            mLoadingDialog = createLoadingDialog(this, "");
            mLoadingDialog.show();
            // The product image must load before the mini-program code is requested, so the
            // captured share view always contains the product picture. If the image fails to load,
            // the chain stops and the loading dialog is dismissed.
            ImageLoader.with(getApplicationContext()).loadBitmap(mImgUrl, new DrawableTarget<Bitmap>() {

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    mIvImg.setImageBitmap(resource);
                    getEvaluateSuccessPresenter().loadMiniGramCode(EvaluateSuccessActivity.this, WHAT_REQUEST_MINI_GRAM_CODE, mPid);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }

            });
        }
    }

    // 展示小程序二维码，生成分享图
    private void displayMiniGramImg(@Nullable Bitmap miniGramImg) {
        try {
            if (miniGramImg != null) {
                mIvMiniGram.setVisibility(View.VISIBLE);
                mIvMiniGram.setImageBitmap(miniGramImg);
            } else {
                mIvMiniGram.setVisibility(View.GONE);
            }
            // The capture size is the share root's laid-out width and height, so the root must
            // already be measured; it is made visible in initView only when mDisplay is true,
            // which is also the only case where the share button row is shown.
            mShareBitmap = Bitmap.createBitmap(mViewRoot.getWidth(), mViewRoot.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mShareBitmap);
            Drawable drawable = mViewRoot.getBackground();
            if (drawable != null) {
                drawable.draw(canvas);
            } else {
                canvas.drawColor(Color.WHITE);
            }
            // The background is painted first because View.draw on its own would leave a
            // transparent bitmap wherever the root has no background; white is the fallback so
            // shared images never have a transparent canvas.
            mViewRoot.draw(canvas);
            clickForShare();
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        }
    }


    private void clickForShare() {
        if (mShareBitmap != null) {
            ShareParams shareParams = new ShareParams();
            shareParams.setPreviousActivity(BaseActivity.PreviousClassName);
            shareParams.setCurrentActivity("EvaluateSuccessActivity");
            shareParams.setShareListener((shareType, success) -> {
            });
            shareParams.setType(8);
            shareParams.setShareStyle(1);
            shareParams.setCurrentActivityClass(getClass());
            List<ConfigurableShareEntity> wechatList = getShareListForBitmap(getApplicationContext(), mShareBitmap);
            shareParams.setShareList(wechatList);

            mCommonShareDialog = new CommonShareDialog.Builder(this)
                    .setShareParams(shareParams)
                    .setBlurImage(true, mShareBitmap)
                    .setCancelListener(DialogInterface::dismiss).build();
            mCommonShareDialog.show();
            mCommonShareDialog.setCanceledOnTouchOutside(true);
        }
    }

    private List<ConfigurableShareEntity> getShareListForBitmap(Context context, Bitmap bt) {
        List<ConfigurableShareEntity> shareList = new ArrayList<>();
        // Three entries are built in a fixed order: WeChat, WeChat Moments and Sina. Each uses the
        // same bitmap with the number 8, 16 or 32 passed to LargeImage.
        for (int i = 0; i < 3; i++) {
            ConfigurableShareEntity shareEntity = new ConfigurableShareEntity();
            shareEntity.setShareType(1);
            shareEntity.setImageType(1);
            LargeImage largeMedia;
            if (i == 0) {
                shareEntity.setMedia("WEIXIN");
                largeMedia = new LargeImage(context, bt, 8);
            } else if (1 == i) {
                shareEntity.setMedia("WEIXIN_CIRCLE");
                largeMedia = new LargeImage(context, bt, 16);
            } else {
                shareEntity.setMedia("SINA");
                largeMedia = new LargeImage(context, bt, 32);
            }
            shareEntity.setLargeImage(largeMedia);
            shareEntity.setTitle("我在 @星河车服 买到了宝贝，你也看看吧~ #星河车服#");
            shareEntity.setDescription("星河车服");
            shareList.add(shareEntity);
        }
        return shareList;
    }

    @Override
    public void onStart(int code) {

    }

    @Override
    public void onBannerList(List<BannerBean> beanList) {
        if (mDisplay){
            if (beanList != null && !beanList.isEmpty()) {
                for (int i = 0; i < beanList.size(); i++) {
                    BannerBean bannerBean = beanList.get(i);
                    if (bannerBean != null){
                        TrackUtil.reportBannerContentShow(bannerBean.getId(),"comment_success",bannerBean.getImage(),bannerBean.getRoute(),i);
                    }
                }
                mBannerShare.setVisibility(View.VISIBLE);
                // The offscreen limit equals the page count, so all banner pages stay alive.
                mBannerShare.setOffscreenPageLimit(beanList.size()).setPages(beanList, () -> new BannerHolder(context)).start();
            } else {
                mBannerShare.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBannerListFromCms(List<CMSListData.CmsListItemData> cmsBeans) {
        if (mDisplay){
            if (cmsBeans == null || cmsBeans.isEmpty()){
                mBannerShare.setVisibility(View.GONE);
            }else {
                if (cmsBeans.size() > 0){
                    for (CMSListData.CmsListItemData cmsListItemData : cmsBeans) {
                        // Only CMS modules of type "1" are used. Each matching module replaces the
                        // banner pages, so with several such modules the last non-empty one wins.
                        if (cmsListItemData != null && TextUtils.equals(cmsListItemData.getModuleTypeId(), "1")){
                            List<CMSItemsEntity> cmsList = cmsListItemData.getItems();
                            if (cmsList != null && !cmsList.isEmpty()){
                                for (int i = 0; i < cmsList.size(); i++) {
                                    CMSItemsEntity itemsEntity = cmsList.get(i);
                                    if (itemsEntity != null
                                            && itemsEntity.getItemMaterials() != null
                                            && itemsEntity.getItemMaterials().getImages() != null
                                            && itemsEntity.getItemMaterials().getImages().size() > 0){
                                        // Only the first image of an item is used for the
                                        // impression log, and items without a non-empty image are
                                        // not logged.
                                        String imageUrl = itemsEntity.getItemMaterials().getImages().get(0).getImageUrl();
                                        if (!TextUtils.isEmpty(imageUrl)){
                                            TrackUtil.reportBannerContentShow(
                                                    itemsEntity.getId(),
                                                    "comment_success",
                                                    imageUrl,
                                                    itemsEntity.getItemMaterials().getLink(),
                                                    i
                                            );
                                        }
                                    }
                                }
                                mBannerShare.setVisibility(View.VISIBLE);
                                // The page holder shows BannerBean items, so each CMS item goes in as one
                                // with its id, first image and link (the fields the log above reads).
                                List<BannerBean> cmsBanners = new ArrayList<>();
                                for (CMSItemsEntity item : cmsList) {
                                    BannerBean bean = new BannerBean();
                                    if (item != null) {
                                        bean.setId(item.getId());
                                        if (item.getItemMaterials() != null) {
                                            bean.setRoute(item.getItemMaterials().getLink());
                                            if (item.getItemMaterials().getImages() != null && !item.getItemMaterials().getImages().isEmpty()) {
                                                bean.setImage(item.getItemMaterials().getImages().get(0).getImageUrl());
                                            }
                                        }
                                    }
                                    cmsBanners.add(bean);
                                }
                                mBannerShare.setOffscreenPageLimit(cmsList.size()).setPages(cmsBanners, () -> new BannerHolder(context)).start();
                            }
                        }
                    }
                }
            }
        }
    }

    class BannerHolder implements BannerViewHolder<BannerBean> {
        private ImageView imageView;
        private ImageLoader imageLoader;

        public BannerHolder(Context context) {
            imageLoader = ImageLoader.with(context);
        }

        @Override
        public View createView(Context context) {
            @SuppressLint("InflateParams")
            View view = View.inflate(context, R.layout.photo_item, null);
            imageView = view.findViewById(R.id.imgView);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return view;
        }

        @Override
        public void bindView(Context context, int i, BannerBean data) {
            // A null image URL shows the placeholder. A null link clears any click listener left
            // by an earlier bind, since holder views can be reused.
            if (data == null) {
                return;
            }
            if (data.getImage() != null) {
                imageLoader.loadImage(data.getImage(), imageView, 4);

            } else {
                imageView.setImageResource(R.drawable.ico_nohub);
            }

            if (data.getRoute() != null) {
                imageView.setOnClickListener(v -> {
                    onBannerClick(context,data,i,v);
                });
            } else {
                imageView.setOnClickListener(null);
            }
        }

        @SensorsDataInstrumented
        private static void onBannerClick(Context context,BannerBean bannerBean,int position, View v) {
            // The holder's context is cast to Activity, so the holder must be built with an
            // activity context.
            RouterUtil.open((Activity) context, bannerBean.getRoute());
            TrackUtil.reportBannerContentClick(bannerBean.getId(),"comment_success",bannerBean.getImage(), bannerBean.getRoute(),position);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * The back key runs getBackPressed and consumes the event, so back handling runs only once.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMiniGramCode(CommentSuccessBean comment) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        if (comment != null) {
            String codeUrl = comment.getCodeUrl();
            if (TextUtils.isEmpty(codeUrl)) {
                displayMiniGramImg(null);
            } else {
                ImageLoader.with(getApplicationContext()).loadBitmap(codeUrl, new DrawableTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        displayMiniGramImg(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        displayMiniGramImg(null);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                });
            }
        }
    }

    @Override
    public void onSelectOrderComments(SelectOrderCommentsModelData model) {
        if (model != null) {
            List<SelectShopItemsModel> items = new ArrayList<>();
            List<SelectShopItemsModel> temp = new ArrayList<>();
            SelectOrderCommentsModel shopModel = model.getModel();
            if (shopModel != null && shopModel.getItems() != null) {
                // Orders of these two types skip item filtering, so items stays empty and only the
                // shop entry added below can appear. For other orders, only items whose product
                // comment status is 1 are kept.
                if (!"10服务".equals(shopModel.getOrderType()) && !"6美容".equals(shopModel.getOrderType())) {
                    items.addAll(shopModel.getItems());
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getProductCommentStatus() == 1) {
                            temp.add(items.get(i));
                        }
                    }
                    // temp is copied back after clearing, so items ends up holding only the
                    // filtered entries.
                    if (items.size() > 0) {
                        items.clear();
                    }
                    items.addAll(temp);
                }
                if (items.size() > 0) {
                    // The continue-commenting block stays hidden for flag 8 or an incoming shop
                    // comment status of 3, even when uncommented items remain.
                    if(mUiFlag == 8 || mShopCommentStatus == 3){
                        mLlContinueComment.setVisibility(View.GONE);
                    }else{
                        mLlContinueComment.setVisibility(View.VISIBLE);
                    }
                    mTvContent.setText("再接再厉，看看是否还有更多未评价商品等着你～");
                } else {
                    mLlContinueComment.setVisibility(View.GONE);
                    mTvContent.setText("感谢您对星河的支持~");
                }
            } else {
                mLlContinueComment.setVisibility(View.GONE);
                mTvContent.setText("再接再厉，看看是否还有更多未评价商品等着你～");
            }
            List<CommentActivity> activityList = model.getActivityList();
            if (activityList != null && activityList.size() > 0) {
                // The list is replaced in place, not reassigned, so the pager click lambda keeps
                // reading the same object.
                commentList.removeAll(commentList);
                commentList.addAll(activityList);
                mFlPager.setVisibility(View.VISIBLE);
                mLlTopContent.setVisibility(View.GONE);
                List<String> urlList = new ArrayList<>();
                for (int i = 0; i < activityList.size(); i++) {
                    // Backslashes are stripped from each image URL before it goes to the pager. A
                    // null image here would throw.
                    urlList.add(activityList.get(i).getImage().replaceAll("\\\\", ""));
                }
                mAutomotivePager.setSource(urlList).startScroll();
                // With one image, auto-scroll and the indicator are turned off. The indicator is
                // still bound to the pager so its page count matches.
                if (urlList.size() == 1) {
                    mAutomotivePager.setAutoScrollEnable(false);
                    mPagerIndicator.setViewPager(mAutomotivePager.getViewPager(), urlList.size());
                    mPagerIndicator.setVisibility(View.GONE);
                } else {
                    mAutomotivePager.setAutoScrollEnable(true);
                    mPagerIndicator.setViewPager(mAutomotivePager.getViewPager(), urlList.size());
                }
            } else {
                mLlTopContent.setVisibility(View.VISIBLE);
                mFlPager.setVisibility(View.GONE);
            }
            // The adapter gets the filtered items first. The shop entry is appended to that same
            // list afterwards, so it always sits last.
            mEvaluateSuccessAdapter.setList(items);
            if (shopModel != null) {
                // Statuses 1 and 3 add the shop as a pseudo item, reusing the product fields for
                // the shop's image, name and status. A null remark becomes an empty string.
                if (shopModel.getShopCommentStatus() == 1 || shopModel.getShopCommentStatus() == 3) {
                    SelectShopItemsModel shopModel1 = new SelectShopItemsModel();
                    shopModel1.setProductImage(shopModel.getShopImage());
                    shopModel1.setProductName(shopModel.getInstallShop());
                    shopModel1.setProductCommentStatus(shopModel.getShopCommentStatus());
                    if (shopModel.getRemark() != null) {
                        shopModel1.setRemark(shopModel.getRemark());
                    } else {
                        shopModel1.setRemark("");
                    }
                    mEvaluateSuccessAdapter.getList().add(shopModel1);
                }
                // These values feed the click handler in initView, which opens the comment page
                // for an item or for the shop. A click before this response arrives sends a null
                // order number and a shop ID of 0.
                mOrderNo = shopModel.getOrderID();
                mShopID = shopModel.getInstallShopID();
                shopCommentStatus = shopModel.getShopCommentStatus();
            }
            mEvaluateSuccessAdapter.notifyDataSetChanged();
            // This overrides the text set above. The final message depends only on whether the
            // adapter has anything, including the shop entry.
            if (mEvaluateSuccessAdapter.getCount() > 0) {
                mTvContent.setText("再接再厉，看看是否还有更多未评价商品等着你～");
            } else {
                mTvContent.setText("感谢您对星河的支持~");
            }
            mTvContent.setVisibility(View.VISIBLE);

            // The points dialog appears at most once per activity instance, because mFlag is
            // cleared after the first response even when no dialog is shown.
            if (mFlag && !TextUtils.isEmpty(mTitle) && mTitle.contains("积分")) {
                View view = LayoutInflater.from(EvaluateSuccessActivity.this).inflate(cn.dortemex.kf.R.layout.dialog_common_alert, null);
                Dialog dialog = new Dialog(EvaluateSuccessActivity.this, cn.dortemex.kf.R.style.MyDialogStyleBottomtishi);
                dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView tvTitle = view.findViewById(cn.dortemex.kf.R.id.tv_dialog_common_alert_title);
                TextView tvContent = view.findViewById(cn.dortemex.kf.R.id.tv_dialog_common_alert_content);
                TextView tvContentHint = view.findViewById(cn.dortemex.kf.R.id.tv_dialog_common_alert_content_hint);
                Button btnCancel = view.findViewById(cn.dortemex.kf.R.id.btn_dialog_common_alert_cancel);
                Button btnConfirm = view.findViewById(cn.dortemex.kf.R.id.btn_dialog_common_alert_confirm);
                View bottomView = view.findViewById(cn.dortemex.kf.R.id.view_btn_dialog_common_alert_divider);

                tvTitle.setVisibility(View.GONE);
                tvContent.setVisibility(View.VISIBLE);
                tvContentHint.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.GONE);
                btnConfirm.setText("知道了");
                btnConfirm.setTextColor(Color.parseColor("#df3348"));
                bottomView.setVisibility(View.GONE);
                btnConfirm.setBackgroundResource(cn.dortemex.kf.R.drawable.shape_common_alert_dialog_btn_bg);

                // Prefixing "" turns a null title or content into the text "null" instead of
                // throwing.
                tvContent.setText("" + mTitle);
                tvContentHint.setText("" + mContent);
                btnConfirm.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                dialog.show();
            }
            mFlag = false;
        }
    }

    @Override
    public void onStoreSurvey(Response<List<QuestionnaireModel>> response) {
        // Survey questions appear only for store comments with at least one question. Old survey
        // views are removed first, so a repeated response does not duplicate them.
        if (response == null || response.getData() == null
                || response.getData().isEmpty() || !mStoreComment) {
            ll_survey.setVisibility(View.GONE);
        } else {
            ll_survey.setVisibility(View.VISIBLE);
            ll_survey.removeAllViews();
            for (QuestionnaireModel model : response.getData()) {
                SurveyView surveyView = new SurveyView(this, model, surveyOptionClickListener);
                ll_survey.addView(surveyView);
            }
        }
    }

    @Override
    public void onSubmitSurvey() {

    }

    // This version of the screen has no store-sales section (the store part is the survey that
    // onStoreSurvey fills), so the sales info and its submit result have no view to go to here.
    @Override
    public void onStoreSalesInfo(StoreSalesInfoData data) {
    }

    @Override
    public void onSubmitStoreSales(boolean data) {
    }

    private void submitSurvey(String examinationQuestionId, String examinationQuestionItemIds, String feedback) {
        // Without a shop comment ID the survey answer is silently not sent, although the thanks
        // message is still shown.
        if (!TextUtils.isEmpty(mShopCommentId)) {
            getEvaluateSuccessPresenter().submitSurvey(EvaluateSuccessActivity.this, WHAT_REQUEST_SUBMIT, mShopCommentId, examinationQuestionId, examinationQuestionItemIds, feedback);
        }
    }


    @Override
    public void onFailed(int code) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        // A failed code request still produces a share image, just without the code.
        if (WHAT_REQUEST_MINI_GRAM_CODE == code) {
            displayMiniGramImg(null);
        }
        if (WHAT_REQUEST_SUBMIT == code) {
            Toast.makeText(EvaluateSuccessActivity.this, "提交失败，请重试", Toast.LENGTH_LONG).show();
        }

        // A failed banner request hides the banner, while other failures only close the loading
        // dialog.
        if (WHAT_REQUEST_SHARE_BANNER == code) {
            mBannerShare.setVisibility(View.GONE);
        }
    }
}
