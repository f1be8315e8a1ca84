/*
 * Hosts the comments section of the wheel-rim detail screen: three tabs over a child pager that
 * holds an all-comments page, a report page and a picture page. The first lazyLoad takes the
 * product id from HubDetailsActivity, builds the child pages and posts a statistics request;
 * onTaskFinish then fills the tab counters and passes counts to the children. Later lazyLoads
 * rebuild nothing, and they refetch only when the activity's product id has changed. commentIndex
 * is shared by tab clicks, page swipes and setCurrentItem, and each lazyLoad moves the pager back
 * to it. Product info that arrives before the pages exist is held in the default fields until
 * setupViewPager passes it on.
 */
package cn.DorteMex.Activity.Hub.fragmemt;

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
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.Adapter.CheckAddressPagerAdapter;
import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.Activity.Hub.HubDetailsActivity;
import cn.DorteMex.Activity.Hub.View.ChildViewPager;
import cn.DorteMex.Activity.tireinfo.entity.CommentStatisticBean;
import cn.DorteMex.Activity.tireinfo.entity.ProductCommentStatistic;
import cn.DorteMex.Activity.tireinfo.fragments.CommentPictureFragment;
import cn.DorteMex.android.R;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.statusbar.StatusBarUtil;
import cn.DorteMex.view.vertical.VerticalViewPager;
import cn.dortemex.baseutility.bean.Response;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import analytics.ArouterHelper;

import net.tsz.afinal.http.AjaxParams;

public class HubCommentsFragment extends Base2Fragment implements View.OnClickListener, ViewPager.OnPageChangeListener, XGGnetTask.OnTaskFinishListener {

    /**
     * Key under which lazyLoad records this page's arguments with ArouterHelper.
     */
    private static final String COMMENTS_PATH = "/wheelRim/item/comments";

    private TextView tvTab1, tvTab2, tvTab3;
    private TextView tvTab1Num, tvTab2Num, tvTab3Num;
    private LinearLayout llTab1, llTab2, llTab3;

    private ChildViewPager childViewPager;

    private HubCommentAllAndReportFragment allReportFragment;
    private CommentPictureFragment pictureFragment;
    private HubCommentAllAndReportFragment reportFragment;
    private RelativeLayout rootLayout;

    private ArrayList<Fragment> fragments;
    private String productId;
    private String vehicleId;

    /**
     * Page the child pager shows on the next lazyLoad; it is set from the arguments, from
     * onPageSelected and from setCurrentItem.
     */
    private int commentIndex = 0;
    /**
     * Only the first lazyLoad builds the pager; later calls only refresh when the product changes.
     */
    private boolean firstLoad = true;
    private VerticalViewPager verticalPager;

    /**
     * Set in onAttach and cleared in onDetach, so lazyLoad and onTaskFinish do nothing while it is
     * null.
     */
    private HubDetailsActivity hubActivity;

    /**
     * Holds setProductInfo values that arrive before allReportFragment exists; setupViewPager
     * passes them on, and they stay null if the method was never called.
     */
    private String defaultProductId;
    private String defaultProductName;
    private String defaultProductUrl;
    private String defaultPrice;

    private String variantId;

    public void setVerticalPager(VerticalViewPager vertic) {
        this.verticalPager = vertic;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if this fragment is hosted by any other activity, so
        // it may only be attached to HubDetailsActivity.
        hubActivity = (HubDetailsActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hubcomments, container, false);
        // Arguments must be present (newInstance sets them); a missing commentIndex reads as 0.
        productId = getArguments().getString("productId");
        vehicleId = getArguments().getString("vehicleId");
        variantId = getArguments().getString("variantId");
        commentIndex = getArguments().getInt("commentIndex");
        initView(view);
        return view;
    }

