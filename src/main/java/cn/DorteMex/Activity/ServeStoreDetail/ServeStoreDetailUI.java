/*
 * Shows one service shop's details and lets the user choose a service type, a concrete service and
 * a coupon before an order is submitted. onCreate reads the launch extras, builds every view and
 * asks StoreDetailPresenter for the shop; the presenter answers through the
 * ServeStoreDetailListener callbacks. A tab tap goes through onClick to ClickedSupportServices and
 * supportServices, which ask the presenter for that tab's services. Beauty and install rows come
 * back through onChecked, which requests coupons; a coupon tap in onItemClick reprices, and Submit
 * hands the result to the presenter. The tab index in mServiceType, the isClicking debounce flag
 * and the current statistics in Stas are shared by all of these steps.
 */
package cn.DorteMex.Activity.ServeStoreDetail;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.ShopDeepAdapter;
import cn.DorteMex.Activity.AutomotiveProducts.JustAWebActivity;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.CarBrandActivity;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaListener;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.MapUI;
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI;
import cn.DorteMex.Activity.PhotoViewUI;
import cn.DorteMex.Activity.ReserveShopUI;
import cn.DorteMex.Activity.ServeStoreDetail.Adapter.MdDetAdapter;
import cn.DorteMex.Activity.ServeStoreDetail.Adapter.MdDetYhqAdapter;
import cn.DorteMex.Activity.ServeStoreDetail.Helper.AnimtiionHelper;
import cn.DorteMex.Activity.ServeStoreDetail.Helper.StoreServiceNavigator;
import cn.DorteMex.Activity.ServeStoreDetail.presenter.impl.StoreDetailPresenter;
import cn.DorteMex.Activity.ServeStoreDetail.view.ServeStoreDetailListener;
import cn.DorteMex.Activity.Store.ShopsDetail;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Order;
import cn.DorteMex.domain.OrderLog;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.ShopDetail;
import cn.DorteMex.domain.ShopServices;
import cn.DorteMex.domain.Statisticses;
import cn.DorteMex.domain.YouHuiJuan;
import cn.DorteMex.ui.ScreenManager;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.PreferenceUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.CarNameUtil;
import cn.DorteMex.util.ShareUtil;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.DistanceUtil;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.view.Floatinglayer.FloatingLayer2;
import cn.DorteMex.view.XGGGridView;
import cn.DorteMex.widget.ShopScroll.DoubleScrollLayout;
import cn.dortemex.activityrouter.annotation.Router;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalDb;

/**
 * Activity for one shop's page, routed as /shop with the service type and the ifFromSilun flag as
 * parameters. It implements click, list-item, car-save, service-checkbox, presenter and
 * network-task callbacks, so every result path lands in this class. Tab index 0 is tire, 1 is
 * maintenance, 2 is beauty and 3 is install, and every array and switch below uses that order.
 */
