/*
 * Shows one tire product across three pager pages (product, details, comments), with a bottom bar
 * for buying or reserving, collecting, phone and online service, plus a share button. onCreate
 * reads the product, variant, activity and vehicle extras, builds the three fragments with those
 * values as arguments, picks the start page from the "tab" extra and asks the server whether the
 * product is already collected. Loaded product data arrives later through the public update
 * methods. The buy, share, service and collect actions read that state, so most of them do nothing
 * until updateTireInfo and updateImgForShare have run. Actions that need a logged-in user open
 * LoginActivity for a result and resume in onActivityResult when it returns 1000.
 */
package cn.DorteMex.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.DorteMex.Activity.Adapter.TireFragmentPagerAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Hub.View.ChildViewPager;
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI;
import cn.DorteMex.Activity.tireinfo.entity.TiresDetailEntity;
import cn.DorteMex.Activity.tireinfo.fragments.TireCommentFragment;
import cn.DorteMex.Activity.tireinfo.fragments.TireDetailFragment;
import cn.DorteMex.Activity.tireinfo.fragments.TireInfoFragment;
import cn.DorteMex.Activity.tireinfo.widget.NewViewPager;
import cn.DorteMex.android.R;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.kefu.ProductPriceItem;
import cn.DorteMex.domain.Gifts;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.ShareActivityEntity;
import cn.DorteMex.domain.ShareInfo;
import cn.DorteMex.ui.ScreenManager;
import app.location.LocationPrefs;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.ShareResultListener;
import cn.DorteMex.util.ShareUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.DorteMex.widget.UMShareDialog;
import cn.dortemex.activityrouter.annotation.Router;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.http.AjaxParams;

/**
 * The mapping pairs the route keys pid, vid and aid with the extra keys ProductID, VariantID and
 * activityId, which are the keys onCreate reads.
 */
@Router(value = "/tire/item", paramMapping = {"pid=>ProductID", "vid=>VariantID", "aid=>activityId"})
public class TireInfoUI extends BaseActivity implements ViewPager.OnPageChangeListener, android.view.View.OnClickListener {
    private NewViewPager mViewPager;
    private ImageView mTabLineIv;
    private TextView view1;
    private TextView view2;
    private TextView view3;
    // Passed through to TireInfoFragment; the order screen takes its car size from the loaded
    // detail's getPeltaVik, not from this field.
    private String mPeltaVik;
    private String carType;
    private String carTypeSize;
    private String carVid;
    TireInfoFragment tireInfoFragment;
    TireDetailFragment tireDetailFragment;
    TireCommentFragment mTireCommentFragment;
    private String mVariantID, activityId, mVehicleId, mProductID;
    // Read from the intent with a default of 1 and only forwarded to TireInfoFragment.
    private int flashSaleNum;

    // Measured once from the first tab label after layout; changeTexColor derives the indicator
    // offset for every tab from these two values.
    private int leftMargin, rightMargin;

    private RelativeLayout mRlBack, mRlShare, mRlBuyOrReserve, mRlCallPhone,
            mRlOnlineService, mRlCollect;
    // Set through updateGiftList and sent unchanged to the order screen under the extra "cuxiao".
    private ArrayList<Gifts> giftsList;
    // Quantity chosen on the product page, set through updateProductNum; buying is refused while
    // it is zero or negative.
    private int productNum;
    // Image URL set through updateImgForShare; sharing is skipped while it is null.
    private String img;
    private TextView mTvBuyOrReserve, mTvCollect;
    private Context mContext;
    // Request codes for startActivityForResult: each marks which action resumes when the login
    // screen returns result code 1000.
    private static final int BUY_AFTER_LOGIN = 1, SHARE_AND_LOGIN_REQUEST_CODE = 2, COLLECT_AND_LOGIN_REQUEST_CODE = 3;
    // mOnSale starts true and mStockOut false, so before updateTireInfo runs buying is not blocked
    // by these flags; getGoodsList still returns null then, which stops the purchase.
    private boolean mOnSale = true, mStockOut = false, mTireStockout, mIsCollect, mIsCampaign;
    // Campaign share values copied from ShareActivityEntity in processCampaignShare and passed
    // into the ShareInfo built for sharing.
    private String mPromotionId, mCampaignIntroduceUrl, mShareDescribe;
    private int mCampaignScore;
    private TextView mTvCampaignShare;
    private TiresDetailEntity mTireDetail;
    // mShare is the batch id from the campaign entity; mShareId comes back asynchronously from
    // setShareId and stays at its previous value, null at first, until that request succeeds.
    private String mShareId, mShare;
    private LinearLayout mLlCampaignShare;
    private ImageView mIvCollect;

