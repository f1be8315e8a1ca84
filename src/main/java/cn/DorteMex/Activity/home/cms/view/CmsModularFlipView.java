/*
 * Shows CMS icon items as a paged grid in a FlipViewPager, with an optional flip banner and
 * exposure tracking. bindData stores the tracking ids, module type and banner, then
 * getFlipViewPager picks rows and page size from the module type. It configures grid_vp with a
 * cell binder, a click handler that navigates, and a page listener. Page changes report a coupon
 * exposure, call logExpose and forward to pageChangeListener. logExpose marks the banner ready
 * only on page 0, and uploadExpose sends that banner exposure once and clears the mark. initView
 * runs in the constructor, so grid_vp exists before any binding.
 */
package cn.DorteMex.Activity.home.cms.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.home2.HomeCmsCache;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.Activity.cms.entity.FlipBannerInfo;
import cn.DorteMex.Activity.home.business.track.HomeTrackInfo;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.CmsItemsInfo;
import cn.DorteMex.domain.home.CornersBean;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.TextUtil;

import cn.dortemex.baseutility.util.JsonUtil;

import java.util.List;

import navigation.ActivityNavigator;

import app.home.track.CouponTrackHelper;

import tracking.data.ExposeExtInfo;
import tracking.tool.ItemExposeHomeOneTimeTracker;

/**
 * description ：CMS类型 FlipView
 */

public class CmsModularFlipView extends FrameLayout {
    private FlipViewPager grid_vp;
    /**
     * Replaced on each non-empty bind. The lambdas below capture the list passed to
     * getFlipViewPager, not this field.
     */
    public List<CmsItemsInfo> items;
    /**
     * Reset to 2 rows and 10 per page at every bind before the module type is applied.
     */
    public int line = 2;//行数
    private Context mContext;
    public int pageSize = 10;//一页的数据量
    //tracking
    public ItemExposeHomeOneTimeTracker exposeTimeTrackBinder = new ItemExposeHomeOneTimeTracker();//标记item是否可以曝光
    public ItemExposeHomeOneTimeTracker bannerInfoExposeTimeTrackBinder = new ItemExposeHomeOneTimeTracker();//标记BannerInfo是否可以曝光
    public String pageInstanceId = "";                                    // 标识广告(神策)
    public String requestId = "";                                        // 标示这一请求
    public String trackId = "";                                        // 标示这一次
    public String moduleTypeId = ""; // 模块ID

    /**
     * Cleared when the banner is closed, so uploadExpose reports nothing after that.
     */
    private FlipBannerInfo flipBannerInfo;
    //true 可以上报曝光; false 不可以上报曝光
    public boolean readyToUploadFlipBannerInfo;
    private int listStyle;

    public CmsModularFlipView(@NonNull Context context) {
        super(context);
        mContext = context;
        initView();
    }

    /**
     * Read inside each callback, so it can be set before or after bindData.
     */
    private FlipViewPager.OnFlipPageChangeListener pageChangeListener;

