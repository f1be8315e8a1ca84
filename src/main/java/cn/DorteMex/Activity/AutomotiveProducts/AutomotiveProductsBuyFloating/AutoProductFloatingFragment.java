/*
 * Bottom-sheet purchase dialog for a product detail page. It lets the user pick a color and size,
 * an install service, a store, a quantity and an installment plan, then sends the user to order
 * confirmation, a store list, login or a sale reminder. onViewCreated runs initData, which reads
 * the arguments, wires the color and size flow layouts and their adapters, and sends the first
 * loadColorSizeData request. Every later change (spec, service, store, quantity, car, login,
 * location) calls loadColorSizeData again, and initView renders each response. Shared fields such
 * as mPid, mShopId, mCPServices, mBuyNumber and the chosen color and size carry the selection from
 * one request to the next, and isCanBuy checks it against the latest response before any purchase.
 */
package cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import com.core.android.widget.base.BaseV4DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import finance.instalment.RateFormatter;

import app.track.ColorSizeHelper;
import app.track.ShopTrackHelper;
import app.router3.Router2;
import app.location.LocationPrefs;
import app.core.support.AppContextHolder;

import cn.DorteMex.Activity.Adapter.ConcatTextUtil;
import cn.DorteMex.Activity.Adapter.ThreeConcatTextUtil;
import cn.DorteMex.Activity.Adapter.StringBuilderTextUtil;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ProductDetailRemind;
import cn.DorteMex.Activity.AutomotiveProducts.View.PhotoUiFragment;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.adapter.AutoShopAdapter;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AddressBean;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoBottomBean;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductRequest;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.Button;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PriceModel;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.Product;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ShopVo;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.VehicleBean;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.Hub.View.ColorSizeFlowLayout;
import cn.DorteMex.Activity.Hub.View.StandardFlowLayout;
import cn.DorteMex.Activity.Hub.View.ColorSizeTagAdapter;
import cn.DorteMex.Activity.Hub.domain.ColorSizeEntity;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.shoppingcar.bean.CartCouponResponse;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.CPServices;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.PositionBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.TrieServices;
import cn.DorteMex.domain.tireInfo.HuabeiStageBean;
import cn.DorteMex.domain.tireInfo.HuabeiStageData;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TextMeasureUtils;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.util.permission.PermissionCallback2;
import cn.DorteMex.util.permission.PermissionResultListener;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.util.JsBridgeHandler;
import cn.DorteMex.location.BaiduLocationDelegator;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.XGGScrollView;
import cn.DorteMex.weidget.THDesignPriceLayoutView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.Util;
import cn.dortemex.util.DisplayUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.core.android.CoreApplication;
import com.core.android.widget.iconfont.IconFontTextView;
import com.google.android.material.snackbar.Snackbar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.CommonMaybeObserver;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc: 模块化详情，执行购买弹出窗
 * @class_name: {@link AutoProductFloatingFragment}
 */
public class AutoProductFloatingFragment extends BaseV4DialogFragment {

    /**
     * Event name read from the arguments; it is forwarded unchanged in every loadColorSizeData
     * request.
     */
    private String mInvokedEvent;

    /**
     * Scroll container of the sheet; scrollToSizeArea and scrollToCarArea reset it to the top when
     * a purchase check fails.
     */
    @BindView(R.id.center)
    public XGGScrollView mXGGScrollViewDialog;//滚动View

    /**
     * Purchase-limit hint. The plus button shows it with mCountRemindContent, and initView hides
     * it when the response carries no remind text.
     */
    @BindView(R.id.widget_purchase_time_limited_count)
    public TextView tvLimitedCount;//限购文字提示

    /**
     * Price block; initView sets its tag, sale price and compare price according to the response's
     * price CSS type.
     */
    @BindView(R.id.th_price_layout_view)
    public THDesignPriceLayoutView thPriceLayoutView;//vip价格管理view

    /**
     * Lottie loading view; showLoading starts it before each request and dismissLoading stops it
     * when the response arrives.
     */
    @BindView(R.id.aeLoading)
    public LottieAnimationView img;//加载view

    /**
     * Container of the primary action. On each initView, setButtonClick and setButtonColor replace
     * its click handler and background using the first configured button.
     */
    @BindView(R.id.widget_purchase_sure)
    public LinearLayout widget_purchase_sure;//活动按钮

    @BindView(R.id.widget_purchase_sure_text)
    public TuhuBoldTextView widget_purchase_sure_text;//活动按钮

    //--------------------底部弹出窗view解析-----------------------------------------//
    @BindView(cn.DorteMex.android.R.id.rv_recommend_shop)
    public RecyclerView rvRecommendShop;//门店列表

    /**
     * Install-service section; it is hidden by processNullService when the response has no
     * services.
     */
    @BindView(cn.DorteMex.android.R.id.ll_services_layout)
    public RelativeLayout mLlServiceParentDialog;//安装服务父布局

    @BindView(cn.DorteMex.android.R.id.tv_display_buy_count)
    public TextView mTvBuyNumDialog;//购买数量

    /**
     * Header image. It loads mHeaderImage with rounded corners, and a tap opens the photo viewer.
     */
    @BindView(cn.DorteMex.android.R.id.iv_headimage)
    public ImageView ivHeadImage;//商品图片

    @BindView(cn.DorteMex.android.R.id.tv_more_shop)
    public IconFontTextView tvMoreShop;//跳转按钮

    /**
     * Color tags. The selection listener reads the selected position as an index into colorList,
     * so the adapter must hold that same list.
     */
    @BindView(cn.DorteMex.android.R.id.flowlayout_car_detail_selected_color)
    public StandardFlowLayout mColorFlowLayout;//商品颜色管理

    @BindView(cn.DorteMex.android.R.id.car_detail_selected_color)
    public LinearLayout mLlSelectedColorDialog;//商品颜色

    @BindView(cn.DorteMex.android.R.id.ll_return1)
    public LinearLayout llReturn;

    @BindView(cn.DorteMex.android.R.id.tv_return_price_name1)
    public TextView tvReturnName;

    @BindView(cn.DorteMex.android.R.id.tv_return_price)
    public TextView tvReturnPrice;

    @BindView(cn.DorteMex.android.R.id.tv_color)
    public TextView mTvColor;//商品颜色显示

    @BindView(cn.DorteMex.android.R.id.tv_car_detail_selected_to_choose_color)
    public TextView mTvToChooseColor;//商品没颜色就显示

    /**
     * Size tags, indexed against sizeList in the same way as the color tags.
     */
    @BindView(cn.DorteMex.android.R.id.flowlayout_car_detail_selected_size)
    public StandardFlowLayout mSizeFlowLayout;//商品尺寸管理

    @BindView(cn.DorteMex.android.R.id.tv_size)
    public TextView mTvSize;//商品尺寸显示

    @BindView(cn.DorteMex.android.R.id.tv_car_detail_selected_to_choose_size)
    public TextView mTvToChooseSize;//商品没尺寸就显示

    @BindView(cn.DorteMex.android.R.id.car_detail_selected_size)
    public LinearLayout mLlSelectedSizeDialog;//商品尺寸

    /**
     * Installment section. changePrice returns early while it is GONE, and loadPurchaseStage shows
     * it only when stage data arrives.
     */
    @BindView(cn.DorteMex.android.R.id.ll_car_goods_purchase_stage_root)
    public LinearLayout mLlCarGoodsPurchaseStageRoot;//分期父布局

    @BindView(cn.DorteMex.android.R.id.tv_purchase)
    public TextView mTvPurchase;//分期文字

    @BindView(cn.DorteMex.android.R.id.rl_three_stages)
    public RelativeLayout mRlThreeStages;//三期

    @BindView(cn.DorteMex.android.R.id.tv_three_stages)
    public TextView mTvThreeStages;//三期金额

    @BindView(cn.DorteMex.android.R.id.tv_three_stages_fee)
    public TextView mTvThreeStagesFee;//三期手续费

    @BindView(cn.DorteMex.android.R.id.rl_six_stages)
    public RelativeLayout mRlSixStages;//六期

    @BindView(cn.DorteMex.android.R.id.tv_six_stages)
    public TextView mTvSixStages;//六期金额

    @BindView(cn.DorteMex.android.R.id.tv_six_stages_fee)
    public TextView mTvSixStagesFee;//六期手续费

    @BindView(cn.DorteMex.android.R.id.rl_twelve_stages)
    public RelativeLayout mRlTwelveStages;//十二期

    @BindView(cn.DorteMex.android.R.id.tv_twelve_stages)
    public TextView mTvTwelveStages;//十二期金额

    @BindView(cn.DorteMex.android.R.id.tv_twelve_stages_fee)
    public TextView mTvTwelveStagesFee;//十二期手续费

    @BindView(cn.DorteMex.android.R.id.tip)
    public TextView mTip;//提示

    @BindView(cn.DorteMex.android.R.id.services_flowlayout)
    public FlowLayout mFlServiceItem;//服务项流式布局管理view

    @BindView(cn.DorteMex.android.R.id.ll_service_enter)
    public LinearLayout llServiceEnter;//进入页面

    /**
     * Location prompt; it is shown only when a service with a PID is selected, no stores came back
     * and fine location is not granted.
     */
    @BindView(cn.DorteMex.android.R.id.rl_open_location)
    public RelativeLayout rlOpenLocation;//开启定位提示

    @BindView(cn.DorteMex.android.R.id.rl_car_info)
    public RelativeLayout rlCarInfo;//车型进入按钮

    /**
     * Car fit hint row; it is shown together with the car row whenever the response carries
     * vehicle info with a fit level other than "0".
     */
    @BindView(cn.DorteMex.android.R.id.rl_car_adapter)
    public RelativeLayout rlCarAdapter;//适配文字提示父框

    /**
     * Close icon; it is visible only while the car rows are hidden, since the two share the header
     * space.
     */
    @BindView(cn.DorteMex.android.R.id.close_icon)
    public RelativeLayout rvCloseIcon;//关闭按钮

    @BindView(cn.DorteMex.android.R.id.tv_car_info)
    public TextView tvCarInfo;//车型信息

    @BindView(cn.DorteMex.android.R.id.tv_car_adapter_hint)
    public TextView tvCarAdapter;//车型提示语

    @BindView(cn.DorteMex.android.R.id.tv_arrow_right)
    public TextView tvArrowRight;//车型提示语右侧箭头

    @BindView(cn.DorteMex.android.R.id.tv_goto_adapter)
    public TextView tvGoCarAdapter;//进入按钮 箭头

    /**
     * Store section. isCanBuy reads its visibility, and initView hides it whenever isShowShop is
     * false.
     */
    @BindView(cn.DorteMex.android.R.id.widget_purchase_store_root)
    public LinearLayout rvStoreRoot;//门店布局

    /**
     * Taken from the response's show-store flag when that flag is present; a response without the
     * flag keeps the previous value, which starts as true.
     */
    private boolean isShowShop = true;//是否显示门店，根据门店字段判断 true 显示 false 不显示

    //--------------------底部弹出窗view解析-----------------------------------------//
    private View mRootView;
    /**
     * Created by ButterKnife in onCreateView and released in onDestroyView, so the bound view
     * fields are dropped with the view hierarchy.
     */
    private Unbinder unbinder;
    //门店
    private String mShopId;//上传使用
    /**
     * Default store from the latest response. Only its name is read, when the order goods are
     * built, and it is cleared when no store is returned.
     */
    private ShopVo mShopVo;//门店数据
    //主商品Id
    private String mProductId;//商品id
    //要取得主商品颜色Id
    private String mVariantId;//规格  Id
    //主商品购买数量
    private int mBuyNumber;//购买数量
    //留下默认选中的商品Id
    private String mOriginalPid;//上传使用
    //活动id
    private String mActivityId;
    //支付宝分期金额与手续费使用
    private String mPrice;
    //分期期数
    private int mSelectStage = 0;
    //原数据的活动id
    private String mOriginalActivityId;
    //最大购买数量
    private int mMaxBuyNum;
    //限购提示文案
    private String mCountRemindContent;
    //车型信息
    private PriviRaDetailModel mPriviRaDetailModel;
    //车型适配信息
    private String mCarAdapterName;
    //是否适配成功
    private boolean isCarAdapterSuccess = false;
    /**
     * These three flags are set by initView from the response's adaptation type and reset at the
     * start of every loadColorSizeData. verifyVehicleIsMatch therefore judges only the latest
     * response and checks them in the order not-fit, add-car, complete-car.
     */
    private boolean mVehicleIsMatch = false;//车不适配
    private boolean mNeedMoreVehicleInfo = false;//车信息需完善
    private boolean mAddVehicleInfo = false;//添加车信息
    /**
     * Address id from the arguments. It is sent in every request and, when non-empty, attached to
     * the order bundle as an Address.
     */
    private String mAddressId;//上传使用

    /**
     * Main image from the latest response. It is used for the header, for the selected color tag
     * and as the first photo when the header is tapped.
     */
    private String mHeaderImage;
    /**
     * Which spec dimensions the product uses, fixed once from the initial color and size
     * arguments: 0 is color only, 1 size only, 2 both. It stays -1 when both are empty, so no tag
     * list is filled and verifyColorAndSize passes.
     */
    private int colorSizeFlag = -1;

