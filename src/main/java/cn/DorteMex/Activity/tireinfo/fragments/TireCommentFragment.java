/*
 * Hosts a three-page comment section for one tire product: all comments, order-share comments and
 * photo comments, each a child fragment in a nested pager whose tab headers this fragment colours
 * and tracks. onCreateView reads the arguments and the default car and binds the views. The first
 * lazyLoad then builds the pages once and asks the presenter for comment statistics, and that
 * callback fills the tab counts and hands labels to the all-comments page. A tag filter or product
 * info that arrives before the pages exist is held in pending fields and passed on when
 * setupViewPager runs. A sticky ChangeCommentPage event can switch the visible page.
 */
package cn.DorteMex.Activity.tireinfo.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import common.app.util.helper.BundleHelper;
import cn.DorteMex.Activity.Adapter.CheckAddressPagerAdapter;
import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Hub.View.ChildViewPager;
import cn.DorteMex.Activity.forum.model.ProductQa;
import cn.DorteMex.Activity.gallery.bean.CommentDetailParamsEntity;
import cn.DorteMex.Activity.tireinfo.TireInfoUI;
import cn.DorteMex.Activity.tireinfo.config.NewItemFlags;
import cn.DorteMex.Activity.tireinfo.entity.ChangeCommentPage;
import cn.DorteMex.Activity.tireinfo.presenter.TireInfoPresenter;
import cn.DorteMex.Activity.tireinfo.view.TireInfoView;
import cn.DorteMex.abtest.ABSceneCode;
import cn.DorteMex.abtest.ABTestCode;
import com.dortemex.ab.ABTuhuManager;
import cn.DorteMex.android.R;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.tireInfo.CommentStatisticData;
import cn.DorteMex.domain.tireInfo.LabelBean;
import cn.DorteMex.domain.tireInfo.TirePatternEvaluateData;
import cn.DorteMex.util.CouponTakeUtil;
import cn.dortemex.util.Logger;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.ActivityUtil;
import cn.DorteMex.util.statusbar.StatusBarUtil;
import cn.dortemex.baseutility.bean.Response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import analytics.ArouterHelper;

/**
 * Acts as its own page-change listener, click listener and presenter view; among the view
 * callbacks only tireCommentStatisticSuccess does any work.
 */
public class TireCommentFragment extends Base2Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener,TireInfoView {
    /**
     * Page index to show: seeded from the commentIndex argument, updated by onPageSelected and
     * setCurrentItem, and applied on every lazyLoad.
     */
    private int currentPosition = 0;

    private TextView tabTextAll;
    /**
     * 用户晒单
     */
    private TextView tabTextReview;
    /**
     * 晒图
     */
    private TextView tabTextPhoto;

    private TextView countAll;
    /**
     * 用户晒单
     */
    private TextView countShareOrder;
    /**
     * 晒图
     */
    private TextView countImages;
    /**
     * Header rows around each tab's title and count; clicking one selects that tab's page.
     */
    private LinearLayout headerAll;
    private LinearLayout headerShareOrder;
    private LinearLayout headerImages;
    private ChildViewPager viewPager;
    private CheckAddressPagerAdapter pagerAdapter;

