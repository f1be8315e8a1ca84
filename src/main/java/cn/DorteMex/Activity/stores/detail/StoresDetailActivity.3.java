package cn.DorteMex.Activity.stores.detail;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory;
import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.ZoomPhotoActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.gallery.bean.ZoomPhotoReqData;
import cn.DorteMex.Activity.gallery.util.CommentImageManager;
import cn.DorteMex.Activity.gallery.util.LargeIntentDataManager;
import cn.DorteMex.Activity.stores.base.StoreBaseActivity;
import cn.DorteMex.Activity.stores.comment.adapter.CommentActionListener;
import cn.DorteMex.Activity.stores.comment.adapter.TuHuCommentAdapter;
import cn.DorteMex.Activity.stores.detail.adapter.StoreDetailImagesAdapter;
import cn.DorteMex.Activity.stores.detail.exposedTrackUtil.StoreExposedTrackUtil;
import cn.DorteMex.Activity.stores.detail.widget.horizontalLoadMoreRv.FooterRecyclerView;
import cn.DorteMex.Activity.stores.technician.TechnicianDetailActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.H5MagEvent;
import cn.DorteMex.domain.store.BeautyItem;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.store.StoreDetailBean;
import cn.DorteMex.domain.store.StoreTechnician;
import cn.DorteMex.domain.store.StoreTireDetailBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.DisplayUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.rn.engine.RNEnvMonitor;
import com.dortemex.rn.utils.RNEventEmitterUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.store2.StoreDetailView;
import app.store.StoreView;
import storeorder.StoreOrderListener;
import events.AppEventBus;

/**
 * Store detail screen: header colour and tab-strip logic, tab switching,
 * the top image strip, the comment preview and the beautify and order entry points.
 */
@Router(value = {"/shop", "/placeOrder/selectShop/shopDetail"},
        transfer = {"positionShopType=>type", "shopId=>id", "shopID=>id", "VID=>CategoryId", "positionCategoryId=>CategoryId"},
        intParams = {"type"}, interceptors = {"SHOP_DETAIL_AB"}, booleanParams = {"ifFromSilun", "hideBottom"},
        stringParams = {"proofId", "sceneName", "vehicleClass", "shopId"
                , "sourcePage", "sourceUrl", "tabType", "positionCategoryId", "salesStrategyType", "beautyTopCategoryIds"},
        requiredParams = {"id"})
public class StoresDetailActivity extends StoreBaseActivity implements View.OnClickListener, StoreDetailView, StoreView, StoreOrderListener {

    private static final String RN_SCENE_TRIGGER_EVENT_METHOD_NAME = "WASH_PUSH_SCENE_TRIGGER";
    private String mShopId;
    private FrameLayout mFlHeaderRoot;
    private LinearLayout mLlTabLayout;
    private TextView mTvTabGroupBuy;
    private View mViewTabGroupBuy;
    private TextView mTvTabTechnician;
    private View mViewTabTechnician;
    private TextView mTvTabServiceCase;
    private View mViewTabServiceCase;
    private TextView mTvTabComments;
    private View mViewTabComments;

    private TextView mTvSeeAllComments;
    private RecyclerView mRecyclerViewComments;

    private int mGroupBuyHeight;
    private int mTechnicianHeight;
    private int mServiceCaseHeight;
    private int mStoreInfoHeight;
    private boolean mClickTab;


    private BeautyItem.ProductBean mStoreBeautify;


    private FooterRecyclerView rvImages;

    private ViewPager caseProductPage;
    private boolean hasInitExposedServiceCase = false;

    private StoreExposedTrackUtil trackUtil = new StoreExposedTrackUtil();
    private TextView iconSeeAllComments;
    private final Set<Integer> showTabs = new HashSet<>();
    public boolean isShowCommentContent = false;
    private boolean showTab = true;

