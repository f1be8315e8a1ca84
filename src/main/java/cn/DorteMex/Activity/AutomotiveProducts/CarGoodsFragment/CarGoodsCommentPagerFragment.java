/*
 * Shows a product's comments as a three-page child pager (all comments, share-order comments,
 * picture comments) with a tab header showing a count per page. onAttach keeps the host activity,
 * then onCreateView reads the arguments, builds the header and the three child fragments, and
 * onViewCreated requests comment statistics. Those statistics fill the count labels and pass the
 * default filter and tags to the all-comments page. Tab clicks and pager swipes both go through
 * currentItem and updateTabColors, so the highlight and the click logging stay in step with the
 * visible page. Callers set the parent pager, comment tag and member parameters before the view is
 * created, and may later push product changes that reload the child pages.
 */
package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.Adapter.CommentFragmentAdapter;
import cn.DorteMex.Activity.Address.ArgsBundleFactory;
import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.Activity.Hub.View.ChildViewPager;
import cn.DorteMex.Activity.tireinfo.fragments.CommentPictureFragment;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.CommentStatisticData;
import cn.DorteMex.domain.tireInfo.LabelBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.LifecycleTransformers;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.StatisticsUtils;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.StringUtils;
import cn.dortemex.kf.R;
import cn.dortemex.util.Util;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import app.core.support.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.service.CarGoodsInfoFMService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.albedor.PageTracker;


/**
 * Acts as its own click listener for the tab header and its own page-change listener for the child
 * pager; the task-finish callback is implemented with an empty body.
 */