    /**
     * Outer pager of a TireInfoUI host, set in onAttach and handed to the child pager in iniView;
     * it stays null for any other host.
     */
    private ViewPager parentViewPager;
    /**
     * Guards the one-time page build and statistics request in lazyLoad.
     */
    private boolean needsInit = true;
    private String productId;
    private String vehicleId;
    private String variantId;
    private TireCommentAllFragment allFragment;
    private CommentPictureFragment pictureFragment;
    /**
     * Default car from ModelsManager; its vehicle id is used only when the arguments carry none.
     */
    private PriviRaDetailModel vehicleHistory;
    /**
     * Product info that reached setProductInfo before allFragment existed; setupViewPager replays
     * it unless commentDetailMode is on.
     */
    private String pendingProductId;
    private String pendingProductName;
    private String pendingProductUrl;
    private String pendingPrice;
    /**
     * True when applyLabelFilter ran before the pages were built, so the all page must start with
     * commentTag; the first lazyLoad clears it.
     */
    private boolean hasPendingTag;
    private String commentTag;
    private int labelType;
    /**
     * Set in onCreate from NewItemFlags, which runs before onCreateView, so initArguments and
     * iniView already see the value.
     */
    private boolean commentDetailMode;
    /**
     * Experiment group read in onCreateView; passed to the statistics request and to the all page.
     */
    private boolean abTestResult;
    private CommentDetailParamsEntity commentDetailParams;
    private TireInfoUI tireInfoUI;
    private RelativeLayout rootLayout;
    private static final String COMMENTS_PATH = "/tire/item/comments";
    private TireInfoPresenter tireInfoPresenter;
    /**
     * Set once a non-empty tag is applied; it stops the statistics callback from preselecting the
     * 全部 level label.
     */
    private boolean hasLabelSelection;

