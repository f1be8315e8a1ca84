/*
 * Shows the signed-in user's saved cars in a floating layer and lets them delete a car, edit it or
 * choose the default car. The list comes from the server: by user ID alone, or with a JSON array
 * built from the newest local CarModel rows. Each successful load empties the local CarModel table
 * and stores the default car both in the local PriviRaDetailModel table and in ScreenManager.
 * Deletes and default changes are posted to the server before the screen reloads or moves on. The
 * intoType extra, read once in onCreate, chooses where the back key, the title back button and a
 * successful default change lead.
 */
package cn.DorteMex.Activity.JaldaTia;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import cn.DorteMex.Activity.Adapter.PriviRaAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.CarBrandActivity;
import cn.DorteMex.Activity.NewMaintenance.NewCarMaintenance;
import cn.DorteMex.Activity.TirChoose.ChooseHubTypeActivity;
import cn.DorteMex.Activity.TirChoose.ChooseTyreTypeActivity;
import cn.DorteMex.Activity.TirChoose.TireUI;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.Activity.JaldaTia.addCar.SelectCarPYMActivity;
import cn.DorteMex.Activity.search.SearchResultListActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CarModel;
import cn.DorteMex.ui.ScreenManager;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.XGGnetTask.OnTaskFinishListener;
import cn.DorteMex.util.PreferenceUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.CarNameUtil;
import cn.DorteMex.util.DensityUtil2;
import log.AppLogger;
import cn.DorteMex.util.logger.Logger;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.view.PullRefreshLayout;
import cn.DorteMex.view.Floatinglayer.FloatingCallBack;
import cn.DorteMex.view.Floatinglayer.JaldaTiaArchivesFloating;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的爱车列表
 */