    // Recolours the header and picks the highlighted tab from the vertical scroll offset t. Only t
    // is read; view, l, oldL and oldT are unused here.
    private void updateHeaderOnScroll(View view, int l, int t, int oldL, int oldT) {
        // The header reaches its final colour after 150dp of scroll. At density 3 that is 450px,
        // so t = 225px gives alpha 0.5.
        int offset = DisplayUtil.dpToPx(context, 150);
        // The value is clamped to 0..1 below, so scrolling past the offset leaves the colour fixed
        // at its end value.
        float alpha = (float) Math.abs(t) / offset;
        if (alpha < 0) {
            alpha = 0.0f;
        }
        try {
            if (alpha > 1) {
                alpha = 1.0f;
            }
            //245-255
            int intA = (int) (245 + (10.0f * alpha));
            String a = Integer.toHexString(intA);
            if (!TextUtils.isEmpty(a) && a.length() == 1) {
                a = "0" + a;
            }
            String color = "#ff" + a + a + a;
            int newColor = Color.parseColor(color);
            mFlHeaderRoot.setBackgroundColor(newColor);

        } catch (IllegalArgumentException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }


        // While a tab click is being handled, the offset must not reselect a tab. Otherwise the
        // programmatic scroll would keep overriding the tab the user chose.
        if (!mClickTab) {
            // The tab strip appears once the store info has scrolled up to 44dp above its bottom
            // edge. The value is kept at 0 or more so a short info block still gives a valid band.
            int position1End = Math.max(0, mStoreInfoHeight - DisplayUtil.dpToPx(this, 44));
            // Each band ends where the next section starts. A non-empty section adds an 8dp gap
            // after its height, and an empty one adds nothing. For example, with info 300px, 44dp
            // = 132px and group buy 400px at density 3: position1End = 168 and position2End = 168
            // + 400 + 24 = 592.
            int position2End = position1End + mGroupBuyHeight;
            if (mGroupBuyHeight > 0) {
                position2End += DisplayUtil.dpToPx(this, 8);
            }
            int position3End = position2End + mTechnicianHeight;
            if (mTechnicianHeight > 0) {
                position3End += DisplayUtil.dpToPx(this, 8);
            }
            int position4End = position3End + mServiceCaseHeight;
            if (mServiceCaseHeight > 0) {
                position4End += DisplayUtil.dpToPx(this, 8);
            }
            // The service case pager tracking is set up once, when t plus 0.8 times
            // AppState.lastVersionCode passes the end of the technician band. The flag stops it
            // being set up again on later scrolls.
            if (t + AppState.lastVersionCode * 0.8 > position3End && !hasInitExposedServiceCase) {
                //初始化案例部分的埋点上报方式
                trackUtil.initPagerTracking(caseProductPage);
                hasInitExposedServiceCase = true;
            }

            // The bands share their end points, and the first matching branch wins. So t ==
            // position1End still hides the strip, and every other boundary belongs to the later
            // band.
            if (t >= 0 && t <= position1End) {
                mLlTabLayout.setVisibility(View.GONE);

            } else if (t >= position1End && t < position2End) {
                // showTab lets the strip stay hidden even inside a band; the tab highlight is
                // still updated.
                if (showTab) {
                    mLlTabLayout.setVisibility(View.VISIBLE);
                }
                processClickTab(false, R.id.rl_activity_store_detail_tab_group_buy);
            } else if (t >= position2End && t < position3End) {
                if (showTab) {
                    mLlTabLayout.setVisibility(View.VISIBLE);
                }
                processClickTab(false, R.id.rl_activity_store_detail_tab_technician);
            } else if (t >= position3End && t < position4End) {
                if (showTab) {
                    mLlTabLayout.setVisibility(View.VISIBLE);
                }
                processClickTab(false, R.id.rl_activity_store_detail_tab_service_case);
            } else if (t >= position4End) {
                if (showTab) {
                    mLlTabLayout.setVisibility(View.VISIBLE);
                }
                processClickTab(false, R.id.rl_activity_store_detail_tab_comments);
            }
        }
    }

    private void onTabInitRequested(int tabId){
        initTabPos(tabId);
    }

    private void onPhoneSubmitForOrder(String phone) {
        UserUtil.getInstance().setPhone(this, phone);
        processCommitOrder(false);
    }

    private void openTechnicianDetail (StoreTechnician technician) {
        startActivity(new Intent(this,
                TechnicianDetailActivity.class)
                .putExtra("userId", technician.getId() + "")
                .putExtra("accountId", technician.getAccountId())
                .putExtra("shopId", mShopId));
    }

    private void onPhoneSubmitForTireOrder(StoreTireDetailBean bean, int tireStyle, String phone) {
        UserUtil.getInstance().setPhone(this, phone);
        processCommitTireOrder(bean, tireStyle);
    }

