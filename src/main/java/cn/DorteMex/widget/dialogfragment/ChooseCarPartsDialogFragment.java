/*
 * Shows one car property's values from the "propertyBeen" argument as a bottom sheet and writes
 * the user's pick onto the "car" argument. On confirm, a property of type "Tid" sets the car's TID
 * and LiYangName, and any other type merges a name/value pair into the car's property-list JSON.
 * When the button reads "下一步", VehicleRepository is asked for the car's next property, and a
 * non-null answer redraws this same dialog with it. Otherwise confirm() ends the flow: it saves
 * the car first when it has a PKID, then passes it to ChooseCarPartsCallback and dismisses.
 * isCanceled stays true until confirm() runs, so any other dismissal is tracked as a cancel.
 */
package cn.DorteMex.widget.dialogfragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.json2.JsonResponse;
import app.router3.Router2;
import app.util2.GsonUtils2;
import app.vehicle.VehicleRepository;

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.Maintenance.domain.PropertyList;
import cn.DorteMex.Activity.NewMaintenance.been.NewProperty;
import cn.DorteMex.Activity.NewMaintenance.been.PropertyBeen;
import cn.DorteMex.Activity.NewMaintenance.been.SingleProperty;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.view.adapter.ChooseCarPartsAdapter;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.core.android.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import callback.ResultCallback2;

import com.google.gson.reflect.TypeToken;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net2.ResponseCallback;

/**
 * 选择汽车配件
 */
public class ChooseCarPartsDialogFragment extends BaseRxV4DialogFragment {

    private RecyclerView recyclerView;
    private TextView tv_title;
    private TextView iftv_close_icon;
    private TextView tv_hint;
    private TextView tv_how_to_choose;
    private TextView tv_confirm;
    private ChooseCarPartsAdapter adapter;
    private PropertyBeen propertyBeen;
    /**
     * Applied to the dialog in onCreateView and onResume, and at once by setCanceledOnTouchOutside
     * when the dialog already exists.
     */
    private boolean canceledOnTouchOutside = true;
    private boolean mCancelable = true;
    /**
     * True from initData until confirm() runs; while true, onDismiss sends the "取消" tracking
     * event.
     */
    private boolean isCanceled = true;
    private PriviRaDetailModel car;
    /**
     * Only picks the confirm label in refreshViewByData; onClick then branches on that label's
     * text, not on this flag.
     */
    private boolean isNeedContinuousSelection;
    /**
     * 关闭icon是否显示
     */
    private boolean showCloseIcon;
    private boolean showConfirm = true;
    //以下3个字段用作获取车属性的请求参数
    private String packageType;
    private String baoyangType;
    private String installType;
    /**
     * Only sent as the "item" field of tracking events, as "" when null.
     */
    private String item;
    private ChooseCarPartsCallback chooseCarPartsCallBack;

    /**
     * Read once in initView, so it must be set before the view is created.
     */
    public void setCloseIconShow(boolean showCloseIcon) {
        this.showCloseIcon = showCloseIcon;
    }

    /**
     * Whether the confirm button shows (it does unless a caller turns it off); set before the
     * view is created, as setCloseIconShow.
     */
    public void setShowConfirm(boolean showConfirm) {
        this.showConfirm = showConfirm;
    }