    /**
     * Resets all six tab texts to the base colour, then highlights the selected page's title and
     * count and logs a click for it. A position outside 0 to 2 leaves every tab in the base colour
     * and logs nothing.
     */
    private void updateTabColors(int position) {
        int textColor = getResources().getColor(
                R.color.shop_text_color);
        int selectedColor = getResources().getColor(
                R.color.gray_33);
        int accentColor = getResources().getColor(
                R.color.mcenter_red);
        tabTextAll.setTextColor(textColor);
        tabTextReview.setTextColor(textColor);
        tabTextPhoto.setTextColor(textColor);
        countAll.setTextColor(textColor);
        countShareOrder.setTextColor(textColor);
        countImages.setTextColor(textColor);
        switch (position) {
            default:
                break;
            case 0:
                trackTabClick("全部");
                tabTextAll.setTextColor(selectedColor);
                countAll.setTextColor(accentColor);
                break;
            case 1:
                trackTabClick("用户晒单");
                tabTextReview.setTextColor(selectedColor);
                countShareOrder.setTextColor(accentColor);
                break;
            case 2:
                trackTabClick("晒图");
                tabTextPhoto.setTextColor(selectedColor);
                countImages.setTextColor(accentColor);
                break;
        }
    }
    /**
     * Creates the presenter lazily on first use: a TireInfoUI host is passed through the
     * tireInfoUI reference from onAttach, any other host as the plain activity.
     */
    private TireInfoPresenter getTireInfoPresenter() {

        if (tireInfoPresenter == null) {

            if (mActivity instanceof TireInfoUI) {

                tireInfoPresenter = new TireInfoPresenter(tireInfoUI, this);
            } else {
                tireInfoPresenter = new TireInfoPresenter(mActivity, this);
            }
        }

        return tireInfoPresenter;
    }
    /**
     * Requests statistics for the current product and vehicle with the experiment flag and the
     * fixed type "Tire"; the answer arrives in tireCommentStatisticSuccess.
     */
    private void loadComments() {

        getTireInfoPresenter().loadCommentStatistic(this, productId, vehicleId,abTestResult,"Tire");

    }
    /**
     * Builds the pages in pager order: all comments, order shares, photos. Each page gets
     * productId and the shared commentDetailParams. Only the all page gets the tag, label type,
     * vehicle id and experiment flag.
     */
    private void setupViewPager() {

        List<Fragment> fragmentList = new ArrayList<>();
        allFragment = new TireCommentAllFragment();
        Bundle allArgs = BundleHelper.newIntBundle("keyPosition", 0);
        allArgs.putString("productId", productId);
        allArgs.putString("VariantID", variantId);
        allArgs.putString("intotype", null);
        allArgs.putBoolean("needHeadTag", true);
        // The tag applies when detail mode supplied it from the arguments or when applyLabelFilter
        // stored it earlier.
        allArgs.putBoolean("setCommentTag", commentDetailMode || hasPendingTag);
        allArgs.putString("commentTag", commentTag);
        allArgs.putInt("labelType", labelType);
        allArgs.putString("VehicleId", vehicleId);
        allArgs.putBoolean("tireCommentABTestResult",abTestResult);
        allArgs.putSerializable("commentDetailParams", commentDetailParams);
        allFragment.setArguments(allArgs);
        Fragment shareOrderFragment = new TireShowOrderCommentFragment();
        Bundle shareOrderArgs = BundleHelper.newIntBundle("keyPosition", 2);
        shareOrderArgs.putString("productId", productId);
        shareOrderArgs.putString("variantId", variantId);
        shareOrderArgs.putString("intotype", null);
        shareOrderArgs.putSerializable("commentDetailParams", commentDetailParams);
        shareOrderFragment.setArguments(shareOrderArgs);
        pictureFragment = new CommentPictureFragment();
        Bundle pictureArgs = BundleHelper.newIntBundle("keyPosition", 1);
        pictureArgs.putString("productId", productId);
        pictureArgs.putString("intotype", "tire");
        pictureArgs.putSerializable("commentDetailParams", commentDetailParams);
        pictureFragment.setArguments(pictureArgs);
        fragmentList.add(allFragment);
        fragmentList.add(shareOrderFragment);
        fragmentList.add(pictureFragment);

        // The adapter uses the host's support fragment manager; if the host is neither type,
        // pagerAdapter stays null and the pager is given no adapter.
        if (mActivity instanceof TireInfoUI) {
            pagerAdapter = new CheckAddressPagerAdapter(tireInfoUI.getSupportFragmentManager(), fragmentList);
        } else if (mActivity instanceof FragmentActivity) {
            pagerAdapter = new CheckAddressPagerAdapter(((FragmentActivity) mActivity).getSupportFragmentManager(), fragmentList);
        }


        viewPager.setAdapter(pagerAdapter);
        // Replays product info stored before allFragment existed; in detail mode it is not
        // forwarded here.
        if (!commentDetailMode) {
            setProductInfo(pendingProductId, pendingProductName, pendingProductUrl, pendingPrice);
        }
    }
    /**
     * Binds views, tags the three titles for analytics, and shows page 0 as selected (bold text,
     * highlight colours) before any page event fires.
     */
    private void iniView(View view) {
        tabTextAll = view.findViewById(R.id.tire_coment_child1);
        tabTextReview = view.findViewById(R.id.tire_coment_child3);
        tabTextPhoto = view.findViewById(R.id.tire_coment_child4);
        countAll = view.findViewById(R.id.tire_coment_child_num1);
        countShareOrder = view.findViewById(R.id.tire_coment_child_num3);
        countImages = view.findViewById(R.id.tire_coment_child_num4);
        headerAll = view.findViewById(R.id.ll_fragment_tire_comment_header_1);
        headerShareOrder = view.findViewById(R.id.ll_fragment_tire_comment_header_3);
        headerImages = view.findViewById(R.id.ll_fragment_tire_comment_header_4);
        SensorsDataAPI.sharedInstance().setViewID(tabTextAll, "tire_item_comments_tab");
        SensorsDataAPI.sharedInstance().setViewID(tabTextReview, "tire_item_comments_tab");
        SensorsDataAPI.sharedInstance().setViewID(tabTextPhoto, "tire_item_comments_tab");
        rootLayout = view.findViewById(R.id.rl_root);
        // Outside detail mode the content is pushed below the status bar plus 44dp, converted to
        // pixels, to clear the bar above it.
        if (!commentDetailMode) {
            int h = StatusBarUtil.getStatusBarHeight(mActivity);
            rootLayout.setPadding(0, h + DensityUtil.dp2px(44f), 0, 0);
        }

        tabTextAll.getPaint().setFakeBoldText(true);
        tabTextReview.getPaint().setFakeBoldText(true);
        tabTextPhoto.getPaint().setFakeBoldText(true);
        countAll.getPaint().setFakeBoldText(true);
        countShareOrder.getPaint().setFakeBoldText(true);
        countImages.getPaint().setFakeBoldText(true);
        tabTextAll.setTextColor(getResources().getColor(R.color.gray_33));
        countAll.setTextColor(getResources().getColor(R.color.mcenter_red));
        viewPager = view.findViewById(R.id.tire_comment_viewpager);
        // Keeps all three pages alive so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(this);
        // Linking the outer pager lets the child pager coordinate swipes with it when hosted by
        // TireInfoUI.
        if (parentViewPager != null) {
            viewPager.setParentViewPager(parentViewPager);
        }

    }
    /**
     * Reads ids and the starting page from the arguments; the detail-mode extras are read only
     * when commentDetailMode is set, which onCreate has already done.
     */
    private void initArguments() {
        vehicleHistory = ModelsManager.getInstance().getDefaultCar();
        if (vehicleHistory == null) {
            vehicleHistory = ModelsManager.getInstance().getDefaultCar();
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            productId = bundle.getString("ProductID");
            vehicleId = bundle.getString("VehicleId");
            variantId = bundle.getString("VariantID");
            // A missing commentIndex reads as 0, the all-comments page.
            currentPosition = bundle.getInt("commentIndex");

            if (commentDetailMode) {
                commentDetailParams = (CommentDetailParamsEntity) bundle.getSerializable("commentDetailParams");
                commentTag = bundle.getString("commentTag");
                labelType = bundle.getInt("labelType");
            }
        }
        // Falls back to the default car's vehicle id only when no VehicleId argument was given.
        if (vehicleId == null && vehicleHistory != null) {
            vehicleId = vehicleHistory.getVehicleID();
        }

    }
    private void initListener() {
        headerAll.setOnClickListener(this);
        headerShareOrder.setOnClickListener(this);
        headerImages.setOnClickListener(this);
        tabTextAll.setOnClickListener(this);
        tabTextReview.setOnClickListener(this);
        tabTextPhoto.setOnClickListener(this);

    }
    /**
     * Logs the tab click twice: once through BundleHelper with PID and type, and once as an event
     * whose TA_pid joins product and variant with a bar. For example, productId P1 with variantId
     * V2 gives "P1|V2", and a null variant gives "P1|null".
     */
    private void trackTabClick(String type) {
        JSONObject jsonObject = new JSONObject();
        BundleHelper.putTrackParams(jsonObject, "PID", productId, "click", type)
                .logEvent(mActivity, BaseActivity.PreviousClassName,
                        "TireCommentFragment", "goodsdetail_tire_comment_click",
                        JSON.toJSONString(jsonObject));
        // JSONException from put is caught and printed, so a failed tracking event does not
        // interrupt the tab recolouring that called it.
        try {
            org.json.JSONObject jsonObjects = new org.json.JSONObject();
            jsonObjects.put("TA_pid", productId + "|" + variantId);
            jsonObjects.put("TA_type", type);
            CouponTakeUtil.trackEvent("TA_goodsdetail_tire_comment_click", jsonObjects);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Exposes the child pager so callers can inspect or drive it.
     */
    public ChildViewPager getViewPager2() {
        return viewPager;
    }

    /**
     * Applies the tag at once if the all page exists, otherwise stores it for setupViewPager. Any
     * non-empty tag sets hasLabelSelection for the rest of this fragment's life; an empty or null
     * tag leaves that flag unchanged.
     */
    public void applyLabelFilter(String tag, int labelType) {
        if (allFragment != null) {
            allFragment.setCommentTagAndLoad(tag, labelType);
        } else {
            hasPendingTag = true;
            commentTag = tag;
            this.labelType = labelType;
        }

        if (!TextUtils.isEmpty(tag)) {
            hasLabelSelection = true;
        }
    }

    /**
     * 上传 车型列表 的埋点数据
     *
     */
    public void uploadCarTabLog() {
        // Does nothing until lazyLoad has created the photo page.
        if (pictureFragment != null) {
            pictureFragment.uploadLogCarTab();
        }
    }

    /**
     * Forwards onPause to the all page once it exists.
     */
    @Override
    protected void laviesad() {
        if (allFragment != null) {
            allFragment.onPause();
        }
    }

    /**
     * Returns early without an activity. The first call that gets past that check builds the pages
     * and requests statistics. hasPendingTag is cleared only after the tag has been copied into
     * the all page's arguments. Every call reapplies currentPosition.
     */
    @Override
    protected void lazyLoad() {
        if (mActivity == null) {
            return;
        }

        // Records the arguments under COMMENTS_PATH on every call, not only the first.
        ArouterHelper.getInstance().recordPageParams(COMMENTS_PATH, getArguments());
        if (needsInit) {
            needsInit = false;
            setupViewPager();
            loadComments();
            hasPendingTag = false;
        }
        viewPager.setCurrentItem(currentPosition);
    }

    /**
     * Because the subscription is sticky, a page change posted before registration is still
     * delivered. Negative positions are ignored, and the switch happens without animation.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void notificationChangePage(ChangeCommentPage notification) {
        if (viewPager != null && notification != null) {
            if (notification.getPosition() >= 0) {
                notification.getPosition();
                viewPager.setCurrentItem(notification.getPosition(), false);
            }

        }

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only a TireInfoUI host provides the presenter context and the outer pager; with other
        // hosts both stay null.
        if (activity instanceof TireInfoUI) {
            tireInfoUI = ((TireInfoUI) activity);
            parentViewPager = tireInfoUI.getViewPager();
        }
    }

    /**
     * Header rows and count views select their page and then call performClick on the tab title,
     * which comes back here under the title's id and sets the same page again. Title clicks only
     * set the page.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_fragment_tire_comment_header_1:
                viewPager.setCurrentItem(0);
                tabTextAll.performClick();
                break;
            case R.id.ll_fragment_tire_comment_header_3:
                viewPager.setCurrentItem(1);
                tabTextReview.performClick();
                break;
            case R.id.ll_fragment_tire_comment_header_4:
                viewPager.setCurrentItem(2);
                tabTextPhoto.performClick();
                break;

            case R.id.tire_coment_child1:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tire_coment_child3:
                viewPager.setCurrentItem(1);
                break;
            case R.id.tire_coment_child4:
                viewPager.setCurrentItem(2);
                break;

            case R.id.tire_coment_child_num1:
                viewPager.setCurrentItem(0);
                tabTextAll.performClick();
                break;
            case R.id.tire_coment_child_num3:
                viewPager.setCurrentItem(1);
                tabTextReview.performClick();
                break;
            case R.id.tire_coment_child_num4:
                viewPager.setCurrentItem(2);
                tabTextPhoto.performClick();
                break;

            default:
                break;
        }
    }

    /**
     * commentDetailMode must be set here because onCreateView reads it when parsing arguments and
     * laying out views.
     */
    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commentDetailMode = NewItemFlags.isCommentDetailEnabled();
    }

    /**
     * Order matters: initArguments needs the mode from onCreate, and iniView and initListener need
     * the inflated layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tire_comment, container, false);
        initArguments();
        // Read before the first lazyLoad so that setupViewPager and loadComments both get the same
        // group result.
        abTestResult= ABTuhuManager.getInstance().isInGroupForScene(ABSceneCode.TireCommentSceneCode,ABTestCode.TireCommentTestCode);
        Logger.log("TireComment "+"tireCommentABTestResult = "+abTestResult);
        ActivityUtil.register(this);
        iniView(view);
        initListener();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        tireInfoUI = null;
        EventBus.getDefault().removeStickyEvent(ChangeCommentPage.class);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * Stores the position and recolours the tabs; ViewPager also fires this on programmatic
     * switches, so those are logged as tab clicks too.
     */
    @Override
    public void onPageSelected(int arg0) {
        currentPosition = arg0;
        updateTabColors(arg0);
    }

    /**
     * Only stores the index; it takes effect on the next lazyLoad.
     */
    public void setCurrentItem(int mCurrentItem) {
        currentPosition = mCurrentItem;
    }

    /**
     * Forwards the info to the all page if it exists, otherwise keeps it for setupViewPager to
     * replay.
     */
    public void setProductInfo(String productID, String name, String productPic, String price) {
        if (allFragment != null) {
            allFragment.setProductInfo(productID, name, productPic, price);
        } else {
            this.pendingProductId = productID;
            this.pendingProductName = name;
            this.pendingProductUrl = productPic;
            this.pendingPrice = price;
        }
    }
    /**
     * This fragment consumes only the statistics result; this callback and the other presenter
     * callbacks down to tireBBSProductQAList are deliberately empty.
     */
    @Override
    public void tireIsCollect(Response apiResult) {

    }

    @Override
    public void tirePatternSuccess(Response apiResult) {

    }

    @Override
    public void tirePromotionDataSuccess(Response apiResult) {

    }

    @Override
    public void tireTopNCommentsSuccess(Response apiResult) {

    }

    @Override
    public void tireCommentSuccess(Response apiResult) {

    }

    @Override
    public void tireGodCouponIdSuccess(Response apiResult) {

    }

    @Override
    public void tireOneCouponSuccess(Response apiResult) {

    }

    @Override
    public void tirePatternSuccess(TirePatternEvaluateData tirePatternEvaluateData) {

    }

    /**
     * A null result is ignored. Otherwise it fills the three tab counts, passes the total to the
     * all page as its filter count, and hands the labels and good count to that page.
     */
    @Override
    public void tireCommentStatisticSuccess(CommentStatisticData statisticBean) {

        if (statisticBean != null) {
            String commentAllCount = statisticBean.getCommentTimes();
            countAll.setText(commentAllCount);
            if (allFragment != null) {
                allFragment.setFilterNum(commentAllCount);
            }

            String shareOrder = statisticBean.getShareOrderCount();
            countShareOrder.setText(shareOrder);
            String shareImage = statisticBean.getImagesCount();
            countImages.setText(shareImage);

            int goodRate = statisticBean.getDefaultGoodCount();

            List<LabelBean> labels = statisticBean.getLabels();
            List<LabelBean> levelLabels = statisticBean.getLevelLabels();

            // Unless a tag has already been chosen, the first level label named 全部 is marked
            // selected, so the all page opens on the unfiltered list.
            if (!hasLabelSelection && levelLabels != null) {
                for (LabelBean labelBean : levelLabels) {
                    if (TextUtils.equals("全部", labelBean.getLabelName())) {
                        labelBean.setSelected(true);
                        break;
                    }
                }
            }
            if (allFragment != null) {
                allFragment.setCommentStats(labels, levelLabels, goodRate);
            }

        }
    }


    @Override
    public void tireInfoDetailViewSuccess(Response apiResult) {

    }

    @Override
    public void tireVedioSuccess(Response apiResult) {

    }

    @Override
    public void tireShopForProductDetail(Response apiResult) {

    }

    @Override
    public void tireRadarMapSuccess(Response apiResult) {

    }

    @Override
    public void tireVehiclesSuccess(Response apiResult) {

    }

    @Override
    public void tireTagSuccess(Response apiResult) {

    }

    @Override
    public void tireRecommendSuccess(Response apiResult) {

    }

    @Override
    public void tireProductAdWordInfo(Response apiResult) {

    }

    @Override
    public void tireCouponDataSuccess(Response apiResult) {

    }

    @Override
    public void tireGiftsSuccess(Response apiResult) {

    }

    @Override
    public void tireFlagShipSuccess(Response apiResult) {

    }

    @Override
    public void tireInsertProductBrowseRecord(Response apiResult) {

    }

    /**
     * On failure the counts keep whatever text the layout shows.
     */
    @Override
    public void tireCommentFailed() {

    }

    @Override
    public void tireBBSProductQAList(List<ProductQa> topicList) {

    }
}