    @SensorsDataInstrumented
    private void onBeautifyConfirm(Dialog dialog, View view) {
        dialog.dismiss();
        getStoreCommonPresenterImpl().submitBeautyProductOrder(this, 14, mShopId, mCoupon, mStoreBeautify);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private static void onBeautifyCancel(Dialog dialog, View view) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // Sends the referring page instance id to both the app event bus and the RN emitter under the
    // same method name. Nothing is sent when there is no intent or the id is blank.
    private void notifyEWByEventBus() {
        if (getIntent() != null) {
            String scene = getIntent().getStringExtra("referPageInstanceId");
            if (!TextUtil.isBlankText(scene)) {
                H5MagEvent event = new H5MagEvent(RN_SCENE_TRIGGER_EVENT_METHOD_NAME, null, scene);
                AppEventBus.getDefault().post(event);
                RNEventEmitterUtil.sendEvent(RNEnvMonitor.getInstance().getReactContext(), RN_SCENE_TRIGGER_EVENT_METHOD_NAME, scene);
            }
        }

    }

    /**
     * 记录评价列表中截至最后一个可见位置的所有位置
     * @param recyclerView 动态评价RecyclerView
     */
    private void onTabScrollChanged(RecyclerView recyclerView) {
        // Records every comment position from 0 to the last visible one. The set ignores positions
        // already recorded, so scrolling back and forth adds no duplicates.
        if (recyclerView == null) return;
        if (recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // findLastVisibleItemPosition is negative when nothing is laid out, and then nothing
            // is recorded.
            if (manager.findLastVisibleItemPosition() >= 0) {
                for (int i = 0;i <= manager.findLastVisibleItemPosition();i++) {
                    showTabs.add(i);
                }
            }
        }
    }

    // Shows at most the first two comments as a preview. A null or empty list leaves the previous
    // preview untouched.
    private void processComment(@NonNull List<StoreComment> storeComments) {
        if (storeComments == null || storeComments.isEmpty()) {
            return;
        }
        showTab = true;
        if (storeComments.size() > 2){
            // subList is a view backed by the caller's list. The image handler below copies it
            // before passing it on, so later changes in the viewer stay out of the adapter data.
            storeComments = storeComments.subList(0, 2);
        }
        final TuHuCommentAdapter adapter = new TuHuCommentAdapter(this, null);
        adapter.setEnabledFoot(false);
        adapter.setData(storeComments);
        mRecyclerViewComments.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        final List<StoreComment> commentSnapshot = storeComments;

        adapter.setAdapterListener(new CommentActionListener() {
            @Override
            public void onItemClick(View view, StoreComment storeComment) {
                if (storeComment != null) {
                    Bundle bundle = cmbapi.k.a("intotype", "md");
                    bundle.putString("commentId", storeComment.getCommentId() + "");
                    RouteFactory.buildRoute(FilterRouterAtivityEnums.accessoryCommentDetail, bundle)
                            .navigate(StoresDetailActivity.this);
                }
            }

            @Override
            public void onOtherProductCommentCLick(StoreComment otheProductComment) {
                if (otheProductComment != null) {
                    Bundle bundle = cmbapi.k.a("intotype", "md");
                    bundle.putString("commentId", otheProductComment.getCommentId() + "");
                    RouteFactory.buildRoute(FilterRouterAtivityEnums.accessoryCommentDetail, bundle)
                            .navigate(StoresDetailActivity.this);
                }
            }

            @Override
            public void onItemClick(View view, int position, Comments comments) {

            }

            @Override
            public void onImageClick(int i, boolean isFromTopic, int replyIndex) {
                // The comment image manager is created lazily and reused on later image clicks.
                if (getCommentManager(StoresDetailActivity.this) == null) {
                    setCommentManager(StoresDetailActivity.this, new CommentImageManager());
                }
                // The picture and comment data go through LargeIntentDataManager rather than
                // intent extras. ZoomPhotoActivity is started with request code 9292.
                ArrayList<StoreComment> storeCommentCopy = new ArrayList<>(commentSnapshot);
                getCommentManager(StoresDetailActivity.this).setCommentData(storeCommentCopy, i, isFromTopic, replyIndex);
                LargeIntentDataManager.getInstance().put("picture", getCommentManager(StoresDetailActivity.this).getPictureData());
                LargeIntentDataManager.getInstance().put("comments", getCommentManager(StoresDetailActivity.this).getCommentData());
                ZoomPhotoReqData zoomPhotoReq = new ZoomPhotoReqData(null, true, getCommentManager(StoresDetailActivity.this).getCurrentIndex(), "md", "detail");
                LargeIntentDataManager.getInstance().put("comments_intent_data", zoomPhotoReq);
                StoresDetailActivity.this.startActivityForResult(new Intent(StoresDetailActivity.this, ZoomPhotoActivity.class), 9292);
            }

            @Override
            public void onImageClick(int position, ArrayList<String> photoUrls) {
                jumpToPhotoViewActivity(photoUrls, position, true);
            }

            @Override
            public void onContentOnlyClick() {

            }

            @Override
            public void onTagClick(int position) {

            }

            @Override
            public void onTopicReplyClick(int position) {

            }

            @Override
            public void askRiderOnMoreClick(View view) {

            }
        });
        // The "see more" text and icon are set up only on the first call. Later calls hide the
        // icon, because isShowCommentContent stays true.
        if (!isShowCommentContent) {
            mTvSeeAllComments.setText("查看更多评价");
            mTvSeeAllComments.setVisibility(View.VISIBLE);
            iconSeeAllComments.setVisibility(View.VISIBLE);
            isShowCommentContent = true;
            isShowCommentInfo();
        }else {
            iconSeeAllComments.setVisibility(View.GONE);
        }


    }

    @SuppressLint("ClickableViewAccessibility")
    private void processBackgroundImageList(@NonNull StoreDetailBean.ShopImageBean shopImageBean) {
        List<String> imageUrlList = shopImageBean.getHeaderImages();
        if (rvImages == null || imageUrlList == null || imageUrlList.isEmpty()) {
            return;
        }
        for (String imageUrl : imageUrlList) {
            // Preloading uses the application context, so these loads are not tied to this
            // activity.
            GlideImageLoader.createForContext(TuHuApplication.getInstance()).preloadUrl(imageUrl);
        }
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvImages.setLayoutManager(manager);
        // Pulling past the end and tapping an image both open the album for the same shop id.
        rvImages.setLoadingListener(new FooterRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                jumpToAlbumActivity(getShopId(StoresDetailActivity.this));
            }
        });
        StoreDetailImagesAdapter imagesAdapter = new StoreDetailImagesAdapter(imageUrlList, new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                jumpToAlbumActivity(getShopId(StoresDetailActivity.this));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }, this);
        rvImages.setAdapter(imagesAdapter);
    }

    /**
     * 点击tab
     *
     * @param clickTab true 代表点击了tab false 代表滑动tab
     */
    private void processClickTab(boolean clickTab, @IdRes int tabId) {
        // This is set before styling, so the scroll handler skips its band logic until the scroll
        // to the clicked tab is finished.
        mClickTab = clickTab;
        if (tabId == R.id.rl_activity_store_detail_tab_group_buy) {
            mTvTabGroupBuy.setTextColor(Color.parseColor("#050912"));
            mTvTabGroupBuy.setTextSize(COMPLEX_UNIT_SP, 20);
            mTvTabGroupBuy.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mViewTabGroupBuy.setVisibility(View.VISIBLE);
        } else {
            mTvTabGroupBuy.setTextColor(Color.parseColor("#4B5466"));
            mTvTabGroupBuy.setTextSize(COMPLEX_UNIT_SP, 16);
            mTvTabGroupBuy.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mViewTabGroupBuy.setVisibility(View.INVISIBLE);
        }

        if (tabId == R.id.rl_activity_store_detail_tab_technician) {
            mTvTabTechnician.setTextColor(Color.parseColor("#050912"));
            mTvTabTechnician.setTextSize(COMPLEX_UNIT_SP, 20);
            mTvTabTechnician.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mViewTabTechnician.setVisibility(View.VISIBLE);
        } else {
            mTvTabTechnician.setTextColor(Color.parseColor("#4B5466"));
            mTvTabTechnician.setTextSize(COMPLEX_UNIT_SP, 16);
            mTvTabTechnician.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mViewTabTechnician.setVisibility(View.INVISIBLE);
        }

        if (tabId == R.id.rl_activity_store_detail_tab_service_case) {
            mTvTabServiceCase.setTextColor(Color.parseColor("#050912"));
            mTvTabServiceCase.setTextSize(COMPLEX_UNIT_SP, 20);
            mTvTabServiceCase.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mViewTabServiceCase.setVisibility(View.VISIBLE);
        } else {
            mTvTabServiceCase.setTextColor(Color.parseColor("#4B5466"));
            mTvTabServiceCase.setTextSize(COMPLEX_UNIT_SP, 16);
            mTvTabServiceCase.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mViewTabServiceCase.setVisibility(View.INVISIBLE);
        }

        if (tabId == R.id.rl_activity_store_detail_tab_comments) {
            mTvTabComments.setTextColor(Color.parseColor("#050912"));
            mTvTabComments.setTextSize(COMPLEX_UNIT_SP, 20);
            mTvTabComments.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mViewTabComments.setVisibility(View.VISIBLE);
        } else {
            mTvTabComments.setTextColor(Color.parseColor("#4B5466"));
            mTvTabComments.setTextSize(COMPLEX_UNIT_SP, 16);
            mTvTabComments.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mViewTabComments.setVisibility(View.INVISIBLE);
        }

        // It is reset only after scrollToClickedTab returns. Calls that come from scrolling never
        // reach this branch, so they never cause a scroll.
        if (mClickTab) {
            scrollToClickedTab(tabId);
            mClickTab = false;
        }
    }
}