    // Public access to the pager, typed as the base ViewPager.
    public ViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tire_info_ui2);
        // Runs before the new fields are set because it only looks at other open instances of this
        // screen.
        processActivityList();
        mContext = this;
        Intent intent = getIntent();
        carType = intent.getStringExtra("carType");
        carTypeSize = intent.getStringExtra("carTypeSize");
        mPeltaVik = intent.getStringExtra("PeltaVik");
        carVid = intent.getStringExtra("carVid");
        mVehicleId = intent.getStringExtra("VehicleId");
        mPromotionId = intent.getStringExtra("promotionId");//营销活动ID
        mProductID = intent.getStringExtra("ProductID");
        mVariantID = intent.getStringExtra("VariantID");
        activityId = intent.getStringExtra("activityId");
        // Defaults to 1 when the extra is absent.
        flashSaleNum = intent.getIntExtra("flashSaleNum", 1);
        // Decides whether the bottom button reads as reserve or buy, which label the buy click
        // logs, and is forwarded to both the fragment and the order screen.
        mTireStockout = intent.getBooleanExtra("tireStockout", false);

        // initView must run first: initListener attaches listeners to the views it looks up and
        // would throw on null fields.
        initView();
        initListener();
        // setCurrentFragmentPosition follows initFragments so the pager has already been handed
        // its adapter when the tab index is applied.
        initFragments();
        setCurrentFragmentPosition();
        // false means a found state only refreshes the collect icon; the true path is used after a
        // login started from the collect button.
        getTireIsCollect(false);
        // Runs last so the logged tab matches the index chosen from the "tab" extra.
        uploadFirstLog();
    }

    // Logs the label for whatever c() reports right after start-up; values other than 0, 1 and 2
    // log nothing.
    private void uploadFirstLog() {
        if (mViewPager != null) {
            switch (mViewPager.c()) {
                case 0:
                    uploadLogTireTab("商品");
                    break;
                case 1:
                    uploadLogTireTab("详情");
                    break;
                case 2:
                    uploadLogTireTab("评论");
                    break;
            }
        }
    }

    // Maps the "tab" extra to an index: "product" gives 0, "details" 1 and "comment" 2; any other
    // value, empty or missing, leaves the pager untouched.
    private void setCurrentFragmentPosition() {
        if(mViewPager != null) {
            String position = getIntent().getStringExtra("tab");
            if (position != null && !TextUtils.isEmpty(position)) {
                if(TextUtils.equals(position, "product")) {
                    mViewPager.a(0);
                } else if(TextUtils.equals(position, "details")) {
                    mViewPager.a(1);
                } else if(TextUtils.equals(position, "comment")) {
                    mViewPager.a(2);
                }
            }
        }
    }

    // Caps how many copies of this screen stay open: it collects all activities in ScreenManager's
    // list whose class name matches this class, and when there are more than 5 it finishes the
    // oldest.
    private void processActivityList() {
        // The cast assumes ScreenManager hands back a LinkedList; getFirst below relies on the
        // list keeping activities in insertion order.
        LinkedList<Activity> activityList = (LinkedList<Activity>) ScreenManager.getInstance().getActivityList();
        LinkedList<Activity> activityList2 = new LinkedList<>();
        for (Activity activity : activityList) {
            if ("cn.DorteMex.Activity.TireInfoUI".equals(activity.getClass().getName())) {
                activityList2.add(activity);
            }
        }

        // Example: with six instances open, including this new one, the first in the list is
        // finished and five remain; with exactly five nothing happens.
        if (activityList2.size() > 5) {
            Activity activity = activityList2.getFirst();
            if (activity != null && !activity.isFinishing())
                activity.finish();
        }
    }

    private void initListener() {
        // Called with 3, the number of fragments built in initFragments.
        mViewPager.b(3);
        mRlBuyOrReserve.setOnClickListener(this);
        mRlCallPhone.setOnClickListener(this);
        mRlOnlineService.setOnClickListener(this);
        view1.setOnClickListener(this);
        view2.setOnClickListener(this);
        view3.setOnClickListener(this);
        // Registers this activity as the page listener so onPageSelected can recolour the tabs and
        // move the indicator.
        mViewPager.b(this);
        mRlBack.setOnClickListener(this);
        mRlShare.setOnClickListener(this);
        mLlCampaignShare.setOnClickListener(this);
        mRlCollect.setOnClickListener(this);
    }

    // A hardware back press is logged before the default handling runs; the on-screen back button
    // goes straight to onBackPressed without this log.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            uploadLog("返回");
        }
        return super.onKeyDown(keyCode, event);
    }

    // Looks up every view the click handler and the update methods touch, marks the first tab as
    // selected and sets the buy button text from the stock-out flag.
    private void initView() {
        view1 = (TextView) this.findViewById(R.id.tv_guid1);
        view2 = (TextView) this.findViewById(R.id.tv_guid2);
        view3 = (TextView) this.findViewById(R.id.tv_guid3);

        view1.setTextColor(getResources().getColor(R.color.ensure));
        mTabLineIv = (ImageView) findViewById(R.id.iv_activity_tire_info_tab);

        // The tab line can only be sized after layout, when view1 has real bounds, so the work is
        // deferred to a layout listener.
        getViewTreeObserver(view1);

        mViewPager = (NewViewPager) findViewById(R.id.tire_info_viewpager);

        mRlBack = (RelativeLayout) findViewById(R.id.rl_activity_tire_info_back);
        mRlShare = (RelativeLayout) findViewById(R.id.rl_activity_tire_info_share);
        mLlCampaignShare = (LinearLayout) findViewById(R.id.ll_activity_tire_info_campaign_share);
        mTvCampaignShare = (TextView) findViewById(R.id.tv_activity_tire_info_campaign_share);
        mRlBuyOrReserve = (RelativeLayout) findViewById(R.id.rl_activity_tire_info_bottom_buy_or_reserve);
        mTvBuyOrReserve = (TextView) findViewById(R.id.tv_activity_tire_info_bottom_buy_or_reserve);
        mRlCallPhone = (RelativeLayout) findViewById(R.id.rl_activity_tire_info_bottom_phone);
        mRlOnlineService = (RelativeLayout) findViewById(R.id.rl_activity_tire_info_bottom_service);
        mRlCollect = (RelativeLayout) findViewById(R.id.rl_activity_tire_info_bottom_collect);
        mIvCollect = (ImageView) findViewById(R.id.iv_activity_tire_info_bottom_collect);
        mTvCollect = (TextView) findViewById(R.id.tv_activity_tire_info_bottom_collect);
        // ScreenUtil.hideOnlineService is a static switch; when it is set, the service button is
        // removed from the bottom bar.
        if (ScreenUtil.hideOnlineService) {
            if (mRlOnlineService != null) {
                mRlOnlineService.setVisibility(View.GONE);
            }
        }
        if (mTireStockout) {
            mTvBuyOrReserve.setText("立即预订");
        } else {
            mTvBuyOrReserve.setText("立即购买");
        }
    }

    //注册activity的树状图视图的监听器
    private void getViewTreeObserver(View view) {
        // Always measures view1, whatever view is passed in.
        view1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Removed on the first callback so the margins are measured once and later layouts
                // don't reset the indicator position.
                view1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                leftMargin = view1.getLeft();
                rightMargin = view1.getRight();
                // The indicator takes the first tab's width, and every tab position in
                // changeTexColor reuses that width.
                initTabLineWidth(view1.getWidth());
            }
        });
    }

    // Builds the three pages in fixed order (info, detail, comment), so pager index 0, 1 and 2
    // match the tab labels and the switch cases elsewhere.
    private void initFragments() {
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        tireInfoFragment = new TireInfoFragment();
        // The info page gets every intent value plus PreviousClassName from the base class; the
        // other two pages need only product and variant ids.
        Bundle bundle_Info = new Bundle();
        bundle_Info.putString("PeltaVik", mPeltaVik);
        bundle_Info.putString("VehicleId", mVehicleId);
        bundle_Info.putString("carType", carType);
        bundle_Info.putString("carTypeSize", carTypeSize);
        bundle_Info.putString("ProductID", mProductID);
        bundle_Info.putString("VariantID", mVariantID);
        bundle_Info.putString("promotionId", mPromotionId);
        bundle_Info.putString("carVid", carVid);
        bundle_Info.putString("activityId", activityId);
        bundle_Info.putInt("flashSaleNum", flashSaleNum);
        bundle_Info.putString("PreviousClassName", PreviousClassName);
        bundle_Info.putBoolean("tireStockout", mTireStockout);
        tireInfoFragment.setArguments(bundle_Info);
        Bundle bundle = new Bundle();
        tireDetailFragment = new TireDetailFragment();
        // The detail fragment reads "productId" in lower camel case while the other two read
        // "ProductID".
        bundle.putString("productId", mProductID);
        bundle.putString("VariantID", mVariantID);
        tireDetailFragment.setArguments(bundle);
        // 评论
        mTireCommentFragment = new TireCommentFragment();
        Bundle tagBundle = new Bundle();
        tagBundle.putString("ProductID", mProductID);
        mTireCommentFragment.setArguments(tagBundle);

        fragments.add(tireInfoFragment);
        fragments.add(tireDetailFragment);
        fragments.add(mTireCommentFragment);

        TireFragmentPagerAdapter viewPagerAdapter = new TireFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.a(viewPagerAdapter);
    }

    // Public entry for moving to a page; ignored if the pager has not been looked up yet.
    public void setCurrentPosition(int currentPosition) {
        if (mViewPager != null) {
            mViewPager.a(currentPosition);
        }
    }

    // Resets all three labels to the normal colour, then highlights the selected one, logs its
    // label and moves the indicator.
    private void changeTexColor(int position) {
        view1.setTextColor(getResources().getColor(R.color.car_item_name_color));
        view2.setTextColor(getResources().getColor(R.color.car_item_name_color));
        view3.setTextColor(getResources().getColor(R.color.car_item_name_color));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();

        switch (position) {
            case 0:
                uploadLogTireTab("商品");
                view1.setTextColor(getResources().getColor(R.color.ensure));
                // leftMargin and rightMargin are view1's left and right edges. Example: left 20
                // and right 140 give offsets of 20 for page 0, 20*2+140 = 180 for page 1 and
                // 20*3+140*2 = 340 for page 2.
                params.leftMargin = leftMargin;
                break;
            case 1:
                uploadLogTireTab("详情");
                view2.setTextColor(getResources().getColor(R.color.ensure));
                params.leftMargin = leftMargin * 2 + rightMargin;
                break;
            case 2:
                uploadLogTireTab("评论");
                view3.setTextColor(getResources().getColor(R.color.ensure));
                params.leftMargin = leftMargin * 3 + rightMargin * 2;
                // On the comment page the sub-page reported by the child pager's c() is logged
                // too; for value 3 the fragment's onTagPageSelected is called instead of logging.
                if (mTireCommentFragment != null) {
                    ChildViewPager childViewPager = mTireCommentFragment.getChildViewPager();
                    if (childViewPager != null) {
                        switch (childViewPager.c()) {
                            case 0:
                                uploadLogTireTab("全部");
                                break;
                            case 1:
                                uploadLogTireTab("花纹评测");
                                break;
                            case 2:
                                uploadLogTireTab("用户晒单");
                                break;
                            case 3:
                                mTireCommentFragment.onTagPageSelected();
                                break;
                        }
                    }
                }
                break;
        }
        // Layout params are changed in place and then set again so the new margin is applied.
        mTabLineIv.setLayoutParams(params);
    }

    // rigion is the measured width of the first tab; the indicator starts under that tab.
    private void initTabLineWidth(int rigion) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
        params.width = rigion;
        params.leftMargin = leftMargin;
        mTabLineIv.setLayoutParams(params);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        LogUtil.log("onPageSelected >>>>");
        // Page changes, by swipe or otherwise, all pass through here, so tab colours and the
        // indicator follow the pager.
        changeTexColor(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tab clicks log a tab-click event first; the page-change log then comes from
            // changeTexColor if the page changes.
            case R.id.tv_guid1:
                doLogForTab("商品");
                mViewPager.a(0);
                break;
            case R.id.tv_guid2:
                doLogForTab("详情");
                mViewPager.a(1);
                break;
            case R.id.tv_guid3:
                doLogForTab("评价");
                mViewPager.a(2);
                break;
            case R.id.rl_activity_tire_info_bottom_phone:
                processPhoneQuery();
                break;
            case R.id.rl_activity_tire_info_bottom_service:
                // contactType is a static value set before the service screen starts, so other
                // code can read which contact channel was used.
                ScreenUtil.contactType = "kf";
                uploadLog("轮胎详情客服");
                processOnlineService();
                break;
            case R.id.rl_activity_tire_info_bottom_collect:
                processCollect();
                break;
            case R.id.rl_activity_tire_info_bottom_buy_or_reserve:
                // The logged label follows the same stock-out flag that set the button text in
                // initView.
                uploadLog(mTireStockout ? "立即预订" : "立即购买");
                processBuyProduct();
                break;
            case R.id.rl_activity_tire_info_back:
                onBackPressed();
                break;
            // The plain share button and the campaign share block run the same share flow;
            // processCampaignShare decides which of the two is visible.
            case R.id.rl_activity_tire_info_share:
            case R.id.ll_activity_tire_info_campaign_share:
                uploadLog("分享");
                processUmShare();
                break;
        }
    }

    // Toggles the collected state on the server: IsCollection is "0" when the product is currently
    // collected and "1" when it is not. The button then shows the "State" the server returns, so a
    // failed request leaves it as it was.
    private void processCollect() {
        String userid = PreferenceUtil.getString(mContext, "userid", null, "tuhu_table");
        if (userid != null) {
            XGGnetTask task = new XGGnetTask(mContext);
            AjaxParams p = new AjaxParams();
            p.put("VariantID", mVariantID);
            p.put("ProductID", mProductID);
            // A null activityId is sent as an empty string.
            p.put("flashSaleId", activityId == null ? "" : activityId);
            p.put("UserId", userid);
            p.put("IsCollection", mIsCollect ? "0" : "1");
            task.setRequest(p, "/User/TakeCollectionProductNew");
            task.setShowProgress(false);
            task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
                @Override
                public void onTaskFinish(Response result) {
                    if (result != null && result.isSuccess()) {
                        if (TireInfoUI.this == null || TireInfoUI.this.isFinishing()) {
                            return;
                        }
                        if (result.has("State")) {
                            mIsCollect = result.getBoolean("State");
                            changeCollectState();
                        }
                    }
                }
            });
            task.start();
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, COLLECT_AND_LOGIN_REQUEST_CODE);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    // Fetches the stored collected state. With isJustLogin true and the product not yet collected,
    // it goes on to processCollect, so a collect tapped before login completes after it. Otherwise
    // it only redraws the icon. With no user id nothing is requested and the icon keeps its
    // default.
    private void getTireIsCollect(final boolean isJustLogin) {
        final String userid = PreferenceUtil.getString(mContext, "userid", null, "tuhu_table");
        if (userid != null) {
            XGGnetTask task = new XGGnetTask(mContext);
            AjaxParams p = new AjaxParams();
            p.put("VariantID", mVariantID);
            p.put("ProductID", mProductID);
            p.put("UserId", userid);
            task.setRequest(p, "/User/GetProductIsCollection");
            task.setShowProgress(false);
            task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
                @Override
                public void onTaskFinish(Response result) {
                    if (result != null && result.isSuccess()) {
                        if (TireInfoUI.this == null || TireInfoUI.this.isFinishing()) {
                            return;
                        }
                        if (result.has("State")) {
                            mIsCollect = result.getBoolean("State");
                            if (isJustLogin && !mIsCollect) {
                                processCollect();
                            } else {
                                changeCollectState();
                            }
                        }
                    }
                }
            });
            task.start();
        }
    }

    // Swaps icon and label between the collected and not-collected pair according to mIsCollect.
    private void changeCollectState() {
        if (mIsCollect) {
            mIvCollect.setImageDrawable(getResources().getDrawable(R.drawable.yishoucang));
            mTvCollect.setText("已收藏");
        } else {
            mIvCollect.setImageDrawable(getResources().getDrawable(R.drawable.shoucang));
            mTvCollect.setText("收藏");
        }
    }

    // Needs both the loaded detail and the share image; if either is missing the tap does nothing.
    // The target URL is built from the detail's product and variant ids, and the campaign fields
    // and mShareId are copied as they stand at the moment of tapping.
    private void processUmShare() {
        if (mTireDetail != null && img != null) {
            String product_name = mTireDetail.getDisplayName();
            String url = "http://wx.shop.example/SpeedPurchase/Detail?pid=" + mTireDetail.getProductId() + "&vid=" + mTireDetail.getVariantId();
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setActivityId(activityId);
            shareInfo.setDetailShare(true);
            shareInfo.setShareTitle(product_name);// 分享标题
            shareInfo.setShareContent(product_name); // 分享内容
            shareInfo.setUmImage(new UMImage(this, img));// 分享图片
            shareInfo.setShareTargetUrl(url); // 内容URL
            shareInfo.setShareType(0);
            shareInfo.setUploadLog(false); // 此处不上传log
            shareInfo.setProductId(mProductID);
            shareInfo.setCampaignShare(mIsCampaign);
            // The score is sent as a string; it is 0 when no campaign entity has arrived.
            shareInfo.setCampaignScore(mCampaignScore + "");
            shareInfo.setCampaignIntroduceUrl(mCampaignIntroduceUrl);
            shareInfo.setPreviousActivity(PreviousClassName);
            shareInfo.setCurrentActivity("TireInfoUI");
            shareInfo.setRegulationId(mShareId);
            shareInfo.setCampaignGiftDesc(mShareDescribe);
            shareInfo.setShareListener(new ShareResultListener() {
                @Override
                public void onShareResult(SHARE_MEDIA platform, boolean success) {
                    if (success) { // 分享成功
                        LogUtil.log("轮胎详情页  onSuccess >>>> " + platform);
                        // Only a successful share goes on to the daily reward check.
                        notifySuccess();
                    } else {
                        LogUtil.log("轮胎详情页  onFail >>>> " + platform);
                    }
                }
            });
            // When the share dialog asks for login, the result code 2 brings the user back into
            // processUmShare after a successful login, so the share dialog reopens.
            shareInfo.setLoginClickListener(new UMShareDialog.OnLoginClickListener() {
                @Override
                public void onLoginClick(boolean isLoginClick) {
                    LogUtil.log("click login >>>> " + isLoginClick);
                    if (isLoginClick) {
                        Intent loginIntent = new Intent(TireInfoUI.this, LoginActivity.class);
                        loginIntent.putExtra("CampaignShare", true);
                        startActivityForResult(loginIntent, SHARE_AND_LOGIN_REQUEST_CODE);
                    }
                }
            });
            ShareUtil.share(this, shareInfo);
        }

    }

    // Claims the first-share reward at most once per calendar day per user: it compares today's
    // yyyy-MM-dd string with the date stored for this user and asks the server only when they
    // differ and both the user id and campaign batch id exist.
    private void notifySuccess() {
        final String userid = PreferenceUtil.getString(mContext, "userid", null, "tuhu_table");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String nowDate = sdf.format(new Date(System.currentTimeMillis()));
        String lastDate = LocationPrefs.getShareDate(context, userid);
        if (!TextUtils.equals(nowDate, lastDate)) {
            if (userid != null && mShare != null) {
                XGGnetTask task = new XGGnetTask(mContext);
                AjaxParams p = new AjaxParams();
                p.put("UserID", userid);
                p.put("PID", mProductID + "|" + mVariantID);
                p.put("batchGuid", mShare);
                task.setRequest(p, "/Action/FirstShareReward");
                task.setShowProgress(false);
                task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
                    @Override
                    public void onTaskFinish(Response result) {
                        if (result != null && result.isSuccess()) {
                            if (TireInfoUI.this == null || TireInfoUI.this.isFinishing()) {
                                return;
                            }
                            if (result.has("Integral")) {
                                int score = result.getInt("Integral");
                                // The date is saved only when the server grants more than zero
                                // points, so a zero or failed reply leaves the stored date
                                // unchanged and a later share the same day tries again.
                                if (score > 0) {
                                    String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
                                    LocationPrefs.saveShareDate(TireInfoUI.this.context, userid, today);
                                    Toast.makeText(TireInfoUI.this, "今日首次分享成功 积分+" + score, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                });
                task.start();
            }
        }
    }

    /**
     * 立即购买
     */
    private void processBuyProduct() {
        // 判断该商品是否在售,是否缺货 , 用户是否登录
        if (!mOnSale) {
            showAppMsg("该商品已下架。。。");
        } else if (mStockOut) {
            showAppMsg("该商品缺货。。。");
        } else {
            List<GoodsInfo> goodsInfo = getGoodsList();
            // A quantity of zero or less stops the purchase; the limit message appears only when
            // an activity id is present, otherwise it returns silently.
            if (productNum <= 0) {
                if (!TextUtils.isEmpty(activityId))
                    showAppMsg("您最多可购买" + productNum + "件!");
                return;
            }

            // Null here means updateTireInfo has not supplied a detail yet.
            if (goodsInfo == null || goodsInfo.isEmpty()) {
                return;
            }

            String userid = PreferenceUtil.getString(mContext, "userid", null, "tuhu_table");
            if (userid != null) { // 已经登录
                jumpToOrderConfirmUI(goodsInfo);
            } else {// 登陆
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("TireInfoUI", true);
                // Code 1 makes onActivityResult rebuild the goods list and continue to the order
                // screen after login.
                startActivityForResult(intent, BUY_AFTER_LOGIN);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent is ignored for all three request codes, even when the code is
        // 1000.
        if (data == null) {
            return;
        }

        // Repeats the quantity, goods and login checks of processBuyProduct, because the state may
        // have changed while the login screen was open.
        if (BUY_AFTER_LOGIN == requestCode && 1000 == resultCode) {
            List<GoodsInfo> goodsInfos = getGoodsList();
            if (productNum <= 0) {
                if (!TextUtils.isEmpty(activityId))
                    showAppMsg("您最多可购买" + productNum + "件!");
                return;
            }

            if (goodsInfos == null || goodsInfos.isEmpty()) {
                return;
            }

            String userid = PreferenceUtil.getString(mContext, "userid", null, "tuhu_table");
            if (userid != null) { // 已经登录
                jumpToOrderConfirmUI(goodsInfos);
            }
        }

        // A login started from the share dialog reopens sharing.
        if (SHARE_AND_LOGIN_REQUEST_CODE == requestCode && 1000 == resultCode) {
            processUmShare();
        }

        // A login started from the collect button re-reads the state and collects only if the
        // product is not already collected.
        if (COLLECT_AND_LOGIN_REQUEST_CODE == requestCode && resultCode == 1000) {
            getTireIsCollect(true);
        }

    }

    /**
     * 跳转到确认订单页面
     */
    private void jumpToOrderConfirmUI(List<GoodsInfo> goodsInfo) {
        Intent intent = new Intent(this, OrderConfirmUI.class);
        Map<String, List<GoodsInfo>> map = new HashMap<String, List<GoodsInfo>>();
        map.put("Goods", goodsInfo);
        // The cast picks the Serializable overload of putExtra, since HashMap is Serializable and
        // the Map interface is not.
        intent.putExtra("Goods", (HashMap<String, List<GoodsInfo>>) map);
        // The quantity travels as a string, for example productNum 4 becomes "4".
        intent.putExtra("Goodsnum", String.valueOf(productNum));
        intent.putExtra("orderType", "Tires");
        intent.putExtra("activityId", activityId);
        intent.putExtra("cuxiao", giftsList);
        intent.putExtra("carVid", carVid);
        intent.putExtra("carTypeSize", mTireDetail.getPeltaVik());
        intent.putExtra("TirePid", mProductID);
        intent.putExtra("TireVid", mVariantID);
        intent.putExtra("tireStockout", mTireStockout);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_bottom, R.anim.hold);
    }

    /**
     * 拨打电话
     */
    private void processPhoneQuery() {

        CommonAlertDialog commonAlertDialog = new CommonAlertDialog.CommonAlertDialogBuilder(this).setType(1)
                .setContent("确认拨打示例客服热线？\n400-000-0000")
                .setPositiveListener(new CommonAlertDialog.PositiveClickListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // contactType is set and the click logged only after the user confirms.
                        ScreenUtil.contactType = "tel";
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        uploadLog("轮胎详情电话");
                        intent.setData(Uri.parse("tel:4000000000"));
                        startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .setNegativeListener(
                        new CommonAlertDialog.NegativeClickListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        }).create();

        commonAlertDialog.show();
        // Applied after show, so tapping outside dismisses the dialog without dialing.
        commonAlertDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * 在线客服
     */
    public void processOnlineService() {
        try {
            String userid = PreferenceUtil.getString(mContext, "userid", null, "tuhu_table");
            if (userid != null) {
                String wareCode = "";
                String productName = "";

                if (mTireDetail != null) {
                    productName = mTireDetail.getDisplayName();
                    wareCode = mTireDetail.getProductId() + "|" + mTireDetail.getVariantId();
                }

                ProductPriceItem item = new ProductPriceItem();
                item.setWareCode(wareCode);
                item.setProductNum(productNum + "");
                item.setProductName(productName);
                // The price is set only when a detail with a non-null price exists.
                String price = mTireDetail == null ? null : mTireDetail.getPrice();
                if (price != null) {
                    item.setPrice(price);
                }

                item.setImageUrl(img);
                KeFuHelper.getInstance().setPid(item.getWareCode()).start(getApplicationContext());
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Returns null until updateTireInfo has run; otherwise a one-element list describing this tire
    // with its display count, sale price, list price, ids and first image.
    private List<GoodsInfo> getGoodsList() {
        if (mTireDetail == null) {
            return null;
        }

        GoodsInfo goods = new GoodsInfo();
        List<GoodsInfo> goodsList = new ArrayList<GoodsInfo>();
        String productName = mTireDetail.getDisplayName();
        goods.setOrderTitle(productName);
        goods.setOrderNum(mTireDetail.getDisplayCount() + "");
        goods.setOrderPrice(mTireDetail.getSalePrice());
        goods.setBeiJingPrice(mTireDetail.getPrice());
        goods.setProductID(mTireDetail.getProductId());
        goods.setVariantID(mTireDetail.getVariantId());
        goods.setProduteImg(getFirstImageView(mTireDetail));
        goodsList.add(goods);
        return goodsList;
    }

    // Takes the first entry of the detail's image URL list.
    private String getFirstImageView(TiresDetailEntity entry) {
        return (entry == null) ? null : entry.getImageUrls().get(0);
    }

    // The stored URL becomes the share image in processUmShare and the item image in
    // processOnlineService.
    public void updateImgForShare(String tag) {
        this.img = tag;
    }

    public void updateProductNum(int productNum) {
        this.productNum = productNum;
    }

    public void updateGiftList(ArrayList<Gifts> giftsList) {
        this.giftsList = giftsList;
    }

    public void setCommentTag(String tag) {
        if (mTireCommentFragment != null) {
            mTireCommentFragment.setCommentTag(tag);
        }
    }

    public void ask2showAppMsg(String msg) {
        showAppMsg(msg);
    }

    // Reads the on-sale and stock-out flags at once, so processBuyProduct checks the values of the
    // latest detail; a null argument would throw here.
    public void updateTireInfo(TiresDetailEntity tiresDetailEntity) {
        this.mTireDetail = tiresDetailEntity;
        mOnSale = mTireDetail.isOnSale();
        mStockOut = mTireDetail.isStockOut();
    }

    // Shows either the campaign share block or the plain share button. The campaign block needs
    // the share flag and a non-empty activity URL. The method also stores the campaign values used
    // by processUmShare and notifySuccess. A null entity changes nothing.
    public void processCampaignShare(ShareActivityEntity shareActivityEntity) {
        if (shareActivityEntity != null) {
            boolean share = shareActivityEntity.isShareActivity();
            // mShare is assigned before setShareId is called, because that request is skipped
            // while mShare is null.
            mShare = shareActivityEntity.getShare();
            String shareActivityUrl = shareActivityEntity.getShareActivityUrlNew();
            String shareActivityText = shareActivityEntity.getShareActivityText();
            if (share && !TextUtils.isEmpty(shareActivityUrl)) {
                mRlShare.setVisibility(View.GONE);
                mLlCampaignShare.setVisibility(View.VISIBLE);
            } else {
                mRlShare.setVisibility(View.VISIBLE);
                mLlCampaignShare.setVisibility(View.GONE);
            }
            if (shareActivityText != null) {
                mTvCampaignShare.setText(shareActivityText);
            } else {
                // Fallback label when the entity has no share text.
                mTvCampaignShare.setText("赚佣金");
            }
            setShareId();
            mCampaignIntroduceUrl = shareActivityUrl;
            mCampaignScore = shareActivityEntity.getIntegral();
            mIsCampaign = share;
            mShareDescribe = shareActivityEntity.getShareDescribe();
        }
    }

    // Registers this user's share with the server and keeps the returned ShareId for
    // processUmShare; it needs both a user id and a batch id, and leaves mShareId unchanged on
    // failure.
    private void setShareId() {
        final String userid = PreferenceUtil.getString(mContext, "userid", null, "tuhu_table");
        if (userid != null && mShare != null) {
            XGGnetTask task = new XGGnetTask(mContext);
            AjaxParams p = new AjaxParams();
            p.put("UserID", userid);
            p.put("PID", mProductID + "|" + mVariantID);
            p.put("batchGuid", mShare);
            task.setRequest(p, "/Action/GetGuidAndInsertUserShareInfoAsync");
            task.setShowProgress(false);
            task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
                @Override
                public void onTaskFinish(Response result) {
                    if (result != null && result.isSuccess()) {
                        if (result.has("ShareId")) {
                            mShareId = result.getString("ShareId");
                        }
                    }
                }
            });
            task.start();
        }
    }

    // Builds the click event body from the product and variant ids, the campaign flag and the sale
    // price once the detail has loaded, and logs it with PreviousClassName as the source screen.
    private void uploadLog(String click) {
        JSONObject goodsDetailObj = new JSONObject();
        goodsDetailObj.put("PID", mProductID);
        goodsDetailObj.put("ActivityShare", mIsCampaign);
        if (mTireDetail != null) {
            goodsDetailObj.put("price", mTireDetail.getSalePrice());
        }
        goodsDetailObj.put("VID", mVariantID);
        goodsDetailObj.put("click", click);
        TuHuLog.getInstance().logEvent(null, PreviousClassName, "TireInfoUI", "GoodsDetail_click", JSON.toJSONString(goodsDetailObj));
    }

    // Same shape as uploadLog without price or campaign flag, under a separate tab-click event
    // name.
    private void doLogForTab(String click) {
        JSONObject goodsDetailObj = new JSONObject();
        goodsDetailObj.put("PID", mProductID);
        goodsDetailObj.put("VID", mVariantID);
        goodsDetailObj.put("click", click);
        TuHuLog.getInstance().logEvent(null, PreviousClassName, "TireInfoUI", "GoodsDetail_tabclick", JSON.toJSONString(goodsDetailObj));
    }

    // Carries only the product id and label; both page-change logging and first-page logging go
    // through this event.
    private void uploadLogTireTab(String click) {
        JSONObject goodsDetailObj = new JSONObject();
        goodsDetailObj.put("PID", mProductID);
        goodsDetailObj.put("click", click);
        TuHuLog.getInstance().logEvent(null, PreviousClassName, "TireInfoUI", "goodsdetail_tire_comment_click", JSON.toJSONString(goodsDetailObj));
    }
}
