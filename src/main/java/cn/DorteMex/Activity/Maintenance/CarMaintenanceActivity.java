/*
 * Shows the maintenance-product page for one car. Categories and first-choice products are loaded
 * from the server into a grouped list with a running total. The user can edit mileage and on-road
 * month, swap products, pick a property variant such as the engine, and go on to order
 * confirmation. onCreate runs initView, which reads the car and ends in initValue; that fires
 * getHeadData for the header count and getdata, whose reply lands in onTaskFinish. Adapter
 * callbacks then edit categoryList in place and the total is recomputed from it. layoutState and
 * isCanGo2List track which bottom sheet is open, and static ScreenUtil collections carry category
 * and service types between screens.
 */
package cn.DorteMex.Activity.Maintenance;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Property;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.DorteMex.Activity.Adapter.ChangProduteAdapter;
import cn.DorteMex.Activity.Adapter.MaintenanceExpandAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.Maintenance.adapter.FDJAdapter;
import cn.DorteMex.Activity.Maintenance.adapter.LogoGridAdapter;
import cn.DorteMex.Activity.Maintenance.domain.BaoYangType;
import cn.DorteMex.Activity.Maintenance.domain.Engine;
import cn.DorteMex.Activity.Maintenance.domain.FaDongJi;
import cn.DorteMex.Activity.Maintenance.domain.MaintenanceTypeLei;
import cn.DorteMex.Activity.Maintenance.domain.PropertyList;
import cn.DorteMex.Activity.Maintenance.domain.RecommendedMaintenance;
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.Service.UpdateDefaultCarService;
import cn.DorteMex.android.R;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.kefu.ProductPriceItem;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.Maintenance;
import cn.DorteMex.domain.MaintenanceCategory;
import cn.DorteMex.domain.MaintenanceTypeMode;
import cn.DorteMex.domain.TireBrand;
import cn.DorteMex.ui.ScreenManager;
import cn.DorteMex.util.AppVersion;
import cn.DorteMex.util.CarNameUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.SpUtils;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.view.AnimatedExpandableListView;
import cn.DorteMex.view.DateDickerDialog;
import cn.DorteMex.view.Floatinglayer.FloatingCallBack;
import cn.DorteMex.view.Floatinglayer.JaldaTiaArchivesFloating;
import cn.DorteMex.view.Floatinglayer.FloatingLayerFactory;
import cn.DorteMex.view.KeyBoardDialog;
import cn.DorteMex.view.XGGGridView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalDb;
import net.tsz.afinal.http.AjaxParams;

/**
 * Of the network replies, only the first-product request made by the eight-argument getdata uses
 * this activity as its listener (onTaskFinish). Every other request registers its own anonymous
 * listener. The keyboard dialog reports confirmed input through keyBoardEnsure.
 */