    /**
     * Initial color and size from the arguments, read only by getColorSize to choose colorSizeFlag
     * and seed the chosen values.
     */
    private String mProductColor, mProductSize;
    /**
     * Current selection. In the two-dimension case either value is reset to null when the other
     * choice does not offer it, which forces the user to pick again before buying.
     */
    private String mChosenColor, mChosenSize, mChosenColorSize = "";

    /**
     * Distinct tag values in sorted order. They are created in getColorSize and merged from each
     * response, and they are the exact lists handed to the tag adapters.
     */
    private List<String> colorList, sizeList;

    /**
     * Spec variants from the latest response; each entry pairs a color, a size, an image url and
     * the product ids that the ColorSizeHelper lookups return.
     */
    private List<ColorSizeEntity> colorSizeList = new ArrayList<ColorSizeEntity>();
    /**
     * Tag adapters built once in initColorSizeAdapter. setData and notifyDataChanged redraw them
     * through the getView bodies, which read the current selection fields.
     */
    private ColorSizeTagAdapter<String> colorTagAdapter;
    private ColorSizeTagAdapter<String> sizeTagAdapter;

    /**
     * Source path from the arguments, forwarded unchanged in every request.
     */
    private String mSourcePath;//上传使用
    /**
     * Current variant key in the form productId|variantId, e.g. "123|456"; it is rebuilt whenever
     * a color or size lookup returns new ids.
     */
    private String mPid;//上传使用

    /**
     * Colors offered for the chosen size (sizeToColorList) and sizes offered for the chosen color
     * (colorToSizeList). An empty list means no filtering, so no tag is dimmed.
     */
    private List<String> sizeToColorList = new ArrayList<String>();
    private List<String> colorToSizeList = new ArrayList<String>();

    /**
     * Install services from the latest response, one tag view per entry in mFlServiceItem, in the
     * same order.
     */
    private List<CPServices> mServiceList = new ArrayList<CPServices>();
    /**
     * Service tag view last styled as selected. The tag click handler restyles it as unselected
     * before marking the new one, and initView clears it before rebuilding the tags so a view from
     * an old layout is not touched.
     */
    private View CPServices_layout;
    /**
     * Selected install service. It is sent as serviceId in requests, attached to the order goods,
     * and required for the store list.
     */
    private CPServices mCPServices;    //需要安装 需要的安装服务
    private String mServiceIntroduceJumpUrl = null; //服务介绍跳转的URL

    /**
     * Image urls collected while the color tags draw; the header tap opens them in the photo
     * viewer, starting at mHeaderImage.
     */
    private ArrayList<String> bannerPictureList = new ArrayList<String>();

    /**
     * Rates for 3, 6 and 12 installments in slots 0, 1 and 2, stored without '%'. A slot left null
     * makes changePrice skip that tile.
     */
    private String[] mRateArray = new String[3];

    /**
     * Created in initData; every request goes through it, so no load can happen before initData
     * has run.
     */
    private ProductBuyFloatingModel productBuyFloatingModel;
    private Product product;

    /**
     * Auto-claim coupon rule of the last clicked action button; when it is non-empty,
     * buyRightNowIsLogin claims the coupon before routing to the order.
     */
    private String couponRuleGuId = "";//上传使用
    /**
     * City name seen last; it is compared when the store list returns without data, to detect that
     * the city was changed there.
     */
    private String mCurrentCity = LocationPrefs.getPc(mContext, "");//当前城市
    /**
     * Set to 1 by the store-purchase button and to 0 by the buy-now button. getAllGoodsList resets
     * it to 0 when no named service is attached, and it is sent as isOnlyStore.
     */
    private int mOrderWhereType;//门店购买为1,其他为0
    /**
     * Referrer read from the arguments and passed to both tracking calls.
     */
    private String referUrl = "";//上传时使用
    /**
     * Cleared by the first productBuyFloatingShow call, so the exposure event is sent once per
     * dialog instance.
     */
    private boolean firstEnter = true;//埋点 是否是第一次进入
    //-----------------车型适配--------------------------------//
    public static final int PERMISSION_REQUEST_READ_LOCATION_CODE = 668;
    /**
     * Request code used when login is needed before changing the car; its result simply reloads.
     */
    public static final int AUTO_BOTTOM_CHANGE_MODELS_LOGIN_REQUEST_CODE = 666;//车型调用
    /**
     * Request code for the store list; onActivityResult reads the chosen store or a city change
     * from its result.
     */
    public static final int AUTO_BOTTOM_JUMP_TO_STORE_LIST = 667;//跳转列表页
    /**
     * Request code for login started by a purchase; a result of 1000 followed by a logged-in state
     * resumes the purchase.
     */
    public static final int REQUEST_CODE_CAR_LOGIN_BUY_AFTER = 669;//立即购买后登录
    //-------------------------------------------------------------------//
    private JSONObject ColorToPictureList = new JSONObject();//颜色图片集合JsonObject
    /**
     * Rebuilt together with ColorToPictureList, which maps each color to the first image url seen
     * for it in response order.
     */
    private List<String> PictureList = new ArrayList<>();//所有图片集合JsonList
    /**
     * Set to true once any variant carries both a color and an image url, which enables per-color
     * images on the tags and the multi-photo viewer; no code here sets it back to false.
     */
    private boolean isNewStyle = false;//是否用新的逻辑

    /**
     * The stage is sent as text only once one is chosen, e.g. mSelectStage 6 gives "6" while 0
     * leaves it empty; quantity, pid and store are taken from the current fields.
     */
    private void autoProductFloatingClick(String couponStatus) {
        String stages = "";
        if (mSelectStage > 0) {
            stages = mSelectStage + "";
        }
        VideoBuyFloatTracker.trackClickFloatElement(mBuyNumber, mPid, mShopId, couponStatus, stages, "", referUrl);
    }

    @SuppressLint("AutoDispose")
    private void buyRightNowIsLogin() {
        // When the last clicked button carries a coupon rule, the coupon is claimed first and its
        // receive message becomes the coupon status passed on; otherwise the flow continues at
        // once with no status.
        if (!TextUtils.isEmpty(couponRuleGuId)) {
            productBuyFloatingModel.receiveCoupon(couponRuleGuId, mPid, mBuyNumber).subscribe(new CommonMaybeObserver<Response<CartCouponResponse>>() {
                @Override
                public void onResponse(Response<CartCouponResponse> response) {
                    String couponStatus = "";
                    if (response != null && response.getData() != null && !TextUtils.isEmpty(response.getData().getReceiveMessage())) {
                        couponStatus = response.getData().getReceiveMessage();
                    }
                    processButtonLogic(couponStatus);
                }
            });
        } else {
            processButtonLogic("");
        }
    }

