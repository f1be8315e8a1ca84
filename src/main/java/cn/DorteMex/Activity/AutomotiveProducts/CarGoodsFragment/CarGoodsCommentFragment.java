/*
 * Shows a product's comments in three pages of a ChildViewPager: all comments, share-order
 * comments and pictures, each with a tab label and a count. onCreateView reads the product,
 * variant and vehicle ids from the arguments, binds the tabs, builds the three child fragments and
 * asks the server for comment statistics. onTaskFinish then fills the tab counts and passes the
 * good-comment count, labels, image count and has-comment state on to the child fragments.
 * updateParams later pushes new sort and filter values to both list pages and refetches statistics
 * only when the product id changes. The host activity must be an AutomotiveProductsDetialUI, and
 * its state decides whether late callbacks still touch the views.
 */
package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.CommentFragmentAdapter;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.AutomotiveProducts.adapter.ProductCommentListAdapter;
import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.Activity.Hub.View.ChildViewPager;
import cn.DorteMex.Activity.tireinfo.entity.CommentStatisticBean;
import cn.DorteMex.Activity.tireinfo.entity.ProductCommentStatistic;
import cn.DorteMex.Activity.tireinfo.fragments.CommentPictureFragment;
import cn.DorteMex.android.R;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.XGGnetTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 车品详情评论 Fragment
 */
public class CarGoodsCommentFragment extends Base2Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener, XGGnetTask.XGGnetTaskCallBack {
    /**
     * Index of the shown page. initPagers reads it to pick the first page, and onPageSelected
     * keeps it current.
     */
    public int currentTab = 0;//当前的Tab位置
    /**
     * These four values are copied into the child fragments only when initPagers runs, so they
     * must be set before the view is created to shape the first query.
     */
    public String sortType;  //排序类型
    public String filterType; //筛选类型
    public String commentTag;
    public int labelType;
    private boolean needLoad = true;
    private CommentFragmentAdapter pagerAdapter;
    private TextView tabAllText, tabShareText, tabPictureText, tabAllNum, tabShareNum, tabPictureNum;
    private ChildViewPager childViewPager;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragments;
    private CarGoodsCommentListFragment allCommentFragment;
    private CarGoodsCommentListFragment shareOrderFragment;
    private CommentPictureFragment pictureFragment;
    private String productId;
    private String previousClassName;
    private AutomotiveProductsDetialUI automotiveProductsDetialUI;
    private String variantId;
    private String vehicleId;

    /**
     * Only the four ids travel in the arguments; sort, filter, label and tab settings are not part
     * of them.
     */
    public static CarGoodsCommentFragment newInstance(String productId, String variantId, String previousClassName, String vehicleId) {
        CarGoodsCommentFragment fragment = new CarGoodsCommentFragment();
        final Bundle args = new Bundle();
        args.putString("productId", productId);
        args.putString("variantId", variantId);
        args.putString("previousClassName", previousClassName);
        args.putString("vehicleId", vehicleId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cp_comments, container, false);

        // Reads the arguments written by newInstance before anything else, since initPagers and
        // requestStatistics use these ids.
        Bundle bundle = getArguments();
        productId = bundle.getString("productId");
        variantId = bundle.getString("variantId");
        previousClassName = bundle.getString("previousClassName");
        vehicleId = bundle.getString("vehicleId");

        // Order matters. initTabViews assigns childViewPager, which initPagers then sets the
        // adapter on, and the statistics request comes last so its results find the tabs and child
        // fragments in place.
        initTabViews(view);


        initPagers();

        requestStatistics();

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any other host activity makes this cast throw.
        automotiveProductsDetialUI = (AutomotiveProductsDetialUI) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that isFragmentGone reports true and late network results leave the views
        // alone.
        automotiveProductsDetialUI = null;
    }