public class CarMaintenanceActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, XGGnetTask.OnTaskFinishListener,
        KeyBoardDialog.KeyBoardListener {

    /**
     * carmaintence_bottom_into is the replaceable-product sheet that slides up from the bottom.
     * parent_view is the page body that the animations shrink to 0.9 while a sheet is open, and
     * back_ground is the dimming layer whose alpha they fade.
     */
    private LinearLayout carmaintence_bottom_into, parent_view, back_ground;
    private ListView change_produte;
    private LinearLayout logoList_close, logo_selcet_close;
    private LinearLayout baoyangfail_layout;
    private TextView zan_wu_baoyang;
    private MaintenanceExpandAdapter adapter;
    /**
     * Filled by getHeadData with the maintenance types of every group, flattened into one list;
     * its size becomes typeCount, and hasXBY scans it for an "xby" entry.
     */
    private List<MaintenanceTypeMode> maintenanceList = new ArrayList<MaintenanceTypeMode>();
    private List<MaintenanceTypeLei> allMaintenanceList = new ArrayList<MaintenanceTypeLei>();//所有保养分类

    private LinearLayout headExitView;
    private View headView;
    private TextView proNowNum, by_totalPrice, head_proNowNum, proNum,
            head_proNum;
    private Button go_pay;
    private TextView proFix, head_proFix;

    private ImageView proFixImg, head_proFixImg;

    private LinearLayout go_kefu_fixed;

    private FinalBitmap fb;
    private StringBuffer sb = new StringBuffer();
    private String type;//保养类型
    private String carUpdateTime;//里程更新时间

    // 时间、里程
    private String onRoadMonth, tripDistance, totalMonth;
    private TextView car_onroad_time, car_distance, car_distance_tex;
    private LinearLayout disandtime_layout;
    private RelativeLayout distance_layout, onroad_time_layout;
    private LinearLayout layout_tishi;

    /**
     * Each flag turns true when the user confirms the matching dialog; once both are true the car
     * is posted and the page reloads (keyBoardEnsure, setOnRoadEditText). Each flag is only set,
     * never reset, within this activity.
     */
    private boolean isEditDate = false, isEditDistance = false,
            isFull = false;
    private DateDickerDialog dateDickerDialog;
    private KeyBoardDialog keyBoardDialog;
    /**
     * The car whose maintenance is shown. initView takes it from the intent; it is later replaced
     * by the floating layer's result, by onActivityResult, or by the default car that onResume
     * reads from the local database. initHead and the request builders read it directly, so the
     * launching intent has to supply one.
     */
    private PriviRaDetailModel car;
    /**
     * The list on screen. It is replaced by every successful first-product reply and otherwise
     * edited in place by the adapter callbacks, jumpOver and startNextActivity. Totals are always
     * recomputed from it rather than tracked separately.
     */
    private List<MaintenanceCategory> categoryList = new ArrayList<MaintenanceCategory>();

    private boolean isUpdate = false;
    /**
     * isNoData is set by onTaskFinish and blocks the pay button when the last request failed.
     * price holds the total as a two-decimal string, written by onTaskFinish and onGroupChanged
     * and compared against zero on pay.
     */
    private boolean isNoData = false;
    private String price = "0.00";
    /**
     * Copied from car by initValue and sent with every product request; they stay null until a car
     * has been loaded.
     */
    private String VehicleID = null;
    private String PaiLiang = null;
    private String Nian = null;
    private String LiYangID = null;
    private String TID = null;
    private String userid;
    private Intent mIntent;

    /**
     * Service types handed to order confirmation. On pay it becomes the very same set object as
     * ScreenUtil.serviceTypeSet, so later removals here, in containsItem and startNextActivity,
     * also change that shared set.
     */
    public HashSet<MaintenanceTypeMode> bySet = new HashSet<MaintenanceTypeMode>();
    public int check = 0;
    /**
     * True when a maintenance type was passed in through the intent or the ScreenManager hand-off.
     * It selects the empty-state wording in showBaoYangFail and is cleared whenever the user opens
     * the list selection.
     */
    private boolean isSY = false;
    HashSet<MaintenanceTypeMode> mbySet = new HashSet<MaintenanceTypeMode>();

    private FinalDb db;
    private TextView change_logo_name, licheng_time_name;
    private RelativeLayout touch2Back2;
    private LinearLayout urgent_layout;
    private ImageView urgent_lingdang;

    private ImageView logo_back;
    private LinearLayout logo_select_la;

    /**
     * Filled by onChangeProduct from the adapter's intent, each defaulting to -1. childPosition2
     * of -1 means the item has no paired slot, so a picked product is broadcast at once instead of
     * first fetching a companion in getAnother.
     */
    private int groupPosition, childPosition, childPosition2;// 更换产品所在的组和位置
    private TextView choose_xm, choose_choosewhat, jump_over, choose_tishi_tex;
    private Button fdj_queren;
    private LinearLayout fdj_view_tishi;

    private XGGGridView FDJGridView;
    private List<Maintenance> maintenanceList2 = new ArrayList<Maintenance>();
    /**
     * maintenanceList2 receives getAnother's ProductList reply. mMaintenance is the product the
     * user picked in the sheet, and mMaintenance2 is the companion product returned for the paired
     * slot; it is set back to null after being handed on.
     */
    private ArrayList<Maintenance> logoList = new ArrayList<Maintenance>();
    private Maintenance mMaintenance, mMaintenance2;
    // 品牌选择
    private GridView logo_grid;
    private LogoGridAdapter logoGridAdapter;
    private ListView logo_listview;

    private ChangProduteAdapter mAdapter;
    private ImageView choose_icon;
    /**
     * Full replaceable-product list from the ChangeMaintenanceProduct reply. The brand picker
     * derives its brands and filtered subsets from it, and the "全部" entry or the back key restores
     * it whole.
     */
    private List<Maintenance> bottomMaintenanceList = new ArrayList<Maintenance>();

    private LinearLayout maintenance_list;
    private AnimatedExpandableListView maintenance_list_listview;
    private String CategoryType;
    private List<RecommendedMaintenance> recommendedMaintenances;//分类保养项目数量的类
    /**
     * typeHasUrgent is passed to the list-selection screen. typeCount comes from getHeadData, and
     * urgentCount from checkMergcyNum. Together they choose between the plain "(共N个项目）" header and
     * the urgent badge.
     */
    boolean typeHasUrgent;
    private int typeCount, urgentCount;

    private boolean from_mendian;

    private int layoutState = 0;//0表示没有打开弹层，1表示打开可更换产品，2表示打开品牌选择，3表示打开型号选择

    private String logoStr;

    private LinearLayout maintance_choose_bottom;
    private FDJAdapter fdjAdapter;
    /**
     * When either mycar or from_mendian is true, startUI simply finishes. Otherwise it also starts
     * the default-car update service and reopens the tab screen.
     */
    private boolean mycar;
    private boolean isLogoOrProduct;
    /**
     * State of the property-choice sheet. engineList holds the options and checkedProperty the
     * current pick. fdjGroupPosition and fdjChildPosition locate the item being resolved.
     * fiveParamsList lists the categories still awaiting a choice, firstNewFive is the one in
     * progress, and isNeedMutixFive says whether more will follow.
     */
    private List<Engine> engineList;
    private int fdjChildPosition;
    private int fdjGroupPosition;
    private boolean isNeedMutixFive;
    private PropertyList checkedProperty;
    private MaintenanceCategory firstNewFive;
    private List<MaintenanceCategory> fiveParamsList;
    private JaldaTiaArchivesFloating mJaldaTiaArchivesFloating;
    private boolean isHasImg;
    /**
     * False while a bottom sheet is open. The top-left back button and the record button do
     * nothing until it is set back to true.
     */
    private boolean isCanGo2List = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the inherited title-bar views are used
        // later by initHead and initFloating.
        setContentView(R.layout.carmaintenance);
        super.onCreate(savedInstanceState);
        db = FinalDb.create(this);
        // The intent extra wins; if it is absent or blank, the type handed over through
        // ScreenManager is used instead.
        type = getIntent().getStringExtra("baoyangType");
        if (type == null || type.trim().equals("")) {
            type = ScreenManager.getInstance().getShowType();
        }
        // Clearing the shared show type right after reading it makes that hand-off one-shot, so a
        // later visit to this page does not pick it up again.
        if (ScreenManager.getInstance().getShowType() != null && !"".equals(ScreenManager.getInstance().getShowType()) && !TextUtils.isEmpty(ScreenManager.getInstance().getShowType())) {
            ScreenManager.getInstance().setShowType("");
        }
        //没有传保养类型，就走正常流程
        if (type == null || type.trim().equals("")) {
            isSY = false;
        } else {
            isSY = true;
        }
        // initView must come first because it assigns car, which initHead reads for the title.
        // isNeedForecast relies on the mileage, on-road and update-time fields that initView
        // copied through initValue.
        initView();
        initHead();
        isNeedForecast();
        // ScreenUtil.hideKefu is a global switch that removes the customer-service entry from the
        // page.
        if (ScreenUtil.hideKefu) {
            findViewById(R.id.carmaintance_kefu_layout).setVisibility(View.GONE);
        }
        initFloating();
    }

    /**
     * Creates the floating car-archive layer. While it is open, the title's back button and text
     * are hidden, and both return when it closes. Its result goes to resulr333, the same handling
     * onActivityResult gives request code 333.
     */
    private void initFloating() {
        mJaldaTiaArchivesFloating = FloatingLayerFactory.create(CarMaintenanceActivity.this);
        mJaldaTiaArchivesFloating
                .setmFloatingCallBack(new FloatingCallBack() {
                    @Override
                    public void OpenStart() {

                    }

                    @Override
                    public void OpenEnd() {
                        top_left_button.setVisibility(View.GONE);
                        top_center_text.setVisibility(View.GONE);
                    }

                    @Override
                    public void CloseStart() {

                    }

                    @Override
                    public void CloseEnd() {
                        top_left_button.setVisibility(View.VISIBLE);
                        top_center_text.setVisibility(View.VISIBLE);
                    }
                });
        // The layer starts hidden; the title text or the swap-car icon opens it through OpenShow
        // in onClick.
        mJaldaTiaArchivesFloating.Hide();
        mJaldaTiaArchivesFloating
                .setResultCallback(new JaldaTiaArchivesFloating.ResultCallback() {
                    @Override
                    public void onResult(Intent intent) {
                        resulr333(intent);
                    }
                });
    }

    /**
     * Decides how mileage and on-road month are shown. With mileage, on-road month and update time
     * all present, a reading more than 31 days old is replaced by an estimate from Forecast;
     * otherwise the recorded value is shown and the prompt is hidden. If any of the three is
     * missing (a null update time counts), the prompt stays visible and each empty field shows
     * "编辑" with its edit icon.
     */
    private void isNeedForecast() {
        //保养行驶里程或者上路时间如果有一个没有就需要完善车辆信息
        if (tripDistance != null && !"".equals(tripDistance) && onRoadMonth != null && !"".equals(onRoadMonth) && carUpdateTime != null) {
            // For example, a reading updated 40 days ago goes to the estimate, while one updated
            // 20 days ago is shown as stored.
            if (CarNameUtil.getDaysSince(carUpdateTime) > 31) {
                //预测需要输入上路时间、总里程
                Forecast();
                car_distance_tex.setText("参考行驶里程");
                car_onroad_time.setText(onRoadMonth + "");
                findViewById(R.id.dialog_diatance_car_onroad_time_img).setVisibility(View.GONE);
            } else {
                car_distance.setText(tripDistance + " km");
                findViewById(R.id.dialog_diatance_car_drive_distance_img).setVisibility(View.GONE);
                car_onroad_time.setText(onRoadMonth + "");
                findViewById(R.id.dialog_diatance_car_onroad_time_img).setVisibility(View.GONE);
            }
            layout_tishi.setVisibility(View.GONE);
        } else {
            //需要完善
            layout_tishi.setVisibility(View.VISIBLE);
            if (tripDistance != null && !"".equals(tripDistance)) {
                car_distance.setText(tripDistance + " km");
                findViewById(R.id.dialog_diatance_car_drive_distance_img).setVisibility(View.GONE);
            } else {
                car_distance.setText("编辑");
                findViewById(R.id.dialog_diatance_car_drive_distance_img).setVisibility(View.VISIBLE);
            }
            if (onRoadMonth != null && !"".equals(onRoadMonth)) {
                car_onroad_time.setText(onRoadMonth);
                findViewById(R.id.dialog_diatance_car_onroad_time_img).setVisibility(View.GONE);
            } else {
                car_onroad_time.setText("编辑");
                findViewById(R.id.dialog_diatance_car_onroad_time_img).setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Writes the estimate into the car and then calls initValue. Both requests are therefore sent
     * again, now with the estimated mileage, and tripDistance afterwards holds the estimate rather
     * than the reading.
     */
    private void Forecast() {
        // Both values come from CarNameUtil.getMonths. Only their difference and purchaseYear
        // enter the formula.
        int todayYear = CarNameUtil.getMonths(carUpdateTime);
        int purchaseYear = CarNameUtil.getMonths(onRoadMonth);
        // Integer arithmetic throughout. For example 30000 km with month values 60 and 48 gives
        // 30000 / 12 * 60 = 150000. Equal month values keep the recorded reading, and a
        // non-numeric tripDistance throws NumberFormatException.
        int distance = purchaseYear == todayYear ? Integer.valueOf(tripDistance)
                : (Integer.valueOf(tripDistance) / (Math.abs(purchaseYear - todayYear))) * purchaseYear;
        car_distance.setText(distance + "km");
        findViewById(R.id.dialog_diatance_car_drive_distance_img).setVisibility(View.GONE);
        car.setTripDistance(distance + "");
        initValue(car);
    }

    /**
     * The title shows the vehicle name. Tapping it or the swap-car icon opens the floating car
     * layer, and the right-hand "记录" text opens the maintenance records; onClick routes all three.
     */
    private void initHead() {
        top_left_button.setOnClickListener(this);
        top_center_text.setText(car.getVehicleName());
        top_center_text.setTextSize(19);
        top_center_text.setOnClickListener(this);
        maintenance_huanche_img.setVisibility(View.VISIBLE);
        maintenance_huanche_img.setOnClickListener(this);
        top_right_left_img.setVisibility(View.GONE);
        top_right_center_text.setVisibility(View.VISIBLE);
        top_right_center_text.setText("记录");
        top_right_center_text.setOnClickListener(this);
    }

    /**
     * Reads the intent's car, mycar and is_from_mendian extras first, then binds every view and
     * listener and builds the expandable list with its adapter. It ends by calling initValue,
     * which starts loading, so the adapter and the total text must already exist at that point.
     */
    private void initView() {
        fb = FinalBitmap.create(this);
        fb.configLoadfailImage(R.drawable.qita);
        car = (PriviRaDetailModel) getIntent().getSerializableExtra("car");
        mycar = getIntent().getBooleanExtra("mycar", false);
        from_mendian = getIntent().getBooleanExtra("is_from_mendian", false);
        disandtime_layout = (LinearLayout) findViewById(R.id.disandtime_layout);
        distance_layout = (RelativeLayout) findViewById(R.id.layout_car_drive_distance);
        distance_layout.setOnClickListener(this);
        onroad_time_layout = (RelativeLayout) findViewById(R.id.layout_car_onroad_time);
        onroad_time_layout.setOnClickListener(this);
        car_distance = (TextView) findViewById(R.id.dialog_diatance_car_drive_distance);//参考里程
        car_distance_tex = (TextView) findViewById(R.id.car_drive_distance_tex);
        car_onroad_time = (TextView) findViewById(R.id.dialog_diatance_car_onroad_time);//购车时间

        // 换产品的布局
        carmaintence_bottom_into = (LinearLayout) findViewById(R.id.carmaintence_bottom);
        parent_view = (LinearLayout) findViewById(R.id.carmaintence_parent_view);
        back_ground = (LinearLayout) findViewById(R.id.carmaitence_back_ground);
        touch2Back2 = (RelativeLayout) findViewById(R.id.choose_fdj_touch_back);
        touch2Back2.setOnClickListener(this);
        maintance_choose_bottom = (LinearLayout) findViewById(R.id.maintance_choose_bottom);

        // 发动机分类布局
        fdj_view_tishi = (LinearLayout) this.findViewById(R.id.fdj_view_tishi);
        FDJGridView = (XGGGridView) this.findViewById(R.id.fdj_grid);
        // Single selection: only the tapped index is marked true in the adapter's selection map.
        // The engine's property key and value are copied into checkedProperty, which queryProduct
        // later merges into the car. checkedProperty is created in chooseNewFive before the grid
        // is shown.
        FDJGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                for (int j = 0; j < fdjAdapter.getIsSelected().size(); j++) {
                    if (j == arg2) {
                        fdjAdapter.getIsSelected().put(j, true);
                    } else {
                        fdjAdapter.getIsSelected().put(j, false);
                    }
                }
                Engine clickedName = (Engine) FDJGridView.getItemAtPosition(arg2);
                checkedProperty.setPropertyKey(clickedName.getProperty());
                checkedProperty.setPropertyValue(clickedName.getPropertyValue());
                fdjAdapter.notifyDataSetChanged();
            }
        });
        fdjAdapter = new FDJAdapter(this, FDJGridView);
        FDJGridView.setAdapter(fdjAdapter);

        choose_icon = (ImageView) this.findViewById(R.id.choose_icon);
        choose_choosewhat = (TextView) this.findViewById(R.id.choose_choosewhat);
        choose_xm = (TextView) this.findViewById(R.id.choose_xm);
        fdj_queren = (Button) this.findViewById(R.id.fdj_queren);
        fdj_queren.setOnClickListener(this);
        jump_over = (TextView) this.findViewById(R.id.jump_over);
        jump_over.setOnClickListener(this);
        choose_tishi_tex = (TextView) this.findViewById(R.id.choose_tishi_tex);

        // 换油 滑车轮布局
        logo_selcet_close = (LinearLayout) findViewById(R.id.logo_selcet_close);
        // The sheet is set GONE at once and the cancel animation then restores the page scale and
        // background. layoutState and isCanGo2List are reset so the back key and title buttons
        // work normally again.
        logo_selcet_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                carmaintence_bottom_into.setVisibility(View.GONE);
                AnimationHelp(carmaintence_bottom_into, View.TRANSLATION_Y, Animation_Type.BOTTOM_INTO_CANCEL);
                layoutState = 0;
                isCanGo2List = true;
            }
        });

        change_produte = (ListView) findViewById(R.id.change_produte);
        // Builds the change-product broadcast with the picked product and its group and child
        // positions. The adapter's receiver, registered in initView under the same action, applies
        // it. When the item has a paired slot, the intent is kept in mIntent so getAnother's reply
        // can add the companion before handing it to the adapter.
        change_produte.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mIntent = new Intent();
                mIntent.setAction("cn.tuHu.android.ChangeProdute");
                mMaintenance = (Maintenance) change_produte.getItemAtPosition(position);
                mIntent.putExtra("Maintenance", mMaintenance);
                mIntent.putExtra("groupPosition", groupPosition);
                mIntent.putExtra("childPosition", childPosition);
                if (childPosition2 == -1) {
                    sendBroadcast(mIntent);
                    // This overload only animates the page scale and background; the sheet itself
                    // is slid away by the call that follows the branch.
                    AnimationHelp(View.TRANSLATION_Y, Animation_Type.BOTTOM_INTO_CANCEL);
                    isCanGo2List = true;
                } else {
                    getAnother();
                }
                AnimationHelp(carmaintence_bottom_into, View.TRANSLATION_Y, Animation_Type.BOTTOM_INTO_CANCEL);
                isCanGo2List = true;
                layoutState = 0;
                isLogoOrProduct = false;
            }
        });

        logo_grid = (GridView) findViewById(R.id.logo_grid);
        // The first entry is the synthetic "全部" (all) brand, which restores the full list (code
        // 9). Any other brand filters the list by its name (code 1).
        logo_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                TireBrand obj = (TireBrand) logoGridAdapter.getItem(position);
                if (TextUtils.equals("全部", obj.getName())) {
                    logoChangeProduct(9, "");
                } else {
                    logoChangeProduct(1, obj.getName());
                }
            }
        });

        logo_select_la = (LinearLayout) findViewById(R.id.logo_select_la);
        // Opens the brand picker and sets layoutState to 2 so the back key returns to the product
        // list. A fresh adapter is built every time from getLogoList, one brand per distinct name,
        // with "全部" inserted at index 0; the click handler recognises it by name, not position.
        logo_select_la.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutState = 2;
                logoGridAdapter = new LogoGridAdapter(CarMaintenanceActivity.this);
                logo_grid.setAdapter(logoGridAdapter);
                ArrayList<TireBrand> logoList = getLogoList(bottomMaintenanceList);
                TireBrand all = new TireBrand();
                all.setName("全部");
                logoList.add(0, all);
                logoGridAdapter.addItemData(logoList);
                logoGridAdapter.notifyDataSetChanged();
                change_produte.setVisibility(View.GONE);
                logo_grid.setVisibility(View.VISIBLE);
                logo_back.setVisibility(View.VISIBLE);
                logo_select_la.setVisibility(View.GONE);
                change_logo_name.setText("品牌选择");
            }
        });


        logo_back = (ImageView) findViewById(R.id.logo_back);
        // Returns from the brand grid to the product list without changing the list's current
        // contents.
        logo_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change_produte.setVisibility(View.VISIBLE);
                logo_grid.setVisibility(View.GONE);
                logo_back.setVisibility(View.GONE);
                logo_select_la.setVisibility(View.VISIBLE);
                change_logo_name.setText("可更换产品");
            }
        });


        change_logo_name = (TextView) findViewById(R.id.change_logo_name);
        // listview头布局
        headView = LinearLayout.inflate(this, R.layout.car_maintenance_head,
                null);
        proNowNum = (TextView) headView.findViewById(R.id.car_maintence_head_pronum);
        proNum = (TextView) headView.findViewById(R.id.car_maintence_head_pronum2);
        urgent_layout = (LinearLayout) headView.findViewById(R.id.urgent_layout);
        urgent_lingdang = (ImageView) headView.findViewById(R.id.urgent_lingdang);
        proFix = (TextView) headView.findViewById(R.id.car_maintence_head_fix);
        proFix.setOnClickListener(this);
        proFixImg = (ImageView) headView.findViewById(R.id.car_maintence_head_fix_img);
        proFixImg.setOnClickListener(this);
        headExitView = (LinearLayout) findViewById(R.id.maintenance_head_list);//没有保养数据时显示的头部
        headExitView.setOnClickListener(this);
        // This anonymous listener replaces the one set just before it, so tapping the empty-data
        // header clears isSY and opens the list selection directly.
        headExitView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isSY = false;
                startListSelectActivity();
            }
        });
        head_proNowNum = (TextView) findViewById(R.id.car_maintence_pronum);
        head_proNum = (TextView) findViewById(R.id.car_maintence_pronum2);
        head_proFix = (TextView) findViewById(R.id.car_maintence_fix);
        head_proFix.setOnClickListener(this);
        head_proFixImg = (ImageView) findViewById(R.id.car_maintencefix_img);
        head_proFixImg.setOnClickListener(this);
        baoyangfail_layout = (LinearLayout) findViewById(R.id.baoyangfail_layout);
        zan_wu_baoyang = (TextView) findViewById(R.id.zan_wu_baoyang);
        layout_tishi = (LinearLayout) findViewById(R.id.layout_tishi);
        layout_tishi.setOnClickListener(this);
        // 保养项目列表
        maintenance_list_listview = (AnimatedExpandableListView) findViewById(R.id.maintenance_list_listview);
        // Consuming every group click keeps the groups from collapsing; after each data change all
        // groups are expanded again in code.
        maintenance_list_listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        adapter = new MaintenanceExpandAdapter(this, car);
        maintenance_list_listview.addHeaderView(headView);
        // The adapter's receiver stays registered for the life of the activity; cleanData, called
        // from onDestroy, unregisters it, so the two calls must stay paired.
        this.registerReceiver(adapter.getReceiver(), new IntentFilter(
                "cn.tuHu.android.ChangeProdute"));
        // Each callback edits categoryList in place, then recomputes the total from it; most of
        // them also send the analytics update.
        adapter.setChanger(new MaintenanceExpandAdapter.ChangeListener() {

            @Override
            public void onQuantityChanged(int groupPosition, int childPosition, String quantity, Maintenance entity) {
                // The adapter reports the new quantity as a string, and getAllPrice later
                // multiplies it as a BigDecimal.
                entity.setQuantity(quantity);
                categoryList.get(groupPosition).getMaintenanceList().set(childPosition, entity);
                setPriceText(getAllPrice(categoryList));
                upDateXNAction();
            }

            @Override
            public void onPairQuantityChanged(int groupPosition, int childPosition, String quantity, Maintenance old, int position, String pairquantity, Maintenance pair) {
                // Two linked items in one group change together: the edited one at childPosition
                // and its partner at position.
                old.setQuantity(quantity);
                categoryList.get(groupPosition).getMaintenanceList().set(childPosition, old);
                pair.setQuantity(pairquantity);
                categoryList.get(groupPosition).getMaintenanceList().set(position, pair);
                setPriceText(getAllPrice(categoryList));
                upDateXNAction();

            }

            @Override
            public void onItemDeleted(int groupPosition, int childPosition, Maintenance entity, String productId) {
                // When the group still has other items, only the child is removed; when it was the
                // last one, the whole group goes, and later group indices shift down by one. The
                // type is then dropped from bySet and the shared category types are rebuilt before
                // the list and total refresh.
                if (categoryList.get(groupPosition).getMaintenanceList().size() > 1) {
                    categoryList.get(groupPosition).getMaintenanceList().remove(childPosition);
                } else {
                    categoryList.remove(groupPosition);
                }
                containsItem(entity.getType());
                getCGlobalLislistParams(categoryList);
                adapter.setData(categoryList);
                adapter.notifyDataSetChanged();
                setPriceText(getAllPrice(categoryList));
                upDateXNAction();

            }

            @Override
            public void onChooseClicked(MaintenanceCategory entity, int groupPosition, int childPosition) {
                // Remembers the category so goPayChoose and queryProduct can find it, then opens
                // the property chooser for this child.
                firstNewFive = entity;
                chooseNewFive(entity, groupPosition, childPosition);
            }

            @Override
            public void onGroupChanged(int groupPosition) {
                // After the group is removed the adapter gets the list again, and all groups are
                // expanded once more because group clicks are consumed. Unlike the other
                // callbacks, this one also updates the stored price field.
                categoryList.remove(groupPosition);
                getCGlobalLislistParams(categoryList);
                adapter.setData(categoryList);
                if (categoryList != null) {
                    for (int i = 0; i < categoryList.size(); i++) {
                        maintenance_list_listview.expandGroup(i);
                    }
                }
                price = getAllPrice(categoryList);
                setPriceText(price);
                adapter.notifyDataSetChanged();
                upDateXNAction();
            }

            @Override
            public void onNewFiveCategories(boolean isNeedMutixFive, List<MaintenanceCategory> pidList) {
                // Stores the adapter's list of categories whose items await a property choice;
                // goPayChoose and queryProduct walk through it one category at a time.
                CarMaintenanceActivity.this.isNeedMutixFive = isNeedMutixFive;
                CarMaintenanceActivity.this.fiveParamsList = pidList;
            }

            @Override
            public void onCountChanged(String count) {
                proNowNum.setText(count);
            }

            @Override
            public void onMaintenanceChanged(final Maintenance entity) {
                // Sends only the item's Oid to ChangeSameLevelOil (the type-1 setParams). A
                // returned product is inserted at the front of the first "dby" or "xby" category;
                // with no such category nothing is inserted, but the list and total are still
                // refreshed. A null product shows a toast and a failed call a retry message.
                XGGnetTask task = new XGGnetTask(CarMaintenanceActivity.this);
                task.setRequest(setParams(entity, 1), "/Api/ChangeSameLevelOil.html");
                task.setShowLoading(Boolean.valueOf(true));
                task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
                    @Override
                    public void onTaskFinish(Response result) {
                        if (result.isSuccess()) {
                            Maintenance maintenance = result.getObject("Product", new Maintenance());
                            if (maintenance != null) {

                                for (int i = 0; i < categoryList.size(); i++) {
                                    String type = categoryList.get(i).getCategoryType();
                                    if ("dby".equals(type) || "xby".equals(type)) {
                                        categoryList.get(i).getMaintenanceList().add(0, maintenance);
                                        break;
                                    }
                                }
                                adapter.setData(categoryList);
                                adapter.notifyDataSetChanged();
                                setPriceText(getAllPrice(categoryList));

                            } else {
                                Toast.makeText(CarMaintenanceActivity.this, "未查询到1L机油", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(CarMaintenanceActivity.this, "服务器忙，请重试！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                task.execute();
            }

            @Override
            public void onChangeProduct(Intent intent) {
                //跳转可更换产品
                change_produte.setVisibility(View.VISIBLE);
                logo_grid.setVisibility(View.GONE);
                logo_back.setVisibility(View.GONE);
                logo_select_la.setVisibility(View.VISIBLE);
                change_logo_name.setText("可更换产品");
                mAdapter = new ChangProduteAdapter(CarMaintenanceActivity.this);
                change_produte.setAdapter(mAdapter);
                mMaintenance = (Maintenance) intent.getSerializableExtra("Maintenance");
                mMaintenance2 = new Maintenance();
                groupPosition = intent.getIntExtra("groupPosition", -1);
                childPosition = intent.getIntExtra("childPosition", -1);
                childPosition2 = intent.getIntExtra("childPosition2", -1);
                getdata(VehicleID, PaiLiang, Nian, LiYangID, TID, mMaintenance);
            }

        });
        maintenance_list_listview.setOnItemClickListener(this);
        //底部
        by_totalPrice = (TextView) findViewById(R.id.by_totalPrice);
        go_pay = (Button) findViewById(R.id.go_pay);
        go_pay.setOnClickListener(this);
        go_kefu_fixed = (LinearLayout) findViewById(R.id.carmaintance_kefu_layout);
        go_kefu_fixed.setOnClickListener(this);
        // Starts the first data load; by_totalPrice and adapter are assigned above, and initValue
        // uses both.
        initValue(car);
    }

    /**
     * 已登录且尚未保存车型时提交车型信息
     */
    private void isNeedPostCar() {
        if (!TextUtils.isEmpty(SpUtils.getString(this, "userid", null, "tuhu_table")) && ScreenManager.getInstance().getPriviRaDetailModel() == null) {
            //post接口
            postEditInfo();
        }
    }

    /**
     * @param baoYangProjectsListEntity 点了列表中的更换
     * @param groupPosition             第几组
     * @param childPosition             第几个
     */
    private void chooseNewFive(MaintenanceCategory baoYangProjectsListEntity, int groupPosition, int childPosition) {

        // Clears the old options, fills the sheet's header for this child, and asks the server for
        // property options for the child's type. It then slides the chooser in and sets
        // layoutState 3, which the back key uses to close it. A fresh checkedProperty and the
        // remembered positions and category type are what jumpOver and queryProduct use
        // afterwards.
        fdjAdapter.clearData();
        setFDJData(baoYangProjectsListEntity, childPosition);

        getFDJData(baoYangProjectsListEntity.getMaintenanceList().get(childPosition).getType());
        AnimationHelp(maintance_choose_bottom, View.TRANSLATION_Y, Animation_Type.BOTTOM_INTO);
        isCanGo2List = false;
        layoutState = 3;
        maintance_choose_bottom.setVisibility(View.VISIBLE);
        checkedProperty = new PropertyList();
        fdjGroupPosition = groupPosition;
        fdjChildPosition = childPosition;
        CategoryType = baoYangProjectsListEntity.getCategoryType();
    }

    private void setFDJData(MaintenanceCategory baoYangProjectsListEntity, int childPosition) {
        // The header asks the user to choose a model of the item's property name. The engine hint
        // appears only when that name is exactly "发动机", and the text below always describes the
        // property by the same name.
        choose_icon.setBackgroundResource(CarNameUtil.getCategoryIcon(baoYangProjectsListEntity.getCategoryType()));
        choose_xm.setText(baoYangProjectsListEntity.getCategoryName());//项目
        String bb = baoYangProjectsListEntity.getMaintenanceList().get(childPosition).getNewPropertyName();
        if (bb != null && !TextUtils.isEmpty(bb)) {
            choose_choosewhat.setText("需要您选择" + bb + "型号");
            if ("发动机".equals(bb)) {
                fdj_view_tishi.setVisibility(View.VISIBLE);
            } else {
                fdj_view_tishi.setVisibility(View.GONE);
            }
        }
        choose_tishi_tex.setText("您所选的车型存在多款" + bb + "，不同型号的" + bb + "对应的车型，部分产品存在差异");
    }

    /**
     * Requests SelectMaintenanceType and flattens the maintenance types of every returned group
     * into maintenanceList; groups with a null or empty list are skipped. Its size becomes
     * typeCount. For example, groups holding 3 and 2 types give typeCount 5 and the header
     * "(共5个项目）". A failed or empty reply leaves the header unchanged.
     */
    private void getHeadData() {
        XGGnetTask task = new XGGnetTask(this);
        task.setRequest(setParams(VehicleID, PaiLiang, Nian, LiYangID, TID), "/Api/SelectMaintenanceType.html");
        task.setShowLoading(Boolean.valueOf(true));
        task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
            @Override
            public void onTaskFinish(Response result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        allMaintenanceList = result.getList("Maintenance", new MaintenanceTypeLei());
                        if (allMaintenanceList != null && !allMaintenanceList.isEmpty()) {
                            maintenanceList.clear();
                            for (int i = 0; i < allMaintenanceList.size(); i++) {
                                if (allMaintenanceList.get(i).getBaoYangTypes() != null && !allMaintenanceList.get(i).getBaoYangTypes().isEmpty()) {
                                    maintenanceList.addAll(allMaintenanceList.get(i).getBaoYangTypes());
                                }
                            }
                            if (maintenanceList != null && !maintenanceList.isEmpty()) {
                                typeCount = maintenanceList.size();

                                // The plain count is written only when no urgent items were found,
                                // so it never overwrites the urgent badge set by checkMergcyNum.
                                if (urgentCount <= 0) {
                                    urgent_layout.setBackgroundResource(0);
                                    proNum.setTextColor(getResources().getColor(R.color.title_custom_color));
                                    urgent_lingdang.setVisibility(View.GONE);
                                    proNum.setText("(共" + typeCount + "个项目）");
                                    head_proNum.setText("(共" + typeCount + "个项目）");
                                }
                            }
                        }
                    }
                }
            }
        });
        task.execute();
    }

    /**
     * Vehicle identifiers plus the stored province and city, each sent only when non-empty. isNew
     * is "false" when ScreenUtil.newVersionCode is greater than the installed version code: for
     * example 120 against 118 gives "false", while equal codes give "true".
     */
    private AjaxParams setParams(String VehicleID, String PaiLiang, String Nian, String LiYangID, String TID) {
        AjaxParams params = new AjaxParams();
        params.put("VehicleID", VehicleID);
        params.put("PaiLiang", PaiLiang);
        params.put("Nian", Nian);
        params.put("LiYangID", LiYangID);
        params.put("TID", TID);
        if (!TextUtils.isEmpty(SpUtils.getString(this, "PP", null, "tuhu_location")))
            params.put("province", SpUtils.getString(this, "PP", null, "tuhu_location"));
        if (!TextUtils.isEmpty(SpUtils.getString(this, "PC", null, "tuhu_location")))
            params.put("city", SpUtils.getString(this, "PC", null, "tuhu_location"));
        if (ScreenUtil.newVersionCode > AppVersion.getVersionCode(this)) {
            params.put("isNew", "false");
        } else {
            params.put("isNew", "true");
        }
        return params;
    }

    /**
     * Copies the identifiers, mileage, on-road month and update time out of car, and derives
     * totalMonth from the on-road month as a string. It then clears the list and total before both
     * requests go out. The current type decides whether getdata asks by type or by mileage. A null
     * car leaves everything unchanged.
     */
    private void initValue(PriviRaDetailModel car) {
        if (car != null) {
            VehicleID = car.getVehicleID();
            PaiLiang = car.getPaiLiang();
            Nian = car.getNian();
            LiYangID = car.getLiYangID();
            TID = car.getTID();
            tripDistance = car.getTripDistance();
            onRoadMonth = car.getOnRoadMonth();
            carUpdateTime = car.getOdometerUpdatedTime();
            totalMonth = CarNameUtil.getMonths(onRoadMonth) + "";
            adapter.clear();
            by_totalPrice.setText("合计:¥0.00");
            getHeadData();
            getdata(VehicleID, PaiLiang, Nian, LiYangID, TID, type, tripDistance, totalMonth);
        }
    }

    /**
     * Sums price times quantity with BigDecimal over every item, rounding half-up to two decimals
     * after each addition. Items flagged isUseOldOrNewProperty are left out. For example, price
     * "12.50" × "2" gives 25.00, then adding "3.333" × "1" gives 28.333, stored as "28.33". A null
     * list gives "0.00", and a non-numeric price or quantity throws NumberFormatException.
     */
    private String getAllPrice(List<MaintenanceCategory> list) {
        String allPrice = "0.00";
        if (list != null) {
            int size = list.size();
            for (int j = 0; j < size; j++) {
                List<Maintenance> childList = list.get(j).getMaintenanceList();
                for (int i = 0; i < childList.size(); i++) {
                    Maintenance c = childList.get(i);
                    if (!c.isUseOldOrNewProperty()) {
                        BigDecimal b1 = new BigDecimal(allPrice);
                        BigDecimal b2 = new BigDecimal(c.getPrice()).multiply(new BigDecimal(c.getQuantity()));
                        allPrice = "" + b1.add(b2).setScale(2, BigDecimal.ROUND_HALF_UP);
                    }
                }
            }

        }
        return allPrice;
    }

    private void setPriceText(String price) {
        by_totalPrice.setText("合计:¥" + price);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //点击上路时间，修改上路时间
            case R.id.layout_car_onroad_time:
                EditOnRoad();
                break;
            case R.id.carmaintance_kefu_layout:
                doLogForKeFu();
                doKF();
                break;
            case R.id.go_pay: {
                // While any item still awaits a property choice, pay opens the chooser instead;
                // this break leaves the switch, not just the if.
                if (isHasNewPoerty()) {
                    goPayChoose();
                    break;
                }
                isUpdate = isUpdateEd(adapter.getSelectMap());
                // Checkout needs loaded data and a total above zero; a total of "0.00" does
                // nothing and shows no message.
                if (!isNoData && categoryList != null && !categoryList.isEmpty()) {
                    if (price != null && !(Double.valueOf(price) <= 0)) {
                        //总价为0时不进入确认订单
                        cleanSet(ScreenUtil.serviceTypeSet);
                        getCureentList();
                        if (!ScreenUtil.serviceTypeSet.isEmpty()) {
                            bySet = ScreenUtil.serviceTypeSet;
                            startNextActivity(categoryList);
                        }
                    }
                } else {
                    showAppMsg("该车型暂无保养服务");
                }
            }
            break;
            // Ignored while a bottom sheet is open; the back key closes the sheet instead.
            case R.id.btn_top_left:
                if (isCanGo2List) {
                    startUI();
                }

                break;
            case R.id.baoyanglist_scroll_layout:
                isSY = false;
                startListSelectActivity();
                break;
            case R.id.car_maintence_head_fix:
                isSY = false;
                startListSelectActivity();
                break;
            case R.id.car_maintence_head_fix_img:
                isSY = false;
                startListSelectActivity();
                break;
            case R.id.layout_car_drive_distance:
                EditDistance();
                break;
            case R.id.maintenance_head_list://保养参数列表
                isSY = false;
                startListSelectActivity();
                break;
            case R.id.car_maintence_fix:
                isSY = false;
                startListSelectActivity();
                break;
            case R.id.car_maintencefix_img:
                isSY = false;
                startListSelectActivity();
                break;
            case R.id.text_top_right_center://保养记录
                if (isCanGo2List) {
                    // A stored user id opens the record list with the car and sets
                    // refreshDefaultCar, so onResume reloads the default car from the local
                    // database on return. Without one, the login screen opens with request code
                    // 666, which onActivityResult handles.
                    userid = SpUtils.getString(this, "userid", null, "tuhu_table");
                    if (userid != null) {
                        Intent intent = new Intent(this, CarMaintenanceListActivity.class);
                        intent.putExtra("car", car);
                        ScreenUtil.refreshDefaultCar = true;
                        intent.putExtra("SimpleName", getClass().getSimpleName());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, LoginActivity.class);
                        intent.putExtra("ChanId", 666);
                        startActivityForResult(intent, 666);
                    }
                    overridePendingTransition(R.anim.in_from_bottom, R.anim.hold);
                }
                break;
            case R.id.jump_over:
                jumpOver();
                break;
            case R.id.fdj_queren:
                queryProduct();
                break;
            case R.id.choose_fdj_touch_back:
                AnimationHelp(maintance_choose_bottom, View.TRANSLATION_Y, Animation_Type.BOTTOM_INTO_CANCEL);
                layoutState = 0;
                isCanGo2List = true;
                clearCheckProperty();
                break;

            case R.id.text_top_center://车型
            case R.id.maintenance_huanche_img:
                // A logged-in user gets the floating car layer, primed with this car's PKID;
                // otherwise the login screen opens with request code 666, like the record button.
                userid = SpUtils.getString(this, "userid", null, "tuhu_table");
                if (userid != null) {
                    mJaldaTiaArchivesFloating
                            .setIntentData(new Intent()
                                    .putExtra("intoType",
                                            "baoyang_layout")
                                    .putExtra("isBYAdd", true)
                                    .putExtra("PKID", car.getPKID()));
                    mJaldaTiaArchivesFloating.OpenShow();
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("ChanId", 666);
                    startActivityForResult(intent, 666);
                }
                overridePendingTransition(R.anim.in_from_bottom, R.anim.hold);
                break;
            default:
                break;
        }
    }

    /**
     * Sends a customer-service click event through the action logger, using the context and
     * previous-screen name inherited from the base activity.
     */
    private void doLogForKeFu() {
        JSONObject object = new JSONObject();
        object.put("Content", "客服");
        TuHuLog
                .getInstance()
                .logAction(context, PreviousClassName, "CarMaintenanceActivity",
                        "listingpage_Maintenance_click",
                        JSON.toJSONString(object));
    }

    /**
     * Picks the first category still awaiting a choice and finds its group index by equals. With
     * no break, the last match wins, and with no match the previous index is kept. Its first
     * flagged child becomes the target, and the chooser opens for it. fiveParamsList and
     * firstNewFive must already be set by the adapter's onNewFiveCategories callback.
     */
    private void goPayChoose() {
        if (0 < fiveParamsList.size()) {
            firstNewFive = fiveParamsList.get(0);
        }
        for (int i = 0; i < categoryList.size(); i++) {
            if (firstNewFive.equals(categoryList.get(i))) {
                fdjGroupPosition = i;
            }
        }
        for (int i = 0; i < firstNewFive.getMaintenanceList().size(); i++) {
            if (firstNewFive.getMaintenanceList().get(i).isUseOldOrNewProperty()) {
                fdjChildPosition = i;
                break;
            }
        }
        chooseNewFive(firstNewFive, fdjGroupPosition, fdjChildPosition);
    }

    /**
     * True as soon as any item in any group is flagged isUseOldOrNewProperty. The break leaves
     * only the inner loop, but the result cannot change back to false.
     */
    private boolean isHasNewPoerty() {
        boolean result = false;
        if (categoryList != null && categoryList.size() > 0) {
            for (int i = 0; i < categoryList.size(); i++) {
                for (int j = 0; j < categoryList.get(i).getMaintenanceList().size(); j++) {
                    if (categoryList.get(i).getMaintenanceList().get(j).isUseOldOrNewProperty()) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Skipping the choice drops the pending item. In a group with more than one item, every
     * flagged item in it is removed, not only the one at fdjChildPosition; a single-item group is
     * removed whole. The item's type is read before removal so containsItem can drop it from
     * bySet.
     */
    private void jumpOver() {
        //删除fdjGroupPosition该条
        int size = categoryList.get(fdjGroupPosition).getMaintenanceList().size();
        Maintenance maintenance = categoryList.get(fdjGroupPosition).getMaintenanceList().get(fdjChildPosition);

        if (size > 1) {
            Iterator<Maintenance> it = categoryList.get(fdjGroupPosition).getMaintenanceList().iterator();
            while (it.hasNext()) {
                Maintenance s = it.next();
                if (s.isUseOldOrNewProperty()) {
                    it.remove();
                }
            }
        } else {
            categoryList.remove(fdjGroupPosition);
        }

        containsItem(maintenance.getType());
        getCGlobalLislistParams(categoryList);
        adapter.setData(categoryList);
        adapter.notifyDataSetChanged();
        setPriceText(getAllPrice(categoryList));

        AnimationHelp(maintance_choose_bottom, View.TRANSLATION_Y, Animation_Type.BOTTOM_INTO_CANCEL);
        layoutState = 0;
        isCanGo2List = true;
        clearCheckProperty();
    }

    /**
     * checkedProperty exists here because the chooser, the only state that reaches this, is opened
     * by chooseNewFive.
     */
    private void clearCheckProperty() {
        this.checkedProperty.setPropertyValue("");
    }

    /**
     * On confirm, the chosen property is merged into the car's property list: an entry with the
     * same key is replaced, otherwise the pick is appended. A missing or empty list becomes a
     * one-entry list. The choices then continue category by category: with [A,B,C] pending,
     * confirming A leaves [B,C] and opens B, confirming B leaves [C] and opens C, and after C the
     * car reloads and is posted.
     */
    private void queryProduct() {
        if (checkedProperty.getPropertyValue() == null && TextUtils.isEmpty(checkedProperty.getPropertyValue())) {
            Toast.makeText(this, "请先选择" , Toast.LENGTH_SHORT).show();
        } else {
            AnimationHelp(maintance_choose_bottom, View.TRANSLATION_Y, Animation_Type.BOTTOM_INTO_CANCEL);
            layoutState = 0;
            isCanGo2List = true;
            //更新propertyList的propertyKey和propertyValue
            List<PropertyList> list = getProList(car.getPropertyList());
            if (list != null) {
                if (!list.isEmpty()) {
                    boolean isAlreadyAdd = false;
                    int index = 0;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getPropertyKey().equals(checkedProperty.getPropertyKey())) {
                            isAlreadyAdd = true;
                            index = i;
                            break;
                        }
                    }
                    if (isAlreadyAdd) {
                        list.set(index, checkedProperty);
                    } else {
                        list.add(checkedProperty);
                    }
                } else {
                    list = new ArrayList<>();
                    list.add(checkedProperty);
                }
            } else {
                list = new ArrayList<>();
                list.add(checkedProperty);
            }
            // The list is stored back as its toString text, and getProList later parses it with
            // Gson, so the round trip depends on PropertyList.toString producing text Gson
            // accepts.
            car.setPropertyList(list.toString());
            if (isNeedMutixFive) {
                if (fiveParamsList == null || fiveParamsList.isEmpty()) {
                    initValue(car);
                    postEditInfo();
                } else {
                    fiveParamsList.remove(firstNewFive);
                    // The flag stays true only while more than one category remains, so the last
                    // one is handled by the reload branch once it is confirmed.
                    if (fiveParamsList.size() > 1) {
                        isNeedMutixFive = true;
                    } else {
                        isNeedMutixFive = false;
                    }
                    if (0 < fiveParamsList.size()) {
                        firstNewFive = fiveParamsList.get(0);

                        for (int i = 0; i < categoryList.size(); i++) {
                            if (firstNewFive.equals(categoryList.get(i))) {
                                fdjGroupPosition = i;
                            }
                        }
                        for (int j = 0; j < firstNewFive.getMaintenanceList().size(); j++) {
                            if (firstNewFive.getMaintenanceList().get(j).isUseOldOrNewProperty()) {
                                fdjChildPosition = j;
                                break;
                            }
                        }
                        chooseNewFive(firstNewFive, fdjGroupPosition, fdjChildPosition);
                    }
                }
            } else {
                initValue(car);
                postEditInfo();
            }
        }
    }

    /**
     * Returns null for a null or empty string, otherwise the Gson-parsed list; malformed text
     * makes Gson throw JsonSyntaxException.
     */
    private List<PropertyList> getProList(String json) {
        List<PropertyList> propertyLists = null;
        if (json != null && !"".equals(json)) {
            Gson gson = new Gson();
            propertyLists = gson.fromJson(json, new TypeToken<List<PropertyList>>() {
            }.getType());
        }

        return propertyLists;
    }

    /**
     * A stored user id starts the customer-service helper with entry type "1"; otherwise the login
     * screen opens with a push-left transition.
     */
    private void doKF() {//客服
        if (SpUtils.getString(this, "userid", null, "tuhu_table") != null) {
            KeFuHelper.getInstance().setEntryType("1").start(getApplicationContext());
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    /**
     * Builds an analytics record from the current list. Data1 has one object per item, with pid
     * "ProductID|VariantID" (for example "P1|V2") and its price, plus the car's name, on-road
     * month and mileage and the stored total. Any exception is swallowed so logging never
     * interrupts the page; an empty list sends nothing.
     */
    private void upDateXNAction() {
        try {
            if (categoryList != null && !categoryList.isEmpty()) {
                List<ProductPriceItem> historyStringList = getHistoryStringList(categoryList);
                JSONObject jsonob = new JSONObject();
                JSONArray data1 = new JSONArray();
                JSONObject ob = null;
                for (int i = 0; i < historyStringList.size(); i++) {
                    ProductPriceItem item = historyStringList.get(i);
                    ob = new JSONObject();
                    ob.put("pid", item.getPid());
                    ob.put("price", item.getPrice());
                    data1.add(ob);
                }
                if (car != null) {
                    jsonob.put("cartype", car.getVehicleName());
                    jsonob.put("carOnRoadMonth", car.getOnRoadMonth());
                    jsonob.put("TripDistance", car.getTripDistance());
                }
                jsonob.put("Data1", data1);
                jsonob.put("Price", price);
                TuHuLog
                        .getInstance()
                        .logAction(context, PreviousClassName, "CarMaintenanceActivity",
                                "listingpage_Maintenance",
                                JSON.toJSONString(jsonob));
            }
        } catch (Exception e) {
        }

    }

    //记录当前所有分类的类型
    private void getCGlobalLislistParams(List<MaintenanceCategory> categoryList) {
        ScreenUtil.categoryTypes.clear();
        if (categoryList != null) {
            for (int i = 0; i < categoryList.size(); i++) {
                String type = categoryList.get(i).getCategoryType();
                ScreenUtil.categoryTypes.add(type);
            }
        }
    }

    /**
     * Chooses the page state from the response code. 404 hides the header and list and shows the
     * no-match message. Code 1 with a null list and code 0 show the empty-data header, with
     * wording from isSY, hasXBY or IsNeedSalesName. Any other code, including 1 with a non-null
     * list, shows the list and hides the failure views.
     */
    private void showBaoYangFail(int errorCode, List<MaintenanceCategory> categoryList) {
        // 根据返回码显示无保养数据的提示
        if (404 == errorCode) {
            headView.setVisibility(View.GONE);
            maintenance_list_listview.setVisibility(View.GONE);
            baoyangfail_layout.setVisibility(View.VISIBLE);
            zan_wu_baoyang.setText("暂无保养产品匹配您的车型，非常抱歉！");
        } else if (1 == errorCode && categoryList == null) {
            maintenance_list_listview.setVisibility(View.GONE);
            headExitView.setVisibility(View.VISIBLE);
            baoyangfail_layout.setVisibility(View.VISIBLE);
            if (isSY) {
                zan_wu_baoyang.setText("暂无保养产品匹配您的车型，非常抱歉！");
            } else {
                if (hasXBY()) {
                    zan_wu_baoyang.setText("完善里程信息，看看爱车需要哪些保养");
                } else {
                    zan_wu_baoyang.setText("你的爱车暂时不需要保养");
                }

            }
        } else if (errorCode == 0) {
            maintenance_list_listview.setVisibility(View.GONE);
            headExitView.setVisibility(View.VISIBLE);
            baoyangfail_layout.setVisibility(View.VISIBLE);
            if (isSY) {
                zan_wu_baoyang.setText("暂无保养产品匹配您的车型，非常抱歉！");
            } else {
                zan_wu_baoyang.setText("你的爱车暂时不需要保养");
            }
            if (IsNeedSalesName != null && "1".equals(IsNeedSalesName)) {
                zan_wu_baoyang.setText("车型数据不全，请到爱车档案里选择发动机排量完善车型信息");
            }
        } else {
            headView.setVisibility(View.VISIBLE);
            maintenance_list_listview.setVisibility(View.VISIBLE);
            baoyangfail_layout.setVisibility(View.GONE);
            headExitView.setVisibility(View.GONE);
        }

    }

    /**
     * True only when both mileage and on-road month are missing and maintenanceList has no "xby"
     * type; with either value present it is always false.
     */
    private boolean hasXBY() {
        boolean result = false;
        if ((tripDistance == null || "".equals(tripDistance)) && (onRoadMonth == null || "".equals(onRoadMonth))) {
            result = true;
            for (int i = 0; i < maintenanceList.size(); i++) {
                if (TextUtils.equals("xby", maintenanceList.get(i).getType())) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Adds one "xby" entry with count 1 for each "xby" or "dby" category. Every item of the other
     * categories adds an entry with its type and integer quantity; a non-numeric quantity throws
     * NumberFormatException. Categories with a null type are skipped.
     */
    private void getCureentList() {
        int size = categoryList.size();
        for (int j = 0; j < size; j++) {
            List<Maintenance> childList = categoryList.get(j).getMaintenanceList();
            String baoyangType = categoryList.get(j).getCategoryType();
            if (baoyangType != null) {
                if (TextUtils.equals("xby", baoyangType) || TextUtils.equals("dby", baoyangType)) {
                    MaintenanceTypeMode tempBean = new MaintenanceTypeMode();
                    tempBean.setType("xby");
                    tempBean.setCount(1);
                    ScreenUtil.serviceTypeSet.add(tempBean);
                } else {
                    int inSize = childList.size();
                    for (int i = 0; i < inSize; i++) {
                        Maintenance c = childList.get(i);
                        int count = Integer.valueOf(c.getQuantity());
                        String type = c.getType();
                        MaintenanceTypeMode tempBean = new MaintenanceTypeMode();
                        tempBean.setType(type);
                        tempBean.setCount(count);
                        ScreenUtil.serviceTypeSet.add(tempBean);
                    }

                }
            }
        }

    }

    /**
     * Removes every bySet entry whose type equals the given one; it returns nothing.
     */
    private void containsItem(String type) {
        Iterator<MaintenanceTypeMode> it = bySet.iterator();
        while (it.hasNext()) {
            MaintenanceTypeMode s = it.next();
            if (s.getType().equals(type)) {
                it.remove();
            }
        }
    }

    /**
     * Keeps only the "xby" and "dby" entries, so the set can be rebuilt from the current list
     * without losing them.
     */
    private void cleanSet(HashSet<MaintenanceTypeMode> set) {
        Iterator<MaintenanceTypeMode> it = set.iterator();
        while (it.hasNext()) {
            MaintenanceTypeMode s = it.next();
            if (!"xby".equals(s.getType()) && !"dby".equals(s.getType())) {
                it.remove();
            }
        }

    }

    //商城车型，保养type，发动机，tripDistance  onRoadMonth
    private void getdata(String VehicleID, String PaiLiang, String Nian,
                         String LiYangID, String TID, String baoYangType, String tripDistance, String time) {
        XGGnetTask task = new XGGnetTask(this);
        task.setRequest(setParams(VehicleID, PaiLiang, Nian, LiYangID, TID, baoYangType, tripDistance, time), "/Api/SelectMaintenanceFirstProduct.html");
        task.setShowLoading(Boolean.valueOf(true));
        task.setOnTaskFinishListener(this);
        task.execute();
    }


    private AjaxParams setParams(String VehicleID, String PaiLiang, String Nian, String LiYangID, String TID, String baoYangType, String tripDistance, String time) {
        AjaxParams params = new AjaxParams();
        params.put("VehicleID", VehicleID);
        params.put("PaiLiang", PaiLiang);
        params.put("Nian", Nian);
        params.put("LiYangID", LiYangID);
        params.put("TID", TID);
        String userid = SpUtils.getString(this, "userid", null, "tuhu_table");
        // Braces and spaces are stripped from the stored user id, so "{ab 12}" is sent as "ab12".
        if (userid != null && !"".equals(userid))
            params.put("userId", userid.replaceAll("(\\{)", "").replaceAll("(\\})", "").replaceAll(" ", ""));
        // The whole property-list text is sent as EngineType once at least one parsed entry has a
        // non-empty key; otherwise it is left out.
        if (car.getPropertyList() != null && !car.getPropertyList().isEmpty()) {
            List<PropertyList> list2 = getProList(car.getPropertyList());
            if (list2 != null && !list2.isEmpty()) {
                for (int i = 0; i < list2.size(); i++) {
                    if (list2.get(i).getPropertyKey() != null && !TextUtils.isEmpty(list2.get(i).getPropertyKey())) {
                        params.put("EngineType", car.getPropertyList());
                        break;
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(SpUtils.getString(this, "PP", null, "tuhu_location")))
            params.put("province", SpUtils.getString(this, "PP", null, "tuhu_location"));
        if (!TextUtils.isEmpty(SpUtils.getString(this, "PC", null, "tuhu_location")))
            params.put("city", SpUtils.getString(this, "PC", null, "tuhu_location"));
        // A blank type or the literal "null" switches to mileage mode, sending tripDistance and
        // the on-road month count. Any other value sends only the type.
        if (TextUtils.isEmpty(baoYangType) || "null".equals(baoYangType)) {
            params.put("tripDistance", tripDistance);
            params.put("onRoadMonth", time);
        } else {
            params.put("type", baoYangType);
        }

        if (ScreenUtil.newVersionCode > AppVersion.getVersionCode(this)) {
            params.put("isNew", "false");
        } else {
            params.put("isNew", "true");
        }
        return params;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set by the record button. If a default car (IsDefaultCar "1") is stored
        // locally, the page is reset and reloaded for it; otherwise the current car stays. The
        // flag is cleared either way.
        if (ScreenUtil.refreshDefaultCar) {
            ScreenUtil.refreshDefaultCar = false;
            car = db.findByWhere(PriviRaDetailModel.class, "IsDefaultCar", "1", "", "");
            if (car != null) {
                removeFenLeiAndGetDataAgain();
                initValue(car);
                isNeedForecast();
            }

        }
    }

    //清空车型相关数据
    private void removeFenLeiAndGetDataAgain() {
        if (recommendedMaintenances != null && !recommendedMaintenances.isEmpty())
            recommendedMaintenances.clear();
        typeHasUrgent = false;
        type = "";
        adapter.clear();
        by_totalPrice.setText("合计:¥0.00");
    }

    /**
     * A null car from the result opens the tab screen with key 102 without finishing this page.
     * Otherwise the title, data and forecast are refreshed for the new car, and any dialogs
     * already built are given it.
     */
    private void resulr333(Intent arg2) {
        car = (PriviRaDetailModel) arg2.getSerializableExtra("car");
        if (car == null) {
            Intent intent = new Intent(CarMaintenanceActivity.this,
                    TuHuTabActivity.class);
            intent.putExtra("key", 102);
            startActivity(intent);
        } else {
            top_center_text.setText(car.getVehicleName());
            removeFenLeiAndGetDataAgain();
            initValue(car);
            isNeedForecast();
            if (dateDickerDialog != null) {
                dateDickerDialog.setCar(car);
                dateDickerDialog.setData();
            }
            if (keyBoardDialog != null) {
                keyBoardDialog.setCar(car);
                keyBoardDialog.setData();
            }


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent ignores the result entirely. resultCode 1001 is checked before any
        // request code, so the list-selection screen has to answer with 1001; its typeMulti reply
        // reloads by type without mileage.
        if (data != null) {
            if (resultCode == 1001) {
                //获取到一些东西，把需要的内容回去
                type = data.getStringExtra("typeMulti");
                adapter.clear();
                by_totalPrice.setText("合计:¥0.00");
                getdata(VehicleID, PaiLiang, Nian, LiYangID, TID, type, null, null);
            } else if (requestCode == 111) {
                //获取到一些东西，把需要的内容回去
                car = (PriviRaDetailModel) data
                        .getSerializableExtra("car");
                adapter.clear();
                by_totalPrice.setText("合计:¥0.00");
                // initValue already requests with the current type. The explicit call follows with
                // a null type, so that reply uses mileage mode.
                initValue(car);
                getdata(VehicleID, PaiLiang, Nian, LiYangID, TID, null,
                        tripDistance, totalMonth);

            } else if (requestCode == 333) {
                if (requestCode == 333) {
                    resulr333(data);
                }

                // A 222 result code from the car layer also leaves this page through startUI after
                // the reload.
                if (resultCode == 222) {
                    finish();
                    startUI();

                }
            } else if (requestCode == 666) {// 车辆更新
                // After login the returned car becomes current and the title, data, forecast and
                // open dialogs are refreshed for it.
                car = (PriviRaDetailModel) data
                        .getSerializableExtra("car");
                top_center_text.setText(car.getVehicleName());
                initValue(car);
                isNeedForecast();
                if (dateDickerDialog != null) {
                    dateDickerDialog.setCar(car);
                    dateDickerDialog.setData();
                }
                if (keyBoardDialog != null) {
                    keyBoardDialog.setCar(car);
                    keyBoardDialog.setData();
                }

            }

        }
    }


    /**
     * Code 1 filters the full list to one brand and code 9 restores it; any other code only
     * switches the views back. Either way the product list is shown again.
     */
    private void logoChangeProduct(int i, String logoText) {
        if (1 == i) {
            logoList = inflater(bottomMaintenanceList, logoText);
            mAdapter.addList(logoList);
            mAdapter.notifyDataSetChanged();
        } else if (i == 9) {
            mAdapter.addList(bottomMaintenanceList);
            mAdapter.notifyDataSetChanged();
        }
        change_produte.setVisibility(View.VISIBLE);
        logo_grid.setVisibility(View.GONE);
        logo_back.setVisibility(View.GONE);
        logo_select_la.setVisibility(View.VISIBLE);
        change_logo_name.setText("可更换产品");
    }

    /**
     * Every screen opened this way gets the car and typeHasUrgent and reports back through
     * onActivityResult with the given request code.
     */
    private void startActivity(Class<?> cls, int requestCode) {
        Intent intent = new Intent(CarMaintenanceActivity.this, cls);
        intent.putExtra("car", car);
        intent.putExtra("typeHasUrgent", typeHasUrgent);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }


    /**
     * Clears the shared service and category sets and refills only the category types from the
     * current list before opening the selection screen with code 1001.
     */
    private void startListSelectActivity() {
        isUpdate = isUpdateEd(adapter.getSelectMap());
        ScreenUtil.serviceTypeSet.clear();
        ScreenUtil.categoryTypes.clear();
        getCGlobalLislistParams(categoryList);
        startActivity(MaintenanceListSelectFixedActivity.class, 1001);
    }

    /**
     * One entry per item, across all groups, with pid formed as "ProductID|VariantID".
     */
    private List<ProductPriceItem> getHistoryStringList(List<MaintenanceCategory> categoryList) {
        List<ProductPriceItem> list = new ArrayList<ProductPriceItem>();
        if (list != null && categoryList != null) {
            for (int i = 0; i < categoryList.size(); i++) {
                List<Maintenance> childList = categoryList.get(i).getMaintenanceList();
                for (int j = 0; j < childList.size(); j++) {
                    Maintenance c = childList.get(j);

                    ProductPriceItem item = new ProductPriceItem();
                    item.setPid(c.getProductID() + "|" + c.getVariantID());
                    item.setPrice(c.getPrice());
                    list.add(item);
                }
            }
        }
        return list;
    }

    /**
     * Removes items still awaiting a property choice from categoryList in place. It then builds
     * goods for items whose ProductID is not the literal "null" and adds "rv" and "qv" service
     * entries with their quantity. It counts "jiyou" and "jv" items, and with none of either,
     * "xby" is removed from bySet. For example, a list holding only an "rv" item of quantity 2
     * sends rv/2 and no xby.
     */
    private void startNextActivity(List<MaintenanceCategory> categoryList) {
        if (mbySet != null) {
            mbySet.clear();
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        List<GoodsInfo> list = new ArrayList<GoodsInfo>();
        if (list != null && categoryList != null) {
            int jiyou = 0, jv = 0;
            for (int i = 0; i < categoryList.size(); i++) {
                List<Maintenance> childList = categoryList.get(i).getMaintenanceList();
                Iterator<Maintenance> it = childList.iterator();
                while (it.hasNext()) {
                    Maintenance c = it.next();
                    if (c.isUseOldOrNewProperty()) {
                        it.remove();
                    } else {
                        MaintenanceTypeMode tempBean = new MaintenanceTypeMode();
                        if (!"null".equals(c.getProductID())) {
                            GoodsInfo goodsInfo = new GoodsInfo();
                            goodsInfo.setOrderTitle(c.getDisplayName());
                            goodsInfo.setOrderNum(c.getQuantity());
                            goodsInfo.setOrderPrice(c.getPrice());
                            goodsInfo.setProductID(c.getProductID());
                            goodsInfo.setVariantID(c.getVariantID());
                            goodsInfo.setType(c.getType());
                            goodsInfo.setCP_UnitP(c.getUnit());
                            goodsInfo.setProduteImg(c.getImage());
                            list.add(goodsInfo);
                        }
                        if ("rv".equals(c.getType())) {
                            tempBean.setCount(Integer.parseInt(c.getQuantity()));
                            tempBean.setType(c.getType());
                            mbySet.add(tempBean);
                        } else if ("qv".equals(c.getType())) {
                            tempBean.setCount(Integer.parseInt(c.getQuantity()));
                            tempBean.setType(c.getType());
                            mbySet.add(tempBean);
                        } else if ("jiyou".equals(c.getType())) {
                            jiyou++;
                        } else if ("jv".equals(c.getType())) {
                            jv++;
                        }
                    }
                }

            }
            map.put("Goods", list);
            //验证是否需要去除xby
            Log.e("jiyoucount", jiyou + " jijvcount:" + jv);
            if (jiyou == 0 && jv == 0) {
                Iterator<MaintenanceTypeMode> it = bySet.iterator();
                while (it.hasNext()) {
                    MaintenanceTypeMode s = it.next();
                    if ("xby".equals(s.getType())) {
                        it.remove();
                    }
                }
            }
            mbySet.addAll(bySet);
        }
        // Nothing opens when no goods were collected. A logged-in user goes to order confirmation
        // with the goods map, service types, car and the order markers; otherwise the login screen
        // opens.
        if (list != null && !list.isEmpty()) {
            if (SpUtils.getString(context, "userid", null, "tuhu_table") != null) {
                Intent intent = new Intent(CarMaintenanceActivity.this, OrderConfirmUI.class);
                intent.putExtra("Goods", map);
                intent.putExtra("typeService", mbySet);
                intent.putExtra("car", car);
                intent.putExtra("quanType", 2);
                intent.putExtra("orderType", "BaoYang");
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_bottom, R.anim.hold);
            } else {
                Intent intent = new Intent(CarMaintenanceActivity.this, LoginActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        }
    }

    /**
     * The back key follows layoutState. 1 closes the product sheet, 2 returns from the brand grid
     * to the full product list, and 3 closes the chooser and clears its pick. Each of these
     * consumes the event; only state 0 falls through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (layoutState == 0)
            return super.onKeyDown(keyCode, event);
        else if (layoutState == 1) {
            AnimationHelp(carmaintence_bottom_into, View.TRANSLATION_Y, Animation_Type.BOTTOM_INTO_CANCEL);
            layoutState = 0;
            isCanGo2List = true;
        } else if (layoutState == 2) {
            change_produte.setAdapter(mAdapter);
            mAdapter.addList(bottomMaintenanceList);
            mAdapter.notifyDataSetChanged();
            layoutState = 1;
        } else if (layoutState == 3) {
            AnimationHelp(maintance_choose_bottom, View.TRANSLATION_Y, Animation_Type.BOTTOM_INTO_CANCEL);
            layoutState = 0;
            isCanGo2List = true;
            clearCheckProperty();
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            startUI();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Unless the page came from "my car" or the store, it starts the default-car update service
     * and reopens the tab screen with key 102; the page finishes in every case.
     */
    public void startUI() {
        if (!mycar && !from_mendian) {
            startUpdateCarService();
            Intent intent = new Intent(CarMaintenanceActivity.this,
                    TuHuTabActivity.class);
            intent.putExtra("key", 102);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Runs only with a stored user id, which the service receives as an extra.
     */
    private void startUpdateCarService() {
        String userId = SpUtils.getString(this, "userid", null, "tuhu_table");
        if (userId != null) {
            Intent it = new Intent(this, UpdateDefaultCarService.class);
            it.putExtra("userId", userId);
            this.startService(it);
        }
    }

    /**
     * Unregisters the receiver registered in initView and empties the static ScreenUtil sets so
     * other screens do not see this page's types.
     */
    private void cleanData() {
        this.unregisterReceiver(adapter.getReceiver());
        ScreenUtil.categoryTypes.clear();
        ScreenUtil.serviceTypeSet.clear();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cleanData();
    }


    /**
     * Handles the first-product reply; a null result changes nothing. Success replaces
     * categoryList, updates the urgent header and binds, expands and prices the list. Failures
     * keep the previous list and set isNoData. The shared category types are cleared first in
     * every non-null case.
     */
    @Override
    public void onTaskFinish(Response result) {
        if (result != null) {
            ScreenUtil.categoryTypes.clear();
            if (result.isSuccess()) {
                categoryList = result.getList("MaintenanceCategory", new MaintenanceCategory());
                if (categoryList != null && categoryList.size() != 0) {
                    proNowNum.setText("" + categoryList.size());
                }
                // Recommended groups kept from an earlier reply are re-applied to the new list;
                // only after removeFenLeiAndGetDataAgain clears them are they read from the
                // response again.
                if (recommendedMaintenances != null && !recommendedMaintenances.isEmpty()) {
                    checkMergcyNum(recommendedMaintenances);
                } else if (result.has("RecommendedMaintenance")) {
                    recommendedMaintenances = result.getList("RecommendedMaintenance", new RecommendedMaintenance());
                    checkMergcyNum(recommendedMaintenances);
                } else {
                    typeHasUrgent = false;
                    if (typeCount > 0) {
                        urgent_layout.setBackgroundResource(0);
                        proNum.setTextColor(getResources().getColor(R.color.title_custom_color));
                        urgent_lingdang.setVisibility(View.GONE);
                        proNum.setText("(共" + typeCount + "个项目）");
                    }
                }
                showBaoYangFail(result.getCode(), categoryList);
                if (categoryList != null) {
                    getCGlobalLislistParams(categoryList);
                    // The adapter is set again on every reply, and the groups are expanded only
                    // after setData so every new group opens.
                    maintenance_list_listview.setAdapter(adapter);
                    adapter.setData(categoryList);
                    adapter.isNewFive(categoryList);
                    if (categoryList != null) {
                        for (int i = 0; i < categoryList.size(); i++) {
                            maintenance_list_listview.expandGroup(i);
                        }
                    }
                    price = getAllPrice(categoryList);
                    setPriceText(price);
                }
                isNoData = false;
                upDateXNAction();

            } else if (result.getCode() == 404) {
                isNoData = true;
                showBaoYangFail(result.getCode(), categoryList);
            } else {
                isNoData = true;
                if (result.has("IsNeedSalesName")) {
                    IsNeedSalesName = result.getString("IsNeedSalesName");
                }
                showBaoYangFail(result.getCode(), categoryList);
            }
        }
    }

    /**
     * Set from a failed reply; the value "1" switches the code-0 empty message to the
     * incomplete-vehicle-data wording.
     */
    private String IsNeedSalesName;

    //统计紧急、建议、可选的保养项目
    private void checkMergcyNum(List<RecommendedMaintenance> list) {
        if (list != null && !list.isEmpty()) {
            ScreenUtil.urgentTypes.clear();
            ScreenUtil.veryUrgentTypes.clear();
            ScreenUtil.suggestTypes.clear();
            ScreenUtil.optionalTypes.clear();
            //紧急项目
            RecommendedMaintenance temp = new RecommendedMaintenance();
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals("紧急", list.get(i).getCategoryName())) {
                    temp = list.get(i);
                    break;
                }
            }
            if (temp != null && temp.getBaoYangTypes() != null && !temp.getBaoYangTypes().isEmpty()) {
                urgentCount = 0;
                for (int i = 0; i < temp.getBaoYangTypes().size(); i++) {
                    BaoYangType b = temp.getBaoYangTypes().get(i);
                    ScreenUtil.urgentTypes.add(b.getType());
                    if (b.isVeryUrgent()) {
                        ScreenUtil.veryUrgentTypes.add(b.getType());
                        urgentCount++;
                        String type = b.getType();
                        if (categoryList != null && !categoryList.isEmpty()) {
                            // Only the first category with a matching type is marked as urgent.
                            for (int j = 0; j < categoryList.size(); j++) {
                                if (TextUtils.equals(type, categoryList.get(j).getCategoryType())) {
                                    categoryList.get(j).setIsMergcy(true);
                                    break;
                                }
                            }
                        }
                    }
                }
            } else {
                urgentCount = 0;
            }
            if (urgentCount > 0) {
                urgent_layout.setBackgroundResource(R.drawable.home_trie_tip_bg);
                proNum.setTextColor(getResources().getColor(R.color.white));
                urgent_lingdang.setVisibility(View.VISIBLE);
                proNum.setText("含必要项目" + urgentCount + "项");
            } else {
                urgent_layout.setBackgroundResource(0);
                proNum.setTextColor(getResources().getColor(R.color.title_custom_color));
                urgent_lingdang.setVisibility(View.GONE);
                proNum.setText("(共" + typeCount + "个项目）");
            }

            //建议
            RecommendedMaintenance temp2 = new RecommendedMaintenance();
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals("建议", list.get(i).getCategoryName())) {
                    temp2 = list.get(i);
                    break;
                }
            }
            if (temp2 != null && temp2.getBaoYangTypes() != null && !temp2.getBaoYangTypes().isEmpty()) {
                for (int i = 0; i < temp2.getBaoYangTypes().size(); i++) {
                    BaoYangType b = temp2.getBaoYangTypes().get(i);
                    ScreenUtil.suggestTypes.add(b.getType());
                }
            }

            //可选
            RecommendedMaintenance temp3 = new RecommendedMaintenance();
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals("可选", list.get(i).getCategoryName())) {
                    temp3 = list.get(i);
                    break;
                }
            }
            if (temp3 != null && temp3.getBaoYangTypes() != null && !temp3.getBaoYangTypes().isEmpty()) {
                for (int i = 0; i < temp3.getBaoYangTypes().size(); i++) {
                    BaoYangType b = temp3.getBaoYangTypes().get(i);
                    ScreenUtil.optionalTypes.add(b.getType());
                }
            }
            // Any non-empty list sets the flag, even when it contains no urgent group.
            typeHasUrgent = true;
        } else {
            typeHasUrgent = false;
        }
    }

    /**
     * Walks the outer and inner maps by integer keys from 0 up to their sizes and returns true on
     * the first selected entry. The keys must therefore run contiguously from 0. For example,
     * {0:{0:false,1:true}} gives true, and a null map gives false.
     */
    private boolean isUpdateEd(Map<Integer, Map<Integer, Boolean>> map) {
        // is selected
        boolean result = false;
        if (map != null) {
            for (int i = 0; i < map.size(); i++) {
                Map<Integer, Boolean> temp = map.get(i);
                for (int j = 0; j < temp.size(); j++) {
                    if (temp.get(j)) {
                        result = true;
                        return result;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Four cases, with totalMonth "-1" counting as no on-road month. Both present shows both.
     * Mileage only, for example "5000", shows "行驶里程：5000". Months only shows them. With neither,
     * the text turns red with the prompt and the prompt layout is shown.
     */
    private void setLiChengIsShow(PriviRaDetailModel cars) {
        tripDistance = cars.getTripDistance();
        onRoadMonth = cars.getOnRoadMonth();
        totalMonth = CarNameUtil.getMonths(onRoadMonth) + "";
        licheng_time_name.setTextColor(getResources().getColor(R.color.qianhui));
        if (!TextUtils.isEmpty(tripDistance) && !TextUtils.equals("-1", totalMonth)) {
            layout_tishi.setVisibility(View.GONE);
            licheng_time_name.setText("行驶里程：" + tripDistance + "公里 上路时间：" + totalMonth + "个月");
        } else if (!TextUtils.isEmpty(tripDistance) && TextUtils.equals("-1", totalMonth)) {
            layout_tishi.setVisibility(View.GONE);
            licheng_time_name.setText("行驶里程：" + tripDistance);
        } else if (TextUtils.isEmpty(tripDistance) && !TextUtils.equals("-1", totalMonth)) {
            layout_tishi.setVisibility(View.GONE);
            licheng_time_name.setText("上路时间：" + totalMonth + "个月");
        } else {
            licheng_time_name.setTextColor(getResources().getColor(R.color.red));
            licheng_time_name.setText(getResources().getString(R.string.baoyang_tishi));
            layout_tishi.setVisibility(View.VISIBLE);
        }
    }

    //可以换产品了
    public void viewAnimation() {
        AnimationHelp(carmaintence_bottom_into, View.TRANSLATION_Y, Animation_Type.BOTTOM_INTO);
        layoutState = 1;
        isLogoOrProduct = true;
        isCanGo2List = false;
    }

    /**
     * Reused by every AnimationHelp call and cleared at its start, so it only holds the animators
     * of the latest call.
     */
    private List<Animator> mAnimatorList = new ArrayList<Animator>();
    /**
     * Running scale of parent_view, nudged by 0.005 on each frame of the sheet animation and set
     * back to exactly 1.0 when a cancel animation ends.
     */
    float scale = 1.0F;

    /**
     * BOTTOM_INTO slides the view from the screen height to 0 on the given property, shrinks the
     * page from 1 to 0.9 and fades the background in from 0 to 1; BOTTOM_INTO_CANCEL reverses all
     * three. Both RIGHT_INTO types keep every value at 0. The four animators run together for 300
     * ms.
     */
    private void AnimationHelp(View v, Property<View, Float> property, final Animation_Type animation_type) {
        float propertyFrom_1 = 0;
        float propertyTo_1 = 0;
        float propertyFrom_2 = 0;
        float propertyTo_2 = 0;
        float propertyFrom_3 = 0;
        float propertyTo_3 = 0;
        float propertyFrom_4 = 0;
        float propertyTo_4 = 0;
        switch (animation_type) {
            case BOTTOM_INTO:
                propertyFrom_1 = ScreenUtil.screenHeight;
                propertyTo_1 = 0f;
                propertyFrom_2 = 1f;
                propertyTo_2 = 0.9f;
                propertyFrom_3 = 1f;
                propertyTo_3 = 0.9f;
                propertyFrom_4 = 0f;
                propertyTo_4 = 1f;
                break;
            case BOTTOM_INTO_CANCEL:
                propertyFrom_1 = 0f;
                propertyTo_1 = ScreenUtil.screenHeight;
                propertyFrom_2 = 0.9f;
                propertyTo_2 = 1f;
                propertyFrom_3 = 0.9f;
                propertyTo_3 = 1f;
                propertyFrom_4 = 1f;
                propertyTo_4 = 0f;
                break;
            default:
                break;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator0 = ObjectAnimator.ofFloat(v, property, propertyFrom_1, propertyTo_1);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(parent_view, View.SCALE_X, propertyFrom_2, propertyTo_2);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(parent_view, View.SCALE_Y, propertyFrom_3, propertyTo_3);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(back_ground, View.ALPHA, propertyFrom_4, propertyTo_4);
        mAnimatorList.clear();
        Collections.addAll(mAnimatorList, animator0);
        Collections.addAll(mAnimatorList, animator1);
        Collections.addAll(mAnimatorList, animator2);
        Collections.addAll(mAnimatorList, animator3);
        animator0.addListener(new Animator.AnimatorListener() {
                                  @Override
                                  public void onAnimationStart(Animator animation) {

                                  }

                                  @Override
                                  public void onAnimationEnd(Animator animation) {
                                      // 收起后恢复原始缩放
                                      if (animation_type == Animation_Type.RIGHT_INTO_CANCEL || animation_type == Animation_Type.BOTTOM_INTO_CANCEL) {
                                          scale = 1.0f;
                                          com.nineoldandroids.view.ViewHelper.setScaleX(parent_view, scale);
                                          com.nineoldandroids.view.ViewHelper.setScaleY(parent_view, scale);
                                      }

                                  }

                                  @Override
                                  public void onAnimationCancel(Animator animation) {

                                  }

                                  @Override
                                  public void onAnimationRepeat(Animator animation) {

                                  }
                              }
        );
        // Besides the scale animators, this listener also steps scale per frame through
        // nineoldandroids ViewHelper, downward on the way in and upward on cancel.
        animator0.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Log.d("获得当前动画的进度值", "=" + (Float) animation.getAnimatedValue());
                if (animation_type == Animation_Type.RIGHT_INTO_CANCEL || animation_type == Animation_Type.BOTTOM_INTO_CANCEL)
                    scale = scale + 0.005f;
                else
                    scale = scale - 0.005f;
                com.nineoldandroids.view.ViewHelper.setScaleX(parent_view, scale);
                com.nineoldandroids.view.ViewHelper.setScaleY(parent_view, scale);
            }
        });
        animatorSet.playTogether(mAnimatorList);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    /**
     * Animates only the page scale between 1 and 0.9 and the background alpha between 0 and 1 for
     * 300 ms, without moving any sheet.
     */
    private void AnimationHelp(Property<View, Float> property, final Animation_Type animation_type) {
        float propertyFrom_1 = 0;
        float propertyTo_1 = 0;
        float propertyFrom_2 = 0;
        float propertyTo_2 = 0;
        switch (animation_type) {
            case BOTTOM_INTO:
                propertyFrom_2 = 1f;
                propertyTo_2 = 0.9f;
                propertyFrom_1 = 0f;
                propertyTo_1 = 1f;
                break;
            case BOTTOM_INTO_CANCEL:
                propertyFrom_2 = 0.9f;
                propertyTo_2 = 1f;
                propertyFrom_1 = 1f;
                propertyTo_1 = 0f;
                break;
            default:
                break;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(parent_view, View.SCALE_X, propertyFrom_2, propertyTo_2);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(parent_view, View.SCALE_Y, propertyFrom_2, propertyTo_2);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(back_ground, View.ALPHA, propertyFrom_1, propertyTo_1);
        mAnimatorList.clear();
        Collections.addAll(mAnimatorList, animator1);
        Collections.addAll(mAnimatorList, animator2);
        Collections.addAll(mAnimatorList, animator3);
        animatorSet.playTogether(mAnimatorList);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    //发动机分类
    public void getFDJData(String type) {
        XGGnetTask task = new XGGnetTask(this);
        AjaxParams params = new AjaxParams();
        params.put("Pid", VehicleID);
        params.put("Nian", Nian);
        params.put("Property", type);
        params.put("PaiLiang", PaiLiang);
        params.put("tId", TID);
        task.setRequest(params, "/Api/GetFiveProperty.html");
        task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
            @Override
            public void onTaskFinish(Response taskResult) {
                if (taskResult.isSuccess()) {
                    try {
                        FaDongJi fdj = taskResult.getObject("Data",
                                new FaDongJi());
                        if (fdj != null) {

                            engineList = fdj.getKey();
                            for (int i = 0; i < engineList.size(); i++) {
                                if (engineList.get(i).getImageUrl() != null && !TextUtils.isEmpty(engineList.get(i).getImageUrl())) {
                                    isHasImg = true;
                                    break;
                                }
                            }
                            if (isHasImg) {
                                FDJGridView.setNumColumns(2);
                            } else {
                                FDJGridView.setNumColumns(3);
                            }
                            fdjAdapter.setIsHasImg(isHasImg);
                            fdjAdapter.clearData();
                            fdjAdapter.addItemData(engineList);
                            fdjAdapter.initDate();
                            fdjAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(CarMaintenanceActivity.this, "服务器忙，请重试！", Toast.LENGTH_SHORT).show();
                }
            }

        });
        task.execute();
    }

    //获取可更换的产品列表
    private void getdata(String VehicleID, String PaiLiang, String Nian, String LiYangID, String TID, Maintenance mMaintenance) {
        XGGnetTask task = new XGGnetTask(this);
        task.setRequest(setParams(VehicleID, PaiLiang, Nian, LiYangID, TID, mMaintenance), "/Api/ChangeMaintenanceProduct.html");
        task.setShowLoading(Boolean.valueOf(true));
        task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {

            @Override
            public void onTaskFinish(Response result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        bottomMaintenanceList = result.getList("ProductList", new Maintenance());
                        mAdapter.addList(bottomMaintenanceList);
                        mAdapter.notifyDataSetChanged();
                        carmaintence_bottom_into.setVisibility(View.VISIBLE);
                        viewAnimation();
                    } else {
                        Toast.makeText(CarMaintenanceActivity.this, "服务器忙，请重试！", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        });
        task.execute();
    }

    /**
     * Sends the vehicle identifiers, the item's type and unit, and the stored location. The OE
     * part code goes only when it is non-empty and not the literal "null". Attribute fields 3 and
     * 4 and the part number are sent as given.
     */
    private AjaxParams setParams(String VehicleID, String PaiLiang,
                                 String Nian, String LiYangID, String TID, Maintenance mMaintenance) {

        AjaxParams params = new AjaxParams();

        params.put("VehicleID", VehicleID);
        params.put("PaiLiang", PaiLiang);
        params.put("Nian", Nian);
        params.put("LiYangID", LiYangID);
        params.put("TID", TID);
        params.put("type", mMaintenance.getType());
        params.put("Unit", mMaintenance.getUnit());
        if (!TextUtils.isEmpty(SpUtils.getString(this, "PP", null, "tuhu_location")))
            params.put("province", SpUtils.getString(this, "PP", null, "tuhu_location"));
        if (!TextUtils.isEmpty(SpUtils.getString(this, "PC", null, "tuhu_location")))
            params.put("city", SpUtils.getString(this, "PC", null, "tuhu_location"));
        if (mMaintenance.getOePartCode() != null && !"".equals(mMaintenance.getOePartCode()) && !TextUtils.isEmpty(mMaintenance.getOePartCode()) && !"null".equals(mMaintenance.getOePartCode())) {
            params.put("code", mMaintenance.getOePartCode());
        }
        params.put("Unit", mMaintenance.getUnit());
        params.put("ShuXing3", mMaintenance.getShuXing3());
        params.put("ShuXing4", mMaintenance.getShuXing4());
        params.put("PartNo", mMaintenance.getPartNo());
        return params;
    }

    /**
     * Fetches the companion for the paired slot. Wipers ("ys") use ChangeSameSeriesWiper with the
     * vehicle identifiers; every other item uses ChangeSameLevelOil with only its Oid. A returned
     * Product or Wiper is added to the saved broadcast intent with childPosition2 and handed to
     * the adapter's logSize, then cleared.
     */
    private void getAnother() {
        XGGnetTask task = new XGGnetTask(this);
        if (TextUtils.equals("ys", mMaintenance.getType())) {
            task.setRequest(setParams(mMaintenance, 0), "/Api/ChangeSameSeriesWiper.html");
        } else if (mMaintenance.getUnit() != null && "1升".equals(mMaintenance.getUnit())) {
            task.setRequest(setParams(mMaintenance, 1), "/Api/ChangeSameLevelOil.html");
        } else {
            task.setRequest(setParams(mMaintenance, 1), "/Api/ChangeSameLevelOil.html");
        }
        task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
            @Override
            public void onTaskFinish(Response result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        if (result.has("ProductList")) {
                            maintenanceList2 = result.getList("ProductList", new Maintenance());
                        }
                        if (result.has("Product")) {
                            mMaintenance2 = result.getObject("Product", new Maintenance());
                        } else if (result.has("Wiper")) {
                            mMaintenance2 = result.getObject("Wiper", new Maintenance());
                        }
                        if (mMaintenance2 != null && !"".equals(mMaintenance2)) {
                            mIntent.putExtra("Maintenance2", mMaintenance2);
                            mIntent.putExtra("childPosition2", childPosition2);
                            adapter.logSize(mIntent);
                            mMaintenance2 = null;
                        }
                        AnimationHelp(carmaintence_bottom_into, View.TRANSLATION_Y, Animation_Type.BOTTOM_INTO_CANCEL);
                        isCanGo2List = true;
                    } else {
                        Toast.makeText(CarMaintenanceActivity.this, "服务器忙，请重试！", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        });
        task.execute();
    }

    /**
     * The Oid is always sent; type 0 also adds the car's identifiers, as the wiper request needs.
     */
    private AjaxParams setParams(Maintenance mMaintenance, int type) {

        AjaxParams params = new AjaxParams();
        params.put("Oid", "" + mMaintenance.getOid());
        if (type == 0) {
            params.put("VehicleID", car.getVehicleID());
            params.put("PaiLiang", car.getPaiLiang());
            params.put("Nian", car.getNian());
            params.put("LiYangID", car.getLiYangID());
            params.put("TID", car.getTID());
        }
        return params;
    }

    /**
     * Sorts brands by name and collapses equal names through the TreeSet comparator, so [B, A, B]
     * becomes [A, B]; a null name throws NullPointerException.
     */
    private ArrayList<TireBrand> FiterList(ArrayList<TireBrand> la) {
        TreeSet<TireBrand> treeSet = new TreeSet<TireBrand>(new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareTireBrand((TireBrand) lhs, (TireBrand) rhs);
            }

            public int compareTireBrand(TireBrand lhs, TireBrand rhs) {
                return lhs.getName().compareTo(rhs.getName());
            }
        });

        treeSet.addAll(la);
        return new ArrayList<TireBrand>(treeSet);
    }

    /**
     * Keeps the first brand of each distinct name in product order, so products of brands X, Y, X
     * give [X, Y]. Names are compared with TextUtils.equals, so null names also collapse into one
     * entry.
     */
    private ArrayList<TireBrand> getLogoList(List<Maintenance> with) {
        ArrayList<TireBrand> result = new ArrayList<TireBrand>();
        if (with != null) {
            for (Maintenance tire : with) {
                boolean isEnufe = true;
                TireBrand addBrand = new TireBrand();
                if (tire != null) {
                    addBrand.setName(tire.getBrand());
                    addBrand.setImage(tire.getBrandImage());
                }
                for (TireBrand i : result) {
                    if (TextUtils.equals(i.getName(), addBrand.getName())) {
                        isEnufe = false;
                    }
                }
                if (isEnufe) {
                    result.add(addBrand);
                }

            }
        }
        return result;
    }

    /**
     * Exact, case-sensitive brand match; the logo text must not be null because equals is called
     * on it.
     */
    private ArrayList<Maintenance> inflater(List<Maintenance> priduct, String logo) {
        ArrayList<Maintenance> result = new ArrayList<Maintenance>();
        for (Maintenance item : priduct) {
            if (logo.equals(item.getBrand())) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * A key and value pair; toString writes a quoted form such as "{propertyValue:'v',
     * propertyKey:'k'}".
     */
    class PropertyEntry {
        private String propertyValue;
        private String propertyKey;

        public String getPropertyValue() {
            return propertyValue;
        }

        public void setPropertyValue(String propertyValue) {
            this.propertyValue = propertyValue;
        }

        public String getPropertyKey() {
            return propertyKey;
        }

        public void setPropertyKey(String propertyKey) {
            this.propertyKey = propertyKey;
        }

        @Override
        public String toString() {
            return "{propertyValue:'" + propertyValue + "', propertyKey:'"
                    + propertyKey + "'}";
        }
    }

    /**
     * Only the two BOTTOM values set from and to values in AnimationHelp; RIGHT_INTO_CANCEL
     * affects only the scale direction and reset in the frame listener.
     */
    public enum Animation_Type {
        RIGHT_INTO, RIGHT_INTO_CANCEL, BOTTOM_INTO, BOTTOM_INTO_CANCEL
    }

    /**
     * Confirming the keyboard marks the distance as edited even when the input is empty; only
     * non-empty input updates the text, field and car. If the month has not been edited yet, the
     * date picker opens next. Once both are done the prompt hides, the car is posted and the page
     * reloads, for example after "12000" then a month.
     */
    @Override
    public void keyBoardEnsure(String distance) {
        isEditDistance = true;
        if (!TextUtils.isEmpty(distance)) {
            car_distance.setText(distance + " km");
            findViewById(R.id.dialog_diatance_car_drive_distance_img).setVisibility(View.GONE);
            tripDistance = distance;
            car.setTripDistance(distance);
        }

        keyBoardDialog.dismiss();
        car_distance_tex.setText("行驶里程");
        if (!isEditDate) {
            EditOnRoad();
        } else {
            if (isEditDate && isEditDistance) {
                layout_tishi.setVisibility(View.GONE);
                postEditInfo();
                keyBoardDialog.dismiss();
                removeFenLeiAndGetDataAgain();
                initValue(car);
            }
        }
    }

    /**
     * The keyboard's input as typed; the page shows the distance only once it is confirmed
     * (keyBoardEnsure).
     */
    @Override
    public void keyBoardEnsure2(String distance) {
    }

    /**
     * Mirror of keyBoardEnsure for the on-road month: the value is written to the text and car,
     * the keyboard opens next if the distance is still unedited, and once both are done the car is
     * posted and reloaded.
     */
    public void setOnRoadEditText(String month) {
        isEditDate = true;
        car_onroad_time.setText(month + "");
        findViewById(R.id.dialog_diatance_car_onroad_time_img).setVisibility(View.GONE);
        car.setOnRoadMonth(month + "");
        dateDickerDialog.dismiss();
        if (!isEditDistance) {
            EditDistance();
        } else {
            if (isEditDate && isEditDistance) {
                dateDickerDialog.dismiss();
                layout_tishi.setVisibility(View.GONE);
                postEditInfo();
                removeFenLeiAndGetDataAgain();
                initValue(car);
            }
        }
    }

    /**
     * The car is stored in ScreenManager first, even when no user is logged in, and only a
     * logged-in user posts it. A non-empty PKID selects the update endpoint, otherwise the add
     * endpoint. Only the exact reply message "更新成功" stores the returned time, marks the car
     * default and replaces every locally saved car with this one.
     */
    private void postEditInfo() {
        ScreenManager.getInstance().setPriviRaDetailModel(car);
        if (!TextUtils.isEmpty(SpUtils.getString(context, "userid", null,
                "tuhu_table"))) {
            XGGnetTask task = new XGGnetTask(this);
            String post_url = "/PriviRa/AddCarObject.html";
            if (isEditOrAddMethod(car)) {
                post_url = "/PriviRa/UpdateCarObject.html";
            }
            task.setRequest(setParams(car, isEditOrAddMethod(car)), post_url);
            task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
                @Override
                public void onTaskFinish(Response result) {
                    if (result != null) {
                        if (result.isSuccess()) {
                            String msg = result.getString("Message");
                            if ("更新成功".equals(msg)) {
                                String time = result.getString("Time");
                                car.setOdometerUpdatedTime(time);
                                car.setIsDefaultCar(true);
                                db.deleteAll(PriviRaDetailModel.class);
                                db.save(car);
                                ScreenManager.getInstance().setPriviRaDetailModel(car);
                            }
                        }
                    }
                }
            });
            task.setShowLoading(Boolean.valueOf(true));
            task.setUsePost(Boolean.valueOf(true));
            task.start();
        }
    }

    /**
     * An on-road month containing a hyphen, as in "<year>-<month>", is split into BuyYear and
     * BuyMonth. A value with nothing after the hyphen throws inside the try and only prints the
     * stack trace. isDefaultCar is always sent as "true".
     */
    private AjaxParams setParams(PriviRaDetailModel car2, boolean stateEvent) {
        AjaxParams params = new AjaxParams();
        if (car2.getPropertyList() != null && !car2.getPropertyList().isEmpty()) {
            params.put("PropertyList", car2.getPropertyList().toString());
        }
        params.put("CarID", car2.getPKID());
        params.put("ProductID", car2.getVehicleID());
        params.put("paiLiang", car2.getPaiLiang());
        params.put("nian", car2.getNian());
        params.put("liYangID", car2.getLiYangID());
        params.put("TotalMileage", car2.getTripDistance());//行驶公里
        params.put("SalesName", car2.getLiYangName());
        params.put("PeltaVikForSingle", car2.getPeltaVikForSingle());
        params.put("TID", car2.getTID());
        params.put("LIYANGID", car2.getLiYangID());
        params.put("CarNumber", car2.getCarNumber());
        if (car2.getOnRoadMonth() != null && car2.getOnRoadMonth().contains("-")) {
            try {
                params.put("BuyYear", car2.getOnRoadMonth().split("-")[0]);
                params.put("BuyMonth", car2.getOnRoadMonth().split("-")[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        params.put("userID", SpUtils.getString(this, "userid", null, "tuhu_table"));
        params.put("isDefaultCar", "true");
        return params;
    }

    //判断是更新车辆还是新增车辆
    private boolean isEditOrAddMethod(PriviRaDetailModel carDetail) {
        // A non-empty PKID means the car already exists on the server, so it is updated rather
        // than added.
        return !TextUtils.isEmpty(carDetail.getPKID());
    }

    /**
     * Closes the keyboard first so only one editor shows. The date picker is built once and reused
     * with the current car. It sits at the bottom, full width, dimmed at 0.8, with its window
     * attributes applied after show.
     */
    private void EditOnRoad() {
        if (keyBoardDialog != null)
            keyBoardDialog.dismiss();
        if (dateDickerDialog != null) {
            dateDickerDialog.setCar(car);
            dateDickerDialog.show();
        } else {
            dateDickerDialog = new DateDickerDialog
                    (CarMaintenanceActivity.this,
                            R.style.myDialogTheme2, CarMaintenanceActivity.this);
            dateDickerDialog.setCar(car);
            dateDickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dateDickerDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            dateDickerDialog.show();
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.dimAmount = 0.8f;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(wl);
        }
    }

    /**
     * Mirror of EditOnRoad for the distance keyboard: the date picker is closed, and the keyboard
     * dialog is built once, then reused with the current car.
     */
    private void EditDistance() {
        if (dateDickerDialog != null) {
            dateDickerDialog.dismiss();
        }
        if (keyBoardDialog != null) {
            keyBoardDialog.setCar(car);
            keyBoardDialog.show();
        } else {
            keyBoardDialog = new KeyBoardDialog(CarMaintenanceActivity.this, R.style.myDialogTheme2, CarMaintenanceActivity.this);
            keyBoardDialog.setCar(car);
            Window window = keyBoardDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            keyBoardDialog.show();
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.dimAmount = 0.8f;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(wl);
        }
    }
}