    /**
     * 初始化数据并展示
     *
     * @param items 数据列表
     * @param withBannerInfo 是否定位到最后一项
     */
    private void getFlipViewPager(final List<CmsItemsInfo> items, boolean withBannerInfo) {
        // Null or empty input returns early and leaves the previous data and settings as they
        // were.
        if (items == null || items.isEmpty()) {
            return;
        }
        this.items = items;
        // Defaults are restored first so rows from an earlier bind with another module type don't
        // carry over.
        line = 2;
        pageSize = 10;
        if (TextUtils.equals(moduleTypeId, "87") || TextUtils.equals(moduleTypeId, "146")) {
            line = 3;
            pageSize = 15;
        } else if (TextUtils.equals(moduleTypeId, "179")) {
            // Ceiling of items/5, capped at 3. For example, 7 items give (7+4)/5 = 2 rows and 10
            // per page, 3 items give 1 row and 5, and 20 items give min(4,3) = 3 rows and 15.
            line = Math.min((items.size() + 4) / 5, 3);
            pageSize = line * 5; // 每页数量 = 行数 * 列数（5列 最多3行 最少1行）
        }
        // The banner gets the current ids before it is handed to the grid.
        if (this.flipBannerInfo != null) {
            flipBannerInfo.setTrackId(trackId);
            flipBannerInfo.setRequestId(requestId);
            flipBannerInfo.setPageInstanceId(pageInstanceId);
        }
        String flipActivityUri = null;
        if (withBannerInfo) {
            // With the banner flag set, the last item's link becomes the URI for flipToLastItem;
            // otherwise null is passed.
            final CmsItemsInfo itemsInfo = items.get(items.size() - 1);
            if (itemsInfo != null && itemsInfo.getItemMaterials() != null) {
                flipActivityUri = itemsInfo.getItemMaterials().getLink();
            }
        }
        grid_vp.setItemHeight(moduleTypeId)
                .setDataAllCount(items.size())
                .setRowCount(line)
                .setColumnCount(5)
                .setBannerInfo(flipBannerInfo)
                .setDataAndListener((convertView, position) -> {
                    final CmsItemsInfo info = items.get(position);
                    // Only cells on the first page (position < pageSize) take part in TTI
                    // image-load timing.
                    convertView.setCheckImageLoading(position < pageSize);
                    convertView.setViewStyle(moduleTypeId);
                    convertView.setTitle(info.getMainTitle(), info.getMainTitleColor());
                    // getItemMaterials() is dereferenced without a null check here, unlike in the
                    // click handler.
                    convertView.setBgColorAndUrl(info.getBgColor(), info.getItemMaterials().getLocalBackground());
                    convertView.setImage(info.getItemMaterials().getLocalProspect1());
                    convertView.setAE(info.getItemMaterials().getLocalAEUrl("PROSPECT"));
                    convertView.setCorners(info.getCorners());
                })
                .setGridItemClickListener(position -> {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    // ClickUtil drops rapid repeat taps before any lookup is done.
                    if (items.isEmpty()) {
                        return;
                    }
                    final CmsItemsInfo info = items.get(position);
                    if (info != null && info.getItemMaterials() != null) {
                        String corners = "";
                        if (info.getCorners() != null && !info.getCorners().isEmpty()) {
                            // Each corner text is appended with a trailing comma, e.g. "New,Hot,".
                            // The result is then trimmed at its end when it is not blank.
                            for (int i = 0; i < info.getCorners().size(); i++) {
                                CornersBean cornersBean = info.getCorners().get(i);
                                corners = new StringBuilder().append(corners)
                                        .append(cornersBean.getCornerText())
                                        .append(",")
                                        .toString();
                            }
                            if (!TextUtil.isBlankText(corners)) {
                                int length = 1;
                                int subLength = 0;
                                corners = StringUtils.substringTrimEnd(corners, length, subLength);
                            }
                        }
                        HomeTrackInfo homeTrackInfo = new HomeTrackInfo(info.getUri(), info.getItemMaterials().getLink(), trackId);
                        homeTrackInfo.setCornerStr(corners);
                        // The ext value is 1 for items on the first page and 2 for items on later
                        // pages.
                        if (position < pageSize) {
                            homeTrackInfo.setExt(JsonUtil.toJson(new ExposeExtInfo(1)));
                        } else {
                            // 首页以外的项
                            homeTrackInfo.setExt(JsonUtil.toJson(new ExposeExtInfo(2)));
                        }
                        homeTrackInfo.setRequestId(requestId);
                        homeTrackInfo.setPageInstanceId(pageInstanceId);
                        homeTrackInfo.setNRTU(true);
                        // The view's context is cast to Activity, so this view must be created
                        // with an Activity context.
                        ActivityNavigator.getInstance().navigate((Activity) getContext(), homeTrackInfo);
                    }
                })
                .flipToLastItem(flipActivityUri)
                .show(moduleTypeId);
        // A new listener replaces the old one on every bind.
        grid_vp.setVP2ChangeListener(new FlipViewPager.OnFlipPageChangeListener() {
            @Override
            public void onPageSelected(int position, String uri) {
                // The page index is reported one-based, so page 0 is sent as 1.
                CouponTrackHelper.trackExpose(CouponTrackHelper.EXPOSE_TYPE, uri, position + 1);
                logExpose();
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position, uri);
                }
            }

            @Override
            public void onBannerClosed() {
                // 移除翻页 banner 后重新展示
                flipBannerInfo = null;
                grid_vp.setBannerInfo(null)
                        .show(moduleTypeId);
                if (pageChangeListener != null) {
                    pageChangeListener.onBannerClosed();
                }
            }
        });
    }

    public void bindData(List<CmsItemsInfo> data, boolean withBannerInfo, FlipBannerInfo flipBannerInfo, String moduleTypeId, String pageInstanceId, String requestId, String trackId, int listStyle) {
        if (data == null || data.isEmpty()) return;
        this.moduleTypeId = moduleTypeId;
        this.pageInstanceId = pageInstanceId;
        this.requestId = requestId;
        this.trackId = trackId;
        this.listStyle = listStyle;
        this.flipBannerInfo = flipBannerInfo;
        getFlipViewPager(data, withBannerInfo);
    }

    /**
     * Binds items without a flip banner, keeping the module type, track id and list style already
     * set on this view.
     */
    public void bindData(List<CmsItemsInfo> data, String pageInstanceId, String requestId) {
        // Reuses the module type, track id and list style currently held in the fields.
        bindData(data, false, null, moduleTypeId, pageInstanceId, requestId, trackId, listStyle);
    }

    public int getCurrentPage() {
        return grid_vp.getCurrentPage();
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * 初始化view
     */
    public void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.item_home_cms_flip_view, this);
        grid_vp = this.findViewById(R.id.grid_vp);
    }

    public void logExpose() {
        // Only page 0 marks the banner as ready; other pages leave the flag as it is.
        if (grid_vp.getCurrentPage() == 0) {
            readyToUploadFlipBannerInfo = true;
        }
    }

    public void setPageChangeListener(FlipViewPager.OnFlipPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * 曝光
     */
    public void uploadExpose() {
        // Both a ready mark and a banner are needed. The flag is cleared after sending, so each
        // mark yields one report.
        if (readyToUploadFlipBannerInfo && flipBannerInfo != null) {
            bannerInfoExposeTimeTrackBinder.shenceHomeListOne(flipBannerInfo.getUri()
                    , flipBannerInfo.getLink()
                    , requestId
                    , pageInstanceId
                    , trackId
                    , HomeCmsCache.getCacheKey()
                    , HomeCmsCache.exposeSource
                    , listStyle);
            readyToUploadFlipBannerInfo = false;
        }
    }

}