    private void initTabViews(View view) {
        tabAllText = (TextView) view.findViewById(R.id.hubcomments_child1);
        tabShareText = (TextView) view.findViewById(R.id.hubcomments_child2);
        tabPictureText = (TextView) view.findViewById(R.id.hubcomments_child3);
        tabAllNum = (TextView) view.findViewById(R.id.hubcomments_child1_num);
        tabShareNum = (TextView) view.findViewById(R.id.hubcomments_child2_num);
        tabPictureNum = (TextView) view.findViewById(R.id.hubcomments_child3_num);
        tabAllText.getPaint().setFakeBoldText(true);
        tabShareText.getPaint().setFakeBoldText(true);
        tabPictureText.getPaint().setFakeBoldText(true);
        tabAllNum.getPaint().setFakeBoldText(true);
        tabShareNum.getPaint().setFakeBoldText(true);
        tabPictureNum.getPaint().setFakeBoldText(true);
        LinearLayout mallComment = (LinearLayout) view.findViewById(R.id.hubcomments_child1_ll);
        LinearLayout childPics = (LinearLayout) view.findViewById(R.id.hubcomments_child2_ll);
        LinearLayout newSet = (LinearLayout) view.findViewById(R.id.hubcomments_child3_ll);

        mallComment.setOnClickListener(this);
        childPics.setOnClickListener(this);
        newSet.setOnClickListener(this);

        // Colors the starting tab and, through updateTabColors, logs a tab event for it.
        updateTabColors(currentTab);

        childViewPager = (ChildViewPager) view.findViewById(R.id.hubcomments_childviewpager);
        childViewPager.addOnPageChangeListener(this);
        // With three pages and a limit of 3, every page stays created while the user switches
        // tabs.
        childViewPager.setOffscreenPageLimit(3);
    }

    private void initPagers() {
        fragments = new ArrayList<>();

        // 全部评论
        allCommentFragment = new CarGoodsCommentListFragment();
        final Bundle allBundle = new Bundle();
        // keyPosition differs from the pager index. The all page gets 0, the share page at index 1
        // gets 2 and the picture page at index 2 gets 1. onTaskFinish checks for 0 to find the
        // all-comments list.
        allBundle.putInt("keyPosition", 0);
        allBundle.putString("productId", productId);
        allBundle.putString("variantId", variantId);
        allBundle.putString("intotype", "cp");
        // Only this page receives variantId, commentTag, labelType and vehicleId in its bundle and
        // asks for a header tag.
        allBundle.putBoolean("needHeadTag", true);
        allBundle.putString("commentTag", commentTag);
        allBundle.putInt("labelType", labelType);
        allBundle.putString("vehicleId", vehicleId);
        allCommentFragment.setArguments(allBundle);
        // The first query settings are passed with false here, while updateParams passes true.
        allCommentFragment.setQueryParams(productId, variantId, sortType, filterType, false);

        // 晒单
        shareOrderFragment = new CarGoodsCommentListFragment();
        final Bundle shareBundle = new Bundle();
        shareBundle.putInt("keyPosition", 2);
        shareBundle.putString("productId", productId);
        shareBundle.putString("intotype", "cp");
        shareBundle.putBoolean("needHeadTag", false);
        shareOrderFragment.setArguments(shareBundle);
        shareOrderFragment.setQueryParams(productId, variantId, sortType, filterType, false);


        // 晒图
        pictureFragment = new CommentPictureFragment();
        final Bundle sendBundle = new Bundle();
        sendBundle.putInt("keyPosition", 1);
        sendBundle.putString("productId", productId);
        sendBundle.putString("intotype", "cp");
        pictureFragment.setArguments(sendBundle);

        fragments.add(allCommentFragment);
        fragments.add(shareOrderFragment);
        fragments.add(pictureFragment);

        pagerAdapter = new CommentFragmentAdapter(getChildFragmentManager(), fragments);
        childViewPager.setAdapter(pagerAdapter);
        // Links the outer pager stored by setViewPager; if none was stored first, this is null.
        childViewPager.parentViewPager = viewPager;
        childViewPager.setOffscreenPageLimit(3);
        childViewPager.setCurrentItem(currentTab);
    }