public class JaldaTiaArchivesActivity extends BaseActivity implements OnClickListener,
        PriviRaAdapter.PriviRaAdapterCallback,XGGnetTask.OnTaskFinishListener {
    /**
     * Holds the rows shown in history_car. removeItem returns the remaining list, and
     * getCureentList supplies the car that startUI passes to start.
     */
    private PriviRaAdapter adapter;
    View add_car_icon_btn;
    private LinearLayout love_car_ts, aiche_null;
    private ListView history_car;
    private LinearLayout btn_add_car;
    private PullRefreshLayout layout;
    private FinalDb db;
    private List<CarModel> carModels;
    /**
     * Last request body built by getByHistory. Pull-to-refresh sends it again, so it stays null
     * until getByHistory has run.
     */
    private String json;
    /**
     * Upper bound on saved cars: at this count isShowFootView disables the add-car button.
     */
    private static final int car_history_size = 5;
    /**
     * Always 0 when handed to SelectCarPYMActivity in start.
     */
    int CurrentItem = 0;
    private Dialog dialog;
    JaldaTiaArchivesFloating mJaldaTiaArchivesFloating;
    View lovecararchivesfloating_layout;
    private PriviRaDetailModel mPriviRaDetailModel;

    /**
     * Cars from the last successful load, replaced on each one. onChecked and SetDefulat index it
     * with adapter positions, so its order must match the adapter's rows.
     */
    private List<PriviRaDetailModel> listCar;
    private boolean isBYAdd;
    View open_show;
    private String intoType;
    int intoTypeCar = 0;
    int intoTypeChePin = 0;
    /**
     * Set by AiCheNull and cleared by a null response; getPriviRaDeta reads it for the
     * ChePinOrderFragment entry.
     */
    boolean intoData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.lovecararchives);
        super.onCreate(savedInstanceState);
        // Entry extras: missing ints default to 0 and a missing isBYAdd to false; intoType may be
        // null, which startUI routes to its last branch.
        intoType = getIntent().getStringExtra("intoType");
        intoTypeCar = getIntent().getIntExtra("intoTypeCar", 0);
        intoTypeChePin = getIntent().getIntExtra("intoTypeChePin", 0);
        Logger.debug("intoTypeCar" + intoTypeCar);
        isBYAdd = getIntent().getBooleanExtra("isBYAdd", false);
        // The current car is taken from ScreenManager. gotonext forwards this model to
        // MyJaldaTiaActivity.
        mPriviRaDetailModel = ScreenManager.getInstance().getPriviRaDetailModel();
        initJaldaTiaArchivesFloating();
        // The layer is hidden while it is built and is opened straight away here, so the screen
        // starts with the car list showing.
        mJaldaTiaArchivesFloating.OpenShow();
    }

    /**
     * 打开当前车辆的爱车页面
     */
    private void gotonext() {
        // Carries the entry extras on, so the edit screen knows where the user came from.
        Intent intent = new Intent(this, MyJaldaTiaActivity.class);
        intent.putExtra("car", mPriviRaDetailModel);
        Logger.debug("获取的车辆intoType>" + intoType);
        intent.putExtra("intoType", intoType);
        intent.putExtra("isBYAdd", isBYAdd);
        startActivity(intent);
    }


    /**
     * Builds the floating layer, attaches it full size with layout params whose top margin is 0
     * dp, and installs open and close callbacks. OpenEnd gives the layer an intent with the four
     * entry extras and hides the header; CloseEnd shows the header again. The layer's root view is
     * kept because the list views are looked up inside it, not in the activity layout.
     */
    private void initJaldaTiaArchivesFloating() {
        mJaldaTiaArchivesFloating = new JaldaTiaArchivesFloating(JaldaTiaArchivesActivity.this,
                R.layout.lovecararchivesfloating_layout);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        lp.setMargins(0, DensityUtil2.dip2px(this, 0), 0, 0);
        mJaldaTiaArchivesFloating.ViewAddToParent(2, lp);
        mJaldaTiaArchivesFloating.setmFloatingCallBack(new FloatingCallBack() {
            @Override
            public void OpenStart() {
                AppLogger.info("OpenStart");
            }

            @Override
            public void OpenEnd() {

                // Same four extras that the add-car button passes to CarBrandActivity.
                Intent intent = new Intent();
                intent.putExtra("intoType", intoType);
                intent.putExtra("intoTypeCar", intoTypeCar);
                intent.putExtra("intoTypeChePin", intoTypeChePin);
                intent.putExtra("isBYAdd", isBYAdd);
                mJaldaTiaArchivesFloating.setIntentData(intent);
                top_left_button.setVisibility(View.GONE);
                top_center_text.setVisibility(View.GONE);
                AppLogger.info("OpenEnd");
            }

            @Override
            public void CloseStart() {
                AppLogger.info("CloseStart");
            }

            @Override
            public void CloseEnd() {
                AppLogger.info("CloseEnd");
                top_left_button.setVisibility(View.VISIBLE);
                top_center_text.setVisibility(View.VISIBLE);

            }
        });

        // Starts hidden; opening is left to onCreate and the open_show button.
        mJaldaTiaArchivesFloating.Hide();
        // Must be set before initView runs, which calls findViewById on this view and would fail
        // on null.
        lovecararchivesfloating_layout = mJaldaTiaArchivesFloating.getView();
        open_show = findViewById(R.id.open_show);
        open_show.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mJaldaTiaArchivesFloating.OpenShow();
            }
        });
        findViewById(R.id.headlayut);
    }

    /**
     * Tapping the title closes the layer; the add icon reopens it. The left button goes to
     * onClick.
     */
    private void initHead() {
        top_left_button.setOnClickListener(this);
        top_center_text.setText(getResources().getText(
                R.string.love_car_rchives));
        top_center_text.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mJaldaTiaArchivesFloating.CloseHide();
            }
        });
        add_car_icon_btn = findViewById(R.id.add_car_icon_btn);
        add_car_icon_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mJaldaTiaArchivesFloating.OpenShow();
            }
        });
    }

    /**
     * Looks up the list, empty-state, tip and add-car views inside the floating layout, so it
     * depends on initJaldaTiaArchivesFloating having run first. The adapter calls back into this
     * activity for delete, edit and check actions.
     */
    private void initView() {
        db = FinalDb.create(this);
        carModels = new ArrayList<>();
        listCar = new ArrayList<>();
        layout = (PullRefreshLayout) lovecararchivesfloating_layout
                .findViewById(R.id.swipeRefreshLayout);
        love_car_ts = (LinearLayout) lovecararchivesfloating_layout
                .findViewById(R.id.love_car_ts);
        aiche_null = (LinearLayout) lovecararchivesfloating_layout
                .findViewById(R.id.aiche_null);
        btn_add_car = (LinearLayout) lovecararchivesfloating_layout
                .findViewById(R.id.btn_add_car);
        layout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // With json still null this asks for the list by user ID; after getByHistory it
                // sends the saved local history instead.
                getdata(json);
            }
        });
        btn_add_car.setOnClickListener(this);
        history_car = (ListView) lovecararchivesfloating_layout
                .findViewById(R.id.history_car);
        adapter = new PriviRaAdapter(this, this);
        history_car.setAdapter(adapter);
    }

    /**
     * 获取当前选择车型
     */
    public void getPriviRaDeta() {


        // Reads the local default row (IsDefaultCar = 1). In both branches ScreenManager is
        // written only when the lookup returned null, so a null is stored there. For
        // ChePinOrderFragment with an empty last list, the table is emptied first and the lookup
        // runs against the emptied table. Any exception is printed and swallowed.
        try {
            mPriviRaDetailModel = db.findByWhere(
                    PriviRaDetailModel.class, "IsDefaultCar", "1", "", "");

            if ("rl_car_info_home_search".equals(intoType)) {
                if (mPriviRaDetailModel == null) {
                    ScreenManager.getInstance().setPriviRaDetailModel(
                            mPriviRaDetailModel);
                }
            } else if ("ChePinOrderFragment".equals(intoType)) {
                if (intoData) {
                    db.deleteAll(PriviRaDetailModel.class);
                    mPriviRaDetailModel = db.findByWhere(
                            PriviRaDetailModel.class, "IsDefaultCar", "1",
                            "", "");
                    if (mPriviRaDetailModel == null) {
                        ScreenManager.getInstance().setPriviRaDetailModel(
                                mPriviRaDetailModel);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 车型列表是否为空显示
     */
    private void AiCheNull() {
        // intoData is true exactly when the list is null or empty. getPriviRaDeta checks it for
        // the ChePinOrderFragment entry.
        aiche_null
                .setVisibility(listCar != null && listCar.size() > 0 ? View.GONE
                        : View.VISIBLE);

        intoData = (listCar == null || listCar.size() <= 0) ? true : false;
    }

    /**
     * Picks the endpoint from json. Example: json null or "" sends only userID to SelectCarObject;
     * json "[{...}]" sends jsonStr plus userID to LoadPriviRaByApi. The pull spinner is turned on
     * here and turned off in onTaskFinish, which gets the response.
     */
    private void getdata(String json) {
        layout.setRefreshing(true);
        XGGnetTask task = new XGGnetTask(this);
        AjaxParams params = new AjaxParams();
        String url;
        if (TextUtils.isEmpty(json)) {
            params.put("userID",
                    PreferenceUtil.getString(this, "userid", null, "tuhu_table"));
            url = "/PriviRa/SelectCarObject.html";
        } else {
            params.put("jsonStr", json);
            params.put("userID",
                    PreferenceUtil.getString(this, "userid", null, "tuhu_table"));
            url = "/PriviRa/LoadPriviRaByApi.html";
        }
        task.setRequest(params, url);
        task.setOnTaskFinishListener(this);
        // No progress dialog, because the pull-to-refresh spinner already shows the load.
        task.setShowProgress((Boolean) false);
        task.execute();
    }

    /**
     * 删除本地保存的该车型记录
     *
     * @param model
     */
    private void deleteAndAddCar(PriviRaDetailModel model) {
        // A null model only shows a toast. Otherwise the local row with the same VehicleID is
        // removed, and only when one exists.
        if (model == null) {
            Toast.makeText(this, "请选择车型", Toast.LENGTH_SHORT).show();

        } else {
            // Single quotes are doubled in the condition below. Example: ID a'b gives
            // VehicleID='a''b'.
            String modelId = model.getVehicleID();
            PriviRaDetailModel history = db.findByWhere(
                    PriviRaDetailModel.class, "VehicleID", modelId, "", "");
            if (history != null) {
                // 转义单引号，避免拼接出错误的条件
                db.deleteByWhere(PriviRaDetailModel.class, "VehicleID='"
                        + String.valueOf(modelId).replace("'", "''") + "'");
            }
        }
    }

    /**
     * 删除车型信息
     *
     * @param userid
     * @param carID
     */
    private void deletePriviRa(String userid, String carID,
                                  final PriviRaDetailModel model, final int pos) {

        // Posts userID and carID (the car's PKID). Nothing happens on failure.
        XGGnetTask task = new XGGnetTask(this);
        AjaxParams params = new AjaxParams();
        params.put("userID",
                PreferenceUtil.getString(this, "userid", null, "tuhu_table"));
        params.put("carID", carID);

        task.setPost((Boolean) true);
        task.setRequest(params, "/PriviRa/DeleteCarObject.html");
        task.setOnTaskFinishListener(new OnTaskFinishListener() {

            @Override
            public void onTaskFinish(Response result) {
                // On success the steps run in this order: drop the local row, remove the adapter
                // row, update the add button, clear ScreenManager's car if it is the deleted one
                // (same PKID), then reload the list through getByHistory.
                if (result != null && result.isSuccess()) {
                    deleteAndAddCar(model);
                    List<PriviRaDetailModel> list = adapter
                            .removeItem(pos);
                    isShowFootView(list);
                    PriviRaDetailModel current = ScreenManager.getInstance()
                            .getPriviRaDetailModel();
                    if (current != null
                            && TextUtils.equals(current.getPKID(), model.getPKID())) {
                        ScreenManager.getInstance().setPriviRaDetailModel(null);
                    }
                    getByHistory();
                }
            }
        });
        task.execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_top_left:
                // The title bar's back button takes the same route as the hardware back key.
                startUI(intoType);
                break;
            case R.id.btn_add_car:
                Intent intent = new Intent(this, CarBrandActivity.class);
                // The new CarBrandActivity gets the same entry extras, so the flow can return to
                // the same place.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("intoType", intoType);
                intent.putExtra("isBYAdd", isBYAdd);
                intent.putExtra("intoTypeCar", intoTypeCar);
                intent.putExtra("intoTypeChePin", intoTypeChePin);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Examples: 5 or more cars disable the button at half opacity; 3 cars enable it at full
     * opacity; null enables it and leaves opacity as it was.
     */
    private void isShowFootView(List<PriviRaDetailModel> list) {
        if (list == null) {
            btn_add_car.setEnabled(true);
        } else if (list.size() >= car_history_size) {
            btn_add_car.setEnabled(false);
            btn_add_car.setAlpha(0.5F);
        } else {
            btn_add_car.setAlpha(1.0F);
            btn_add_car.setEnabled(true);
        }
    }

    private void getByHistory() {
        // The five newest CarModel rows. After any successful load this table is emptied by
        // cleanCarModleSqlite, so later calls find none and getdata falls back to the user-ID
        // request.
        carModels = db.findAll(CarModel.class, "lastUpdateTime desc limit 5");

        AppLogger.debug("数据库取出数据:" + carModels);
        json = getLocalCarModle(carModels);
        AppLogger.debug("getByHistory:" + json);
        getdata(json);
    }

    /**
     * Returns null for an empty list; otherwise one JSON object per car. Keys put with a null
     * value are left out, because org.json's put removes a key whose value is null. A
     * JSONException drops only that car's object, and json is reassigned after each car, so it
     * ends up with the whole array.
     */
    private String getLocalCarModle(List<CarModel> carModels) {
        String json = null;
        if (!carModels.isEmpty()) {
            JSONArray array = new JSONArray();
            for (CarModel model : carModels) {
                JSONObject object = new JSONObject();
                try {

                    object.put("Brand", model.getBrand());
                    object.put("CarPlate", model.getBrand());
                    object.put("ClickCount", null);
                    object.put("CreateTime", null);
                    object.put("HistoryPKID", null);
                    object.put("IsDefaultCar", false);
                    object.put("IsDelete", false);
                    object.put("LastUpDateTime", model.getLastUpdateTime());
                    object.put("LiYangID", null);
                    object.put("LiYangName", model.getMode());
                    object.put("Nian", model.getYear());
                    object.put("OnRoadMonth", null);
                    object.put("PaiLiang", model.getDischarge());
                    object.put("PKID", null);
                    object.put("PeltaVik", model.getTyresize());
                    object.put("TripDistance", null);
                    object.put("VehicleID", model.getCarId());
                    object.put("VehicleName", model.getName());

                    array.put(object);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                json = array.toString();
            }
        }
        return json;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through startUI instead of closing the activity; every other
        // key goes to the base class.
        boolean onkeydown = false;
        int keycode = event.getKeyCode();
        switch (keycode) {
            case KeyEvent.KEYCODE_BACK:
                startUI(intoType);
                onkeydown = true;
                break;
            default:
                onkeydown = super.onKeyDown(keyCode, event);
                break;
        }
        return onkeydown;
    }

    /**
     * 根据进入来源跳转到对应页面
     */
    public void startUI(String intoType) {
        // Routes by entry source. For maintenance entries, the current car goes to start, or
        // nothing happens if there is no adapter. Tyre and hub entries return to their chooser
        // with CLEAR_TOP and finish. Home search refreshes the current car and opens search
        // results. ChePinOrderFragment refreshes the car and finishes. Any other value, null
        // included, opens the tab screen without finishing.
        if ("baoyang_layout".equals(intoType) || "choose_love_car".equals(intoType)) {


            if (adapter != null) {
                // 点击查询保养列表
                start(adapter.getCureentList());
            }

        } else if ("rl_car_infos_choose_tyre".equals(intoType)) {
            Intent intent = new Intent(this, ChooseTyreTypeActivity.class);
            intent.putExtra("intoType", intoType);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else if ("rl_car_infos_choose_hub".equals(intoType)) {
            Intent intent = new Intent(this, ChooseHubTypeActivity.class);
            intent.putExtra("intoType", intoType);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else if ("rl_car_info_home_search".equals(intoType)) {
            // 获取当前选择车型

            getPriviRaDeta();

            PriviRaDetailModel car = ScreenManager.getInstance()
                    .getPriviRaDetailModel();

            if (car != null) {
                String peltaVik = car.getPeltaVikForSingle();
                // The tyre size is written back only when it is non-empty and not the literal
                // string "null".
                if (!TextUtils.isEmpty(peltaVik) && !"null".equals(peltaVik)) {
                    ScreenManager.getInstance().getPriviRaDetailModel()
                            .setPeltaVikForSingle(peltaVik);
                }
            }
            Intent intent = new Intent(this, SearchResultListActivity.class);
            intent.putExtra("intoType", "rl_car_info_home_search");
            startActivity(intent);
            finish();
        } else if ("ChePinOrderFragment".equals(intoType)
                || "rl_car_info_home_search".equals(intoType)) {
            // 获取当前选择车型
            getPriviRaDeta();
            finish();

        } else {
            Intent intent = new Intent(this, TuHuTabActivity.class);
            // The extra key is 102; this branch leaves this activity on the back stack.
            intent.putExtra("key", 102);
            startActivity(intent);
        }

    }

    @Override
    public void onTaskFinish(Response result) {
        // Callback for the list loads started by getdata; delete and default updates use their own
        // listeners.
        layout.setRefreshing(false);
        // The old list is cleared only on success. On failure it is kept, as is the adapter.
        if (listCar != null && result != null && result.isSuccess()) {
            listCar.clear();
        }
        if (result != null) {
            if (result.isSuccess()) {

                // Exactly five cars shows the limit tip and hides the add button; any other count
                // does the opposite.
                listCar = result.getList("PriviRa",
                        new PriviRaDetailModel());
                love_car_ts
                        .setVisibility((listCar != null && listCar.size() == 5) ? View.VISIBLE
                                : View.GONE);
                btn_add_car
                        .setVisibility((listCar != null && listCar.size() == 5) ? View.GONE
                                : View.VISIBLE);

                AppLogger.debug("-----------" + listCar);
                // The top-right text appears only when at least one car exists.
                top_right_center_text.setVisibility(listCar == null
                        || listCar.size() <= 0 ? View.GONE : View.VISIBLE);
                isShowFootView(listCar);

                // Order matters: the local history is wiped, then the default car is chosen and
                // saved, then the adapter and the empty view are updated from the same list.
                cleanCarModleSqlite(listCar);
                saveDefalutCarModle(findDefalutCarModle(listCar));
                adapter.addModel(listCar);
                adapter.notifyDataSetChanged();
                AiCheNull();

            }
        } else {
            // A null response resets intoData; a non-null failure leaves intoData and the list as
            // they were.
            intoData = false;
        }
    }

    /**
     * The PriviRaDetailModel table is emptied before saving, so it holds at most one row, the
     * default car. The row is stamped with the current time in milliseconds, e.g. "1700000000000".
     * A null argument changes nothing.
     */
    private void saveDefalutCarModle(PriviRaDetailModel defaultModle) {
        if (defaultModle != null) {
            db.deleteAll(PriviRaDetailModel.class);
            defaultModle.setLastUpDateTime("" + System.currentTimeMillis());
            db.save(defaultModle);
            ScreenManager.getInstance().setPriviRaDetailModel(
                    defaultModle);

        }
    }

    /**
     * The last car flagged default wins; if none is flagged, the first car is used and flagged.
     * Examples: flags [false, true, true] give index 2; [false, false] give index 0, which is then
     * set to default. A null or empty list returns null.
     */
    private PriviRaDetailModel findDefalutCarModle(
            List<PriviRaDetailModel> listCar) {
        PriviRaDetailModel defaultModle = null;
        if (listCar != null) {
            for (int i = 0; i < listCar.size(); i++) {
                PriviRaDetailModel model = listCar.get(i);
                if (model.isIsDefaultCar()) {
                    defaultModle = model;
                }
            }
            if (defaultModle == null && !listCar.isEmpty()) {
                defaultModle = listCar.get(0);
            }
            if (defaultModle != null) {
                defaultModle.setIsDefaultCar(true);
            }
        }
        return defaultModle;
    }

    private void cleanCarModleSqlite(List<PriviRaDetailModel> listCar) {
        // Runs on any non-null list, even an empty one, so every successful load clears the
        // CarModel history.
        if (listCar != null) {
            db.deleteAll(CarModel.class);
        }
    }

    @Override
    public void onDelCar(int pos) {
        // Deletion happens only after the user confirms in the dialog.
        showOrderDialog(pos);
    }

    @Override
    public void onModifyCar(int pos) {
        // The car gets its display name (when it has none) and is made the shared current car before
        // the edit screen opens.
        PriviRaDetailModel model = (PriviRaDetailModel) history_car
                .getItemAtPosition(pos);
        AppLogger.debug("获取的车辆:" + model);
        if (model != null) {

            CarNameUtil.prepareCar(model);
            ScreenManager.getInstance().setPriviRaDetailModel(model);

            Intent intent = new Intent(this, MyJaldaTiaActivity.class);
            intent.putExtra("car", model);
            Logger.debug("获取的车辆intoType>" + intoType);
            intent.putExtra("intoType", intoType);
            intent.putExtra("isBYAdd", isBYAdd);
            startActivity(intent);
        }
    }

    @Override
    public void onChecked(int pos) {
        // Tapping the car that is already default does nothing. Otherwise all flags are cleared,
        // the chosen car is flagged and redrawn, and then the change is sent. If the server call
        // fails, the local flags keep the new choice.
        if (!listCar.get(pos).isIsDefaultCar()) {
            for (PriviRaDetailModel model : listCar) {
                model.setIsDefaultCar(false);
            }
            listCar.get(pos).setIsDefaultCar(true);
            adapter.notifyDataSetChanged();
            SetDefulat(pos);
        }

    }

    private void showOrderDialog(final int pos) {

        // Skipped while finishing. Any earlier dialog is dismissed and replaced, so only one is
        // open at a time.
        if (!isFinishing()) {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            dialog = new Dialog(this, R.style.MyDialogStyleBottomtishi);

            dialog.setContentView(R.layout.order_estimate_exit_dialog);

            TextView tips = (TextView) dialog.findViewById(R.id.tv_tips);
            tips.setText("您确认删除此辆车吗？");
            tips.setVisibility(View.VISIBLE);
            ((RelativeLayout) dialog.findViewById(R.id.ordet_text_layout))
                    .setVisibility(View.GONE);
            Button cancle = (Button) dialog.findViewById(R.id.btn_cancel_tips);
            cancle.setText("取消");
            cancle.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            Button ok = (Button) dialog.findViewById(R.id.btn_ok_tips);
            ok.setText("确定");
            ok.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    // The dialog closes before the delete request starts; Cancel only closes it.
                    deleteCar(pos);
                }
            });

            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    private void deleteCar(int pos) {
        // The car's PKID is what the server deletes.
        PriviRaDetailModel model = (PriviRaDetailModel) history_car
                .getItemAtPosition(pos);

        if (model != null) {
            deletePriviRa(
                    PreferenceUtil.getString(this, "userid", null, "tuhu_table"),
                    model.getPKID(), model, pos);
        }
    }

    /**
     * Posts the newly flagged car with a progress dialog. On success the list is reordered, the
     * default is saved again, and the user is sent onward; on failure a toast is shown.
     */
    private void SetDefulat(int pos) {
        XGGnetTask task = new XGGnetTask(this);
        AjaxParams params = setParams(listCar.get(pos));
        task.setRequest(params, "/PriviRa/UpdateCarObject.html");
        task.setShowProgress((Boolean) true);
        task.setPost((Boolean) true);
        task.setOnTaskFinishListener(new OnTaskFinishListener() {

            @Override
            public void onTaskFinish(Response result) {
                if (result != null && result.isSuccess()) {
                    Collections.sort(listCar,
                            new Comparator<PriviRaDetailModel>() {

                                @Override
                                public int compare(PriviRaDetailModel car1,
                                                   PriviRaDetailModel car2) {
                                    return compareDefaultFirst(car1, car2);
                                }

                                public int compareDefaultFirst(
                                        PriviRaDetailModel car1,
                                        PriviRaDetailModel car2) {
                                    // Ranks a default car ahead of the other car in the pair.
                                    return car1.isIsDefaultCar() ? -1 : 1;
                                }

                            });
                    // The default is chosen again from the sorted list, saved locally and
                    // published to ScreenManager before the screen changes.
                    cleanCarModleSqlite(listCar);
                    PriviRaDetailModel defaultModle = findDefalutCarModle(listCar);
                    saveDefalutCarModle(defaultModle);
                    adapter.notifyDataSetChanged();
                    AiCheNull();
                    // A tyre entry whose default car has a usable tyre size opens TireUI with the
                    // car, its formatted name, the size and VehicleID, and this screen stays open.
                    // Otherwise the screen finishes when there is no entry type, or routes through
                    // startUI.
                    String carTypeSize = defaultModle.getPeltaVikForSingle();
                    if ("rl_car_infos_choose_tyre".equals(intoType)
                            && carTypeSize != null
                            && !"null".equals(carTypeSize)
                            && !"".equals(carTypeSize.trim())) {
                        // 选择轮胎
                        Intent intent = new Intent(
                                JaldaTiaArchivesActivity.this, TireUI.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("car", defaultModle);

                        String carType = fomatCarType(defaultModle);

                        intent.putExtra("carType", carType);
                        intent.putExtra("carTypeSize", carTypeSize);
                        intent.putExtra("ProductID", defaultModle.getVehicleID());
                        startActivity(intent);
                    } else {
                        if (TextUtils.isEmpty(intoType)) {
                            finish();
                        } else {
                            startUI(intoType);
                        }
                    }
                } else {
                    Toast.makeText(JaldaTiaArchivesActivity.this, "服务器忙", Toast.LENGTH_LONG).show();
                }
            }
        });
        task.execute();
    }

    private AjaxParams setParams(PriviRaDetailModel priviRaDetailModel) {
        AjaxParams params = new AjaxParams();
        // Maps model fields to the server's parameter names; the trim ID is sent under both
        // liYangID and LIYANGID.
        params.put("carID", priviRaDetailModel.getPKID());
        params.put("ProductID", priviRaDetailModel.getVehicleID());

        params.put("paiLiang", priviRaDetailModel.getPaiLiang());
        params.put("nian", priviRaDetailModel.getNian());

        params.put("liYangID", priviRaDetailModel.getLiYangID());
        params.put("TotalMileage", priviRaDetailModel.getTripDistance());
        params.put("SalesName", priviRaDetailModel.getLiYangName());
        params.put("PeltaVikForSingle",
                priviRaDetailModel.getPeltaVikForSingle());

        params.put("TID", priviRaDetailModel.getTID());
        params.put("CarNumber", priviRaDetailModel.getCarNumber());
        params.put("LIYANGID", priviRaDetailModel.getLiYangID());

        // Splits the on-road month. Example: "2019-06" gives BuyYear 2019 and BuyMonth 06. For
        // "2019-", BuyYear is added before the missing month part throws, and the exception is
        // caught and printed.
        if (priviRaDetailModel.getOnRoadMonth() != null
                && priviRaDetailModel.getOnRoadMonth().contains("-")) {
            try {
                params.put("BuyYear", priviRaDetailModel.getOnRoadMonth()
                        .split("-")[0]);
                params.put("BuyMonth", priviRaDetailModel.getOnRoadMonth()
                        .split("-")[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        params.put("userID", PreferenceUtil.getString(this, "userid",
                null, "tuhu_table"));

        // Sent as the text "true" or "false".
        params.put("isDefaultCar", priviRaDetailModel.isIsDefaultCar() + "");
        return params;
    }

    /**
     * 用户选择查询保养列表
     *
     * @param car
     */
    public void start(PriviRaDetailModel car) {
        // A car with no year or no displacement goes to SelectCarPYMActivity with its displacement,
        // year, trim and TID cleared in ScreenManager's car. A complete car returns to the caller
        // with result code 333. A null car opens brand selection.
        if (car != null) {
            if (TextUtils.isEmpty(car.getNian())
                    || TextUtils.isEmpty(car.getPaiLiang())) {

                CurrentItem = 0;
                ScreenManager.getInstance().setPriviRaDetailModel(car);
                PriviRaDetailModel model = null;
                model = ScreenManager.getInstance().getPriviRaDetailModel();
                model.setPaiLiang(null);
                model.setNian(null);
                model.setLiYangName(null);
                model.setLiYangID(null);
                model.setTID(null);
                ScreenManager.getInstance().setPriviRaDetailModel(model);
                Intent i = new Intent(JaldaTiaArchivesActivity.this,
                        SelectCarPYMActivity.class);
                i.putExtra("car", car);
                i.putExtra("intoType", "baoyang_layout");
                i.putExtra("CurrentItem", CurrentItem);
                startActivity(i);
                finish();
            } else {
                Intent intent = new Intent(this, NewCarMaintenance.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("car", car);
                intent.putExtra("intoType", "baoyang_layout");
                setResult(333, intent);
                finish();
            }
        } else {
            Intent intent = new Intent(this, CarBrandActivity.class);
            intent.putExtra("intoType", "baoyang_layout");
            // The slide-in transition is set before the brand screen starts.
            ActivityAnimUtil.setTransition(R.anim.push_left_in,
                    R.anim.push_left_out);
            startActivity(intent);

            finish();
        }
    }

    /**
     * A vehicle name containing "-" gives the brand and series parsed from that name, joined by
     * "-". Otherwise the result is the brand name taken from Brand, then "-", then the whole
     * vehicle name. Example: Brand B and name N give getBrandName(B) + "-N".
     */
    public static String fomatCarType(PriviRaDetailModel Car) {

        String CarType;
        if (Car != null && Car.getVehicleName().contains("-")) {
            CarType = CarNameUtil.getBrandName(Car.getVehicleName())
                    + "-" + CarNameUtil.getSeriesName(Car.getVehicleName());

        } else {
            CarType = CarNameUtil.getBrandName(Car.getBrand()) + "-"
                    + Car.getVehicleName();
        }
        return CarType;
    }

}
