/*
 * Shows one order's details and runs the actions the screen offers for that order. initLoad posts
 * LOAD_HEAD_VERSION to a WeakHandler, and handleExplainMessage asks the presenter for the head
 * data. onLoadOrderInfoHeadData stores the head and posts both the head render and the detail
 * request; onLoadOrderFetchDetailsData parses the detail JSON and posts onLoadOrderFetchView. That
 * method fills every section, regroups the item list and calls onButtonValueLayout, which turns a
 * bit mask into bottom buttons. Clicks go through onClick to helpers that open screens, show
 * dialogs or call the presenter, and most presenter callbacks end in initLoad to reload. Fields
 * such as orderId, orderType, items, shop and explainData are written by the render pass and read
 * by the actions, so an action works on whatever the last finished load left there.
 */
package cn.DorteMex.Activity.OrderInfoAction.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.InvoiceStateActivity;
import cn.DorteMex.Activity.MessageManage.MessageBoxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderShopReceive;
import cn.DorteMex.Activity.OrderCenterCore.bean.PreSaleOrderInfo;
import cn.DorteMex.Activity.OrderInfoAction.adapter.OrderInfoAdapter;
import cn.DorteMex.Activity.OrderInfoAction.adapter.OrderExplainAfterSaleAdapter;
import cn.DorteMex.Activity.OrderInfoAction.base.OrderInfoActivityManager;
import cn.DorteMex.Activity.OrderInfoAction.bean.DetailsReturnBase;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderConfirmCancelData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderConfirmCancelDataNew;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderContactInfo;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderContactInfoData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDelayData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderEditorExpectTime;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderExtendInfo;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderFlagshipStore;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoDetailsData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoExplainData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoHeadBase;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoHeadData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoItems;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderListExtendData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderListExtendInfo;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderPopUpAds;
import cn.DorteMex.Activity.OrderInfoAction.bean.ProductClientService;
import cn.DorteMex.Activity.OrderInfoAction.presale.DeliverInfoActivity;
import cn.DorteMex.Activity.OrderInfoAction.util.view.ExplainSingleDialog;
import cn.DorteMex.Activity.OrderInfoCore.EvaluateDetail;
import cn.DorteMex.Activity.OrderInfoCore.OrderAction.OrderInfoReturnUl;
import cn.DorteMex.Activity.OrderInfoCore.OrderAction.OrderInfomation;
import cn.DorteMex.Activity.OrderInfoCore.OrderAction.OrderServiceDialog;
import cn.DorteMex.Activity.OrderInfoCore.OrderAction.cancel.CancelOrderInfoDialog;
import cn.DorteMex.Activity.invoice.bean.OrderInfoInvoiceData;
import cn.DorteMex.Activity.OrderInfoCore.model.SimpleOrderListCollage;
import cn.DorteMex.Activity.saleService.AfterSaleAndComplaintActivity;
import cn.DorteMex.Activity.OrderRefund.bean.RefundCustomerSales;
import cn.DorteMex.Activity.OrderSubmit.InvoiceInfoActivity;
import cn.DorteMex.Activity.OrderSubmit.PayOrderConfirm;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintenanceInsuranceData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.UserExpectDateDays;
import cn.DorteMex.Activity.OrderSubmit.product.bean.UserExpectDateSection;
import cn.DorteMex.Activity.OrderSubmit.product.bean.UserExpectDefaultChoose;
import cn.DorteMex.Activity.OrderSubmit.product.bean.UserExpectTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.UserExpectTimeSection;
import cn.DorteMex.Activity.Orderlogistics.activity.OrderExpressLogistics;
import cn.DorteMex.Activity.WeiZhang.WeiZhangDetActivity;
import cn.DorteMex.Activity.colorblock.ColorBlockHelper;
import cn.DorteMex.Activity.colorblock.adapter.ColorBlockAdapter;
import cn.DorteMex.Activity.common.helper.NotificationHelper;
import cn.DorteMex.Activity.OrderCenterCore.util.NotifyStateHelper;
import cn.DorteMex.Activity.common.helper.OrderDateFormatter;
import cn.DorteMex.Activity.evaluation.EvaluateShopListActivity;
import cn.DorteMex.Activity.Orderlogistics.Listener.LocationPermissionListener;
import cn.DorteMex.Activity.Orderlogistics.util.LocationPermission;
import cn.DorteMex.Activity.order.contract.OrderInfoContract;
import cn.DorteMex.Activity.order.presenter.OrderInfoPresenterImpl;
import orderkeys.NonStandardHelper;
import cn.DorteMex.Activity.order.util.OrderTrackUtils;
import cn.DorteMex.Activity.order.util.OrderTextUtil;
import cn.DorteMex.Activity.OrderAnalytics.ClientServiceConverter;
import cn.DorteMex.Activity.saleService.AfterSaleServerCategoryActivity;
import cn.DorteMex.Activity.stores.detail.StoresDetailActivity;
import cn.DorteMex.Activity.stores.map.MapUI;
import cn.DorteMex.Activity.stores.reservation.StoreAppointmentActivity;
import cn.DorteMex.Activity.stores.reservation.AppointmentDetailActivity;
import cn.DorteMex.Activity.tireinfo.fragments.TireRuleInfoDialogFragment;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.PhotoCamera.util.CameraBitmapUtil;
import cn.DorteMex.abtest.ABSceneCode;
import cn.DorteMex.abtest.ABTestCode;
import com.dortemex.ab.ABTuhuManager;
import cn.DorteMex.android.R;
import cn.DorteMex.dialpopup.ShopDialPopup;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.HomeEvent;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.tireInfo.HotLineBean;
import cn.DorteMex.ui.StartupInitializer;
import cn.DorteMex.util.AnimationConfig;
import cn.DorteMex.util.BeanCopyUtil;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.dortemex.util.DisplayUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.SensorsTrackUtils;
import cn.DorteMex.util.PhoneUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.ToastUtil;
import cn.DorteMex.util.TrackUtil;
import cn.dortemex.util.Util;
import cn.DorteMex.util.weakHandler.WeakHandler;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.DorteMex.widget.PromotionImageView;
import cn.DorteMex.widget.PromotionScrollView;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.advanceTime.AdvanceTimeDialog;
import cn.DorteMex.widget.advanceTime.bean.AdvanceTime;
import cn.DorteMex.widget.advanceTime.bean.AdvanceTimeData;
import advancetime.AdvanceTimeListener;
import cn.DorteMex.widget.pop.OnPopLayerImageClickListener;
import cn.dortemex.baseutility.util.JsonHelper;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterBuilder;

import com.android.tuhukefu.KeFuManager;
import listeners.ResultCallback;
import com.core.android.widget.iconfont.IconFontTextView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import common.android.app.util.CommonUtils;

import java.lang.reflect.InvocationTargetException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import scanner.util.QRCodeUtils;

/**
 * Abstract base for the order detail screen. Besides the View contract it receives location
 * results, item-row clicks from OrderInfoAdapter, the KeFuManager result string (onResult),
 * single-dialog callbacks and the expected-time picker's confirm and cancel.
 */
@SuppressLint("NonConstantResourceId")
public abstract class OrderInfoExplain extends OrderInfoActivityManager<OrderInfoContract.Presenter> implements OrderInfoContract.View, LocationPermissionListener, OrderInfoAdapter.OnOrderItemListener, ResultCallback, ExplainSingleDialog.DialogCallback, AdvanceTimeListener {
    /**
     * Request code used when routing to the address-modification screen.
     */
    public static final int MODIFICATION_CODE = 0x85;
    /**
     * Request code for the invoice screens; onActivityResult reloads the order when a result comes
     * back with it.
     */
    public static final int RESULT_CUSTOMER_CODE_INVOICE = 132;
    /**
     * Message codes for the WeakHandler, dispatched in handleExplainMessage. 0 requests the head,
     * 1 requests the detail, 2 and 3 render them, 4 ticks the collage countdown and 5 requests the
     * pop-up ad.
     */
    private static final int LOAD_HEAD_VERSION = 0;
    /**
     * Request code for the after-sale category screen; a return with it triggers a reload.
     */
    private static final int RESULT_CUSTOMER_CODE = 131;
    /**
     * Request code for the evaluation and appointment screens. onActivityResult compares against
     * the literal 100, which equals this value.
     */
    private static final int RESULT_SHOP_PRE_CODE = 100;
    /**
     * Sent as the result code from onBackDown, and the literal 130 is also the pre-sale deliver
     * screen's request code. A returning resultCode of 130 triggers a reload.
     */
    private static final int RESULT_ORDER_UPDATE_CODE = 130;
    /**
     * Put under the "key" extra when backing out to the tab screen.
     */
    private static final int RESULT_HOME_CODE = 101;
    private static final int LOAD_MODEL_VERSION = 1;
    private static final int LOAD_HEAD_VERSION_VIEW = 2;
    private static final int LOAD_MODEL_VERSION_VIEW = 3;
    private static final int LOAD_COLLAGE_CODE = 4;
    private static final int LOAD_Pop_VERSION = 5;
    /**
     * Set to true once cancel reasons have arrived, so a later location callback does not request
     * the cancel reasons a second time. onOrderCancel resets it for each new cancel.
     */
    private boolean isGetLocation = false;
    /**
     * Records which cancel button started the flow. It becomes afterSaleSwitch, 1 or 0, in
     * onLocationOrderCancel.
     */
    private boolean isNewCancel;
    /**
     * Comes from the head data. onLoadHeadView rewrites its start and end before collageView reads
     * them every second.
     */
    private SimpleOrderListCollage collage;
    /**
     * At most one picker is kept; it is dismissed and dropped before another one is created.
     */
    private AdvanceTimeDialog advanceTimeDialog;
    @BindView(R.id.explain_img_floating)
    public PromotionImageView mPromotionImageView;
    @BindView(R.id.head)
    public RelativeLayout head;
    @BindView(R.id.order_info_header_more_ico)
    public IconFontTextView order_info_header_more_ico;
    @BindView(R.id.swipe_scrollView)
    public PromotionScrollView scrollView;
    @BindView(R.id.swipeRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.explain_iphone_view)
    public RelativeLayout explain_iphone_view;
    @BindView(R.id.explain_customer_view)
    public RelativeLayout explain_customer_view;
    @BindView(R.id.explain_foot_customer_view)
    public LinearLayout explain_foot_customer_view;
    @BindView(2131297896)
    public RelativeLayout explain_receive_view;
    @BindView(2131300845)
    public LinearLayout logistics_shop_parent;
    @BindView(R.id.explain_status_parent)
    public View explain_status_parent;
    @BindView(R.id.logistics_car)
    public ImageView logistics_car;
    @BindView(R.id.explain_recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.explain_detailed_view)
    public LinearLayout explain_detailed_view;
    @BindView(R.id.explain_total_price_view)
    public RelativeLayout explain_total_price_view;
    @BindView(R.id.explain_deliveryFee_view)
    public RelativeLayout explain_deliveryFee_view;
    @BindView(R.id.explain_promotion_view)
    public RelativeLayout explain_promotion_view;
    @BindView(R.id.explain_money_view)
    public RelativeLayout explain_money_view;
    @BindView(R.id.explain_bottom_Layout)
    public RelativeLayout explain_bottom_Layout;
    @BindView(R.id.explain_notice_view)
    public RelativeLayout explain_notice_view;
    @BindView(R.id.explain_notice_message)
    public TextView explain_notice_message;
    @BindView(2131297895)
    public TextView explain_receive_message;
    @BindView(2131297894)
    public IconFontTextView explain_receive_notice_ico;
    @BindView(R.id.explain_goods_qr_view)
    public LinearLayout explain_goods_qr_view;
    @BindView(R.id.explain_goods_qr_code)
    public ImageView explain_goods_qr_code;
    @BindView(2131297912)
    public ImageView service_qr;
    @BindView(2131297913)
    public RelativeLayout explain_qr_code_view;
    @BindView(2131297920)
    public ImageView explain_status_ico;
    @BindView(2131297910)
    public TextView explain_service_code;
    @BindView(2131297914)
    public TuhuRegularTextView explain_service_time;
    @BindView(2131297911)
    public TextView explain_service_code_describe;
    @BindView(2131297878)
    public TextView explain_notice_service_time_content;
    @BindView(2131297879)
    public TextView explain_notice_time_message;
    @BindView(R.id.explain_notice_time_view)
    public RelativeLayout explain_notice_time_view;
    @BindView(2131297909)
    public cn.DorteMex.view.textview.IconFontTextView explain_right_view;
    @BindView(2131298943)
    public LinearLayout invoice_view;
    @BindView(2131297888)
    public RelativeLayout explain_preSale_notice_view;
    @BindView(2131297887)
    public TextView explain_preSale_notice_message;
    @BindView(R.id.explain_che_violation_view)
    public RelativeLayout explain_che_violation_view;
    @BindView(2131297883)
    public RelativeLayout explain_paymentStatus_view;
    @BindView(R.id.order_settings_parent)
    public RelativeLayout order_settings_parent;
    @BindView(R.id.tv_status)
    public TextView tv_status;
    @BindView(R.id.iphone_name)
    public TextView iphone_name;
    @BindView(R.id.tv_status_content)
    public TextView tv_status_content;
    @BindView(R.id.tv_copy_number)
    public Button tv_copy_number;
    @BindView(R.id.logistics_collage_title)
    public TextView logistics_collage_title;
    @BindView(R.id.logistics_collage_action)
    public TextView logistics_collage_action;
    @BindView(R.id.logistics_collage_view)
    public RelativeLayout logistics_collage_view;
    @BindView(R.id.explain_collage_view)
    public LinearLayout explain_collage_view;
    @BindView(2131297276)
    public TuhuRegularTextView collage_hours;
    @BindView(2131297277)
    public TuhuRegularTextView collage_minutes;
    @BindView(2131297278)
    public TuhuRegularTextView collage_number;
    @BindView(2131297279)
    public TuhuRegularTextView collage_second;
    @BindView(R.id.logistics_che_view)
    public RelativeLayout logistics_che_view;
    @BindView(2131300811)
    public IconFontTextView logistics_che_ico;
    @BindView(R.id.logistics_car_brand)
    public TextView logistics_car_brand;
    @BindView(R.id.logistics_car_describe)
    public TextView logistics_car_describe;
    @BindView(2131300809)
    public RelativeLayout logistics_car_view;
    @BindView(R.id.logistics_car_cover)
    public ImageView logistics_car_cover;
    @BindView(R.id.tv_pay_type)
    public TuhuMediumTextView tv_pay_type;
    @BindView(R.id.tv_total_price)
    public TuhuMediumTextView tv_total_price;
    @BindView(R.id.tv_deliveryFee_price)
    public TuhuMediumTextView tv_deliveryFee_price;
    @BindView(R.id.tv_promotion_price)
    public TuhuMediumTextView tv_promotion_price;
    @BindView(R.id.tv_explain_sumMoney)
    public TuhuMediumTextView tv_explain_sumMoney;
    @BindView(2131297580)
    public TuhuMediumTextView tv_delivery_content;
    @BindView(2131301206)
    public TuhuMediumTextView tv_numberId;
    @BindView(2131303327)
    public TuhuMediumTextView tv_timeId;
    @BindView(2131301614)
    public TuhuMediumTextView tv_paymentStatus_content;
    @BindView(2131298942)
    public TuhuMediumTextView tv_invoice_type;
    @BindView(2131298937)
    public TuhuMediumTextView tv_invoice_title_content;
    @BindView(2131298917)
    public TuhuMediumTextView tv_invoice_content_describe;
    @BindView(2131298930)
    public TextView tv_invoice_notice_message;
    @BindView(2131298383)
    public HorizontalScrollView hor_scrollView;
    @BindView(2131296980)
    public TextView button_delay;
    @BindView(2131296998)
    public TextView button_refund_suiBian;
    @BindView(2131296977)
    public TextView bt_add_evaluate;
    @BindView(R.id.button_cancel)
    public TextView bt_cancel;
    @BindView(R.id.button_customer)
    public TextView bt_customer;
    @BindView(2131296987)
    public TextView bt_invoice_updater;
    @BindView(2131296986)
    public TextView bt_invoice_see;
    @BindView(2131296996)
    public TextView button_refund_customer;
    @BindView(2131296988)
    public TextView bt_now_evaluate;
    @BindView(2131296989)
    public TextView bt_order_pay;
    @BindView(2131296992)
    public TextView button_price_protection;
    @BindView(2131296995)
    public TextView button_refund_cancel;
    @BindView(2131296997)
    public TextView button_refund_order;
    @BindView(R.id.bt_receive_car)
    public TextView bt_receive_car;
    @BindView(2131296993)
    public TextView bt_receive;
    @BindView(2131301748)
    public TextView preSale_install_time;
    @BindView(2131301750)
    public RelativeLayout preSale_install_time_title_parent;
    @BindView(2131301760)
    public TextView preSale_province;
    @BindView(2131301762)
    public RelativeLayout preSale_province_title_parent;
    @BindView(2131296991)
    public TextView bt_preSale;
    @BindView(2131296981)
    public TextView bt_delivery_Status;
    @BindView(2131297001)
    public TextView bt_urge_shop;
    @BindView(2131297000)
    public TextView bt_tips_order;
    @BindView(2131300848)
    public TextView logistics_shop_title;
    @BindView(2131300839)
    public ImageView logistics_shop_cover;
    @BindView(2131300840)
    public ImageView logistics_shop_imageView;
    @BindView(2131300843)
    public TextView logistics_shop_name;
    @BindView(2131300841)
    public TuhuRegularTextView logistics_shop_iphone;
    @BindView(2131300849)
    public TextView logistics_shop_userName;
    @BindView(2131300838)
    public TextView logistics_shop_address;
    @BindView(2131300844)
    public LinearLayout logistics_shop_navigation;
    @BindView(2131300846)
    public LinearLayout logistics_shop_phone;
    @BindView(2131300842)
    public TextView logistics_shop_message;
    @BindView(2131300829)
    public TextView logistics_notice_shop_message;
    @BindView(2131300828)
    public TextView logistics_notice_address_message;
    @BindView(2131300800)
    public TextView logistics_address_iphone;
    @BindView(2131300847)
    public ImageView logistics_shop_stop;
    @BindView(2131300801)
    public TextView logistics_address_username;
    @BindView(2131300802)
    public RelativeLayout logistics_address_view;
    @BindView(2131300799)
    public TextView logistics_address_describe;
    @BindView(2131300850)
    public RelativeLayout logistics_shop_view;
    @BindView(R.id.preSale_address)
    public TextView preSale_address;
    @BindView(2131301738)
    public RelativeLayout preSale_address_parent;
    @BindView(2131301187)
    public TextView notice_preSale_shop_message;
    @BindView(2131301740)
    public TextView preSale_address_user_name;
    @BindView(2131301741)
    public RelativeLayout preSale_address_user_parent;
    @BindView(2131301078)
    public TextView money_;
    @BindView(R.id.tv_head_notice_content)
    public TextView tv_head_notice_content;
    @BindView(R.id.tv_head_notice_time)
    public TuhuRegularTextView tv_head_notice_time;
    @BindView(R.id.logistics_address_modification)
    public LinearLayout ll_logistics_address_modification;
    /**
     * Created lazily by getGson and reused for every parse.
     */
    private Gson gson;
    /**
     * Toggle state of the order-info and price expand rows in onClick.
     */
    private boolean isOrderInfoExpland;
    private boolean isPriceExpland;
    private LinearLayout lyt_order_expland;
    private LinearLayout lyt_expland;
    private LinearLayout lyt_price_expland;
    private TextView txt_expland;
    private IconFontTextView icon_expland;
    private IconFontTextView icon_price_expland;
    private TireRuleInfoDialogFragment ruleInfoDialogFragment;
    private LocationPermission permission;
    private PopupWindow mPopWindow;
    /**
     * Set by any action that may change the order (pay, invoice, booking, cancel, time change).
     * onBackDown returns it as "LoadReset" so the caller knows whether to refresh.
     */
    private boolean isPurchaseLoadReset;
    /**
     * The single current dialog slot. onDialogDismiss dismisses and clears it, and every new
     * dialog first dismisses the old one.
     */
    private Dialog dialog;
    /**
     * Created on demand by getHandler and set to null in onDestroy after its messages are removed.
     */
    private WeakHandler weakHandler;
    private LoadTimeObserver mLoadTimeObserver;
    /**
     * Order category from ClientServiceConverter. Value 5 shows the violation row, value 1 stops
     * onLogistics from opening express tracking, and the value is also passed to the pay screen.
     */
    private int intoType;
    /**
     * Set by startOrderWebView; onResume reloads the order while it is true, and initLoad clears
     * it.
     */
    private boolean isWebView;
    private String orderInfoType;
    private String orderType;
    /**
     * Coordinates for the cancel request. onOrderCancel empties them and onLocation fills them, so
     * a cancel without location sends empty strings.
     */
    String latBegin;
    String lngBegin;
    /**
     * Comes from the intent's OrderID when no OrderNO was given, otherwise stays unset until
     * onLoadOrderFetchView writes the server value.
     */
    String orderId;
    private String orderNo;
    /**
     * Instalment count read from the "stages" extra, default 3, and passed unchanged to the pay
     * screen.
     */
    private int stagesNumber;
    private boolean hasStages;
    private boolean isFromMessage;
    /**
     * When true, the button bar is hidden and onButtonValueLayout is never called.
     */
    private boolean isExplainFootGone;
    /**
     * Read from the intent under nonStandard.orderTypeNameKey. When true, onBackDown sets a result
     * for the caller instead of opening the tab screen.
     */
    private boolean orderTypeName;
    /**
     * Labels of the buttons shown in the current pass, in the order they were added;
     * addShowElement reports them and removeBoldTextView clears them.
     */
    private List<String> mListButtonValue = new ArrayList<>();
    /**
     * Buttons made visible in the current pass, so the next pass can hide exactly those.
     */
    private List<TextView> boldTextView;
    /**
     * After a render this holds the regrouped list, with header rows, that the adapter shows. The
     * action helpers search this list.
     */
    private List<OrderInfoItems> items;
    private Address address;
    private Shop shop;
    private OrderShopReceive shopReceive;
    private Bitmap decodeBitmap;
    private String orderStatusName;
    private String orderAppRouter;
    private HotLineBean hotLineBean;
    private String orderStatus;
    /**
     * Filled by onResult. The number of entries decides whether the phone dialog offers a brand
     * line and whether showServiceDialog opens a call dialog or online chat.
     */
    List<ProductClientService> productClientService;
    private OrderInfoHeadBase headData;
    private OrderInfoExplainData explainData;
    private OrderServiceDialog orderServiceDialog;
    private boolean isBatteryMake;
    /**
     * True only for shop receive status 1, 2 or 3. It lets a tap on the receive row also open the
     * booking flow.
     */
    private boolean noticeIconCanClick;
    NonStandardHelper nonStandard;
    private List<OrderContactInfoData> receiveReceiveUpSendCar;
    /**
     * Shared buffer refilled by getReceiveUpSendCar and by onLoadOrderContact. Each of them clears
     * it first, so references taken earlier see the new contents.
     */
    private List<OrderContactInfoData> receiveDataList;
    private ColorBlockHelper colorBlock;
    private ColorBlockAdapter colorBlockAdapter;
    private OrderInfoAdapter adapter;
    /**
     * Reused request object; see getDetailsReturnBase.
     */
    DetailsReturnBase returnBase;
    /**
     * From the "Invoice" extra. It hides the apply-invoice button when the page was opened from
     * the invoice flow.
     */
    private boolean isInvoiceView;
    /**
     * True only when the extended info allows the expected service time to be changed. It gates
     * the tap on the time row.
     */
    private boolean isBatterCanGetTime;
    private String installationTimeRemark;
    /**
     * From the detail JSON. When set, the refund buttons route to the refund apply page with this
     * type instead of the after-sale screen.
     */
    private String refundType;