public class CarGoodsCommentPagerFragment extends Base2Fragment implements View.OnClickListener
        , ViewPager.OnPageChangeListener, XGGnetTask.OnTaskFinishListener {

    /**
     * Pager pages in index order: 0 all comments, 1 share-order comments, 2 picture comments; the
     * tab ids and onClick rely on this order.
     */
    private ArrayList<Fragment> fragments;
    private CarGoodsCommentListFragment allCommentFragment;
    private CarGoodsCommentListFragment shareOrderFragment;
    private CommentPictureFragment pictureFragment;
    private String productId;
    private String variantId;
    private String vehicleId;
    private String previousClassName;
    private Activity activity;
    private CommentFragmentAdapter pagerAdapter;
    private ViewPager parentViewPager;
    private TextView allTab;
    private TextView shareOrderTab;
    private TextView pictureTab;
    private TextView allNum;
    private TextView shareOrderNum;
    private TextView pictureNum;
    private ChildViewPager childViewPager;
    /**
     * Index of the selected child page; it is written by setCurrentItem, overwritten from the
     * "commentIndex" argument in onCreateView, and then applied by initFragments.
     */
    private int currentItem = 0;
    private String commentTag;
    private int labelType;
    private String keyMemberId;
    private String keyVin;
    private CommentVisibilityListener visibilityListener;
    /**
     * Becomes true once setCommentTagAndType receives a non-empty tag and is never cleared here;
     * while false, loadFilterTags preselects the "全部" level label.
     */
    private boolean hasCommentTag;
    private static final String PAGE_PATH = "/accessory/item/comments";

    /**
     * Returns true when the activity kept by onAttach is gone, finishing or destroyed; it is null
     * before attach and after detach.
     */
    private boolean isPageInvalid() {
        return activity == null
                || activity.isFinishing()
                || activity == null
                || activity.isDestroyed();
    }

    public CarGoodsCommentPagerFragment() {
    }

    public ChildViewPager getChildViewPager() {
        return childViewPager;
    }

    /**
     * 设置商品参数
     */
    public void setGoodsParams(String keyMemberId, String keyVin, String goodsType) {
        // Only stored here; initFragments passes them to the list pages, so this must be called
        // before onCreateView to reach the first setProductInfo calls.
        this.keyMemberId = keyMemberId;
        this.keyVin = keyVin;
    }

    public static CarGoodsCommentPagerFragment newInstance(String productId, String variantId, String previousClassName,
                                                           String vehicleId, int commentIndex) {
        CarGoodsCommentPagerFragment carProductsDetailFragment = new CarGoodsCommentPagerFragment();
        // Arguments are read back in onCreateView; commentIndex there becomes the initially
        // selected page.
        Bundle bundle = ArgsBundleFactory.withStrings("productId",productId,
                "variantId",variantId);
        bundle.putString("previousClassName", previousClassName);
        bundle.putString("vehicleId", vehicleId);
        bundle.putInt("commentIndex", commentIndex);
        carProductsDetailFragment.setArguments(bundle);
        return carProductsDetailFragment;
    }

    private void updateTabColors(int position) {
        // Also skips work when called before attach or after detach, because every color lookup
        // needs a live context.
        if (getContext() == null || isPageInvalid()) {
            return;
        }
        // All six labels are reset to the normal color first, so only the chosen page's title and
        // count end up highlighted.
        allTab.setTextColor(getResources().getColor(R.color.shop_text_color));
        shareOrderTab.setTextColor(getResources().getColor(R.color.shop_text_color));
        pictureTab.setTextColor(getResources().getColor(R.color.shop_text_color));
        allNum.setTextColor(getResources().getColor(R.color.shop_text_color));
        shareOrderNum.setTextColor(getResources().getColor(R.color.shop_text_color));
        pictureNum.setTextColor(getResources().getColor(R.color.shop_text_color));
        switch (position) {
            // The default branch covers position 0 and any index outside 0..2, so an out-of-range
            // value highlights the all-comments tab; every call also logs a tab click, including
            // the first call from initView.
            default:
                trackTabClick("全部");
                allTab.setTextColor(getResources().getColor(R.color.gray_33));
                allNum.setTextColor(getResources().getColor(R.color.mcenter_red));
                break;
            case 1:
                trackTabClick("晒单");
                shareOrderTab.setTextColor(getResources().getColor(R.color.gray_33));
                shareOrderNum.setTextColor(getResources().getColor(R.color.mcenter_red));
                break;
            case 2:
                trackTabClick("晒图");
                pictureTab.setTextColor(getResources().getColor(R.color.gray_33));
                pictureNum.setTextColor(getResources().getColor(R.color.mcenter_red));
                break;
        }
    }

    private void trackCommentTags(String commentTimes, List<LabelBean> labels,
                    List<LabelBean> levelLabels) {
        // A total of "0" means there are no comments, so no tag event is sent; a null total does
        // not match "0" and continues.
        if (TextUtils.equals("0",commentTimes)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            // Names from both lists go into one array, ordinary labels first: labels [A, B] and
            // level labels [全部] give tags ["A", "B", "全部"].
            if (labels != null && !labels.isEmpty()) {
                for (LabelBean labelBean : labels) {
                    jsonArray.put(labelBean.getLabelName());
                }
            }
            if (levelLabels != null && !levelLabels.isEmpty()) {
                for (LabelBean labelBean : levelLabels) {
                    jsonArray.put(labelBean.getLabelName());
                }
            }
            // No event is sent when neither list has a label.
            if (jsonArray.length() == 0) {
                return;
            }
            jsonObject.put("PID",productId);
            jsonObject.put("tags",jsonArray);
            StatisticsUtils.track("accessory_item_comments_tags",jsonObject);
        } catch (JSONException e) {
            // Reports the failure and sends no event for this response.
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    private void initView(View view) {
        allTab = view.findViewById(cn.DorteMex.android.R.id.hubcomments_child1);
        shareOrderTab = view.findViewById(cn.DorteMex.android.R.id.hubcomments_child2);
        pictureTab = view.findViewById(cn.DorteMex.android.R.id.hubcomments_child3);
        // The three tab titles share one tracking id, so tracking events tell them apart only by
        // the clicked view.
        SensorsDataAPI.sharedInstance().setViewID(allTab, "accessory_item_comments_tab");
        SensorsDataAPI.sharedInstance().setViewID(shareOrderTab, "accessory_item_comments_tab");
        SensorsDataAPI.sharedInstance().setViewID(pictureTab, "accessory_item_comments_tab");
        allTab.setOnClickListener(this);
        shareOrderTab.setOnClickListener(this);
        pictureTab.setOnClickListener(this);
        allNum = view.findViewById(cn.DorteMex.android.R.id.hubcomments_child1_num);
        shareOrderNum = view.findViewById(cn.DorteMex.android.R.id.hubcomments_child2_num);
        pictureNum = view.findViewById(cn.DorteMex.android.R.id.hubcomments_child3_num);
        allTab.getPaint().setFakeBoldText(true);
        shareOrderTab.getPaint().setFakeBoldText(true);
        pictureTab.getPaint().setFakeBoldText(true);
        allNum.getPaint().setFakeBoldText(true);
        shareOrderNum.getPaint().setFakeBoldText(true);
        pictureNum.getPaint().setFakeBoldText(true);
        // The wrapping layouts are clickable too; onClick maps each one to the same page as its
        // title.
        LinearLayout commentLl=view.findViewById(cn.DorteMex.android.R.id.hubcomments_child1_ll);
        LinearLayout shareOrderLl=view.findViewById(cn.DorteMex.android.R.id.hubcomments_child2_ll);
        LinearLayout pictureLl=view.findViewById(cn.DorteMex.android.R.id.hubcomments_child3_ll);
        commentLl.setOnClickListener(this);
        shareOrderLl.setOnClickListener(this);
        pictureLl.setOnClickListener(this);
        SensorsDataAPI.sharedInstance().setViewID(shareOrderLl,"accessory_item_share_order");
        SensorsDataAPI.sharedInstance().setViewID(pictureLl,"accessory_item_share_img");
        // Runs before the pager is looked up and only needs the labels above; currentItem already
        // holds commentIndex because onCreateView reads the arguments first.
        updateTabColors(currentItem);
        childViewPager = view.findViewById(cn.DorteMex.android.R.id.hubcomments_childviewpager);
        childViewPager.addOnPageChangeListener(this);
        // With three pages, a limit of 3 keeps every page alive while swiping.
        childViewPager.setOffscreenPageLimit(3);
    }

    /**
     * 加载筛选tag
     */
    private void loadFilterTags(CommentStatisticData statisticData) {
        // A null result changes nothing.
        if (statisticData != null) {
            // The default good-count value is passed to addSummaryItem as the initial filter of
            // the all-comments page.
            int defaultFilterType = statisticData.getDefaultGoodCount();
            List<LabelBean> labels = statisticData.getLabels();
            List<LabelBean> levelLabels = statisticData.getLevelLabels();
            // When no tag was preset, the first level label named "全部" is marked selected so the
            // "all" filter shows as active; later matches are left alone.
            if (!hasCommentTag&& levelLabels != null) {
                for (LabelBean labelBean : levelLabels) {
                    if (TextUtils.equals("全部",labelBean.getLabelName())) {
                        labelBean.setSelected(true);
                        break;
                    }
                }
            }
            if (allCommentFragment != null) {
                //设置默认筛选
                allCommentFragment.addSummaryItem(defaultFilterType);
                //加载tag数据
                allCommentFragment.setLabels(labels, levelLabels);
            }
            // Tag tracking runs even if the all-comments page does not exist yet.
            trackCommentTags(statisticData.getCommentTimes(), labels, levelLabels);
        }
    }

    @SuppressLint("AutoDispose")
    private void requestCommentStatistic() {
        // No request is made while the host activity is unusable.
        if (Util.isActivityInvalid(getActivity())) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonPost = new JSONObject();
        try {
            jsonObject.put("channel", "8手机");
            jsonObject.put("apiVersion", AppContextHolder.getApiVersion());
            // The sku id joins product and variant with "|", with null treated as empty: product
            // "P1" and variant null give "P1|".
            jsonObject.put("skuId", StringUtils.nullToEmpty(productId) + "|" + StringUtils.nullToEmpty(variantId));
            jsonPost.put("vehicleId", StringUtils.nullToEmpty(vehicleId));
            jsonPost.put("sceneChannel", "AutoProduct");
            jsonObject.put("postData", jsonPost);
        } catch (JSONException e) {
            // Reports the error and still sends the request with whatever fields were put before
            // the failure.
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitManager.getInstance(9)
                .createService(CarGoodsInfoFMService.class)
                .getCommentStatisticForApi(requestBody)
                .compose(LifecycleTransformers.bindToLifecycle(this))
                .subscribe(new BaseMaybeObserver<Response<CommentStatisticData>>(null) {
                    @Override
                    protected void onResponse(boolean isCache, Response<CommentStatisticData> data) {
                        // The response arrives later, so the page is checked again before any view
                        // is touched.
                        if (isPageInvalid()) {
                            return;
                        }
                        if (data != null && data.isSuccessful() && data.getData() != null) {
                            CommentStatisticData statisticData = data.getData();
                            // Counts are shown before the tags load, so setHasComment and
                            // setNoCommentFlag reach the all-comments page before its labels are
                            // set.
                            showCommentCounts(statisticData);
                            loadFilterTags(statisticData);
                        }
                    }
                });
    }

    private void showCommentCounts(CommentStatisticData statisticData) {
        if (statisticData != null) {
            String commentTimes = statisticData.getCommentTimes();
            // The total is shown as given, even when it is null or empty.
            allNum.setText(commentTimes);
            // The no-comment state is set only when a total came back; "0" sets hasComment to
            // false and any other text sets it to true.
            if (allCommentFragment != null && !TextUtils.isEmpty(commentTimes)) {
                allCommentFragment.setHasComment(!TextUtils.equals(commentTimes, "0"));
                allCommentFragment.setNoCommentFlag(commentTimes);
            }
            String shareOrderCount = statisticData.getShareOrderCount();
            shareOrderNum.setText(shareOrderCount);
            String imagesCount = statisticData.getImagesCount();
            pictureNum.setText(imagesCount);
        }
    }

    /**
     * Needs childViewPager from initView, and parentViewPager, commentTag and labelType already
     * set by the caller; onCreateView keeps this order.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        allCommentFragment = new CarGoodsCommentListFragment();
        Bundle args1 = new Bundle();
        // Only the all-comments page gets the variant, vehicle, comment tag and label type, and
        // only it shows the head tags.
        args1.putInt("keyPosition", 0);
        args1.putString("productId", productId);
        args1.putString("variantId", variantId);
        args1.putString("intotype", "cp");
        args1.putBoolean("needHeadTag", true);
        args1.putString("commentTag", commentTag);
        args1.putInt("labelType", labelType);
        args1.putString("vehicleId", vehicleId);
        allCommentFragment.setArguments(args1);
        // The last argument is false here, while the update methods pass true when the product
        // changes.
        allCommentFragment.setProductInfo(productId, variantId,keyMemberId,keyVin,false);
        // The share-order page receives keyPosition 2 and the picture page keyPosition 1, though
        // their pager indexes are 1 and 2.
        shareOrderFragment = new CarGoodsCommentListFragment();
        Bundle args2 = new Bundle();
        args2.putInt("keyPosition", 2);
        args2.putString("productId", productId);
        args2.putString("intotype", "cp");
        args2.putBoolean("needHeadTag", false);
        shareOrderFragment.setArguments(args2);
        shareOrderFragment.setProductInfo(productId, variantId,keyMemberId,keyVin,false);
        pictureFragment = new CommentPictureFragment();
        Bundle args3 = new Bundle();
        args3.putInt("keyPosition", 1);
        args3.putString("productId", productId);
        args3.putString("variantId", variantId);
        args3.putString("intotype", "cp");
        pictureFragment.setArguments(args3);
        fragments.add(allCommentFragment);
        fragments.add(shareOrderFragment);
        fragments.add(pictureFragment);
        pagerAdapter = new CommentFragmentAdapter(getChildFragmentManager(), fragments);
        childViewPager.setAdapter(pagerAdapter);
        // Passing the outer pager lets the child pager work with the page that hosts this
        // fragment; it is null if setViewPager was not called before onCreateView.
        childViewPager.setParentViewPager(parentViewPager);
        childViewPager.setOffscreenPageLimit(3);
        // Opens the page chosen by currentItem; a swipe later updates currentItem through
        // onPageSelected.
        childViewPager.setCurrentItem(currentItem);
    }

    @Override
    public void onTaskFinish(cn.dortemex.baseutility.bean.Response taskRecommendBean) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A swipe or programmatic change updates the highlight and logs a tab click, just like a
        // tap on a title.
        currentItem = position;
        updateTabColors(currentItem);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requested after onCreateView so the response can reach the count labels and the
        // all-comments page.
        requestCommentStatistic();
    }

    @Override
    protected void lazyLoad() {
    }

    public void setViewPager(ViewPager viewPager) {
        // Only used by initFragments, so it must be called before the view is created.
        parentViewPager = viewPager;
    }

    public void setCurrentItem(int v) {
        // Takes effect only if set before onCreateView, and the "commentIndex" argument overwrites
        // it whenever arguments exist.
        this.currentItem = v;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for isPageInvalid and the update guards; it is cleared again in onDetach.
        this.activity = activity;
        // The listener hears true on attach and false on detach, so it tracks whether this
        // fragment is attached.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(cn.DorteMex.android.R.layout.fragment_cp_comments, container, false);
        if (getArguments() != null) {
            productId = getArguments().getString("productId");
            variantId = getArguments().getString("variantId");
            previousClassName = getArguments().getString("previousClassName");
            vehicleId = getArguments().getString("vehicleId");
            // Missing commentIndex reads as 0, the all-comments page.
            currentItem = getArguments().getInt("commentIndex");
        }
        // Page entry is recorded with the raw arguments, which may be null.
        PageTracker.getInstance().enterPageWithParams(PAGE_PATH, getArguments());
        initView(view);
        initFragments();
        return view;
    }

    /**
     * Only the picture page has a log to upload; before initFragments nothing happens.
     */
    public void uploadShareLog() {
        if (pictureFragment != null) {
            pictureFragment.uploadLogCarTab();
        }
    }
    /**
     * 更新商品信息，商品变化时重新加载评论统计
     */
    public void updateGoodsInfo(String productID, String pidType, String keyMemberId,
                                String keyVin) {
        // Ignored while either activity reference is missing or finishing, so calls before attach
        // change nothing.
        if (mActivity == null || mActivity.isFinishing() || activity == null) {
            return;
        }
        this.keyMemberId = keyMemberId;
        this.keyVin = keyVin;
        if (allCommentFragment != null) {
            // Both list pages are updated and reloaded on every call, even when the product id
            // stays the same.
            allCommentFragment.setProductInfo(productID, pidType,keyMemberId,keyVin,true);
        }
        if (shareOrderFragment != null) {
            shareOrderFragment.setProductInfo(productID, pidType,keyMemberId,keyVin,true);
        }
        // The variant is always replaced; only a new product id triggers the reloads below.
        variantId = pidType;
        // Same product id with a new variant: the list pages reload but the picture page and the
        // statistics are left as they are.
        if (TextUtils.equals(productId,productID)) {
            return;
        }
        productId = productID;
        if (pictureFragment != null) {
            pictureFragment.rePictureCarGoodsData();
        }
        // Fetches counts and tags again for the new product id.
        requestCommentStatistic();
    }

    private String productName;
    private String productPrice;
    private String productImage;

    /**
     * Name, price and first image of the product the comments belong to; the list pages pass
     * name and image on (e.g. to the ask-riders page).
     */
    public void setEntryInfo(String name, String price, String image) {
        this.productName = name;
        this.productPrice = price;
        this.productImage = image;
        // The list pages get the current ids with the reload flag false, so nothing is fetched
        // again.
        if (allCommentFragment != null) {
            allCommentFragment.setProductInfo(productId, variantId, name, image, false);
        }
        if (shareOrderFragment != null) {
            shareOrderFragment.setProductInfo(productId, variantId, name, image, false);
        }
    }

    /**
     * The product changed: the list pages reload, and the statistics are fetched again when the
     * product id differs.
     */
    public void setProductInfo(String productID, String pidType, String name, String image) {
        // Same guard as updateGoodsInfo: nothing happens before attach or while the activity is
        // finishing.
        if (mActivity == null || mActivity.isFinishing() || activity == null) {
            return;
        }
        this.productName = name;
        this.productImage = image;
        if (allCommentFragment != null) {
            // Name and image go in the third and fourth places with the reload flag true, for both
            // list pages.
            allCommentFragment.setProductInfo(productID, pidType, name, image, true);
        }
        if (shareOrderFragment != null) {
            shareOrderFragment.setProductInfo(productID, pidType, name, image, true);
        }
        variantId = pidType;
        // When the product id is unchanged, only the variant and the list pages are updated.
        if (TextUtils.equals(productId, productID)) {
            return;
        }
        productId = productID;
        // A new product id reloads the picture page and then the statistics.
        if (pictureFragment != null) {
            pictureFragment.rePictureCarGoodsData();
        }
        requestCommentStatistic();
    }

    public void setVisibilityListener(CommentVisibilityListener vl) {
        visibilityListener = vl;
    }

    public void setCommentTagAndType(String tag, int labelType) {
        this.commentTag = tag;
        this.labelType = labelType;
        // A null or empty tag leaves hasCommentTag as it was; the tag and label type are stored
        // either way and go to the all-comments page at initFragments.
        if ( !TextUtils.isEmpty(tag)) {
            hasCommentTag = true;
        }
    }

    private void trackTabClick(String click) {
        // The click payload is a JSON object with the product id and the tab title, for example
        // {"PID":"P1","click":"全部"}.
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("PID", productId);
        jsonObject.put("click", click);
        TuHuLog.getInstance().logClick(mActivity, previousClassName, "CarProductsCommentsFragment", "goodsdetail_carproduct_comment_click", JSON.toJSONString(jsonObject));
    }

    @SensorsDataInstrumented
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case cn.DorteMex.android.R.id.hubcomments_child1:
                // Changing the page fires onPageSelected when the index differs, which updates the
                // highlight and logs the click.
                childViewPager.setCurrentItem(0);
                break;
            case cn.DorteMex.android.R.id.hubcomments_child2:
                childViewPager.setCurrentItem(1);
                break;
            case cn.DorteMex.android.R.id.hubcomments_child3:
                childViewPager.setCurrentItem(2);
                break;
            case cn.DorteMex.android.R.id.hubcomments_child1_ll:
                childViewPager.setCurrentItem(0);
                // performClick sends the title view back through onClick, which selects the same
                // page again and records a tap on the title as well as on the layout.
                allTab.performClick();
                break;
            case cn.DorteMex.android.R.id.hubcomments_child2_ll:
                childViewPager.setCurrentItem(1);
                shareOrderTab.performClick();
                break;
            case cn.DorteMex.android.R.id.hubcomments_child3_ll:
                childViewPager.setCurrentItem(2);
                pictureTab.performClick();
                break;
            default:
                break;
        }
        // Runs for every click, including the nested performClick calls, so one tap on a layout
        // records two views.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void laviesad() {

    }

}
