/*
 * Shows a saved car's picture, name and mileage/on-road summary, lets the user edit the mileage
 * and on-road month, then saves the edited car and hands it back to the caller. The car arrives as
 * the "car" Serializable extra and is shared by every handler through mPriviRaDetailModel. Picking
 * the on-road month goes through NoviceRoadActivity by startActivityForResult, and the model it
 * returns replaces the field and refills the inputs. On confirm, the model is posted to an add or
 * update endpoint when a user id is stored, written over a matching local FinalDb row, and
 * returned with result code 111 before finishing. A successful server reply stores the returned
 * CarID as PKID and saves locally again.
 */
package cn.DorteMex.Activity.JaldaTia;

import cn.DorteMex.util.CarTextUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.NewMaintenance.NewCarMaintenance;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.ScreenManager;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.SpUtils;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.CarNameUtil;
import cn.DorteMex.util.LogUtil;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalDb;
import net.tsz.afinal.http.AjaxParams;

/**
 * 此类用于查看爱车详情(车辆信息)
 */
public class CarXinxiActivity extends BaseActivity implements
        XGGnetTask.OnTaskFinishListener {
    private ImageView xinxi_car_pic;
    private TextView xinxi_brand_name;
    private TextView xinxi_licheng_time_name;
    private Button look_baoyang;
    private LinearLayout newtime_layou;
    private TextView add_newtime_tx;
    private EditText add_kilometre_ed;
    /**
     * Request code for the on-road picker; onActivityResult compares against the literal 11, so
     * changing this value alone stops the picker's result from being applied.
     */
    private final int requestCode = 11;
    private String tripDistance;
    private String onRoadMonth;
    private String carname;
    private String userId;
    private FinalBitmap fb;
    private PriviRaDetailModel mPriviRaDetailModel;
    /**
     * Set by getData: true when the model has no PKID, which picks the add endpoint and leaves
     * carID out of the parameters.
     */
    private boolean isAdd;

    private FinalDb db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.add_licheng_time);
        super.onCreate(savedInstanceState);
        // Callers must pass a PriviRaDetailModel under "car"; initView reads it without a null
        // check.
        mPriviRaDetailModel = (PriviRaDetailModel) getIntent()
                .getSerializableExtra("car");
        fb = FinalBitmap.create(CarXinxiActivity.this);
        // Image shown when the car picture cannot be loaded.
        fb.configLoadfailImage(R.drawable.qita);
        db = FinalDb.create(this);
        // initView must run before initValue, because initValue writes into the edit text and text
        // view that initView looks up.
        initHead();
        initView();
        initValue(mPriviRaDetailModel);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        xinxi_car_pic = (ImageView) this.findViewById(R.id.xinxi_car_pic);
        xinxi_brand_name = (TextView) this.findViewById(R.id.xinxi_brand_name);
        xinxi_licheng_time_name = (TextView) this
                .findViewById(R.id.xinxi_licheng_time_name);
        add_newtime_tx = (TextView) this.findViewById(R.id.add_newtime_tx);

        newtime_layou = (LinearLayout) this.findViewById(R.id.newtime_layou);
        newtime_layou.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The typed mileage is copied into the model before it is passed to the picker, so
                // it comes back with the returned model and initValue can restore it in the edit
                // text.
                mPriviRaDetailModel.setTripDistance(add_kilometre_ed.getText()
                        .toString().trim());
                Intent intent = new Intent(CarXinxiActivity.this,
                        NoviceRoadActivity.class);
                intent.putExtra("car", mPriviRaDetailModel);
                startActivityForResult(intent, requestCode);
            }
        });

        add_kilometre_ed = (EditText) this.findViewById(R.id.add_kilometre_ed);

        // The summary line is built once from the incoming model, not from the inputs, and is not
        // rebuilt after the picker returns.
        tripDistance = mPriviRaDetailModel.getTripDistance();
        // The month count becomes a string; the branches below treat "-1" as no known on-road
        // time.
        onRoadMonth = CarTextUtils.monthsSince(mPriviRaDetailModel.getOnRoadMonth()) + "";

        fb.display(xinxi_car_pic, mPriviRaDetailModel.getVehicleLogin());

        // A name containing "-" supplies both brand and series through CarNameUtil; otherwise the
        // brand comes from getBrand and the whole vehicle name is appended after "-".
        if (mPriviRaDetailModel.getVehicleName().contains("-")) {
            carname = CarNameUtil.getBrandName(mPriviRaDetailModel.getVehicleName())
                    + "-"
                    + CarNameUtil.getSeriesName(mPriviRaDetailModel.getVehicleName());
        } else {
            carname = CarNameUtil.getBrandName(mPriviRaDetailModel.getBrand()) + "-"
                    + mPriviRaDetailModel.getVehicleName();
        }

        xinxi_brand_name.setText(carname);

        xinxi_licheng_time_name.setTextColor(getResources().getColor(R.color.qianhui));
        // Four cases: mileage and months both known, mileage only, months only, or neither, which
        // shows the baoyang_tishi prompt in red. With mileage "5000" and months "-1" the text is
        // "行驶里程：5000", with no unit.
        if (!TextUtils.isEmpty(tripDistance) && !TextUtils.equals("-1", onRoadMonth)) {

            xinxi_licheng_time_name.setText("行驶里程：" + tripDistance + "公里"
                    + " 上路时间：" + onRoadMonth + "个月");
        } else if (!TextUtils.isEmpty(tripDistance) && TextUtils.equals("-1", onRoadMonth)) {
            xinxi_licheng_time_name.setText("行驶里程：" + tripDistance);
        } else if (TextUtils.isEmpty(tripDistance) && !TextUtils.equals("-1", onRoadMonth)) {
            xinxi_licheng_time_name.setText("上路时间：" + onRoadMonth + "个月");

        } else {
            xinxi_licheng_time_name.setTextColor(getResources().getColor(R.color.red));
            xinxi_licheng_time_name.setText(this.getResources().getString(
                    R.string.baoyang_tishi));
        }

        look_baoyang = (Button) this.findViewById(R.id.look_baoyang);
        look_baoyang.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Read on every click; with no stored id the server call is skipped, but the local
                // save and the returned result still happen.
                userId = SpUtils.getString(CarXinxiActivity.this, "userid", null, "tuhu_table");
                tripDistance = add_kilometre_ed.getText().toString().trim();
                onRoadMonth = add_newtime_tx.getText().toString().trim();

                // Only rejected when both fields are empty; either one may be left blank.
                if (TextUtils.isEmpty(tripDistance)
                        && TextUtils.isEmpty(onRoadMonth)) {
                    Toast.makeText(CarXinxiActivity.this, "请填写里程和新车上路时间", Toast.LENGTH_SHORT)
                            .show();

                } else {
                    mPriviRaDetailModel.setTripDistance(tripDistance);
                    mPriviRaDetailModel.setOnRoadMonth(onRoadMonth);//上传格式yyyy-M 
                    //本地上传时间
                    mPriviRaDetailModel.setLastUpDateTime(System.currentTimeMillis() + "");
                    if (!TextUtils.isEmpty(userId)) {
                        // The server reply is handled in onTaskFinish, which saves the model again
                        // with any returned CarID.
                        getData(mPriviRaDetailModel);
                    }
                    // saveDB also marks the model as the default car, so the returned model
                    // carries isDefaultCar true.
                    saveDB(mPriviRaDetailModel);
                    Intent intent = new Intent(CarXinxiActivity.this,
                            NewCarMaintenance.class);
                    intent.putExtra("car", mPriviRaDetailModel);
                    // NewCarMaintenance is never started here; the intent only carries the "car"
                    // extra back to the caller with result code 111.
                    setResult(111, intent);
                    finish();
                }

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored; any result for this request that has data replaces the model, and
        // one without data leaves it unchanged.
        if (requestCode == 11) {
            if (data != null) {
                mPriviRaDetailModel = (PriviRaDetailModel) data
                        .getSerializableExtra("car");
                initValue(mPriviRaDetailModel);
            }
        }
    }

    /**
     * 初始化标题
     */
    private void initHead() {
        top_left_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        top_center_text.setVisibility(View.VISIBLE);
        top_center_text.setText(R.string.look_car_baoyang_list);
    }

    /**
     * 初始化控件的值
     */
    private void initValue(PriviRaDetailModel mPriviRaModel) {

        if (mPriviRaModel != null) {
            // The cursor is moved to the end of the restored mileage; a null mileage gives
            // position 0.
            add_kilometre_ed.setText(mPriviRaModel.getTripDistance());
            add_kilometre_ed
                    .setSelection(mPriviRaModel.getTripDistance() == null ? 0
                            : mPriviRaModel.getTripDistance().length());
            add_newtime_tx.setText(mPriviRaModel.getOnRoadMonth());
        }
    }

    /**
     * 判断使用哪个接口
     */

    private boolean isAddCar(PriviRaDetailModel mPriviRaModel) {
        // A null or empty PKID means the car has no server id yet, so it must be added rather than
        // updated.
        String carID = mPriviRaModel.getPKID();
        LogUtil.debug("TextUtils.isEmpty(pkid):" + TextUtils.isEmpty(carID));
        return TextUtils.isEmpty(carID);
    }

    /**
     * 获取网络请求数据
     */
    private void getData(PriviRaDetailModel mPriviRaModel) {
        if (mPriviRaModel == null) {
            Toast.makeText(this, "请选择车辆", Toast.LENGTH_SHORT).show();
            return;
        } else {
            isAdd = isAddCar(mPriviRaModel);
            // 添加或更新车辆
            XGGnetTask task = new XGGnetTask(this);
            String url = isAdd ? "/PriviRa/AddCarObject.html"
                    : "/PriviRa/UpdateCarObject.html";
            // The same isAdd flag picks both the endpoint and whether carID is sent, so the two
            // always agree.
            task.setRequest(setParams(mPriviRaModel, isAdd), url);
            task.setShowLoading(true);
            task.setOnTaskFinishListener(this);
            task.execute();
        }
    }

    /**
     * 上传的参数
     */
    private AjaxParams setParams(PriviRaDetailModel mPriviRaModel,
                                 boolean isAdd) {
        AjaxParams params = new AjaxParams();
        // carID is only known, and only sent, when updating an existing server car.
        if (!isAdd) {
            params.put("carID", mPriviRaModel.getPKID());
        }
        params.put("ProductID", mPriviRaModel.getVehicleID());
        params.put("paiLiang", mPriviRaModel.getPaiLiang());
        params.put("nian", mPriviRaModel.getNian());
        params.put("liYangID", mPriviRaModel.getLiYangID());// 车辆销售版本id
        params.put("TotalMileage", mPriviRaModel.getTripDistance());// 总里程数
        params.put("SalesName", mPriviRaModel.getLiYangName());
        params.put("PeltaVikForSingle", mPriviRaModel.getPeltaVikForSingle());// 轮胎规格

        // 车牌号码
        params.put("CarNumber", mPriviRaModel.getCarNumber());
        // 轮胎ID
        params.put("TID", mPriviRaModel.getTID());

        // The sales-version id is sent a second time under this upper-case key.
        params.put("LIYANGID", mPriviRaModel.getLiYangID());
        // A month value "X-Y" sends BuyYear X and BuyMonth Y. For "X-" the split gives one
        // element, so reading index 1 throws after BuyYear was already put, and the exception is
        // caught.
        if (mPriviRaModel.getOnRoadMonth() != null && mPriviRaModel.getOnRoadMonth().contains("-")) {
            try {
                params.put("BuyYear", mPriviRaModel.getOnRoadMonth().split("-")[0]);//上路时间年
                params.put("BuyMonth", mPriviRaModel.getOnRoadMonth().split("-")[1]);//上路时间月
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        params.put("userID", SpUtils.getString(this, "userid", null, "tuhu_table"));
        // Sent as the string "true" or "false".
        params.put("isDefaultCar", mPriviRaModel.isIsDefaultCar() + "");
        return params;
    }

    /**
     * 本地存储
     */
    private void saveDB(PriviRaDetailModel mPriviRaModel) {
        if (mPriviRaModel == null) {
            Toast.makeText(this, "请选择车型", Toast.LENGTH_SHORT).show();
        } else {
            String vID = mPriviRaModel.getVehicleID();
            // Looks up a stored row with the same VehicleID to decide whether a local update is
            // possible.
            PriviRaDetailModel respense = db.findByWhere(PriviRaDetailModel.class,
                    "VehicleID", vID, "", "");
            LogUtil.debug("saveDB:" + respense);
            // Set before the update, so the stored row and the shared model both carry the default
            // flag; it is set even when no row exists.
            mPriviRaModel.setIsDefaultCar(true);
            // Only an existing row is updated; with no match nothing is written locally and only
            // ScreenManager receives the model.
            if (respense != null) {
                db.update(mPriviRaModel, "VehicleID"
                        + "='" + vID + "'");
            }
            ScreenManager.getInstance().setPriviRaDetailModel(mPriviRaModel);
        }
    }

    /**
     * 网络请求结束的返回值
     */
    @Override
    public void onTaskFinish(Response data) {
        // A null or failed response is ignored; the model saved on the button click stays without
        // a PKID.
        if (data != null && data.isSuccess()) {
            String pkId = data.getString("CarID");
            // A non-empty CarID becomes the PKID, so later saves of this car use the update
            // endpoint.
            if (!TextUtils.isEmpty(pkId)) {
                mPriviRaDetailModel.setPKID(pkId);
            }
            //本地存储
            mPriviRaDetailModel.setLastUpDateTime(System.currentTimeMillis() + "");

            saveDB(mPriviRaDetailModel);
        }
    }

}
