/*
 * Shows the default car's status card in the personal center and lets the user add, change or
 * complete the car, edit its trip distance and open a smart check report. bindData reads the
 * default car and picks a starting MyCenterCarStatus. For cars that pass its completeness check,
 * it also calls requestCarStatus, which posts the car to the server and passes the reply to
 * applyCarStatus. applyCarStatus stores the reply in carStatus and picks the final status, and
 * showStatus draws it. statusCache keeps replies per car PKID so a rebind can show the last known
 * status at once, and the car and carStatus fields are shared by the click handlers, the keyboard
 * callback and the network callback.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shared.util.helper.ApiHelper;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.MyPersonCenter.adapter.CarExceptionImgAdapter;
import cn.DorteMex.Activity.MyPersonCenter.adapter.CarNormalAdapter;
import cn.DorteMex.Activity.MyPersonCenter.domain.CarRequestBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.CarStatusBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterModule;
import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.vehicle.PropertiesModel;
import cn.DorteMex.domain.vehicle.UserVehicleModel;
import cn.dortemex.util.Util;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.widget.dialogfragment.NumKeyboardDialogFragment;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dortemex.android.models.ModelsManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.CarService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCenterCarStatusViewHolder extends PersonCenterViewHolder implements View.OnClickListener{
    private LinearLayout noCarLayout;
    private LinearLayout hasCarLayout;
    private LinearLayout noDistanceLayout;
    private LinearLayout noExceptionLayout;
    private LinearLayout hasExceptionLayout;
    private ImageView carImage;
    private TextView carName;
    private TextView carInfo;
    private TextView changeCarButton;
    private TextView completeText;
    private TextView editHint;
    private TextView distanceText;
    private TextView distanceUnit;
    private TextView hintText;
    private TextView checkButton;
    private RecyclerView projectList;
    private TextView reportButton;
    private RecyclerView imgList;
    private TextView arrivalTimeText;
    private TextView normalText;
    private TextView arrivalDistanceText;
    private TextView exceptionText;
    private TextView lookReportText;

    /**
     * Keyed by car PKID, filled only by requestCarStatus when the sent distance is above zero; it
     * lives in this holder, so it is lost when the holder is recreated.
     */
    private Map<String, CarStatusBean> statusCache = new HashMap<>();

    private CarExceptionImgAdapter exceptionImgAdapter;
    private CarNormalAdapter normalAdapter;

    /**
     * The default car, re-read on every bindData; null means the user has no car, and
     * showDistanceKeyboard reads it without a null check.
     */
    private PriviRaDetailModel car;
    /**
     * Last status given to applyCarStatus; the three report links open its Android smart check URL
     * and do nothing while it or that URL is null.
     */
    private CarStatusBean carStatus;

    /**
     * bindData and applyCarStatus choose one of these and showStatus renders it; INCOMPLETE has no
     * case in showStatus, so it shows only the car header.
     */
    public enum MyCenterCarStatus {
        NO_CAR,
        INCOMPLETE,
        NO_DISTANCE,
        HAS_DISTANCE,
        NO_EXCEPTION,
        HAS_EXCEPTION
    }

    @Override
    public void onClick(View v) {

    }

    public MyCenterCarStatusViewHolder(View itemView) {
        super(itemView);
        // Every id below must exist in the item layout, since the listeners set next dereference
        // these views directly.
        noCarLayout = itemView.findViewById(R.id.ll_car_status_no_car);
        hasCarLayout = itemView.findViewById(R.id.ll_car_status_has_car);
        noDistanceLayout = itemView.findViewById(R.id.ll_car_status_no_distance);
        noExceptionLayout = itemView.findViewById(R.id.ll_car_status_no_exception);
        hasExceptionLayout = itemView.findViewById(R.id.ll_car_status_has_exception);
        carImage = itemView.findViewById(R.id.iv_car_img);
        carName = itemView.findViewById(R.id.iv_car_name);
        carInfo = itemView.findViewById(R.id.tv_car_info);
        changeCarButton = itemView.findViewById(R.id.tv_change_car);
        completeText = itemView.findViewById(R.id.tv_complete);
        editHint = itemView.findViewById(R.id.tv_edit_hint);
        distanceText = itemView.findViewById(R.id.tv_distance);
        distanceUnit = itemView.findViewById(R.id.tv_unit);
        hintText = itemView.findViewById(R.id.tv_hint);
        checkButton = itemView.findViewById(R.id.tv_check);
        projectList = itemView.findViewById(R.id.rcv_project);
        reportButton = itemView.findViewById(R.id.tv_report);
        imgList = itemView.findViewById(R.id.rcv_img);
        arrivalTimeText = itemView.findViewById(R.id.tv_arrival_time);
        normalText = itemView.findViewById(R.id.tv_normal);
        arrivalDistanceText = itemView.findViewById(R.id.tv_arrival_distance);
        exceptionText = itemView.findViewById(R.id.tv_exception);
        lookReportText = itemView.findViewById(R.id.tv_look);



        //无车型
        noCarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackClick("请添加您的爱车");
                ModelsManager.getInstance().addCarWithSource(getActivity(), "/my", 5, 10002);
            }
        });

        //更换车型
        changeCarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackClick("换车");
                ModelsManager.getInstance().changeCarByCode(getActivity(), "/my", 5, 10009);
            }
        });

        //未完善车型
        completeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackClick("补充车型信息");
                // The missing-field code is computed from the current default car and passed on as
                // the item the completion screen starts from.
                int from = ModelsManager.getInstance().getMissingFieldCode(car, 5);
                ModelsManager.getInstance().complementCarWithItem(getActivity(), car, "/my", 5, from, 10002);
            }
        });

        //编辑里程（提示文字）
        editHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackClick("里程编辑");
                // The hint, the number and the unit all open the same keyboard, so any of them
                // edits the distance.
                showDistanceKeyboard();
            }
        });

        //编辑里程（数字）
        distanceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackClick("里程编辑");
                showDistanceKeyboard();
            }
        });

        //编辑里程（单位）
        distanceUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackClick("里程编辑");
                showDistanceKeyboard();
            }
        });

        //智能检测
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackClick("智能检测");
                // Each link in the chain may be null before the first reply arrives, so the tap is
                // tracked but nothing opens.
                if (carStatus != null && carStatus.getSmartCheckUrl() != null && carStatus.getSmartCheckUrl().getAndroid() != null) {
                    RouterNavigator.build(carStatus.getSmartCheckUrl().getAndroid()).open(getActivity());
                }
            }
        });

        //完整报告
        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackClick("完整报告");
                if (carStatus != null && carStatus.getSmartCheckUrl() != null && carStatus.getSmartCheckUrl().getAndroid() != null) {
                    RouterNavigator.build(carStatus.getSmartCheckUrl().getAndroid()).open(getActivity());
                }
            }
        });

        //查看完整报告
        lookReportText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackClick("查看完整报告");
                if (carStatus != null && carStatus.getSmartCheckUrl() != null && carStatus.getSmartCheckUrl().getAndroid() != null) {
                    RouterNavigator.build(carStatus.getSmartCheckUrl().getAndroid()).open(getActivity());
                }
            }
        });
    }

    private void showDistanceKeyboard() {
        // The keyboard starts from the car's stored trip distance, so car must be set by bindData
        // first.
        NumKeyboardDialogFragment f = NumKeyboardDialogFragment.newInstance(car.getTripDistance());
        f.setListener(new NumKeyboardDialogFragment.OnInputListener() {
            @Override
            public void onInput(String s, boolean isConfirm) {
                // Strips the unit from the typed text, e.g. "1200km" becomes "1200" and "1200"
                // stays "1200"; empty input stays "".
                String tripDistance = "";
                if (!TextUtils.isEmpty(s)) {
                    if (s.endsWith("km")) {
                        tripDistance = s.replace("km", "");
                    } else {
                        tripDistance = s;
                    }
                }
                // Each keystroke redraws with the check button disabled; only a confirm re-enables
                // it through showStatus(HAS_DISTANCE).
                updateDistance(tripDistance, false);
                // Overwrites what updateDistance just wrote, so the view shows the raw input, unit
                // suffix included.
                distanceText.setText(s);
                if (isConfirm) {
                    // The car model changes only on confirm; confirming empty input clears the
                    // distance and switches to NO_DISTANCE.
                    car.setTripDistance(tripDistance);
                    if (TextUtils.isEmpty(tripDistance)) {
                        showStatus(MyCenterCarStatus.NO_DISTANCE);
                    } else {
                        showStatus(MyCenterCarStatus.HAS_DISTANCE);
                    }
                    if (TextUtils.equals(tripDistance, car.getTripDistance())) {
                        ModelsManager.getInstance().saveCarToDatabase(getActivity(), car);
                    }
                }
            }
        });
        // The cast requires the host activity to be a FragmentActivity.
        f.show(((FragmentActivity) getActivity()).getSupportFragmentManager());
    }

    /**
     * Builds a JSON body from the default car and posts it to the car status service; the reply is
     * cached and applied on the main thread.
     */
    private void requestCarStatus() {
        BaseRxActivity activity = (BaseRxActivity) getActivity();
        // A finished or missing activity means no request is sent.
        if (activity != null && !Util.isActivityFinished(activity)) {
            HashMap params = ApiHelper.newMap("channel", "Android");
            CarRequestBean request = new CarRequestBean();
            // This local car shadows the field; if the conversion yields null, nothing is sent.
            UserVehicleModel car = JaldaTiaUtil.toUserVehicleModel(this.car);
            if (car == null) {
                return;
            }
            request.setTid(car.getTid());
            request.setVehicleId(car.getVehicleId());
            request.setBrand(car.getBrand());
            request.setCarId(car.getCarId());
            request.setNian(car.getNian());
            request.setPaiLiang(car.getPaiLiang());
            request.setOnRoadTime(car.getOnRoadTime());
            request.setCarno(car.getCarNumber());
            request.setVehicle(car.getVehicle());
            request.setDistance(car.getTotalMileage());
            request.setPeltaVik(car.getPeltaVik());
            request.setSalesName(car.getSalesName());

            // Null property entries are skipped, and an empty list is still sent when the car has
            // none.
            ArrayList<CarRequestBean.Property> properties = new ArrayList<>();
            List<PropertiesModel> list = car.getProperties();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    PropertiesModel p = list.get(i);
                    if (p != null) {
                        CarRequestBean.Property property = new CarRequestBean.Property();
                        property.setProperty(p.getPropertyKey());
                        property.setPropertyValue(p.getPropertyValue());
                        properties.add(property);
                    }
                }
            }
            request.setProperties(properties);
            // The request is serialized to a JSON string first, so "vehicle" is a string nested
            // inside the outer JSON body.
            params.put("vehicle", JsonUtil.toJson(request));

            params.put("userId", UserUtil.getInstance().getUserId(context));
            // The PKID is captured before the async call so the reply can be matched to the car it
            // was asked for.
            final String pkid = this.car.getPKID();
            params.put("carId", pkid);

            // The body carries four keys: channel, vehicle, userId and carId.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(params));
            RetrofitManager.getInstance(9)
                    .createService(CarService.class)
                    .getCarStatus(requestBody)
                    .subscribeOn(Schedulers.io())
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<MaintApiResBean<CarStatusBean>>() {
                        @Override
                        protected void onResponse(boolean isSuccess, MaintApiResBean<CarStatusBean> resBean) {
                            // The activity may have finished while the request was in flight.
                            if (Util.isActivityFinished(activity))
                                return;
                            if (isSuccess && resBean != null && resBean.getData() != null) {
                                // A reply for a request whose distance is zero or less is still
                                // applied but not cached.
                                if (request.getDistance() > 0) {
                                    statusCache.put(pkid, resBean.getData());
                                }
                                // If the user switched cars meanwhile, the reply is only cached
                                // and the card is left alone.
                                if (MyCenterCarStatusViewHolder.this.car != null && TextUtils.equals(pkid, MyCenterCarStatusViewHolder.this.car.getPKID())) {
                                    applyCarStatus(resBean.getData());
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Packages or a report in the status selects HAS_EXCEPTION or NO_EXCEPTION from
     * isHasException; otherwise the car's trip distance selects HAS_DISTANCE or NO_DISTANCE. For
     * example, empty packages, a null report and trip distance "1200" give HAS_DISTANCE.
     */
    private void applyCarStatus(CarStatusBean carStatus) {
        if (carStatus == null)
            return;
        
        this.carStatus = carStatus;
        if ((carStatus.getPackages() != null && !carStatus.getPackages().isEmpty()) || carStatus.getReport() != null) {
            if (carStatus.isHasException()) {
                showStatus(MyCenterCarStatus.HAS_EXCEPTION);
            } else {
                showStatus(MyCenterCarStatus.NO_EXCEPTION);
            }
        } else if (this.car != null && !TextUtils.isEmpty(this.car.getTripDistance())) {
            showStatus(MyCenterCarStatus.HAS_DISTANCE);
        } else {
            showStatus(MyCenterCarStatus.NO_DISTANCE);
        }
    }

    /**
     * Fills the exception layout from carStatus's report, and falls back to NO_DISTANCE when there
     * is no report (HAS_EXCEPTION can be chosen from packages alone).
     */
    private void updateReportViews() {
        if (carStatus == null || carStatus.getReport() == null) {
            showStatus(MyCenterCarStatus.NO_DISTANCE);
            return;
        }

        java.util.List<String> tmpList = carStatus.getReport().getImageList();
        // Copies the report's list so the padding below does not change the bean.
        ArrayList<String> list = tmpList != null ? new ArrayList<>(tmpList) : new ArrayList<>();
        // Fill placeholders so the image row still shows three slots
        if (list.isEmpty()) {
            while (list.size() < 3) {
                list.add("");
            }
        }
        // The adapter and its horizontal layout manager are made once; later calls swap in the new
        // URLs and refresh.
        if (exceptionImgAdapter == null) {
            exceptionImgAdapter = new CarExceptionImgAdapter(getActivity(), list, this::noop);
            imgList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            imgList.setAdapter(exceptionImgAdapter);
        } else {
            exceptionImgAdapter.setImageUrls(list);
            exceptionImgAdapter.notifyDataSetChanged();
        }

        String shopServiceDate = carStatus.getReport().getShopServiceDate();
        // Values are formatted as they come, so a null date or distance shows as "null".
        arrivalTimeText.setText(String.format("更新时间：%s", shopServiceDate));
        String shopServiceDistance = carStatus.getReport().getShopServiceDistance();
        arrivalDistanceText.setText(String.format("到店里程：%skm", shopServiceDistance));

        int normalProjectCount = carStatus.getReport().getNormalProjectCount();
        normalText.setText(String.format("正常(%s)", normalProjectCount));
        int exceptionProjectCount = carStatus.getReport().getExceptionProjectCount();
        exceptionText.setText(String.format("异常(%s)", exceptionProjectCount));
    }

    /**
     * An empty distance shows the edit hint and disables the check button. A non-empty one shows
     * the number and unit and enables the button only when isClickable is true. The number shown
     * comes from car.getTripDistance(), not from the argument.
     */
    private void updateDistance(String distance, boolean isClickable) {
        if (TextUtils.isEmpty(distance)) {
            editHint.setVisibility(View.VISIBLE);
            hintText.setVisibility(View.VISIBLE);
            checkButton.setEnabled(false);
            distanceText.setVisibility(View.GONE);
            distanceUnit.setVisibility(View.GONE);
        } else {
            editHint.setVisibility(View.GONE);
            hintText.setVisibility(View.GONE);
            checkButton.setEnabled(isClickable);
            distanceText.setText(car.getTripDistance());
            distanceText.setVisibility(View.VISIBLE);
            distanceUnit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides all three status layouts first so at most one is visible, then refills the car header
     * from car on every call and reports a show event for the chosen status.
     */
    private void showStatus(MyCenterCarStatus status) {
        noDistanceLayout.setVisibility(View.GONE);
        noExceptionLayout.setVisibility(View.GONE);
        hasExceptionLayout.setVisibility(View.GONE);
        setVisible(true);
        if (car != null) {
            noCarLayout.setVisibility(View.GONE);
            hasCarLayout.setVisibility(View.VISIBLE);
            ImageLoader.with(context).loadImage(car.getVehicleLogin(), carImage);
            carName.setText(StringUtils.getCarName(car));
            String info = StringUtils.getCarInfo(car);
            // An empty info string means the model details are missing, so a placeholder text and
            // the complete link are shown instead.
            if (!TextUtils.isEmpty(info)) {
                carInfo.setText(info);
                completeText.setVisibility(View.GONE);
            } else {
                carInfo.setText("车型信息不完整");
                completeText.setVisibility(View.VISIBLE);
            }
            // With a car, NO_CAR re-shows the add-car layout alongside the header.
            switch (status) {
                case NO_CAR:
                    noCarLayout.setVisibility(View.VISIBLE);
                    break;
                case NO_DISTANCE:
                    noDistanceLayout.setVisibility(View.VISIBLE);
                    updateDistance(car.getTripDistance(), false);
                    trackStatus(TextUtils.isEmpty(info) ? "车型不完善" : "有车型无里程");
                    break;
                case HAS_DISTANCE:
                    noDistanceLayout.setVisibility(View.VISIBLE);
                    updateDistance(car.getTripDistance(), true);
                    trackStatus(TextUtils.isEmpty(info) ? "车型不完善" : "有车型有里程");
                    break;
                case NO_EXCEPTION:
                    noExceptionLayout.setVisibility(View.VISIBLE);
                    noop();
                    trackStatus("有车型无异常");
                    break;
                case HAS_EXCEPTION:
                    hasExceptionLayout.setVisibility(View.VISIBLE);
                    updateReportViews();
                    trackStatus("有车型有异常");
                    break;
            }
        } else {
            trackStatus("无车型");
            noCarLayout.setVisibility(View.VISIBLE);
            hasCarLayout.setVisibility(View.GONE);
        }
    }



    @Override
    public void bindData(PersonCenterModule personCenterModule, String group, boolean isVehicleChange) {
        // Re-read on every bind so a car changed elsewhere is picked up.
        car = ModelsManager.getInstance().getDefaultCar();
        setSpaceHeight(personCenterModule.getMarginTop());
        // For a user who is not logged in, the whole item is hidden and no request is made.
        if (UserUtil.getInstance().isNotLoggedIn()) {
            setVisible(false);
        } else {
            if (car == null) {
                showStatus(MyCenterCarStatus.NO_CAR);
            } else if (TextUtils.isEmpty(car.getNian()) || TextUtils.isEmpty(car.getPaiLiang()) || TextUtils.isEmpty(car.getTID())) {
                showStatus(MyCenterCarStatus.INCOMPLETE);
            } else if (!TextUtils.isEmpty(car.getTripDistance())) {
                // A cached status for this car is shown at once; the request below then refreshes
                // it.
                CarStatusBean tmp = statusCache.get(car.getPKID());
                if (tmp != null) {
                    applyCarStatus(tmp);
                } else {
                    showStatus(MyCenterCarStatus.HAS_DISTANCE);
                }
                requestCarStatus();
            } else {
                showStatus(MyCenterCarStatus.NO_DISTANCE);
                requestCarStatus();
            }
        }
    }

    /**
     * Sends a click event under "my_car_status" with the given label and the car's PKID, or ""
     * when there is no car; a JSON error is only printed.
     */
    public void trackClick(String content) {
        JSONObject object = new JSONObject();
        try {
            object.put("content", content);
            object.put("carID", car != null ? car.getPKID() : "");
            TrackUtil.reportClickElementObject("my_car_status", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a show event under "my_car_status"; showStatus calls it on every render, so each
     * rebind reports again.
     */
    public void trackStatus(String status) {
        JSONObject object = new JSONObject();
        try {
            object.put("status", status);
            object.put("carID", car != null ? car.getPKID() : "");
            TrackUtil.reportShowElementObject("my_car_status", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing; used as the image click callback and in the NO_EXCEPTION case.
     */
    private void noop() {
    }
}
