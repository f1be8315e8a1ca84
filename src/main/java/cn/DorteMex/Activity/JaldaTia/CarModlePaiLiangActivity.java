/*
 * Shows the car passed in the "car" extra: its logo, brand-series name, displacement, year and
 * variant, with rows that open SelectCarPYMActivity and help icons that open explanation screens.
 * onCreate fills the views and then clicks the completion button itself, so the save path runs
 * each time the screen is created. That path stamps the car as the latest default car. If a user
 * id is stored, it posts the car to the add or update endpoint, and it starts the screen that
 * intoType names. With no user id the activity finishes right away; with one, onTaskFinish stores
 * the server's CarID, saves the car locally and finishes. onNewIntent re-reads the extras and
 * redraws without saving again.
 */
package cn.DorteMex.Activity.JaldaTia;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.ChooseCarYearActivity;
import cn.DorteMex.Activity.ChooseEnginePutoutActivity;
import cn.DorteMex.Activity.NewMaintenance.NewCarMaintenance;
import cn.DorteMex.Activity.OrderSubmit.MainHomeH5Xby;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.Activity.JaldaTia.addCar.SelectCarPYMActivity;
import cn.DorteMex.ui.ScreenManager;
import cn.DorteMex.util.CarNameUtil;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.logger.Logger;
import cn.DorteMex.util.router.RouterUtil;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalDb;
import net.tsz.afinal.http.AjaxParams;

/**
 * 新车型排量年份
 *
 */
