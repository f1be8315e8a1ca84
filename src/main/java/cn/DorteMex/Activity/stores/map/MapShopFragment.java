/*
 * Shows one store's card on a map screen. The store and the service type come from the fragment
 * arguments, and the card fills in name, address, distance, badges, rating, install count and busy
 * status; for service type 7 it also fetches beauty products into a list. onCreateView calls the
 * steps in a fixed order: arguments and coordinates, then view lookup, listeners, shop info,
 * visibility by service type, the current car, and last the network request, which reads the car
 * model just loaded. Clicks either start navigation from the user's location to the store, falling
 * back to a system map intent, or open the store detail as a web page or through the router.
 */
package cn.DorteMex.Activity.stores.map;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Adapter.ConcatTextUtil;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.Activity.stores.detail.widget.HorizontalDividerItemDecoration;
import cn.DorteMex.Activity.stores.map.adapter.BeautifyProductAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.map.MapBeautifyBean;
import cn.DorteMex.domain.map.MapBeautifyData;
import cn.DorteMex.domain.map.MapBeautifyProduct;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.DistanceUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.DisplayUtil;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import cn.dortemex.router.api.Routers;

import score.ShopViewHelper;

import java.util.ArrayList;
import java.util.HashMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.StoreService;

import app.scheduler.MainScheduler;

import schedulers.RxSchedulers;

import app.address.RetrofitServiceHelper;

/**
 * Lint's fragment-constructor check is suppressed; all input reaches this fragment through
 * getArguments rather than constructor parameters.
 */
@SuppressLint("ValidFragment")
public class MapShopFragment extends Base2Fragment implements View.OnClickListener {

    /**
     * 门店
     */
    private Shop mShop;
    /**
     * 门店详情View
     */
    private View mRlShopDetail;
    /**
     * 门店图片View
     */
    private RelativeLayout mRlStoreImage;
    /**
     * 门店图片
     */
    private ImageView mIvStoreImage;

    /**
     * 门店 即将营业
     */
    private ImageView mIvOpenSoon;

    /**
     * 门店标签
     */
    private TextView mTvStoreTag;

    /**
     * 门店类型标识
     */
    private LinearLayout mLlXhzMarks;

    /**
     * 门店等级(相关服务1，2)
     */
    private TextView mIvStoreLevel;
    /**
     * 门店评价(两种显示类型，依服务而定)
     */
    private TextView tvEvaluation, tvEvaluationScore;

    /**
     * 门店安装单数
     */
    private TextView tvTotalOrderCount, tvTotalOrderNumber;

    /**
     * delimiter of tvEvaluationScore and tvTotalOrderNumber
     */
    private View divider;

    /**
     * 门店名称
     */
    private TextView mTvStoreName;

    /**
     * 门店距离、美容门店距离
     */
    private TextView mTvDistance, mTvBeautifyDistance;

    /**
     * 门店地址、美容门店地址
     */
    private TextView mTvAddress, mTvBeautifyAddress;
    /**
     * 门店状态(轮胎、保养)
     */
    private TextView mTvStoreStatus;
    /**
     * 整车:轮胎状态
     */
    private TextView tvTireStatusLeft, tvTireStatusRight;
    /**
     * 整车:保养状态
     */
    private TextView tvByStatusLeft, tvByStatusRight;
    /**
     * 整车:轮胎、保养状态区域
     */
    private View viewStatusRoot;
    /**
     * 直播标识
     */
    private ImageView ivLiveOpen;
    /***
     * 门店美容服务(RecyclerView)
     */
    private RecyclerView mRecyclerView;
    /**
     * Set in onAttach by casting the host, so attaching this fragment to any activity other than
     * MapUI throws ClassCastException there.
     */
    private MapUI mAttachedActivity;
    private RelativeLayout mRlBeautifyAddress;
    private LinearLayout mLlStartNavigation;
    private RelativeLayout mRlStartNavigation;
    /**
     * mLatLng is the user's position and mStoreLatLng the store's; each stays null when its source
     * strings are empty or fail to parse, and onClick then shows a toast instead of navigating.
     */
    private LatLng mLatLng, mStoreLatLng;
    /**
     * Read from the arguments with a default of 0; the switches treat 0 as all services, 1 as
     * tire, 2 as maintenance and 7 as beauty, and initViewStatus handles 4 and 6 like 0.
     */
    private int mServiceType = 0;
    private ImageView xingIcon;
    private ImageView hushiIcon;
    private ImageView zhishiIcon;