    private void initView(View view) {
        rootLayout = view.findViewById(R.id.rl_root);
        int statusHeight = StatusBarUtil.getStatusBarHeight(mActivity);
        // Pushes the content below the status bar plus a 44dp bar laid over it, so the tabs are
        // not hidden.
        rootLayout.setPadding(0, statusHeight + DensityUtil.dip2px(44f), 0, 0);

        tvTab1 = view.findViewById(R.id.hubcomments_child1);
        tvTab2 = view.findViewById(R.id.hubcomments_child2);
        tvTab3 = view.findViewById(R.id.hubcomments_child3);
        tvTab1Num = view.findViewById(R.id.hubcomments_child1_num);
        tvTab2Num = view.findViewById(R.id.hubcomments_child2_num);
        tvTab3Num = view.findViewById(R.id.hubcomments_child3_num);

        tvTab1.getPaint().setFakeBoldText(true);
        tvTab2.getPaint().setFakeBoldText(true);
        tvTab3.getPaint().setFakeBoldText(true);

        tvTab1Num.getPaint().setFakeBoldText(true);
        tvTab2Num.getPaint().setFakeBoldText(true);
        tvTab3Num.getPaint().setFakeBoldText(true);

        llTab1 = view.findViewById(R.id.hubcomments_child1_ll);
        llTab2 = view.findViewById(R.id.hubcomments_child2_ll);
        llTab3 = view.findViewById(R.id.hubcomments_child3_ll);

        llTab1.setOnClickListener(this);
        llTab2.setOnClickListener(this);
        llTab3.setOnClickListener(this);

        // Tab 1 starts highlighted, matching the default commentIndex of 0; other start pages are
        // highlighted later through onPageSelected.
        tvTab1.setTextColor(getResources().getColor(R.color.gray_33));
        tvTab1Num.setTextColor(getResources().getColor(R.color.mcenter_red));

        childViewPager = view.findViewById(R.id.hubcomments_childviewpager);
        childViewPager.addOnPageChangeListener(this);
        // A limit of 3 keeps all three child pages alive, so their loaded lists survive switching
        // tabs.
        childViewPager.setOffscreenPageLimit(3);
    }

    @Override
    protected void laviesad() {
        if (this.allReportFragment != null) {
            // Only the all-comments child is paused; the report and picture pages get no call
            // here.
            allReportFragment.onPause();
        }
    }

    @Override
    protected void lazyLoad() {
        if (hubActivity == null) {
            return;
        }

        // Recorded on every lazyLoad, before the first-load check.
        ArouterHelper.getInstance().recordPageParams(COMMENTS_PATH, getArguments());

        if (firstLoad) {
            firstLoad = false;
            // Syncs with the product currently shown by the activity, so the child pages are
            // created for that product rather than the one in the arguments.
            if (!TextUtils.equals(hubActivity.getProductId(), productId)) {
                productId = hubActivity.getProductId();
            }
            setupViewPager();
            requestCommentStatistic();

        } else {
            // When the product has changed, the counters are refetched and each existing child
            // reloads its own data for the new id.
            if (!TextUtils.equals(hubActivity.getProductId(), productId)) {
                productId = hubActivity.getProductId();
                requestCommentStatistic();

                if (allReportFragment != null) {
                    allReportFragment.reCommentAllInitData();
                }

                if (reportFragment != null) {
                    reportFragment.reCommentAllInitData();
                }

                if (pictureFragment != null) {
                    pictureFragment.rePictureInitData();
                }
            }
        }

        // For example, after setCurrentItem(2) the next lazyLoad moves to the picture page, and
        // onPageSelected then highlights tab 3.
        childViewPager.setCurrentItem(commentIndex);
    }