public class CarModlePaiLiangActivity extends BaseActivity implements View.OnClickListener,
        XGGnetTask.OnTaskFinishListener {
    private TextView pailiang_tx_carmodle, nian_tx_carmodle, modle_tx_carmodle, love_car_name_carmodle;
    private ImageView nian_question_carmodle, pailiang_question_carmodle,
            love_car_logo_carmodle;
    private LinearLayout pailiang_layout_carmodle, nian_layout_carmodle, modle_layout_carmodle;// 排量,年份,车型标签布局
    private Button ok_carmodle;// 完成按钮
    /**
     * Tab index passed to SelectCarPYMActivity; 0 or 1 is set just before each launch.
     */
    int CurrentItem = 0;
    /**
     * Shared by the help-icon handlers and startAppointActivity, so it keeps whatever intent was
     * built last.
     */
    private Intent intent;
    /**
     * From the "isXZ" extra; when true, both the top-left button and the back key return to
     * NewCarMaintenance.
     */
    private boolean XZ;
    /**
     * Set in getData from isAddCar; true selects the add endpoint and leaves carID out of the
     * parameters.
     */
    private boolean isAdd;
    private String userId;
    private String carID, PaiLiang, Nian, Modle, carname;
    private String intoType;
    private FinalDb db;
    private FinalBitmap fb;
    private PriviRaDetailModel mPriviRaDetailModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.carmodle_pailiang_layout);
        super.onCreate(savedInstanceState);
        // FinalBitmap loads the car logo asynchronously and shows R.drawable.qita when loading
        // fails.
        fb = FinalBitmap.create(this);
        fb.configLoadfailImage(R.drawable.qita);
        db = FinalDb.create(this);
        XZ = getIntent().getBooleanExtra("isXZ", false);
        intoType = getIntent().getStringExtra("intoType");
        mPriviRaDetailModel = (PriviRaDetailModel) getIntent().getSerializableExtra("car");
        LogUtil.debug("onCreate:" + mPriviRaDetailModel);
        initHead();
        initView();
        initValue(mPriviRaDetailModel);
        // The click runs the ok_carmodle branch of onClick right after initValue has filled the
        // text views, which is where that branch reads displacement and year.
        ok_carmodle.performClick();
    }

    /**
     * An empty PKID means the car has no server record yet. For example, PKID "" returns true and
     * leads to AddCarObject, while any non-empty PKID leads to UpdateCarObject.
     */
    private boolean isAddCar(PriviRaDetailModel car) {
        String pkID = car.getPKID();
        LogUtil.debug("TextUtils.isEmpty(pkid):" + TextUtils.isEmpty(pkID));
        return TextUtils.isEmpty(pkID);
    }


    private void initValue(PriviRaDetailModel car) {
        if (car != null) {
            carID = car.getVehicleID();
            // carID is read from the parameter and the rest from the field; both callers pass the
            // field itself, so they are the same object.
            PaiLiang = mPriviRaDetailModel.getPaiLiang();
            Nian = mPriviRaDetailModel.getNian();
            Modle = mPriviRaDetailModel.getLiYangName();
            fb.display(love_car_logo_carmodle, mPriviRaDetailModel.getVehicleLogin(), 100, 100);
            // With displacement or year missing, only the displacement help icon shows and the
            // year and variant rows are hidden, so the user must start from displacement. With
            // both present, both help icons are hidden.
            if (TextUtils.isEmpty(PaiLiang) || TextUtils.isEmpty(Nian)) {
                pailiang_question_carmodle.setVisibility(View.VISIBLE);
                nian_layout_carmodle.setVisibility(View.GONE);
                modle_layout_carmodle.setVisibility(View.GONE);
            } else {
                pailiang_question_carmodle.setVisibility(View.GONE);
                nian_question_carmodle.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(Modle)) {
                modle_layout_carmodle.setVisibility(View.GONE);
            }

            // If the vehicle name contains "-", brand and series are both taken from it by
            // CarNameUtil; otherwise the brand comes from getBrand and is joined to the full
            // vehicle name.
            if (mPriviRaDetailModel.getVehicleName().contains("-")) {
                carname = CarNameUtil.getBrandName(mPriviRaDetailModel.getVehicleName())
                        + "-"
                        + CarNameUtil.getSeriesName(mPriviRaDetailModel.getVehicleName());
            } else {
                carname = CarNameUtil.getBrandName(mPriviRaDetailModel.getBrand()) + "-"
                        + mPriviRaDetailModel.getVehicleName();
            }
            love_car_name_carmodle.setText(carname);
            // An empty displacement is shown only as a hint, so getText() stays empty and the year
            // row's check still sees no displacement.
            if (TextUtils.isEmpty(PaiLiang))
                pailiang_tx_carmodle.setHint("未填写");
            else
                pailiang_tx_carmodle.setText(PaiLiang);
            nian_tx_carmodle.setText(Nian);
            modle_tx_carmodle.setText(Modle);
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        love_car_logo_carmodle = (ImageView) findViewById(R.id.love_car_logo_carmodle);
        pailiang_question_carmodle = (ImageView) findViewById(R.id.pailiang_question_carmodle);
        pailiang_question_carmodle.setOnClickListener(this);
        nian_question_carmodle = (ImageView) findViewById(R.id.nian_question_carmodle);
        nian_question_carmodle.setOnClickListener(this);
        love_car_name_carmodle = (TextView) findViewById(R.id.love_car_name_carmodle);
        pailiang_tx_carmodle = (TextView) findViewById(R.id.pailiang_tx_carmodle);
        nian_tx_carmodle = (TextView) findViewById(R.id.nian_tx_carmodle);
        modle_tx_carmodle = (TextView) findViewById(R.id.modle_tx_carmodle);
        pailiang_layout_carmodle = (LinearLayout) findViewById(R.id.pailiang_layout_carmodle);
        pailiang_layout_carmodle.setOnClickListener(this);
        nian_layout_carmodle = (LinearLayout) findViewById(R.id.nian_layout_carmodle);
        nian_layout_carmodle.setOnClickListener(this);
        modle_layout_carmodle = (LinearLayout) findViewById(R.id.modle_layout_carmodle);
        modle_layout_carmodle.setOnClickListener(this);
        ok_carmodle = (Button) findViewById(R.id.ok_carmodle);
        ok_carmodle.setOnClickListener(this);
    }

    /**
     * 添加头布局
     */
    private void initHead() {
        top_left_button.setOnClickListener(this);
        top_center_text.setText(R.string.carinfomation);
        top_center_text.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_top_left: // 头布局的返回键
                // Before this screen finishes, NewCarMaintenance is brought forward with CLEAR_TOP
                // in the maintenance flow, carrying the car shown here.
                if (XZ) {
                    Intent intent1 = new Intent(CarModlePaiLiangActivity.this,
                            NewCarMaintenance.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent1.putExtra("car", mPriviRaDetailModel);
                    intent1.putExtra("intoType", "baoyang_layout");
                    startActivity(intent1);
                }
                CarModlePaiLiangActivity.this.finish();
                break;
            case R.id.pailiang_layout_carmodle:// 排量按钮
                // carID stays null when no car came in, because initValue sets it only for a
                // non-null car.
                if (carID == null) {
                    Toast.makeText(CarModlePaiLiangActivity.this, "请先选择车辆", Toast.LENGTH_SHORT).show();
                    return;
                }
                // CurrentItem tells SelectCarPYMActivity which tab to open: 0 for displacement, 1 for
                // year.
                CurrentItem = 0;
                // The car is handed over both through the ScreenManager singleton and as an extra.
                ScreenManager.getInstance().setPriviRaDetailModel(mPriviRaDetailModel);
                Intent intent2 = new Intent(CarModlePaiLiangActivity.this, SelectCarPYMActivity.class);
                intent2.putExtra("car", mPriviRaDetailModel);
                intent2.putExtra("intoType", intoType);
                intent2.putExtra("CurrentItem", CurrentItem);
                LogUtil.debug("mPriviRaDetailModel PaiLiangFragment:" + mPriviRaDetailModel);
                startActivity(intent2);
                break;
            case R.id.pailiang_question_carmodle:// 排量问号按钮
                // 跳转到排量界面
                intent = new Intent(CarModlePaiLiangActivity.this, ChooseEnginePutoutActivity.class);
                startActivity(intent);
                break;
            case R.id.nian_question_carmodle:// 年份问号按钮
                // 跳转到年份界面
                intent = new Intent(CarModlePaiLiangActivity.this, ChooseCarYearActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.nian_layout_carmodle:// 年份按钮
                // Displacement is read from the TextView rather than the field, so a hint-only
                // display counts as not chosen.
                PaiLiang = pailiang_tx_carmodle.getText().toString();
                if (TextUtils.isEmpty(PaiLiang)) {
                    Toast.makeText(CarModlePaiLiangActivity.this, "请先选择排量", Toast.LENGTH_SHORT).show();
                    return;
                }
                CurrentItem = 1;
                ScreenManager.getInstance().setPriviRaDetailModel(mPriviRaDetailModel);
                Intent intent3 = new Intent(CarModlePaiLiangActivity.this, SelectCarPYMActivity.class);
                intent3.putExtra("car", mPriviRaDetailModel);
                intent3.putExtra("intoType", intoType);
                intent3.putExtra("CurrentItem", CurrentItem);
                LogUtil.debug("mPriviRaDetailModel PaiLiangFragment:" + mPriviRaDetailModel);
                startActivity(intent3);
                break;
            // This row only checks that displacement and year are filled; it opens no screen.
            case R.id.modle_layout_carmodle: // 车型按钮
                PaiLiang = pailiang_tx_carmodle.getText().toString();
                Nian = nian_tx_carmodle.getText().toString();
                if (TextUtils.isEmpty(PaiLiang) || TextUtils.isEmpty(Nian)) {
                    Toast.makeText(CarModlePaiLiangActivity.this, "请先选择排量和年份", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                break;
            case R.id.ok_carmodle: // 完成按钮
                Logger.debug("ok_carmodel", new Object[0]);
                // Without a car nothing is saved or forwarded, and the activity stays open.
                if (mPriviRaDetailModel == null) {
                    Toast.makeText(CarModlePaiLiangActivity.this, "请选择车辆", Toast.LENGTH_SHORT).show();
                    return;
                }
                PaiLiang = pailiang_tx_carmodle.getText().toString().trim();
                // The user id comes from stored preferences and is null when none was saved; it
                // decides both whether the server call is made and whether the screen finishes
                // here.
                userId = PreferenceUtil.getString(CarModlePaiLiangActivity.this, "userid", null, "tuhu_table");
                PaiLiang = pailiang_tx_carmodle.getText().toString().trim();
                Nian = nian_tx_carmodle.getText().toString().trim();
                // Milliseconds since the epoch, stored as text, mark this car as the most recently
                // updated one.
                mPriviRaDetailModel.setLastUpDateTime("" + System.currentTimeMillis());// 设置程序将本地的车辆变为最后更新车辆
                mPriviRaDetailModel.setIsDefaultCar(true);

                // The request sends the car's own getters (see setParams), not the PaiLiang and
                // Nian just read into the fields.
                if (!TextUtils.isEmpty(userId))
                    getData(mPriviRaDetailModel);
                // The next screen starts before any server reply, so it opens whether the save
                // later succeeds or fails.
                startAppointActivity(intoType);
                if (TextUtils.isEmpty(userId))
                    finish();
                break;
            default:
                break;
        }
    }

    /**
     * 跳转到相应的界面
     *
     * @param intoType
     */
    private void startAppointActivity(String intoType) {
        LogUtil.debug("startAppointActivity:" + intoType);
        // intent is only built for the three known intoType values; any other value leaves the
        // previous intent, and with none nothing is started.
        if ("baoyang_layout".equals(intoType)) {// 保养预约界面
            CarModlePaiLiangActivity.this.intent = new Intent(CarModlePaiLiangActivity.this,
                    NewCarMaintenance.class);
            CarModlePaiLiangActivity.this.intent.putExtra("car", mPriviRaDetailModel);
        } else if ("webview_layout".equals(intoType)) {// 配件产品
            CarModlePaiLiangActivity.this.intent = new Intent(CarModlePaiLiangActivity.this,
                    AutomotiveProductsWebViewUI.class);
            CarModlePaiLiangActivity.this.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            CarModlePaiLiangActivity.this.intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            CarModlePaiLiangActivity.this.intent.putExtra("intoType", intoType);
        } else if ("MainHomeH5Xby".equals(intoType)) {
            CarModlePaiLiangActivity.this.intent = new Intent(CarModlePaiLiangActivity.this,
                    MainHomeH5Xby.class);
            CarModlePaiLiangActivity.this.intent.putExtra("intoType", intoType);
        }
        if (CarModlePaiLiangActivity.this.intent == null)
            return;
        // All of the caller's extras are merged in, and same-named keys replace the ones put
        // above.
        CarModlePaiLiangActivity.this.intent.putExtras(getIntent().getExtras());
        // "gotonext" defaults to false; when true, the router extra is ignored and the intent is
        // started directly.
        boolean isGotoNext = getIntent().getBooleanExtra("gotonext", false);

        Logger.debug(
                "go2 bundle: gotonext->" + isGotoNext + "  " + intent.getExtras(), new Object[0]);

        // When a router string is present, it is removed from the extras and RouterUtil opens a
        // URL built from it plus the remaining extras, instead of the intent's own target.
        if (intent.hasExtra("com.dortemex.activityrouter.router.Routers") && !isGotoNext) {
            // 如果调转到的目标页面包含router的参数，需要进行分发。
            String routers = intent.getStringExtra("com.dortemex.activityrouter.router.Routers");
            intent.removeExtra("com.dortemex.activityrouter.router.Routers");
            RouterUtil.open(CarModlePaiLiangActivity.this,
                    RouterUtil.buildUrlWithParams(intent.getExtras(), routers));
        } else {
            CarModlePaiLiangActivity.this.startActivity(intent);
        }
    }

    /**
     * Posts the car to the server as an add or an update; onTaskFinish receives the reply.
     */
    private void getData(PriviRaDetailModel car) {
        if (car == null) {
            Toast.makeText(CarModlePaiLiangActivity.this, "请选择车辆", Toast.LENGTH_SHORT).show();
            return;
        }
        isAdd = isAddCar(car);
        XGGnetTask task = new XGGnetTask(CarModlePaiLiangActivity.this);
        String apiMethodName = isAdd ? "/PriviRa/AddCarObject.html"
                : "/PriviRa/UpdateCarObject.html";
        AjaxParams params = setParams(car, isAdd);
        task.setRequest(params, apiMethodName);
        // A progress dialog is shown while the request runs.
        task.setShowDialog(Boolean.valueOf(true));
        task.setOnTaskFinishListener(this);
        task.start();
    }

    /**
     * 添加或修改绑定车辆的参数
     */
    private AjaxParams setParams(PriviRaDetailModel car, boolean isAdd) {
        AjaxParams params = new AjaxParams();
        // The primary key is sent only for updates; an add lets the server assign it, and it comes
        // back as CarID.
        if (!isAdd)
            params.put("carID", car.getPKID()); // 主键ID（编辑绑定车辆必传）
        params.put("ProductID", car.getVehicleID()); // 车型ID
        params.put("paiLiang", car.getPaiLiang()); // 排量
        params.put("nian", car.getNian()); // 年份
        params.put("liYangID", car.getLiYangID()); // 款型ID
        params.put("TotalMileage", car.getTripDistance()); // 车的行驶距离
        params.put("SalesName", car.getLiYangName()); // 车的销售名称
        params.put("PeltaVikForSingle", car.getPeltaVikForSingle());
        params.put("TID", car.getTID()); // 车 TID
        params.put("CarNumber", car.getCarNumber()); // 车牌号
        // LiYangID is sent under both "liYangID" and "LIYANGID".
        params.put("LIYANGID", car.getLiYangID()); // 款型ID

        // 设置购车年月
        if (car.getOnRoadMonth() != null && car.getOnRoadMonth().contains("-")) {
            try {
                params.put("BuyYear", car.getOnRoadMonth().split("-")[0]); // 购车年
                params.put("BuyMonth", car.getOnRoadMonth().split("-")[1]); // 购车月
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 设置用户id
        params.put("userID", PreferenceUtil.getString(CarModlePaiLiangActivity.this, "userid", null, "tuhu_table"));

        // 是否默认车辆
        params.put("isDefaultCar", car.isIsDefaultCar() + "");
        return params;
    }

    /**
     * XZ为true时，按返回键跳转到保养页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With XZ true, the back key opens NewCarMaintenance and consumes the event, so the
        // default back handling does not run; unlike the top-left button, this path does not call
        // finish.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            LogUtil.debug(XZ + "");
            if (XZ) {
                Intent intent1 = new Intent(CarModlePaiLiangActivity.this,
                        NewCarMaintenance.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.putExtra("car", mPriviRaDetailModel);
                intent1.putExtra("intoType", "baoyang_layout");
                startActivity(intent1);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Saves the car through JaldaTiaUtil and sets it as the current car; a null car only shows a
     * toast.
     */
    private void creatDB(PriviRaDetailModel car) {
        if (car == null) {
            Toast.makeText(this, "请选择车型", Toast.LENGTH_SHORT).show();
            return;
        }
        // Saves the car locally in place of the record with its VehicleID, and makes it the
        // shared current car.
        JaldaTiaUtil.saveCar(this, db, car, false);

        ScreenManager.getInstance().setPriviRaDetailModel(car);
    }

    @Override
    public void onTaskFinish(Response result) {
        // A CarID is stored as PKID only when it is non-empty, so an update whose reply has no
        // CarID keeps the existing key.
        if (result != null && result.isSuccess()) {

            String CarID = result.getString("CarID");
            if (!TextUtils.isEmpty(CarID))
                mPriviRaDetailModel.setPKID(CarID);
            mPriviRaDetailModel.setLastUpDateTime("" + System.currentTimeMillis());
            creatDB(mPriviRaDetailModel);
        }
        LogUtil.info("_________onTaskFinish");
        // The activity finishes after any reply, including a failure or null, once its saving is
        // done.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // setIntent first, so these values are read from the new extras.
        XZ = getIntent().getBooleanExtra("isXZ", false);
        intoType = getIntent().getStringExtra("intoType");
        mPriviRaDetailModel = (PriviRaDetailModel) getIntent().getSerializableExtra("car");
        LogUtil.debug("onNewIntent:" + mPriviRaDetailModel);
        // Unlike onCreate, this does not click ok_carmodle, so a new intent only redraws the views
        // and sends no save.
        initValue(mPriviRaDetailModel);
    }
}
