/*
 * Shows the fuel records for one car. It takes the car from the "car" extra, or else the current
 * car, fills the car header, then posts userId and carId as JSON and appends the returned history
 * to a recycler adapter whose header shows totals. Taps open OilAddRecord with request code 250,
 * and long presses confirm and delete one record before reloading. onActivityResult stores any
 * returned car and reloads after 800 ms through the shared Handler. finish returns the current car
 * with result code 128.
 */
package cn.DorteMex.Activity.oilconsumption;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.retrofitservice.JaldaTiaService;
import cn.DorteMex.Activity.oilconsumption.adapter.OilConsumptionAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.CarFuelConsumption;
import cn.DorteMex.domain.CarFuelHistory;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.view.dialog.DialogBase;
import cn.DorteMex.view.recyclerview.customheaderandfooter.CustomRecyclerView;
import cn.DorteMex.view.recyclerview.customheaderandfooter.adapter.CommonAdapter;
import cn.DorteMex.view.recyclerview.customheaderandfooter.holder.ErrorViewHolder;
import cn.DorteMex.view.recyclerview.customheaderandfooter.holder.HeaderViewHolder;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.util.Util;
import cn.dortemex.util.DisplayUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import cn.DorteMex.view.recyclerview.customheaderandfooter.listener.ConvertErrorListener;
import cn.DorteMex.view.recyclerview.customheaderandfooter.listener.ConvertHeadViewListener;

/**
 * @包名：cn.DorteMex.Activity.oilconsumption
 * @类名：OilConsumption
 * @类的介绍：我的车-- - 油量计算
 **/
