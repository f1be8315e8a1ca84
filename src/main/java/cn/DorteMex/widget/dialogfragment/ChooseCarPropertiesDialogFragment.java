/*
 * A bottom-sheet dialog that walks the user through one or more groups of vehicle property options
 * and writes the picks into the car's JSON property list. newInstance packs the groups and the car
 * into arguments, which initData reads. showStep then renders the group at stepIndex, laid out
 * horizontally when every option has an image. onItemClick keeps a single selected flag per group,
 * and the back and next buttons move stepIndex. On finish, submitSelection merges each group's
 * pick into the car and hands it to the callback: directly when the car has no PKID, or after a
 * successful PriviRaDao save when it does.
 */
package cn.DorteMex.widget.dialogfragment;

import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.JaldaTia.dao.PriviRaDao;
import cn.DorteMex.Activity.Maintenance.domain.PropertyList;
import cn.DorteMex.Activity.NewMaintenance.been.NewProperty;
import cn.DorteMex.Activity.NewMaintenance.callback.ApiResCallback;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.automotiveProducts.Properties;
import cn.DorteMex.domain.automotiveProducts.VehicleProperties;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.view.adapter.ChooseCarPropertiesAdapter;
import cn.DorteMex.util.DensityUtil;

import com.core.android.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.annotations.NonNull;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 选择车型属性弹窗
 *
 */
public class ChooseCarPropertiesDialogFragment extends BaseRxV4DialogFragment implements ChooseCarPropertiesAdapter.OnItemClickListener {

    /**
     * These flags are kept so onCreateView and onResume can apply them again, because
     * setDismissOptions may run before the dialog exists.
     */
    private boolean cancelableOutside = true;
    private boolean cancelable = true;

    private TextView confirmView;

    private RecyclerView recyclerView;

    private ChooseCarPropertiesAdapter adapter;

    //车辆属性对象
    private List<VehicleProperties> vehicleProperties;
    //需要修改的车辆
    private PriviRaDetailModel car;
    //选择车辆后的回调
    private ChooseEndCallback callback;

    private TextView titleView;
    private TextView hintView;

    //如何选择
    private TextView howToChooseView;

    private LinearLayout stepLayout;
    private TextView beforeStepView;
    private TextView nextStepView;

    private TextView propertyBackView;

    //需要选择车辆的步骤
    private int stepIndex = 0;

    /**
     * Holds the group at stepIndex, which showStep sets. stepIndex stays within 0..size-1 because
     * back only decrements above 0 and next only increments below the last index. onItemClick and
     * the click checks read selection flags from this object, so picks survive stepping back and
     * forth.
     */
    private VehicleProperties currentProperty;