    /**
     * 当前车型
     */
    private PriviRaDetailModel mCarModel;

    /**
     * 底部门店列表页跳转H5
     **/
    private String intoType;

    private String mylat;
    private String mylng;

    /**
     * Chooses which bundle jumpToStoresDetailActivity builds and whether the router is opened with
     * a request code.
     */
    private boolean ifFromSilun;
    /**
     * Sent as the categoryId value when the beauty service request is built, and forwarded to the
     * detail page when ifFromSilun is true.
     */
    private String mServiceId;

    /**
     * Empty on purpose: this fragment does all its loading once in onCreateView, not through the
     * base class's lazy hooks.
     */
    @Override
    public void laviesad() {

    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mAttachedActivity = (MapUI) activity;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_map_shop_layout, container, false);
        // Arguments and location must come first, because initShopInfo and getBeautifyService read
        // mShop and mServiceType, and onClick reads the coordinates.
        initArguments();
        initLocation();
        initView(view);
        initListener();
        initShopInfo();
        // Runs after initShopInfo, so its visibility choice for mIvStoreLevel overrides the one
        // made in processCommentAndInstallQuantity; for types 1 and 2 the level tag ends up
        // visible even when the level is outside 1 to 5.
        initViewStatus();
        initCarModel();
        getBeautifyService();
        return view;
    }


    /**
     * With no bundle, mShop stays null and every step that reads it returns early; missing keys
     * give serviceType 0, ifFromSilun false and null strings.
     */
    private void initArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mShop = (Shop) bundle.getSerializable("shop");
            mServiceType = bundle.getInt("serviceType");
            intoType = bundle.getString("intoType");
            ifFromSilun = bundle.getBoolean("ifFromSilun");
            mServiceId = bundle.getString("serviceId");
        }
        mylat = LocationHelper.getLatitude();
        mylng = LocationHelper.getLongitude();
    }

    /**
     * Each coordinate is built only while its field is still null, so a value that is already set
     * is kept; a NumberFormatException from a malformed string is caught and reported and leaves
     * the field null.
     */
    private void initLocation() {
        try {
            if (this.mLatLng == null) {
                String latitude = LocationHelper.getLatitude();
                String longitude = LocationHelper.getLongitude();
                if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                    this.mLatLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                }
            }

            if (this.mStoreLatLng == null) {
                if (this.mShop != null) {
                    String lngBegin = this.mShop.getLngBegin();
                    String latBegin = this.mShop.getLatBegin();
                    if (!TextUtils.isEmpty(lngBegin) && !TextUtils.isEmpty(latBegin)) {
                        // Double.valueOf on the shop's stored begin coordinates; a null shop or an
                        // empty value on either side skips this step.
                        this.mStoreLatLng = new LatLng(Double.valueOf(lngBegin), Double.valueOf(latBegin));
                    }
                }
            }
        } catch (Exception e) {
            // Failures are only reported, so onCreateView carries on and the view still appears
            // without coordinates.
            DTReportAPI.reportException(e, null);
            e.getMessage();
        } catch (Throwable e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        }
    }

    /**
     * 初始化控件
     */
    private void initView(View view) {
        // Every later method uses these references without null checks, so each id must exist in
        // fragment_map_shop_layout.
        mRlShopDetail = view.findViewById(R.id.rl_fragment_map_shop_bottom_detail);
        mIvStoreImage = view.findViewById(R.id.iv_fragment_map_shop_bottom_icon);
        mRlStoreImage = view.findViewById(R.id.rl_fragment_map_shop_image);
        mIvOpenSoon = view.findViewById(R.id.iv_map_shop_fragment_openning_soon);
        mTvStoreName = view.findViewById(R.id.tv_fragment_map_shop_bottom_name);
        mTvStoreTag = view.findViewById(R.id.iv_fragment_map_shop_bottom_label);
        mViewXhzStatus = view.findViewById(R.id.rl_fragment_map_shop_bottom_xhz_status_mark);
        mLlXhzMarks = view.findViewById(R.id.ll_fragment_map_shop_bottom_xhz_mark);
        ivLiveOpen = view.findViewById(R.id.iv_fragment_map_shop_live_open);
        xingIcon = view.findViewById(R.id.iv_fragment_map_shop_bottom_star);
        hushiIcon = view.findViewById(R.id.iv_fragment_map_shop_bottom_tiger);
        zhishiIcon = view.findViewById(R.id.iv_fragment_map_shop_bottom_direct);
        mIvStoreLevel = view.findViewById(R.id.iv_fragment_map_shop_bottom_level);
        tvEvaluation = view.findViewById(R.id.tv_fragment_map_shop_evaluations);
        tvEvaluationScore = view.findViewById(R.id.tv_fragment_map_shop_total_evaluation_score);
        divider = view.findViewById(R.id.tv_fragment_map_shop_divider);
        tvTotalOrderCount = view.findViewById(R.id.tv_fragment_map_shop_total_orders);
        tvTotalOrderNumber = view.findViewById(R.id.tv_fragment_map_shop_bottom_order_count);
        mRlBeautifyAddress = view.findViewById(R.id.rl_fragment_map_shop_bottom_address);
        mTvBeautifyAddress = view.findViewById(R.id.tv_fragment_map_shop_bottom_beautify_address);
        mTvBeautifyDistance = view.findViewById(R.id.tv_fragment_map_shop_bottom_beautify_distance);
        mRlStartNavigation = view.findViewById(R.id.rl_fragment_map_shop_bottom_navigation);
        mLlStartNavigation = view.findViewById(R.id.ll_fragment_map_shop_bottom_navigation);
        mTvDistance = view.findViewById(R.id.tv_fragment_map_shop_bottom_distance);
        mTvAddress = view.findViewById(R.id.tv_fragment_map_shop_bottom_address);
        viewStatusRoot = view.findViewById(R.id.ll_fragment_map_shop_status);
        tvTireStatusLeft = view.findViewById(R.id.tv_include_layout_tire_status_left);
        tvTireStatusRight = view.findViewById(R.id.tv_include_layout_tire_status_right);
        tvByStatusLeft = view.findViewById(R.id.tv_include_layout_by_status_left);
        tvByStatusRight = view.findViewById(R.id.tv_include_layout_by_status_right);
        mTvStoreStatus = view.findViewById(R.id.tv_fragment_map_shop_work_stats);
        mRecyclerView = view.findViewById(R.id.rv_fragment_map_shop_bottom_services);
        // A vertical list with divider lines in #d9d9d9, whose thickness and zero side margins
        // come from dimension resources.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .color(Color.parseColor("#d9d9d9"))
                .sizeResId(cn.dortemex.kf.R.dimen.margin_0dot5)
                .marginResId(cn.dortemex.kf.R.dimen.margin_0, cn.dortemex.kf.R.dimen.margin_0)
                .build());
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Wraps the busy-status text and the type marks; initShopInfo hides it unless at least one of
     * them is visible.
     */
    private View mViewXhzStatus;

    /**
     * 1.设置门店名称
     * 2.设置门店地址(美容门店地址)
     * 3.设置门店距离
     * 4.设置直播、即将营业标识
     * 5.设置门店图片
     * 6.设置门店类型标识
     * 7.设置门店标签
     * 8.设置门店评分(按服务类型填写)
     * 9.设置门店安装数(按条件填写)
     */
    private void initShopInfo() {
        // Without a shop, every view keeps the text and visibility set in the layout.
        if (null == mShop) {
            return;
        }
        /** 设置名称 */
        String carParName = mShop.getCarParName();
        // An empty name is cleared explicitly; an empty address below is left as the layout's text
        // instead.
        if (!TextUtils.isEmpty(carParName)) {
            mTvStoreName.setText(carParName);
        } else {
            mTvStoreName.setText("");
        }
        /** 设置门店地址(美容门店地址) */
        String address = mShop.getAddress();
        if (!TextUtils.isEmpty(address)) {
            mTvAddress.setText(address);
            mTvBeautifyAddress.setText(address);
        }

        /** 设置门店 美容距离 */
        String distance = DistanceUtil.getDistance(mShop.getLatBegin(), mShop.getLngBegin());
        if (TextUtils.isEmpty(distance)) {
            mTvDistance.setText("— —");
            mTvBeautifyDistance.setText("— —");
        } else {
            ConcatTextUtil.concatAndSet(distance, "km", mTvDistance);
            ConcatTextUtil.concatAndSet(distance, "km", mTvBeautifyDistance);
        }
        /** 直播标识 */
        ivLiveOpen.setVisibility(mShop.getBusinessStatusV2() == 0 && mShop.isOpenLive() ? View.VISIBLE : View.GONE);
        //设置门店图片icon
        String storeIcon = getStoreIcon(mShop);
        // Loads the first shop image at 100 by 100, with appoint_loading_failed as the
        // placeholder.
        GlideImageLoader.createForContext(getContext())
                .loadSizedPlaceholder(R.drawable.appoint_loading_failed, storeIcon, mIvStoreImage, 100, 100);
        /** 设置 是否即将营业*/
        if (1 == mShop.getBusinessStatusV2()) {
            mIvOpenSoon.setVisibility(View.VISIBLE);
        } else {
            mIvOpenSoon.setVisibility(View.GONE);
        }
        /** 设置门店类型标识 */
        int shopType = mShop.getShopType();
        // 相关服务 '所有服务' 门店标签
        if (mServiceType == 0 || mServiceType == 1 || mServiceType == 2) {
            mLlXhzMarks.setVisibility(View.VISIBLE);
            // 星级标识
            if ((shopType & 0x80) == 128) {
                xingIcon.setVisibility(View.VISIBLE);
            } else {
                xingIcon.setVisibility(View.GONE);
            }
            // 虎标识
            if ((shopType & 0x10) == 16) {
                hushiIcon.setVisibility(View.VISIBLE);
            } else {
                hushiIcon.setVisibility(View.GONE);
            }
            // 直营标识
            if ((shopType & 8) == 8) {
                zhishiIcon.setVisibility(View.VISIBLE);
            } else {
                zhishiIcon.setVisibility(View.GONE);
            }

            // 三个标识都不显示时,就隐藏整个布局
            if (xingIcon.getVisibility() != View.VISIBLE
                    && hushiIcon.getVisibility() != View.VISIBLE
                    && zhishiIcon.getVisibility() != View.VISIBLE) {
                mLlXhzMarks.setVisibility(View.GONE);
            } else {
                mLlXhzMarks.setVisibility(View.VISIBLE);
            }
        }else {
            // Service types other than 0, 1 and 2 never show the type marks.
            mLlXhzMarks.setVisibility(View.GONE);
        }
        /** 设置门店标签(门店标签) */
        ShopViewHelper.applyShopTypeLabel(mShop.getShopTypeLabel(), mTvStoreTag);
        /** 设置评分、安装量 */
        this.processCommentAndInstallQuantity();
        /** 按服务类型填写门店状态 */
        switch (mServiceType) {
            case 0://所有服务(轮胎+保养)
                mTvStoreStatus.setVisibility(View.GONE);
                viewStatusRoot.setVisibility(View.VISIBLE);
                ShopViewHelper.setBusyLevelLabels(mShop.getTireStatus(), tvTireStatusLeft, tvTireStatusRight);
                ShopViewHelper.setBusyLevelLabels(mShop.getByStatus(), tvByStatusLeft, tvByStatusRight);
                break;
            case 1://轮胎
                mTvStoreStatus.setVisibility(View.VISIBLE);
                viewStatusRoot.setVisibility(View.GONE);
                ShopViewHelper.setBusyLevelText(mShop.getTireStatus(), mTvStoreStatus);
                break;
            case 2://保养
                mTvStoreStatus.setVisibility(View.VISIBLE);
                viewStatusRoot.setVisibility(View.GONE);
                ShopViewHelper.setBusyLevelText(mShop.getByStatus(), mTvStoreStatus);
                break;
            case 7://美容
                // Cases 7 and default leave mTvStoreStatus at its layout visibility, and the
                // container check below reads that value.
                viewStatusRoot.setVisibility(View.GONE);
                break;
            default:
                viewStatusRoot.setVisibility(View.GONE);
        }
        /** 门店状态或类型标识任意一个显示，该区域就显示 */
        mViewXhzStatus.setVisibility(mTvStoreStatus.getVisibility() == View.VISIBLE || mLlXhzMarks.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }  

    /**
     * 获取门店图片icon
     */
    private String getStoreIcon(Shop shop) {
        // Returns the first image URL, or null when the list is missing or empty.
        ArrayList<String> images = shop.getImages();
        if (images != null && !images.isEmpty())
            return images.get(0);
        return null;
    }

    /**
     * 根据门店类型设置控件的显示
     */
    private void initViewStatus() {

        // Only changes visibility. Type 7 swaps the navigation row for the beauty address row and
        // the product list; 1 and 2 add the level tag.
        switch (mServiceType) {
            case 0://所有服务(轮胎+保养)
            case 4:
            case 6:
                mIvStoreLevel.setVisibility(View.GONE);
                mRlBeautifyAddress.setVisibility(View.GONE);
                mRlStartNavigation.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                break;
            case 1://轮胎
            case 2://保养
                mIvStoreLevel.setVisibility(View.VISIBLE);
                mRlBeautifyAddress.setVisibility(View.GONE);
                mRlStartNavigation.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                break;
            case 7://美容
                mIvStoreLevel.setVisibility(View.GONE);
                mRlBeautifyAddress.setVisibility(View.VISIBLE);
                mRlStartNavigation.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                break;
            default:
                mIvStoreLevel.setVisibility(View.GONE);
                mRlBeautifyAddress.setVisibility(View.GONE);
                mRlStartNavigation.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * 将门店星级的显示, 门店安装单数的显示封装到一个函数里便于管理
     */
    private void processCommentAndInstallQuantity() {
        // In both branches the install check runs after the rating check, so the divider always
        // ends up following the install quantity.
        if (null == mShop) return;
        // Type 0 path. For example, rating "4.8" with install "0" shows the score and hides the
        // divider and order count. A rating that is not a number makes Float.parseFloat throw
        // NumberFormatException, and nothing here catches it.
        if (mServiceType == 0) {
            mIvStoreLevel.setVisibility(View.GONE);
            tvEvaluation.setText("总评分 ");
            String installQuantity = mShop.getInstallQuantity();
            if (TextUtils.isEmpty(installQuantity) || TextUtils.equals("0", installQuantity)) {
                divider.setVisibility(View.GONE);
                tvTotalOrderCount.setVisibility(View.GONE);
                tvTotalOrderNumber.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
                tvTotalOrderCount.setVisibility(View.VISIBLE);
                tvTotalOrderNumber.setVisibility(View.VISIBLE);
                tvTotalOrderNumber.setText(installQuantity);
            }
            String commentRate = mShop.getCommentRate();
            // A rate such as "0.0" or "0.00" parses to zero and counts as no rating here.
            if (TextUtils.isEmpty(commentRate) || 0F == Float.parseFloat(commentRate)) {
                tvEvaluation.setText("暂无评分");
                tvEvaluationScore.setVisibility(View.GONE);
            } else {
                tvEvaluationScore.setText("总评分 ");
                tvEvaluationScore.setVisibility(View.VISIBLE);
                tvEvaluationScore.setText(commentRate);
            }
        } else {
            String commentRate = mShop.getCommentRate();
            // In this branch only the exact string "0.00" means no rating; "0" or an empty value
            // still shows the score view with that text. For example, rating "0.00" with install
            // "12" hides the divider at first, then the install check shows it again.
            if ("0.00".equals(commentRate)) {
                tvEvaluation.setText("暂无评分");
                divider.setVisibility(View.GONE);
                tvEvaluationScore.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
                tvEvaluationScore.setVisibility(View.VISIBLE);
                tvEvaluationScore.setText(commentRate);
                tvEvaluation.setText("评分 ");
            }
            String installQuantity = mShop.getInstallQuantity();
            if (TextUtils.isEmpty(installQuantity) || "0".equals(installQuantity)) {
                divider.setVisibility(View.GONE);
                tvTotalOrderCount.setVisibility(View.GONE);
                tvTotalOrderNumber.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
                tvTotalOrderCount.setVisibility(View.VISIBLE);
                tvTotalOrderNumber.setVisibility(View.VISIBLE);
                installQuantity = mShop.getInstallQuantity();
                tvTotalOrderNumber.setText(installQuantity);
            }
            //门店类型为美容，不显示门店等级
            if (mServiceType != 7) {
                mIvStoreLevel.setVisibility(View.VISIBLE);
                int shopLevel = mShop.getShopLevel();
                switch (shopLevel) {
                    case 1://一级门店
                        mIvStoreLevel.setText("1级");
                        break;
                    case 2://二级门店
                        mIvStoreLevel.setText("2级");
                        break;
                    case 3:
                        mIvStoreLevel.setText("3级");
                        break;
                    case 4:
                        mIvStoreLevel.setText("4级");
                        break;
                    case 5:
                        mIvStoreLevel.setText("5级");
                        break;
                    default:
                        mIvStoreLevel.setVisibility(View.GONE);
                        break;
                }
                ShopViewHelper.setStrokeTagStyle(shopLevel, mIvStoreLevel);
            }
        }
    }

    /**
     * 初始化美容门店列表
     */
    private void processBeautifyService(MapBeautifyData mapBeautifyData) {
        // A null bean or an empty product list leaves the RecyclerView without an adapter, so it
        // stays empty.
        MapBeautifyBean mapBeautifyBean = mapBeautifyData.getMapBeautifyBean();
        if (mapBeautifyBean != null) {
            ArrayList<MapBeautifyProduct> productList = mapBeautifyBean.getProductList();
            if (productList != null && !productList.isEmpty()) {
                final BeautifyProductAdapter beautifyProductAdapter = new BeautifyProductAdapter(getActivity(), productList);
                mRecyclerView.setAdapter(beautifyProductAdapter);

                //计算RecyclerView高度
                int itemHeight = DisplayUtil.dip2px(mAttachedActivity, 45.0F);
                ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
                layoutParams.height = productList.size() >= 2 ? itemHeight * 2 : itemHeight;
                mRecyclerView.setLayoutParams(layoutParams);
                beautifyProductAdapter.notifyDataSetChanged();
                // A tapped product's pid goes to the detail page as CategoryId.
                beautifyProductAdapter.setClickListener(shopProduct -> {
                    if (shopProduct != null)
                        jumpToStoresDetailActivity(shopProduct.getPid());
                });
            }
        }
    }

    private void initCarModel() {
        // The current car may be null; getBeautifyService then sends no vehicleId.
        mCarModel = ModelsManager.getInstance().getCurrentCar();
        if (null == mCarModel) {
            mCarModel = ModelsManager.getInstance().getCurrentCar();
        }
    }

    /**
     * 获取门店美容服务
     */
    @SuppressLint("AutoDispose")
    private void getBeautifyService() {
        // Requests only when a shop exists and the type is beauty (7), the only type for which
        // initViewStatus shows the product list.
        if (mShop == null) return;
        if (mServiceType != 7) return;
        HashMap params = new HashMap<>();
        params.put("shopId", mShop.getShopId());
        if (mCarModel != null) {
            params.put("vehicleId", mCarModel.getVehicleID());
        }
        // The service is built from the same params map, with mServiceId under the categoryId key.
        StoreService service = RetrofitServiceHelper.createServiceWith(params, "categoryId", mServiceId, 1, StoreService.class);
        // Runs the request on the IO scheduler and handles the result on the main thread, because
        // processBeautifyService changes views.
        service.getMapBeautifyData(params)
                .subscribeOn(RxSchedulers.io())
                .replay(new CustomFunction(getActivity()))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<MapBeautifyData>() {
                    @Override
                    public void onResponse(boolean isSuccess, MapBeautifyData mapBeautifyData) {
                        // Failed or empty responses are dropped silently; errors while filling the
                        // list are reported and do not reach the observer.
                        if (isSuccess && mapBeautifyData != null) {
                            try {
                                processBeautifyService(mapBeautifyData);
                            } catch (Exception e) {
                                DTReportAPI.reportException(e, null);
                                e.getMessage();
                            }
                        }
                    }
                });
    }

    /**
     * 监听事件
     */
    private void initListener() {
        // The store image is registered too, but its id matches neither branch in onClick, so
        // tapping it only triggers tracking.
        mRlShopDetail.setOnClickListener(this);
        mLlStartNavigation.setOnClickListener(this);
        mRlStoreImage.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // Navigation needs both coordinates from initLocation; if either is missing, a toast
        // appears instead.
        if (id == R.id.ll_fragment_map_shop_bottom_navigation) {
            //导航点击事件
            if (this.mLatLng == null || this.mStoreLatLng == null) {
                NotifyMsgHelper.showToast(this.mAttachedActivity, "定位信息不准确", false);
            } else {
                this.startNavigation(this.mLatLng, this.mStoreLatLng);
            }
        } else if (id == R.id.rl_fragment_map_shop_bottom_detail) {
            // An empty pid means the detail page gets no product category.
            jumpToStoresDetailActivity("");
        }
        // Runs after every click, whichever branch ran, so analytics records it.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void startNavigation(LatLng bdStart, LatLng bdEnd) {
        // Copies both points into new LatLng objects before passing them to the navigation
        // options.
        LatLng start = new LatLng(bdStart.latitude, bdStart.longitude);
        LatLng end = new LatLng(bdEnd.latitude, bdEnd.longitude);
        NaviParaOption para = new NaviParaOption();
        para.startPoint(start);
        String startName = "从这里开始";
        para.startName(startName);
        para.endPoint(end);
        String endName = "到这里结束";
        para.endName(endName);

        // Web navigation is turned off, so the map SDK must open its app; any exception from this
        // falls back to startSysMap with the store's point.
        try {
            //不使用网页导航
            BaiduMapNavigation.setSupportWebNavi(false);
            BaiduMapNavigation.openBaiduMapNavi(para, this.mAttachedActivity);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
            startSysMap(bdEnd);
        }
    }

    /**
     * Reverses a conversion by its offset: gps is bd passed through the converter, so 2*bd - gps
     * moves bd the same distance the other way. For example, a longitude of 116.404 converted to
     * 116.416 gives 116.392. Returns a geo:lat,lon URI string.
     */
    private String bdToGps(LatLng bd, LatLng gps) {
        double lon = 2 * bd.longitude - gps.longitude;
        double lat = 2 * bd.latitude - gps.latitude;
        String url = "geo:" + lat + "," + lon;
        return url;
    }

    /**
     * 调用手机系统地图应用进行路径规划
     */
    public void startSysMap(LatLng bdEnd) {
        // Treats the store point as GPS input to the converter, so the difference from bdEnd
        // measures the conversion offset that bdToGps subtracts.
        LatLng gps = new CoordinateConverter()
                .from(CoordinateConverter.CoordType.GPS)
                .coord(bdEnd)
                .convert();
        try {
            Uri mUri = Uri.parse(bdToGps(bdEnd, gps));
            //调用地图应用程序
            Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
            mIntent.addFlags(0);
            // If no installed app handles a geo: URI, startActivity throws
            // ActivityNotFoundException, which is reported and shown to the user as a toast.
            this.startActivity(mIntent);
        } catch (ActivityNotFoundException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
            String msg = "您的手机未安装任何地图应用";
            NotifyMsgHelper.showToast(this.getActivity(), msg, true);
        }
    }

    /**
     * 跳转到门店详情
     */
    private void jumpToStoresDetailActivity(String pid) {
        // Returns when there is no shop or the fragment is detached from its activity.
        if (null == mShop)
            return;
        FragmentActivity activity = getActivity();
        if (null == activity) return;

        // h5页面跳转
        if (TextUtils.equals("h5", intoType)) {
            Intent intent = new Intent();
            intent.putExtra("shopId", mShop.getPKID());
            intent.putExtra("shopName", mShop.getCarParName());
            intent.putExtra("shopDistance", mShop.getDistance());
            intent.putExtra("intoType", intoType);
            intent.putExtra("shop", mShop);
            intent.setClass(activity, AutomotiveProductsWebViewUI.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            return;
        }
        // Both router paths send the shop id, category and service type; the non-Silun path adds
        // image, coordinates and distance and opens with request code 110, so the host activity
        // gets a result.
        Bundle bundle = new Bundle();
        bundle.putString("id", mShop.getPKID());
        bundle.putString("CategoryId", pid);
        bundle.putInt("type", mServiceType);
        if (ifFromSilun) {
            bundle.putString("serviceId", mServiceId);
            bundle.putBoolean("ifFromSilun", true);
        } else {
            // Uses an empty string rather than null when there is no image.
            String images = mShop.getImages() != null && mShop.getImages().size() > 0 ? mShop.getImages().get(0) : "";
            bundle.putString("ShopImg", images);
            bundle.putBoolean("Beautify", false);
            bundle.putString("lat", mShop.getLatBegin());
            bundle.putString("lng", mShop.getLngBegin());
            bundle.putString("Distance", mShop.getDistance());
            Routers.build(FilterRouterAtivityEnums.shopDetail.getFormat()).with(bundle).requestCode(110).open(activity);
            return;
        }
        Routers.build(FilterRouterAtivityEnums.shopDetail.getFormat()).with(bundle).open(activity);
    }
}
