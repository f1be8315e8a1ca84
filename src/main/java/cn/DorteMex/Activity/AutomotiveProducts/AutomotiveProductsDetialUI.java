package cn.DorteMex.Activity.AutomotiveProducts;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.CarGoodsCommentPagerFragment;
import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.CarGoodsDetailFragment;
import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.CarGoodsInfoFragment;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.Adaptation;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ButtonConfig;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CarAdProductEntity;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.FlashSale;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.GroupBuyInfo;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.PriceModule;
import cn.DorteMex.Activity.AutomotiveProducts.View.AutoBottomFloating;
import cn.DorteMex.Activity.AutomotiveProducts.View.BottomBtnLayout;
import cn.DorteMex.Activity.AutomotiveProducts.View.GoodsParameterDialog;
import cn.DorteMex.Activity.AutomotiveProducts.View.ProductDetailGoMaintenanceDialog;
import cn.DorteMex.Activity.AutomotiveProducts.View.ServiceBottomFloating;
import cn.DorteMex.Activity.AutomotiveProducts.View.SpecificationBottomFloating;
import cn.DorteMex.Activity.AutomotiveProducts.View.SpecificationBottomFloatingCallback;
import cn.DorteMex.Activity.AutomotiveProducts.mvp.contract.ProductDetailContract;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.AutoProductInfoFragment;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.Product;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.TirChoose.view.TireLiveFloating;
import cn.DorteMex.Activity.gallery.bean.CommentDetailParamsEntity;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.ProductDetailParam;
import cn.DorteMex.domain.tireInfo.InviteShareBean;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.share.util.ShareUtil;
import cn.DorteMex.view.SharePopup;
import cn.DorteMex.view.dialog.DialogBase;
import cn.DorteMex.view.vertical.VerticalViewPager;
import cn.dortemex.annotation.lib_router_annotation.Router;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.readystatesoftware.viewbadger.BadgeView;
import common.tools.json.util.StringUtils;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

/**
 * Router entry for this page. The pid, vid and aid query keys are delivered as ProductID,
 * VariantID and activityId.
 */