@Router(a = "/shop", c = "{type}", e = "{ifFromSilun}")
public class ServeStoreDetailUI extends BaseActivity implements OnClickListener, OnItemClickListener, JaldaTiaListener, MdDetAdapter.CheckClickListener,
        ServeStoreDetailListener, XGGnetTask.OnTaskFinishListener {

    /**
     * Per-tab support flags from the presenter, indexed 0 to 3 as above; a false entry makes a tab
     * show the no-service layout.
     */
    private boolean[] SupportServices;
    /**
     * Which tab is drawn as selected. It is null until the shop detail arrives, and onClick
     * ignores tab taps while it is null.
     */
    private boolean[] isClieckedTypes;
    /**
     * The tab that sent the user to login, so onActivityResult can click it again after a
     * successful login.
     */
    private int LoginResType;
    private View parent, back_ground, bottom_into_tel, bottom_line;

    private ListView yhq_listView;
    private Boolean isShowMark;
    private LinearLayout lt_layout, by_layout, mr_layout, az_layout;
    private View lt_by_button_layout, md_icon_layout;
    private TextView lt_by_title, CarparName, InstallQuantitys, Address, km;
    private ImageView ShopClassification, lt_icon, by_icon, mr_icon, az_icon, isSuspend_ImgView, ShopServiceTag;
    private TextView WorkTime, price_tex, tishi_tex, lt_by_button;
    private TextView lt_title, by_title, mr_title, az_title;
    private View md_jj_layout, md_det_top_layout;
    private View lt_by_layout, Teleshop, go_map, HeadView, yhq_list_layout, yhq_bottom_layout;
    private View mr_line, az_line, by_line, lt_line;
    private ViewGroup md_detail_lt, md_detail_by, md_detail_mr, md_detail_az;

    private View no_service_layout;

    /**
     * 好评率布局
     */
    private View CommentRate_layout;
    private TextView CommentRate, InstallQuantity, CommentTimes;
    private RatingBar CommentRate_ratingBar;
    private ImageView ShopLevel;

    /**
     * Order passed in by the caller; null means the page was opened to browse the shop, which sets
     * isShop.
     */
    private Order order;
    /**
     * Statistics keyed by "TR", "BY", "MR" and "FW", which supportServices maps to tabs 0 to 3.
     */
    private HashMap<String, Statisticses> StatisticsesMap;
    /**
     * Statistics of the tab that supportServices handled last. Stas_Status reads it, so
     * supportServices must be called for the selected tab after any other tab.
     */
    private Statisticses Stas;

    /**
     * The checkbox last checked in the beauty list and in the install list. onChecked keeps at
     * most one checked in each list, and onResume clicks it again to refresh the coupons.
     */
    private CheckBox mr_CheckBox, az_CheckBox;

    private TextView bottom_tel;
    private Button Submit;

    private ImageView yhq_icon;
    private ShopDetail mShopDetail;

    private MdDetAdapter mMdDetAdapter;
    private ListView md_det_listview;

    private Dialog dialog;
    private String mr_type;
    /**
     * Fields ending in an underscore are copies of the tab headers and rating views inside the
     * scrolling center layout; each update to a header is applied to both sets.
     */
    private View lt_line_, by_line_, mr_line_, az_line_, CommentRate_layout_, share_layout, servestore_share_imageview;
    private ViewGroup md_detail_lt_, md_detail_by_, md_detail_mr_, md_detail_az_;
    private ImageView lt_icon_, by_icon_, mr_icon_, az_icon_;
    private ImageView ShopLevel_;
    private TextView lt_title_, by_title_, mr_title_, az_title_;
    private TextView CommentTimes_, CommentRate_, InstallQuantity_;
    DoubleScrollLayout ScrollLayout;
    private RatingBar CommentRate_ratingBar_;
    private boolean ifFromSilun;
    ShopDeepAdapter deepAdapter;
    private View tv_shop_xing, tv_shop_hu, tv_shop_car;
    XGGGridView deep;
    private FinalBitmap fb;
    int title_selected_color, title_not_selected_color;

    private YouHuiJuan mYouHuiJuan;
    private ShopServices mShopServices;
    /**
     * Price string of the selected service. The coupon price math and the dialog's full-price path
     * both parse it.
     */
    private String price;
    private String url; // 服务介绍url
    /** 里程 */
    private String Distance;
    /**
     * Distance limit returned with the service list. Submit compares the live distance against it
     * for certain beauty coupons.
     */
    private String LimitDistance;
    private List<YouHuiJuan> listYhQ;
    private MdDetYhqAdapter mMdDetYhqAdapter;
    private PriviRaDetailModel mPriviRaDetailModel;
    private String PKID;
    private StoreDetailPresenter mMdDetPresenterImpl;
    /**
     * True when no order was passed in; yuyue then opens the reservation page instead of order
     * confirmation.
     */
    private Boolean isShop = false;
    private String carname = "";

    private Dialog mDialog;
    private int installQuantitys = 0;
    private FinalDb db;
    private String ShopImg;
    FloatingLayer2 mFloatinglayer;
    private String orderType;
    /**
     * Selected tab index. onCreate converts it from the caller's type code, and both tab clicks
     * and service responses overwrite it.
     */
    private int mServiceType; // 默认选中的服务
    private TextView md_det_Description, md_det_Discount;

    /**
     * Debounce flag. It is set when a tab tap starts and cleared once the service list, coupons or
     * an error come back, or on resume. While it is set, further tab taps are ignored.
     */
    private boolean isClicking = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.md_detail);
        super.onCreate(savedInstanceState);
        fb = FinalBitmap.create(ServeStoreDetailUI.this);
        Intent in = getIntent();
        PKID = in.getStringExtra("id");
        ShopImg = in.getStringExtra("ShopImg");
        orderType = in.getStringExtra("orderType");
        // The type extra defaults to 1, which the mapping below turns into tab 0.
        mServiceType = in.getIntExtra("type", 1);
        mr_type = in.getStringExtra("mr_type");
        ifFromSilun = in.getBooleanExtra("ifFromSilun", false);
        // Maps the caller's type code to a tab index: 6 becomes 0, 5 becomes 3, and any other
        // value is decremented, so 2 becomes 1 and 3 becomes 2. A code such as 9 becomes 8, and
        // performClick ignores that, so no tab is selected at first.
        if (mServiceType == 6) {
            mServiceType = 0;// 轮胎
        } else if (mServiceType == 5) {
            mServiceType = 3;// 服务
        } else {
            mServiceType--;// 保养和美容
        }
        order = (Order) in.getSerializableExtra("order");
        db = FinalDb.create(this);

        if (order == null) {
            isShop = true;
        } else {
            isShop = false;
        }
        LogUtil.log("isShip:  " + isShop);
        // Screen size is kept in static fields of ScreenUtil and is filled in only once. The
        // sliding sheets below are parked at screenHeight, so these values must be set before
        // initTelView and initYhqView run.
        if (ScreenUtil.screenWidth <= 0 || ScreenUtil.screenHeight <= 0) {
            ScreenUtil.screenWidth = getWindowManager().getDefaultDisplay().getWidth();
            ScreenUtil.screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        }
        // The views are all built before the presenter is created, because every presenter
        // callback writes to these fields.
        initHead();
        initView();
        initDeep();
        initTelView();
        initYhqView();

        mMdDetPresenterImpl = new StoreDetailPresenter(this, this);
        // The shop detail is requested with the id from the intent. The response replaces PKID
        // with the id the server returns.
        mMdDetPresenterImpl.fetchShopDetail(PKID);// 门店详情页面数据
        title_selected_color = Color.parseColor("#df3448");
        title_not_selected_color = Color.parseColor("#bfbfbf");
    }

    /**
     * First callback after fetchShopDetail. The header data is filled in and the initial tab is
     * clicked before the photo grid gets its images, and then the double scroll layout is told to
     * re-measure.
     */
    @Override
    public void FetchShopDetailListener(ShopDetail mShopDetail, HashMap<String, Statisticses> StatisticsesMap,
                                        boolean[] SupportServices) {
        ScrollLayout.postInvalidate();
        initShopDetailData(mShopDetail, StatisticsesMap, SupportServices);
        initDeepData(mShopDetail);
        ScrollLayout.ChangeLayout();
    }

    /**
     * Sets up the title bar. From KitKat on, the status bar is translucent and the bar pads itself
     * with fitsSystemWindows. The share button in the bar forwards to share_layout, which initDeep
     * creates, so a tap before that does nothing.
     */
    private void initHead() {
        HeadView = findViewById(R.id.tittle_bar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            HeadView.setFitsSystemWindows(true);
        }
        top_left_button.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ServeStoreDetailUI.this.finish();
            }
        });
        HeadView.findViewById(R.id.back_color).setVisibility(View.GONE);
        HeadView.findViewById(R.id.md_share).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (share_layout != null)
                    share_layout.performClick();

            }
        });
        top_tyre_text.setVisibility(View.GONE);
        top_tyre_text.setText("门店详情");

    }

    /**
     * Looks up the page's fixed views and wires them to onClick. The four tab headers share the
     * same child ids, so icon, title and underline are found inside each header group rather than
     * on the whole page.
     */
    private void initView() {
        ShopServiceTag = (ImageView) findViewById(R.id.ShopServiceTag);
        bottom_line = findViewById(R.id.bottom_line);
        lt_by_layout = findViewById(R.id.lt_by_layout);
        mDialog = createLoadingDialog(this, "");
        no_service_layout = findViewById(R.id.no_service);
        Submit = (Button) findViewById(R.id.Submit);
        Submit.setOnClickListener(this);

        lt_by_button_layout = findViewById(R.id.lt_by_button_layout);
        lt_by_button = (TextView) findViewById(R.id.lt_by_button);
        lt_by_button.setOnClickListener(this);
        price_tex = (TextView) findViewById(R.id.price);
        yhq_icon = (ImageView) findViewById(R.id.yhq__icon);
        tishi_tex = (TextView) findViewById(R.id.tishi);
        lt_layout = (LinearLayout) findViewById(R.id.lt_layout);
        by_layout = (LinearLayout) findViewById(R.id.by_layout);
        mr_layout = (LinearLayout) findViewById(R.id.mr_layout);
        az_layout = (LinearLayout) findViewById(R.id.az_layout);

        CarparName = (TextView) findViewById(R.id.CarparName);
        InstallQuantitys = (TextView) findViewById(R.id.InstallQuantitys);
        Address = (TextView) findViewById(R.id.Address);
        WorkTime = (TextView) findViewById(R.id.WorkTime);
        isSuspend_ImgView = (ImageView) findViewById(R.id.isSuspend_ImgView);
        km = (TextView) findViewById(R.id.km);
        lt_by_title = (TextView) findViewById(R.id.lt_by_title);

        ShopClassification = (ImageView) findViewById(R.id.ShopClassification);

        md_jj_layout = findViewById(R.id.md_jj_layout);
        md_det_top_layout = findViewById(R.id.md_det_top_layout);

        Teleshop = findViewById(R.id.Teleshop);
        go_map = findViewById(R.id.go_map);
        md_det_top_layout.setOnClickListener(this);

        Teleshop.setOnClickListener(this);
        go_map.setOnClickListener(this);
        mMdDetAdapter = new MdDetAdapter(this);
        mMdDetAdapter.setCheckClickerLinster(this);

        yhq_bottom_layout = (View) findViewById(R.id.yhq_bottom_layout);
        yhq_bottom_layout.setOnClickListener(this);
        // Turns the arrow next to the coupon entry by 90 degrees from its layout orientation.
        findViewById(R.id.det_jiantou).setRotation(90);
        // 好评率


        InstallQuantity = (TextView) findViewById(R.id.InstallQuantity);
        CommentRate = (TextView) findViewById(R.id.CommentRate);
        ShopLevel = (ImageView) findViewById(R.id.ShopLevel);
        CommentTimes = (TextView) findViewById(R.id.CommentTimes);
        CommentRate_ratingBar = (RatingBar) findViewById(R.id.CommentRate_ratingBar);

        // 四类
        md_detail_lt = (ViewGroup) findViewById(R.id.md_detail_lt);
        md_detail_by = (ViewGroup) findViewById(R.id.md_detail_by);
        md_detail_mr = (ViewGroup) findViewById(R.id.md_detail_mr);
        md_detail_az = (ViewGroup) findViewById(R.id.md_detail_az);


        CommentRate_layout = findViewById(R.id.CommentRate_layout);
        CommentRate_layout.setOnClickListener(this);

        md_jj_layout.setOnClickListener(this);
        md_detail_lt.setOnClickListener(this);
        md_detail_by.setOnClickListener(this);
        md_detail_mr.setOnClickListener(this);
        md_detail_az.setOnClickListener(this);


        lt_icon = (ImageView) md_detail_lt.findViewById(R.id.type_icon);
        by_icon = (ImageView) md_detail_by.findViewById(R.id.type_icon);
        mr_icon = (ImageView) md_detail_mr.findViewById(R.id.type_icon);
        az_icon = (ImageView) md_detail_az.findViewById(R.id.type_icon);

        lt_title = (TextView) md_detail_lt.findViewById(R.id.md_type_title);
        by_title = (TextView) md_detail_by.findViewById(R.id.md_type_title);
        mr_title = (TextView) md_detail_mr.findViewById(R.id.md_type_title);
        az_title = (TextView) md_detail_az.findViewById(R.id.md_type_title);

        lt_line = md_detail_lt.findViewById(R.id.deep_line);
        by_line = md_detail_by.findViewById(R.id.deep_line);
        mr_line = md_detail_mr.findViewById(R.id.deep_line);
        az_line = md_detail_az.findViewById(R.id.deep_line);

    }

    /**
     * Copies the shop detail into the header, adds up the total order count and resets every tab
     * to unselected before clicking the initial tab. For example, statistics TR=10, BY=5 and MR=0
     * show a total of 15.
     */
    private void initShopDetailData(ShopDetail mShopDetail, HashMap<String, Statisticses> StatisticsesMap,
                                    boolean[] SupportServices) {

        // 门店信息
        this.mShopDetail = mShopDetail;
        this.PKID = mShopDetail.getShopId();
        Address.setText(mShopDetail.getAddress());
        carname = mShopDetail.getCarparName();
        // 更新门店服务类型
        this.StatisticsesMap = StatisticsesMap;
        this.SupportServices = SupportServices;
        // 总订单
        installQuantitys = 0;
        for (Statisticses s : StatisticsesMap.values()) {
            installQuantitys += s.getInstallQuantity();
        }
        InstallQuantitys.setText("总订单  " + installQuantitys);

        // 营业时间
        WorkTime.setText(mShopDetail.getWorkTime());

        // 是否暂停营业
        isSuspend_ImgView.setVisibility(View.GONE);
        if (mShopDetail.isSuspend()) {
            isSuspend_ImgView.setVisibility(View.VISIBLE);
        }

        CarparName.setText(mShopDetail.getCarparName());
        // Distance from the user's stored location to the shop's start coordinates. yuyue later
        // passes it on to the booking screens.
        Distance = DistanceUtil.getDistance(ScreenManager.getInstance().getLat(), ScreenManager.getInstance().getLng(), mShopDetail.getLatBegin(),
                mShopDetail.getLngBegin());
        // 门店类别
        if (mShopDetail.getShopClassification().indexOf("快修店") > -1) {
            ShopClassification.setImageResource(R.drawable.md_det_kxd);
        } else if (mShopDetail.getShopClassification().indexOf("维修厂") > -1) {
            ShopClassification.setImageResource(R.drawable.md_det_wxc);
        } else if (mShopDetail.getShopClassification().indexOf("4S店") > -1) {
            ShopClassification.setImageResource(R.drawable.md_det_4s);
        }

        // km
        if (ScreenManager.getInstance().getLocationstate() != 1) {
            km.setVisibility(View.GONE);
        } else {
            km.setVisibility(View.VISIBLE);
        }

        // The fixed marker text is shown as is; any other value gets a km suffix, so "3.2" becomes
        // "3.2km".
        km.setText("无法计算".equals(Distance) ? Distance : Distance + "km");

        // 服务选中状态
        isClieckedTypes = new boolean[SupportServices.length];
        int i = 0;
        for (boolean type : SupportServices) {
            supportServices(i, false);
            i++;
        }
        // View
        lt_title.setText("轮胎");
        by_title.setText("保养");
        mr_title.setText("美容");
        az_title.setText("安装");

        lt_title_.setText("轮胎");
        by_title_.setText("保养");
        mr_title_.setText("美容");
        az_title_.setText("安装");

        // Selects the starting tab by simulating a header tap, so the normal click path loads its
        // services.
        performClick(mServiceType);

        bottom_tel.setText("拨打客服电话： " + mShopDetail.getTeleshop());

        // Bit 0x010 of the shop type sets isShowMark and also controls tv_shop_hu below. Shop type
        // 0x098 (0x080, 0x010 and 0x008 together) shows all three markers.
        if ((mShopDetail.getShopType() & 0x010) == 0x010) {
            isShowMark = true;
        } else {
            isShowMark = false;
        }
        // Any exception while toggling the three marker views is swallowed, so isShowMark has
        // already been set before this block runs.
        try {
            if ((mShopDetail.getShopType() & 0x080) == 0x080) {
                tv_shop_xing.setVisibility(View.VISIBLE);
            } else {
                tv_shop_xing.setVisibility(View.GONE);
            }
            if ((mShopDetail.getShopType() & 0x010) == 0x010) {
                tv_shop_hu.setVisibility(View.VISIBLE);
            } else {
                tv_shop_hu.setVisibility(View.GONE);
            }
            if ((mShopDetail.getShopType() & 0x008) == 0x008) {
                tv_shop_car.setVisibility(View.VISIBLE);
            } else {
                tv_shop_car.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Clicks the page-level header for tab 0 to 3; any other index does nothing. The click goes
     * through onClick, so the isClicking and null-array guards apply.
     */
    private void performClick(int serviceType) {
        switch (serviceType) {
            case 0:
                md_detail_lt.performClick();
                break;
            case 1:
                md_detail_by.performClick();
                break;
            case 2:
                md_detail_mr.performClick();
                break;
            case 3:
                md_detail_az.performClick();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 444 is shared by the login screen and the car picker. After a successful login
        // the interrupted tab tap is replayed, and if a car came back it is saved, which leads to
        // onTaskFinish.
        if (requestCode == 444 && data != null) {
            if (data.hasExtra("isLoginSuccess") && data.getBooleanExtra("isLoginSuccess", false)) {
                // The flag was left set when ClickedSupportServices sent the user to login, so it
                // is cleared first or the replayed click would be ignored.
                isClicking = false;
                performClick(LoginResType);
            }
            mPriviRaDetailModel = (PriviRaDetailModel) data
                    .getSerializableExtra("car");
            if (mPriviRaDetailModel != null) {
                JaldaTiaUtil.addCar(mPriviRaDetailModel, this);
            }

        }

    }

    /**
     * Runs after the car was saved remotely. The server's CarID replaces the local id when
     * present, then the car is stored locally and the install tab's list is cleared and loaded
     * again for that vehicle. mPriviRaDetailModel must already be set by onActivityResult.
     */
    @Override
    public void onTaskFinish(Response result) {
        if (result != null && result.isSuccess()) {
            String carId = result.getString("CarID");
            if (!TextUtils.isEmpty(carId)) {
                mPriviRaDetailModel.setPKID(carId);
            }
            // The update time is stored as the string form of epoch milliseconds.
            mPriviRaDetailModel.setLastUpDateTime(System.currentTimeMillis() + "");
            CarNameUtil.updateModel(mPriviRaDetailModel);
            JaldaTiaUtil.saveLocalCar(this, db, mPriviRaDetailModel,
                    JaldaTiaUtil.getDisPlayName(mPriviRaDetailModel));
            // SelectServicesByShopIdListener fills a list only when it has no children, so the
            // install list is emptied here to make the reload for the new vehicle rebuild it.
            az_layout.removeAllViews();
            mMdDetPresenterImpl.reloadServicesByShopId(mShopDetail.getShopId(), 3, mPriviRaDetailModel.getVehicleID());

        }

    }

    /**
     * Switches the page to tab type. Beauty and install need a stored login, and without one the
     * user is sent to login instead. Otherwise every bottom panel and service list is hidden, the
     * tab headers are repainted, and for a supported type the rating area is filled and that
     * type's services are requested.
     */
    private void ClickedSupportServices(int type, boolean isSelect) {// isSelect是否点击
        ShopServiceTag.setVisibility(View.GONE);
        mServiceType = type;
        // The login check fails only when both the phone and the user id are missing; either value
        // alone counts as logged in.
        if (type == 3 || type == 2) {// 美容、安装需要先登录
            String phone = PreferenceUtil.getString(this, "phone", null, "tuhu_table");
            String userId = PreferenceUtil.getString(this, "userid", null, "tuhu_table");
            if (phone == null && userId == null) {// 判断登录情况
                LoginResType = type;
                Intent login_in = new Intent(ServeStoreDetailUI.this, LoginActivity.class);
                login_in.putExtra("intoType", "md_az");
                startActivityForResult(login_in, 444);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                // isClicking stays set on this path; onActivityResult or onResume clears it.
                return;
            }

        }

        price_tex.setVisibility(View.GONE);
        tishi_tex.setVisibility(View.GONE);
        Submit.setVisibility(View.GONE);
        no_service_layout.setVisibility(View.GONE);
        yhq_bottom_layout.setVisibility(View.GONE);
        lt_by_layout.setVisibility(View.GONE);
        bottom_line.setVisibility(View.GONE);
        lt_layout.setVisibility(View.GONE);
        by_layout.setVisibility(View.GONE);
        mr_layout.setVisibility(View.GONE);
        az_layout.setVisibility(View.GONE);
        // Tire and maintenance show a title and a jump button to their own flows. Beauty and
        // install instead show a bottom divider, because their rows carry checkboxes and prices.
        switch (type) {
            case 0:// 轮胎
                lt_by_button_layout.setVisibility(View.VISIBLE);
                lt_by_button.setText("立刻去换胎");
                lt_by_title.setVisibility(View.VISIBLE);
                lt_by_title.setText("门店支持的轮胎服务");
                break;
            case 1:// 保养
                lt_by_button_layout.setVisibility(View.VISIBLE);
                lt_by_button.setText("立刻去保养");
                lt_by_title.setVisibility(View.VISIBLE);
                lt_by_title.setText("门店支持的保养服务");
                break;
            case 2:// 美容
                lt_by_title.setVisibility(View.GONE);
                bottom_line.setVisibility(View.VISIBLE);
                lt_by_button_layout.setVisibility(View.GONE);
                break;
            case 3: // 安装
                lt_by_title.setVisibility(View.GONE);
                bottom_line.setVisibility(View.VISIBLE);
                lt_by_button_layout.setVisibility(View.GONE);
                break;

            default:
                break;
        }

        // Deselects every other selected tab; for a selected b the expression is false. The chosen
        // tab is painted last so Stas ends up holding its statistics.
        int i = 0;
        for (boolean b : isClieckedTypes) {
            if (b && i != type) {
                supportServices(i, b ? false : true);
            }
            i++;
        }
        supportServices(type, isSelect);
        // The level badge comes from the tire or maintenance level: 0 hides it, 1 to 4 pick the a
        // to d images, and any other value such as 5 picks the e image. Other tabs never show a
        // badge.
        if (SupportServices[type]) {
            switch (type) {
                case 0:
                    if (mShopDetail.getShopLevel() == null) {
                        ShopLevel.setVisibility(View.GONE);
                        ShopLevel_.setVisibility(View.GONE);
                    } else {
                        if (0 == mShopDetail.getShopLevel().getTireLevel()) {
                            ShopLevel.setVisibility(View.GONE);
                            ShopLevel_.setVisibility(View.GONE);
                        } else {
                            int image;
                            if (1 == mShopDetail.getShopLevel().getTireLevel()) {
                                image = R.drawable.aslt;
                            } else if (2 == mShopDetail.getShopLevel().getTireLevel()) {
                                image = R.drawable.bslt;
                            } else if (3 == mShopDetail.getShopLevel().getTireLevel()) {
                                image = R.drawable.cslt;
                            } else if (4 == mShopDetail.getShopLevel().getTireLevel()) {
                                image = R.drawable.dslt;
                            } else {
                                image = R.drawable.eslt;
                            }
                            ShopLevel.setImageResource(image);
                            ShopLevel.setVisibility(View.VISIBLE);

                            ShopLevel_.setImageResource(image);
                            ShopLevel_.setVisibility(View.VISIBLE);
                        }

                    }
                    Stas_Status();

                    break;
                case 1:
                    if (mShopDetail.getShopLevel() == null) {
                        ShopLevel.setVisibility(View.GONE);
                        ShopLevel_.setVisibility(View.GONE);
                    } else {
                        if (0 == mShopDetail.getShopLevel().getBaoYangLevel()) {
                            ShopLevel.setVisibility(View.GONE);
                            ShopLevel_.setVisibility(View.GONE);
                        } else {
                            int image;
                            if (1 == mShopDetail.getShopLevel().getBaoYangLevel()) {
                                image = R.drawable.asby;
                            } else if (2 == mShopDetail.getShopLevel().getBaoYangLevel()) {
                                image = R.drawable.bsby;
                            } else if (3 == mShopDetail.getShopLevel().getBaoYangLevel()) {
                                image = R.drawable.csby;
                            } else if (4 == mShopDetail.getShopLevel().getBaoYangLevel()) {
                                image = R.drawable.dsby;
                            } else {
                                image = R.drawable.esby;
                            }
                            ShopLevel.setImageResource(image);
                            ShopLevel.setVisibility(View.VISIBLE);

                            ShopLevel_.setImageResource(image);
                            ShopLevel_.setVisibility(View.VISIBLE);
                        }

                    }
                    Stas_Status();

                    break;
                default:
                    ShopLevel.setVisibility(View.GONE);
                    ShopLevel_.setVisibility(View.GONE);
                    Stas_Status();
                    break;
            }
            // Services are requested for the current vehicle's id, or for an empty id when no
            // vehicle is selected.
            mMdDetPresenterImpl.selectServicesByShopId(PKID, mServiceType,
                    ScreenManager.getInstance().getPriviRaDetailModel() == null ? "" : ScreenManager.getInstance()
                            .getPriviRaDetailModel().getVehicleID());

        } else {
            // For an unsupported tab no request is sent, so the debounce flag is cleared here
            // directly and the rating areas are hidden.
            Submit.setVisibility(View.GONE);
            price_tex.setVisibility(View.GONE);
            tishi_tex.setVisibility(View.GONE);
            lt_by_button_layout.setVisibility(View.GONE);
            no_service_layout.setVisibility(View.VISIBLE);
            isClicking = false;
            CommentRate_layout.setVisibility(View.GONE);
            CommentRate_layout_.setVisibility(View.GONE);
        }

    }

    /**
     * @param index        0 轮胎 1 保养 2 美容 3 安装
     * @param isCanChecked 是否选中
     */

    private void supportServices(int index, boolean isCanChecked) {
        // Records the state, sets Stas from the tab's key and paints the header. There are four
        // icons per tab: supported or unsupported, each selected or unselected. Indexes outside 0
        // to 3 are recorded but nothing is painted.
        isClieckedTypes[index] = isCanChecked;

        switch (index) {
            case 0:
                Stas = StatisticsesMap.get("TR");
                if (SupportServices[index]) {
                    lt_icon.setImageResource(isCanChecked ? R.drawable.md_det_lt : R.drawable.md_det_lt_);
                } else {
                    lt_icon.setImageResource(isCanChecked ? R.drawable._md_det_lt : R.drawable._md_det_lt_);
                }
                lt_title.setTextColor(isCanChecked ? title_selected_color : title_not_selected_color);
                lt_line.setVisibility(isCanChecked ? View.VISIBLE : View.INVISIBLE);
                break;
            case 1:
                Stas = StatisticsesMap.get("BY");
                if (SupportServices[index]) {

                    by_icon.setImageResource(isCanChecked ? R.drawable.md_det_by : R.drawable.md_det_by_);
                } else {
                    by_icon.setImageResource(isCanChecked ? R.drawable._md_det_by : R.drawable._md_det_by_);

                }
                by_title.setTextColor(isCanChecked ? title_selected_color : title_not_selected_color);
                by_line.setVisibility(isCanChecked ? View.VISIBLE : View.INVISIBLE);

                break;
            case 2:
                Stas = StatisticsesMap.get("MR");
                if (SupportServices[index]) {
                    mr_icon.setImageResource(isCanChecked ? R.drawable.md_det_mr : R.drawable.md_det_mr_);
                } else {
                    mr_icon.setImageResource(isCanChecked ? R.drawable._md_det_mr : R.drawable._md_det_mr_);
                }
                mr_title.setTextColor(isCanChecked ? title_selected_color : title_not_selected_color);
                mr_line.setVisibility(isCanChecked ? View.VISIBLE : View.INVISIBLE);
                break;
            case 3:
                Stas = StatisticsesMap.get("FW");
                if (SupportServices[index]) {
                    az_icon.setImageResource(isCanChecked ? R.drawable.md_det_az : R.drawable.md_det_az_);
                } else {
                    az_icon.setImageResource(isCanChecked ? R.drawable._md_det_az : R.drawable._md_det_az_);

                }
                az_title.setTextColor(isCanChecked ? title_selected_color : title_not_selected_color);
                az_line.setVisibility(isCanChecked ? View.VISIBLE : View.INVISIBLE);
                break;
            default:
                break;
        }
        // The same painting is repeated on the header copy in the scrolling center layout.
        switch (index) {
            case 0:
                Stas = StatisticsesMap.get("TR");
                if (SupportServices[index]) {
                    lt_icon_.setImageResource(isCanChecked ? R.drawable.md_det_lt : R.drawable.md_det_lt_);
                } else {
                    lt_icon_.setImageResource(isCanChecked ? R.drawable._md_det_lt : R.drawable._md_det_lt_);
                }
                lt_title_.setTextColor(isCanChecked ? title_selected_color : title_not_selected_color);
                lt_line_.setVisibility(isCanChecked ? View.VISIBLE : View.INVISIBLE);
                break;
            case 1:
                Stas = StatisticsesMap.get("BY");
                if (SupportServices[index]) {
                    by_icon_.setImageResource(isCanChecked ? R.drawable.md_det_by : R.drawable.md_det_by_);
                } else {
                    by_icon_.setImageResource(isCanChecked ? R.drawable._md_det_by : R.drawable._md_det_by_);

                }
                by_title_.setTextColor(isCanChecked ? title_selected_color : title_not_selected_color);
                by_line_.setVisibility(isCanChecked ? View.VISIBLE : View.INVISIBLE);
                break;
            case 2:
                Stas = StatisticsesMap.get("MR");
                if (SupportServices[index]) {
                    mr_icon_.setImageResource(isCanChecked ? R.drawable.md_det_mr : R.drawable.md_det_mr_);
                } else {
                    mr_icon_.setImageResource(isCanChecked ? R.drawable._md_det_mr : R.drawable._md_det_mr_);
                }
                mr_title_.setTextColor(isCanChecked ? title_selected_color : title_not_selected_color);
                mr_line_.setVisibility(isCanChecked ? View.VISIBLE : View.INVISIBLE);
                break;
            case 3:
                Stas = StatisticsesMap.get("FW");
                if (SupportServices[index]) {
                    az_icon_.setImageResource(isCanChecked ? R.drawable.md_det_az : R.drawable.md_det_az_);
                } else {
                    az_icon_.setImageResource(isCanChecked ? R.drawable._md_det_az : R.drawable._md_det_az_);
                }
                az_title_.setTextColor(isCanChecked ? title_selected_color : title_not_selected_color);
                az_line_.setVisibility(isCanChecked ? View.VISIBLE : View.INVISIBLE);
                break;
            default:
                break;
        }

    }

    /**
     * 门店服务列表返回后填充对应服务的布局
     */
    @Override
    public void SelectServicesByShopIdListener(int ServiceType, List<ShopServices> mShopServices, String Distance) {
        ShopServiceTag.setVisibility(View.GONE);
        // An empty or null list only releases the debounce flag and leaves the current lists as
        // they are.
        if (mShopServices == null || mShopServices.size() == 0) {
            isClicking = false;
            return;
        }
        // 基本店铺数据
        LimitDistance = Distance;
        mServiceType = ServiceType;
        mMdDetAdapter.setMrType(mr_type);
        mMdDetAdapter.setServiceType(ServiceType);
        // The adapter always receives the new list, but rows are built into a layout only while it
        // is empty. A tab that was loaded before therefore keeps its first rows.
        mMdDetAdapter.UpData(mShopServices);

        switch (ServiceType) {
            case 0:
                if (lt_layout.getChildCount() <= 0) {
                    for (int i = 0; i < mMdDetAdapter.getCount(); i++) {
                        lt_layout.addView(mMdDetAdapter.getView(i, null, lt_layout));
                    }
                }
                lt_by_layout.setVisibility(View.VISIBLE);
                lt_layout.setVisibility(View.VISIBLE);
                isClicking = false;
                break;
            case 1:
                if (by_layout.getChildCount() <= 0) {
                    for (int i = 0; i < mMdDetAdapter.getCount(); i++) {
                        by_layout.addView(mMdDetAdapter.getView(i, null, by_layout));
                    }
                }
                lt_by_layout.setVisibility(View.VISIBLE);
                by_layout.setVisibility(View.VISIBLE);
                isClicking = false;
                break;
            case 2:
                // Clicking the remembered checkbox runs onChecked again, which reprices and asks
                // for coupons; that coupon response clears isClicking. When there is no remembered
                // checkbox, the flag is cleared here.
                if (mr_CheckBox != null) {
                    mr_CheckBox.performClick();
                } else {
                    isClicking = false;
                }
                if (mr_layout.getChildCount() <= 0) {
                    for (int i = 0; i < mMdDetAdapter.getCount(); i++) {
                        mr_layout.addView(mMdDetAdapter.getView(i, null, mr_layout));
                    }
                }
                lt_by_layout.setVisibility(View.GONE);
                mr_layout.setVisibility(View.VISIBLE);
                break;
            case 3:
                if (az_CheckBox != null) {
                    az_CheckBox.performClick();
                } else {
                    isClicking = false;
                }
                if (az_layout.getChildCount() <= 0) {
                    for (int i = 0; i < mMdDetAdapter.getCount(); i++) {
                        az_layout.addView(mMdDetAdapter.getView(i, null, az_layout));
                    }
                }
                lt_by_layout.setVisibility(View.GONE);
                az_layout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void ShopServiceTagUrlListener(String url) {
        if (TextUtils.isEmpty(url)) {
            ShopServiceTag.setVisibility(View.GONE);
        } else {
            ShopServiceTag.setVisibility(View.VISIBLE);
            fb.display(ShopServiceTag, url);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Puts the overlay animation targets back in their rest state: full page scale,
        // transparent dim background, and both bottom sheets pushed below the screen.
        parent.setScaleX(1.0f);
        parent.setScaleY(1.0f);
        back_ground.setAlpha(0);
        yhq_list_layout.setTranslationY(ScreenUtil.screenHeight);
        bottom_into_tel.setTranslationY(ScreenUtil.screenHeight);
        // Clicks the current beauty or install selection again when the user comes back, so the
        // price and coupon list are requested again.
        if (mServiceType == 2 && mr_CheckBox != null) {
            mr_CheckBox.performClick();
        }
        if (mServiceType == 3 && az_CheckBox != null) {
            az_CheckBox.performClick();
        }
        isClicking = false;
    }

    /**
     * Warns that a distance-limited coupon cannot be used here. The message depends on whether a
     * latitude and province are known. The confirm button drops the coupon and submits at the full
     * price.
     */
    private void showOrderDialog() {
        if (isFinishing()) {
            return;
        }
        dialog = new Dialog(this, R.style.MyDialogStyleBottomtishi);
        dialog.setContentView(R.layout.order_estimate_exit_dialog);
        TextView tv_Text = (TextView) dialog.findViewById(R.id.tv_tips);
        tv_Text.setVisibility(View.VISIBLE);
        ((RelativeLayout) dialog.findViewById(R.id.ordet_text_layout)).setVisibility(View.GONE);

        // A missing latitude or province is treated as no location, and any other case as being
        // out of the shop's range.
        if (TextUtils.isEmpty(ScreenManager.getInstance().getLat()) || TextUtils.isEmpty(ScreenManager.getInstance().getProvince())) {
            tv_Text.setText("得不到您的定位信息,您可以选择原价支付,或者去设置里打开定位再进行尝试.");
        } else {
            tv_Text.setText("您不在门店服务范围,请洗完车再支付,或者原价支付.");
        }

        Button button = (Button) dialog.findViewById(R.id.btn_cancel_tips);
        button.setText("放弃支付");
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button button2 = (Button) dialog.findViewById(R.id.btn_ok_tips);
        button2.setText("原价支付");
        button2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                //原价购买
                mYouHuiJuan = null;
                mMdDetYhqAdapter.setSelectedPosition(-1);
                mMdDetYhqAdapter.notifyDataSetChanged();
                md_det_Description.setText("不使用优惠券");
                yhq_icon.setImageResource(R.drawable._yhq_icon);
                md_det_Discount.setVisibility(View.GONE);
                price_tex.setText("¥" + price);
                price_tex.setVisibility(View.VISIBLE);
                tishi_tex.setVisibility(View.VISIBLE);
                Submit.setVisibility(View.VISIBLE);
                mMdDetPresenterImpl.submitOrder(mServiceType, mShopServices, mYouHuiJuan);
            }
        });
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }

    }

    @Override
    public void FetchShopDetailErrorListener() {

    }

    /**
     * The service list failed, so the price and submit views are hidden and tab taps are allowed
     * again.
     */
    @Override
    public void SelectServicesByShopIdErrorListener() {
        price_tex.setVisibility(View.GONE);
        tishi_tex.setVisibility(View.GONE);
        Submit.setVisibility(View.GONE);
        isClicking = false;
    }

    //底部弹窗
    @Override
    public void SelectUsedPromotionCodeByUserIdListener(List<YouHuiJuan> listYhQ, boolean isAchieveMent, OrderLog mOrderLog) {
        mYouHuiJuan = null;
        if (listYhQ == null || listYhQ.size() == 0) {
            this.listYhQ = null;
            IsLoading(false);
            mMdDetYhqAdapter.setSelectedPosition(-1);
            yhq_bottom_layout.setVisibility(View.GONE);
        } else {
            this.listYhQ = listYhQ;
            mMdDetYhqAdapter.upData(listYhQ);
            // The selection is reset to -1 before the simulated tap so onItemClick takes its
            // first-selection branch.
            mMdDetYhqAdapter.setSelectedPosition(-1);
            yhq_bottom_layout.setVisibility(View.VISIBLE);
            yhq_listView.performItemClick(yhq_listView.getChildAt(0), 0, yhq_listView.getItemIdAtPosition(0));
        }
        isClicking = false;
    }

    @Override
    public void SelectUsedPromotionCodeByUserIdErrorListener() {
        this.listYhQ = null;
        this.mYouHuiJuan = null;
        isClicking = false;
    }

    /**
     * Shows or dismisses the shared loading dialog, and does nothing once the activity is
     * finishing.
     */
    @Override
    public void IsLoading(boolean isLoading) {
        if (!isFinishing()) {
            if (isLoading) {
                if (!mDialog.isShowing()) {
                    mDialog.show();
                }
            } else {
                mDialog.dismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Slides the phone sheet back down and brings the page back.
            case R.id.bottom_CancelLayout:
                AnimtiionHelper.playAnimation(
                        parent,
                        back_ground,
                        bottom_into_tel,
                        View.TRANSLATION_Y, AnimtiionHelper.Animation_Type.BOTTOM_INTO_CANCEL);

                break;

            case R.id.md_detail_lt:
                // Tab taps are ignored before the shop data arrives and while an earlier tap is
                // still in flight. Every branch here sets b to true, so the tapped tab is always
                // drawn selected. The center-layout copies share these ids and land in the same
                // cases.
                if (isClieckedTypes != null && !isClicking) {
                    isClicking = true;
                    boolean b = true;
                    if (isClieckedTypes[0]) {
                        b = isClieckedTypes[0];
                    } else if (isClieckedTypes[0]) {
                        b = false;
                    }
                    ClickedSupportServices(0, b);
                    ServeStoreDetailUILog("shopdetail_click", "轮胎");
                }
                break;
            case R.id.md_detail_by:
                if (isClieckedTypes != null && !isClicking) {
                    isClicking = true;
                    boolean b = false;
                    if (isClieckedTypes[1]) {
                        b = isClieckedTypes[1];
                    } else if (!isClieckedTypes[1]) {
                        b = true;
                    }
                    ClickedSupportServices(1, b);
                    ServeStoreDetailUILog("shopdetail_click", "保养");
                }
                break;
            case R.id.md_detail_mr:
                if (isClieckedTypes != null && !isClicking) {
                    isClicking = true;
                    boolean b = true;
                    if (isClieckedTypes[2]) {
                        b = isClieckedTypes[2];
                    } else if (isClieckedTypes[2]) {
                        b = false;
                    }
                    ClickedSupportServices(2, b);
                    ServeStoreDetailUILog("shopdetail_click", "美容");
                }
                break;
            case R.id.md_detail_az:
                if (isClieckedTypes != null && !isClicking) {
                    isClicking = true;
                    boolean b = true;
                    if (isClieckedTypes[3]) {
                        b = isClieckedTypes[3];
                    } else if (isClieckedTypes[3]) {
                        b = false;
                    }
                    ClickedSupportServices(3, b);
                    ServeStoreDetailUILog("shopdetail_click" , "服务");
                }
                break;

            // Opens the shop detail screen at item 1. Tire and maintenance pass the order type and
            // the mark flag; beauty and install pass a non-list flag and the ifFromSilun flag.
            case R.id.CommentRate_layout:
                if (mShopDetail != null) {
                    Intent intent = new Intent(ServeStoreDetailUI.this, ShopsDetail.class);
                    intent.putExtra("shopDetail", mShopDetail);
                    intent.putExtra("installQuantitys", installQuantitys);
                    intent.putExtra("currentItem", 1);
                    intent.putExtra("typeItem", mServiceType);
                    intent.putExtra("order", order);
                    if (mServiceType == 0 || mServiceType == 1) {
                        intent.putExtra("orderType", orderType);
                        intent.putExtra("isShowMark", isShowMark);
                    } else if (mServiceType == 2 || mServiceType == 3) {
                        intent.putExtra("isShopList", false);
                        intent.putExtra("isShowMark", false);
                        intent.putExtra("ifFromSilun", ifFromSilun);
                    }
                    ServeStoreDetailUILog("" , "评价");
                    startActivity(intent);
                }
                break;
            // Opens the car brand picker under request 444; a car extra in its result is saved in
            // onActivityResult.
            case R.id.wscx:
                Intent login_in = new Intent(ServeStoreDetailUI.this, CarBrandActivity.class);
                login_in.putExtra("intoType", "md_az");
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                startActivityForResult(login_in, 444);
                break;
            // Slides the coupon sheet down and shows the coupon entry again, which was hidden when
            // the sheet opened.
            case R.id.Yhq_cancel:
                AnimtiionHelper.playAnimation(
                        parent,
                        back_ground,
                        yhq_list_layout,
                        View.TRANSLATION_Y, AnimtiionHelper.Animation_Type.BOTTOM_INTO_CANCEL);
                yhq_bottom_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.Submit:
                // Only beauty orders with rule ids 42, 44 or 46 are checked against the distance
                // limit. For example, a distance of "1.5" with a limit of "3" submits at once,
                // while "4.2" opens the warning dialog.
                if (mServiceType == 2 && mYouHuiJuan != null && (TextUtils.equals(mYouHuiJuan.getRuleId(), "42") || TextUtils.equals(mYouHuiJuan.getRuleId(), "44") || TextUtils.equals(mYouHuiJuan.getRuleId(),
                        "46"))) {
                    String Distance = DistanceUtil.getDistance(ScreenManager.getInstance().getLat(), ScreenManager.getInstance().getLng(), mShopDetail.getLatBegin(),
                            mShopDetail.getLngBegin());
                    try {
                        if (Double.parseDouble(Distance) <= Double.parseDouble(LimitDistance)) {
                            mMdDetPresenterImpl.submitOrder(mServiceType, mShopServices, mYouHuiJuan);
                        } else {
                            showOrderDialog();
                        }
                        // This break leaves the switch, so the fallback submit below runs only
                        // when parsing throws.
                        break;
                    } catch (Exception ex) {
                    }

                }
                // 距离无法比较时按正常流程提交
                mMdDetPresenterImpl.submitOrder(mServiceType, mShopServices, mYouHuiJuan);
                break;
            case R.id.yhq_bottom_layout:
                // The entry is hidden while the coupon sheet is open; Yhq_cancel shows it again.
                yhq_bottom_layout.setVisibility(View.GONE);
                // 动画
                AnimtiionHelper.playAnimation(
                        parent,
                        back_ground,
                        yhq_list_layout,
                        View.TRANSLATION_Y, AnimtiionHelper.Animation_Type.BOTTOM_INTO);
                break;
            // The jump button appears only on tire and maintenance, and each goes to its own flow;
            // other types do nothing.
            case R.id.lt_by_button:
                switch (mServiceType) {
                    case 0:// 轮胎
                        StoreServiceNavigator.goTire(this);
                        ServeStoreDetailUILog("" , "立即换轮胎");
                        break;
                    case 1:// 保养
                        StoreServiceNavigator.goMaintenance(this);
                        ServeStoreDetailUILog("" , "立即去保养");
                        break;
                    default:
                        break;
                }
                break;
            // Tapping the top area closes the expanded scroll view.
            case R.id.md_det_top_layout:
                ScrollLayout.PushScrollViewClose();
                break;
            // Opens the shop detail screen at item 0, with the same type-based extras as the
            // comment rate tap.
            case R.id.md_jj_layout:
                if (mShopDetail != null) {
                    Intent intent = new Intent(ServeStoreDetailUI.this, ShopsDetail.class);
                    intent.putExtra("shopDetail", mShopDetail);
                    intent.putExtra("installQuantitys", installQuantitys);
                    intent.putExtra("currentItem", 0);
                    intent.putExtra("typeItem", mServiceType);
                    intent.putExtra("order", order);
                    if (mServiceType == 0 || mServiceType == 1) {
                        intent.putExtra("orderType", orderType);
                        intent.putExtra("isShowMark", isShowMark);
                    } else if (mServiceType == 2 || mServiceType == 3) {
                        intent.putExtra("isShopList", false);
                        intent.putExtra("isShowMark", false);
                        intent.putExtra("ifFromSilun", ifFromSilun);
                    }
                    ServeStoreDetailUILog("shopdetail_click" , "门店简介");
                    startActivity(intent);
                }
                break;
            case R.id.Teleshop:
                AnimtiionHelper.playAnimation(
                        parent,
                        back_ground,
                        bottom_into_tel,
                        View.TRANSLATION_Y, AnimtiionHelper.Animation_Type.BOTTOM_INTO);
                break;
            // Opens the map at the shop's start coordinates with a minimal Shop carrying only the
            // address and classification.
            case R.id.go_map:
                if (mShopDetail != null) {
                    Intent intent = new Intent(ServeStoreDetailUI.this, MapUI.class);
                    intent.putExtra("lat", mShopDetail.getLatBegin());
                    intent.putExtra("lng", mShopDetail.getLngBegin());
                    if (mServiceType == 0 || mServiceType == 1) {
                        intent.putExtra("orderType", orderType);
                        intent.putExtra("isShowMark", isShowMark);
                    } else if (mServiceType == 2 || mServiceType == 3) {
                        intent.putExtra("isShopList", false);
                        intent.putExtra("isShowMark", false);
                        intent.putExtra("ifFromSilun", ifFromSilun);
                    }
                    Shop shop = new Shop();
                    shop.setAddress(mShopDetail.getAddress());
                    shop.setShopClassification(mShopDetail.getShopClassification());
                    intent.putExtra("shop", shop);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets up the phone sheet and parks it one screen height below its place, so the bottom-into
     * animation can slide it up. Both the close icon and the cancel area play the reverse
     * animation.
     */
    private void initTelView() {
        parent = findViewById(R.id.parent);
        back_ground = findViewById(R.id.back_ground);
        bottom_into_tel = findViewById(R.id.bottom_into);
        bottom_into_tel.setVisibility(View.VISIBLE);
        bottom_into_tel.setTranslationY(ScreenUtil.screenHeight);
        ((LinearLayout) findViewById(R.id.bottom_CancelLayout))
                .setOnClickListener(this);

        ((ImageView) bottom_into_tel.findViewById(R.id.close))
                .setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        AnimtiionHelper.playAnimation(
                                parent,
                                back_ground,
                                bottom_into_tel,
                                View.TRANSLATION_Y, AnimtiionHelper.Animation_Type.BOTTOM_INTO_CANCEL);
                    }
                });

        ((TextView) bottom_into_tel.findViewById(R.id.yuyue))
                .setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The booking entry in the phone sheet starts the booking flow in yuyue.
                        yuyue();
                    }
                });

        // The call uses the shop number current at tap time; a tap does nothing until mShopDetail
        // is loaded.
        bottom_tel = ((TextView) bottom_into_tel
                .findViewById(R.id.tel_layout));
        bottom_tel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 进入拨打电话界面
                if (mShopDetail == null) {
                    return;
                }
                // The call intent dials the number directly, which on Android needs the call phone
                // permission.
                Intent intent = new Intent("android.intent.action.CALL",
                        Uri.parse("tel:" + mShopDetail.getTeleshop()));
                startActivity(intent);
            }
        });

    }

    /**
     * Sets up the coupon sheet, parked below the screen like the phone sheet, with this activity
     * as the list's item listener.
     */
    private void initYhqView() {
        back_ground = findViewById(R.id.back_ground);
        yhq_list_layout = (View) findViewById(R.id.yhq_list_layout);
        yhq_list_layout.setVisibility(View.VISIBLE);
        yhq_list_layout.setTranslationY(ScreenUtil.screenHeight);
        md_det_Description = (TextView) findViewById(R.id.md_det_Description);
        md_det_Discount = (TextView) findViewById(R.id.md_det_Discount);
        yhq_list_layout.findViewById(R.id.Yhq_cancel).setOnClickListener(this);
        yhq_listView = (ListView) findViewById(R.id.yhq_listview);
        mMdDetYhqAdapter = new MdDetYhqAdapter(this);
        yhq_listView.setOnItemClickListener(this);
        yhq_listView.setVisibility(View.VISIBLE);
        yhq_listView.setAdapter(mMdDetYhqAdapter);

    }

    /**
     * Booking flow. With a selected car, an order passed in by the caller goes to order
     * confirmation with the distance copied onto it; otherwise reservation opens, but only when
     * the shop name is known. Without a car, the car brand picker opens carrying the shop's
     * details so it can continue to booking.
     */
    private void yuyue() {
        if (ScreenManager.getInstance().getPriviRaDetailModel() != null) {
            if (!isShop) {
                // 下单页面
                Intent intent = new Intent(ServeStoreDetailUI.this, OrderConfirmUI.class);
                intent.putExtra("shopId", PKID);
                if (Distance != null) {
                    order.setDistance(Distance);
                }
                intent.putExtra("order", order);
                intent.putExtra("orderType", orderType);
                startActivity(intent);
            } else {
                if (!TextUtils.isEmpty(carname)) {
                    Intent intent = new Intent(ServeStoreDetailUI.this, ReserveShopUI.class);
                    intent.putExtra("shopName", carname);
                    intent.putExtra("shopWorkTime", mShopDetail.getWorkTime());
                    intent.putExtra("shopAddr", mShopDetail.getAddress());
                    intent.putExtra("orderType", orderType);
                    intent.putExtra("ShopImg", ShopImg);
                    intent.putExtra("ShopID", PKID);
                    intent.putExtra("Distance", Distance);
                    Log.e("距离：", Distance + "");
                    startActivity(intent);
                }
            }

        } else {
            Intent ordet = new Intent(ServeStoreDetailUI.this, CarBrandActivity.class);
            ordet.putExtra("intoType", "SrveStoreInfo_layout");
            ordet.putExtra("shopName_", carname);
            ordet.putExtra("shopWorkTime", mShopDetail.getWorkTime());
            ordet.putExtra("shopAddr", mShopDetail.getAddress());
            ordet.putExtra("orderType", orderType);
            ordet.putExtra("ShopImg", ShopImg);
            ordet.putExtra("ShopID", PKID);
            ordet.putExtra("Distance", Distance);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            startActivity(ordet);
        }
    }

    /**
     * Builds the scrolling center layout and its behavior: the hidden web floating layer, the
     * share button position, the header and rating copies, and the bottom bar that shrinks or
     * grows with the scroll offset. It also sets up the photo grid with three placeholder entries
     * until real images arrive.
     */
    private void initDeep() {

        mFloatinglayer = new FloatingLayer2(ServeStoreDetailUI.this, R.layout.md_det_h5);
        // The floating layer is added hidden. The service icon opens it with a page URL, and
        // onKeyDown closes it on back.
        mFloatinglayer.ViewAdd();
        mFloatinglayer.Hide();
        tv_shop_xing = findViewById(R.id.tv_top_xing);
        tv_shop_hu = findViewById(R.id.tv_shop_hu);
        tv_shop_car = findViewById(R.id.tv_shop_car);
        ScrollLayout = (DoubleScrollLayout) findViewById(R.id.double_scrollview);

        ViewGroup layout = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.md_center_layout, null);

        ScrollLayout.InitCenterLayout(layout, HeadView);
        md_icon_layout = ScrollLayout.findViewById(R.id.md_icon_layout);
        md_icon_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("URL", "http://huodong.carservice.example/ActivityHtml/carservice621/service.html");
                mFloatinglayer.setIntentData(intent);
                mFloatinglayer.OpenShow();
            }
        });
        share_layout = (View) ScrollLayout.findViewById(R.id.share_layout);
        ((RelativeLayout.LayoutParams) share_layout.getLayoutParams()).setMargins(0, DensityUtils.getStatusBarHeight(this), 15, 0);
        share_layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mShopDetail != null) {
                    String webUrl = "http://wx.carservice.example/Shops/ShopsInfo?shopId=" + mShopDetail.getShopId();
                    // Shares the shop name, address, first image (or an empty string when there is
                    // none) and a page link for this shop id.
                    ShareUtil.share(ServeStoreDetailUI.this, mShopDetail.getCarparName(), mShopDetail.getAddress(), mShopDetail.getImages() != null && mShopDetail.getImages().size() > 0 ? mShopDetail.getImages().get(0) : "", webUrl, 8);

                }

            }
        });
        servestore_share_imageview = (View) ScrollLayout.findViewById(R.id.servestore_share_imageview);
        // Runs after layout so the measured heights are real. top centers the share icon on the
        // back button: a button top of 60, a button height of 96 and an icon height of 48 give 60
        // + 48 − 24 = 84.
        servestore_share_imageview.post(new Runnable() {

            @Override
            public void run() {
                Rect rect = new Rect();
                top_left_button.getGlobalVisibleRect(rect);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) share_layout.getLayoutParams();
                int top = rect.top + top_left_button.getMeasuredHeight() / 2 - servestore_share_imageview.getMeasuredHeight() / 2;
                params.setMargins(0, top, 0, 0);
            }
        });
        // 好评率
        InstallQuantity_ = (TextView) layout.findViewById(R.id.InstallQuantity);
        CommentRate_ = (TextView) layout.findViewById(R.id.CommentRate);
        ShopLevel_ = (ImageView) layout.findViewById(R.id.ShopLevel);
        CommentTimes_ = (TextView) layout.findViewById(R.id.CommentTimes);
        CommentRate_ratingBar_ = (RatingBar) layout.findViewById(R.id.CommentRate_ratingBar);

        md_detail_lt_ = (ViewGroup) layout.findViewById(R.id.md_detail_lt);
        md_detail_by_ = (ViewGroup) layout.findViewById(R.id.md_detail_by);
        md_detail_mr_ = (ViewGroup) layout.findViewById(R.id.md_detail_mr);
        md_detail_az_ = (ViewGroup) layout.findViewById(R.id.md_detail_az);


        CommentRate_layout_ = layout.findViewById(R.id.CommentRate_layout);

        CommentRate_layout_.setOnClickListener(this);

        md_detail_lt_.setOnClickListener(this);
        md_detail_by_.setOnClickListener(this);
        md_detail_mr_.setOnClickListener(this);
        md_detail_az_.setOnClickListener(this);

        lt_icon_ = (ImageView) md_detail_lt_.findViewById(R.id.type_icon);
        by_icon_ = (ImageView) md_detail_by_.findViewById(R.id.type_icon);
        mr_icon_ = (ImageView) md_detail_mr_.findViewById(R.id.type_icon);
        az_icon_ = (ImageView) md_detail_az_.findViewById(R.id.type_icon);

        lt_title_ = (TextView) md_detail_lt_.findViewById(R.id.md_type_title);
        by_title_ = (TextView) md_detail_by_.findViewById(R.id.md_type_title);
        mr_title_ = (TextView) md_detail_mr_.findViewById(R.id.md_type_title);
        az_title_ = (TextView) md_detail_az_.findViewById(R.id.md_type_title);

        lt_line_ = md_detail_lt_.findViewById(R.id.deep_line);
        by_line_ = md_detail_by_.findViewById(R.id.deep_line);
        mr_line_ = md_detail_mr_.findViewById(R.id.deep_line);
        az_line_ = md_detail_az_.findViewById(R.id.deep_line);

        ScrollLayout.setTopClick(new DoubleScrollLayout.TopClickListener() {

            @Override
            public void onTopClick() {
                ScrollLayout.PushScrollViewClose();
            }
        });

        final View mr_bottom = findViewById(R.id.wash_shop_Bottom_layout);
        // Full height of the bottom bar, read once from its layout params. The scroll callbacks
        // scale from this value.
        final float height = mr_bottom.getLayoutParams().height;
        ScrollLayout.setShowOffset(new DoubleScrollLayout.ShowOffsetListener() {

            @Override
            public void onTopShown() {
                mr_bottom.setVisibility(View.INVISIBLE);
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) mr_bottom.getLayoutParams();
                p.height = (int) height;
                mr_bottom.setLayoutParams(p);
            }

            @Override
            public void onTopHidden() {
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) mr_bottom.getLayoutParams();
                p.height = (int) height;
                mr_bottom.setLayoutParams(p);
                mr_bottom.setVisibility(View.VISIBLE);
            }

            // While the top part is being shown, the bar shrinks in proportion to the offset: with
            // a height of 120, an offset of 30 and a range of 120 it becomes (1 − 0.25) × 120 =
            // 90.
            @Override
            public void onShowProgress(float offsetValue, int range) {
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) mr_bottom.getLayoutParams();
                p.height = (int) ((1.0F - offsetValue / range) * height);
                mr_bottom.setLayoutParams(p);
                mr_bottom.setVisibility(View.VISIBLE);
            }

            // While the top part is being hidden, the bar grows in proportion to the offset: the
            // same offset of 30 over 120 gives 30.
            @Override
            public void onHideProgress(float offsetValue, int range) {
                float cc = offsetValue / range;
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) mr_bottom.getLayoutParams();
                p.height = (int) (cc * height);
                mr_bottom.setLayoutParams(p);
                mr_bottom.setVisibility(View.VISIBLE);
            }
        });

        deep = (XGGGridView) findViewById(R.id.deep);
        deepAdapter = new ShopDeepAdapter(this);
        // Three empty entries fill the grid until initDeepData adds the shop's images.
        List<String> vctList = new ArrayList<>();
        vctList.add("");
        vctList.add("");
        vctList.add("");
        deepAdapter.addData(vctList);
        deep.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Any cell opens the photo viewer with the whole image list, whatever the
                // position.
                Intent intent = new Intent(ServeStoreDetailUI.this, PhotoViewUI.class);
                intent.putExtra("image", mShopDetail.getImages());
                startActivity(intent);

            }
        });
    }

    /**
     * Gives the grid the shop's images and sets the adapter, which happens only after the shop
     * detail arrives.
     */
    private void initDeepData(ShopDetail mShopDetail) {
        deepAdapter.addData(mShopDetail.getImages());
        deep.setAdapter(deepAdapter);

    }

    /**
     * 美容、安装服务的单选切换，并刷新价格
     */
    @Override
    public void onChecked(List<ShopServices> mShopServices, int index, CheckBox c, int position) {
        // Keeps a single checked box in each list by unchecking the previous one. For any other
        // index no box is touched, but the price is still updated.
        switch (index) {
            case 2:
                if (mr_CheckBox == null) {
                    mr_CheckBox = c;
                } else {
                    mr_CheckBox.setChecked(false);
                    mr_CheckBox = c;
                }
                mr_CheckBox.setChecked(true);
                break;
            case 3:
                if (az_CheckBox == null) {
                    az_CheckBox = c;
                } else {
                    az_CheckBox.setChecked(false);
                    az_CheckBox = c;
                }
                az_CheckBox.setChecked(true);
                break;

            default:
                break;
        }
        this.mShopServices = mShopServices.get(position);
        price = this.mShopServices.getPrice();
        price_tex.setText("¥" + price);
        price_tex.setVisibility(View.VISIBLE);
        tishi_tex.setVisibility(View.VISIBLE);
        Submit.setVisibility(View.VISIBLE);
        // Asks for coupons for this service; the answer arrives in
        // SelectUsedPromotionCodeByUserIdListener.
        mMdDetPresenterImpl.selectUsedPromotionCode(index, position);

    }

    @Override
    public void ServiceIntroduction(int type, ShopServices Services) {
        if (Services != null) {
            // The service id may hold a main id and a sub id separated by a pipe. "123|45" builds
            // the page path 123/45.html and "123" builds 123.html, both with channel=2.
            String[] MR = Services.getServiceId().split("\\|");
            url = "http://item.carservice.example/MobileClient/Introduce/";

            String mainId = MR[0];
            String subId = "";
            if (MR.length > 1) {
                subId = MR[1];
            }
            if ("".equals(subId)) {
                url += mainId + ".html?channel=2";
            } else {
                url += mainId + "/" + subId + ".html?channel=2";

            }
            // 服务介绍URL
            if (url != null && !url.isEmpty()) {
                Intent nextIn = new Intent(ServeStoreDetailUI.this, JustAWebActivity.class);
                nextIn.putExtra("URL", url);
                startActivity(nextIn);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

            }
        }

    }

    /**
     * Coupon row tap with three cases: no coupon selected yet selects this row; tapping the
     * selected row clears the coupon and restores the full price; any other row switches to it.
     * With no coupons the entry is hidden.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listYhQ != null && listYhQ.size() > 0) {
            yhq_icon.setImageResource(R.drawable.yhq_icon);
            if (mMdDetYhqAdapter.getSelectedPosition() == -1) {
                mMdDetYhqAdapter.setSelectedPosition(position);
                mMdDetYhqAdapter.notifyDataSetChanged();

                mYouHuiJuan = listYhQ.get(position);
                String DiscountNum = mYouHuiJuan.getDiscount();
                md_det_Description.setText(listYhQ.get(position).getTitle());
                String DiscountStr = "¥" + mYouHuiJuan.getDiscount();// 优惠额
                int promotionType = mYouHuiJuan.getPromotionType();
                // The price shown is price minus discount, rounded to two places: "88" with "20.5"
                // off shows "¥67.50". The promotion type can replace it below.
                price_tex.setText("¥" + doMinusPriceWithoutPoint(price, DiscountNum));

                // Type 2 coupons set the final price themselves: a positive discount is the price
                // to pay, while zero or less gives 0.05 for rule 42, 0.01 for rule 44 and 0.00 for
                // any other rule. Discount and RuleId are parsed as integers here.
                if (promotionType == 2) {
                    if (Integer.parseInt(mYouHuiJuan.getDiscount()) <= 0) {
                        switch (Integer.parseInt(mYouHuiJuan.getRuleId())) {
                            case 42:
                                DiscountStr = "¥0.05";
                                DiscountNum = "0.05";
                                price_tex.setText("¥" + DiscountNum);
                                break;
                            case 44:
                                DiscountStr = "¥0.01";
                                DiscountNum = "0.01";
                                price_tex.setText("¥" + DiscountNum);
                                break;
                            case 46:
                                DiscountStr = "免费券";
                                DiscountNum = "0.00";
                                price_tex.setText("¥" + DiscountNum);
                                break;

                            default:
                                DiscountStr = "免费券";
                                DiscountNum = "0.00";
                                price_tex.setText("¥" + DiscountNum);
                                break;
                        }
                    } else {
                        DiscountStr = "¥" + DiscountNum;
                        price_tex.setText("¥" + DiscountNum);
                    }
                } else if (promotionType == 1) {
                    if (Integer.parseInt(mYouHuiJuan.getDiscount()) <= 0) {
                        DiscountStr = "用后返券";
                    }
                }

                md_det_Discount.setText(DiscountStr);
                md_det_Discount.setVisibility(View.VISIBLE);
            } else if (mMdDetYhqAdapter.getSelectedPosition() == position) {
                mYouHuiJuan = null;
                mMdDetYhqAdapter.setSelectedPosition(-1);
                mMdDetYhqAdapter.notifyDataSetChanged();

                md_det_Description.setText("不使用优惠券");
                yhq_icon.setImageResource(R.drawable._yhq_icon);
                md_det_Discount.setVisibility(View.GONE);

                price_tex.setText("¥" + price);

            } else {
                mMdDetYhqAdapter.setSelectedPosition(position);
                mMdDetYhqAdapter.notifyDataSetChanged();

                mYouHuiJuan = listYhQ.get(position);
                String DiscountNum = mYouHuiJuan.getDiscount();
                md_det_Description.setText(listYhQ.get(position).getTitle());
                String DiscountStr = "¥" + mYouHuiJuan.getDiscount();// 优惠额
                int promotionType = mYouHuiJuan.getPromotionType();
                price_tex.setText("¥" + doMinusPriceWithoutPoint(price, DiscountNum));
                if (promotionType == 2) {
                    if (Integer.parseInt(DiscountNum) <= 0) {
                        switch (Integer.parseInt(mYouHuiJuan.getRuleId())) {
                            case 42:
                                DiscountStr = "¥0.05";
                                DiscountNum = "0.05";
                                price_tex.setText("¥" + DiscountNum);
                                break;
                            case 44:
                                DiscountStr = "¥0.01";
                                DiscountNum = "0.01";
                                price_tex.setText("¥" + DiscountNum);
                                break;
                            case 46:
                                DiscountStr = "免费券";
                                DiscountNum = "0.00";
                                price_tex.setText("¥" + DiscountNum);
                                break;

                            default:
                                DiscountStr = "免费券";
                                DiscountNum = "0.00";
                                price_tex.setText("¥" + DiscountNum);
                                break;
                        }
                    } else {
                        DiscountStr = "¥" + DiscountNum;
                        price_tex.setText("¥" + DiscountNum);
                    }
                } else if (promotionType == 1) {
                    if (Integer.parseInt(DiscountNum) <= 0) {
                        DiscountStr = "用后返券";
                    }
                }

                md_det_Discount.setText(DiscountStr);
                md_det_Discount.setVisibility(View.VISIBLE);

            }
            price_tex.setVisibility(View.VISIBLE);
            tishi_tex.setVisibility(View.VISIBLE);
            Submit.setVisibility(View.VISIBLE);
        } else {
            yhq_bottom_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Subtracts in double precision, then rounds the decimal form half up to two places: "88"
     * minus "20.5" gives 67.5, returned as "67.50".
     */
    private String doMinusPriceWithoutPoint(String price, String DiscountNum) {
        double tempPrice = Double.parseDouble(price);
        double tempDiscountNum = Double.parseDouble(DiscountNum);
        tempPrice = tempPrice - tempDiscountNum;
        price = "" + tempPrice;
        BigDecimal bd = new BigDecimal(price);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bd.toString();
    }

    @Override
    public PriviRaDetailModel getmPriviRaDetailModel() {
        return mPriviRaDetailModel;
    }

    @Override
    public void setmPriviRaDetailModel(PriviRaDetailModel model) {

    }

    /**
     * Fills the page's rating area from Stas. It first shows the comment state, then switches to
     * the no-comment state when the comment count is "0". A null Stas shows zero installs and no
     * comments. The center-layout copy is updated afterwards.
     */
    private void Stas_Status() {
        if (Stas != null) {
            InstallQuantity.setText("" + Stas.getInstallQuantity());
            hasComment();
            if (TextUtils.equals(Stas.getCommentTimes(), "0")) {
                noComment();
            }
        } else {
            InstallQuantity.setText("0");
            noComment();
        }
        Stas_Status_();
    }

    private void Stas_Status_() {
        if (Stas != null) {
            InstallQuantity_.setText("" + Stas.getInstallQuantity());
            hasComment_();
            if (TextUtils.equals(Stas.getCommentTimes(), "0")) {
                noComment_();
            }
        } else {
            InstallQuantity_.setText("0");
            noComment_();
        }
    }

    /**
     * The star rating is parsed from the same comment rate text that is shown, so "4.8" shows 4.8
     * stars.
     */
    private void hasComment() {
        CommentRate.setText(Stas.getCommentRate());
        CommentTimes.setText(Stas.getCommentTimes() + "人评价");// 评价人数
        CommentRate_ratingBar.setRating(Float.parseFloat(Stas.getCommentRate()));// 满意度占比
        CommentRate_layout.setVisibility(View.VISIBLE);
        CommentRate.setVisibility(View.VISIBLE);
        CommentRate_ratingBar.setVisibility(View.VISIBLE);

    }

    private void noComment() {

        CommentRate.setText("0");
        CommentTimes.setText("暂无评价");// 评价人数
        CommentRate_ratingBar.setRating(Float.parseFloat("0"));// 满意度占比
        CommentRate_layout.setVisibility(View.VISIBLE);
        CommentRate.setVisibility(View.GONE);
        CommentRate_ratingBar.setVisibility(View.GONE);

    }

    private void hasComment_() {
        CommentRate_.setText(Stas.getCommentRate());
        CommentTimes_.setText(Stas.getCommentTimes() + "人评价");// 评价人数
        CommentRate_ratingBar_.setRating(Float.parseFloat(Stas.getCommentRate()));// 满意度占比
        CommentRate_layout_.setVisibility(View.VISIBLE);
        CommentRate_.setVisibility(View.VISIBLE);
        CommentRate_ratingBar_.setVisibility(View.VISIBLE);

    }

    /**
     * Besides clearing the center-layout rating, this hides the price and submit views. A later
     * onChecked shows them again.
     */
    private void noComment_() {

        CommentRate_.setText("0");
        CommentTimes_.setText("暂无评价");// 评价人数
        CommentRate_ratingBar_.setRating(Float.parseFloat("0"));// 满意度占比
        CommentRate_layout_.setVisibility(View.VISIBLE);
        CommentRate_.setVisibility(View.GONE);
        CommentRate_ratingBar_.setVisibility(View.GONE);
        Submit.setVisibility(View.GONE);
        price_tex.setVisibility(View.GONE);
        tishi_tex.setVisibility(View.GONE);
    }

    /**
     * @param Event_Tag 事件标识，为空时按当前服务类型取
     * @param title     事件标题
     */
    private void ServeStoreDetailUILog(String Event_Tag, String title) {
        // An empty tag is replaced by the current tab's tag, and an index outside 0 to 3 leaves it
        // empty. The payload is a JSON object with the shop id and the title.
        if (TextUtils.isEmpty(Event_Tag)) {
            switch (mServiceType) {
                case 0:
                    Event_Tag = "shopdetail_tireclick";
                    break;
                case 1:
                    Event_Tag = "shopdetail_maintenanceclick";
                    break;
                case 2:
                    Event_Tag = "shopdetail_washclick";
                    break;
                case 3:
                    Event_Tag = "shopdetail_serviceclick";
                    break;

                default:
                    break;
            }
        }
        JSONObject mJsonObject = new JSONObject();
        mJsonObject.put("shopid", PKID);
        mJsonObject.put("event_title", title);
        TuHuLog.getInstance().logEvent(ServeStoreDetailUI.this, PreviousClassName, "ServeStoreDetailUI", Event_Tag, JSON.toJSONString(mJsonObject));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;

        // Back first closes a visible floating layer and consumes the key; otherwise the default
        // handling runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mFloatinglayer != null && mFloatinglayer.isShowed()) {
            mFloatinglayer.CloseHide();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }
}