    private void checkLocationPermission() {
        // The prompt is hidden as soon as fine location is already granted; only a missing
        // permission shows it.
        if (PermissionHelper.hasPermissions(mContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
            rlOpenLocation.setVisibility(View.GONE);
        } else {
            rlOpenLocation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 关闭加载动画
     */
    private void dismissLoading() {
        // The view is hidden first; the animation is paused and cancelled only while it is
        // running.
        img.setVisibility(View.GONE);
        if (img.isAnimating()) {
            img.pauseAnimation();
            img.cancelAnimation();
        }
    }

    /**
     * Builds the single goods entry for order confirmation from the current quantity, ids,
     * activity and store.
     */
    private List<GoodsInfo> getAllGoodsList() {
        ArrayList<GoodsInfo> localArrayList = new ArrayList<>();
        GoodsInfo localGoodsInfo1 = new GoodsInfo();
        localGoodsInfo1.setOrderNum("" + mBuyNumber);
        localGoodsInfo1.setProductID(mProductId);
        localGoodsInfo1.setVariantID(mVariantId);
        localGoodsInfo1.setActivityId(mActivityId);
        Shop shop = new Shop();
        shop.setShopId(String.valueOf(mShopId));
        shop.setShopName(mShopVo != null ? mShopVo.getShopName() : "");
        localGoodsInfo1.setMshop(shop);
        CPServices cpse = mCPServices;
        // A service is attached only when one is selected and its display name differs from the
        // empty string, with the quantity matching the goods count.
        if ((cpse != null) && (!TextUtils.equals("", cpse.getDisplayName()))) {
            TrieServices trieServices = new TrieServices();
            trieServices.setSeriverID(cpse.getInstallServicePID());
            trieServices.setSeriverNmae(cpse.getDisplayName());
            trieServices.setSeriverQuantity("" + mBuyNumber);
            trieServices.setSeriverPrice("" + cpse.getServicePrice());
            localGoodsInfo1.setmTrieServices(trieServices);
        } else {
            // Without an attached service the order is never marked store-only, even after the
            // store-purchase button set the flag.
            mOrderWhereType = 0;
        }
        PriviRaDetailModel priviRaDetailModel = mPriviRaDetailModel;
        // The car model goes to the order only after the latest response reported a successful
        // fit.
        if (priviRaDetailModel != null && isCarAdapterSuccess)
            localGoodsInfo1.setmPriviRaDetailModel(priviRaDetailModel);
        localArrayList.add(localGoodsInfo1);
        return localArrayList;
    }

    /**
     * App link saved with a sale reminder; null variant or activity ids are replaced by empty
     * text.
     */
    private String getAppUrl() {
        return "shopapp:///accessory/item?pid="
                + mProductId + ""
                + TextUtil.nullToEmpty(mVariantId) + ""
                + TextUtil.nullToEmpty(mActivityId);
    }

    //取出各颜色和尺寸的合集
    private void getColorAndSizeList() {
        // The two-dimension case needs both lists. Only variants that have both a color and a size
        // contribute, duplicates are skipped, and each list is sorted. For example, seeds [Red]
        // and [M] with variants (Red,M), (Blue,M), (Red,L) give [Blue, Red] and [L, M].
        if (colorSizeList == null || colorSizeList.isEmpty()) {
            return;
        }
        for (int i = 0; i < colorSizeList.size(); i++) {
            ColorSizeEntity ColorSizeEntity = colorSizeList.get(i);
            String productColor = ColorSizeEntity.getProductColor();
            String productSize = ColorSizeEntity.getProductSize();
            if (TextUtils.isEmpty(productColor) || TextUtils.isEmpty(productSize)) {
                continue;
            }
            if (colorList != null && !colorList.contains(productColor)) {
                colorList.add(productColor);
            }
            if (sizeList != null && !sizeList.contains(productSize)) {
                sizeList.add(productSize);
            }

        }
        if (colorList != null && !colorList.isEmpty()) {
            Collections.sort(colorList);
        }
        if (sizeList != null && !sizeList.isEmpty()) {
            Collections.sort(sizeList);
        }
    }

    //取出各颜色的合集
    private void getColorList() {
        // Color-only case: it merges every non-empty variant color into the seeded colorList
        // without duplicates, then sorts it, so tag positions follow alphabetical order.
        if (colorSizeList == null || colorSizeList.isEmpty()) {
            return;
        }
        for (ColorSizeEntity ColorSizeEntity : colorSizeList) {
            String productColor = ColorSizeEntity.getProductColor();
            if (TextUtils.isEmpty(productColor)) {
                continue;
            }
            if (colorList != null && !colorList.contains(productColor)) {
                colorList.add(productColor);
            }
        }
        if (colorList != null && !colorList.isEmpty()) {
            Collections.sort(colorList);
        }
    }

    //拿颜色对应的图片
    private String getColorPicture(String color) {
        // Returns the image url mapped to the color, or empty when none is mapped; a read failure
        // is reported and also yields empty.
        String photos = "";
        if (ColorToPictureList.has(color)) {
            try {
                photos = ColorToPictureList.getString(color);
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }

        }
        return photos;
    }

    //根据size和color获取product信息，标记是要显示color还是size
    private void getColorSize(String color, String size) {
        // Chooses the dimension mode from which arguments are non-empty, seeds the lists and the
        // chosen values with them, shows only the rows that apply, then starts the first load.
        if (!TextUtils.isEmpty(color)
                && TextUtils.isEmpty(size)) {// 显示color
            colorSizeFlag = 0;//按颜色区分
        } else if (TextUtils.isEmpty(color)
                && !TextUtils.isEmpty(size)) {// 显示size
            colorSizeFlag = 1;//按尺寸区分
        } else if (!TextUtils.isEmpty(color)
                && !TextUtils.isEmpty(size)) {// 按颜色尺寸区分
            colorSizeFlag = 2;
        } else if (TextUtils.isEmpty(color) && TextUtils.isEmpty(size)) {// 都不显示
            // With neither value the mode stays -1 and both rows are hidden; later color or size
            // taps then match no mode, so they change no product ids.
            mLlSelectedColorDialog.setVisibility(View.GONE);
            mLlSelectedSizeDialog.setVisibility(View.GONE);
        }
        // Fresh lists on each call, so the tag lists only hold the seeds until the first response
        // merges in the variant values.
        colorList = new ArrayList<>();
        sizeList = new ArrayList<>();
        if (!TextUtils.isEmpty(color)) {
            mChosenColor = color;
            colorList.add(color);
            mLlSelectedColorDialog.setVisibility(View.VISIBLE);
            mTvColor.setTextColor(ContextCompat.getColor(mContext, R.color.color050912));
            mTvColor.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else {
            mLlSelectedColorDialog.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(size)) {
            mChosenSize = size;
            sizeList.add(size);
            mLlSelectedSizeDialog.setVisibility(View.VISIBLE);
            mTvSize.setTextColor(ContextCompat.getColor(mContext, R.color.color050912));
            mTvSize.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else {
            mLlSelectedSizeDialog.setVisibility(View.GONE);
        }
        // Must run after the adapters exist, because the response path in initView calls setData
        // on both of them.
        loadColorSizeData();
    }

    //写入所有颜色图片url
    private void getColorToPictureList(List<ColorSizeEntity> colorSizeEntity) {

        // A null or empty variant list leaves the previous maps in place; otherwise both are
        // rebuilt from scratch.
        if (colorSizeEntity != null && colorSizeEntity.size() > 0) {
            PictureList.clear();
            ColorToPictureList = new JSONObject();
            for (int i = 0; i < colorSizeEntity.size(); i++) {
                if (colorSizeEntity.get(i) != null && colorSizeEntity.get(i).getProductColor() != null && colorSizeEntity.get(i).getDisplayImageUrl() != null) {
                    isNewStyle = true;

                    PictureList.add(colorSizeEntity.get(i).getDisplayImageUrl());
                    // The first url per color wins, so later variants of the same color do not
                    // replace its picture.
                    if (!ColorToPictureList.has(colorSizeEntity.get(i).getProductColor())) {
                        try {
                            ColorToPictureList.put(colorSizeEntity.get(i).getProductColor(), colorSizeEntity.get(i).getDisplayImageUrl());
                        } catch (Exception e) {
                            DTReportAPI.reportException(e, null);
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the stage rate for slot index (0, 1 or 2 from loadPurchaseStage) when the bean's
     * getOnwer value is non-empty; the rate is stored with every '%' removed and trimmed, e.g.
     * "1.8%" becomes "1.8".
     */
    private void getRateArray(int index, HuabeiStageBean huabeiStageBean) {
        if (huabeiStageBean != null) {
            if (index <= mRateArray.length) {
                String rate = huabeiStageBean.getOnwer();
                if (!TextUtils.isEmpty(rate)) {
                    if (TextUtils.equals(rate, "")) {
                        mRateArray[index] = "0.0";
                    } else {
                        mRateArray[index] = huabeiStageBean.getRate().replace("%", "").trim();
                    }
                }
            }
        }
    }

    /**
     * 服务项
     */
    private View getServiceItem(final CPServices cpse) {
        // Inflates one service tag without a parent; initView adds it to mFlServiceItem with 12dp
        // right and bottom margins.
        View service = LayoutInflater.from(mContext).inflate(cn.DorteMex.android.R.layout.item_service_auto, null);
        LinearLayout ll_service = service.findViewById(cn.DorteMex.android.R.id.ll_service);
        TextView tv_service_content = service.findViewById(cn.DorteMex.android.R.id.tv_service_content);
        TextView tv_service_price = service.findViewById(cn.DorteMex.android.R.id.tv_service_price);

        String displayName = cpse.getDisplayName();

        // The price text is set only for a service whose display name differs from the empty
        // string.
        if (!TextUtils.equals(displayName, "")) {
            tv_service_price.setText(new StringBuilder("").append(cpse.getServicePrice()).toString());

            tv_service_price.setTextColor(Color.parseColor(""));
        }

        tv_service_content.setText(displayName);

        tv_service_content.setTextColor(Color.parseColor(""));

        ll_service.setBackgroundResource(cn.DorteMex.android.R.drawable.shape_specification_no_choosed_050912);

        // Tapping a tag moves the selected styling from the previous tag to this one, and reloads
        // only when the chosen service really changes.
        service.setOnClickListener(view -> {
            // Restores the previously selected tag to the unselected drawable before styling this
            // one.
            if (CPServices_layout != null) {

                TextView tv_1 = CPServices_layout.findViewById(cn.DorteMex.android.R.id.tv_service_content);
                tv_1.setTextColor(Color.parseColor(""));
                TextView tv_2 = CPServices_layout.findViewById(cn.DorteMex.android.R.id.tv_service_price);
                tv_2.setTextColor(Color.parseColor(""));

                LinearLayout ll_service_1 = CPServices_layout.findViewById(cn.DorteMex.android.R.id.ll_service);
                ll_service_1.setBackgroundResource(cn.DorteMex.android.R.drawable.shape_specification_no_choosed_050912);
            }
            CPServices_layout = view;

            TextView tv_service_content1 = view.findViewById(cn.DorteMex.android.R.id.tv_service_content);
            tv_service_content1.setTextColor(Color.parseColor(""));
            TextView tv_service_price1 = view.findViewById(cn.DorteMex.android.R.id.tv_service_price);
            tv_service_price1.setTextColor(Color.parseColor(""));

            LinearLayout ll_service1 = view.findViewById(cn.DorteMex.android.R.id.ll_service);
            ll_service1.setBackgroundResource(cn.DorteMex.android.R.drawable.shape_specification_choosed_ff270a);

            //判断与上次的选中的安装服务是否切换
            boolean isChangeAfterService = true;
            // The tap counts as a change only when both the install-service PID and the display
            // name differ from the current service.
            if (mCPServices != null) {
                isChangeAfterService = !TextUtils.equals(mCPServices.getInstallServicePID(), cpse.getInstallServicePID())
                        && !TextUtils.equals(mCPServices.getDisplayName(), cpse.getDisplayName());
            }
            // initView assigns mCPServices before calling performClick, so the click made during a
            // rebuild finds no change and triggers no second request.
            if (mCPServices == null || isChangeAfterService) {
                MyCenterUtil.isEmptyString(cpse.getInstallServicePID());
                mCPServices = cpse;
                loadColorSizeData();
                //根据服务项，改变提示
                if (TextUtils.equals(cpse.getDisplayName(), "")) {
                    updateShowGoodsTip(false);
                } else {
                    updateShowGoodsTip(mCPServices.getServicePriceNum() > 0);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        return service;
    }

    //取出所有尺寸的合集
    private void getSizeList() {
        if (colorSizeList == null || colorSizeList.isEmpty()) {
            return;
        }
        for (ColorSizeEntity ColorSizeEntity : colorSizeList) {
            String productSize = ColorSizeEntity.getProductSize();
            if (TextUtils.isEmpty(productSize)) {
                continue;
            }
            if (sizeList != null && !sizeList.contains(productSize)) {
                sizeList.add(productSize);
            }
        }
        if (sizeList != null && !sizeList.isEmpty()) {
            Collections.sort(sizeList);
        }
    }

    /**
     * init color and size actions.
     * 初始化流式布局颜色尺寸的点击监听
     */
    private void initColorAndSize() {

        // One selection per flow layout, so each listener handles at most one position.
        mColorFlowLayout.setMaxSelectCount(1);
        mSizeFlowLayout.setMaxSelectCount(1);

        /*颜色选择点击回调*/
        mColorFlowLayout.setOnSelectListener((selectPosSet, position) -> {
            // Null or empty selections are ignored, so deselecting a tag leaves the current color
            // unchanged.
            if (selectPosSet == null || selectPosSet.isEmpty()) {
                return;
            }
            if (colorList == null || colorList.isEmpty()) {
                return;
            }

            // Only the first selected position is handled; out-of-range indexes and re-taps of the
            // current color stop without any change.
            for (int sel : selectPosSet) {
                if (colorList.size() <= sel) {
                    break;
                }
                String color = colorList.get(sel);
                if (TextUtils.isEmpty(color) || TextUtils.equals(color, mChosenColor)) {
                    break;
                }
                mChosenColor = color;
                // The sizes offered for the old color are dropped before they are recomputed for
                // the new one.
                if (colorToSizeList != null && !colorToSizeList.isEmpty()) {
                    colorToSizeList.clear();
                }
                List<String> ids = null;
                // Color-only mode looks up the product and variant ids for the color alone.
                if (colorSizeFlag == 0) {
                    //如果只有color
                    ids = ColorSizeHelper.getProductIdsByColor(colorSizeList, mChosenColor);
                    if (TextUtils.isEmpty(mChosenColor)) {
                        if (colorTagAdapter != null) {
                            colorTagAdapter.notifyDataChanged();
                            bannerPictureList.clear();
                        }
                    }
                } else if (colorSizeFlag == 2) {
                    // Two-dimension mode first limits sizes to the new color. For example, when
                    // Red offers [M, L] and the chosen size is S, the size is cleared and no ids
                    // are looked up until a size is picked again.
                    colorToSizeList = ColorSizeHelper.getSizesByColor(colorSizeList, mChosenColor);
                    if (!TextUtils.isEmpty(mChosenSize) && colorToSizeList != null && !colorToSizeList.isEmpty() &&
                            !colorToSizeList.contains(mChosenSize)) {
                        mChosenSize = null;
                    } else if (!TextUtils.isEmpty(mChosenSize)) {
                        ids = ColorSizeHelper.getProductIdsByColorAndSize(colorSizeList, mChosenColor,
                                mChosenSize);
                    }
                    if (TextUtils.isEmpty(mChosenColor) || TextUtils.isEmpty(mChosenSize)) {
                        if (colorTagAdapter != null) {
                            colorTagAdapter.notifyDataChanged();
                            bannerPictureList.clear();
                        }
                    }
                }
                // The size tags are redrawn so sizes missing for the new color show their
                // unavailable styling.
                if (sizeTagAdapter != null) {
                    sizeTagAdapter.notifyDataChanged();
                }

                // The ids are read as [productId, variantId]. Switching variant resets the
                // quantity to 1 and reloads the sheet for that variant.
                if (ids != null && !ids.isEmpty()) {
                    mProductId = ids.get(0);
                    mVariantId = ids.get(1);
                    mPid = mProductId + "|" + mVariantId;
                    mBuyNumber = 1;
                    loadColorSizeData();
                }
                break;
            }
        });

        /*尺寸选择点击回调*/
        mSizeFlowLayout.setOnSelectListener((selectPosSet, position) -> {
            // Ignores empty selections and an empty size list, as the color listener does.
            if (selectPosSet == null || selectPosSet.isEmpty()) {
                return;
            }
            if (sizeList == null || sizeList.isEmpty()) {
                return;
            }

            // Only the first selected position is handled; a re-tap of the current size or an
            // out-of-range index changes nothing.
            for (int sel : selectPosSet) {
                if (sizeList.size() <= sel) {
                    break;
                }
                String size = sizeList.get(sel);
                if (TextUtils.isEmpty(size) || TextUtils.equals(size, mChosenSize)) {
                    break;
                }
                mChosenSize = size;
                if (sizeTagAdapter != null) {
                    sizeTagAdapter.notifyDataChanged();
                }
                if (sizeToColorList != null && !sizeToColorList.isEmpty()) {
                    sizeToColorList.clear();
                }
                List<String> ids = null;
                // Size-only mode looks up the ids for the size alone.
                if (colorSizeFlag == 1) {
                    ids = ColorSizeHelper.getProductIdsBySize(colorSizeList, mChosenSize);
                } else if (colorSizeFlag == 2) {
                    // Two-dimension mode mirrors the color listener: a chosen color that the new
                    // size lacks is cleared and must be picked again.
                    sizeToColorList = ColorSizeHelper.getColorsBySize(colorSizeList, mChosenSize);
                    if (!TextUtils.isEmpty(mChosenColor) && sizeToColorList != null && !sizeToColorList.isEmpty() &&
                            !sizeToColorList.contains(mChosenColor)) {
                        mChosenColor = null;
                    } else if (!TextUtils.isEmpty(mChosenColor)) {
                        ids = ColorSizeHelper.getProductIdsByColorAndSize(colorSizeList, mChosenColor,
                                mChosenSize);
                    }
                    if (TextUtils.isEmpty(mChosenColor) || TextUtils.isEmpty(mChosenSize)) {
                        if (colorTagAdapter != null) {
                            colorTagAdapter.notifyDataChanged();
                            bannerPictureList.clear();
                        }
                    }
                }
                // The ids are read as [productId, variantId]; a matched variant resets the
                // quantity to 1 and reloads.
                if (ids != null && !ids.isEmpty()) {
                    mProductId = ids.get(0);
                    mVariantId = ids.get(1);
                    mPid = mProductId + "|" + mVariantId;
                    mBuyNumber = 1;
                    loadColorSizeData();
                }
                break;
            }
        });
    }

    /*初始化颜色尺寸的的adapter*/
    private void initColorSizeAdapter() {
        //颜色的
        colorTagAdapter = new ColorSizeTagAdapter<String>() {
            @Override
            public View getView(ColorSizeFlowLayout parent, int position, String s) {
                // Draws one color tag; the selection state comes from mChosenColor and
                // sizeToColorList each time the layout redraws.
                View view = LayoutInflater.from(mContext).inflate(cn.DorteMex.android.R.layout.auto_color_size_textview, mColorFlowLayout,
                        false);
                TextView tv = view.findViewById(cn.DorteMex.android.R.id.tv_color);
                ImageView image = view.findViewById(cn.DorteMex.android.R.id.iv_picture);
                RelativeLayout rl = view.findViewById(cn.DorteMex.android.R.id.rl_product_color);
                // The choose-color prompt shows while no color is chosen.
                mTvToChooseColor.setVisibility(TextUtils.isEmpty(mChosenColor) ? View.VISIBLE : View.GONE);
                mTvToChooseColor.setTextColor(Color.parseColor(""));
                // Selected tag: it gets the highlighted background and full alpha, and its image
                // is chosen from the mode.
                if (!TextUtils.isEmpty(s) && TextUtils.equals(s, mChosenColor)) {
                    tv.setTextColor(Color.parseColor(""));
                    rl.setBackgroundResource(cn.DorteMex.android.R.drawable.shape_specification_choosed_ff270a);
                    rl.setAlpha(1);
                    //选中颜色时
                    if (mHeaderImage != null && isNewStyle) {
                        // With both color and size chosen the header image is shown, since it is
                        // the response image for that exact variant; otherwise the color's own
                        // picture is used.
                        if (colorSizeFlag == 2 && (!TextUtils.isEmpty(mChosenColor) && !TextUtils.isEmpty(mChosenSize))) {
                            //根据新的选中显示image--color & size
                            image.setVisibility(View.VISIBLE);
                            GlideImageLoader.createForContext(mContext).loadWithRadius(mHeaderImage, image, 2);
                        } else {
                            image.setVisibility(View.VISIBLE);
                            GlideImageLoader.createForContext(mContext).loadWithRadius(getColorPicture(s), image, 2);
                        }

                        //根据新的选中显示image--color
                        if (colorSizeFlag == 0) {
                            // Color-only mode shows the header image on the selected tag,
                            // overriding the color picture set just above.
                            image.setVisibility(View.VISIBLE);
                            GlideImageLoader.createForContext(mContext).loadWithRadius(mHeaderImage, image, 2);
                        }
                    } else {
                        image.setVisibility(View.GONE);
                    }

                    // The header image is collected for the photo viewer on every redraw of the
                    // selected tag.
                    bannerPictureList.add(mHeaderImage);
                } else {

                    // With no size chosen, an unselected tag shows its color's first picture and
                    // adds it to the viewer list.
                    if (TextUtils.isEmpty(mChosenSize) && isNewStyle) {
                        //根据新的选中显示image--color
                        image.setVisibility(View.VISIBLE);
                        GlideImageLoader.createForContext(mContext).loadWithRadius(getColorPicture(s), image, 2);
                        bannerPictureList.add(getColorPicture(s));
                    } else if (!getColorPicture(s).equals("") && !TextUtils.isEmpty(mChosenSize) && isNewStyle) {
                        // With a size chosen, the image of the exact color and size variant is
                        // preferred, falling back to the color's picture; the tag hides its image
                        // when neither exists.
                        String PictureUrl = "";
                        for (int i = 0; i < colorSizeList.size(); i++) {
                            if (s.equals(colorSizeList.get(i).getProductColor()) && mChosenSize.equals(colorSizeList.get(i).getProductSize())) {
                                PictureUrl = colorSizeList.get(i).getDisplayImageUrl();
                            }
                        }
                        if (PictureUrl.equals("")) {
                            PictureUrl = getColorPicture(s);
                        }
                        if (!PictureUrl.equals("")) {
                            image.setVisibility(View.VISIBLE);
                            GlideImageLoader.createForContext(mContext).loadWithRadius(PictureUrl, image, 2);
                            bannerPictureList.add(PictureUrl);
                        } else {
                            image.setVisibility(View.GONE);
                        }
                    } else {
                        image.setVisibility(View.GONE);
                    }

                    tv.setTextColor(Color.parseColor(""));

                    rl.setBackgroundResource(cn.DorteMex.android.R.drawable.shape_specification_no_choosed_050912);

                    // A color the chosen size does not offer is drawn in the unavailable text
                    // color; available colors keep full alpha.
                    if (!TextUtils.isEmpty(s) && (sizeToColorList != null
                            && !sizeToColorList.isEmpty()) && !sizeToColorList.contains(s)) {//当前选择的尺寸没有该颜色
                        tv.setTextColor(Color.parseColor("#ABAFB8"));
                    } else {
                        rl.setAlpha(1);
                    }
                }
                tv.setText(s);
                return view;
            }
        };

        //尺寸的
        sizeTagAdapter = new ColorSizeTagAdapter<String>() {
            @Override
            public View getView(ColorSizeFlowLayout parent, int position, String s) {
                // Draws one size tag, inflated with the color tag layout against the color flow
                // layout as parent; only the layout params come from that parent.
                View view = LayoutInflater.from(mContext).inflate(cn.DorteMex.android.R.layout.auto_color_size_textview, mColorFlowLayout, false);
                TextView tv = view.findViewById(cn.DorteMex.android.R.id.tv_color);
                TextView tv_adapter = view.findViewById(cn.DorteMex.android.R.id.tv_adapter);

                //尺寸适配不显示
                tv_adapter.setVisibility(View.GONE);

                // The choose-size prompt shows while no size is chosen.
                mTvToChooseSize.setVisibility(TextUtils.isEmpty(mChosenSize) ? View.VISIBLE : View.GONE);
                mTvToChooseSize.setTextColor(Color.parseColor(""));

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv.getLayoutParams();

                // A 7dp top margin is added to the label.
                params.topMargin = DisplayUtil.dp2px(mContext, 7f);

                tv.setLayoutParams(params);

                if (!TextUtils.isEmpty(s) && TextUtils.equals(s, mChosenSize)) {
                    tv.setTextColor(Color.parseColor(""));

                    tv.setBackgroundResource(cn.DorteMex.android.R.drawable.shape_specification_choosed_ff270a);

                    tv.setAlpha(1);

                    // The selected size shows the car fit label once, then clears mCarAdapterName
                    // so later redraws hide it.
                    if (!TextUtils.isEmpty(mCarAdapterName)) {
                        tv_adapter.setVisibility(View.VISIBLE);
                        tv_adapter.setText(mCarAdapterName);
                        tv_adapter.setBackgroundResource(TextUtils.equals(mCarAdapterName, "")
                                ? cn.DorteMex.android.R.drawable.bg_image_adapter : cn.DorteMex.android.R.drawable.bg_image_no_adapter);
                        mCarAdapterName = "";
                    } else {
                        tv_adapter.setVisibility(View.GONE);
                    }
                } else {
                    tv.setTextColor(Color.parseColor(""));
                    tv.setBackgroundResource(cn.DorteMex.android.R.drawable.shape_specification_no_choosed_050912);

                    // A size the chosen color does not offer is drawn in the unavailable text
                    // color; available sizes keep full alpha.
                    if (!TextUtils.isEmpty(s) && (colorToSizeList != null
                            && !colorToSizeList.isEmpty()) && !colorToSizeList.contains(s)) {//当前选择的颜色没有该尺寸
                        tv.setTextColor(Color.parseColor("#ABAFB8"));
                    } else {
                        tv.setAlpha(1);
                    }
                }
                tv.setText(s);
                return view;
            }
        };
        // From here on any setData or notifyDataChanged redraws the tags through the getView
        // bodies above.
        mColorFlowLayout.setAdapter(colorTagAdapter);
        mSizeFlowLayout.setAdapter(sizeTagAdapter);
    }

    /**
     * Reads the arguments, then prepares the model, listeners and adapters before the first load.
     */
    private void initData() {
        if (getArguments() != null) {
            // The quantity defaults to "1" when the argument is absent and is parsed by TextUtil.
            String productNum = getArguments().getString("productNum", "1");
            mBuyNumber = TextUtil.parseInt(productNum);
            mShopId = getArguments().getString("shopId", "");
            mVariantId = getArguments().getString("variantID", "");
            mProductId = getArguments().getString("productID", "");
            mProductColor = getArguments().getString("productColor");
            mProductSize = getArguments().getString("productSize");
            mAddressId = getArguments().getString("addressId");
            // Both keys start as productId|variantId; mOriginalPid keeps the opened variant so its
            // activity id can be restored.
            mPid = mProductId + "|" + mVariantId;
            mOriginalPid = mProductId + "|" + mVariantId;
            mActivityId = getArguments().getString("activityId", "");
            // Kept apart from mActivityId so initView can restore it when the response is for the
            // original variant again.
            mOriginalActivityId = getArguments().getString("activityId", "");
            mSourcePath = getArguments().getString("sourcePath", "");
            mInvokedEvent = getArguments().getString("mInvokedEvent", "");
            referUrl = getArguments().getString("referUrl", "");
        }
        // Built before the first load, because getColorSize ends in loadColorSizeData, which uses
        // it.
        productBuyFloatingModel = new ProductBuyFloatingModel(CoreApplication.getInstance());
        // Listeners and adapters must exist before getColorSize, since its request response calls
        // setData on the adapters.
        initColorAndSize();

        initColorSizeAdapter();

        getColorSize(mProductColor, mProductSize);
    }

    //更新所有view界面
    @SuppressLint("")
    private void initView(AutoBottomBean autoBottomBean) {
        // Renders one response: count, car, header, activity, price, specs, services, limits,
        // stores, location prompt and action button, in that order.
        if (autoBottomBean != null) {
            if (autoBottomBean.getProduct() != null) {
                product = autoBottomBean.getProduct();
            }
            //购买数量
            if (autoBottomBean.getCount() != null) {
                // The server count replaces the local quantity, so the sheet shows what the server
                // priced.
                mBuyNumber = autoBottomBean.getCount();
                mTvBuyNumDialog.setText(autoBottomBean.getCount() + "");
            }
            //车型信息
            if (autoBottomBean.getChoicesVehicleVo() == null || TextUtils.equals(autoBottomBean.getChoicesVehicleVo().getAdaptaLevels(), "0")) {
                // A null vehicle block or fit level "0" hides both car rows and brings back the
                // close icon.
                rlCarInfo.setVisibility(View.GONE);
                rlCarAdapter.setVisibility(View.GONE);
                rvCloseIcon.setVisibility(View.VISIBLE);
                mCarAdapterName = "";
            } else {
                rlCarInfo.setVisibility(View.VISIBLE);
                rlCarAdapter.setVisibility(View.VISIBLE);
                rvCloseIcon.setVisibility(View.GONE);


                // The car shown is the app's current car, read from ModelsManager rather than
                // taken from the response.
                mPriviRaDetailModel = ModelsManager.getInstance().getCurrentCar();
                if (mPriviRaDetailModel != null) {
                    String carInfo = "";
                    String allCarName = ModelsManager.getInstance().getDisplayName(mPriviRaDetailModel);

                    // Without a trim name the text is the car name plus displacement and year,
                    // each null replaced by empty; with a trim name it is the car name plus that
                    // name.
                    if (TextUtils.isEmpty(mPriviRaDetailModel.getLiYangName())) {
                        carInfo = allCarName + " " + TextUtil.nullToEmpty(mPriviRaDetailModel.getPaiLiang()) +
                                " " + TextUtil.nullToEmpty(mPriviRaDetailModel.getNian());
                    } else {
                        carInfo = allCarName + " " + TextUtil.nullToEmpty(mPriviRaDetailModel.getLiYangName());
                    }
                    if (TextUtils.isEmpty(carInfo)) {
                        tvCarInfo.setText("请添加您的爱车");
                    } else {
                        ConcatTextUtil.concatAndSet("", carInfo, tvCarInfo);
                        tvCarInfo.setTextColor(ContextCompat.getColor(mContext, R.color.color050912));
                    }
                }
                // The arrow stays hidden unless the type asks the user to add or complete a car.
                tvArrowRight.setVisibility(View.GONE);
                // Each adaptation type sets the flag that verifyVehicleIsMatch checks later; only
                // adaptaSuccess allows the car model onto the order.
                switch (autoBottomBean.getChoicesVehicleVo().getAdaptaType()) {
                    case "adaptaFail": //车不适配
                        mCarAdapterName = "";
                        mVehicleIsMatch = true;
                        tvCarAdapter.setText("");
                        tvCarAdapter.setTextColor(ContextCompat.getColor(mContext, R.color.colorFF270A));
                        tvGoCarAdapter.setVisibility(View.GONE);
                        break;
                    case "addVehicle": //添加车信息
                        mCarAdapterName = "";
                        mAddVehicleInfo = true;

                        tvCarInfo.setText("请添加您的爱车");
                        tvCarAdapter.setText("我们将根据您的车型适配商品");
                        tvCarAdapter.setTextColor(ContextCompat.getColor(mContext, R.color.colorFF270A));
                        tvGoCarAdapter.setVisibility(View.VISIBLE);
                        tvGoCarAdapter.setText("");
                        tvArrowRight.setVisibility(View.VISIBLE);//添加箭头
                        break;
                    case "replenishVehicle": //车信息需完善
                        mCarAdapterName = "";
                        mNeedMoreVehicleInfo = true;
                        tvCarAdapter.setText("您的车型信息不完善");
                        tvCarAdapter.setTextColor(ContextCompat.getColor(mContext, R.color.colorFF270A));
                        tvGoCarAdapter.setVisibility(View.VISIBLE);
                        tvGoCarAdapter.setText("");
                        tvArrowRight.setVisibility(View.VISIBLE);//添加箭头
                        break;
                    case "adaptaSuccess":
                        mCarAdapterName = "";
                        isCarAdapterSuccess = true;
                        tvCarAdapter.setText("");
                        tvCarAdapter.setTextColor(ContextCompat.getColor(mContext, R.color.color00BC6B));
                        tvGoCarAdapter.setVisibility(View.GONE);
                        break;
                    default:
                        mCarAdapterName = "";
                        break;
                }
                // A tap on the car row adds, completes or changes the car according to the
                // adaptation type, and onActivityResult reloads with the result.
                rlCarInfo.setOnClickListener(view -> {
                    int currentItem = -1;
                    // The fit level is passed as the current item when present, otherwise 5; a
                    // value that is not a number would throw here.
                    if (!TextUtils.isEmpty(autoBottomBean.getChoicesVehicleVo().getAdaptaLevels())) {
                        currentItem = Integer.parseInt(autoBottomBean.getChoicesVehicleVo().getAdaptaLevels());
                    } else {
                        currentItem = 5;
                    }

                    if (autoBottomBean.getChoicesVehicleVo().getAdaptaType().equals("addVehicle")) {
                        ModelsManager.getInstance().addCarByCodeFromFragment(this, "/accessory/item", currentItem, 10002);
                    } else if (autoBottomBean.getChoicesVehicleVo().getAdaptaType().equals("replenishVehicle")) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("", mPriviRaDetailModel);
                        bundle.putString("source", "/accessory/item");
                        bundle.putInt("carLevel", 5);
                        bundle.putInt("CurrentItem", currentItem);
                        ModelsManager.getInstance().complementFromFragment(this, bundle, 10002);
                    } else {
                        // Changing the car requires login. The login result arrives under
                        // AUTO_BOTTOM_CHANGE_MODELS_LOGIN_REQUEST_CODE and only reloads.
                        if (UserUtil.getInstance().isNotLoggedIn()) {
                            Router2.fromUrl(FilterRouterAtivityEnums.login.getFormat()).setRequestCode(AUTO_BOTTOM_CHANGE_MODELS_LOGIN_REQUEST_CODE)
                                    .setAnimation(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT).navigateForResult(this);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        }
                        ModelsManager.getInstance().changeCarFromFragment(this, "/accessory/item", currentItem, 10009);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }

            //左大图
            if (!TextUtils.isEmpty(autoBottomBean.getHeaderImage())) {
                // An empty header image keeps the previous image and url.
                mHeaderImage = autoBottomBean.getHeaderImage();
                GlideImageLoader.withFragment(this).loadWithRadius(mHeaderImage, ivHeadImage, 4);
            }
            //购买活动id
            if (autoBottomBean.getProduct() != null && TextUtils.equals(autoBottomBean.getProduct().getPid(), mOriginalPid) && !TextUtils.isEmpty(mOriginalActivityId)) {
                mActivityId = mOriginalActivityId;
            } else {
                if (autoBottomBean.getActivityVo() != null && autoBottomBean.getActivityVo().getFlashSale() != null) {
                    mActivityId = autoBottomBean.getActivityVo().getFlashSale().getActivityID();
                } else {
                    mActivityId = null;
                }
            }
            //价格组装
            PriceModel priceModel = autoBottomBean.getPriceModel();
            if (priceModel != null) {
                if (priceModel.getBuyPrice() != null) {
                    // The buy price is kept as text for changePrice, and a present price also
                    // starts the installment lookup.
                    mPrice = priceModel.getBuyPrice() + "";

                    loadPurchaseStage();
                }

                if (priceModel.getPriceCssType() != null) {
                    thPriceLayoutView.setTextColor(ContextCompat.getColor(mContext, R.color.colorFF270A),
                            ContextCompat.getColor(mContext, R.color.color475467));
                    thPriceLayoutView.setTextSize(24, 14, 12);
                    // A missing price level counts as 0, i.e. a plain text tag or none.
                    int priceLevel = priceModel.getPriceLevel() == null ? 0 : priceModel.getPriceLevel();
                    // A1, B2 and C2 show the buy price as the sale price next to the reference
                    // price. D2 shows the reference price as the sale price and puts the buy price
                    // in the return box. Any other type hides the whole price block.
                    switch (priceModel.getPriceCssType()) {
                        case "A1":
                        case "B2":
                        case "C2":
                            llReturn.setVisibility(View.GONE);
                            // Level 1 uses the black tag, level 2 the super-VIP tag, and other
                            // levels use the description as a common tag or clear it when empty.
                            if (priceLevel == 1) {
                                thPriceLayoutView.setBlackTag(priceModel.getPriceDesc());
                            } else if (priceLevel == 2) {
                                thPriceLayoutView.setSuperVipTag(priceModel.getPriceDesc());
                            } else if (TextUtils.isEmpty(priceModel.getPriceDesc())) {
                                thPriceLayoutView.clearTag();
                            } else {
                                thPriceLayoutView.setCommonTextTag("", false, priceModel.getPriceDesc());
                            }
                            thPriceLayoutView.setSalePrice(priceModel.getBuyPrice() != null ? priceModel.getBuyPrice() + "" : "", "");
                            String price = priceModel.getReferencePrice() != null ? TextUtil.formatPrice(priceModel.getReferencePrice()) : "";
                            thPriceLayoutView.setComparePrice(priceModel.getReferencePriceDesc(), price, false);

                            break;
                        case "D2":
                            if (priceLevel == 1) {
                                thPriceLayoutView.setBlackTag(priceModel.getReferencePriceDesc());
                            } else if (priceLevel == 2) {
                                thPriceLayoutView.setSuperVipTag(priceModel.getReferencePriceDesc());
                            } else if (TextUtils.isEmpty(priceModel.getReferencePriceDesc())) {
                                thPriceLayoutView.clearTag();
                            } else {
                                thPriceLayoutView.setCommonTextTag("", false, priceModel.getReferencePriceDesc());
                            }

                            thPriceLayoutView.setSalePrice(priceModel.getReferencePrice() != null ? priceModel.getReferencePrice() + "" : "", "");
                            thPriceLayoutView.setComparePrice("", "", false);
                            // The return box appears only when a buy price exists; it is 28dp tall
                            // and bottom-aligned.
                            if (priceModel.getBuyPrice() != null) {
                                llReturn.setVisibility(View.VISIBLE);
                                llReturn.setGravity(Gravity.BOTTOM);//添加居底操作
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llReturn.getLayoutParams();
                                layoutParams.height = DisplayUtil.dp2px(mContext, 28);
                                llReturn.setLayoutParams(layoutParams);
                                llReturn.setBackgroundResource(cn.DorteMex.android.R.drawable.bg_auto_product_radius_56_ff270a);

                                tvReturnName.setText(priceModel.getPriceDesc());
                                tvReturnName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                                tvReturnName.setPadding(DisplayUtil.dp2px(mContext, 8), DisplayUtil.dp2px(mContext, 4), DisplayUtil.dp2px(mContext, 2), DisplayUtil.dp2px(mContext, 4));

                                String priceStr = mContext.getResources().getString(R.string.RMB) + TextUtil.formatPrice(priceModel.getBuyPrice());
                                SpannableString spanStr = new SpannableString(priceStr);
                                // The first character gets 14dp and the rest 22dp, so the currency
                                // prefix is drawn smaller than the amount.
                                spanStr.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spanStr.setSpan(new AbsoluteSizeSpan(22, true), 1, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tvReturnPrice.setText(spanStr);
                                tvReturnPrice.setPadding(0, 0, DisplayUtil.dp2px(mContext, 8), 0);
                                tvReturnPrice.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                            } else {
                                llReturn.setVisibility(View.GONE);
                            }
                            break;
                        default:
                            llReturn.setVisibility(View.GONE);
                            thPriceLayoutView.setVisibility(View.GONE);
                            break;
                    }
                }
            }
            //颜色尺寸
            colorSizeList = autoBottomBean.getProductColorAndSizeVoList();

            // The picture map is rebuilt before the lists, because the adapters read it while
            // drawing.
            getColorToPictureList(colorSizeList);

            if (colorSizeList != null && colorSizeList.size() > 0) {
                // The response's variants are merged into the seeded lists according to the fixed
                // mode; mode -1 merges nothing.
                if (colorSizeFlag == 0) {
                    getColorList();
                } else if (colorSizeFlag == 1) {
                    getSizeList();
                } else if (colorSizeFlag == 2) {
                    getColorAndSizeList(); // 按颜色尺寸区分
                    colorToSizeList = ColorSizeHelper.getSizesByColor(colorSizeList, mChosenColor);
                    sizeToColorList = ColorSizeHelper.getColorsBySize(colorSizeList, mChosenSize);
                    // A chosen size the chosen color does not offer is cleared along with the
                    // color filter, and a chosen color the size does not offer is cleared in turn,
                    // so the user re-picks before isCanBuy passes.
                    if (!TextUtils.isEmpty(mChosenColor) && !colorToSizeList.isEmpty() &&
                            !colorToSizeList.contains(mChosenSize)) {
                        mChosenSize = null;
                        sizeToColorList.clear();
                    }
                    if (!TextUtils.isEmpty(mChosenSize) && !sizeToColorList.isEmpty() &&
                            !sizeToColorList.contains(mChosenColor)) {
                        mChosenColor = null;
                        colorToSizeList.clear();
                    }
                }

                // Passing the same list objects keeps tag positions aligned with the indexes the
                // selection listeners use.
                colorTagAdapter.setData(colorList);
                sizeTagAdapter.setData(sizeList);


            } else {
                colorTagAdapter.setData(colorList);
                sizeTagAdapter.setData(sizeList);
            }
            //服务项目组装

            CPServices_layout = null;
            // Only a null old list is replaced before clear; the response list is then assigned in
            // its place.
            if (mServiceList == null) {
                mServiceList = new ArrayList<CPServices>();
            }
            mServiceList.clear();
            mServiceList = autoBottomBean.getInstallServiceDetailVo();

            // Each response rebuilds the service tags from scratch; an empty or null list hides
            // the section and drops the selected service.
            if (mServiceList != null && !mServiceList.isEmpty()) {
                mLlServiceParentDialog.setVisibility(View.VISIBLE);
                mFlServiceItem.removeAllViews();
                ArrayList<String> InstallServicePIDList = new ArrayList<>();
                for (final CPServices cpse : mServiceList) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup
                            .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, 0, DisplayUtil.dp2px(12), DisplayUtil.dp2px(12));

                    // Views are added in list order, so child index i matches mServiceList.get(i)
                    // in the reselection below.
                    mFlServiceItem.addView(getServiceItem(cpse), lp);
                    if (cpse != null) {
                        InstallServicePIDList.add(cpse.getInstallServicePID());
                    }
                }
                if (mCPServices != null) {
                    // When the first service belongs to the same product as the current one, the
                    // current service is reselected by install PID. Otherwise the first service
                    // becomes the choice.
                    if (mServiceList.get(0).getProductPID().equals(mCPServices.getProductPID())) {//安装服务

                        for (int i = 0; i < mServiceList.size(); i++) {
                            if (mCPServices.getInstallServicePID().equals(mServiceList.get(i).getInstallServicePID())) {//安装服务pid
                                mCPServices = mServiceList.get(i);
                                // mCPServices is set before the click, so the handler only
                                // restyles the tag and does not reload.
                                mFlServiceItem.getChildAt(i).performClick();
                            }
                        }
                    } else {
                        mCPServices = mServiceList.get(0);
                        mFlServiceItem.getChildAt(0).performClick();
                    }
                } else {
                    mCPServices = mServiceList.get(0);
                    mFlServiceItem.getChildAt(0).performClick();
                }
            } else {
                mCPServices = null;
                processNullService();
            }
            //最大购买数量
            if (autoBottomBean.getActivityVo() != null && autoBottomBean.getActivityVo().getFlashSale() != null) {
                // A flash sale's buyable count takes priority. Otherwise a non-zero product limit
                // is used, and when neither applies the previous value stays.
                mMaxBuyNum = autoBottomBean.getActivityVo().getFlashSale().getCanBuy();
            } else {
                if (autoBottomBean.getProduct() != null && autoBottomBean.getProduct().getLimitCount() != 0) {
                    mMaxBuyNum = autoBottomBean.getProduct().getLimitCount();
                }
            }
            // The remind text is stored for the plus button; when it is missing the hint is
            // hidden.
            if (!TextUtils.isEmpty(autoBottomBean.getCountRemindContent())) {
                mCountRemindContent = autoBottomBean.getCountRemindContent();
            } else {
                tvLimitedCount.setVisibility(View.GONE);
            }

            //服务项目介绍跳转链接
            if (autoBottomBean.getServiceIntroduceJumpUrl() != null) {
                // Any non-null jump url shows the service entry; a tap opens it in the in-app web
                // view.
                mServiceIntroduceJumpUrl = autoBottomBean.getServiceIntroduceJumpUrl();
                llServiceEnter.setVisibility(View.VISIBLE);
            } else {
                llServiceEnter.setVisibility(View.GONE);
            }

            //门店操作
            List<ShopVo> shopList = autoBottomBean.getShopVoList();
            if (autoBottomBean.getShowShopVoFlg() != null) {
                isShowShop = autoBottomBean.getShowShopVoFlg();
            }

            // Stores are tracked for exposure and listed, and the first store flagged as default
            // becomes the selected store.
            if (shopList != null && shopList.size() > 0) {
                rvStoreRoot.setVisibility(View.VISIBLE);
                ArrayList<String> defaultLabel = new ArrayList<>();
                ArrayList<String> shopCodes = new ArrayList<>();
                ArrayList<String> isDefault = new ArrayList<>();
                ArrayList<String> shopDistances = new ArrayList<>();
                ArrayList<String> bubbleIds = new ArrayList<>();
                // Only stores with an id, a tag and a default flag are tracked. Distances are sent
                // as -1 and bubble ids as empty for each of them.
                for (int i = 0; i < shopList.size(); i++) {
                    if (shopList.get(i) == null) {
                        continue;
                    }
                    if (shopList.get(i).getShopId() == null) {
                        continue;
                    }

                    if (shopList.get(i).getShopTag() == null) {
                        continue;
                    }
                    if (shopList.get(i).getDefaultShopFlag() == null) {
                        continue;
                    }

                    defaultLabel.add(shopList.get(i).getArrivalTimeLabel());
                    shopCodes.add(shopList.get(i).getShopId().toString());
                    isDefault.add((shopList.get(i).getDefaultShopFlag()).toString());
                    shopDistances.add(String.valueOf(-1d));
                    bubbleIds.add("");
                }

                if (defaultLabel.size() > 0 && shopCodes.size() > 0) {
                    ShopTrackHelper.trackShowShopRecTags(bubbleIds, isDefault, shopDistances, defaultLabel, shopCodes, 4);
                }
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                rvRecommendShop.setLayoutManager(linearLayoutManager);
                AutoShopAdapter shopAdapter = new AutoShopAdapter(mContext);
                // Picking a row takes that store's id, tracks the click and reloads; the jump
                // action opens the full store list.
                shopAdapter.setOnShopSelectListener(new AutoShopAdapter.OnShopSelectListener() {
                    @Override
                    public void onShopSelected(int position) {

                        if (shopList != null && position < shopList.size() && shopList.get(position) != null) {
                            if (shopList.get(position).getShopId() != null) {
                                mShopId = shopList.get(position).getShopId() + "";
                                autoProductFloatingClick("");//点击门店的埋点
                                loadColorSizeData();
                            }
                        }
                    }

                    @Override
                    public void onShopJump(int position) {
                        jumpToStoreList();
                    }
                });
                rvRecommendShop.setAdapter(shopAdapter);
                rvRecommendShop.setVisibility(View.VISIBLE);
                shopAdapter.reSetData(shopList);
                for (ShopVo shopVo : shopList) {
                    if (shopVo == null) {
                        continue;
                    }
                    if (shopVo.getDefaultShopFlag() == null) {
                        continue;
                    }
                    if (shopVo.getDefaultShopFlag()) {
                        // The first default store wins; a default store without an id is sent as
                        // 0.
                        mShopId = (shopVo.getShopId() != null ? shopVo.getShopId() : 0) + "";
                        mShopVo = shopVo;
                        break;
                    }
                }
                tvMoreShop.setText("");
                tvMoreShop.setTextColor(ContextCompat.getColor(mContext, R.color.color050912));

            } else {

                // Without stores the selection is cleared, and the section stays visible, with the
                // list hidden, only while a service with a PID is selected.
                mShopId = "";

                mShopVo = null;

                if (!(mCPServices != null && !TextUtils.isEmpty(mCPServices.getInstallServicePID()))) {
                    rvStoreRoot.setVisibility(View.GONE);
                } else {
                    rvStoreRoot.setVisibility(View.VISIBLE);
                    tvMoreShop.setText("");
                    tvMoreShop.setTextColor(ContextCompat.getColor(mContext, R.color.ued_red6));
                    rvRecommendShop.setVisibility(View.GONE);
                }

            }
            // The server flag can hide the store section even when stores were returned.
            if (!isShowShop) {
                rvStoreRoot.setVisibility(View.GONE);
            }

            //定位授权
            if (!(mCPServices == null || TextUtils.isEmpty(mCPServices.getInstallServicePID()))
                    && (shopList == null || shopList.size() <= 0)) {
                // The location prompt is considered only when a service with a PID is chosen and
                // no stores came back.
                checkLocationPermission();
            } else {
                rlOpenLocation.setVisibility(View.GONE);
            }
            // Only the first configured button drives the primary action; without any button the
            // action area is hidden.
            if (autoBottomBean.getBtnConfigInfoV2VoList() != null && autoBottomBean.getBtnConfigInfoV2VoList().size() > 0) {
                widget_purchase_sure.setVisibility(View.VISIBLE);
                Button button = autoBottomBean.getBtnConfigInfoV2VoList().get(0);
                setButtonColor(button);
                setButtonClick(button);
                widget_purchase_sure_text.setText(TextUtil.nullToEmpty(button.getButtonTitle()));
            } else {
                widget_purchase_sure.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Runs the purchase checks in order (store, quantity limit, color and size, then car) and
     * stops at the first failure, showing its message.
     */
    private boolean isCanBuy() {
        if (isShowShop && rvStoreRoot.getVisibility() == View.VISIBLE
                && TextUtils.equals(tvMoreShop.getText(), "")) {
            Snackbar snackbar = NotifyMsgHelper.makeSnackbar(mContext, "", false, 17, mRootView);
            if (snackbar != null) {
                snackbar.show();
            }
            return false;
        }

        // A limit of -1 means no limit and 0 blocks buying; otherwise the quantity may not exceed
        // it. For example, a limit of 2 with 3 selected fails.
        if (mMaxBuyNum != -1 && (mMaxBuyNum == 0 || mBuyNumber > mMaxBuyNum)) {
            NotifyMsgHelper.showToast(mContext, "亲，您的购买数量超过限制啦", false);
            return false;
        }

        // A missing spec scrolls to the top before the car is checked; the car check runs only
        // after the spec check passes.
        if (!verifyColorAndSize()) {
            scrollToSizeArea();
            return false;
        } else if (!verifyVehicleIsMatch()) {
            scrollToCarArea();
            return false;
        }
        return true;
    }

    /**
     * 跳入购买流程
     */
    private void jumpToAllOrderConfirmUI(String couponStatus) {
        // Opens order confirmation with the single goods entry, the store, the store-only flag and
        // the coupon status.
        List<GoodsInfo> localObject = getAllGoodsList();
        if ((localObject == null) || (localObject.isEmpty())) {
            return;
        }
        Bundle localBundle = new Bundle();
        // The goods list is wrapped in a map under "Goods" and put as one Serializable extra.
        HashMap localHashMap = new HashMap();
        localHashMap.put("Goods", localObject);
        localBundle.putSerializable("Goods", localHashMap);
        localBundle.putString("shopId", mShopId);
        localBundle.putString("orderType", "");
        localBundle.putInt("sourceType", 1);
        localBundle.putInt("isOnlyStore", mOrderWhereType);
        localBundle.putString("couponStatus", couponStatus);
        // Installment info is added only when a stage is chosen, e.g. stages 12 with hasStages
        // true.
        if (mSelectStage > 0) {
            localBundle.putBoolean("hasStages", true);
            localBundle.putInt("stages", mSelectStage);
        }
        // An address is attached only when an id came from the arguments.
        if (!TextUtils.isEmpty(mAddressId)) {
            Address localAddress = new Address();
            localAddress.setAddressID(mAddressId);
            localBundle.putSerializable("address", localAddress);
        }
        RouteFactory
                .buildRoute(FilterRouterAtivityEnums.placeOrder, localBundle)
                .setAnimation(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)//设置动画
                .navigate(mContext);
    }

    /**
     * 跳入购买流程
     */
    private void jumpToOrder() {
        // Runs only after isCanBuy passes. A logged-out user goes to login, and onActivityResult
        // resumes the purchase after a successful login.
        if (isCanBuy()) {
            if (UserUtil.getInstance().isLoggedIn()) {
                buyRightNowIsLogin();
            } else {
                //点击立即购买的时候,根据登录返回值打开确认订单页面
                //未登录再到立即购买的流程
                Router2.fromUrl(FilterRouterAtivityEnums.login.getFormat())
                        .setRequestCode(REQUEST_CODE_CAR_LOGIN_BUY_AFTER)
                        .setAnimation(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)//设置动画
                        .navigateForResult(this);
            }
        }
    }

    //门店跳转
    private void jumpToStoreList() {
        // The store list needs a selected service, whose install PID it uses to filter stores.
        if (mCPServices == null) {
            return;
        }
        autoProductFloatingClick("");//点击门店的埋点
        Intent intent = new Intent();
        intent.putExtra("whichStoreList", 1);
        intent.putExtra("pageSourceAB", "modularProductDetail");
        intent.putExtra("source", FilterRouterAtivityEnums.placeOrder.getFormat());
        intent.putExtra("ShowType", 1);
        JSONObject json = new JSONObject();
        try {
            // The products extra is JSON keyed by productId|variantId with the quantity, e.g.
            // {"123|456":2}.
            json.put(mProductId + "|" + TextUtil.nullToEmpty(mVariantId), mBuyNumber);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        intent.putExtra("Products", json.toString());
        intent.putExtra("orderType", "");
        intent.putExtra("serviceType", 78);
        intent.putExtra("pids", mCPServices.getInstallServicePID());
        intent.putExtra("shopId", String.valueOf(mShopId));
        intent.putExtra("", mPriviRaDetailModel);
        intent.putExtra("activityId", TextUtil.nullToEmpty(mActivityId));
        intent.putExtra("SelectResult", true);
        // The chosen store returns under AUTO_BOTTOM_JUMP_TO_STORE_LIST and is handled in
        // onActivityResult.
        Router2.fromUrl(FilterRouterAtivityEnums.selectShop.getFormat())
                .putExtras(intent.getExtras())
                .setRequestCode(AUTO_BOTTOM_JUMP_TO_STORE_LIST)
                .navigateForResult(this);
    }

    /**
     * @desc 根据选择的颜色尺寸查询各级别数据，以及车型适配信息 --main
     */
    @SuppressLint("AutoDispose")
    private void loadColorSizeData() {
        // The vehicle flags are cleared before each request, so initView sets them again only from
        // this response.
        mVehicleIsMatch = false;
        mAddVehicleInfo = false;
        mNeedMoreVehicleInfo = false;

        showLoading();
        AutoProductRequest request = new AutoProductRequest();
        AddressBean address = new AddressBean();
        address.setAddressId(mAddressId);
        request.setAddress(address);
        VehicleBean vehicle = new VehicleBean();
        // The vehicle block is sent only when a current car exists; a missing or empty trip
        // distance is sent as 0.
        PriviRaDetailModel carInfo = ModelsManager.getInstance().getCurrentCar();
        if (carInfo != null) {
            vehicle.setVehicleId(carInfo.getVehicleID());
            vehicle.setTid(carInfo.getTID());
            vehicle.setOnRoadTime(carInfo.getOnRoadMonth());
            vehicle.setProperties(JaldaTiaUtil.parsePropertyList(carInfo.getPropertyList()));
            vehicle.setCarId(carInfo.getPKID());
            vehicle.setDisplacement(carInfo.getPaiLiang());
            vehicle.setProductionYear(carInfo.getNian());
            vehicle.setDistance(TextUtil.isNullOrEmpty(carInfo.getTripDistance()) ? 0 : TextUtil.parseInt(carInfo.getTripDistance()));
            request.setVehicle(vehicle);
        }
        PositionBean position = new PositionBean();
        position.setLatitude(LocationPrefs.getLat(AppContextHolder.getContext(), ""));
        position.setLongitude(LocationPrefs.getLng(CoreApplication.getInstance(), ""));
        position.setTownName("");
        position.setTownId("");
        position.setDistrictName(LocationPrefs.getPd(CoreApplication.getInstance(), ""));
        position.setCityName(LocationPrefs.getPc(CoreApplication.getInstance(), ""));
        // City and province ids are sent as null when the stored value is empty, otherwise parsed
        // as integers.
        position.setCityId(TextUtils.isEmpty(LocationPrefs.getCityId(CoreApplication.getInstance(), ""))
                ? null : Integer.valueOf(LocationPrefs.getCityId(CoreApplication.getInstance(), "")));
        position.setProvinceName(LocationPrefs.getPp(CoreApplication.getInstance(), ""));
        position.setProvinceId(TextUtils.isEmpty(LocationPrefs.getProvinceId(CoreApplication.getInstance(), ""))
                ? null : Integer.valueOf(LocationPrefs.getProvinceId(CoreApplication.getInstance(), "")));
        request.setPosition(position);
        request.setInvokedEvent(mInvokedEvent);
        request.setSourcePath(mSourcePath);
        request.setCount(mBuyNumber);
        request.setOrderChannel("");
        request.setActivityId(mActivityId);
        request.setPid(mPid);
        // The store id is parsed by TextUtil; an empty id after stores are cleared is sent as
        // whatever that parse returns.
        request.setShopId(TextUtil.parseInt(mShopId));
        request.setServiceId(mCPServices != null ? mCPServices.getInstallServicePID() : null);
        // Each call subscribes anew, and nothing here cancels an earlier request, so two quick
        // changes can render in the order the responses arrive.
        productBuyFloatingModel.getAutoBottomData(request).subscribe(new CommonMaybeObserver<Response<AutoBottomBean>>() {
            @Override
            public void onResponse(Response<AutoBottomBean> autoBottomBeanResponse) {
                // A response arriving after the context is gone is dropped, so views are not
                // touched.
                if (Util.isContextInvalid(mContext)) {
                    return;
                }
                dismissLoading();
                if (autoBottomBeanResponse != null && autoBottomBeanResponse.getData() != null) {
                    initView(autoBottomBeanResponse.getData());
                } else {
                    // A response without data closes the sheet, allowing state loss because it may
                    // arrive after the state is saved.
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    //获取支付宝或花呗分期需要的数据
    @SuppressLint("AutoDispose")
    private void loadPurchaseStage() {
        // Fetches the installment stages for the current variant; exposure tracking fires on the
        // first result, whether or not there is data.
        productBuyFloatingModel.getHuabeiStages(mPid).subscribe(new CommonMaybeObserver<HuabeiStageData>() {
            @Override
            public void onResponse(HuabeiStageData response) {
                // A failed or empty result hides the installment section, so changePrice leaves it
                // untouched.
                if (response == null || !response.isSuccessful()) {
                    mLlCarGoodsPurchaseStageRoot.setVisibility(View.GONE);
                    productBuyFloatingShow(null);
                } else {
                    HashMap<String, HuabeiStageBean> map = response.getStages();
                    if (map != null && !map.isEmpty()) {
                        productBuyFloatingShow(map);
                        mLlCarGoodsPurchaseStageRoot.setVisibility(View.VISIBLE);
                        mTvPurchase.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        // All three stage tiles are reset to the unselected style, while
                        // mSelectStage itself keeps its value.
                        purchaseChanger(R.drawable.widget_purchase_stage_round_corner_05000000,
                                R.drawable.widget_purchase_stage_round_corner_05000000,
                                R.drawable.widget_purchase_stage_round_corner_05000000,
                                R.color.color050912, R.color.color050912, R.color.color050912,
                                R.color.color050912, R.color.color050912, R.color.color050912);
                        // Keys "3", "6" and "12" fill rate slots 0, 1 and 2; a missing key leaves
                        // its slot as it was.
                        getRateArray(0, map.get("3"));
                        getRateArray(1, map.get("6"));
                        getRateArray(2, map.get("12"));
                        // Prices are recomputed once the rates are stored, because the amounts
                        // depend on them.
                        changePrice(mPrice, mBuyNumber);
                    } else {
                        mLlCarGoodsPurchaseStageRoot.setVisibility(View.GONE);
                        productBuyFloatingShow(null);
                    }
                }
            }
        });
    }

    /**
     * Arguments supply the keys read in initData, e.g. productID, variantID, productNum and
     * shopId.
     */
    public static AutoProductFloatingFragment newInstance(Bundle args) {
        AutoProductFloatingFragment fragment = new AutoProductFloatingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //按钮的逻辑处理
    private void processButtonLogic(String couponStatus) {
        if (!TextUtils.isEmpty("")) {
            AppRouter.openUrl(mContext, "");
        } else {
            jumpToAllOrderConfirmUI(couponStatus);
        }
    }

    private void processNullService() {
        mLlServiceParentDialog.setVisibility(View.GONE);
    }

    //分期曝光埋点，只在第一次进入时上报
    private void productBuyFloatingShow(HashMap<String, HuabeiStageBean> dataList) {
        // The stage keys are sent in the map's iteration order, which HashMap does not fix, e.g.
        // 3, 6 and 12 in any order.
        ArrayList<String> stages = new ArrayList<>();
        if (dataList != null) {
            stages.addAll(dataList.keySet());
        }

        if (firstEnter) {
            firstEnter = false;
            VideoBuyFloatTracker.trackShowFloatElement(mBuyNumber, mPid, mShopId, stages, "", referUrl);
        }

    }

    /**
     * Sets the three tile backgrounds and six text colors at once; the callers pass the highlight
     * for the chosen stage and the plain style for the others.
     */
    private void purchaseChanger(int bg3Stages, int bg6Stages, int bg12Stages, int text3Stages, int text3StagesFee, int text6Stages, int text6StagesFee, int text12Stages, int text12StagesFee) {

        mRlThreeStages.setBackgroundResource(bg3Stages);
        mRlSixStages.setBackgroundResource(bg6Stages);
        mRlTwelveStages.setBackgroundResource(bg12Stages);
        mTvThreeStages.setTextColor(ContextCompat.getColor(mContext, text3Stages));
        mTvThreeStagesFee.setTextColor(ContextCompat.getColor(mContext, text3StagesFee));
        mTvSixStages.setTextColor(ContextCompat.getColor(mContext, text6Stages));
        mTvSixStagesFee.setTextColor(ContextCompat.getColor(mContext, text6StagesFee));
        mTvTwelveStages.setTextColor(ContextCompat.getColor(mContext, text12Stages));
        mTvTwelveStagesFee.setTextColor(ContextCompat.getColor(mContext, text12StagesFee));
    }

    /**
     * Both scroll helpers return to the top, where the spec and car rows sit.
     */
    private void scrollToCarArea() {
        mXGGScrollViewDialog.scrollTo(0, 0);
    }

    private void scrollToSizeArea() {
        mXGGScrollViewDialog.scrollTo(0, 0);
    }

    //活动按钮点击
    private void setButtonClick(Button button) {
        // A null button leaves the previous click handler in place.
        if (button == null) {
            return;
        }
        widget_purchase_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                // The coupon rule is taken on every click, so buyRightNowIsLogin uses the rule of
                // the button actually pressed.
                couponRuleGuId = button.getAutoReceiveCouponRuleGuId();//自动领券规则id
                // A router url takes priority over the event type; the types are 1 buy now, 2 buy
                // at store, 12 sale reminder and 14 toast.
                if (!TextUtils.isEmpty(button.getRouterUrl())) {
                    AppRouter.openUrl(mContext, button.getRouterUrl());
                } else if (button.getEventType() != null) {
                    switch (button.getEventType()) {
                        case 1:
                            mOrderWhereType = 0;
                            jumpToOrder();
                            autoProductFloatingClick("");//点击立即购买的埋点
                            break;
                        case 2:
                            mOrderWhereType = 1;
                            jumpToOrder();
                            autoProductFloatingClick("");//点击门店购买的埋点
                            break;
                        case 12:
                            setSeckillRemind();//点击提醒我的逻辑
                            autoProductFloatingClick("");//点击提醒我的埋点
                            break;
                        case 14:
                            if (!TextUtils.isEmpty(button.getToastContent())) {
                                Snackbar snackbar = NotifyMsgHelper.makeSnackbar(mContext, button.getToastContent(), false, 17, mRootView);
                                if (snackbar != null) {
                                    snackbar.show();
                                }
                            }
                            break;
                    }
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * A null color type leaves the background unchanged; unknown types fall back to the same
     * background as 3002.
     */
    private void setButtonColor(Button button) {
        if (button.getButtonColorType() != null) {

            switch (button.getButtonColorType()) {
                case 1001:
                    widget_purchase_sure.setBackgroundResource(cn.DorteMex.android.R.drawable.bg_rectangle_00cc74_radius20);
                    break;
                case 2001:
                    widget_purchase_sure.setBackgroundResource(cn.DorteMex.android.R.drawable.bg_rectangle_ff270a_radius20);
                    break;
                case 3001:
                    widget_purchase_sure.setBackgroundResource(cn.DorteMex.android.R.drawable.bg_rectangle_9df2c8_radius20);
                    break;
                case 3002:
                    widget_purchase_sure.setBackgroundResource(cn.DorteMex.android.R.drawable.bg_rectangle_ffd6d1_radius20);

                    break;
                default:
                    widget_purchase_sure.setBackgroundResource(cn.DorteMex.android.R.drawable.bg_rectangle_ffd6d1_radius20);
                    break;
            }
        }
    }

    //提醒我
    @SuppressLint("AutoDispose")
    private void setSeckillRemind() {
        // The reminder is registered inside the notification-permission callback, so it runs only
        // after that request is answered.
        JsBridgeHandler.getInstance().requestNotifyPermission(getActivity(), null, permission -> {

            productBuyFloatingModel.addSeckillRemind(mPid, mActivityId, getAppUrl())
                    .subscribe(new CommonMaybeObserver<Response<ProductDetailRemind>>() {
                        @Override
                        public void onResponse(Response<ProductDetailRemind> response) {
                            // Only a successful response updates the button text.
                            if (response != null && response.isSuccessful()) {
                                widget_purchase_sure_text.setText("");
                            }
                        }
                    });
        });

    }

    /**
     * Progress is reset to 0 so every request replays the animation from its start.
     */
    private void showLoading() {
        img.setVisibility(View.VISIBLE);
        img.setProgress(0f);
        img.playAnimation();
    }

    /**
     * Plain style for all three tiles, used when a stage is tapped again to deselect it.
     */
    private void unSelected() {
        purchaseChanger(R.drawable.widget_purchase_stage_round_corner_05000000, R.drawable.widget_purchase_stage_round_corner_05000000, R.drawable.widget_purchase_stage_round_corner_05000000, R.color.color050912, R.color.color050912, R.color.color050912, R.color.color050912, R.color.color050912, R.color.color050912);
    }

    /**
     * @param show 显示 or 隐藏
     * @desc 根据条件，改变tip
     */
    private void updateShowGoodsTip(boolean show) {
        // INVISIBLE keeps the tip's space, so the layout does not shift when the service changes.
        if (show) {
            mTip.setVisibility(View.VISIBLE);
        } else {
            mTip.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only the two-dimension mode with both lists filled needs checking; color is checked before
     * size, with a snackbar for the first one missing.
     */
    private boolean verifyColorAndSize() {
        if (colorSizeFlag != 2) {
            return true;
        }
        if (colorList == null || colorList.isEmpty()) {
            return true;
        }
        if (sizeList == null || sizeList.isEmpty()) {
            return true;
        }
        if (TextUtils.isEmpty(mChosenColor)) {
            NotifyMsgHelper.showSnackbarTip(getActivity(), cn.DorteMex.android.R.string.prod_dialog_color, mRootView);
            return false;
        } else if (TextUtils.isEmpty(mChosenSize)) {
            NotifyMsgHelper.showSnackbarTip(getActivity(), cn.DorteMex.android.R.string.prod_dialog_size, mRootView);
            return false;
        }

        return true;
    }

    private boolean verifyVehicleIsMatch() {
        if (mVehicleIsMatch) {
            NotifyMsgHelper.showSnackbarTip(getActivity(), cn.DorteMex.android.R.string.prod_dialog_vehicle_not_fit, mRootView);
            return false;
        }
        if (mAddVehicleInfo) {
            NotifyMsgHelper.showSnackbarTip(getActivity(), cn.DorteMex.android.R.string.prod_dialog_vehicle_choose, mRootView);
            return false;
        }
        if (mNeedMoreVehicleInfo) {
            NotifyMsgHelper.showSnackbarTip(getActivity(), cn.DorteMex.android.R.string.prod_dialog_vehicle_complete, mRootView);
            return false;
        }
        return true;
    }

    /**
     * Fills the three installment tiles for a unit price and quantity; it does nothing while the
     * section is hidden or the price is "-".
     */
    @SuppressLint("")
    public void changePrice(String string, int number) {
        if (mLlCarGoodsPurchaseStageRoot.getVisibility() == View.GONE) {
            return;
        }
        if (!TextUtils.isEmpty(string) && !TextUtils.equals(string, "-")) {
            double d = 0;
            try {
                // An unparsable price is reported and treated as 0.
                d = Double.parseDouble(string);
            } catch (NumberFormatException e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }

            // The amount is in hundredths, e.g. price "99.50" times 2 gives 19900.
            long amount = Math.round(d * (double) number * (double) 100);
            // Each stage shows the total for its term. The fee line is emptied when the rate is
            // "0.0", otherwise it shows the principal text, and each text is shrunk to the tile
            // width.
            if (mRateArray[0] != null) {
                ThreeConcatTextUtil.concatThreeAndSet("", RateFormatter.getInstance().formatTotalAmount(3, mRateArray[0], amount), "", mTvThreeStages);
                TextMeasureUtils.fitTextSize(mTvThreeStages, mRlThreeStages.getMeasuredWidth(), mTvThreeStages.getText().toString());
                if (mRateArray[0].equals("0.0")) {
                    mTvThreeStagesFee.setText("");
                } else {
                    StringBuilderTextUtil.appendTwoAndSet(
                            new StringBuilder(""),
                            RateFormatter.getInstance().formatPrincipal(3, mRateArray[0], amount),
                            "",
                            mTvThreeStagesFee);
                    // An unmeasured tile reports width 0, so it is measured with an unspecified
                    // spec to get a usable width for fitting the text.
                    int width = mRlThreeStages.getMeasuredWidth();
                    if (width == 0) {
                        mRlThreeStages.measure(0, 0);
                        width = mRlThreeStages.getMeasuredWidth();
                    }
                    TextMeasureUtils.fitTextSize(mTvThreeStagesFee, width, mTvThreeStagesFee.getText().toString());
                }
            }
            if (mRateArray[1] != null) {
                ThreeConcatTextUtil.concatThreeAndSet("", RateFormatter.getInstance().formatTotalAmount(6, mRateArray[1], amount), "", mTvSixStages);
                TextMeasureUtils.fitTextSize(mTvSixStages, mRlSixStages.getMeasuredWidth(), mTvSixStages.getText().toString());
                if (mRateArray[1].equals("0.0")) {
                    mTvSixStagesFee.setText("");
                } else {
                    StringBuilderTextUtil.appendTwoAndSet(
                            new StringBuilder(""),
                            RateFormatter.getInstance().formatPrincipal(6, mRateArray[1], amount),
                            "",
                            mTvSixStagesFee);
                    int width = mRlSixStages.getMeasuredWidth();
                    if (width == 0) {
                        mRlSixStages.measure(0, 0);
                        width = mRlSixStages.getMeasuredWidth();
                    }
                    TextMeasureUtils.fitTextSize(mTvSixStagesFee, width, mTvSixStagesFee.getText().toString());
                }
            }
            if (mRateArray[2] != null) {
                ThreeConcatTextUtil.concatThreeAndSet("", RateFormatter.getInstance().formatTotalAmount(12, mRateArray[2], amount), "", mTvTwelveStages);
                TextMeasureUtils.fitTextSize(mTvTwelveStages, mRlTwelveStages.getMeasuredWidth(), mTvTwelveStages.getText().toString());
                if (mRateArray[2].equals("0.0")) {
                    mTvTwelveStagesFee.setText("");
                } else {
                    StringBuilderTextUtil.appendTwoAndSet(
                            new StringBuilder(""),
                            RateFormatter.getInstance().formatPrincipal(12, mRateArray[2], amount),
                            "",
                            mTvTwelveStagesFee);
                    int width = mRlTwelveStages.getMeasuredWidth();
                    if (width == 0) {
                        mRlTwelveStages.measure(0, 0);
                        width = mRlTwelveStages.getMeasuredWidth();
                    }
                    TextMeasureUtils.fitTextSize(mTvTwelveStagesFee, width, mTvTwelveStagesFee.getText().toString());
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (AUTO_BOTTOM_CHANGE_MODELS_LOGIN_REQUEST_CODE == requestCode) {//车型调用

            loadColorSizeData();


        } else if (REQUEST_CODE_CAR_LOGIN_BUY_AFTER == requestCode) {

            // The purchase resumes only for result 1000 and a confirmed login.
            if (1000 == resultCode) {
                if (UserUtil.getInstance().isLoggedIn()) {
                    buyRightNowIsLogin();
                }
            }

        } else if (AUTO_BOTTOM_JUMP_TO_STORE_LIST == requestCode) {

            // A cancelled store list with a changed city clears the store and reloads for the new
            // city.
            if (data == null && !mCurrentCity.equals(LocationPrefs.getPc(mContext, ""))) {
                mCurrentCity = LocationPrefs.getPc(mContext, "");
                mShopId = "";
                loadColorSizeData();
            }
            // A returned store replaces the selection; a null shop clears it, and either way the
            // sheet reloads.
            if (data != null) {
                Shop shop = (Shop) data.getSerializableExtra("shop");
                mShopId = shop != null ? shop.getShopId() : "";
                loadColorSizeData();
            }

        } else if (requestCode == 10009
                || requestCode == 10002) {
            // Car results without data are ignored; otherwise the returned model, or the current
            // car when none comes back, is kept and the sheet reloads.
            if (data == null) {
                return;
            }

            PriviRaDetailModel priviRaDetailModel = (PriviRaDetailModel) data
                    .getSerializableExtra("");

            if (priviRaDetailModel == null) {
                mPriviRaDetailModel = ModelsManager.getInstance().getCurrentCar();
            } else {
                mPriviRaDetailModel = priviRaDetailModel;
            }
            loadColorSizeData();
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Only click tracking; the real clicks go through the ButterKnife handler and the
        // listeners set in code.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The window is set up before the layout is inflated. requestFeature must come before
        // content is set, and the sheet is bottom-aligned, transparent, animated and closed by an
        // outside touch.
        if (getDialog() != null) {
            if (getDialog().getWindow() != null)
                getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.windowAnimations = cn.DorteMex.android.R.style.ActionSheetDialogAnimation;
            getDialog().getWindow().setAttributes(params);
        }
        // Binding here gives every @BindView field its view; they stay valid until onDestroyView
        // unbinds them.
        mRootView = inflater.inflate(cn.DorteMex.android.R.layout.auto_product_floating_fragment, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When location is granted the city is relocated without cache and the sheet reloads on
        // success; a denied request reloads right away with the stored location.
        PermissionHelper.dispatchResult(getActivity(), requestCode, permissions, grantResults, new PermissionResultListener() {
            @Override
            public void onSuccess(int requestType) {
                if (requestType == PERMISSION_REQUEST_READ_LOCATION_CODE) {
                    //再次获取定位，并设置值
                    BaiduLocationDelegator.createUncachedDelegator(getActivity(), new LocationHelper.LocationListener2() {
                        @Override
                        public void onLocationOK(String province, String city, String district) {
                            loadColorSizeData();
                        }

                        @Override
                        public void onLocationError() {

                        }
                    }).startLocating();
                }
            }

            @Override
            public void onFailed(int requestType) {
                loadColorSizeData();
            }
        });
    }

    @Override
    public void onResume() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Sets the window width and height before the base resume; the height is the second
            // AppState value times 0.8, truncated to int.
            getDialog().getWindow().setLayout(AppState.launchCount, (int) (AppState.lastVersionCode * 0.8));
        }
        super.onResume();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({cn.DorteMex.android.tire.R.id.tv_location_close, cn.DorteMex.android.tire.R.id.tv_open_location, cn.DorteMex.android.R.id.iv_add_count,
            cn.DorteMex.android.R.id.iv_headimage, cn.DorteMex.android.R.id.iv_minus_count,
            cn.DorteMex.android.R.id.rl_three_stages, cn.DorteMex.android.R.id.rl_six_stages, cn.DorteMex.android.R.id.rl_twelve_stages,
            cn.DorteMex.android.R.id.tv_purchase_stage_question, cn.DorteMex.android.R.id.widget_purchase_store_root,
            cn.DorteMex.android.R.id.tv_more_shop, cn.DorteMex.android.R.id.ll_service_enter, cn.DorteMex.android.R.id.close_icon,
            cn.DorteMex.android.R.id.tv_billboard_right})
    public void onViewClicked(View view) {

        // One handler for the info link, stage tiles, quantity buttons, header image, service
        // entry, store area, location prompt and close buttons.
        switch (view.getId()) {

            case cn.DorteMex.android.R.id.tv_purchase_stage_question:
                Intent intent = new Intent(mContext, AutomotiveProductsWebViewUI.class);
                intent.putExtra("Url", "http://res.shop.example/StaticPage/huabei/index.html");
                mContext.startActivity(intent);
                break;
            // Tapping a stage selects it, and tapping the selected stage again sets mSelectStage
            // to 0 and restores the plain style; both taps are tracked.
            case cn.DorteMex.android.R.id.rl_three_stages:
                if (mSelectStage != 3) {
                    mSelectStage = 3;
                    autoProductFloatingClick("");//点击分期的埋点
                    purchaseChanger(R.drawable.widget_purchase_stage_round_corner_99ffdfda, R.drawable.widget_purchase_stage_round_corner_05000000, R.drawable.widget_purchase_stage_round_corner_05000000, R.color.colorFF270A, R.color.colorFF270A, R.color.color050912, R.color.color050912, R.color.color050912, R.color.color050912);
                } else {
                    autoProductFloatingClick("");//点击分期的埋点
                    mSelectStage = 0;
                    unSelected();
                }
                break;
            case cn.DorteMex.android.R.id.rl_six_stages:
                if (mSelectStage != 6) {
                    mSelectStage = 6;
                    autoProductFloatingClick("");//点击分期的埋点
                    purchaseChanger(R.drawable.widget_purchase_stage_round_corner_05000000, R.drawable.widget_purchase_stage_round_corner_99ffdfda, R.drawable.widget_purchase_stage_round_corner_05000000, R.color.color050912, R.color.color050912, R.color.colorFF270A, R.color.colorFF270A, R.color.color050912, R.color.color050912);
                } else {
                    autoProductFloatingClick("");//点击分期的埋点
                    mSelectStage = 0;
                    unSelected();
                }
                break;
            case cn.DorteMex.android.R.id.rl_twelve_stages:
                if (mSelectStage != 12) {
                    mSelectStage = 12;
                    autoProductFloatingClick("");//点击分期的埋点
                    purchaseChanger(R.drawable.widget_purchase_stage_round_corner_05000000,
                            R.drawable.widget_purchase_stage_round_corner_05000000,
                            R.drawable.widget_purchase_stage_round_corner_99ffdfda,
                            R.color.color050912, R.color.color050912,
                            R.color.color050912, R.color.color050912,
                            R.color.colorFF270A, R.color.colorFF270A);
                } else {
                    autoProductFloatingClick("");//点击分期的埋点
                    mSelectStage = 0;
                    unSelected();
                }
                break;
            // Both the close icon and the right billboard close the sheet with state loss allowed.
            case cn.DorteMex.android.R.id.close_icon://底部弹出窗关闭icon
            case cn.DorteMex.android.R.id.tv_billboard_right:
                dismissAllowingStateLoss();
                break;
            // Shows the limit hint first, then stops at the purchase limit or at 199. For example,
            // with a limit of 3 and 3 chosen, the toast shows and nothing changes.
            case cn.DorteMex.android.R.id.iv_add_count:
                //限购提示
                if (!TextUtils.isEmpty(mCountRemindContent)) {
                    tvLimitedCount.setVisibility(View.VISIBLE);
                    tvLimitedCount.setText(mCountRemindContent);
                } else {
                    tvLimitedCount.setVisibility(View.GONE);
                }
                if (mMaxBuyNum != -1 && mBuyNumber >= mMaxBuyNum) {
                    NotifyMsgHelper.showToast(mContext, "亲，您的购买数量超过限制啦", false);
                    return;
                }

                if (mBuyNumber >= 199) {
                    NotifyMsgHelper.showToast(mContext, "您最多可购买199件!", false);
                    return;
                }
                mBuyNumber++;
                autoProductFloatingClick("");//点击数量的埋点
                mTvBuyNumDialog.setText(String.valueOf(mBuyNumber));
                // The reload refreshes server pricing, while changePrice updates the stage amounts
                // at once from the known unit price.
                loadColorSizeData();
                changePrice(mPrice, mBuyNumber);
                break;
            // Opens the photo viewer. Multiple photos are used only in the image style with a
            // complete selection, starting at the last index equal to the header image; otherwise
            // the header image is shown alone.
            case cn.DorteMex.android.R.id.iv_headimage:
                if (TextUtils.isEmpty(mHeaderImage)) {
                    break;
                }
                ArrayList<String> photos = new ArrayList<>();
                int position = 0;


                if (isNewStyle) {
                    if (bannerPictureList != null && bannerPictureList.size() > 0) {
                        if ((colorSizeFlag == 2 && (!TextUtils.isEmpty(mChosenColor) && !TextUtils.isEmpty(mChosenSize))) || (colorSizeFlag == 0 && !TextUtils.isEmpty(mChosenColor))) {
                            photos = bannerPictureList;
                            for (int i = 0; i < bannerPictureList.size(); i++) {
                                if (mHeaderImage.equals(bannerPictureList.get(i))) {
                                    position = i;
                                }
                            }
                        } else {
                            position = 0;
                            photos.add(mHeaderImage);
                        }
                    } else {
                        position = 0;
                        photos.add(mHeaderImage);
                    }

                } else {
                    photos.add(mHeaderImage);
                }

                // The product from the latest response is passed along with the photos.
                PhotoUiFragment.StaticParams.create(position, photos, "detail_float", product)
                        .show(getFragmentManager());
                break;
            // The quantity cannot go below 1; each change is tracked, reloaded and repriced like
            // the plus button.
            case cn.DorteMex.android.R.id.iv_minus_count:
                if (mBuyNumber <= 1) {
                    NotifyMsgHelper.showToast(mContext, "亲,不能继续减了哦", false);
                    return;
                }
                mBuyNumber--;
                autoProductFloatingClick("");//点击数量的埋点
                mTvBuyNumDialog.setText(String.valueOf(mBuyNumber));
                loadColorSizeData();
                changePrice(mPrice, mBuyNumber);
                break;

            case cn.DorteMex.android.R.id.ll_service_enter://服务项入口
                if (mServiceIntroduceJumpUrl != null) {
                    Intent intentService = new Intent(mContext, AutomotiveProductsWebViewUI.class);
                    intentService.putExtra("Url", mServiceIntroduceJumpUrl);
                    mContext.startActivity(intentService);
                }
                break;
            // Both the store area and the more button open the store list, which returns early
            // when no service is selected.
            case cn.DorteMex.android.R.id.tv_more_shop://更多门店的按钮
            case cn.DorteMex.android.R.id.widget_purchase_store_root://门店
                jumpToStoreList();
                break;
            // Requests fine location under PERMISSION_REQUEST_READ_LOCATION_CODE without a
            // rationale check; granting hides the prompt, and onRequestPermissionsResult relocates
            // and reloads.
            case cn.DorteMex.android.tire.R.id.tv_open_location:
                PermissionHelper helper = new PermissionHelper(this);
                helper.requestCode = PERMISSION_REQUEST_READ_LOCATION_CODE;
                helper.skipRationaleCheck = true;
                helper.permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
                String rationaleMessage = mContext.getString(R.string.permissions_location_hint);
                helper.callback = new PermissionCallback2() {
                    @Override
                    public void permissionReady(String[] permissions) {
                        rlOpenLocation.setVisibility(View.GONE);
                    }

                    @Override
                    public void onCancel(String[] permissions) {

                    }
                };
                helper.rationaleMessage = rationaleMessage;
                helper.request();
                break;
            // Closing the prompt only hides it; it shows again after a later response if the
            // permission is still missing.
            case cn.DorteMex.android.tire.R.id.tv_location_close:
                rlOpenLocation.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are bound by now, so initData can configure the flow layouts and send the
        // first request.
        initData();
    }
}