    /**
     * Shows one bottom button and registers it for this render pass. Null views are ignored, and
     * the bar and its scroll view are forced visible.
     */
    private void addBoldTextView(TextView textView) {
        if (textView == null) return;
        if (boldTextView == null) {
            boldTextView = new ArrayList<>();
        }
        // The outer bottom layout is only ever shown here; removeBoldTextView hides the scroll
        // view but leaves this layout visible.
        if (explain_bottom_Layout.getVisibility() != View.VISIBLE) {
            explain_bottom_Layout.setVisibility(View.VISIBLE);
        }

        // A button whose text trims to empty is still shown but its label is not recorded for
        // tracking.
        String orderInfoButton = StringUtil.trimToEmpty(textView.getText().toString());
        if (!StringUtil.isEmpty(orderInfoButton)) {
            mListButtonValue.add(orderInfoButton);
        }
        boldTextView.add(textView);
        textView.setVisibility(View.VISIBLE);
        hor_scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Reports the page event and button action, then opens the shop evaluation list. Its result
     * returns under RESULT_SHOP_PRE_CODE, which reloads the order.
     */
    private void addEvaluate() {
        OrderTrackUtils.trackPage(this, PreviousClassName, getSimpleName(), "追加评价", nonStandard.pageType, orderNo, orderId, "");
        OrderTrackUtils.trackAction("orderDetail_action_btn", orderId, orderType, "追评");
        Intent i = new Intent(this, EvaluateShopListActivity.class);
        i.putExtra("OrderId", orderId);
        startActivityForResult(i, RESULT_SHOP_PRE_CODE);
    }

    /**
     * Builds the exposure report from the current pass. value holds the shown button labels;
     * promotion holds the product IDs of non-null items with an ID.
     */
    private void addShowElement() {
        JSONArray value = new JSONArray();
        if (mListButtonValue != null && !mListButtonValue.isEmpty()) {
            int size = mListButtonValue.size();
            for (int i = 0; i < size; i++) {
                value.put(mListButtonValue.get(i));
            }
        }
        // Without items, only the button-action report at the end is sent.
        if (items != null && !items.isEmpty()) {
            int sizes = items.size();
            OrderInfoItems orderInfoItems;
            JSONArray promotion = new JSONArray();
            for (int j = 0; j < sizes; j++) {
                orderInfoItems = items.get(j);
                if (orderInfoItems != null) {
                    String productId = orderInfoItems.getProductId();
                    if (!StringUtil.isEmpty(productId)) {
                        promotion.put(productId);
                    }
                }
            }
            JSONArray promotion_content = new JSONArray();
            // The pre-sale rule marker is added when the pre-sale notice row is visible, so this
            // must run after onLoadOrderFetchView has set that row.
            if (explain_preSale_notice_view.getVisibility() == View.VISIBLE) {
                promotion_content.put("预售规则");
            }
            JSONArray promotion_id = new JSONArray();
            JSONArray promotion_name = new JSONArray();
            boolean isFlagshipStore = false;
            // promotion_id and promotion_name grow in step. An item with no flagship store adds an
            // empty pair, and a store with a blank name adds nothing, so these arrays can be
            // shorter than promotion.
            for (int j = 0; j < sizes; j++) {
                orderInfoItems = items.get(j);
                if (orderInfoItems != null) {
                    String productId = orderInfoItems.getProductId();
                    if (!StringUtil.isEmpty(productId)) {
                        OrderFlagshipStore flagshipStore = orderInfoItems.getFlagshipStore();
                        if (flagshipStore != null) {
                            // A store ID that converts to 0 is reported as an empty string rather
                            // than its raw text.
                            int flagshipStoreId = StringUtil.toInt(flagshipStore.getFlagshipStoreId());
                            String flagshipStoreName = StringUtil.trimToEmpty(flagshipStore.getFlagshipStoreName());
                            if (!StringUtil.isEmpty(flagshipStoreName)) {
                                promotion_id.put(flagshipStoreId != 0 ? StringUtil.trimToEmpty(flagshipStore.getFlagshipStoreId()) : "");
                                promotion_name.put(flagshipStoreName);
                                isFlagshipStore = true;
                            }
                        } else {
                            promotion_id.put("");
                            promotion_name.put("");
                        }
                    }

                }

            }

            // The shop marker is added once if any item had a named flagship store.
            if (isFlagshipStore) {
                promotion_content.put("商家店铺");
            }
            OrderTrackUtils.trackElements(orderId, orderType, "", promotion, value, promotion_content, promotion_id, promotion_name);
        }

        // 埋点
        OrderTrackUtils.trackActionArray("orderDetail_action_btn", orderId, orderType, value);
    }

    /**
     * Opens the expected-service-time picker. It marks the caller for refresh, drops any open
     * picker and asks the presenter for the selectable times; the reply arrives in
     * onLoadUserExpectTimeData.
     */
    private void batteryServiceTime() {
        OrderTrackUtils.trackAction("orderDetail_action_btn", orderId, orderType, "修改预约");
        isPurchaseLoadReset = true;
        if (advanceTimeDialog != null) {
            advanceTimeDialog.dismiss();
            advanceTimeDialog = null;
        }
        // A fresh DetailsReturnBase is used here, so it carries only the region IDs and product
        // IDs, not the shared orderId and orderNo.
        if (presenter != null) {
            DetailsReturnBase base = new DetailsReturnBase();
            if (explainData != null) {
                if (explainData.getExplainAddress() != null) {
                    if (explainData.getExplainAddress() != null) {
                        base.districtId = explainData.getExplainAddress().getDistrictID();
                        base.provinceId = explainData.getExplainAddress().getProvinceID();
                        base.cityId = explainData.getExplainAddress().getCityID();
                    }
                }
                // Product IDs are collected from the raw item list of the detail data, in order,
                // including any null IDs.
                if (explainData.getOrderInfoDetailsData() != null && explainData.getOrderInfoDetailsData().getItemsList().size() > 0) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < explainData.getOrderInfoDetailsData().getItemsList().size(); i++) {
                        list.add(explainData.getOrderInfoDetailsData().getItemsList().get(i).getProductId());
                    }
                    base.product = list;
                }
                // Nothing is requested before the detail data has been parsed.
                presenter.loadUserExpectTime(this, base);
            }
        }
    }

    /**
     * Redraws the collage countdown once and schedules the next tick one second later. It stops
     * when the screen is finishing, no collage exists or the time has run out.
     */
    private void collageView() {
        if (!(!isBaseFinishing() && collage != null)) {
            if (getHandler() != null) {
                getHandler().removeMessages(LOAD_COLLAGE_CODE);
            }
            return;
        }
        long collageTime = collage.getEnd();
        long times = new Date(System.currentTimeMillis()).getTime();
        // start was set to serverTime minus device time at load, so this equals end − serverTime −
        // (time elapsed since load), which is the remaining time corrected for clock drift.
        // Example: if end is 2 h 30 min 5 s after serverTime and 5 s have passed since load, cTime
        // is 2 h 30 min 0 s.
        long cTime = collageTime - (collage.getStart() + times);
        if (cTime < 0) {
            getHandler().removeMessages(LOAD_COLLAGE_CODE);
            return;
        }

        // Whole days are removed first, so the hours field shows 0–23. In the example above this
        // gives 02, 30 and 00 after zero-padding.
        cTime -= (cTime / (1000 * 60 * 60 * 24)) * (1000 * 60 * 60 * 24);
        long hours = cTime / (1000 * 60 * 60);
        cTime -= hours * (1000 * 60 * 60);
        long mins = cTime / (1000 * 60);
        cTime -= mins * (1000 * 60);
        long s = cTime / 1000;
        collage_number.setText(collage.getCount() + "");
        collage_hours.setText(hours < 10 ? "0" + hours : hours + "");
        collage_minutes.setText(mins < 10 ? "0" + mins : mins + "");
        collage_second.setText(s < 10 ? CommonUtils.concat("0", s) : CommonUtils.concat(s, ""));
        // Re-posting itself makes the countdown run until one of the early returns above removes
        // the pending message.
        setThreadRunnable(LOAD_COLLAGE_CODE, 1000);
    }

    /**
     * Opens the after-sale category screen; its result returns under RESULT_CUSTOMER_CODE and
     * triggers a reload.
     */
    private void customerService() {
        OrderTrackUtils.trackAction("orderDetail_action_btn", orderId, orderType, "售后/退款");
        Intent intent = new Intent(this, AfterSaleServerCategoryActivity.class);
        intent.putExtra("OrderId", orderId);
        startActivityForResult(intent, RESULT_CUSTOMER_CODE);
    }

    /**
     * Returns the as-soon-as-possible label only when the given month and day are today.
     * Calendar.MONTH counts from 0, hence the +1, so month 3 matches March.
     */
    private String dayCalendarExtension(int month, int day) {
        int cMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int cDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        return month == cMonth && day == cDay ? "尽快送达" : "";
    }


    /**
     * Asks KeFuManager for the customer-service data of these products. The reply is delivered to
     * onResult because this activity is the ResultCallback.
     */
    private void getCustomerService(String productId) {
        KeFuManager.getInstance().fetchResultString(StringUtil.trimToEmpty(productId), this);
    }

    /**
     * Shows a confirm dialog whose text is InstallationTimeRemark from the last detail response.
     * Confirming leads to onDelayConfirmed via DelayConfirmCallback.
     */
    private void getDelay() {
        OrderTrackUtils.trackAction("orderDetail_action_btn", orderId, orderType, "延期到店");
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
        builder.setStyle(1).setContent(installationTimeRemark).setCancelText("取消").setCancelColor("#333333")
                .setCancelListener(new DelayCancelCallback(this)).setConfirmText("确定")
                .setConfirmListener(new DelayConfirmCallback(this)).create().show();
    }

    /**
     * Returns the one shared request object with orderNo, orderId and source refreshed. Fields set
     * by earlier callers, such as type, cancelReason or afterSaleSwitch, stay on it until
     * overwritten.
     */
    final DetailsReturnBase getDetailsReturnBase() {
        if (returnBase == null) {
            returnBase = new DetailsReturnBase();
        }
        returnBase.orderNo = orderNo;
        returnBase.orderId = orderId;
        returnBase.source = "2";
        return returnBase;
    }

    /** Delay dialog confirmed (延期到店): asks the server to move the installation time. */
    final void onDelayConfirmed() {
        if (presenter instanceof OrderInfoPresenterImpl) {
            ((OrderInfoPresenterImpl) presenter).delayOrder(this, getDetailsReturnBase());
        }
    }

    /** The delay result was acknowledged: the order is reloaded to show the new time. */
    final void onDelayAcknowledged() {
        initLoad(800);
    }

    /** A cancel reason was chosen in the cancel dialog: the order is cancelled with it. */
    final void onCancelReasonChosen(int isNew, String reason, String remark) {
        onDialogDismiss();
        if (presenter instanceof OrderInfoPresenterImpl) {
            DetailsReturnBase base = getDetailsReturnBase();
            base.afterSaleSwitch = isNew;
            base.cancelReason = reason;
            base.otherRemark = remark;
            base.latBegin = latBegin;
            base.lngBegin = lngBegin;
            ((OrderInfoPresenterImpl) presenter).submitCancelOrder(this, base);
        }
    }

    /** The user confirmed the vehicle hand-over (1 handed to the driver, 2 returned). */
    final void onVehicleHandOver(int receiveVehicle) {
        onDialogDismiss();
        if (presenter instanceof OrderInfoPresenterImpl) {
            DetailsReturnBase base = getDetailsReturnBase();
            base.type = String.valueOf(receiveVehicle);
            ((OrderInfoPresenterImpl) presenter).updateVehicleStatus(this, base);
        }
    }

    /** A phone row of the service dialog: the brand's service phone, or the platform hotline. */
    final void onServicePhoneChosen(boolean brand) {
        String phone = "4001234567";
        // The brand phone wins only when brand is requested and a service entry exists. Otherwise
        // the hotline number is used if non-empty, and the built-in hotline literal is the last
        // fallback.
        if (brand && productClientService != null && !productClientService.isEmpty()) {
            phone = StringUtil.trimToEmpty(productClientService.get(0).getPhoneNumber());
        } else if (hotLineBean != null && !StringUtil.isEmpty(hotLineBean.getTelePhone())) {
            phone = StringUtil.trimToEmpty(hotLineBean.getTelePhone());
        }
        if (orderServiceDialog != null) {
            orderServiceDialog.dismiss();
        }
        PhoneUtil.dialPhone(this, phone);
    }

    /** Result of the location permission asked for the cancel flow; without it the cancel goes on unlocated. */
    final void onLocationPermissionResult(boolean granted) {
        // A granted permission starts a location fix. A refusal goes straight to the same path as
        // a failed fix, so the cancel continues with empty coordinates.
        if (granted) {
            permission.locate(true);
        } else {
            onLocationError();
        }
    }

    private Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }


    /**
     * Creates the handler on first use, tied to this activity through setWeakReferenceHandler.
     */
    private WeakHandler getHandler() {
        if (weakHandler == null) {
            setWeakReferenceHandler(this);
        }
        return weakHandler;
    }

    /**
     * Regroups items as products, then services, then gifts, each group headed by a title row.
     * Types other than 1, 2 and 3 are dropped. Null or empty input is returned as is.
     */
    private List<OrderInfoItems> getInfoItems(List<OrderInfoItems> items) {

        if (items == null || items.isEmpty()) {
            return items;
        }

        int size = items.size();

        List<OrderInfoItems> orderInfoProducts = new ArrayList<>(0);
        List<OrderInfoItems> orderInfoServers = new ArrayList<>(0);
        List<OrderInfoItems> orderInfoGifts = new ArrayList<>(0);

        OrderInfoItems items1;
        for (int i = 0; i < size; i++) {
            items1 = items.get(i);
            int productType = items1.getProductType();
            // Group order follows the first appearance of nothing else: order within a type is
            // kept, but types are reordered. For example [gift A, product B, service C] becomes
            // [product header, B, service header, C, gift header, A].
            switch (productType) {
                case 3: // 赠品信息
                    getItemTitle(orderInfoGifts, "赠品", 3);
                    orderInfoGifts.add(items1);
                    break;
                case 1: // 商品信息
                    getItemTitle(orderInfoProducts, "商品", 1);
                    orderInfoProducts.add(items1);
                    break;
                case 2: // 服务信息
                    getItemTitle(orderInfoServers, "服务", 2);
                    orderInfoServers.add(items1);
                    break;
            }
        }

        // The product customer-service lookup runs only when the contact label is not the
        // contact-shop text, so onLoadOrderFetchView must set iphone_name before calling this.
        if (!"联系门店".equals(StringUtil.trimToEmpty(iphone_name.getText().toString()))) {

            if (!orderInfoProducts.isEmpty()) {
                StringBuffer productId = new StringBuffer();
                int proSize = orderInfoProducts.size();
                for (int j = 0; j < proSize; j++) {
                    OrderInfoItems item = orderInfoProducts.get(j);
                    if (item != null && !StringUtil.isEmpty(item.getProductId())) {
                        // IDs are comma-joined, with no comma after the last index. The header row
                        // at index 0 has no product ID and is skipped.
                        if (j == proSize - 1) {
                            productId.append(item.getProductId());
                        } else {
                            productId.append(item.getProductId() + ",");
                        }
                    }
                }
                getCustomerService(productId.toString());
            }
        }

        // Gifts are appended to services and services to products, so the product list becomes the
        // combined result.
        orderInfoServers.addAll(orderInfoGifts);
        orderInfoProducts.addAll(orderInfoServers);
        return orderInfoProducts;
    }

    /**
     * Inserts a title row at index 0 when the list is empty or its first row has no title name.
     * After one insert the first row carries a title, so each group gets exactly one header.
     */
    private List<OrderInfoItems> getItemTitle(List<OrderInfoItems> items, String name, int type) {
        if (items != null && items.isEmpty() || items != null && !items.isEmpty() && StringUtil.isEmpty(items.get(0).getTitleName())) {
            OrderInfoItems infoItems = new OrderInfoItems();
            infoItems.setProductType(type);
            infoItems.setItemTitle(true);
            infoItems.setTitleName(name);
            items.add(0, infoItems);
        }
        return items;
    }

    /**
     * Builds the pick-up and send-back rows for the combined pick-up-and-return order type. Any
     * other type returns null.
     */
    private List<OrderContactInfoData> getReceiveUpSendCar() {
        if (!orderType.equals("上门取送车")) {
            return null;
        }
        if (receiveDataList == null) {
            receiveDataList = new ArrayList<>();
        }
        // The shared buffer is cleared first, so the previous contents are replaced, not merged.
        receiveDataList.clear();
        if (items != null && !items.isEmpty()) {
            int size = items.size();
            for (int i = 0; i < size; i++) {
                OrderInfoItems item = items.get(i);
                if (item != null && !StringUtil.isEmpty(item.getServiceIdType())) {
                    String serviceIdType = item.getServiceIdType();
                    String extCol = item.getExtCol();
                    try {
                        JSONObject jsonObject;
                        // extCol must be JSON with a BookInfo string that itself holds JSON. A
                        // parse failure for one item is printed and that item is skipped.
                        String bookInfo = new JSONObject(extCol).getString("BookInfo");
                        String address = "";
                        String startTime = "";
                        if (!StringUtil.isEmpty(bookInfo)) {
                            jsonObject = new JSONObject(bookInfo);
                            String province = "";
                            if (jsonObject.has("Province")) {
                                province = jsonObject.getString("Province");
                            }
                            String city = "";
                            if (jsonObject.has("City")) {
                                city = jsonObject.getString("City");
                            }
                            String county = "";
                            if (jsonObject.has("County")) {
                                county = jsonObject.getString("County");
                            }
                            String street = "";
                            if (jsonObject.has("Street")) {
                                street = jsonObject.getString("Street");
                            }
                            // 有详细地址时取代街道
                            if (jsonObject.has("Address")) {
                                street = jsonObject.getString("Address");
                            }
                            // The address is province + city + county + street, with Address
                            // replacing Street when present. Missing parts become empty strings.
                            address = StringUtil.trimToEmpty(province) + StringUtil.trimToEmpty(city) + StringUtil.trimToEmpty(county) + StringUtil.trimToEmpty(street);
                            if (jsonObject.has("StartTime")) {
                                startTime = jsonObject.getString("StartTime");
                            }
                        }

                        // A row is added only when StartTime is non-empty. Service types other
                        // than PickUpCar and SendCar add nothing.
                        if ("PickUpCar".equals(serviceIdType)) {   //  取车
                            if (!StringUtil.isEmpty(startTime)) {
                                OrderContactInfoData mextData = new OrderContactInfoData();
                                mextData.setType("取车服务");
                                mextData.setAddress(address);
                                mextData.setBookSendDateTime(OrderDateFormatter.formatDateTime(startTime));
                                receiveDataList.add(mextData);
                            }
                        } else if ("SendCar".equals(serviceIdType)) {
                            if (!StringUtil.isEmpty(startTime)) {
                                OrderContactInfoData mextData = new OrderContactInfoData();
                                mextData.setType("送车服务");
                                mextData.setAddress(address);
                                mextData.setBookSendDateTime(OrderDateFormatter.formatDateTime(startTime));
                                receiveDataList.add(mextData);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return receiveDataList;
    }

    /**
     * Returns −1 for none, 0 for the combined pick-up-and-return type, 1 for pick-up while the
     * driver has set out and 2 for send-back while the driver has the car. Only 1 and 2 show the
     * hand-over button.
     */
    private int getReceiveVehicle() {
        int vehicle = -1;
        if (orderType.equals("上门取送车")) {
            vehicle = 0;
        } else if (orderType.equals("上门取车") && "司机已出发".contains(orderStatus)) {
            vehicle = 1;
        }else if(orderType.equals("上门送车") && "司机已接车".contains(orderStatus)){
            vehicle = 2;
        }
        return vehicle;
    }

    private String getSimpleName() {
        return getClass().getSimpleName();
    }

    /**
     * Requests the hotline data; the reply is stored by onLoadOrderHotLine and read later by the
     * phone flows.
     */
    private void iniHotLine() {
        if (presenter != null) {
            presenter.loadHotLine(this, getDetailsReturnBase());
        }
    }

    /**
     * Refreshes the notification banner and reports its exposure when it ends up visible. Called
     * at start and on each resume.
     */
    private void iniReceivingSettings() {
        if (Util.isFinishing(this) || order_settings_parent == null) return;

        initSettings();

        if (order_settings_parent.getVisibility() == View.VISIBLE)
            NotificationHelper.trackSettingsShow();

    }

    /**
     * Decides the banner's visibility. It is hidden when notifications are on; otherwise a
     * same-day stored choice is respected; otherwise it is shown and today is recorded as open.
     */
    private void initSettings() {
        // 判断版本
        int sdkInt = Build.VERSION.SDK_INT;
        boolean isOpen = NotifyMsgHelper.isNotificationEnabled(this);
        if (isOpen) {
            order_settings_parent.setVisibility(View.GONE);
        } else {
            String waitGoods = PreferenceUtil.getString(this, "waitGoods", null, PreferenceUtil.SP_KEY.TH_TABLE);
            String today = DateUtil.getToday();
            boolean isSameDay = false;
            // waitGoods holds the date string of the last record; a missing value counts as a
            // different day.
            if (!StringUtil.isEmpty(waitGoods)) {
                Date strDate = DateUtil.parseDate(waitGoods), nowDate = new Date();
                isSameDay = TimeUtil.isSameDay(strDate, nowDate);
                // On the same day the stored waitState decides: "close" hides the banner, and
                // anything else, including null, shows it.
                if (isSameDay) {
                    String isGone = PreferenceUtil.getString(this, "waitState", null, PreferenceUtil.SP_KEY.TH_TABLE);
                    int gone = switchGoneV19(isGone);
                    order_settings_parent.setVisibility(gone);
                }
            }
            // A new day resets the banner to visible and records today with the open state through
            // NotifyStateHelper.
            if (!isSameDay) {
                order_settings_parent.setVisibility(View.VISIBLE);
                NotifyStateHelper.recordStatus(this, today, "open", PreferenceUtil.SP_KEY.TH_TABLE);
            }
        }
    }

    /**
     * Maps the stored state to a visibility: only the trimmed value "close" gives GONE.
     */
    private int switchGoneV19(String gone) {
        switch (StringUtil.trimToEmpty(gone)) {
            case "close":
                return View.GONE;
            default:
                return View.VISIBLE;
        }
    }

    /**
     * The first call creates the real adapter and replaces the placeholder ColorBlockAdapter set
     * in initView. Later calls only clear the existing adapter's items before new ones are added.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new OrderInfoAdapter(this, orderId);
            adapter.setListener(this);
            adapter.addItems(null);
            // Setting the real adapter here is what removes the placeholder rows from the list.
            recyclerView.setAdapter(adapter);
            colorBlockAdapter.clear();
        } else {
            adapter.clearItems();
        }
    }

    private void initHeadView() {

        // 设置按钮
        iniReceivingSettings();

        /* 状态栏 默认 */
        StatusBarUtil.setStatusBarColorForView(this, getResources().getColor(R.color.ensure), head);

    }

    /**
     * Starts a reload. It starts the load timer and posts the head request after the delay;
     * without a presenter nothing is requested. The delay lets callers wait briefly, e.g. 1300 ms
     * after a cancel.
     */
    final void initLoad(int delayMillis) {
        if (presenter != null) {
            mLoadTimeObserver.start();
            setThreadRunnable(LOAD_HEAD_VERSION, delayMillis);
        }
        // Cleared on every reload so onResume does not reload again for the same web view visit.
        isWebView = false;
    }

    /**
     * Reports each measured duration for the order page path to SensorsTrackUtils.
     */
    private void initTimeObserver() {
        mLoadTimeObserver = new LoadTimeObserver();
        mLoadTimeObserver.setListener(duration -> {
            SensorsTrackUtils.trackPagePerformance("/order", duration);
        });
    }

    /**
     * Looks up the views not bound by annotation and prepares the list. colorBlock must already
     * exist, which onDefault guarantees.
     */
    private void initView() {
        lyt_order_expland = findViewById(R.id.lyt_order_expland);
        lyt_expland = findViewById(R.id.lyt_expland);
        txt_expland = findViewById(R.id.txt_expland);
        icon_expland = findViewById(R.id.icon_expland);
        icon_price_expland = findViewById(R.id.icon_price_expland);
        lyt_price_expland = findViewById(R.id.lyt_price_expland);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Applies color blocks to the section views and installs a placeholder adapter until real
        // data arrives.
        onLayoutManagerViewColorBlock();
        smartRefreshLayout.setOnRefreshListener(new RefreshListener());
        // Change animations are turned off so notifyDataSetChanged after a reload does not animate
        // every row.
        if (recyclerView != null && recyclerView.getItemAnimator() != null)
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * description:监听返回
     */
    private void onBackDown() {
        // With the result flag set, the caller gets RESULT_ORDER_UPDATE_CODE and the LoadReset
        // flag. Otherwise, unless opened from a message, the tab screen is started first. The page
        // is closed in every case.
        if (orderTypeName) {
            Intent intent = new Intent();
            intent.putExtra("LoadReset", isPurchaseLoadReset);
            setResult(RESULT_ORDER_UPDATE_CODE, intent);
        } else if (!isFromMessage) {
            Intent i = new Intent(this, TuHuTabActivity.class);
            i.putExtra("key", RESULT_HOME_CODE);
            startActivity(i);
        }
        onBackPressed();
    }

    /**
     * Rebuilds the bottom button bar. Buttons driven by separate fields come first, then those
     * selected by bits of buttonValue; the order of addBoldTextView calls is the order of the
     * tracked labels.
     */
    private void onButtonValueLayout(int buttonValue, int receiveStatus, int invoiceStatus, boolean isSent, boolean isPriceProtection) {
        // Every button from the previous pass is hidden first, so each pass starts from an empty
        // bar.
        removeBoldTextView();
        bt_preSale.setVisibility(isSent ? View.VISIBLE : View.GONE);
        if (bt_preSale.getVisibility() == View.VISIBLE && isSent) {
            addBoldTextView(bt_preSale);
        }
        // Booking status 1, 2, 3 and 5 show the booking button; 1 and 5 read as book shop, 2 and 3
        // as booking details. Status 4 and 0 hide it.
        bt_receive.setVisibility(receiveStatus == 1 || receiveStatus == 2 || receiveStatus == 3 || receiveStatus == 5 ? View.VISIBLE : View.GONE);
        String receive = "";
        switch (receiveStatus) { //门店预约状态 0：不显示 ，1：立即预约 ，2：修改预约，3 :过期重新预约， 4:已过期，请联系门店预约
            case 1:
            case 5:
                receive = "预约门店";
                break;
            case 2:
            case 3:
                receive = "预约详情";
                break;
        }
        bt_receive.setText(receive);
        // Status 1 gets the red style and status 5 the gray style, while 2 and 3 always use gray.
        if (receiveStatus == 1 || receiveStatus == 5) {
            bt_receive.setTextColor(getResources().getColor(receiveStatus == 1 ? R.color.colorFF270A : com.dortemex.kefu.R.color.gray66));
            bt_receive.setBackground(getResources().getDrawable(receiveStatus == 1 ? R.drawable.bg_transparent_corner_red_new : R.drawable.bg_transparent_corner_gray));
        } else {
            CommonUtils.setTextColorRes(this, com.dortemex.kefu.R.color.gray66, bt_receive);
            bt_receive.setBackground(getResources().getDrawable(R.drawable.bg_transparent_corner_gray));
        }

        if (receiveStatus != 0 && bt_receive.getVisibility() == View.VISIBLE) {
            addBoldTextView(bt_receive);
        }
        // The apply-invoice button is hidden when the page was opened from the invoice flow, even
        // if invoiceStatus is 1. It is not added to the tracked list in that case.
        bt_invoice_updater.setVisibility(invoiceStatus != 1 || isInvoiceView ? View.GONE : View.VISIBLE);
        if (invoiceStatus == 1 && !isInvoiceView) { // 可申请开票
            addBoldTextView(bt_invoice_updater);
        }
        // The view-invoice button is shown for every invoice status except 1 and −1.
        bt_invoice_see.setVisibility(invoiceStatus == 1 || invoiceStatus == -1 ? View.GONE : View.VISIBLE);
        if (bt_invoice_see.getVisibility() == View.VISIBLE) {
            addBoldTextView(bt_invoice_see);
        }

        // 已取车
        boolean isShowArriveShopBtn = getReceiveVehicle() == 1 || getReceiveVehicle() == 2;
        // Hand-over codes 1 and 2 show the button as car picked up or car received; 0 and −1 hide
        // it.
        bt_receive_car.setVisibility(isShowArriveShopBtn ? View.VISIBLE : View.GONE);
        if (isShowArriveShopBtn){
            String arriveShop = getReceiveVehicle() == 1 ? "已取车" :  getReceiveVehicle() == 2 ? "已收车" : "";
            bt_receive_car.setText(arriveShop);
        }
        button_price_protection.setVisibility(isPriceProtection ? View.VISIBLE : View.GONE); // 是否申请过价保
        if (button_price_protection.getVisibility() == View.VISIBLE && isPriceProtection) {
            addBoldTextView(button_price_protection);
        }
        if (bt_receive_car.getVisibility() == View.VISIBLE){
            addBoldTextView(bt_receive_car);
        }
        // A zero mask still reports the buttons shown so far, then stops before any bit test.
        if (buttonValue == 0) {
            addShowElement();
            return;
        }
        // Each set bit adds one button. For example 0x0081 adds pay (0x0001) and then cancel
        // (0x0080).
        if ((buttonValue & 0x0001) == 0x0001) {
            addBoldTextView(bt_order_pay);
        }
        if ((buttonValue & 0x0004) == 0x0004) {
            addBoldTextView(bt_tips_order);
        }
        if ((buttonValue & 0x0010) == 0x0010) {
            addBoldTextView(bt_urge_shop);
        }
        if ((buttonValue & 0x0040) == 0x0040) {

            addBoldTextView(bt_delivery_Status);
        }
        if ((buttonValue & 0x0080) == 0x0080) {
            addBoldTextView(bt_cancel);
        }
        if ((buttonValue & 0x0100) == 0x0100) {
            addBoldTextView(bt_now_evaluate);
        }
        if ((buttonValue & 0x0800) == 0x0800) {
            addBoldTextView(bt_add_evaluate);
        }
        // Bits 0x1000 and 0x2000 both select the same customer button; the else-if keeps it from
        // being added twice.
        if ((buttonValue & 0x1000) == 0x1000) {
            addBoldTextView(bt_customer);
        } else if ((buttonValue & 0x2000) == 0x2000) {
            addBoldTextView(bt_customer);
        }
        if ((buttonValue & 0x10000) == 0x10000) {
            addBoldTextView(button_refund_cancel);
        }
        if ((buttonValue & 0x20000) == 0x20000) { // 仅退款
            addBoldTextView(button_refund_order);
        }
        if ((buttonValue & 0x40000) == 0x40000) {
            addBoldTextView(button_refund_customer);
        }
        if ((buttonValue & 0x80000) == 0x80000) {
            addBoldTextView(button_refund_suiBian);
        }
        if ((buttonValue & 0x100000) == 0x100000) {
            addBoldTextView(button_delay);
        }


        addShowElement ();
    }

    /**
     * Dismisses and forgets the current dialog; safe to call with none open.
     */
    final void onDialogDismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Beauty and service order types open the mechanic evaluation page with the shop ID. All other
     * types fall through to addEvaluate, which reports its own page event as well.
     */
    private void onEvaluate() {
        OrderTrackUtils.trackPage(this, PreviousClassName, getSimpleName(), "立即评价", nonStandard.pageType, orderNo, orderId, "");
        OrderTrackUtils.trackAction("orderDetail_action_btn", orderId, orderType, "立即评价");
        boolean isBeauty = "6美容".equals(orderType) || "10服务".equals(orderType);
        if (!isBeauty) {
            addEvaluate();
            return;
        }
        Intent intent = CommonUtils.newIntent(this, EvaluateDetail.class, "isCommentMechanic", 0);
        intent.putExtra("OrderId", orderId);
        intent.putExtra(nonStandard.sourceKey, "2");
        intent.putExtra("ShopID", shop != null ? MyCenterUtil.nullToEmpty(shop.getShopId()) : "");
        startActivityForResult(intent, RESULT_SHOP_PRE_CODE);
    }

    /**
     * Reports the event and opens online customer service for this order.
     */
    final void onExplainCustomer() {
        OrderTrackUtils.trackPage(this, PreviousClassName, getSimpleName(), "在线客服", nonStandard.pageType, orderNo, orderId, "");
        onKeFuHelper(orderId);
    }

    /**
     * Chooses the phone dialog. A shop phone from the hotline data wins. Otherwise a single brand
     * service number that is not the platform hotline gives a two-line dialog. Otherwise one line
     * with the hotline or fallback number is shown.
     */
    private void onExplainIphone() {
        OrderTrackUtils.trackPage(this, PreviousClassName, getSimpleName(), "电话咨询", nonStandard.pageType, orderNo, orderId, "");
        onDialogDismiss();
        String shopPhone = "";
        String phone = "4001234567";
        // Without hotline data the built-in literal remains the phone, and shopPhone stays empty.
        if (hotLineBean != null) {
            shopPhone = StringUtil.trimToEmpty(hotLineBean.getShopTelePhone());
            phone = StringUtil.trimToEmpty(hotLineBean.getTelePhone());
            phone = StringUtil.isEmpty(phone) ? "4001234567" : phone;
        }
        String button = "";
        boolean isProductService = false;

        if (!StringUtil.isEmpty(shopPhone)) {
            phone = shopPhone;
        } else if (productClientService != null && !productClientService.isEmpty() && productClientService.size() < 2 && !StringUtil.isEmpty(productClientService.get(0).getPhoneNumber())) {
            String productPhone = StringUtil.trimToEmpty(productClientService.get(0).getPhoneNumber());
            productClientService.get(0).setName("商品品牌官方客服电话");
            if (!productPhone.contains("4001234567")) {
                isProductService = true;
                List<ProductClientService> serviceList = new ArrayList<>();
                ProductClientService service = new ProductClientService();
                service.setPhoneNumber(phone);
                service.setName("平台客服电话");
                serviceList.add(service);
                // The brand entry is inserted before the platform entry, so the brand number is
                // listed first.
                serviceList.addAll(0, productClientService);
                ExplainSingleDialog.Builder builder = new ExplainSingleDialog.Builder(this, R.layout.explain_dialog_b).setCancelable(false).setOrderId2(orderId);
                dialog = builder.setElementIds(nonStandard.serviceTitle, nonStandard.serviceTitle).setProductServiceList(serviceList).setDialogCallback(this).build();
            }
        }

        // The single-line dialog's title comes from the contact label, with the contact-phone text
        // shown as customer-service phone. The element ID reflects whether the number is the
        // shop's or the platform's.
        if (!isProductService) {
            String title = iphone_name.getText().toString();
            if (!StringUtil.isEmpty(shopPhone)) {
                button = nonStandard.shopPhoneTitle;
            } else if (!StringUtil.isEmpty(phone)) {
                button = nonStandard.servicePhoneTitle;
            }
            dialog = new ExplainSingleDialog.Builder(this, R.layout.explain_dialog_a).setTitle(title.equals("联系电话") ? "客服电话" : title).setCancelable(false).setOrderId2(orderId).setElementIds(button, button).setPhoneNumber(phone).setDialogCallback(this).build();
        }

        if (dialog != null) {
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Opens the overflow menu under the more icon, replacing any menu already shown. Its three
     * rows go to messages, home and help.
     */
    private void onExplainPopupWindow() {
        onPopWindowDismiss();
        View inflate = LayoutInflater.from(this).inflate(R.layout.activity_my_orderinfo_popupwindow, null);
        // Focusable and outside-touchable on a transparent background, so a tap outside closes it.
        mPopWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(inflate);
        mPopWindow.setFocusable(true);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopWindow.setOutsideTouchable(true);
        inflate.findViewById(R.id.pop_message).setOnClickListener(v -> {
            onPopupWindowMessage();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        inflate.findViewById(R.id.pop_home).setOnClickListener(v -> {
            onPopupWindowHome();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        inflate.findViewById(R.id.pop_collect).setOnClickListener(v -> {
            onPopupWindowHelp();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The vertical offset moves the menu up by half the icon's measured width, e.g. a 96 px
        // wide icon gives −48 px.
        int popupMinus = order_info_header_more_ico.getMeasuredWidth();
        mPopWindow.showAsDropDown(order_info_header_more_ico, 0, -(popupMinus / 2));
    }

    /**
     * Opens the invoice state screen with the current status and invoice info. Nothing happens
     * before the detail data has loaded.
     */
    private void onInvoiceSee() {
        if(explainData == null){
            return;
        }
        OrderTrackUtils.trackPage(this, PreviousClassName, getSimpleName(), "查看发票", nonStandard.pageType, orderNo, orderId, "");
        OrderTrackUtils.trackAction("orderDetail_action_btn", orderId, orderType, "查看发票");
        int status = explainData.getInvoiceStatus();
        Intent intent = new Intent(this, InvoiceStateActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("orderId", StringUtil.toInt(orderId));
        intent.putExtra("status", status);
        intent.putExtra("InvoiceInfo", explainData.getInvoiceInfo());
        startActivityForResult(intent, RESULT_CUSTOMER_CODE_INVOICE);
    }

    /**
     * Applies for an invoice only when the order sum is known. Status above 1 opens the state
     * screen, otherwise the entry form, and the sum is sent as both sumMoney and orderTotal.
     */
    private void onInvoiceUpdater() {
        if (explainData != null && explainData.getOrderInfoDetailsData().getSumMoney() != null) {
            isPurchaseLoadReset = true;
            OrderTrackUtils.trackPage(this, PreviousClassName, getSimpleName(), "开发票", nonStandard.pageType, orderNo, orderId, "");
            OrderTrackUtils.trackAction("orderDetail_action_btn", orderId, orderType, "申请开票");
            int status = explainData.getInvoiceStatus();

            Intent intent = new Intent(this, status > 1 ? InvoiceStateActivity.class : InvoiceInfoActivity.class);
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("orderId", StringUtil.toInt(orderId));
            intent.putExtra("status", status);
            intent.putExtra("sumMoney", explainData.getOrderInfoDetailsData().getSumMoney());
            intent.putExtra("orderTotal", explainData.getOrderInfoDetailsData().getSumMoney());
            intent.putExtra("InvoiceInfo", explainData.getInvoiceInfo());
            startActivityForResult(intent, RESULT_CUSTOMER_CODE_INVOICE);
        }


    }

    /**
     * Starts the customer-service chat for the given order from the order page. Exceptions from
     * KeFuHelper are printed and swallowed.
     */
    private void onKeFuHelper(String orderId) {
        try {
            KeFuHelper.getInstance().setEntryType("0").setSourceType("2").setOrderId(orderId)
                    .setPageUrl("/order").setSourceText("订单详情")
                    .start(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the section views and the address block with ColorBlockHelper and applies the
     * blocks. The list gets a ColorBlockAdapter with the item layouts until initAdapter replaces
     * it.
     */
    private void onLayoutManagerViewColorBlock() {
        colorBlock.addViews(new View[]{logistics_che_view, logistics_shop_view, logistics_car_view,
                explain_detailed_view, explain_total_price_view,
                explain_promotion_view, explain_deliveryFee_view
                , explain_money_view}).addBlocksById(R.id.logistics_address_view).applyBlock();
        colorBlockAdapter = new ColorBlockAdapter(this);
        colorBlockAdapter.addLayoutIds(1, new int[]{R.layout.explain_item_goodsinfo_title, R.layout.explain_item_goodsinfo_layout});
        recyclerView.setAdapter(colorBlockAdapter);
    }

    /**
     * Fills the status header from headData and sets up the collage row. Does nothing before head
     * data has arrived.
     */
    private void onLoadHeadView() {
        if (headData == null) return;
        orderStatusName = StringUtil.trimToEmpty(headData.getOrderStatusName());
        tv_status.setText(orderStatusName);
        orderAppRouter = headData.getAppRouter();
        tv_status_content.setText(StringUtil.trimToEmpty(headData.getDescription()));
        ImageLoader.with(this)
                .load(headData.getHeadBackgroundImage(), explain_status_ico);
        tv_head_notice_content.setText(StringUtil.trimToEmpty(headData.getLogInfo()));
        tv_head_notice_time.setText(StringUtil.trimToEmpty(headData.getLogTime()));
        // The collage object is replaced on every head load, and collageView reads the new one on
        // its next tick.
        collage = headData.getCollage();
        if (collage != null) {
            // The fixed word is tested for containing the status, so an empty status also counts
            // as in progress.
            if ("ing".contains(collage.getGroupStatus())) {
                String serverTime = collage.getServerTime();
                String endTime = collage.getEndTime();
                if (!StringUtil.isEmpty(serverTime) && !StringUtil.isEmpty(endTime)) {
                    long server = DateUtil.parseDateTimeMillis(serverTime);
                    long end = DateUtil.parseDateTimeMillis(endTime);
                    long times = new Date(System.currentTimeMillis()).getTime();
                    long is = end - server;
                    if (is > 0) {
                        // start stores serverTime minus device time, so collageView can correct
                        // for the device clock. The countdown begins only when end is after
                        // serverTime.
                        collage.setStart(server - times);
                        collage.setEnd(end);
                        setThreadRunnable(LOAD_COLLAGE_CODE, 0);
                    }
                }
                // The countdown view is visible whenever both times are present, even if end is
                // not after serverTime and no tick was scheduled.
                int visibility = !StringUtil.isEmpty(serverTime) && !StringUtil.isEmpty(endTime) ? View.VISIBLE : View.GONE;
                explain_collage_view.setVisibility(visibility);
            } else if ("success".contains(collage.getGroupStatus())) {
                explain_collage_view.setVisibility(View.GONE);
            }

            logistics_collage_view.setOnClickListener(v -> {
                if (!StringUtil.isEmpty(collage.getRoute())) {
                    RouterBuilder.build(collage.getRoute()).navigate(this);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // The action label on the collage row shows only for the success status; the title
            // shows the server-given status text.
            logistics_collage_action.setVisibility("success".contains(collage.getGroupStatus()) ? View.VISIBLE : View.GONE);
            logistics_collage_title.setText(MyCenterUtil.nullToEmpty(collage.getShowGroupStatus()));
        }

    }

    /**
     * Renders the detail response into every section. The order matters: fields such as orderType,
     * items, shop and iphone_name are set before the helpers and buttons that read them, and the
     * load timer is ended at the close.
     */
    private void onLoadOrderFetchView() {

        // Both head and detail data are required; a detail that arrives before the head is not
        // rendered.
        if (headData == null || explainData == null || explainData.getOrderInfoDetailsData() == null)
            return;

        // Customer info is requested only for a positive numeric order ID. The ID used here is the
        // one from before this render updates it.
        long orderLongId = StringUtil.toLong(orderId);
        if (presenter != null && !TextUtils.isEmpty(orderId) && orderLongId > 0) {
            presenter.loadCustomerInfo(this, getDetailsReturnBase());
        }

        // Reset on each render; only booking status 1, 2 or 3 sets it again below.
        noticeIconCanClick = false;

        OrderInfoDetailsData data = explainData.getOrderInfoDetailsData();


        // Ends the pull-to-refresh spinner whether the refresh started it or not.
        smartRefreshLayout.finishRefresh();

        if (colorBlock != null) {
            colorBlock.restoreViews();
        }
        /* 加载浮窗广告 */
        setThreadRunnable(LOAD_Pop_VERSION, 20);


        int logisticsCollageVisible = collage != null ? View.VISIBLE : View.GONE;
        logistics_collage_view.setVisibility(logisticsCollageVisible);
        int logisticsCheViewVisible = !StringUtil.isEmpty(headData.getLogInfo()) ? View.VISIBLE : View.GONE;
        logistics_che_view.setVisibility(logisticsCheViewVisible);
        int logisticsCarVisible = headData.isShowArrow() ? View.VISIBLE : View.GONE;
        logistics_che_ico.setVisibility(logisticsCarVisible);
        logistics_car.setVisibility(View.VISIBLE);

        // Must come before items are added so the real adapter exists and its old rows are
        // cleared.
        initAdapter();

        // Overwrites the intent values with the server's, so later actions use the detail data's
        // order number and ID.
        orderNo = MyCenterUtil.nullToEmpty("" + data.getOrderNo());
        orderId = MyCenterUtil.nullToEmpty("" + data.getOrderId());
        shopReceive = data.getShopReceive();
        orderType = data.getOrderType();
        orderStatus = StringUtil.trimToEmpty(data.getOrderStatus());
        shop = explainData.getExplainShop();
        address = explainData.getExplainAddress();
        items = data.getItemsList();
        boolean isBeauty = "6美容".equals(orderType) || "10服务".equals(orderType) || "19美容团购".equals(orderType);
        // intoType depends on order type, address, shop and items, so it is computed after those
        // fields are refreshed.
        intoType = ClientServiceConverter.resolveOrderTypeByAddress(orderType, address, shop, items);
        if (explainData.getExplainShop() != null && !TextUtils.isEmpty(explainData.getExplainShop().getModuleTitle())) {
            logistics_shop_title.setText(explainData.getExplainShop().getModuleTitle());
        }

        // The violation row needs intoType 5 and a status other than unpaid or cancelled.
        int intoTypeVisible = !"未付款".equals(orderStatusName) && !"已取消".equals(orderStatusName) && intoType == 5 ? View.VISIBLE : View.GONE;
        explain_che_violation_view.setVisibility(intoTypeVisible);

        // The contact label comes from the hotline data when present. Only when hotline data is
        // missing does the shop's own phone decide it.
        if (hotLineBean != null) {
            String shopPhone = StringUtil.trimToEmpty(hotLineBean.getShopTelePhone());
            String phone = StringUtil.trimToEmpty(hotLineBean.getTelePhone());
            if (!StringUtil.isEmpty(shopPhone)) {
                iphone_name.setText("联系门店");
            } else if (!StringUtil.isEmpty(phone)) {
                iphone_name.setText("联系电话");
            }
        } else if (shop != null && !StringUtil.isEmpty(shop.getTelephone())) {
            String telePhone;
            // Bit 0x200 of shopType selects the contact-shop label, but the telephone test below
            // runs afterwards and overrides it.
            if ((shop.getShopType() & 0x200) == 512) {
                iphone_name.setText("联系门店");
            }
            if (!StringUtil.isEmpty(shop.getTelephone())) {
                telePhone = shop.getTelephone();
                // The platform hotline literal, in either form, means contact phone; any other
                // shop number means contact shop.
                if (StringUtil.trimToEmpty(telePhone).equals("4001234567") || StringUtil.trimToEmpty(telePhone).equals("400-123-4567")) {
                    iphone_name.setText("联系电话");
                } else {
                    iphone_name.setText("联系门店");
                }
            }
        }
        if (items != null && !items.isEmpty() && adapter != null) {

            boolean isFree = explainData.isFreeInstall();
            adapter.setShowInstallTag(isFree);
            OrderInfoItems tireInsuranceData = explainData.getTireInsuranceData();
            int tireInsuranceStatus = explainData.getTireInsuranceStatus();
            String tireInsuranceStatusName = explainData.getTireInsuranceStatusName();
            String tireInsuranceEndDate = explainData.getTireInsuranceEndDate();
            String companyName = explainData.getInsuranceCompany();

            int size = items.size();
            // Tire insurance from the response is inserted before the first gift, or at index 0
            // when there is none. getInfoItems then files it into the gift group, where it becomes
            // the first entry.
            if (tireInsuranceData != null) {
                int j = 0;
                for (int i = 0; i < size; i++) {
                    int productType = items.get(i).getProductType();
                    if (productType == 3) {
                        j = i;
                        break;
                    }
                }
                tireInsuranceData.setProductType(3);
                tireInsuranceData.setTireInsurance(true);
                tireInsuranceData.setButtonInsurance(true);
                tireInsuranceData.setTireInsuranceStatus(tireInsuranceStatus);
                tireInsuranceData.setTireInsuranceStatusName(tireInsuranceStatusName);
                tireInsuranceData.setTireInsuranceEndDate(tireInsuranceEndDate);
                tireInsuranceData.setTireInsuranceCompany(companyName);
                items.add(j, tireInsuranceData);
            } else {
                // Without separate insurance data, the first gift whose product ID contains
                // nonStandard.tireInsuranceId is marked as tire insurance without the button.
                for (int i = 0; i < size; i++) {
                    String productId = MyCenterUtil.nullToEmpty(items.get(i).getProductId());
                    if (items.get(i).getProductType() == 3 && productId.contains(nonStandard.tireInsuranceId)) {
                        items.get(i).setProductType(3);
                        items.get(i).setTireInsurance(true);
                        items.get(i).setButtonInsurance(false);
                        items.get(i).setTireInsuranceStatus(tireInsuranceStatus);
                        items.get(i).setTireInsuranceStatusName(tireInsuranceStatusName);
                        items.get(i).setTireInsuranceEndDate(tireInsuranceEndDate);
                        items.get(i).setTireInsuranceCompany(companyName);
                        break;
                    }

                }
            }
            // A maintenance insurance row is added only for a status above 0. It goes before the
            // first gift (ending up at the head of the gift group) and its status is reported.
            MaintenanceInsuranceData insuranceData = explainData.getInsuranceData();
            if (insuranceData != null && StringUtil.toInt(insuranceData.getStatus()) > 0) {
                OrderInfoItems insurance;
                int positionID = 0;
                for (int j = 0; j < size; j++) {
                    int productType = items.get(j).getProductType();
                    if (productType == 3) {
                        positionID = j;
                        break;
                    }
                }
                insurance = new OrderInfoItems();
                insurance.setProductType(3);
                insurance.setMaintenanceInsurance(true);
                insurance.setStatus(StringUtil.toInt(insuranceData.getStatus()));
                insurance.setColor(insuranceData.getColor());
                insurance.setMessage(insuranceData.getProductRemark());
                insurance.setRouter(insuranceData.getJumpUrl());
                insurance.setStatusName(insuranceData.getStatusName());
                insurance.setProductImage(insuranceData.getProductImage());
                insurance.setProductName(insuranceData.getProductName());
                items.add(positionID, insurance);
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("orderid", orderId);
                    jsonObject.put("status", insuranceData.getStatusName());
                    TrackUtil.reportClickElementObject("orderDetail_dlx", jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The refueling status is attached to the first service item only.
            String refuelingStatusName = explainData.getRefueling();
            if (!StringUtil.isEmpty(refuelingStatusName)) {
                for (int i = 0; i < size; i++) {
                    int productType = items.get(i).getProductType();
                    if (productType == 2) {
                        items.get(i).setRefueling(refuelingStatusName);
                        break;
                    }
                }
            }
            // Regrouping also triggers the customer-service lookup, which needs the contact label
            // set above.
            items = getInfoItems(items);
            adapter.addItems(items);
            adapter.notifyDataSetChanged();
        }
        if (presenter != null && items != null && !items.isEmpty()) {
            // Car service orders also load the extended services, which
            // onLoadCarProductOrderExtendInfo merges into the adapter rows.
            if ("13车品服务".equals(orderType)) {
                presenter.loadCarService(this, getDetailsReturnBase());
            }
        }

        // The copy button only appears with a non-empty order number, and its listener rechecks
        // the number before copying.
        tv_copy_number.setVisibility(StringUtil.isEmpty(orderNo) ? View.GONE : View.VISIBLE);
        /* 复制 */
        tv_copy_number.setOnClickListener(v -> {
            if (!StringUtil.isEmpty(orderNo)) {
                ClipboardManager systemService = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (systemService == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                systemService.setPrimaryClip(ClipData.newPlainText(null, orderNo));
                NotifyMsgHelper.showToast(this, "复制成功", false, Gravity.CENTER);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Decides the expected-service-time row. A book time is shown with an edit icon when
        // changes are allowed. With no time but changes allowed, a prompt with an arrow is shown.
        // Otherwise the row is hidden and taps are ignored.
        OrderExtendInfo extendInfo = data.getOrderExtendInfo();
        if (extendInfo != null) {
            if (!TextUtils.isEmpty(extendInfo.getServiceBookTime())) {
                explain_notice_time_view.setVisibility(View.VISIBLE);
                explain_notice_service_time_content.setText(CommonUtils.newBuilder("期望服务时间：").append(OrderDateFormatter.formatDate(extendInfo.getServiceBookTime())).toString());
                explain_notice_time_message.setText(extendInfo.getServiceRemark());
                explain_notice_time_message.setVisibility(StringUtil.isEmpty(extendInfo.getServiceRemark()) ? View.GONE : View.VISIBLE);
                if (extendInfo.getSupportModify()) {
                    isBatterCanGetTime = true;
                    explain_right_view.setVisibility(View.VISIBLE);
                    CommonUtils.setIconFont(this, R.string.icon_font_edit_line, explain_right_view);
                } else {
                    isBatterCanGetTime = false;
                    explain_right_view.setVisibility(View.GONE);
                }
            } else {
                if (extendInfo.getSupportModify()) {
                    isBatterCanGetTime = true;
                    explain_notice_time_view.setVisibility(View.VISIBLE);
                    explain_notice_service_time_content.setText("请选择期望服务时间");
                    explain_right_view.setVisibility(View.VISIBLE);
                    CommonUtils.setIconFont(this, R.string.icon_font_arrow_middle_right, explain_right_view);
                } else {
                    isBatterCanGetTime = false;
                    explain_notice_time_view.setVisibility(View.GONE);
                }
            }
        } else {
            isBatterCanGetTime = false;
            explain_notice_time_view.setVisibility(View.GONE);
        }

        // The stock-out notice shows when the remark is non-empty, with a clickable
        // process-description link appended after nonStandard.separator.
        explain_notice_view.setVisibility(!StringUtil.isEmpty(data.getStockOutRemark()) ? View.VISIBLE : View.GONE);
        if (!StringUtil.isEmpty(data.getStockOutRemark())) {
            StringBuilder account = new StringBuilder().append(data.getStockOutRemark());
            TextView opacity = explain_notice_message;
            CommonUtils.setClickableText(account, nonStandard.separator, "查看预订流程说明", opacity);
        }

        // 0 when there is no booking data; otherwise the booking status. The same value is later
        // passed to onButtonValueLayout.
        int shopReceiveVisible = 0;
        if (shopReceive != null) {
            shopReceiveVisible = shopReceive.getReceiveStatus();
            String orderExtendInfoType = explainData.getOrderInfoDetailsData().getOrderType();
            // 预约门店的提示
            String measure;
            // The storage-service order type uses the tire-pickup wording instead of the
            // installation wording.
            if (TextUtils.equals("j寄存服务订单", orderExtendInfoType)) {
                measure = CommonUtils.newBuilder("预约取胎时间：").append(OrderDateFormatter.formatDateTime(shopReceive.getReceiveTime())).toString();
            }else{
                measure = CommonUtils.newBuilder("预约时间：").append(OrderDateFormatter.formatDateTime(shopReceive.getReceiveTime())).toString();
            }

            // 1 prompts for a booking, 2 shows the time with an edit icon, 3 prefixes an expiry
            // notice and allows rebooking, 4 prefixes an expiry notice with an expired tag and no
            // icon. Any other value, including 5, clears the text.
            switch (shopReceiveVisible) {
                case 1: // 门店预约
                    if (TextUtils.equals("j寄存服务订单", orderExtendInfoType)) {
                        measure = "请预约取胎时间";
                    }else {
                        measure = "请预约安装时间";
                    }

                    noticeIconCanClick = true;
                    explain_receive_notice_ico.setText(getResources().getText(R.string.icon_font_arrow_middle_right));
                    explain_receive_notice_ico.setVisibility(View.VISIBLE);
                    break;
                case 2: // 修改预约

                    noticeIconCanClick = true;
                    explain_receive_notice_ico.setText(getResources().getText(R.string.icon_font_edit_line));
                    explain_receive_notice_ico.setVisibility(View.VISIBLE);
                    break;
                case 3: // 重新预约

                    measure = CommonUtils.concat("您的预约时间已过期，请重新预约\n", measure);
                    noticeIconCanClick = true;
                    explain_receive_notice_ico.setText(getResources().getText(R.string.icon_font_edit_line));
                    explain_receive_notice_ico.setVisibility(View.VISIBLE);
                    break;
                case 4: // 联系门店预约

                    noticeIconCanClick = false;
                    measure = CommonUtils.appendText(CommonUtils.join("您的预约时间已过期，请联系门店预约\n", measure), nonStandard.separator, "(已过期)");
                    explain_receive_notice_ico.setVisibility(View.GONE);
                    break;
                default:
                    noticeIconCanClick = false;
                    measure = "";
                    break;
            }

            explain_receive_view.setOnClickListener(this::onClick);
            explain_receive_message.setText(measure);


        }

        // 门店预约字段
        explain_receive_view.setVisibility(shopReceiveVisible != 0 && shopReceiveVisible != 5 ? View.VISIBLE : View.GONE);
        // From here each later source overwrites the receive row's text and icon: ticket info
        // first, then pick-up or send-back messages, then the key-customer title last.
        String ticketInfo = explainData.getTicketInfo();
        if (!StringUtil.isEmpty(ticketInfo)) {
            explain_receive_message.setText(ticketInfo);
            explain_receive_view.setVisibility(View.VISIBLE);
            explain_receive_notice_ico.setVisibility(View.GONE);
        }

        // Flags recording whether any item is a pick-up or a send-back service; they pick the
        // message below.
        int pickUpCarVisible = 0;
        int sendCarVisible = 0;
        String messageRemarks = "";
        if (items != null && !items.isEmpty()) {
            int size = items.size();
            for (int i = 0; i < size; i++) {
                OrderInfoItems oii = items.get(i);
                if (oii != null && !StringUtil.isEmpty(oii.getServiceIdType())) {
                    String serviceIdType = oii.getServiceIdType();
                    if ("PickUpCar".equals(serviceIdType)) { // 取车
                        pickUpCarVisible = 1;
                    } else if ("SendCar".equals(serviceIdType)) {
                        sendCarVisible = 1;
                    }
                }
            }
        }

        // The combined type needs both a pick-up and a send-back item, and its rows are built now
        // so onReceiveNotice can show them without a request.
        if (orderType.equals("上门取送车") && pickUpCarVisible == 1 && sendCarVisible == 1) {
            // 显示取送车信息
            if (receiveReceiveUpSendCar == null) {
                receiveReceiveUpSendCar = new ArrayList<>();
            } else {
                receiveReceiveUpSendCar.clear();
            }
            receiveReceiveUpSendCar = getReceiveUpSendCar();
            messageRemarks = "您已预约取送车服务，点击查看服务信息";
            explain_receive_message.setText(messageRemarks);
            explain_receive_view.setVisibility(View.VISIBLE);
            explain_receive_notice_ico.setVisibility(View.VISIBLE);
        }

        if (orderType.equals("上门取车") && pickUpCarVisible == 1) {
            // 显示取车信息
            messageRemarks = "点击查看取车服务信息";
            explain_receive_message.setText(messageRemarks);
            explain_receive_view.setVisibility(View.VISIBLE);
            explain_receive_notice_ico.setVisibility(View.VISIBLE);
        }

        if (orderType.equals("上门送车") && sendCarVisible == 1) {
            // 显示送车信息
            messageRemarks = "点击查看送车服务信息";
            explain_receive_message.setText(messageRemarks);
            explain_receive_view.setVisibility(View.VISIBLE);
            explain_receive_notice_ico.setVisibility(View.VISIBLE);
        }

        // The exposure of the receive row is reported only for the three pick-up and send-back
        // order types.
        if (orderType.equals("上门取送车") || orderType.equals("上门取车") || orderType.equals("上门送车")) {
            if (explain_receive_view.getVisibility() == View.VISIBLE) {
                OrderTrackUtils.trackReceive(0, orderId, orderType, messageRemarks, items);
            }
        }

        // A key-customer title overrides the row text. The arrow icon shows only when there is a
        // page URL to open.
        String keyCustomersTitle = explainData.getKeyCustomersTitle();
        if (!StringUtil.isEmpty(keyCustomersTitle)) {
            explain_receive_message.setText(keyCustomersTitle);
            explain_receive_view.setVisibility(View.VISIBLE);
            String keyCustomersUrl = explainData.getKeyCustomersUrl();
            int stringVisibility = !StringUtil.isEmpty(keyCustomersUrl) ? View.VISIBLE : View.GONE;
            explain_receive_notice_ico.setVisibility(stringVisibility);
        }
        /*
         *    qrcode_url_code             二维码 code
         *    serviceCodeStartTime        有效期开始时间
         *    serviceCodeEndTime          有效期结束时间
         *    serviceCodeDescribe         描述
         */
        String qrcode_url_code = data.getServiceCode();
        // A service code produces a QR image sized to 300 dp, shown after compression with quality
        // 80, plus the formatted code text.
        explain_qr_code_view.setVisibility(!StringUtil.isEmpty(qrcode_url_code) ? View.VISIBLE : View.GONE);
        if (!StringUtil.isEmpty(qrcode_url_code)) {
            decodeBitmap = QRCodeUtils.createQRCode(qrcode_url_code, DisplayUtil.dp2px(300.0F));
            // 压缩后显示
            ImageLoader.from(this).loadBytes(CameraBitmapUtil.compressToBytes(decodeBitmap, 80), service_qr);
            explain_service_code.setText(OrderTextUtil.formatServiceCode(qrcode_url_code));
            String startTime = data.getServiceCodeStartTime();
            String endTime = data.getServiceCodeEndTime();
            if (StringUtil.isEmpty(startTime) && StringUtil.isEmpty(endTime)) {
                explain_service_time.setVisibility(View.GONE);
            } else {
                // The validity line shows start, then a dash and end only when end is present;
                // both missing hides the line.
                explain_service_time.setText(CommonUtils.newBuilder("有效期：").append(MyCenterUtil.nullToEmpty(startTime)).append(!StringUtil.isEmpty(endTime) ? "-" : "").append(MyCenterUtil.nullToEmpty(endTime)).toString());
                explain_service_time.setVisibility(View.VISIBLE);
            }
            String describe = data.getServiceCodeDescribe();
            explain_service_code_describe.setText(describe);

        }


        String QRCodeCode = data.getCodeQRString();

        // The goods QR code is drawn only when there is no service code, so at most one QR bitmap
        // is built per render.
        if (StringUtil.isEmpty(qrcode_url_code) && !StringUtil.isEmpty(QRCodeCode)) {
            decodeBitmap = QRCodeUtils.createQRCode(QRCodeCode, DisplayUtil.dp2px(300.0F));
            // 压缩后显示
            ImageLoader.from(this).loadBytes(CameraBitmapUtil.compressToBytes(decodeBitmap, 80), explain_goods_qr_code);
        }


        // Runs after both QR images have been handed to ImageLoader as compressed bytes.
        recycleBitmap();


        // ---------------- 门店信息 ----------------

        String estimatedTime = data.getEstimatedTime();

        // The shop block and its parent follow shop presence; the pre-sale branch below may show
        // the block again.
        logistics_shop_view.setVisibility(shop != null ? View.VISIBLE : View.GONE);
        logistics_shop_parent.setVisibility(shop != null ? View.VISIBLE : View.GONE);
        if (shop != null) {
            // Suspend status 1 or 2 shows the stop mark, plus a notice when a suspend time is
            // given; other values hide both.
            int status = shop.getSuspendStatus();  //门店暂停营业状态：1、2 显示暂停提示；其他：隐藏
            switch (status) {
                case 1:
                case 2:
                    if (!TextUtils.isEmpty(shop.getSuspendBusinessTime())) {
                        String goo = CommonUtils.newBuilder("提示：").append(shop.getSuspendBusinessTime()).append("暂停营业，复工后为您安排安装").toString();
                        logistics_shop_message.setText(goo);
                        logistics_shop_message.setVisibility(View.VISIBLE);
                    }
                    logistics_shop_stop.setVisibility(View.VISIBLE);
                    break;
                default:
                    logistics_shop_stop.setVisibility(View.GONE);
                    logistics_shop_message.setVisibility(View.GONE);
                    break;
            }



            logistics_shop_navigation.setVisibility(View.VISIBLE);

            int shopMessageVisible = !StringUtil.isEmpty(estimatedTime) ? View.VISIBLE : View.GONE;
            logistics_notice_shop_message.setVisibility(shopMessageVisible);
            logistics_notice_shop_message.setText(estimatedTime);

            // With no shop image, a placeholder URL is passed so the default drawable is shown.
            ImageLoader.from(this).load(R.drawable.default_small, !StringUtil.isEmpty(shop.getShopImg()) ? shop.getShopImg() : "http://", logistics_shop_imageView);

            logistics_shop_name.setText(MyCenterUtil.nullToEmpty(shop.getCarParName()));
            logistics_shop_name.setVisibility(View.VISIBLE);
            logistics_shop_address.setText(MyCenterUtil.nullToEmpty(shop.getAddress()));
            String userTel = data.getUserTel();
            logistics_shop_iphone.setText(userTel);
            String userName = data.getUserName();
            logistics_shop_userName.setText(userName);

            // 修改地址
            if (shop.isSupportModify()) {
                // The modify-address entry appears only with a shop that supports changes, so
                // startAddressModificationActivity can rely on shop being set.
                OrderTrackUtils.trackUpdateReceivingShow("orderDetail_updateReceivingInfo", orderId, "到店");
                ll_logistics_address_modification.setVisibility(View.VISIBLE);
            } else {
                ll_logistics_address_modification.setVisibility(View.GONE);
            }
        }

        // 预售订单
        boolean isSent = false;
        // Pre-sale orders replace the shop block's title and icon when a city is known, hide
        // navigation and phone, and show either the consignee line (no shop) or the pre-sale
        // address (with shop).
        PreSaleOrderInfo preSaleOrderInfo = data.getPreSaleOrderInfo();
        if (preSaleOrderInfo != null) {
            // isSent also drives the ship-now button in onButtonValueLayout.
            isSent = preSaleOrderInfo.isSent();  // 判断是否已发货
            // 预售流程说明文字
            String preSaleInfo = preSaleOrderInfo.getPreSaleInfo();
            if (!StringUtil.isEmpty(preSaleInfo)) {
                explain_preSale_notice_message.setText(preSaleInfo);
            }
            explain_preSale_notice_view.setVisibility(!StringUtil.isEmpty(preSaleInfo) ? View.VISIBLE : View.GONE);
            // 预计发货时间
            String expectDeliveryTime = preSaleOrderInfo.getExpectDeliveryTime();
            preSale_install_time.setText(expectDeliveryTime);
            preSale_install_time_title_parent.setVisibility(!StringUtil.isEmpty(expectDeliveryTime) ? View.VISIBLE : View.GONE); // 预售发货时间
            // 收货城市信息
            String cityName = preSaleOrderInfo.getCityName();
            preSale_province.setText(cityName);
            preSale_province_title_parent.setVisibility(!StringUtil.isEmpty(cityName) ? View.VISIBLE : View.GONE); // 收货城市信息

            notice_preSale_shop_message.setVisibility(View.GONE);

            // 处理地址信息
            if (!StringUtil.isEmpty(cityName)) {
                logistics_shop_title.setText("预订信息");
                logistics_shop_cover.setBackgroundResource(R.drawable.shop_receive_make);
                logistics_shop_view.setVisibility(View.VISIBLE);
                logistics_shop_navigation.setVisibility(View.GONE);
                logistics_shop_phone.setVisibility(View.GONE);
                // The cityName checks inside this branch are always true, since the branch is
                // entered only with a non-empty city.
                if (!StringUtil.isEmpty(cityName) && shop == null) { // 用户地址信息
                    String tel = data.getUserTel();
                    String consignees = data.getUserName();
                    CommonUtils.setJoinedText(consignees, "  ", tel, preSale_address_user_name); // 收件人信息 预售
                    preSale_address_user_parent.setVisibility(View.VISIBLE);
                } else if (shop != null) {
                    if (!StringUtil.isEmpty(cityName)) {
                        preSale_address_parent.setVisibility(View.VISIBLE);
                        logistics_shop_navigation.setVisibility(View.GONE);
                    } else {
                        preSale_address_parent.setVisibility(View.GONE); // 预售额外信息
                        logistics_shop_navigation.setVisibility(View.VISIBLE); // 预售导航
                        if (shop != null && !TextUtils.isEmpty(shop.getTelephone())) {
                            logistics_shop_phone.setVisibility(View.VISIBLE);
                        } else {
                            logistics_shop_phone.setVisibility(View.GONE);
                        }
                    }
                    preSale_address_user_parent.setVisibility(View.GONE);
                }
            } else if (!isSent) { // 未发货
                // A pre-sale order with no city that has not shipped keeps shop navigation and
                // shows the shop phone only when a telephone exists.
                if (shop != null) {
                    logistics_shop_navigation.setVisibility(View.VISIBLE); // 预售导航
                    if (shop != null && !TextUtils.isEmpty(shop.getTelephone())) {
                        logistics_shop_phone.setVisibility(View.VISIBLE);
                    } else {
                        logistics_shop_phone.setVisibility(View.GONE);
                    }
                    preSale_address_parent.setVisibility(View.GONE); // 预售额外信息
                }
                preSale_address_user_parent.setVisibility(View.GONE);
            }
        } else { // 普通订单
            // Ordinary orders always show shop navigation and hide both pre-sale address lines.
            logistics_shop_cover.setBackgroundResource(R.drawable.icon_orderinfo_shop);
            logistics_shop_navigation.setVisibility(View.VISIBLE);
            preSale_address_parent.setVisibility(View.GONE);
            preSale_address_user_parent.setVisibility(View.GONE);
        }

        // The delivery address block follows address presence and shares the estimated-time notice
        // with the shop block.
        logistics_address_view.setVisibility(address != null ? View.VISIBLE : View.GONE);
        if (address != null) {
            logistics_notice_address_message.setVisibility(!StringUtil.isEmpty(estimatedTime) ? View.VISIBLE : View.GONE);
            logistics_notice_address_message.setText(estimatedTime);

            String consignees = address.getConsignees(), cellphone = address.getCellphone();
            logistics_address_iphone.setText(cellphone);
            logistics_address_username.setText(consignees);
            // The consignee name may use the screen width minus 200 dp, e.g. 1080 px − 600 px at
            // 3x density leaves 480 px.
            int usernameWidth = DisplayUtil.getScreenWidth(this) - DisplayUtil.dp2px(this, 200.0F);
            logistics_address_username.setMaxWidth(usernameWidth);
            String province = StringUtil.trimToEmpty(address.getProvince());
            String city = StringUtil.trimToEmpty(address.getCity());
            String district = StringUtil.trimToEmpty(address.getDistrict());
            String streetName = StringUtil.trimToEmpty(address.getStreet());
            String addressDetail = StringUtil.trimToEmpty(address.getAddressDetail());
            // The full address joins province, city, district, street and detail, each trimmed
            // first.
            String addressMmd = CommonUtils.joinAll(province, city, district, streetName, addressDetail);
            logistics_address_describe.setText(addressMmd);
        }
        PriviRaDetailModel priviRaDetailModel = data.getPriviRaDetailModel();
        logistics_car_view.setVisibility(priviRaDetailModel != null ? View.VISIBLE : View.GONE);
        if (priviRaDetailModel != null) {
            String brand = "";
            // The display model name wins; otherwise brand and vehicle name are joined. An empty
            // result hides the whole car block.
            if (!StringUtil.isEmpty(priviRaDetailModel.getModelDisplayName())) {
                brand = priviRaDetailModel.getModelDisplayName();
            } else {
                brand = StringUtil.trimToEmpty(priviRaDetailModel.getBrand()) + StringUtil.trimToEmpty(priviRaDetailModel.getVehicleName());
            }
            // The vehicle name gets a trailing space only when non-empty, so the line reads e.g.
            // "Name 1.6L 2018"-style without a leading space when the name is missing.
            String vehicleName = MyCenterUtil.nullToEmpty(priviRaDetailModel.getVehicleName()) + (!StringUtil.isEmpty(priviRaDetailModel.getVehicleName()) ? " " : "");
            if (!StringUtil.isEmpty(brand)) {
                if (!StringUtil.isEmpty(priviRaDetailModel.getLiYangName())) {
                    logistics_car_brand.setText(brand);
                    logistics_car_describe.setText(MyCenterUtil.nullToEmpty(priviRaDetailModel.getLiYangName()));
                } else if (!StringUtil.isEmpty(priviRaDetailModel.getPaiLiang()) && !StringUtil.isEmpty(priviRaDetailModel.getNian())) {
                    logistics_car_brand.setText(brand);
                    String goods = vehicleName + priviRaDetailModel.getPaiLiang() + " " + priviRaDetailModel.getNian();
                    logistics_car_describe.setText(goods);
                } else {
                    logistics_car_brand.setText(brand);
                    logistics_car_describe.setVisibility(View.GONE);
                }
            } else {
                logistics_car_view.setVisibility(View.GONE);
            }
        }
        // The status container shows when at least one of its six child rows is visible, so this
        // must follow all of their visibility updates.
        explain_status_parent.setVisibility(explain_notice_view.getVisibility() == View.VISIBLE || logistics_shop_view.getVisibility() == View.VISIBLE || logistics_address_view.getVisibility() == View.VISIBLE || logistics_che_view.getVisibility() == View.VISIBLE || logistics_car_view.getVisibility() == View.VISIBLE || explain_che_violation_view.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);


        // ---------------- 订单 信息内容 ----------------

        recyclerView.setVisibility(items != null && !items.isEmpty() ? View.VISIBLE : View.GONE);
        OrderInfoInvoiceData invoiceData = data.getInvoiceData();
        // The invoice block's texts are filled only with invoice data, and invoice_view is hidden
        // without it.
        if (invoiceData != null) {
            tv_invoice_type.setText(invoiceData.getInvoiceType()); // 发票类型
            tv_invoice_title_content.setText(invoiceData.getInvoiceTitle()); // 发票抬头
            tv_invoice_content_describe.setText(invoiceData.getListName()); // 内容明细
        }
        tv_numberId.setText(orderNo); // 订单编号
        tv_timeId.setText(MyCenterUtil.nullToEmpty(data.getOrderDatetime())); // 下单时间
        tv_pay_type.setText(MyCenterUtil.nullToEmpty(data.getPayMothedName())); // 支付方式
        tv_delivery_content.setText(MyCenterUtil.nullToEmpty(data.getDeliveryTypeName())); //配送方式
        String payStatusName = data.getPayStatusName(); //支付状态
        tv_paymentStatus_content.setText(payStatusName);
        explain_paymentStatus_view.setVisibility(!StringUtil.isEmpty(payStatusName) ? View.VISIBLE : View.GONE);
        invoice_view.setVisibility(invoiceData != null ? View.VISIBLE : View.GONE);

        // ---------------- 底部 ----------------

        /*
         *  productPrice	商品金额
         *  promotionMoney	促销费
         *  shippingMoney	运费
         *  sumMoney	合计金额
         */
        String productPrice = data.getProductPrice();

        // The product and shipping amounts are shown as given by the server with a currency prefix
        // and a + or − sign.
        tv_total_price.setText(getResources().getString(R.string.RMB) + " " + productPrice);
        String shippingMoney = data.getShippingMoney();
        tv_deliveryFee_price.setText(CommonUtils.newBuilder("+ ").append(getResources().getString(R.string.RMB)).append(" ").append(shippingMoney).toString());
        String promotionMoney = data.getPromotionMoney();
        tv_promotion_price.setText(CommonUtils.newBuilder("- ").append(getResources().getString(R.string.RMB)).append(" ").append(promotionMoney).toString());
        money_.setVisibility(View.VISIBLE);
        // The total is formatted with two decimals, e.g. 12.5 becomes 12.50 and 0 becomes 0.00,
        // then styled by buildPriceSpan with sizes 20 and 14.
        DecimalFormat df = new DecimalFormat("#####0.00");
        tv_explain_sumMoney.setText(ClientServiceConverter.buildPriceSpan(df.format(StringUtil.toDouble(data.getSumMoney())), 20, 14, "#FF270A"));


        // The goods QR block shows only for non-beauty orders with a shop, no service code and a
        // goods QR string.
        explain_goods_qr_view.setVisibility(isBeauty || shop == null || !StringUtil.isEmpty(qrcode_url_code) || StringUtil.isEmpty(QRCodeCode) ? View.GONE : View.VISIBLE);

        String invoiceShopProvide = explainData.getInvoiceShopProvide();
        tv_invoice_notice_message.setVisibility(!StringUtil.isEmpty(invoiceShopProvide) ? View.VISIBLE : View.GONE);
        if (!StringUtil.isEmpty(invoiceShopProvide))
            tv_invoice_notice_message.setText(invoiceShopProvide);

        // 更多按钮

        if (isExplainFootGone) {
            // Hiding the scroll view here skips onButtonValueLayout entirely, so the tracked
            // button labels are not refreshed.
            hor_scrollView.setVisibility(View.GONE);
        } else {
            boolean isPriceProtection = false;
            // Price protection is offered only for completed orders with at least one product
            // flagged for it.
            if ("已完成".equals(StringUtil.trimToEmpty(orderStatus)) && items != null && !items.isEmpty()) {  // 判断是否申请过价保，商品已完成状态显示
                int itemsSize = items.size();
                for (int i = 0; i < itemsSize; i++) {
                    OrderInfoItems item = items.get(i);
                    if (item != null && item.getProductType() == 1) {
                        if (item.isPriceProtection()) {
                            isPriceProtection = true;
                            break;
                        }
                    }
                }
            }
            // Receives the booking status worked out above, so booking buttons and the receive row
            // agree.
            onButtonValueLayout(explainData.getButtonValue(), shopReceiveVisible, explainData.getInvoiceStatus(), isSent, isPriceProtection);
        }
        String abRoute = explainData.getAfterSaleAbTest();
        OrderTrackUtils.trackAbTest(abRoute);
        OrderTrackUtils.trackOrderPrice(orderId, productPrice, items);

        // The call and chat entries are shown on every successful render.
        explain_customer_view.setVisibility(View.VISIBLE);
        explain_iphone_view.setVisibility(View.VISIBLE);

        // ---------------- 加载时间 上报 ----------------

        mLoadTimeObserver.end();

        // The battery booking flag from the intent opens the time picker once, after the first
        // full render; it is then cleared.
        if (isBatteryMake) {
            isBatteryMake = false;
            batteryServiceTime();
        }
    }

    /**
     * Sends the cancel-reason request once per cancel flow. It needs a resumed screen and no
     * reasons received yet, since both a location fix and a location error end here.
     */
    private void onLocationOrderCancel() {
        if (presenter != null && permission.isResumed() && !isGetLocation) {
            DetailsReturnBase returnBase = getDetailsReturnBase();
            returnBase.afterSaleSwitch = isNewCancel ? 1 : 0;
            presenter.cancelOrder(this, returnBase);
        }
    }

    /**
     * Opens tracking only when the head says the row has an arrow. Refund orders go to the return
     * screen, an app route goes through the router, and otherwise express tracking opens unless
     * intoType is 1.
     */
    private void onLogistics() {
        if (headData != null && headData.isShowArrow()) {
            if (headData.isRefunds()) {
                Intent intent = new Intent(this, OrderInfoReturnUl.class);
                intent.putExtra("OrderID", orderId);
                startActivity(intent);
            } else if (!StringUtil.isEmpty(orderAppRouter)) {
                onOpenRouter(null, orderAppRouter);
                return;
            } else {
                if (intoType == 1) return;
                Intent intent = new Intent(this, OrderExpressLogistics.class);
                intent.putExtra("orderId", StringUtil.toInt(orderId));
                startActivity(intent);
            }
        }
    }

    /**
     * Ignores empty routes and fast repeated taps, then navigates with the optional extras.
     */
    private void onOpenRouter(Bundle bundle, String route) {
        if (StringUtil.isEmpty(route) || StringUtil.isFastClick()) return;
        RouterBuilder.build(route).extras(bundle).navigate(this);
    }

    /**
     * Starts a cancel. It resets the location guard and coordinates, then asks for location
     * permission; the permission or location callbacks continue through onLocationOrderCancel.
     */
    private void onOrderCancel(boolean isNewCancel) {
        isGetLocation = false;
        this.isNewCancel = isNewCancel;
        latBegin = "";
        lngBegin = "";
        permission.checkAndRequest();
        OrderTrackUtils.trackAction("orderDetail_action_btn", orderId, orderType, "取消订单");
    }

    /**
     * Shows the confirm-receipt dialog in the shared slot. Confirm dismisses it and sends
     * confirmReceive, whose answer arrives in onLoadOrderConfirm.
     */
    private void onOrderConfirm() {
        OrderTrackUtils.trackPage(this, PreviousClassName, getSimpleName(), "确认收货", nonStandard.pageType, orderNo, orderId, "");
        OrderTrackUtils.trackAction("orderDetail_action_btn", orderId, orderType, "确认收货");
        onDialogDismiss();
        // The dialog is created before its content view exists; showDialog attaches the view and
        // shows it.
        dialog = new Dialog(this, R.style.MyDialogStyleBottom);
        View inflate = LayoutInflater.from(this).inflate(R.layout.exit_dialog, null);
        RelativeLayout relayLayout1 = inflate.findViewById(R.id.exit_parent);
        relayLayout1.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout toast = inflate.findViewById(R.id.exit_layout2);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(DisplayUtil.dp2px(20.0F), 0, DisplayUtil.dp2px(20.0F), 0);
        toast.setLayoutParams(layoutParams);
        toast.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = inflate.findViewById(R.id.teshi);
        Button cancelBtn = inflate.findViewById(R.id.exitBtn0);
        Button confirmBtn = inflate.findViewById(R.id.exitBtn1);
        title.setText("确认收货");
        cancelBtn.setOnClickListener(v -> {
            onDialogDismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Without a presenter the confirm button leaves the dialog open and sends nothing.
        confirmBtn.setOnClickListener(v -> {
            if (presenter != null) {
                onDialogDismiss();
                presenter.confirmReceive(this, getDetailsReturnBase());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        showDialog(inflate);

    }

    /**
     * Opens the pay confirmation with the order ID, instalment settings, intoType and
     * orderInfoType. Nothing happens without an order ID.
     */
    private void onOrderInfoPay() {
        if (StringUtil.isEmpty(orderId)) return;
        isPurchaseLoadReset = true;
        // 统计
        OrderTrackUtils.trackPage(this, PreviousClassName, getSimpleName(), "立即支付", nonStandard.pageType, orderNo, orderId, "");
        OrderTrackUtils.trackAction("orderDetail_action_btn", orderId, orderType, "立即支付");
        Intent intent = new Intent(this, PayOrderConfirm.class);
        Bundle bundle = new Bundle();
        bundle.putString("OrderID", orderId);
        bundle.putInt("stages", stagesNumber);
        bundle.putBoolean("hasStages", hasStages);
        bundle.putBoolean(nonStandard.payFromOrderKey, true);
        bundle.putString("OrderTypeIndex", intoType + "");
        bundle.putString("orderInfoType", MyCenterUtil.nullToEmpty(orderInfoType));
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(ANIMATION_LEFT_IN, ANIMATION_LEFT_OUT);
    }

    /**
     * Sends a ship-reminder request, marking the shared request with type Shipments. The action is
     * reported even when there is no presenter.
     */
    private void onOrderRemind() {
        if (presenter != null) {
            returnBase = getDetailsReturnBase();
            returnBase.type = "Shipments";
            presenter.remindShipment(this, returnBase);
        }
        OrderTrackUtils.trackAction("orderDetail_action_btn", orderId, orderType, "提醒发货");
        OrderTrackUtils.trackHurry("clickHurryOrder", "提醒发货", orderId);
    }

    /**
     * Sends an urge request with type ArriveShop on the shared request object and reports the
     * action.
     */
    private void onOrderUrge() {
        if (presenter != null) {
            returnBase = getDetailsReturnBase();
            returnBase.type = "ArriveShop";
            presenter.urgeOrder(this, returnBase);
        }
        OrderTrackUtils.trackAction("orderDetail_action_btn", orderId, orderType, "催物流");
        OrderTrackUtils.trackHurry("clickHurryOrder", "催物流", orderId);
    }

    private void onPopWindowDismiss() {
        if (mPopWindow != null) {
            mPopWindow.dismiss();
            mPopWindow = null;
        }
    }

    /**
     * Closes the menu and opens customer-service chat for this order.
     */
    private void onPopupWindowHelp() {
        onPopWindowDismiss();
        OrderTrackUtils.trackPage(this, PreviousClassName, getSimpleName(), "帮助", nonStandard.pageType, orderNo, orderId, "");
        onKeFuHelper(orderId);
    }

    /**
     * Closes the menu, opens the tab screen with key 102 and finishes this page.
     */
    private void onPopupWindowHome() {
        onPopWindowDismiss();
        Intent intent = new Intent(this, TuHuTabActivity.class);
        intent.putExtra("key", 102);
        startActivity(intent);
        finish();
    }

    private void onPopupWindowMessage() {
        CommonUtils.startActivity(this, MessageBoxActivity.class);
    }

    /**
     * Opens the delivery-info screen for a pre-sale order with request code 130, whose return
     * triggers a reload.
     */
    private void onPreSale() {
        OrderTrackUtils.trackAction("orderDetail_action_btn", orderId, orderType, "立即发货");
        Intent i = new Intent(this, DeliverInfoActivity.class);
        i.putExtra("orderId", orderId);
        i.putExtra("requestCode", 130);
        startActivityForResult(i, 130);
    }

    /**
     * Asks the user to confirm the car hand-over. Codes 0 and −1 show nothing; 1 and 2 choose the
     * question and button texts.
     */
    private void onReceiveCar() {
        int receiveVehicle = getReceiveVehicle();
        if(receiveVehicle == 0 || receiveVehicle == -1){
            return;
        }
        onDialogDismiss();
        ExplainSingleDialog.Builder builder = new ExplainSingleDialog.Builder(this, R.layout.explain_dialog_c).setCancelable(false);
        String text1 = receiveVehicle == 1?"您是否已将汽车交付至平台委托的服务人员？":receiveVehicle == 2?"您的爱车是否已送回到您的身边？":"";
        String text2 = receiveVehicle == 1?"还未委托":receiveVehicle == 2?"还未送回":"";
        String text3 = receiveVehicle == 1?"已委托":receiveVehicle == 2?"已送回":"";
        // PayButtonRunnable receives the hand-over code so the callback knows which confirmation
        // was shown.
        dialog = builder.setContent(text1).setCancelAndConfirmText(text2, text3).setDialogCallback(new PayButtonRunnable(this, receiveVehicle)).build();
        if (dialog != null) {
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Handles a tap on the receive row. A key-customer title opens its page if there is a URL and
     * stops. Pick-up and return orders show the service info; other order types stop here.
     */
    private void onReceiveNotice() {

        String keyCustomersTitle = explainData.getKeyCustomersTitle();
        if (!StringUtil.isEmpty(keyCustomersTitle)) {
            String keyCustomersUrl = explainData.getKeyCustomersUrl();
            if (!StringUtil.isEmpty(keyCustomersUrl)) {
                startWebViewUI(keyCustomersUrl);
            }
            return;
        }
        if (!orderType.equals("上门取送车") && !orderType.equals("上门取车") && !orderType.equals("上门送车")) return;
        if (orderType.equals("上门取送车")) {

            // The rows are built on the first tap only if the render did not already build them.
            if (receiveReceiveUpSendCar == null) {
                receiveReceiveUpSendCar = new ArrayList<>();
                receiveReceiveUpSendCar = getReceiveUpSendCar();
            }
            showDialogReceiveSendCar("取送车服务", receiveReceiveUpSendCar);
        } else {
            // Single pick-up or send-back orders fetch the contact info from the server, and
            // onLoadOrderContact shows it.
            if (presenter != null) {
                presenter.loadReceiveUpSendCar(this, getDetailsReturnBase());
            }
        }
        // The tap is reported only for hand-over codes 0 to 2 while the row is visible.
        if (explain_receive_view.getVisibility() == View.VISIBLE) {
            int receiveVehicle = getReceiveVehicle();
            if (receiveVehicle >= 0 && receiveVehicle <= 2) {
                String messageRemarks = explain_receive_message.getText().toString();
                OrderTrackUtils.trackReceive(1, orderId, orderType, messageRemarks, items);
            }
        }
    }

    /**
     * Hides the notification banner and stores close for waitState, so initSettings keeps it
     * hidden for the rest of the day.
     */
    private void onSettingsClose() {
        TrackUtil.reportClickElementExtra("common_close_notification_hint", null, null, null);
        PreferenceUtil.putString(this, "waitState", "close", PreferenceUtil.SP_KEY.TH_TABLE);
        if (order_settings_parent != null) {
            order_settings_parent.setVisibility(View.GONE);
        }
    }

    /**
     * Opens this app's system details settings. It stores open first, but the closing call at the
     * end stores close and hides the banner.
     */
    private void onSettingsOpen() {
        PreferenceUtil.putString(this, "waitState", "open", PreferenceUtil.SP_KEY.TH_TABLE);
        TrackUtil.reportClickElementExtra("common_open_notification_hint", null, null, null);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", getPackageName(), null);

        intent.setData(uri);
        startActivity(intent);
        onSettingsClose();
    }

    /**
     * Opens the map for this order's shop; nothing happens without a shop.
     */
    private void onShopNavigation() {
        if (shop == null) return;
        // 地图 导航
        Intent intent = new Intent(this, MapUI.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("orderShopId", shop.getShopId());
        startActivity(intent);

    }

    /**
     * Shows the pre-sale rules dialog for the first product that has an activity ID. The fragment
     * is created once and reused on later taps.
     */
    private void onShowPreSaleDescription() {
        try {
            if (ruleInfoDialogFragment == null) {
                // 判断活动ID
                String activityId = "";
                if (items != null && !items.isEmpty()) {
                    int size = items.size();
                    for (int i = 0; i < size; i++) {
                        OrderInfoItems item = items.get(i);
                        if (item != null && item.getProductType() == 1) {
                            if (!StringUtil.isEmpty(item.getActivityId())) {
                                activityId = item.getActivityId();
                                break;
                            }
                        }
                    }
                }
                // Without any activity ID no fragment is created, so the next tap searches again.
                if (StringUtil.isEmpty(activityId)) return;
                ruleInfoDialogFragment = TireRuleInfoDialogFragment.newInstance(activityId, "preSale");
                ruleInfoDialogFragment.setRuleInfoWidgetClick(() -> {
                });
            }
            ruleInfoDialogFragment.show(getSupportFragmentManager());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderid", orderId);
            TrackUtil.reportClickElementObject("orderDetail_pre_sale_module", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens violation details for the order and sets the global enter and exit animations first.
     */
    private void onViolation() {
        Intent intent = new Intent(this, WeiZhangDetActivity.class);
        intent.putExtra("OrderId", orderId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AnimationConfig.enterAnim = R.anim.push_left_in;
        AnimationConfig.exitAnim = R.anim.push_left_out;
        startActivity(intent);
    }

    /**
     * Clears decodeBitmap when it still refers to a bitmap that has not been recycled.
     */
    private void recycleBitmap() {
        if (decodeBitmap != null && !decodeBitmap.isRecycled()) {
            decodeBitmap = null;
        }
    }

    /**
     * Hides every button from the previous pass, clears both tracking lists and hides the scroll
     * view.
     */
    private void removeBoldTextView() {
        if (boldTextView != null && !boldTextView.isEmpty()) {
            int size = boldTextView.size();
            for (int i = 0; i < size; i++) {
                boldTextView.get(i).setVisibility(View.GONE);
            }
            boldTextView.clear();
        }
        if (mListButtonValue!=null)
            mListButtonValue.clear();
        hor_scrollView.setVisibility(View.GONE);
    }

    /**
     * Handles the booking button and the receive row. Status 5 with a message shows a tip dialog,
     * 1 opens a new booking and 2 or 3 open the booking details; other values only report.
     */
    private void reserveShop() {
        isPurchaseLoadReset = true;
        int receiveStatus = 0;
        String receiveMessage = "";
        if (shopReceive != null) {
            receiveStatus = shopReceive.getReceiveStatus();
            receiveMessage = StringUtil.trimToEmpty(shopReceive.getReceiveMessage());
        }
        // 统计
        OrderTrackUtils.trackPage(this, PreviousClassName, getSimpleName(), "预约门店", nonStandard.pageType, orderNo, orderId, "");
        if (bt_receive != null && bt_receive.getVisibility() == View.VISIBLE) {
            if (receiveStatus == 1 || receiveStatus == 5) {
                OrderTrackUtils.trackAction("orderDetail_action_btn", orderId, orderType, "预约门店");
            }
            if (receiveStatus == 2 || receiveStatus == 3) {
                OrderTrackUtils.trackAction("orderDetail_action_btn", orderId, orderType, "预约信息");
            }
        }
        // Status 5 ends here when it has a message; without one it does nothing after reporting.
        if (receiveStatus == 5 && !StringUtil.isEmpty(receiveMessage)) {
            onDialogDismiss();
            dialog = new ExplainSingleDialog.Builder(this, R.layout.explain_dialog_g).setTitle("温馨提示").setContent(receiveMessage).build();
            if (dialog != null) {
                dialog.show();
            }
            return;
        }

        // Both booking screens return under RESULT_SHOP_PRE_CODE, so the order reloads after a
        // booking change.
        if (receiveStatus == 1) {
            // 预约门店
            Intent i = new Intent(this, StoreAppointmentActivity.class);
            i.putExtra("orderID", orderId);
            i.putExtra("source", 0);
            startActivityForResult(i, RESULT_SHOP_PRE_CODE);
        } else if (receiveStatus == 2 || receiveStatus == 3) {
            // 预约详情
            Intent i = new Intent(this, AppointmentDetailActivity.class);
            i.putExtra("orderID", orderId);
            i.putExtra("source", 1);
            startActivityForResult(i, RESULT_SHOP_PRE_CODE);
        }

    }

    /**
     * Opens shop details. It ignores the tap while the shop block is hidden and shows a delisted
     * toast for a missing or inactive shop.
     */
    private void reserveStateShop() {
        if (logistics_shop_parent.getVisibility() == View.GONE) return;
        if (shop == null || !shop.isActive()) {
            ToastUtil.show(this, "门店已下架!", false);
            return;
        }
        boolean isBeauty = "6美容".equals(orderType) || "10服务".equals(orderType);
        // Type 1 is chosen when any product ID starts with TR, otherwise 2. Only the beauty path
        // sends this type.
        int shopType = 2;
        if (items != null && !items.isEmpty()) {
            int size = items.size();
            for (int i = 0; i < size; i++) {
                String productId = MyCenterUtil.nullToEmpty(items.get(i).getProductId());
                if (productId.startsWith("TR")) {
                    shopType = 1;
                }
            }
        }
        Intent intent = new Intent(this, StoresDetailActivity.class);

        // The beauty path sends the ID, image, order type and the shop's coordinates; the other
        // path sends only a type and the shop ID.
        if (isBeauty) {
            intent.putExtra("type", shopType);
            intent.putExtra("id", MyCenterUtil.nullToEmpty(shop.getShopId()));
            intent.putExtra("ShopImg", MyCenterUtil.nullToEmpty(shop.getShopImg()));
            intent.putExtra("orderType", orderType);
            intent.putExtra("lat", shop.getLatBegin());
            intent.putExtra("lng", shop.getLngBegin());
            intent.putExtra("Beautify", true);
        } else {
            intent.putExtra("type", "10服务".equals(orderType) ? 4 : 3);
            intent.putExtra("id", shop.getShopId());
        }

        startActivity(intent);
    }

    /**
     * With no refundType, taskType 2 (refund) or 3 (after-sale) opens the after-sale screen for a
     * result. With a refundType, the refund apply route gets the order ID and customer type
     * instead.
     */
    private void setRefundCustomer(int taskType) {
        // 退款服务
        Intent intent = new Intent();
        if (StringUtil.isEmpty(refundType)) {
            intent.setClass(this, AfterSaleAndComplaintActivity.class);
            intent.putExtra("OrderId", orderId);
            intent.putExtra("orderId", StringUtil.toLong(orderId));
            intent.putExtra("taskType", taskType); // 2退款 3 售后
            intent.putExtra("sourceElment", taskType==2?"退款":"售后");
            startActivityForResult(intent, RESULT_ORDER_UPDATE_CODE);
        } else {
            Bundle bundle = new Bundle();
            bundle.putLong("orderId", StringUtil.toLong(orderId));
            bundle.putString("customerType", refundType);
            intent.putExtra("taskType", -1);
            // Only ONLY_REFUND and RETURN_REFUND get a source label; other types send an empty
            // one.
            bundle.putString("sourceElment", refundType.equals("ONLY_REFUND")?"仅退款":refundType.equals("RETURN_REFUND")?"退款退货":"");
            RouterBuilder.build("/order/refund/apply").extras(bundle).navigate(this);
        }


        OrderTrackUtils.trackAction("orderDetail_action_btn", orderId, orderType, StringUtil.isEmpty(refundType)?"售后":"退款");


    }

    /**
     * Routes to the server-given jump URL when present; otherwise the tap does nothing.
     */
    private void setSuiService() {
        if (explainData != null && !StringUtil.isEmpty(explainData.getSuiBianCengJumpUrl())) {
            onOpenRouter(null, explainData.getSuiBianCengJumpUrl());
        }
    }

    /**
     * Puts the view into the already created dialog and shows it. Nothing is shown while finishing
     * or with no dialog.
     */
    private void showDialog(View view) {
        if (isFinishing()) return;
        if (dialog != null) {
            // The large minimum width makes the content fill the dialog's available width.
            view.setMinimumWidth(10000);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }

    }

    /**
     * Shows the pick-up and send-back info dialog; an empty or null list shows nothing.
     */
    private void showDialogReceiveSendCar(String title, List<OrderContactInfoData> receiveData) {
        if (receiveData == null || receiveData.isEmpty()) {
            return;
        }
        // Any title other than the combined one is written into every row's type, so a
        // single-service dialog labels its rows with that service.
        if (!StringUtil.isEmpty(title) && !"取送车服务".equals(StringUtil.trimToEmpty(title))) {
            int size = receiveData.size();
            for (int i = 0; i < size; i++) {
                receiveData.get(i).setType(title);
            }
        }
        onDialogDismiss();
        dialog = new ExplainSingleDialog.Builder(this, R.style.MMThemeCancelDialog, R.layout.explain_dialog_h).setCancelable(false).setTitle("取送车服务").setOrderContactList(receiveData).build();

        if (dialog != null) {
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Exactly one product service number opens the call dialog; none or two or more go to online
     * chat instead.
     */
    private void showServiceDialog() {
        if (productClientService == null || productClientService.isEmpty() || productClientService.size() >= 2) {
            onExplainCustomer();
            return;
        }

        // The dialog is built once with the first number it sees and reused later, so a number
        // loaded afterwards is not picked up.
        if (orderServiceDialog == null) {
            orderServiceDialog = new OrderServiceDialog(this, productClientService.get(0).getPhoneNumber(), new OrderServiceCallback(this));
        }

        OrderTrackUtils.trackServiceDialog(nonStandard.serviceTitle, orderId, "");
        orderServiceDialog.setCanceledOnTouchOutside(true);
        if (orderServiceDialog != null && !orderServiceDialog.isShowing() && !isFinishing()) {
            orderServiceDialog.show();
        }
    }

    /**
     * Routes to the address modification page with the order and shop IDs under MODIFICATION_CODE.
     * The entry is only visible when a shop is set.
     */
    private void startAddressModificationActivity(){
        OrderTrackUtils.trackUpdateReceivingClick("orderDetail_updateReceivingInfo", orderId, "到店");
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("shopId",shop.getShopId());
        RouterBuilder.build(FilterRouterAtivityEnums.AddressModificationActivity.getFormat())
                .requestCode(MODIFICATION_CODE)
                .extras(bundle)
                .navigate(this);

    }

    /**
     * Opens the given URL in the in-app web view.
     */
    private void startWebViewUI(String url) {
        Intent intent = new Intent(this, AutomotiveProductsWebViewUI.class);
        intent.putExtra("Url", url);
        startActivity(intent);
    }

    /**
     * Reports a clicked element under the given title; the name is not used.
     */
    @Override
    public void clickElement(String name, String title) {

        TrackUtil.reportClickElementExtra(title, null, null, null);
    }

    /**
     * Shows the after-sale records section when there are records. Each call builds a new layout
     * manager and adapter for that list.
     */
    @Override
    public void customerReturnGoodsInfo(List<RefundCustomerSales> refundReturnGoods) {
        if (refundReturnGoods != null && !refundReturnGoods.isEmpty()) {
            LinearLayout afterSaleLayout = ((LinearLayout) findViewById(R.id.ll_after_sale));
            afterSaleLayout.setVisibility(View.VISIBLE);
            RecyclerView recycler = (RecyclerView) findViewById(R.id.after_sale_recyclerView);
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recycler.setLayoutManager(manager);
            OrderExplainAfterSaleAdapter adapter = new OrderExplainAfterSaleAdapter(this);
            adapter.addSales(refundReturnGoods);
            recycler.setAdapter(adapter);
        }


    }

    /**
     * Reloads after 1 second for booking or evaluation, the after-sale category, invoices, an
     * update result or result code 1000, whatever the result status.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 || resultCode == 100 ||
                requestCode == RESULT_CUSTOMER_CODE ||
                resultCode == RESULT_ORDER_UPDATE_CODE ||
                requestCode == RESULT_CUSTOMER_CODE_INVOICE ||
                resultCode == 1000
                ) {
            initLoad(1000);
        }
    }

    @Override
    public void onAdvanceCancel() {

    }

    /**
     * Sends the chosen expected time as year-month-day plus the slot value. For example month 3,
     * day 7 and slot value v give "<year>-03-07 v".
     */
    @Override
    public void onAdvanceConfirm(AdvanceTimeData startData, AdvanceTimeData endData) {
        if (startData != null && endData != null) {

            int mouth = StringUtil.toInt(startData.getMonth());
            int days = StringUtil.toInt(startData.getDays());
            String time = startData.getYear() + "-" +
                    (mouth < 10 ? CommonUtils.concatInt("0", mouth) : startData.getMonth())
                    + "-" +
                    (days < 10 ? CommonUtils.concatInt("0", days) : startData.getDays()) + " " + endData.getValue();
            if (presenter != null) {
                DetailsReturnBase base = new DetailsReturnBase();
                // The request is sent only with an order ID from the parsed detail data; the fresh
                // request object carries nothing else.
                if (explainData != null && explainData.getOrderInfoDetailsData() != null
                        && explainData.getOrderInfoDetailsData().getOrderId() != null
                        && !TextUtils.isEmpty(explainData.getOrderInfoDetailsData().getOrderId())) {
                    base.orderId = explainData.getOrderInfoDetailsData().getOrderId();
                    base.expectDateTime = time;
                    presenter.updateExpectTime(this, base);
                }
            }
        }
    }

    /**
     * The single-dialog cancel button only closes the shared dialog.
     */
    @Override
    public void onCancel() {
        onDialogDismiss();
    }

    /**
     * Opens the detail screen for a child order. It is marked as from a message, so backing out of
     * it does not open the tab screen, and the button bar stays enabled.
     */
    @Override
    public void onChildServices(int orderID) {
        Intent intent = null;
        if (ABTuhuManager.getInstance().isInGroupForScene(ABSceneCode.OrderDetailJava, ABTestCode.OrderDetailJava)) {
            // OrderDetailInfoActivity is not in the tree; the group opens the order detail screen in reach.
            intent = new Intent(this, OrderInfomation.class);
        } else {
            intent = new Intent(this, OrderInfomation.class);
        }
        intent.putExtra("OrderID", "" + orderID);
        intent.putExtra("isFromMessage", true);
        intent.putExtra("isExplainFootGone", false);
        AnimationConfig.enterAnim = R.anim.push_left_in;
        AnimationConfig.exitAnim = R.anim.push_left_out;
        startActivity(intent);
    }

    /**
     * Click entry for every bound button and row. Fast repeated taps are dropped, but each tap is
     * still reported at the end.
     */
    @OnClick({2131301420, 2131301422, 2131297881, 2131300850, 2131297001, 2131296989, 2131297000, 2131297857,
            2131296979, 2131296993, 2131296986, 2131296977, 2131296988, 2131297868, 2131296978, 2131296981, 2131296987,
            2131300844, 2131297844, 2131300812, 2131296994, 2131296991, 2131297896, 2131297888, 2131296992, 2131301545,
            2131301544, 2131296995, 2131296997, 2131296996, 2131296998, 2131297856, 2131300932, 2131298494, 2131300846,
            2131296980, 2131297880, 2131300485})
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (StringUtil.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // Each case forwards to one helper; a few toggle state inline.
        switch (v.getId()) {
            case R.id.bt_add_evaluate:
                // 追加评价
                addEvaluate();
                break;
            case R.id.button_cancel:
                onOrderCancel(false);
                break;
            case R.id.button_customer:
                customerService();
                break;
            case R.id.button_delay:
                getDelay();
                break;
            case R.id.bt_delivery_Status:
                // 确认收货
                onOrderConfirm();
                break;
            case R.id.bt_invoice_see:
                // 查看发票
                onInvoiceSee();
                break;
            case R.id.bt_invoice_updater:
                onInvoiceUpdater();
                break;
            case R.id.bt_now_evaluate:
                onEvaluate();
                break;
            case R.id.bt_order_pay:
                onOrderInfoPay();
                break;
            case R.id.bt_preSale:
                onPreSale();
                break;
            case R.id.button_price_protection:
                onPreSaleProtection();
                break;
            case R.id.bt_receive:
                // 预约门店
                reserveShop();
                break;
            case R.id.bt_receive_car:
                onReceiveCar();
                break;
            case R.id.button_refund_cancel:
                onOrderCancel(true);
                break;
            case R.id.button_refund_customer:
                setRefundCustomer(3);
                break;
            case R.id.button_refund_order:
                setRefundCustomer(2);
                break;
            case R.id.button_refund_suiBian:
                setSuiService();
                break;
            case R.id.bt_tips_order:
                onOrderRemind();
                break;
            case R.id.bt_urge_shop:
                onOrderUrge();
                break;
            case R.id.explain_che_violation_view:
                // 汽车违章查询界面
                onViolation();
                break;
            case R.id.explain_customer_service:
                showServiceDialog();
                break;
            case R.id.explain_customer_view:
                onExplainCustomer();
                break;
            case R.id.explain_iphone_view:
                onExplainIphone();
                break;
            case R.id.explain_notice_time_view:
                // 修改期望服务时间
                if (isBatterCanGetTime) {
                    batteryServiceTime();
                }
                break;
            case R.id.explain_notice_view:
                startWebViewUI("http://static.example/StaticPage/Tirebook/index.html");
                break;
            case R.id.explain_preSale_notice_view:
                onShowPreSaleDescription();
                break;
            // A tap can both open the booking (when the icon allows it) and run onReceiveNotice,
            // so both parts may act on one tap.
            case R.id.explain_receive_view:
                if (noticeIconCanClick) {
                    reserveShop();
                }
                onReceiveNotice();
                break;
            // Toggles the price breakdown and swaps the arrow icon between down and up.
            case R.id.secondary_click_view:
                if (isPriceExpland) {
                    isPriceExpland = false;
                    lyt_price_expland.setVisibility(View.GONE);
                    CommonUtils.setIconFont(this, R.string.search_down, icon_price_expland);
                } else {
                    isPriceExpland = true;
                    lyt_price_expland.setVisibility(View.VISIBLE);
                    CommonUtils.setIconFont(this, R.string.search_up, icon_price_expland);
                }
                break;
            case R.id.ll_logistics_address_modification:
                // 修改地址
                startAddressModificationActivity();
                break;
            case R.id.logistics_che_view:
                onLogistics();
                break;
            case R.id.logistics_shop_navigation:
                // 路线规划 导图
                onShopNavigation();
                break;
            case R.id.logistics_shop_phone:
                if (shop != null && !TextUtils.isEmpty(shop.getShopId())) {
                    new ShopDialPopup(this, shop.getShopId(), orderId).show();
                }
                break;
            case R.id.logistics_shop_view:
                // 门店状态
                reserveStateShop();
                break;
            // Toggles the order-info block and switches the label between expand and collapse.
            case R.id.footer_click_view:
                if (isOrderInfoExpland) {
                    isOrderInfoExpland = false;
                    lyt_order_expland.setVisibility(View.GONE);
                    txt_expland.setText("展开");
                    CommonUtils.setIconFont(this, R.string.search_down, icon_expland);
                } else {
                    isOrderInfoExpland = true;
                    lyt_order_expland.setVisibility(View.VISIBLE);
                    txt_expland.setText("收起");
                    CommonUtils.setIconFont(this, R.string.search_up, icon_expland);
                }
                break;
            case R.id.order_info_header_back:
                onBackDown();
                break;
            case R.id.order_info_header_more_ico:
                onExplainPopupWindow();
                break;
            case R.id.order_settings_close:
                onSettingsClose();
                break;
            case R.id.order_settings_open:
                onSettingsOpen();
                break;
            default:
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Reports the dialog action under its title, then dials the number when the result is a
     * string.
     */
    @Override
    public void onDialogAction(Object result, String title) {

        TrackUtil.reportClickElementExtra(title, null, null, null);
        if (!(result instanceof String)) return;
        String phone = (String) result;
        PhoneUtil.dialPhone(this, phone);

    }

    /**
     * Reports the service-dialog confirm for the given order, then dials the result when it is a
     * string.
     */
    @Override
    public void onDialogConfirm(Object result, String title, String orderId) {

        OrderTrackUtils.trackServiceDialog(title, orderId, "");
        if (!(result instanceof String)) return;
        String phone = (String) result;
        PhoneUtil.dialPhone(this, phone);
    }

    /**
     * The startup task, the layout and the base setup run before the views are used. The hotline
     * is requested before the first load so the contact label can use it when the detail renders.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        StartupInitializer.runStartupTask(getApplication(), 1);
        // The content view is set before super.onCreate, so the layout exists by the time the base
        // class runs.
        setContentView(R.layout.order_info_action_explain);
        super.onCreate(savedInstanceState);
        initTimeObserver();
        initHeadView();

        /* 控件 findViewById */
        initView();
        /* 门店客服 热线信息 */
        iniHotLine();
        // A short delay before the first head request.
        initLoad(10);
    }

    /**
     * Creates the helpers that initView and onIntent read: the color block helper, nonStandard and
     * the location permission.
     */
    @Override
    protected void onDefault() {
        colorBlock = new ColorBlockHelper(this);
        nonStandard = new NonStandardHelper();
        permission = new LocationPermission(this, this);
    }

    /**
     * Stops the collage countdown and every pending load message before the activity goes away.
     */
    @Override
    protected void onDestroy() {
        // Resets KeFuHelper's requesting flag so a chat start can be made again after this screen
        // closes.
        KeFuHelper.getInstance().setRequesting(false);
        if (weakHandler != null) {
            weakHandler.removeMessages(LOAD_COLLAGE_CODE);
            weakHandler.removeCallbacksAndMessages(null);
            weakHandler = null;
        }

        recycleBitmap();


        super.onDestroy();
    }

    /**
     * Leaves the page when the intent has no extras; otherwise reads the order identifiers and the
     * flags that shape the screen.
     */
    @Override
    protected void onIntent() {
        if (getIntent() == null || getIntent().getExtras() == null) {
            onBackPressed();
            return;
        }
        onIntentOrderNo();
        orderInfoType = getIntent().getStringExtra("orderInfoType");
        stagesNumber = getIntent().getIntExtra("stages", 3);
        hasStages = getIntent().getBooleanExtra("hasStages", false);
        isInvoiceView = getIntent().getBooleanExtra("Invoice",false);
        isFromMessage = getIntent().getBooleanExtra("isFromMessage", false);
        isExplainFootGone = getIntent().getBooleanExtra("isExplainFootGone", false);
        orderTypeName = getIntent().getBooleanExtra(nonStandard.orderTypeNameKey, false);
        isBatteryMake = getIntent().getBooleanExtra("isBatteryMake", false);
    }

    /**
     * A non-empty OrderNO is used alone. Otherwise OrderID is used for both orderId and orderNo
     * until the detail data replaces them.
     */
    public void onIntentOrderNo() {
        if (!StringUtil.isEmpty(getIntent().getStringExtra("OrderNO"))) {
            orderNo = getIntent().getStringExtra("OrderNO");
        } else {
            orderId = getIntent().getStringExtra("OrderID");
            orderNo = orderId;
        }
    }

    /**
     * Routes a product row's action. The label is cut to its first two pipe-separated parts for
     * tracking, e.g. "a|b|c" becomes "a|b".
     */
    @Override
    public void onItemClick(String buttonLabel, String route) {
        if (StringUtil.isEmpty(buttonLabel) || StringUtil.isEmpty(route) || StringUtil.isFastClick())
            return;
        String orderButton = buttonLabel;
        String[] split = buttonLabel.split("\\|");
        if (split != null && split.length > 1) {
            orderButton = split[0] + "|" + split[1];
        }


        RouterBuilder.build(route).navigate(this);
        // 埋点
        OrderTrackUtils.trackPage(this, PreviousClassName, getSimpleName(), "商品", nonStandard.pageType, orderNo, orderId, orderButton);
    }

    /**
     * A permission error needs no handling here; refusal is handled through
     * onLocationPermissionResult.
     */
    @Override
    public void onPermissionError() {
    }

    /**
     * The first back press runs onBackDown, which already closes the page; the key is still passed
     * to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackDown();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Parses the cancel reasons and shows the reason dialog. The old format reads CancelReason and
     * the new one reads data, chosen by isNew. Parse errors are printed and no dialog appears.
     */
    @Override
    public void onLoadCancelReason(ResponseBody responseBody, int isNew) {
        // Set before parsing, so even a failed parse stops later location callbacks from
        // requesting reasons again in this flow.
        isGetLocation = true;
        if (responseBody != null) {
            try {
                List reasons = null;
                JSONObject cancels = new JSONObject(responseBody.string());
                if (isNew == 0 && cancels.has("CancelReason")) { // 老字段
                    reasons = (List) getGson().fromJson(cancels.getJSONArray("CancelReason").toString(), new CancelReasonTypeToken(this).getType());
                } else if (isNew == 1 && cancels.has("data")) {
                    reasons = (List) getGson().fromJson(cancels.getJSONArray("data").toString(), new CancelDataTypeToken(this).getType());
                }
                // With no reasons, no dialog is shown and the cancel flow ends.
                if (reasons != null && !reasons.isEmpty()) {
                    onDialogDismiss();
                    dialog = new CancelOrderInfoDialog(this, R.style.MMThemeCancelDialog, reasons, new CancelOrderCallback(this, isNew));
                    dialog.setCanceledOnTouchOutside(false);
                    if (dialog != null && !dialog.isShowing() && !isFinishing()) {
                        dialog.show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Merges extended services into the adapter rows by order list ID, then refreshes the list
     * once.
     */
    @Override
    public void onLoadCarProductOrderExtendInfo(OrderListExtendData responseBody) {
        if (responseBody == null || responseBody.getExtendInfo() == null || adapter == null || adapter.getItems() == null)
            return;

        /* 双层遍历加载服务 */
        List<OrderListExtendInfo> extendInfo = responseBody.getExtendInfo();
        if (extendInfo != null && !extendInfo.isEmpty()) {
            List<OrderInfoItems> items = adapter.getItems();
            int itemSize = items.size();
            int extendSize = extendInfo.size();
            // Every item is checked against every extension. A match needs the item's parsed ID,
            // turned back into a string, to equal the extension's ID, and a non-empty service
            // list.
            for (int i = 0; i < itemSize; i++) { // 父
                int orderListItemId = MyCenterUtil.parseInt(items.get(i).getOrderListId());
                for (int j = 0; j < extendSize; j++) { // 子
                    OrderListExtendInfo info = extendInfo.get(j);
                    if (info != null && String.valueOf(orderListItemId).equals(info.getOrderListId()) && info.getServices() != null && !info.getServices().isEmpty()) {
                        adapter.setServices2(orderListItemId, info.getServices());
                    }
                }
            }
            adapter.notifyDataSetChanged(); //  最后刷新 body
        }
    }

    /**
     * Shows the server message after a successful delay request; its acknowledgement leads to
     * onDelayAcknowledged and a reload.
     */
    @Override
    public void onLoadDelayOrder(OrderDelayData data) {
        if(data == null){
            return;
        }
        try {
            if(data.isSuccess() && data.getData() != null && !TextUtils.isEmpty(data.getData().getMessage())){
                CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
                builder.setStyle(8).setContent(data.getData().getMessage()).setCancelable(false).setConfirmText("我知道了")
                        .setConfirmListener(new DelayOkCallback(this))
                        .create().show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows the result of an old-format cancel. Success comes from the inner data when present,
     * otherwise from the outer response, and the order reloads after 1.3 s either way.
     */
    @Override
    public void onLoadOrderCancel(OrderConfirmCancelData dataOld) {
        boolean isState = false;
        String resultMessage = "订单取消失败,请稍后重试!";
        if (dataOld != null) {

            // A successful cancel marks the caller for refresh and posts a HomeEvent with code 1
            // on the default EventBus.
            if (dataOld.getData() != null) {
                isState = dataOld.getData().isSuccess();
            } else {
                isState = dataOld.isSuccessful();
            }

            if (isState) {
                isPurchaseLoadReset = true;
                // 刷新我的订单界面
                EventBus.getDefault().post(new HomeEvent(1));
            }
            initLoad(1300);
            if (dataOld.getData() != null) {
                resultMessage = dataOld.getData().getMessage();
            } else {
                resultMessage = dataOld.getResultMessage();
            }
            // An empty message falls back to the generic failure text, and a null response shows
            // that text without reloading.
            if (StringUtil.isEmpty(resultMessage)) {
                resultMessage = "订单取消失败,请稍后重试!";
            }
        }
        NotifyMsgHelper.showToast(this, resultMessage, true, Gravity.CENTER);
    }

    /**
     * Same as the old-format handler, except success comes only from the inner data, so a response
     * without data counts as failed.
     */
    @Override
    public void onLoadOrderCancelNew(OrderConfirmCancelDataNew dataNew){
        boolean isState = false;
        String resultMessage = "订单取消失败,请稍后重试!";
        if (dataNew != null) {

            if (dataNew.getData() != null) {
                isState = dataNew.getData().isSuccess();
            }

            if (isState) {
                isPurchaseLoadReset = true;
                // 刷新我的订单界面
                EventBus.getDefault().post(new HomeEvent(1));
            }
            initLoad(1300);
            if (dataNew.getData() != null) {
                resultMessage = dataNew.getData().getMessage();
            } else {
                resultMessage = dataNew.getResultMessage();
            }
            if (StringUtil.isEmpty(resultMessage)) {
                resultMessage = "订单取消失败,请稍后重试!";
            }
        }
        NotifyMsgHelper.showToast(this, resultMessage, true, Gravity.CENTER);
    }

    /**
     * A successful response shows one of three messages by state (1 success, −1 failure, anything
     * else a logistics status message) and reloads. Unsuccessful responses are ignored.
     */
    @Override
    public void onLoadOrderConfirm(OrderConfirmCancelData responseBody) {
        if (responseBody == null || !responseBody.isSuccessful()) return;
        int success = responseBody.getState();
        ToastUtil.show(this, success == 1 ? "确认收货成功!" : success == -1 ? "确认收货失败!" : "物流状态不正确!", false);

        initLoad(10);
    }

    /**
     * Shows the single contact entry from the server in the service dialog, replacing the contents
     * of the shared buffer.
     */
    @Override
    public void onLoadOrderContact(OrderContactInfo contactInfo) {
        if (contactInfo == null || contactInfo.getContactInfo() == null) return;

        if (receiveDataList == null) {
            receiveDataList = new ArrayList<>();
        }
        receiveDataList.clear();
        receiveDataList.add(contactInfo.getContactInfo());
        String title = contactInfo.getTitle();
        // A missing title falls back to the pick-up or send-back label by order type; for other
        // types it stays empty.
        if (StringUtil.isEmpty(title)) {
            if (orderType.equals("上门取车")) {
                title = "取车服务";
            } else if(orderType.equals("上门送车")){
                title = "送车服务";
            }
        }
        showDialogReceiveSendCar(title, receiveDataList);

    }

    /**
     * Parses the detail response and posts the render. Fields the Gson model does not fill are
     * read from the raw JSON. Any exception is printed and nothing is rendered.
     */
    @Override
    public void onLoadOrderFetchDetailsData(ResponseBody statusJson) {
        try {
            String responseBody = statusJson.string();
            explainData = getGson().fromJson(responseBody, OrderInfoExplainData.class);
            if (explainData == null) return;

            JsonHelper jsonBeans = new JsonHelper(responseBody);
            JSONObject obj = jsonBeans.getJSONObject();

            // Read separately so the delay dialog and the refund buttons can use them even though
            // they are not part of the model.
            if(jsonBeans.has("InstallationTimeRemark")){
                installationTimeRemark = jsonBeans.getString("InstallationTimeRemark");
            }
            if(jsonBeans.has("RefundType")){
                refundType = jsonBeans.getString("RefundType");
            }
            // Address and Shop replace whatever Gson put in explainData, so the render always uses
            // these parsed objects.
            if (jsonBeans.has("Address")) { // 地址
                Address address1 = jsonBeans.getObject("Address", new Address());
                explainData.setExplainAddress(address1);
            }
            if (jsonBeans.has("Shop")) { // 门店
                Shop shop = jsonBeans.getObject("Shop", new Shop());
                explainData.setExplainShop(shop);
            }
            // 订单详情 车信息
            if (obj.optJSONObject(nonStandard.orderKey) != null
                    && obj.optJSONObject(nonStandard.orderKey).has("OrderCar")) {
                // The car model lives under the order object named by nonStandard.orderKey and is
                // attached to the order details.
                JsonHelper orderBean = new JsonHelper(obj.getJSONObject(nonStandard.orderKey));
                orderBean.getJSONObject();
                PriviRaDetailModel car = orderBean.getObject("OrderCar", new PriviRaDetailModel());
                explainData.getOrderInfoDetailsData().setPriviRaDetailModel(car);
            }
            // Rendering is posted instead of called so it runs on the handler after the current
            // callback.
            setThreadRunnable(LOAD_MODEL_VERSION_VIEW, 10);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stored for the phone dialogs and the contact label. The label uses it only when it arrived
     * before the next render.
     */
    @Override
    public void onLoadOrderHotLine(HotLineBean hotLineBean) {
        this.hotLineBean = hotLineBean;
    }

    /**
     * Stores the head and, when present, chains the render and the detail request. A response
     * without data stops the load here.
     */
    @Override
    public void onLoadOrderInfoHeadData(OrderInfoHeadData headData) {
        this.headData = headData.getData();

        if (this.headData != null) {
            // 计算加载时间
            mLoadTimeObserver.end();
            // The timer first ends for the head request, then restarts to measure the detail
            // request and render, ended in onLoadOrderFetchView.
            setThreadRunnable(LOAD_HEAD_VERSION_VIEW, 10);
            mLoadTimeObserver.start();
            setThreadRunnable(LOAD_MODEL_VERSION, 50);
        }
    }

    /**
     * Shows the floating ad when the response succeeds and has an image. It hides the view
     * otherwise.
     */
    @Override
    public void onLoadOrderPopUpAds(OrderPopUpAds popUpAds) {
        if (popUpAds != null && popUpAds.isSuccessful() && popUpAds.getPopUpAds() != null) {
            String popImg = StringUtil.trimToEmpty(popUpAds.getPopUpAds().getPopImg());
            String popUrl = StringUtil.trimToEmpty(popUpAds.getPopUpAds().getImageUrl());
            String route = StringUtil.trimToEmpty(popUpAds.getPopUpAds().getRoute());
            if (!StringUtil.isEmpty(popUpAds.getPopUpAds().getPopImg())) {
                mPromotionImageView.setImageIconUrl(popImg)
                        // 设置滑动方式
                        .setScrollType(3)
                        // 滑动消失动画
                        .setHideAnimationEnable(true)
                        // 设置被监听滑动的 scrollView
                        .setScrollView(scrollView)
                        .setPromotionDialog(this, popUrl)
                        // 动画展开
                        .expandPromotionIcon();

                mPromotionImageView.setOnImageClickListener(new OnPopLayerImageClickListener(1) {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // A tap navigates only when both the image URL and the route are present.
                        if (!StringUtil.isEmpty(popUrl) && !StringUtil.isEmpty(route)) {
                            RouterBuilder.build(route).navigate(OrderInfoExplain.this);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mPromotionImageView.getLayoutParams();
                // The bottom margin scales with screen width, e.g. 1080 px gives 1080 × 70 / 360 =
                // 210 px; the negative right margin tucks the image past the edge.
                layoutParams.bottomMargin = ScreenUtil.screenWidth * 70 / 360;
                layoutParams.rightMargin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(-16F);
                mPromotionImageView.setLayoutParams(layoutParams);
                mPromotionImageView.setVisibility(View.VISIBLE);
            } else {
                mPromotionImageView.setVisibility(View.GONE);
            }
            return;
        } else {
            mPromotionImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a fixed acknowledgement whatever the response contains.
     */
    @Override
    public void onLoadOrderRemind(BaseBean baseBean) {
        ToastUtil.show(this, "您的提醒我们已经收到啦!", false);
    }

    /**
     * Shows the server message only for a successful response with text.
     */
    @Override
    public void onLoadOrderUrge(BaseBean baseBean) {
        if (baseBean != null && baseBean.isSuccessful() && !StringUtil.isEmpty(baseBean.getMessage())) {
            ToastUtil.show(this, baseBean.getMessage(), false);
        }
    }

    /**
     * Opens the price protection page when a URL is returned.
     */
    @Override
    public void onLoadPriceProtection(String url) {
        if (StringUtil.isEmpty(url)) return;
        startWebViewUI(url);

    }

    /**
     * Shows the server's error message when there is one.
     */
    @Override
    public void onLoadPriceProtectionErrorMessage(String message) {
        if (StringUtil.isEmpty(message)) return;
        ToastUtil.show(this, message, false);
    }

    /**
     * Shows any server message. On success the hand-over button is hidden at once and the order
     * reloads after 0.8 s.
     */
    @Override
    public void onLoadUpdateOrderStatus(BaseBean obj) {
        if (obj != null) {
            if (!StringUtil.isEmpty(obj.getMessage())) {
                ToastUtil.show(this, obj.getMessage(), false);
            }
            if (obj.isSuccessful()) {
                if(bt_receive_car != null){
                    bt_receive_car.setVisibility(View.GONE);
                }
                initLoad(800);
            }
        }
    }

    /**
     * Builds the month sections for the time picker and the positions of the default choice, then
     * shows a fresh picker. A missing default month or an empty section list shows nothing.
     */
    @Override
    public void onLoadUserExpectTimeData(UserExpectTimeData boxData) {
        if (boxData == null) return;
        UserExpectDefaultChoose defaultChooseData = boxData.getDefaultChooseData();
        int month = StringUtil.toInt(defaultChooseData.getMonth()), day = StringUtil.toInt(defaultChooseData.getDay()),
                timeId = StringUtil.toInt(defaultChooseData.getTimeId());//默认预约时间的时间id
        if (month == 0) return;
        List<AdvanceTime> advanceTimeList = new ArrayList<>();
        List<UserExpectDateSection> dateSectionList = boxData.getDateSection();
        if (dateSectionList == null || dateSectionList.isEmpty()) {
            return;
        }
        // pos is the month index among added months, selectedPositionDay the index among kept days
        // of that month, and selectedPositioTime the slot index. For example default month 5, day
        // 12, slot 3 in a single May section whose day 10 has no slots and day 12 has slots [1, 3]
        // gives 0, 1, 1.
        int selectedPositionDay = 0; // 第几天
        int selectedPositioTime = 0; //第几个预约时间
        int pos = 0;
        int size = dateSectionList.size();
        for (int i = 0; i < size; i++) {
            UserExpectDateSection section = dateSectionList.get(i);
            AdvanceTime advanceTime = new AdvanceTime();
            String year = section.getYear();
            int section_month = StringUtil.toInt(section.getMonth());
            advanceTime.setTitle(section_month + "月");
            List<UserExpectDateDays> dateDaysList = section.getDateDaysList();
            // A month with no days is skipped and does not count toward pos.
            if (dateDaysList == null || dateDaysList.isEmpty()) {
                continue;
            }
            List<AdvanceTimeData> advanceTimeDateList = new ArrayList<>();
            int size1 = dateDaysList.size();
            for (int j = 0; j < size1; j++) {
                List<AdvanceTimeData> advanceTimeList1 = new ArrayList<>();
                UserExpectDateDays date;
                try {
                    // Each day is copied through BeanCopyUtil; a day whose copy fails is skipped.
                    date = (UserExpectDateDays) BeanCopyUtil.copy(dateDaysList.get(j));
                } catch (IllegalAccessException | InstantiationException | InvocationTargetException | NoSuchMethodException e) {
                    e.printStackTrace();
                    date = null;
                }
                if (date == null) {
                    continue;
                }

                String week = date.getWeek();
                String content = date.getDayDisplay();
                int section_day = date.getDay();
                AdvanceTimeData date_data = new AdvanceTimeData();
                date_data.setWeek(week);
                date_data.setDays(section_day + "");
                date_data.setDayDisplay(content);
                date_data.setContent(content);
                boolean isDefaultDay = month == section_month && day == section_day;
                // Days without time slots are skipped, so they never take up a day index.
                if (date.getTimeSection() == null || date.getTimeSection().size() == 0) {
                    continue;
                }
                // The day index is the one this day gets among the shown days of its month.
                if (isDefaultDay) {
                    selectedPositionDay = advanceTimeDateList.size();
                    pos = advanceTimeList.size();
                }
                int size2 = date.getTimeSection().size();
                for (int k = 0; k < size2; k++) {
                    UserExpectTimeSection userExpectTime = date.getTimeSection().get(k);
                    AdvanceTimeData time_data = new AdvanceTimeData();
                    time_data.setCheck(isDefaultDay && timeId == StringUtil.toInt(userExpectTime.getId()));
                    time_data.setId(StringUtil.toInt(userExpectTime.getId()));
                    time_data.setContent(userExpectTime.getDisplayName());
                    time_data.setValue(userExpectTime.getValue());
                    // Matching the default slot marks both the slot and its day as checked and
                    // labels the slot with dayCalendarExtension.
                    if (isDefaultDay && time_data.getId() == timeId) {
                        time_data.setCheck(true);
                        date_data.setCheck(true);
                        time_data.setExtensionContent(dayCalendarExtension(month, date.getDay()));
                        selectedPositioTime = k;
                    }
                    advanceTimeList1.add(time_data);
                }
                date_data.setYear(year);
                date_data.setMonth(section_month + "");
                date_data.setValue(section_day + "");
                date_data.setDays(section_day + "");
                date_data.setPlateList(advanceTimeList1);
                advanceTimeDateList.add(date_data);
            }
            advanceTime.setAdvanceTimeList(advanceTimeDateList);
            advanceTimeList.add(advanceTime);
        }

        // Any picker still open is dismissed before the new one is created.
        if (advanceTimeDialog != null) {
            advanceTimeDialog.dismiss();
            advanceTimeDialog = null;
        }

        advanceTimeDialog = AdvanceTimeDialog.newInstance(this, advanceTimeList,
                pos, selectedPositionDay, selectedPositioTime);

        advanceTimeDialog.setAdvanceTimeListener(this);

        advanceTimeDialog.setAppClickElementId(orderType, "placeOrder_service_time_pop_confirm");
        advanceTimeDialog.show(getSupportFragmentManager());
        // The close action just dismisses the picker.
        advanceTimeDialog.setOnCloseListener(DialogInterface::dismiss);
    }

    /**
     * Shows the failure message when one is given.
     */
    @Override
    public void onLoadUserExpectTimeFailed(String errorMsg) {
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil.show(this, errorMsg, false);
        }
    }

    /**
     * Saves the coordinates as strings, then continues the cancel flow.
     */
    @Override
    public void onLocation(double mLatitude, double mLongitude, String mAddress, String mCity, String mTown) {
        latBegin = mLatitude + "";
        lngBegin = mLongitude + "";
        onLocationOrderCancel();
    }

    /**
     * A failed fix continues the cancel with whatever coordinates are stored, which onOrderCancel
     * left empty.
     */
    @Override
    public void onLocationError() {
        onLocationOrderCancel();
    }

    /**
     * A successful time change shows the message and reloads the order; a failure shows nothing.
     */
    @Override
    public void onModifyExpectTimeData(OrderEditorExpectTime boxData) {
        if (boxData == null) return;
        if (boxData.isSuccess()) {
            ToastUtil.show(this, boxData.getMessage(), false);
            initLoad(10);
        }
    }

    /**
     * Routes an item's open action through onOpenRouter, which guards against empty routes and
     * fast taps.
     */
    @Override
    public void onOpenClick(OrderInfoItems items, String route) {
        onOpenRouter(null, route);
    }

    /* 价格保护 */
    public void onPreSaleProtection() {
        // Reports the action, then applies for price protection with the first flagged product's
        // IDs. Orders that are not completed stop after the report.
        OrderTrackUtils.trackAction("orderDetail_action_btn", orderId, orderType, "低价保障申请");
        if (!"已完成".equals(StringUtil.trimToEmpty(orderStatus))) return;
        String productId = "";
        String activityId = "";
        if (items != null && !items.isEmpty()) {
            int itemsSize = items.size();
            for (int i = 0; i < itemsSize; i++) {
                OrderInfoItems item = items.get(i);
                if (item != null && item.getProductType() == 1) {
                    if (item.isPriceProtection()) {
                        productId = item.getProductId();
                        activityId = item.getActivityId();
                        break;
                    }
                }
            }
        }

        // 活动ID 商品ID 订单编号
        if (presenter != null && !StringUtil.isEmpty(orderId) && !StringUtil.isEmpty(productId) && !StringUtil.isEmpty(activityId)) {
            // A fresh request object is used, so only the order, product and activity IDs are
            // sent.
            DetailsReturnBase returnBase = new DetailsReturnBase();
            returnBase.orderId = CommonUtils.appendText(new StringBuilder(), orderId, "");
            returnBase.productId = productId;
            returnBase.activityId = activityId;
            presenter.applyPriceProtection(this, returnBase);
        }

    }

    /**
     * Routes the permission result through PermissionHelper with this screen's grant callback.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.dispatchResult(this, requestCode, permissions, grantResults, new PermissionGrantCallback(this));
    }

    /**
     * On resume, unless a fast-click guard trips, marks the location helper resumed so a pending
     * cancel can proceed, and reloads after returning from an order web view. The banner is
     * refreshed every time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!StringUtil.isFastClick()) {
            if (permission != null) {
                permission.setResumed(true);
                // isWebView is only set by startOrderWebView, so ordinary resumes do not reload.
                if (isWebView) {
                    initLoad(200);
                }
            }
        }
        iniReceivingSettings();
    }

    /**
     * Receives the product customer-service JSON. It replaces the list with the parsed entries,
     * then passes them through ClientServiceConverter.distinctByPhone when there are any.
     */
    @Override
    public void onResult(String result) {
        if (productClientService == null) {
            productClientService = new ArrayList<>();
        } else {
            productClientService.clear();
        }
        // Parsing assigns a new list, so the cleared or new list above is discarded.
        productClientService = getGson().fromJson(result, new ProductClientServiceTypeToken(this).getType());
        if (productClientService != null && !productClientService.isEmpty()) {
            productClientService = ClientServiceConverter.distinctByPhone(productClientService);
        }
    }

    /**
     * Schedules a message code after the delay. The Message object only carries the code; an empty
     * message is sent, and repeated calls with the same code are not merged.
     */
    public void setThreadRunnable(int why, int millis) {
        if (getHandler() == null) return;
        Message message = new Message();
        message.what = why;
        getHandler().sendEmptyMessageDelayed(message.what, millis);
    }

    /**
     * The handler holds the activity through a reference and forwards every message to
     * handleExplainMessage.
     */
    @SuppressLint("HandlerLeak")
    public void setWeakReferenceHandler(Context context) {
        weakHandler = new WeakHandler(msg -> {
            handleExplainMessage(msg);
            return true;
        }, (Activity) context);
    }

    /**
     * Runs the step for each message code, but only while the referenced activity still exists.
     */
    public void handleExplainMessage(Message msg) {
            Activity reference = weakHandler.getActivityRef().get();

            // A collected activity means the screen is gone, so the message is dropped.
            if (reference == null) return;

            switch (msg.what) {
                case LOAD_HEAD_VERSION:

                    /* 订单详情头部 */
                    presenter.loadOrderHead(this, getDetailsReturnBase());
                    break;
                case LOAD_MODEL_VERSION:
                    presenter.loadOrderFetch(this, getDetailsReturnBase());
                    break;
                case LOAD_HEAD_VERSION_VIEW:
                    onLoadHeadView();
                    break;
                case LOAD_MODEL_VERSION_VIEW:

                    onLoadOrderFetchView();
                    break;
                case LOAD_COLLAGE_CODE:
                    collageView();
                    break;
                case LOAD_Pop_VERSION:

                    presenter.loadPopUpAds(this, getDetailsReturnBase());

                    break;

            }
    }

    /**
     * Holds the explain page that a back-press dialog button (BackPressClickListener) leaves.
     */
    public class BackListener {
        public OrderInfoExplain getExplain() {
            return OrderInfoExplain.this;
        }
    }

    /**
     * Reports an element exposure under the given element name.
     */
    @Override
    public void showElement(String name, String element) {
        TrackUtil.reportShowElementExtra(element, null, null);
    }

    /**
     * Remembers whether returning from this page should reload, then opens it.
     */
    @Override
    public void startOrderWebView(String url, boolean isWebView) {
        this.isWebView = isWebView;
        startWebViewUI(url);
    }

    /**
     * The presenter used by every request on this screen; the delay, cancel and hand-over paths
     * cast to it for their extra calls.
     */
    @Override
    protected OrderInfoContract.Presenter createPresenter() {
        return new OrderInfoPresenterImpl(this);
    }

    /**
     * Pull-to-refresh reloads after 30 ms; the spinner stops in onLoadOrderFetchView.
     */
    class RefreshListener implements OnRefreshListener {

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            initLoad(30);
        }
    }
}