    /**
     * Both objects go into the arguments; initData dismisses the dialog if either is missing or
     * the property has no values.
     */
    public static ChooseCarPartsDialogFragment newInstance(PropertyBeen propertyBeen, PriviRaDetailModel car) {
        Bundle args = new Bundle();
        args.putSerializable("propertyBeen", propertyBeen);
        args.putSerializable("car", car);
        ChooseCarPartsDialogFragment fragment = new ChooseCarPartsDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setNeedContinuousSelection(boolean needContinuousSelection) {
        this.isNeedContinuousSelection = needContinuousSelection;
    }

    /**
     * Asks for the car's properties using packageType, baoyangType and installType. A successful
     * response with a non-null "Properties" object redraws the dialog for that property and leaves
     * it open. An unsuccessful or null response, or a request error, goes to confirm(). Responses
     * that arrive while mContext is null are dropped.
     */
    private void checkIsNeedChoose() {
        new VehicleRepository(mContext).getVehicleProperties(car, packageType, baoyangType, installType, new ResponseCallback() {
            @Override
            public void onSuccess(JsonResponse data) {
                if (mContext != null) {
                    if (data != null && data.isSuccess()) {
                        PropertyBeen propertyBeen = data.getObject("Properties", new PropertyBeen());
                        if (propertyBeen != null) {
                            refreshViewByData(propertyBeen);
                        } else {
                            onFailed();
                        }
                    } else {
                        onFailed();
                    }
                }
            }

            @Override
            public void onError() {
                if (mContext != null) {
                    confirm();
                }
            }
        });
    }


    /**
     * Only a true result, with the fragment still added and the car and context non-null, hands
     * the car to the callback and dismisses. On false or failure the dialog stays open with
     * isCanceled already false, so a later close is not tracked as a cancel.
     */
    private void editCar() {
        new VehicleRepository(mContext).saveCarProperties(car, new ResultCallback2<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (isAdded() && car != null && mContext != null && aBoolean) {
                    if (chooseCarPartsCallBack != null) {
                        chooseCarPartsCallBack.chooseEnd(car);
                    }
                    dismissAllowingStateLoss();
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * 把选中的属性加入（同名则替换）已有的车属性列表
     *
     * @return 车属性列表 JSON
     */
    private String getAddedPropertyList(NewProperty property, String oldPropertyStr) {
        // A null property yields "", which onClick then stores as the car's property list.
        if (property == null) {
            return "";
        }
        List<PropertyList> propertyList = new ArrayList<>();
        boolean hasSameProperty = false;
        int index = 0;
        try {
            // Gson returns null for a null or empty string, which sends control to the else branch
            // that builds a one-entry list.
            propertyList = new Gson().fromJson(oldPropertyStr, new TypeToken<List<PropertyList>>() {
            }.getType());
            if (propertyList != null && !propertyList.isEmpty()) {
                // Matches on the first entry with the same key. Example: old [{A:1},{B:2}] with
                // B=3 gives [{A:1},{B:3}], while C=4 gives [{A:1},{B:2},{C:4}].
                for (int i = 0; i < propertyList.size(); i++) {
                    if (TextUtils.equals(propertyList.get(i).getPropertyKey(), property.getProperty())) {
                        hasSameProperty = true;
                        index = i;
                        break;
                    }
                }

                PropertyList item = new PropertyList();
                item.setPropertyKey(property.getProperty());
                item.setPropertyValue(property.getPropertyValue());
                if (hasSameProperty) {
                    propertyList.set(index, item);
                } else {
                    propertyList.add(item);
                }
            } else {
                propertyList = new ArrayList<>();
                PropertyList item = new PropertyList();
                item.setPropertyKey(property.getProperty());
                item.setPropertyValue(property.getPropertyValue());
                propertyList.add(item);
            }
        } catch (JsonSyntaxException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
        return propertyList != null ? GsonUtils2.toJson(propertyList) : "";
    }

    /**
     * 判断是否所有车属性都有图片
     *
     * @param propertyBeen 车属性
     * @return false 为不是所有车属性都有图片
     */
    private boolean isAllHasImg(PropertyBeen propertyBeen) {
        // A null or empty list counts as all having images. The result sets the adapter's image
        // mode and makes the list horizontal.
        if (propertyBeen.getValues() == null || propertyBeen.getValues().isEmpty()) {
            return true;
        }
        for (int i = 0; i < propertyBeen.getValues().size(); i++) {
            if (TextUtils.isEmpty(propertyBeen.getValues().get(i).getImageUrl())) {
                return false;
            }
        }
        return true;
    }

    /**
     * content is "取消" when sent from onDismiss, or "选择" with the chosen display value when sent
     * from confirm.
     */
    private void clickSpecialPropertyPopover(String content, String propertyValue) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("content", content);
            jsonObject.put("item", item == null ? "" : item);
            jsonObject.put("propertyName", propertyBeen != null ? propertyBeen.getName() : "");
            jsonObject.put("propertyValue", propertyValue);
            EventTracker.getInstance().track2("clickSpecialPropertyPopover", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onResume() {
        // Runs on every resume. Width is AppState.launchCount and height is 0.6 ×
        // AppState.lastVersionCode, so a value of 1000 gives 600.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(AppState.launchCount, (int) (AppState.lastVersionCode * 0.6));
            getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
            getDialog().setCancelable(mCancelable);
        }
        super.onResume();
    }

    private void initView() {
        tv_title = mView.findViewById(R.id.title);
        iftv_close_icon = mView.findViewById(R.id.iftv_close_icon);
        tv_hint = mView.findViewById(R.id.hint);
        tv_how_to_choose = mView.findViewById(R.id.how_to_choose);
        // The fragment is the click listener for all three views; onClick tells them apart by id.
        tv_how_to_choose.setOnClickListener(this);
        tv_confirm = mView.findViewById(R.id.confirm);
        tv_confirm.setOnClickListener(this);
        iftv_close_icon.setOnClickListener(this);
        recyclerView = mView.findViewById(R.id.recyclerView);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        Drawable mDivider =
                ContextCompat.getDrawable(mContext, R.drawable.choosecarparts_divider);
        // DividerItemDecoration.setDrawable rejects null, so a missing drawable fails here first
        // with a NullPointerException.
        Objects.requireNonNull(mDivider);
        dividerItemDecoration.setDrawable(mDivider);
        recyclerView.addItemDecoration(dividerItemDecoration);
        iftv_close_icon.setVisibility(showCloseIcon ? View.VISIBLE : View.GONE);
        tv_confirm.setVisibility(showConfirm ? View.VISIBLE : View.GONE);
    }

    private void initData() {
        isCanceled = true;
        if (getArguments() == null) {
            NotifyMsgHelper.showMessage(mContext, "该车属性已不存在", false);
            dismissAllowingStateLoss();
            return;
        }
        propertyBeen = (PropertyBeen) getArguments().getSerializable("propertyBeen");
        car = (PriviRaDetailModel) getArguments().getSerializable("car");
        // Dismisses with no message when either argument or the value list is missing.
        if (propertyBeen == null || car == null || propertyBeen.getValues() == null || propertyBeen.getValues().isEmpty()) {
            dismissAllowingStateLoss();
        } else {
            try {
                // Tracks the popover being shown, with every value's display text as
                // "propertyValues".
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("item", item == null ? "" : item);
                jsonObject.put("propertyName", propertyBeen.getName());
                List<String> displayValues = new ArrayList<>();
                for (SingleProperty singleProperty : propertyBeen.getValues()) {
                    displayValues.add(singleProperty.getDisplayValue());
                }
                jsonObject.put("propertyValues", new JSONArray(displayValues));
                EventTracker.getInstance().track2("showSpecialPropertyPopover", jsonObject);
            } catch (JSONException e) {
                DTReportAPI.reportError(e, null);
            }
            refreshViewByData(propertyBeen);
        }

    }

    /**
     * Replaces the propertyBeen field, so onClick always acts on the property shown last. Each
     * call builds a new adapter with no selection, so after a "下一步" step the user must pick again.
     * The help link is shown for the "发动机" property or whenever a help link exists.
     */
    private void refreshViewByData(PropertyBeen propertyBeen) {
        this.propertyBeen = propertyBeen;
        if (TextUtils.equals("发动机", propertyBeen.getName()) || !TextUtils.isEmpty(propertyBeen.getHelpChooseLink())) {
            tv_how_to_choose.setVisibility(View.VISIBLE);
        } else {
            tv_how_to_choose.setVisibility(View.GONE);
        }
        adapter = new ChooseCarPartsAdapter(mContext);
        boolean isAllHasImg = isAllHasImg(propertyBeen);
        adapter.setHasImg(isAllHasImg);
        adapter.setSinglePropertyList(propertyBeen.getValues());
        adapter.setSingleProperty(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        if (isAllHasImg) {
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
        } else {
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
        }
        recyclerView.setAdapter(adapter);
        tv_title.setText(propertyBeen.getTitle());
        tv_hint.setText(propertyBeen.getContent());
        tv_confirm.setText(isNeedContinuousSelection ? "下一步" : "确定");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // isCanceled is false after confirm(), so only closes by the close icon, the back key, an
        // outside touch or an early dismiss in initData count as cancels.
        if (isCanceled) {
            clickSpecialPropertyPopover("取消", "");
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.confirm) {
            // Confirm needs a selection in the current adapter; otherwise a toast is shown and the
            // dialog stays open.
            if (adapter == null || adapter.getSingleProperty() == null) {
                NotifyMsgHelper.showToast(getContext(), "请选择匹配您车型的接口类型");
            } else {
                // The car object is changed in place before any save, so the caller's model holds
                // the pick even if a later save fails.
                if (TextUtils.equals("Tid", propertyBeen.getType())) {
                    car.setTID(adapter.getSingleProperty().getKey());
                    car.setLiYangName(adapter.getSingleProperty().getDisplayValue());
                } else {
                    NewProperty property = new NewProperty();
                    property.setProperty(propertyBeen.getName());
                    property.setPropertyValue(adapter.getSingleProperty().getDisplayValue());
                    car.setPropertyList(getAddedPropertyList(property, car.getPropertyList()));
                }
                clickSpecialPropertyPopover("选择", adapter.getSingleProperty().getDisplayValue());
                // The label set in refreshViewByData decides between fetching the next property
                // and finishing.
                if (TextUtils.equals("下一步", tv_confirm.getText().toString())) {
                    checkIsNeedChoose();
                } else {
                    confirm();
                }
            }
        } else if (view.getId() == R.id.how_to_choose) {
            // Opens the help link in the routed web view; without one it falls back to the type-1
            // help dialog.
            if (!TextUtils.isEmpty(propertyBeen.getHelpChooseLink())) {
                Bundle bundle = new Bundle();
                bundle.putString("Url", propertyBeen.getHelpChooseLink());
                Router2.fromUrl(FilterRouterAtivityEnums.webView.getFormat()).extras(bundle).startFragment(this);
            } else {
                HowToChooseDialogFragment.newInstance(1).show(getFragmentManager());
            }
        } else if (view.getId() == R.id.iftv_close_icon) {
            // Dismissing here leaves isCanceled true, so it is tracked as a cancel.
            dismissAllowingStateLoss();
        }
    }

    /**
     * The property query gave no usable answer: the car goes on as it is, as on a request error.
     */
    private void onFailed() {
        confirm();
    }

    /**
     * isCanceled is cleared first so the dismissal that follows is not reported as a cancel. A car
     * with an empty PKID is handed back without being saved.
     */
    private void confirm() {
        isCanceled = false;
        if (TextUtils.isEmpty(car.getPKID())) {
            if (chooseCarPartsCallBack != null) {
                chooseCarPartsCallBack.chooseEnd(car);
            }
            dismissAllowingStateLoss();
        } else {
            editCar();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // requestFeature must run before the dialog's content is set, which DialogFragment does
        // after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
        getDialog().setCancelable(mCancelable);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.windowAnimations = R.style.ActionSheetDialogAnimation;
        getDialog().getWindow().setAttributes(params);
        return inflater.inflate(R.layout.dialog_choose_car_parts, container, false);
    }

    /**
     * Works before or after the dialog exists; the stored values are applied again in onCreateView
     * and onResume.
     */
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside, boolean cancelable) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        this.mCancelable = cancelable;
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
            getDialog().setCancelable(cancelable);
        }
    }

    //当选择车属性后的callBack
    public void setChooseCarPartsCallBack(ChooseCarPartsCallback cb) {
        this.chooseCarPartsCallBack = cb;
    }

    /**
     * Receives the edited car once the selection flow ends, after the save when the car has a
     * PKID.
     */
    public interface ChooseCarPartsCallback {
        void chooseEnd(PriviRaDetailModel car);
    }

    /**
     * This setter and the next two only feed the getVehicleProperties request in
     * checkIsNeedChoose.
     */
    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public void setBaoyangType(String baoyangType) {
        this.baoyangType = baoyangType;
    }

    public void setInstallType(String installType) {
        this.installType = installType;
    }

    public void setItem(String item) {
        this.item = item;
    }
}