@Router(value = "/carProfile/refuel", interceptors = {"login", "carLevel"})
public class OilConsumption extends BaseActivity implements View.OnClickListener, ConvertHeadViewListener,
        CommonAdapter.ItemClickListener,
        ConvertErrorListener, CommonAdapter.LongItemClickListener {

    // Car header views, filled in initCarValue; a tap on huanche_layout starts a car change from
    // onClick.
    private View huanche_layout;
    private ImageView car_icon;
    private TextView car_name;
    private TextView pailiang;

    // The adapter renders a header, the record rows and an error layout, and it calls back into
    // this activity to bind them.
    private CustomRecyclerView mCustomRecyclerView;
    private OilConsumptionAdapter mCommonAdapter;

    // Last successful response; it stays null until one arrives, and onConvertHeadView leaves the
    // header untouched while it is null.
    private CarFuelConsumption mCarFuelConsumption;
    // The list last fed to the adapter. It starts empty and non-null. Item positions index into it
    // for edit, delete and add, so it has to match the adapter's current order.
    private List<CarFuelHistory> mCarFuelHistory = new ArrayList<>();

    // The car everything here is shown for. It comes from the "car" extra, the current car, or a
    // result intent, and finish passes it back.
    private PriviRaDetailModel mPriviRaDetailModel;

    // Runs the delayed reloads; onDestroy nulls it, so onActivityResult posts nothing after that.
    private Handler mHandler;
    private GlideImageLoader imgLoader;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oilconsumption);
        mHandler = new Handler();
        imgLoader = GlideImageLoader.withActivity(this);
        // May be null here; initCarValue then falls back to the current car.
        mPriviRaDetailModel = (PriviRaDetailModel) getIntent().getSerializableExtra("car");
        // The views have to exist before initData writes into them and queries.
        initHead();
        initView();
        initData();
    }

    /**
     * 头部
     */
    private void initHead() {
        top_center_text.setText("油耗计算");
        top_left_button.setOnClickListener(this);
        top_right_center_text.setText("添加");
        // The existing layout params are changed in place, with the 15 dp right margin converted
        // to pixels for the screen density.
        LinearLayout.LayoutParams marginUtil = (LinearLayout.LayoutParams) top_right_center_text.getLayoutParams();
        marginUtil.setMargins(0, 0, DisplayUtil.dpToPx(this, 15.0F), 0);
        top_right_center_text.setOnClickListener(this);
        top_right_center_text.setVisibility(View.VISIBLE);
    }

    private void initView() {
        car_icon = (ImageView) findView(R.id.car_icon);
        car_name = (TextView) findView(R.id.car_name);
        pailiang = (TextView) findView(R.id.pailiang);
        huanche_layout = findView(R.id.huanche_layout);
        huanche_layout.setOnClickListener(this);

        mCustomRecyclerView = (CustomRecyclerView) findView(R.id.cs_rv);
        mCustomRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mCommonAdapter = new OilConsumptionAdapter(this, R.layout.oilconsumption_item);
        mCustomRecyclerView.setAdapter(mCommonAdapter);
        // This activity is registered as the callback for both the header and the error layout.
        mCommonAdapter.setHeadViewListener(this, R.layout.oilconsumption_header);
        mCommonAdapter.setConvertErrorListener(this, R.layout.oilconsumption_error);
        mCommonAdapter.setOnItemClickListener(this);
        mCommonAdapter.setOnLongItemClickListener(this);
    }

    // Single reload entry, used by onCreate, onNewIntent and the delayed reload in
    // onActivityResult.
    private void initData() {
        initCarValue();
    }

    private void initCarValue() {
        if (mPriviRaDetailModel == null) {
            mPriviRaDetailModel = ModelsManager.getInstance().getCurrentCar();
        }
        // No car from the intent or from the current car: the dialog explains this, and dismissing
        // it, tapping outside included, leaves the screen. The return skips the query, which needs
        // a car id.
        if (mPriviRaDetailModel == null) {
            CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
            builder.style = 3;
            builder.content = "找不到您的爱车哦，请回车型库重新添加";
            CommonAlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Skips onBackPressed when the context is no longer usable.
                    if (!Util.isContextInvalid(OilConsumption.this)) {
                        OilConsumption.this.onBackPressed();
                    }
                }
            });
            dialog.show();
            return;
        }
        imgLoader.loadSizedUrl(mPriviRaDetailModel.getVehicleLogin(), car_icon, 100, 100);
        String carName = ModelsManager.getInstance().getBrandSeries(mPriviRaDetailModel);
        car_name.setText(carName);
        pailiang.setVisibility(View.VISIBLE);
        pailiang.setText(CarTextUtils.emptyIfBlank(mPriviRaDetailModel.getPaiLiang()) + "  "
                + CarTextUtils.emptyIfBlank(mPriviRaDetailModel.getNian()));
        // The fallback text shows only when both parts are empty; for example paiLiang "1.5T" with
        // an empty nian keeps "1.5T  ".
        if (TextUtils.isEmpty(mPriviRaDetailModel.getPaiLiang()) && TextUtils.isEmpty(mPriviRaDetailModel.getNian()))
            pailiang.setText("详情不完整");
        // Responses are appended, so the rows of a previous car or load are cleared first.
        mCommonAdapter.clearItems();
        queryCarFuelHistory();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so the next getIntent returns the new one. A missing "car"
        // extra gives null, which falls back to the current car.
        setIntent(intent);
        mPriviRaDetailModel = (PriviRaDetailModel) getIntent().getSerializableExtra("car");
        initData();
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("car", mPriviRaDetailModel);
        // Result code 128 with the current car is set on every finish, whichever button or path
        // closes the screen.
        setResult(128, intent);
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With a null result intent the current car is kept. A result intent without "car" yields
        // null, and initCarValue then uses the current car.
        if (data != null) {
            mPriviRaDetailModel = (PriviRaDetailModel) data.getSerializableExtra("car");
        }
        if (mHandler != null) {
            // The reload runs after 800 ms for every request and result code; onDestroy removes it
            // if the screen closes first.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initData();
                }
            }, 800);
        }
    }

    @SuppressLint("AutoDispose")
    private void queryCarFuelHistory() {
        // Sent as a JSON body with userId and carId; mPriviRaDetailModel must be non-null here.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", UserUtil.getInstance().getUserId(context));
        hashMap.put("carId", mPriviRaDetailModel.getPKID());
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, JsonUtil.toJson(hashMap));
        // The call is bound to this activity through applySchedulers, and the callbacks then
        // update the adapter.
        RetrofitManager.getInstance(9)
                .createService(JaldaTiaService.class)
                .queryCarFuelHistory(body)
                .compose(BaseObserverSchedulers.applySchedulers(this))
                .subscribe(new BaseObserver<Response<CarFuelConsumption>>() {
                    @Override
                    public void onResponse(boolean fromCache, Response<CarFuelConsumption> artists) {
                        // A failed response or null data leaves the adapter as initCarValue or the
                        // delete dialog cleared it.
                        if (artists != null && artists.isSuccessful()) {
                            mCarFuelConsumption = artists.getData();
                            if (mCarFuelConsumption != null) {
                                mCarFuelHistory = mCarFuelConsumption.getCarFuelHistory();
                                // Appends into the adapter that was cleared earlier, then rebinds
                                // item 0 so the header can read the new totals from
                                // mCarFuelConsumption.
                                mCommonAdapter.appendItems(mCarFuelHistory);
                                mCommonAdapter.notifyItemChanged(0);
                            }
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        // After an error the last known list is appended again, so the rows
                        // cleared before the request come back.
                        mCommonAdapter.appendItems(mCarFuelHistory);
                    }
                });
    }


    @SuppressLint("AutoDispose")
    private void deleteCarFuelHistory(int position) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", UserUtil.getInstance().getUserId(context));
        hashMap.put("carId", mPriviRaDetailModel.getPKID());
        // The record id comes from the list at the long-pressed position, so that position has to
        // still index mCarFuelHistory.
        hashMap.put("pkId", mCarFuelHistory.get(position).getPkId());
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, JsonUtil.toJson(hashMap));
        RetrofitManager.getInstance(9)
                .createService(JaldaTiaService.class)
                .deleteCarFuelHistory(body)
                .compose(BaseObserverSchedulers.applySchedulers(this))
                .subscribe(new BaseObserver<Response<Boolean>>() {
                    @Override
                    public void onResponse(boolean fromCache, Response<Boolean> artists) {
                        // Drops the response once the activity is gone.
                        if (Util.isContextInvalid(OilConsumption.this)) {
                            return;
                        }
                        if (artists != null && artists.isSuccessful()) {
                            //刷新数据(延迟一下)
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    queryCarFuelHistory();
                                }
                            }, 500);
                        } else {
                            // A failed delete puts back the list that the confirm button cleared.
                            mCommonAdapter.appendItems(mCarFuelHistory);
                        }
                    }
                });
    }

    @Override
    public void onConvertError(ErrorViewHolder head) {
        // The add button in the empty-state layout opens OilAddRecord with only the car, so the
        // form starts without a record.
        head.getView(R.id.error_add).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(OilConsumption.this, OilAddRecord.class);
                intent.putExtra("car", mPriviRaDetailModel);
                startActivityForResult(intent, 250);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onConvertHeadView(HeaderViewHolder head) {
        // No totals to show before the first successful response.
        if (mCarFuelConsumption == null) return;
        ((TextView) head.getView(R.id.Averagefuelconsumption)).setText(mCarFuelConsumption.getAverageFuelConsumption());

        ((TextView) head.getView(R.id.TotalKM)).setText(mCarFuelConsumption.getTotalMileage() + "");
        ((TextView) head.getView(R.id.AverageKM)).setText(mCarFuelConsumption.getAverageMileage() + "");
        ((TextView) head.getView(R.id.CurrentKM)).setText(mCarFuelConsumption.getCurrentMileage() + "");

        ((TextView) head.getView(R.id.TotalOil)).setText(mCarFuelConsumption.getTotalFuel());
        ((TextView) head.getView(R.id.LastOil)).setText(mCarFuelConsumption.getRecentFuelConsumption());
    }

    @Override
    public void onItemClick(int position) {
        // Guards the index. With 3 records, position 3 or -1 is ignored.
        if (mCarFuelHistory != null && mCarFuelHistory.size() > position && position > -1) {
            // Edit mode passes type "change" with the record, its position and the car; the result
            // comes back through onActivityResult.
            startActivityForResult(new Intent(this, OilAddRecord.class)
                    .putExtra("type", "change")
                    .putExtra("data", mCarFuelHistory.get(position))
                    .putExtra("position", position)
                    .putExtra("car", mPriviRaDetailModel), 250);
        }
    }

    @Override
    public void onLongItemClick(int position) {
        showDelDialog(position);
    }

    private void showDelDialog(final int position) {
        // Showing a dialog on a finishing activity is skipped.
        if (isFinishing())
            return;
        final DialogBase dialog = new DialogBase(this, R.layout.del_address_msg);
        dialog.getView().findViewById(R.id.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.closewindow();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.getView().findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.closewindow();
                // The list is cleared before the request; the reload after a successful delete,
                // or a re-add of the last known list on failure, refills it.
                mCommonAdapter.clearItems();
                // The position is captured at the long press and is used after the dialog closes.
                deleteCarFuelHistory(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.show();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // The top-bar ids come from a different R class than the layout ids.
        if (id == cn.dortemex.kf.R.id.btn_top_left) {
            finish();
        } else if (id == R.id.huanche_layout) {
            // If login is needed, the click is tracked and the handler returns early, so the car
            // is not changed.
            if (login.LoginChecker.getInstance().needLogin(this)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Changes the current car; the outcome arrives through onActivityResult, which
            // reloads.
            ModelsManager.getInstance().changeCarByCode(this, this.getPvUrl(), 5, 10009);
        } else if (id == cn.dortemex.kf.R.id.text_top_right_center) {
            Intent intent = new Intent(this, OilAddRecord.class);
            intent.putExtra("car", mPriviRaDetailModel);
            // The add form gets the car and, when records exist, the first record in the list.
            if (mCarFuelHistory != null && mCarFuelHistory.size() > 0)
                intent.putExtra("data", mCarFuelHistory.get(0));
            startActivityForResult(intent, 250);
        }
        // Tracking runs once per click, because the login branch tracks before it returns.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Removes pending reload runnables so none touch the screen after it is destroyed.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

}