    @Override
    public void onClick(View v) {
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
        }
        // Every click is passed to the analytics tracker, including clicks on views not matched
        // above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stores the swiped-to page so the next lazyLoad returns to it instead of the start index.
        commentIndex = position;
        updateTabColors(position);
    }

    private void updateTabColors(int position) {
        // All six labels are reset first, then the selected tab's title and count are recoloured;
        // a position outside 0 to 2 leaves every tab in the default colour.
        int defaultColor = getResources().getColor(R.color.shop_text_color);
        tvTab1.setTextColor(defaultColor);
        tvTab2.setTextColor(defaultColor);
        tvTab3.setTextColor(defaultColor);
        tvTab1Num.setTextColor(defaultColor);
        tvTab2Num.setTextColor(defaultColor);
        tvTab3Num.setTextColor(defaultColor);

        switch (position) {
            case 0:
                tvTab1.setTextColor(getResources().getColor(R.color.gray_33));
                tvTab1Num.setTextColor(getResources().getColor(R.color.mcenter_red));
                break;
            case 1:
                tvTab2.setTextColor(getResources().getColor(R.color.gray_33));
                tvTab2Num.setTextColor(getResources().getColor(R.color.mcenter_red));
                break;
            case 2:
                tvTab3.setTextColor(getResources().getColor(R.color.gray_33));
                tvTab3Num.setTextColor(getResources().getColor(R.color.mcenter_red));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 获取评价标签统计
     */
    private void requestCommentStatistic() {
        // Posts productId and vehicleId without a loading dialog; the reply arrives in
        // onTaskFinish. vehicleId comes only from the arguments and is never refreshed.
        XGGnetTask task = new XGGnetTask(getActivity());
        AjaxParams params = new AjaxParams();
        params.put("productId", productId);
        params.put("vehicleId", vehicleId);

        task.setParamsAndPath(params, "/Comment/SelectCommentStatistic");
        task.setUsePost(true);
        task.setShowLoading(false);
        task.setOnTaskFinishListener(this);
        task.execute();
    }

    private void setupViewPager() {
        // Pager positions are 0 all comments, 1 report, 2 pictures, matching the tab layouts and
        // the indexes used in onClick.
        fragments = new ArrayList<>();

        allReportFragment = new HubCommentAllAndReportFragment();
        Bundle bundle = StringUtils.newBundleInt("keyPosition", 0);
        bundle.putString("productId", productId);
        bundle.putString("variantId", variantId);
        // Only the all-comments page gets variantId and the CommentAll type; the report page is
        // given a null type.
        bundle.putString("intotype", "CommentAll");
        bundle.putBoolean("needHeadTag", false);
        allReportFragment.setArguments(bundle);

        reportFragment = new HubCommentAllAndReportFragment();
        bundle = StringUtils.newBundleInt("keyPosition", 3);
        bundle.putString("productId", productId);
        bundle.putString("intotype", null);
        bundle.putBoolean("needHeadTag", false);
        reportFragment.setArguments(bundle);

        pictureFragment = new CommentPictureFragment();
        bundle = StringUtils.newBundleInt("keyPosition", 1);
        bundle.putString("productId", productId);
        bundle.putString("intotype", "hub");
        pictureFragment.setArguments(bundle);

        fragments.add(allReportFragment);
        fragments.add(reportFragment);
        fragments.add(pictureFragment);

        CheckAddressPagerAdapter pagerAdapter = new CheckAddressPagerAdapter(getChildFragmentManager(), fragments);
        childViewPager.setAdapter(pagerAdapter);
        // Links the inner pager to the vertical pager so it can cooperate with it; verticalPager
        // must be set through setVerticalPager before the first lazyLoad for this to have an
        // effect.
        childViewPager.setParentViewPager(verticalPager);

        // Passes on product info that arrived before the pages existed; from now on setProductInfo
        // forwards directly.
        setProductInfo(defaultProductId, defaultProductName, defaultProductUrl, defaultPrice);
    }

    @Override
    public void onTaskFinish(Response res) {
        // tvTab1Num is non-null only once initView has run, so a reply that arrives before the
        // view exists is dropped.
        if (res != null && res.isSuccess() && tvTab1Num != null) {
            if (hubActivity == null || hubActivity.isFinishing()) {
                return;
            }

            // The two sections are read independently, so either one may be missing without
            // affecting the other.
            if (res.containsKey("CommentStatistic")) {
                CommentStatisticBean bean = res.getObject("CommentStatistic", new CommentStatisticBean());
                if (bean != null) {
                    int goodCount = bean.getDefaultGoodCount();
                    if (allReportFragment != null) {
                        // Only the all-comments page receives the good-review count; the report
                        // page gets nothing from this section.
                        allReportFragment.setDefaultGoodCount(goodCount);
                    }
                    if (pictureFragment != null)
                        pictureFragment.setPictureNum(bean.getImagesCount());
                }
            }

            if (res.containsKey("ProductCommentStatistic")) {
                ProductCommentStatistic productCommentStatistic =
                        res.getObject("ProductCommentStatistic", new ProductCommentStatistic());
                if (productCommentStatistic != null) {
                    String totalNum = productCommentStatistic.getCommentTimes();
                    // The counters show the server's strings as they are, with no formatting.
                    tvTab1Num.setText(totalNum);

                    String bestNum = productCommentStatistic.getBoutiqueReport();
                    tvTab2Num.setText(bestNum);

                    String pictureNum = productCommentStatistic.getImagesCount();
                    tvTab3Num.setText(pictureNum);
                }
            }
        }
    }

    /**
     * Packs the ids and start page into arguments, which onCreateView reads back.
     */
    public static HubCommentsFragment newInstance(String productId, String variantId, String vehicleId, int commentIndex) {
        HubCommentsFragment fragment = new HubCommentsFragment();
        Bundle argument = StringUtils.newBundleTwoStrings("productId", productId, "variantId", variantId);
        argument.putString("vehicleId", vehicleId);
        argument.putInt("commentIndex", commentIndex);
        fragment.setArguments(argument);
        return fragment;
    }

    public void setCurrentItem(int item) {
        // Only stores the index; the pager moves on the next lazyLoad.
        this.commentIndex = item;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hubActivity = null;
    }

    public void setProductInfo(String productId, String productName, String productUrl, String price) {
        // Forwards at once when the child page exists; otherwise the values are buffered for
        // setupViewPager.
        if (allReportFragment != null) {
            allReportFragment.setProductInfo(productId, productName, productUrl, price);
        } else {
            defaultProductId = productId;
            defaultProductName = productName;
            defaultProductUrl = productUrl;
            defaultPrice = price;
        }
    }
}
