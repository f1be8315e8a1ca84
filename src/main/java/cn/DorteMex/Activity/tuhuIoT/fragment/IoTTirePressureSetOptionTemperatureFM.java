/*
 * Shows and edits the front and rear tire high-temperature alarm thresholds over the Bluetooth LE
 * service. loadData registers the fragment with BroadcastRegistry and, 3000 ms later, asks the
 * service for the front threshold. When setData receives the front reading, it shows it and then
 * requests the rear one, so the two reads run in order. Tapping a row opens a picker over
 * IoTTirePressureTools.temperatureValues. The chosen value is shown, sent to the service and kept
 * as that picker's default index. onDestroyView unbinds the views and removes the listener that
 * loadData added.
 */
package cn.DorteMex.Activity.tuhuIoT.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Adapter.ConcatTextUtil;
import cn.DorteMex.Activity.Base.fragment.BaseIoTFM;
import cn.DorteMex.Activity.MyPersonCenter.view.IoTPickerDialog;
import cn.DorteMex.Activity.forum.tools.FragmentUtils;
import cn.DorteMex.Activity.tuhuIoT.IoTTirePressureTools;
import cn.DorteMex.Activity.tuhuIoT.act.IoTTirePressureSettingBugooAct;
import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

import data.broadcast.BleDataListener;
import data.broadcast.BroadcastRegistry;

public class IoTTirePressureSetOptionTemperatureFM extends BaseIoTFM
        implements View.OnClickListener, FragmentUtils.ClickCallback, View.OnTouchListener,
        BleDataListener {

    @BindView(R.id.tv_back)
    public IconFontTextView tvBack;
    @BindView(R.id.tv_title_name)
    public TextView tvTitleName;
    @BindView(R.id.v_more)
    public IconFontTextView vMore;
    @BindView(R.id.v_head)
    public RelativeLayout vHead;
    public Unbinder unbinder;
    public String className;
    @BindView(R.id.rl_font_temperature)
    public RelativeLayout rlFontTemperature;
    @BindView(R.id.rl_behind_temperature)
    public RelativeLayout rlBehindTemperature;
    @BindView(R.id.tv_front_temp)
    public TextView tvFrontTemp;
    @BindView(R.id.tv_behind_temp)
    public TextView tvBehindTemp;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tire_pressure_temperature_setting;
    }

    /**
     * Stores the title under the "className" key of the arguments Bundle.
     */
    public static IoTTirePressureSetOptionTemperatureFM newInstance(String text) {
        Bundle args = new Bundle();
        args.putString("className", text);
        IoTTirePressureSetOptionTemperatureFM fragment = new IoTTirePressureSetOptionTemperatureFM();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * className is read only from a saved-state Bundle; when savedInstanceState is null, className
     * keeps its current value, which starts as null.
     */
    @Override
    public void initArguments(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            className = savedInstanceState.getString("className");
        }
    }

    @Override
    public void initView2(Bundle savedInstanceState, View rootView) {
        // Binds the @BindView fields and the @OnClick handler to rootView; the returned Unbinder
        // is kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public void loadData() {
        // This registration is undone in onDestroyView, which removes the same listener.
        BroadcastRegistry.getInstance().addListener(this);
        bugooActivity.setHeadColor(R.color.head_white);
        vHead.setBackgroundResource(R.color.head_white);
        tvBack.setTextColor(getResources().getColor(R.color.gray_99));
        tvTitleName.setText(className);
        tvTitleName.setTextColor(getResources().getColor(R.color.gray_33));

        // request the front threshold after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The activity and its service are checked again when the task runs 3000 ms later,
                // so a missing reference skips the request instead of throwing.
                if (bugooActivity == null) {
                    return;
                }
                if (bugooActivity.mBluetoothLeService != null) {
                    bugooActivity.mBluetoothLeService.getTire_tf_uuid();
                }
            }
        }, 3000);

    }

    @Override
    public boolean onBackClick() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears every bound field; the binding throws IllegalStateException if it is
        // unbound a second time.
        unbinder.unbind();
        BroadcastRegistry.getInstance().removeListener(this);
    }

    @Override
    @OnClick({R.id.tv_back, R.id.rl_font_temperature, R.id.rl_behind_temperature})
    public void onWidgetClick(View v) {
        // Clicks are ignored while the activity's canClick flag is false; the cast assumes the
        // host is an IoTTirePressureSettingBugooAct.
        if (!((IoTTirePressureSettingBugooAct) bugooActivity).canClick){
            return;
        }
        switch (v.getId()) {
            case R.id.tv_back:
                bugooActivity.onBackPressed();
                break;
            case R.id.rl_font_temperature:
                // Type 5 marks the front picker and type 6 the rear one; the callback in
                // showPickerDialog branches on the same number.
                showPickerDialog(IoTTirePressureTools.temperatureValues, def_temp_front,5);
                break;
            case R.id.rl_behind_temperature:
                showPickerDialog(IoTTirePressureTools.temperatureValues, def_temp_behind, 6);
                break;

        }
    }
    public IoTPickerDialog pickerDialog;

    /**
     * Picker default indexes; both start at the last entry of temperatureValues and are replaced
     * by the index the user last picked, so reopening a picker starts at the previous choice.
     */
    public int def_temp_front =  IoTTirePressureTools.temperatureValues.length - 1;
    public int def_temp_behind = IoTTirePressureTools.temperatureValues.length - 1;
    /**
     * distanceValues is the option list, defNum is the index selected at first, and type chooses
     * which threshold the selection updates; type is also passed to the dialog.
     */
    private void showPickerDialog(String[] distanceValues, final int defNum, int type) {
        pickerDialog = new IoTPickerDialog(getContext(), (index,content) -> {
            if (type == 5) {
                def_temp_front = index;
                ConcatTextUtil.concatAndSet(content, " ℃", tvFrontTemp);
                if (bugooActivity != null && bugooActivity.mBluetoothLeService !=null){
                    // content is parsed as a float before sending, so each temperatureValues entry
                    // must be numeric text or Float.parseFloat throws NumberFormatException.
                    bugooActivity.mBluetoothLeService.setTire_tf_uuid(Float.parseFloat(content));
                }
            }
            else if (type == 6) {
                def_temp_behind = index;
                ConcatTextUtil.concatAndSet(content, " ℃", tvBehindTemp);
                if (bugooActivity != null && bugooActivity.mBluetoothLeService !=null){
                    bugooActivity.mBluetoothLeService.setTire_tr_uuid(Float.parseFloat(content));
                }
            }
            // The dialog closes after either branch; with any other type nothing is updated, but
            // it still closes.
            pickerDialog.cancel();
        }, distanceValues, defNum, type, "设置轮胎高温报警阈值");
        pickerDialog.show();
    }

    @Override
    public void setData(String value, String UUID) {
        // Only the two temperature characteristic strings are handled; any other UUID leaves the
        // screen unchanged.
        switch (UUID) {
            case "com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_TR_UUID":
                ConcatTextUtil.concatAndSet(value, "℃", tvBehindTemp);
                break;
            case "com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_TF_UUID":
                ConcatTextUtil.concatAndSet(value, "℃", tvFrontTemp);
                // front value received, request the rear one
                bugooActivity.mBluetoothLeService.getTire_tr_uuid();
                break;
        }
    }
}
