/*
 * Shows a three-tab comment page for one product, with a pager of child fragments for all
 * comments, share-order comments and image comments. onCreateView reads the arguments, builds the
 * views, then creates the child fragments with bundles built from the same fields. onViewCreated
 * posts a JSON statistics request; its response fills the tab counts, passes header data to
 * AllFragment and fires a label-show tracking event. Tab clicks and page swipes both end at the
 * pager's current item, and onPageSelected keeps currentItem and the tab highlight in step.
 * Setters whose values initFragment reads only take effect if called before the view is created.
 */
package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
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

import app.track.CommentTrackHelper;

import cn.DorteMex.Activity.Adapter.CommentFragmentAdapter;
import cn.DorteMex.Activity.Address.BundleFactory;
import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.CommentStatisticData;
import cn.DorteMex.domain.tireInfo.LabelBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.FragmentLifecycleTransformer;
import cn.DorteMex.util.LifecycleTransformers;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.view.NoScrollViewPager;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.kf.R;
import cn.dortemex.util.Util;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.service.CarGoodsInfoFMService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AutoCommentFragment extends Base2Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Kept as fields so the statistics response can be pushed into them. Their order in
     * fragmentList fixes their pager slots: 0, 1 and 2 respectively.
     */
    private AutoCommentAllFragment AllFragment;
    private AutoCommentListFragment ShowOrderFragment;
    private AutoCommentPictureFragment showImageFragment;

    /**
     * Assigned in initView; initFragment dereferences it, so initView must run first.
     */
    private NoScrollViewPager hubcomments_childviewpager;

    private ViewPager mViewPager;
    /**
     * Selected pager index, 0 to 2. It is overwritten from the "commentIndex" argument in
     * onCreateView and updated on every page selection.
     */
    private int currentItem = 0;
    private CommentFragmentAdapter mCommentChildPagerAdapter;

    /**
     * Count labels for the three tabs, filled from the statistics response.
     */
    private TextView num1, num2, num3;

    private String productId;
    private String mVariantID;
    private String previousClassName;//上一页
    private String skuId;
    private String mCommentTag;
    private ArrayList<String> skuIds;
    /**
     * Sent inverted: while false the request asks for all comments (needAllComment true).
     */
    private boolean mCheckMainPid = false;
    private String mVehicleId;
    private int mLabelType, mLabelId, businessLineCode;
    private String categoryCode;

    private ArrayList<Fragment> fragmentList;
    private THDesignTextView tv_picture_all, tv_picture_good, tv_picture_show;
    private String pName, pUrl;
    /**
     * Set in onAttach and cleared in onDetach; attachedActivityIsNull reads it to drop late work.
     */
    private Activity mAttachedActivity;

    /**
     * True when detached, finishing or destroyed. It guards both the async response and the tab
     * recolouring.
     */
    private boolean attachedActivityIsNull() {
        return mAttachedActivity == null || mAttachedActivity.isFinishing()
                || mAttachedActivity.isDestroyed();
    }

    @SuppressLint("AutoDispose")
    private void getData() {
        // Returns without any request while the host activity is invalid, so a setCheckMainPid
        // call made in that state fetches nothing.
        if(Util.isActivityInvalid(getActivity())) return;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("skuId", TextUtil.nullToEmpty(skuId));
            jsonObject.put("needAllComment", !mCheckMainPid);
            jsonObject.put("vehicleId", TextUtil.nullToEmpty(mVehicleId));
            JSONArray skuList = new JSONArray();
            // skuIds and categoryCode are added only when non-empty, so the server sees an absent
            // key rather than an empty value.
            if (skuIds != null && !skuIds.isEmpty()) {
                for (String skuId : skuIds) {
                    skuList.put(skuId);
                }
                jsonObject.put("skuIds", skuList);
            }
            if (!TextUtils.isEmpty(categoryCode)) {
                jsonObject.put("categoryCode", categoryCode);
            }
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        CarGoodsInfoFMService service = RetrofitManager.getInstance(9).createService(CarGoodsInfoFMService.class);
        service.getCommentStatisticForApi(body)
                .compose(new LifecycleTransformers.FragmentLifecycleTransformer<Response<CommentStatisticData>>(this))
                .subscribe(new BaseMaybeObserver<Response<CommentStatisticData>>(null) {
                    @Override
                    public void onResponse(boolean cache, Response<CommentStatisticData> data) {
                        // A response arriving after detach or finish is ignored, so views and
                        // children are not touched.
                        if (attachedActivityIsNull()) return;
                        // On failure or missing data nothing is updated, and the previous counts
                        // stay on screen.
                        if (data != null && data.isSuccessful() && data.getData() != null) {
                            CommentStatisticData bean = data.getData();
                            getProductCommentStatistic(bean);
                            getCommentStatistic(bean);
                            if (AllFragment != null) {
                                AllFragment.setFavourableRate(bean.getFavourableRate());
                            }
                        }
                    }
                });
    }

    /**
     * Example: ("P1", "V2") gives "P1|V2", ("P1", "") gives "P1|". A null productId concatenates
     * as the text "null".
     */
    private String getPIdString(String productId, String variantId) {
        if (!TextUtils.isEmpty(variantId)) {
            return productId + "|" + variantId;
        } else {
            return productId + "|";
        }
    }

    private void doLabelsShowTrack(String commentsCount, List<LabelBean> labelList) {
        // Only the exact string "0" stops here; a null or empty count still goes on to build the
        // record.
        if (TextUtils.equals("0", commentsCount))
            return;
        JSONObject record = new JSONObject();
        JSONArray labelArray = new JSONArray();
        JSONArray countArray = new JSONArray();
        try {
            if (labelList != null && !labelList.isEmpty()) {
                // The two arrays are parallel: name i and count i belong to the same label.
                for (LabelBean label : labelList) {
                    labelArray.put(label.getLabelName());
                    countArray.put(label.getLabelCount());
                }
            }
            // No event is sent when there are no labels, even if the comment count is non-zero.
            if (labelArray.length() == 0)
                return;
            record.put("PID", getPIdString(productId, mVariantID));
            record.put("counts", countArray);
            record.put("shortTagList", labelArray);
            record.put("track_id", "a1.b791.c2447.showElement");
            TrackUtil.reportShowElementObject("accessory_item_comments_tags", record);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Gives AllFragment its default text, default good count and labels, then reports the label
     * show event using the total comment count.
     */
    private void getCommentStatistic(CommentStatisticData bean) {
        if (bean != null) {
            int goodCount = bean.getDefaultGoodCount();
            String defaultText = bean.getDefaultText();
            List<LabelBean> labelList = bean.getLabels();
            if (AllFragment != null) {
                AllFragment.setDefaultText(defaultText);
                AllFragment.setDefaultGoodCount(goodCount);
                AllFragment.setLabelList(labelList);
            }
            doLabelsShowTrack(bean.getCommentTimes(), labelList);
        }
    }

    private void getProductCommentStatistic(CommentStatisticData bean) {
        if (bean != null) {
            String commentsCount = bean.getCommentTimes();
            // The three counts are shown exactly as the server strings; TextView shows a null as
            // empty.
            num1.setText(commentsCount);

            if (AllFragment != null && !TextUtils.isEmpty(commentsCount)) {
                // The header is turned on for any non-empty count other than "0": "12" enables it,
                // "0" disables it. An empty count leaves AllFragment unchanged.
                AllFragment.setNeedHeader(!TextUtils.equals(commentsCount, "0"));
                AllFragment.setTagsNumber(commentsCount);
            }

            String showCount = bean.getShareOrderCount();
            num2.setText(showCount);

            String showImageCount = bean.getImagesCount();
            num3.setText(showImageCount);
        }
    }

    /**
     * Needs hubcomments_childviewpager from initView and the argument fields from onCreateView.
     * Each child gets its own bundle copied from those fields at this moment, so later setter
     * calls do not reach it.
     */
    private void initFragment() {
        fragmentList=new ArrayList<Fragment>();
        //==商品评论
        AllFragment=new AutoCommentAllFragment();
        Bundle allFrgBundle = new Bundle();
        // keyPosition goes to the child as given; the pager slot comes from the fragmentList
        // order, not from this value.
        allFrgBundle.putInt("keyPosition", 0);
        allFrgBundle.putString("productId", productId);
        allFrgBundle.putString("variantId", mVariantID);
        allFrgBundle.putString("skuId", skuId);
        allFrgBundle.putStringArrayList("skuIds", skuIds);
        allFrgBundle.putString("categoryCode", categoryCode);
        allFrgBundle.putString("intotype", "cp");
        allFrgBundle.putBoolean("needHeadTag", true);
        allFrgBundle.putString("commentTag", mCommentTag);
        allFrgBundle.putInt("labelId", mLabelId);
        allFrgBundle.putInt("labelType", mLabelType);
        allFrgBundle.putInt("businessLineCode", businessLineCode);
        allFrgBundle.putString("vehicleId", mVehicleId);
        AllFragment.setArguments(allFrgBundle);
        // pName and pUrl are set only through initProductInfo, so they are null here unless that
        // ran before view creation.
        AllFragment.setProductInfo(productId, mVariantID, skuIds, categoryCode, pName, pUrl, false);

        //==晒单评论
        ShowOrderFragment=new AutoCommentListFragment();
        Bundle showOrderBundle = new Bundle();
        showOrderBundle.putInt("keyPosition", 2);
        showOrderBundle.putString("productId", productId);
        showOrderBundle.putString("skuId", skuId);
        showOrderBundle.putStringArrayList("skuIds", skuIds);
        showOrderBundle.putString("categoryCode", categoryCode);
        showOrderBundle.putString("intotype", "cp");
        showOrderBundle.putBoolean("needHeadTag", false);
        ShowOrderFragment.setArguments(showOrderBundle);
        ShowOrderFragment.setProductInfo(productId, mVariantID, skuIds, categoryCode, pName, pUrl, false);

        //==晒图评论
        showImageFragment=new AutoCommentPictureFragment();
        Bundle showImgBundle = new Bundle();
        showImgBundle.putInt("keyPosition", 1);
        showImgBundle.putString("productId", productId);
        showImgBundle.putString("skuId", skuId);
        showImgBundle.putStringArrayList("skuIds", skuIds);
        showImgBundle.putString("categoryCode", categoryCode);
        showImgBundle.putString("intotype", "cp");
        showImageFragment.setArguments(showImgBundle);

        // This order fixes the page indices used by onClick (0, 1, 2) and by changeTexColor.
        fragmentList.add(AllFragment);
        fragmentList.add(ShowOrderFragment);
        fragmentList.add(showImageFragment);

        mCommentChildPagerAdapter=new CommentFragmentAdapter(getChildFragmentManager(),fragmentList);
        hubcomments_childviewpager.setAdapter(mCommentChildPagerAdapter);
        // A limit of 3 with three pages keeps every child alive, so switching tabs does not
        // recreate them.
        hubcomments_childviewpager.setOffscreenPageLimit(3);
        // Opens on the tab requested through the "commentIndex" argument, or 0.
        hubcomments_childviewpager.setCurrentItem(currentItem);
    }

    /**
     * The keys stored here are the ones onCreateView reads back; skuId is not passed but derived
     * there from productId and variantId.
     */
    public static AutoCommentFragment newInstance(String productId,
                                                 String variantId,
                                                 String previousClassName,
                                                 String vehicleId,
                                                 ArrayList<String> skuIds,
                                                 String categoryCode,
                                                 int commentIndex) {
        AutoCommentFragment fragment=new AutoCommentFragment();
        Bundle bundle = BundleFactory.create("productId", productId, "variantId", variantId);
        bundle.putString("previousClassName", previousClassName);
        bundle.putString("vehicleId", vehicleId);
        bundle.putInt("commentIndex", commentIndex);
        bundle.putStringArrayList("skuIds", skuIds);
        bundle.putString("categoryCode", categoryCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView(View view){
        TextView back = view.findViewById(cn.DorteMex.android.R.id.iv_activity_back);
        // The back control finishes the whole host activity, not just this fragment.
        back.setOnClickListener(v -> {
            if (getActivity() != null) getActivity().finish();
        });

        tv_picture_all = view.findViewById(cn.DorteMex.android.R.id.hubcomments_child1);
        tv_picture_good = view.findViewById(cn.DorteMex.android.R.id.hubcomments_child2);
        tv_picture_show = view.findViewById(cn.DorteMex.android.R.id.hubcomments_child3);

        // All three tab labels share one analytics view id; the row layouts below get their own
        // ids.
        SensorsDataAPI.sharedInstance().setViewID(tv_picture_all, "accessory_item_comments_tab");
        SensorsDataAPI.sharedInstance().setViewID(tv_picture_good, "accessory_item_comments_tab");
        SensorsDataAPI.sharedInstance().setViewID(tv_picture_show, "accessory_item_comments_tab");
        tv_picture_all.setOnClickListener(this);
        tv_picture_good.setOnClickListener(this);
        tv_picture_show.setOnClickListener(this);

        num1 = view.findViewById(cn.DorteMex.android.R.id.hubcomments_child1_num);
        num2 = view.findViewById(cn.DorteMex.android.R.id.hubcomments_child2_num);
        num3 = view.findViewById(cn.DorteMex.android.R.id.hubcomments_child3_num);

        tv_picture_all.getPaint().setFakeBoldText(true);
        tv_picture_good.getPaint().setFakeBoldText(true);
        tv_picture_show.getPaint().setFakeBoldText(true);

        num1.getPaint().setFakeBoldText(true);
        num2.getPaint().setFakeBoldText(true);
        num3.getPaint().setFakeBoldText(true);

        LinearLayout lay_show_all = view.findViewById(cn.DorteMex.android.R.id.hubcomments_child1_ll);
        LinearLayout lay_show_good = view.findViewById(cn.DorteMex.android.R.id.hubcomments_child2_ll);
        LinearLayout lay_show_image = view.findViewById(cn.DorteMex.android.R.id.hubcomments_child3_ll);

        // Row clicks also go to onClick, which forwards them to the matching tab label.
        lay_show_all.setOnClickListener(this);
        lay_show_good.setOnClickListener(this);
        lay_show_image.setOnClickListener(this);

        SensorsDataAPI.sharedInstance().setViewID(lay_show_good, "accessory_item_share_order");
        SensorsDataAPI.sharedInstance().setViewID(lay_show_image, "accessory_item_share_img");

        // Runs before the pager is looked up, which is fine because only the labels and counts are
        // touched; it highlights the initial tab.
        changeTexColor(currentItem);
        hubcomments_childviewpager = view.findViewById(cn.DorteMex.android.R.id.hubcomments_childviewpager);
        hubcomments_childviewpager.setScanScroll(false);
        hubcomments_childviewpager.addOnPageChangeListener(this);
        hubcomments_childviewpager.setOffscreenPageLimit(3);
    }

    public int getBusinessLineCode() {
        return businessLineCode;
    }

    /**
     * Only pName and pUrl are stored, and initFragment reads them, so this must be called before
     * onCreateView to reach the children.
     */
    public void initProductInfo(String pName, String productId, String pUrl) {
        this.pName = pName;
        this.pUrl = pUrl;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mAttachedActivity = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mAttachedActivity = null;
    }

    private void changeTexColor(int index){
        // A no-op while detached, which also covers page callbacks after detach.
        if (getContext() == null || attachedActivityIsNull()) {
            return;
        }
        // Every tab is reset to the neutral colours first, so only the chosen tab ends up
        // highlighted.
        tv_picture_all.setTextColor(getResources().getColor(R.color.color344054));
        tv_picture_good.setTextColor(getResources().getColor(R.color.color344054));
        tv_picture_show.setTextColor(getResources().getColor(R.color.color344054));

        num1.setTextColor(getResources().getColor(R.color.color98A2B3));
        num2.setTextColor(getResources().getColor(R.color.color98A2B3));
        num3.setTextColor(getResources().getColor(R.color.color98A2B3));

        switch(index){
            // Handles index 0 and any out-of-range index by highlighting the first tab.
            default:
                tv_picture_all.setTextColor(getResources().getColor(R.color.text_red_color));
                tv_picture_all.setFontWeight(Typeface.BOLD);
                tv_picture_good.setFontWeight(Typeface.NORMAL);
                tv_picture_show.setFontWeight(Typeface.NORMAL);
                num1.setTextColor(getResources().getColor(R.color.text_red_color));
                break;
            case 1:
                tv_picture_good.setTextColor(getResources().getColor(R.color.text_red_color));
                tv_picture_good.setFontWeight(Typeface.BOLD);
                tv_picture_show.setFontWeight(Typeface.NORMAL);
                tv_picture_all.setFontWeight(Typeface.NORMAL);
                num2.setTextColor(getResources().getColor(R.color.text_red_color));
                break;
            case 2:
                tv_picture_show.setTextColor(getResources().getColor(R.color.text_red_color));
                tv_picture_show.setFontWeight(Typeface.BOLD);
                tv_picture_good.setFontWeight(Typeface.NORMAL);
                tv_picture_all.setFontWeight(Typeface.NORMAL);
                num3.setTextColor(getResources().getColor(R.color.text_red_color));
                break;
        }
    }

    public void setCurrentItem(int currentItem) {
        // When arguments exist, onCreateView replaces this value with "commentIndex" (default 0),
        // so a call made before view creation is lost.
        this.currentItem = currentItem;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(cn.DorteMex.android.R.layout.fragment_auto_comments, container, false);
        if (getArguments() != null) {
            productId = getArguments().getString("productId");
            mVariantID = getArguments().getString("variantId");
            // Example: productId "P1" and no variant give "P1|"; with both absent it is just "|".
            skuId = TextUtil.nullToEmpty(productId) + "|" + TextUtil.nullToEmpty(mVariantID);
            previousClassName = getArguments().getString("previousClassName");
            mVehicleId = getArguments().getString("vehicleId");
            currentItem = getArguments().getInt("commentIndex");
            skuIds = getArguments().getStringArrayList("skuIds");
            categoryCode = getArguments().getString("categoryCode");
        }
        // The order matters: the arguments must be read before initView, and initView must find
        // the pager before initFragment uses it.
        initView(view);
        initFragment();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // First statistics fetch, made once the views that display the counts exist.
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case cn.DorteMex.android.R.id.hubcomments_child1:
                hubcomments_childviewpager.setCurrentItem(0);
                CommentTrackHelper.trackClickTab("全部");
                break;
            case cn.DorteMex.android.R.id.hubcomments_child1_ll:
                hubcomments_childviewpager.setCurrentItem(0);
                CommentTrackHelper.trackClickTab("全部");
                // performClick calls this listener again with the tab label's id. The tab case
                // then runs as well, so setCurrentItem and the tab tracking call happen a second
                // time.
                tv_picture_all.performClick();
                break;
            case cn.DorteMex.android.R.id.hubcomments_child2:
                hubcomments_childviewpager.setCurrentItem(1);
                CommentTrackHelper.trackClickTab("晒单");
                break;
            case cn.DorteMex.android.R.id.hubcomments_child2_ll:
                hubcomments_childviewpager.setCurrentItem(1);
                CommentTrackHelper.trackClickTab("晒单");
                tv_picture_good.performClick();
                break;
            case cn.DorteMex.android.R.id.hubcomments_child3:
                hubcomments_childviewpager.setCurrentItem(2);
                CommentTrackHelper.trackClickTab("晒图");
                break;
            case cn.DorteMex.android.R.id.hubcomments_child3_ll:
                hubcomments_childviewpager.setCurrentItem(2);
                CommentTrackHelper.trackClickTab("晒图");
                tv_picture_show.performClick();
                break;
            default:
                break;
        }
        // Runs for every call of onClick, including the one re-entered through performClick.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // Swipes and tab clicks both arrive here, keeping the field and the highlight in step with
        // the pager.
        currentItem=arg0;
        changeTexColor(arg0);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    public void setSkuIds(ArrayList<String> skuIds) {
        this.skuIds = skuIds;
    }

    public void setCheckMainPid(boolean checkMainPid) {
        // Refetches at once with the new flag. setSkuIds, by contrast, only stores its list for
        // the next request or initFragment.
        this.mCheckMainPid = checkMainPid;
        getData();
    }

    @Override
    public void laviesad() {

    }

    @Override
    public void lazyLoad() {

    }

    /**
     * These values are read only by initFragment into AllFragment's bundle, so they must be set
     * before view creation.
     */
    public void setCommentTag(String commentTag, int labelType, int labelId) {
        this.mCommentTag = commentTag;
        this.mLabelType = labelType;
        this.mLabelId = labelId;
    }

    /**
     * Read back through getBusinessLineCode and copied into AllFragment's bundle by initFragment.
     */
    public void setBusinessLineCode(int businessLineCode) {
        this.businessLineCode = businessLineCode;
    }
}