    //下半部dialg背景
    private LinearLayout rootLayout;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    /**
     * Stores the flags for later lifecycle callbacks and also applies them at once if the dialog
     * has already been created.
     */
    public void setDismissOptions(boolean cancelableOutside, boolean cancelable) {
        this.cancelableOutside = cancelableOutside;
        this.cancelable = cancelable;
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancelableOutside);
            getDialog().setCancelable(cancelable);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // requestFeature must run before any content is added to the window, which is why it comes
        // before inflating. The transparent background and bottom gravity let the inflated layout
        // sit as a sheet on the bottom edge.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(cancelableOutside);
        getDialog().setCancelable(cancelable);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = getDialog().getWindow().getAttributes();
        wlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        wlp.windowAnimations = R.style.ActionSheetDialogAnimation;
        getDialog().getWindow().setAttributes(wlp);
        return inflater.inflate(R.layout.dialog_choose_car_properties, container, false);
    }

    @Override
    public void onResume() {
        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                // On each resume the window is sized to the screen dimensions held by ScreenUtil,
                // and the dismiss flags are applied again.
                getDialog().getWindow().setLayout(ScreenUtil.screenWidth, ScreenUtil.screenHeight);
                getDialog().setCanceledOnTouchOutside(cancelableOutside);
                getDialog().setCancelable(cancelable);
            }
        }
        super.onResume();
    }

    private void initView() {
        titleView = rootView.findViewById(R.id.title);
        hintView = rootView.findViewById(R.id.hint);
        howToChooseView = rootView.findViewById(R.id.how_to_choose);
        howToChooseView.setOnClickListener(this);
        confirmView = rootView.findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(this);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        stepLayout = rootView.findViewById(R.id.ll_step);
        beforeStepView = rootView.findViewById(R.id.tv_before_step);
        beforeStepView.setOnClickListener(this);
        nextStepView = rootView.findViewById(R.id.tv_next_step);
        nextStepView.setOnClickListener(this);
        propertyBackView = rootView.findViewById(R.id.tv_property_back);
        propertyBackView.setOnClickListener(this);

        //分隔线
        DividerItemDecoration previewDividerDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        Drawable divider = ContextCompat.getDrawable(context, R.drawable.choosecarparts_divider);
        // If the divider drawable cannot be resolved, this throws a NullPointerException here
        // instead of passing null to the decoration.
        Objects.requireNonNull(divider);
        previewDividerDecoration.setDrawable(divider);
        recyclerView.addItemDecoration(previewDividerDecoration);

        rootLayout = rootView.findViewById(R.id.ll_dialog_root);
        // With no navigation bar, the sheet gets bottom padding of half the status bar height, for
        // example 24px for a 48px status bar. With a navigation bar it gets none.
        if (context instanceof Activity) {
            int statusBarHeight = DensityUtil.getStatusBarHeight(context);
            boolean isNavigation = DensityUtil.hasNavigationBar((Activity) context);
            rootLayout.setPadding(0, 0, 0, isNavigation ? 0 : statusBarHeight / 2);
        }
    }

    private void initData() {
        // Missing arguments show a toast and close the dialog. A missing car or property list
        // closes it without a message.
        Bundle bundle = getArguments();
        if (bundle == null) {
            NotifyMsgHelper.showToast(context, "该车属性已不存在", false);
            dismissAllowingStateLoss();
            return;
        }
        vehicleProperties = (List<VehicleProperties>) getArguments().getSerializable("vehicleProperties");
        car = (PriviRaDetailModel) getArguments().getSerializable("car");
        if (car == null || vehicleProperties == null) {
            dismissAllowingStateLoss();
            return;
        }

        // More than one group shows the back/next pair and hides confirm. A single group uses only
        // the confirm button.
        if (vehicleProperties.size() > 1) {
            stepLayout.setVisibility(View.VISIBLE);
            confirmView.setVisibility(View.GONE);
            String stepString = "下一步（" + (stepIndex + 1) + "/" + vehicleProperties.size() + "）";
            nextStepView.setText(stepString);
            nextStepView.setBackgroundResource(R.drawable.bg_shape_red_radius_20);
        } else {
            stepLayout.setVisibility(View.GONE);
            confirmView.setVisibility(View.VISIBLE);
        }

        adapter = new ChooseCarPropertiesAdapter(context);
        adapter.setOnItemClickListener(this);
        showStep(vehicleProperties);
    }

    /**
     * Returns false as soon as any option has an empty image URL. A null or empty option list
     * counts as true.
     */
    private boolean allHaveImages(VehicleProperties property) {
        if (property.getProperties() != null && !property.getProperties().isEmpty()) {
            for (int i = 0; i < property.getProperties().size(); i++) {
                if (TextUtils.isEmpty(property.getProperties().get(i).getImageUrl())) {
                    return false;
                }
            }
        }
        return true;
    }

    private void showStep(List<VehicleProperties> vehiclePropertiesList) {
        if (vehiclePropertiesList == null || vehiclePropertiesList.isEmpty()) {
            dismissAllowingStateLoss();
            return;
        }
        // stepIndex must already be in range here, since get would throw otherwise.
        currentProperty = vehiclePropertiesList.get(stepIndex);

        // The how-to-choose link is shown only for the group whose name equals this literal.
        if ("发动机".equals(currentProperty.getName())) {
            howToChooseView.setVisibility(View.VISIBLE);
        } else {
            howToChooseView.setVisibility(View.GONE);
        }

        boolean hasImages = allHaveImages(currentProperty);
        adapter.setHorizontal(hasImages);
        adapter.setProperties(currentProperty.getProperties());
        adapter.setOnZoomClickListener(null);

        // A new layout manager is built on every step because its orientation depends on whether
        // this group's options all have images.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        if (hasImages) {
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        } else {
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        titleView.setText(currentProperty.getTitle());
        hintView.setText(currentProperty.getContent());
        // Labels follow the step. With three groups, index 0 shows next (1/3) with back hidden,
        // index 1 shows next (2/3) with back visible, and index 2 shows the finish text. The first
        // branch is tested first, so a single group never gets the finish label and relies on
        // confirm instead.
        if (stepIndex == 0) {
            beforeStepView.setVisibility(View.GONE);
            String stepString = "下一步（" + (stepIndex + 1) + "/" + vehiclePropertiesList.size() + "）";
            nextStepView.setText(stepString);
            nextStepView.setBackgroundResource(R.drawable.bg_shape_red_radius_20);
        } else if (stepIndex > 0 && stepIndex < (vehiclePropertiesList.size() - 1)) {
            String stepString = "下一步（" + (stepIndex + 1) + "/" + vehiclePropertiesList.size() + "）";
            nextStepView.setText(stepString);
            nextStepView.setBackgroundResource(R.drawable.bg_solid_df3348_right_radius_20);
            beforeStepView.setVisibility(View.VISIBLE);
        } else if (stepIndex == vehiclePropertiesList.size() - 1) {
            nextStepView.setText("完成");
            nextStepView.setBackgroundResource(R.drawable.bg_solid_df3348_right_radius_20);
            beforeStepView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        // Both confirm and next need at least one selected option in the current group. Otherwise
        // the group's title is shown as a message and nothing moves on.
        if (v.getId() == R.id.tv_confirm) {
            if (currentProperty == null || currentProperty.getProperties() == null) {
                // Each early return tracks the click itself, because it skips the tracking call at
                // the end of the method.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            boolean isNeedNext = false;
            for (Properties item : currentProperty.getProperties()) {
                if (item != null && item.isSelected()) {
                    isNeedNext = true;
                    break;
                }
            }
            if (!isNeedNext) {
                NotifyMsgHelper.showMessage(context, currentProperty.getTitle());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            submitSelection();
        } else if (v.getId() == R.id.how_to_choose) {
            HowToChooseDialogFragment.newInstance(1).show(getFragmentManager());
        } else if (v.getId() == R.id.tv_before_step) {
            // Going back keeps the picks already made, because they are stored on the group's
            // items.
            if (stepIndex > 0) {
                stepIndex--;
                showStep(vehicleProperties);
            }
        } else if (v.getId() == R.id.tv_next_step) {
            if (vehicleProperties == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (currentProperty == null || currentProperty.getProperties() == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            boolean isNeedNext = false;
            for (Properties item : currentProperty.getProperties()) {
                if (item != null && item.isSelected()) {
                    isNeedNext = true;
                    break;
                }
            }
            if (!isNeedNext) {
                NotifyMsgHelper.showMessage(context, currentProperty.getTitle());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // On the last group, next submits instead of advancing, which covers the finish label.
            if (stepIndex == vehicleProperties.size() - 1) {
                submitSelection();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            stepIndex++;
            showStep(vehicleProperties);
        } else if (v.getId() == R.id.tv_property_back) {
            // The back tap only acts when a callback is set. It closes the dialog first and then
            // notifies the callback.
            if (callback != null) {
                dismissAllowingStateLoss();
                callback.onBack();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Keeps one selection per group: the tapped index is set and every other non-null item is
     * cleared, then the list goes back to the adapter to redraw. For example, position 1 among
     * three items gives the flags false, true, false.
     */
    @Override
    public void onItemClick(int position) {
        if (vehicleProperties == null) {
            return;
        }
        if (currentProperty == null || currentProperty.getProperties() == null) {
            return;
        }
        List<Properties> list = currentProperty.getProperties();
        for (int i = 0; i < list.size(); i++) {
            Properties properties = list.get(i);
            if (properties != null) {
                properties.setSelected(i == position);
            }
        }
        adapter.setProperties(list);
    }

    /**
     * onPropertySelected fires during submit with the value picked in each group, chooseEnd
     * receives the updated car, and onBack follows the back tap.
     */
    public interface ChooseEndCallback {
        void chooseEnd(PriviRaDetailModel car);

        void onPropertySelected(String selectedPropertyValue);

        void onBack();
    }

    /**
     * The list is cast to Serializable for the bundle, so callers must pass a List implementation
     * that is Serializable, such as ArrayList, or a ClassCastException is thrown.
     */
    public static ChooseCarPropertiesDialogFragment newInstance(List<VehicleProperties> vehicleProperties, PriviRaDetailModel car) {
        ChooseCarPropertiesDialogFragment fragment = new ChooseCarPropertiesDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("vehicleProperties", (Serializable) vehicleProperties);
        args.putSerializable("car", car);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(ChooseEndCallback callback) {
        this.callback = callback;
    }

    private void submitSelection() {
        if (car == null || vehicleProperties == null) {
            return;
        }
        // Only the first selected option of each group is used. Its value is merged under the
        // group's name, and each merge builds on the JSON produced for the groups before it.
        for (VehicleProperties vehicleProperty : vehicleProperties) {
            if (vehicleProperty != null) {
                if (vehicleProperty.getProperties() != null) {
                    for (Properties item : vehicleProperty.getProperties()) {
                        if (item != null && item.isSelected()) {
                            NewProperty property = new NewProperty();
                            property.setProperty(vehicleProperty.getName());
                            property.setPropertyValue(item.getValue());
                            if (callback != null) {
                                callback.onPropertySelected(item.getValue());
                            }
                            car.setPropertyList(mergeProperty(property, car.getPropertyList()));
                            break;
                        }
                    }
                }
            }
        }

        // A car without a PKID goes straight to chooseEnd and the dialog closes without saving.
        // Otherwise the car is saved first.
        if (TextUtils.isEmpty(car.getPKID())) {
            if (callback != null) {
                callback.chooseEnd(car);
            }
            dismissAllowingStateLoss();
            return;
        }

        //保存车辆属性
        PriviRaDao priviRaDao = new PriviRaDao(context);

        priviRaDao.saveCar(car, new ApiResCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isSuccess) {
                // The save result may arrive after the fragment is detached, in which case nothing
                // happens. A false result or an onFailure call leaves the dialog open and
                // chooseEnd uncalled.
                if (!isAdded()) {
                    return;
                }
                if (car == null || context == null || !isSuccess) {
                    return;
                }
                if (callback != null) {
                    callback.chooseEnd(car);
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * 合并车辆已保存的属性
     *
     * @param property       用户选择得properties
     * @param localProperty 车辆当前的 properties（JSON）
     */
    private String mergeProperty(NewProperty property, String localProperty) {
        // A null selection returns an empty string and never reads the stored list.
        if (property == null) {
            return "";
        }
        List<PropertyList> propertyLists = new ArrayList<>();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<List<PropertyList>>() {
            }.getType();
            // Gson returns null for a null JSON string, and the else branch below replaces that
            // with an empty list.
            propertyLists = gson.fromJson(localProperty, type);

            int index = 0;
            boolean has = false;
            // An entry whose key matches the group name is replaced in place, and otherwise the
            // new entry is appended. For example, [A=1, B=2] merged with B=3 gives [A=1, B=3], and
            // merged with C=4 gives [A=1, B=2, C=4].
            if (propertyLists != null && !propertyLists.isEmpty()) {
                for (int i = 0; i < propertyLists.size(); i++) {
                    String propertyKey = propertyLists.get(i).getPropertyKey();
                    if (TextUtils.equals(propertyKey, property.getProperty())) {
                        has = true;
                        index = i;
                        break;
                    }
                }
            } else {
                propertyLists = new ArrayList<>();
            }

            PropertyList propertyList = new PropertyList();
            propertyList.setPropertyKey(property.getProperty());
            propertyList.setPropertyValue(property.getPropertyValue());
            if (has) {
                propertyLists.set(index, propertyList);
            } else {
                propertyLists.add(propertyList);
            }

        } catch (JsonSyntaxException e) {
            // If parsing throws, propertyLists still holds the empty list created above, so the
            // method returns an empty JSON array.
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

        // The merged list is serialized back to JSON, and submitSelection stores the result as the
        // car's property list.
        return propertyLists != null ? new Gson().toJson(propertyLists) : "";

    }

}