    /**
     * 更新商品及筛选条件
     */
    public final void updateParams(String proId, String varientId, String sortStr, String filterStr) {

        // Ignored once the activity is gone or finishing, so nothing is stored or requested.
        if (mActivity == null || mActivity.isFinishing() || automotiveProductsDetialUI == null)
            return;

        this.sortType = sortStr;
        this.filterType = filterStr;

        // Both list pages get the new query even when the product stays the same.
        if (allCommentFragment != null) {
            allCommentFragment.setQueryParams(proId, varientId, sortStr, filterStr, true);
        }

        if (shareOrderFragment != null) {
            shareOrderFragment.setQueryParams(proId, varientId, sortStr, filterStr, true);
        }

        // The variant is stored, but a change of variant alone does not refetch statistics.
        this.variantId = varientId;

        // Example: the same proId as before returns here, so the picture page and tab counts keep
        // their old data. A new proId is stored, the picture page reloads and statistics are
        // requested again.
        if (TextUtils.equals(this.productId, proId)) {
            return;
        } else {
            this.productId = proId;
        }

        if (pictureFragment != null) {
            pictureFragment.rePictureCarGoodsData();
        }

        requestStatistics();

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // The three tab layouts map in order to pages 0, 1 and 2; the pager's onPageSelected then
        // recolors the tabs.
        switch (v.getId()) {
            case R.id.hubcomments_child1_ll:
                childViewPager.setCurrentItem(0);
                break;
            case R.id.hubcomments_child2_ll:
                childViewPager.setCurrentItem(1);
                break;
            case R.id.hubcomments_child3_ll:
                childViewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps currentTab in step with swipes as well as tab taps.
        currentTab = position;
        updateTabColors(position);
    }

    private void updateTabColors(int tabPosition) {
        // Without a context getResources would fail, so this returns first. It also returns when
        // the host is finishing or destroyed.
        if (getContext() == null || isFragmentGone())
            return;
        tabAllText.setTextColor(getResources().getColor(R.color.shop_text_color));
        tabShareText.setTextColor(getResources().getColor(R.color.shop_text_color));
        tabPictureText.setTextColor(getResources().getColor(R.color.shop_text_color));

        tabAllNum.setTextColor(getResources().getColor(R.color.shop_text_color));
        tabShareNum.setTextColor(getResources().getColor(R.color.shop_text_color));
        tabPictureNum.setTextColor(getResources().getColor(R.color.shop_text_color));

        // All six labels are reset first, then only the selected tab's title and count are
        // highlighted. Each selection also logs a tab event, so swipes are logged as well as taps.
        // An index outside 0 to 2 leaves every tab in the plain color.
        switch (tabPosition) {
            case 0:
                trackTabClick("全部");
                tabAllText.setTextColor(getResources().getColor(R.color.gray_33));
                tabAllNum.setTextColor(getResources().getColor(R.color.mcenter_red));
                break;
            case 1:
                trackTabClick("晒单");
                tabShareText.setTextColor(getResources().getColor(R.color.gray_33));
                tabShareNum.setTextColor(getResources().getColor(R.color.mcenter_red));
                break;
            case 2:
                trackTabClick("晒图");
                tabPictureText.setTextColor(getResources().getColor(R.color.gray_33));
                tabPictureNum.setTextColor(getResources().getColor(R.color.mcenter_red));
                break;
            default:
                break;
        }
    }

    @Override
    protected void laviesad() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Sends productId and vehicleId without a loading indicator; the reply arrives in onTaskFinish
     * because this fragment is the callback.
     */
    private void requestStatistics() {
        XGGnetTask task = new XGGnetTask(getActivity());
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("productId", productId);
        ajaxParams.put("vehicleId", vehicleId); //车型id
        task.setRequest(ajaxParams, "/Comment/SelectCommentStatistic");
        task.setShowLoading(false);
        task.setCallBack(this);
        task.start();
    }

    @Override
    public void onTaskFinish(Response response) {
        // Replies that arrive after the host is finishing, destroyed or detached are dropped.
        if (isFragmentGone())
            return;
        if (response != null && response.isSuccessful()) {
            if (response.containsKey("CommentStatistic")) {
                // The CommentStatistic block feeds the default good-comment count and label list
                // to the all-comments page, and the image count to the picture page. The adapter
                // is refreshed only if that page has already created it.
                CommentStatisticBean model = response.getObject("CommentStatistic", new CommentStatisticBean());
                if (model != null) {
                    final int defaultGoodCount = model.getDefaultGoodCount(); //默认好评数
                    List<CommentStatisticBean.LabelBean> labelList = model.getLabelList(); //标签列表
                    if (allCommentFragment != null) {
                        allCommentFragment.setDefaultGoodCount(defaultGoodCount);
                        if (allCommentFragment.commentAdapter != null) {
                            ProductCommentListAdapter commentAdapter = allCommentFragment.commentAdapter;
                            commentAdapter.labelList = labelList;
                            commentAdapter.showLabels = true;
                            commentAdapter.notifyDataSetChanged();
                        }
                    }
                    if (pictureFragment != null) {
                        pictureFragment.setPictureNum(model.getImagesCount());
                    }
                }
            }

            if (response.containsKey("ProductCommentStatistic")) {
                ProductCommentStatistic statisticBean = response.getObject("ProductCommentStatistic", new ProductCommentStatistic());
                if (statisticBean != null) {
                    String commentTimes = statisticBean.getCommentTimes();// 全部评论次数
                    // Counts come as strings and are shown as sent, so an empty value leaves the
                    // tab count blank.
                    tabAllNum.setText(commentTimes);
                    if(allCommentFragment!=null&&!TextUtils.isEmpty(commentTimes)){
                        // Example: "0" gives false and "12" gives true; an empty count skips this
                        // block.
                        boolean hasComment = !TextUtils.equals(commentTimes, "0");// 有评论
                        // The header changes only when the has-comment state flips, and only on
                        // the page with keyPosition 0. True shows the header; false hides it if
                        // the adapter and header view exist.
                        if (allCommentFragment.keyPosition == 0 && hasComment != allCommentFragment.hasComment) {
                            allCommentFragment.hasComment = hasComment;
                            if (hasComment) {
                                allCommentFragment.showCommentHeader();
                            } else if (allCommentFragment.commentAdapter != null && allCommentFragment.headerView != null) {
                                allCommentFragment.commentAdapter.setHeaderVisible(false, allCommentFragment.headerData);
                                allCommentFragment.headerView.setVisibility(View.GONE);
                            }
                        }
                    }
                    String shareOrderCount = statisticBean.getShareOrderCount();//晒单数量
                    tabShareNum.setText(shareOrderCount);
                    String imagesCount = statisticBean.getImagesCount();
                    tabPictureNum.setText(imagesCount);
                }
            }

        }
    }

    //判断Fragment是否销毁
    private boolean isFragmentGone() {
        // A null or finishing host counts as gone. From API 17 isDestroyed is also checked, while
        // older versions have no such call and fall through as alive.
        if (automotiveProductsDetialUI == null || automotiveProductsDetialUI
                .isFinishing()) {
            return true;
        }
        // sdk大于4.2(17) 这个才判断
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return automotiveProductsDetialUI == null
                    || automotiveProductsDetialUI.isDestroyed();
        } else {
            // 这个API不存在，就判断执行代码吧
            return false;
        }
    }

    /**
     * Logs the product id and the tab title under a fixed event name as a JSON string.
     */
    private void trackTabClick(String click) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PID", productId);
        jsonObject.put("click", click);
        TuHuLog.getInstance().logEvent("goodsdetail_carproduct_comment_click", com.alibaba.fastjson.JSON.toJSONString(jsonObject));
    }

    /**
     * 评论数据筛选条件
     */
    private void setSortAndFilter(String sort, String filter) {
        // New values reach the list pages only through initPagers or updateParams, not through
        // this setter.
        sortType = sort;
        filterType = filter;
    }

    /**
     * 设置标签查询数据
     */
    private void setLabelInfo(String tag, int labelType) {
        commentTag = tag;
        this.labelType = labelType;
    }


    /**
     * 选择设置当前评论Tab页
     */
    private void setCurrentTab(int pagerPosition) {
        // Moves no page by itself; initPagers applies the value when the pager is built.
        currentTab = pagerPosition;
    }

    private void uploadCarTabLog() {
        if (pictureFragment != null)
            pictureFragment.uploadLogCarTab();
    }

    private void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    private ChildViewPager getChildViewPager() {
        return childViewPager;
    }
}