@Router(
        value = "/accessory/item",
        intParams = {"whereInto", "commentIndex", "shopId"},
        booleanParams = {"hideMemberPrice", "showCloseButton", "hideRankingList"},
        stringParams = {"sourceModuleType", "sourceFrom"},
        transfer = {"pid=>ProductID", "vid=>VariantID", "aid=>activityId"}
)
public class AutomotiveProductsDetialUI extends BaseCommonActivity<ProductDetailContract.ProductDetailPresenter>
        implements ViewPager.OnPageChangeListener,
        View.OnClickListener,
        SpecificationBottomFloatingCallback,
        ProductDetailContract.ProductDetailView {

    // Order type sent with the order: the pre sale value for pre sale items, otherwise the normal
    // value.
    private static final String ORDER_TYPE_PRE_SELL = "ChePinPreSale";
    private static final String ORDER_TYPE_NORMAL = "ChePing";

    // Button type codes from the button config. The public ones are shared with other classes.
    public static final String BUTTON_TYPE_SOLD_OUT = "100";
    public static final String BUTTON_TYPE_ARRIVAL_REMIND = "101";
    public static final String BUTTON_TYPE_TO_ORIGINAL_PRICE = "102";
    public static final String BUTTON_TYPE_PRE_SELL_BOOK = "103";

    private static final String BUTTON_TYPE_ORDER_TO_HOME = "1";
    private static final String BUTTON_TYPE_ORDER_TO_SHOP = "2";
    private static final String BUTTON_TYPE_ADD_CART = "3";
    private static final String BUTTON_TYPE_ORDER_BY_GROUP = "104";

    private static final String BUTTON_TYPE_TO_MAINTENANCE = "4";
    private static final String BUTTON_TYPE_TO_BATTERY = "5";
    private static final String BUTTON_TYPE_TO_GLASS = "6";
    private static final String BUTTON_TYPE_TO_MAINTENANCE_PACKAGE = "7";
    private static final String BUTTON_TYPE_TO_BATTERY_BUY = "8";

    private static final int REQUEST_CODE_CAR_LOGIN_BUY_AFTER = 1;
    private static final int REQUEST_CODE_CAR_LOGIN_ADD_CART = 2;
    private static final int REQUEST_CODE_GROUP_BUY = 3;
    private static final int REQUEST_CODE_LOGIN_MY_COLLECT = 4;
    private static final int REQUEST_CODE_LOGIN_BROWSE_HISTORY = 5;
    // Request codes passed to startActivityForResult. Each flow needs its own value so the result
    // can be routed back to it.
    private static final int REQUEST_CODE_MAINTENANCE_EXCHANGE = 100;

    private static final int REQUEST_CODE_CAR_SERVE_STORE = 7;

    private AutoTypeHelper mSourceTypeUtil;


    private final String PAGE_URL = "/accessory/item";

    private static final int COLLECT_AND_LOGIN_REQUEST_CODE = 3;

    private LottieAnimationView imgLottieView, imgLottieViewFirst;
    private BadgeView topCartbv, topCartbv2;
    private ImageView cartBadgeViewTop, cartBadgeViewTop2;
    private TextView imageView_cart_top, imageView_cart_top2;
    private RelativeLayout rl_title_cart, rl_title_cart2;
    private View title_bar_scrolled, title_bar_scrolled2,title_bar_scrolled_new,
            title_back_view,
            status_bar_view,
            title_more_view, title_more_view_scrolled;
    private RelativeLayout title_back_view_scrolled;

    private LinearLayout llIntroduction;
    private LinearLayout llComment;
    private LinearLayout llNewDetails;
    private View lineIntroduction;
    private View lineComment;
    private View lineNewDetail;
    private LinearLayout flRecommend;
    private View lineRecommend;
    private TextView tvShareFirst;
    private LinearLayout title_tab_info_ll;
    private TextView title_tab_info_tv;
    private LinearLayout title_tab_detail_ll;
    private TextView title_tab_detail_tv;
    private LinearLayout title_tab_comment_ll;
    private TextView title_tab_comment_tv;
    private LinearLayout title_share_ll, title_share_ll_scrolled;
    private TextView tvShare;
    private TextView tvTitleRecommend;
    private TextView tvNewDetails;
    private TextView tvIntroduction;
    private TextView tvGuid3;


    /**
     * 是否是轻时效
     */
    private boolean mIsLight = false;
    // Starts at -1 so the first tab change is never skipped as a repeat.
    private int mLastTabIndex = -1;
    private boolean mTabFlagInnerLock;

    private VerticalViewPager mNewViewPager;

    private BottomBtnLayout bottomBtnLayout;

    private ArrayList<Fragment> mFragmentList;

    private CarGoodsInfoFragment mFirstFragment;
    private CarGoodsDetailFragment mSecondFragment;
    private CarGoodsCommentPagerFragment mThirdFragment;
    private AutoProductInfoFragment mAutoProductInfoFragment;

    /**
     * 购物车点击
     */
    private boolean mIsClickedToCart;

    private CommentDetailParamsEntity mCommentParams;
    private int mCommentIndex;
    private boolean mIsSelectClickable = false;

    private Product mProduct;
    private String mOriginalActivityId = "", mActivityId = "",mPrice,mSourcePrice;
    private boolean mIsOnSale = true, mIsStockOut = false, mIsActivityStockOut = false;

    private boolean mBottomShowOtherStyle = false;
    private String mHowManyVehicle = "";

    private AutoBottomFloating mAutoBottomFloating;
    private SharePopup mSharePop;
    private CarAdProductEntity mAdProductEntity;
    private Adaptation mAdaptation;
    private SpecificationBottomFloating mBottomFloating;
    private GoodsParameterDialog mParameterDialog;

    private DialogBase mChooseCarDialog;

    private boolean mBaoYangWellAdapt;

    private String mBaoYangNoAdaptReason;

    private String pinTuanGroupId = "";

    /**
     * 保养方案类型
     */
    private String mBaoYangType;

    /**
     * 产品id
     */
    private String mProductID, mVariantID, mFirstProductID, mFirstVariantID, mFirstImg, mTranslateImageUrl;

    private boolean isCollected;

    private PriviRaDetailModel mPriviRaDetailModel;
    // -1 means no installment count has been chosen.
    private int mStages = -1;
    /**
     * 供应商id
     */
    private int mShopId;
    private JSONObject mJsonObject;

    private int mChePinType = 4;
    private int mOrderWhereType = 0;
    private String mProvince, mCity, mDistrict, mCouponRuleGuId;
    private String mOrderType = ORDER_TYPE_NORMAL;
    private String mSoldOutStr;
    private String mOrderMarketPrice;
    private ProductDetailParam mProductDetailParam;

    private boolean mForceHideMaintenanceRankingList = false;

    /**
     * 是否为促销
     */
    private boolean mPromotionTag = false;

    private boolean isCarAdapterSuccess;

    private ProductDetailGoMaintenanceDialog mGoMaintenanceDialog;

    /**
     * 流表中商品来源
     */
    private String mSourceFrom;

    private boolean mIsCouponDialogShow = false;
    private boolean mIsRankDialogShow = false;

    private GroupBuyInfo groupBuyInfo;
    private Dialog mDialog;
    private String mDisplayNameTitle,mInviteShareId;
    private List<ButtonConfig> mConfigList;
    private int selectedTuanGouBuyBtnType =-1;

    private PopupWindow mMorePopWindow;
    private ServiceBottomFloating mServiceFloating,mPromotionFloating;
    private TireLiveFloating mTireLiveFloating;
    private String[] mRateArray;


    public int mTitleBarHeight;
    boolean isTuanGou=false,isNewStyle=false;

    private InviteShareBean mInviteShareData;
    private String referUrl;

    private PriceModule mPriceModule;
    private boolean supportToStore;
    private boolean mHasAppShareChannel;
    private LoadTimeObserver mLoadTimeObserver;
    private FlashSale mFlashSale;

    private void addShoppingCar() {
        // The cart is updated only for an item that is on sale and in stock; otherwise a message
        // is shown.
        if (!mIsOnSale) {
            showAppMsg("该商品已下架。。。");
        } else if (mIsStockOut) {
            showAppMsg("该商品缺货。。。");
        } else {
            doAddProductsToCart();
        }
        // The click is logged even when adding to the cart was refused.
        clickGoodsDetails("加入购物车");
    }

    private void buyRightNow() {
        // Off sale is checked before out of stock, so an item that is both off sale and out of
        // stock shows only the off sale message.
        if (!mIsOnSale) {
            showAppMsg("该商品已下架。。。");
        } else if (mIsStockOut) {
            showAppMsg("该商品缺货。。。");
        } else {
            // A user who is not logged in is sent to login with REQUEST_CODE_CAR_LOGIN_BUY_AFTER,
            // so the purchase can resume when that result comes back.
            if (UserUtil.getInstance().isLogin()) {
                buyRightNowIsLogin();
            } else {
                startActivityForResult(new Intent(this,
                        LoginActivity.class), REQUEST_CODE_CAR_LOGIN_BUY_AFTER);
                overridePendingTransition(ANIMATION_LEFT_IN,
                        ANIMATION_LEFT_OUT);
            }
        }
        // The sheet is dismissed whether or not the purchase went ahead. The click is logged here
        // only for the old style.
        if (!isNewStyle){
            if (mBottomFloating != null && mBottomFloating.isShowing()) {
                mBottomFloating.dismiss();
            }
            clickGoodsDetails("立即购买");
        }else{
            if (mAutoBottomFloating != null && mAutoBottomFloating.isShowing()) {
                mAutoBottomFloating.dismiss();
            }
        }


    }

    private void buyRightNowIsLogin() {
        autoReceiveCoupon(0);
    }

    /**
     * 自动领取优惠券
     * @param jumpType 跳转类型 0:商品详情,1:保养方案
     */
    private void autoReceiveCoupon(int jumpType) {
        // The jump type is stored so the result of the asynchronous coupon call can pick the same
        // destination.
        mJumpType = jumpType;
        String couponRules;
        // The new style reads the coupon rule id from mCouponRuleGuId. The old style reads it from
        // the price module and uses an empty string when the module or its id is missing.
        if (isNewStyle) {
            couponRules = mCouponRuleGuId;
        } else couponRules = mPriceModule != null && !TextUtils.isEmpty(mPriceModule.getCouponRuleGuId())
                ? mPriceModule.getCouponRuleGuId()
                : "";
        // With a coupon rule id, the presenter first runs the cart quantity call, and the jump to
        // order confirmation happens later from its result. Without a rule id, the jump is made
        // right away with an empty argument.
        if (!TextUtils.isEmpty(couponRules)) {
            // Whichever floating matches isNewStyle must already exist here, because its buy count
            // is read without a null check.
            presenter.changeCartQuantity(couponRules, getPIdString(mProductID, mVariantID), isNewStyle?
                    mAutoBottomFloating.getBuyNum() :mBottomFloating.getBuyNum());
        } else {
            // 0 goes to the product order, 1 goes to the maintenance order, and any other value
            // goes to the battery order.
            if (jumpType == 0) {
                jumpToOrderConfirmUI("");
            } else if(jumpType == 1){
                jumpMaintenanceBuyToOrderConfirmUI("");
            }else{
                jumpToBatteryOrderConfirmUI("");
            }
        }
    }

    // Returns true only when no bottom sheet, service or promotion floating, car chooser, coupon
    // or ranking dialog, or share dialog is showing, so at most one such overlay is on screen at a
    // time.
    private boolean canShowSceneDialog() {
        if (mBottomFloating != null && mBottomFloating.isShowing()) {
            return false;
        }
        if (mServiceFloating != null && mServiceFloating.isShowing()) {
            return false;
        }
        if (mPromotionFloating != null && mPromotionFloating.isShowing()) {
            return false;
        }
        if (mChooseCarDialog!=null&&mChooseCarDialog.isShowing()){
            return false;
        }
        if (mIsCouponDialogShow||mIsRankDialogShow){
            return false;
        }
        // When the shared share dialog is still open, a dismiss listener is attached to it before
        // refusing, so the scene dialog can be retried from that listener once the share dialog
        // closes.
        if (ShareUtil.currentDialog != null && ShareUtil.currentDialog.isShowing()) {
            if (null != ShareUtil.currentDialog) {
                ShareUtil.currentDialog.setOnDismissListener(new ShareDismissListener(this));
            }
            return false;
        }
        return true;
    }

    private int mJumpType;


    private void changeTextColor(int index) {
        // The new style has four tabs and the old style has three; only the old style uses the
        // lock and sends a tab log event.
        if (isNewStyle){
            setTitleNewStyle(tvIntroduction, lineIntroduction, false);
            setTitleNewStyle(tvGuid3, lineComment, false);
            setTitleNewStyle(tvTitleRecommend, lineRecommend, false);
            setTitleNewStyle(tvNewDetails, lineNewDetail, false);
            switch (index) {
                case 0:
                    setTitleNewStyle(tvIntroduction, lineIntroduction, true);
                    break;
                case 1:
                    setTitleNewStyle(tvGuid3, lineComment, true);
                    break;

                case 2:
                    setTitleNewStyle(tvTitleRecommend, lineRecommend, true);
                    break;
                case 3:
                    setTitleNewStyle(tvNewDetails, lineNewDetail, true);
                    break;
            }
        }else{
            // Repeated calls for the same tab are ignored after the first, so the tab log event is
            // sent once per tab change. A different index clears the lock and restyles the tabs.
            if (mLastTabIndex != index) {
                mTabFlagInnerLock = false;
            }
            if (mTabFlagInnerLock)
                return;
            mLastTabIndex = index;
            mTabFlagInnerLock = true;
            setTitleTVStyle(title_tab_info_tv, false);
            setTitleTVStyle(title_tab_detail_tv, false);
            setTitleTVStyle(title_tab_comment_tv, false);

            switch (index) {
                case 0:
                    uploadLogCarTab("商品");
                    setTitleTVStyle(title_tab_info_tv, true);
                    break;
                case 1:
                    uploadLogCarTab("详情");
                    setTitleTVStyle(title_tab_detail_tv, true);
                    break;
                case 2:
                    uploadLogCarTab("评价");
                    setTitleTVStyle(title_tab_comment_tv, true);
                    break;

            }
        }

    }
    // showAnim true validates the chosen specification in the current floating and buys only when
    // validation passes. False switches the floating's bottom buttons to the single confirm state
    // and leaves group buying off.
    private void clickBuyRightNow(boolean showAnim) {
        if (isNewStyle){
            if (showAnim) {
                if ( mAutoBottomFloating.validateBeforeBuy()){
                    buyRightNow();
                }

            } else {
                mAutoBottomFloating.getBottomBtnLayout().showDialogBtnOk(true, false, false);
                mAutoBottomFloating.setPinTuan(false);
            }
        }else{
            if (showAnim) {
                if (mBottomFloating.validateBeforeBuy()) {
                    buyRightNow();
                }
            } else {
                mBottomFloating.getBottomBtnLayout().showDialogBtnOk(true, false, false);
                // Setting the buy count again to its own value lets the floating refresh its
                // display of the count.
                mBottomFloating.setBuyNum(mBottomFloating.getBuyNum());
                mBottomFloating.setPinTuan(false);
            }
        }

    }

    // Sends a click event with the product id and the given click label.
    private void clickGoodsDetails(String clic) {

        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        StringUtils.putParams(object, "PID", mProductID, "clic", clic)
                .logEvent(this, BaseActivity.PreviousClassName, "AutomotiveProductsDetialUI", "GoodsDetail_click",
                        JSON.toJSONString(object));


    }

    private void GoodsDetail_CarProduct_click(String title, String car, String service, String shop, String Count){
        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        object.put("PID", mProductID);
        object.put("event_title", title);
        object.put("car", car);
        object.put("service", service);
        StringUtils.putParams(object, "shop", shop, "Count", Count)
                .logEvent(this, BaseActivity.PreviousClassName, "AutomotiveProductsDetialUI",
                        "GoodsDetail_CarProduct_click", JSON.toJSONString(object));

    }

    // The dialog is built lazily once and reused, so its listener is attached only one time.
    private ProductDetailGoMaintenanceDialog createGoMaintenanceDialog(){
        if (mGoMaintenanceDialog == null) {
            mGoMaintenanceDialog = new ProductDetailGoMaintenanceDialog(this).setListener(new ProductDetailGoMaintenanceDialog.GoMaintenanceDialogListener() {
                @Override
                public void onClose(boolean isDialogBtn1) {
                    sensorLogMaintenanceDialog(true, "accessoryDetail_buyByCar_popup_close_btn", null);
                    clickGoodsDetails("按车型购买弹窗-关闭");
                }

                @Override
                public void onContinue(boolean change, boolean isAutoChange) {
                    // The car type purchase runs before the logging. manualOrAuto stays null
                    // unless the car was changed, and then records whether the change was
                    // automatic or a click.
                    processBuyByCarType();
                    String manualOrAuto =null;
                    if (change) {
                        manualOrAuto = isAutoChange ? "自动" : "点击";
                    }
                    sensorLogMaintenanceDialog(true, "accessoryDetail_buyByCar_popup_continue_btn", manualOrAuto);
                    clickGoodsDetails("按车型购买弹窗-继续");
                    if (mBottomFloating != null && mBottomFloating.isShowing()) {
                        mBottomFloating.dismiss();
                    }
                }
            });
        }
        return mGoMaintenanceDialog;
    }



}
