package cn.DorteMex.Activity.tuhuIoT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.router3.Router2;
import cn.DorteMex.Activity.tuhuIoT.act.IoTTirePressureAddDeviceAct;
import cn.DorteMex.Activity.tuhuIoT.act.SmartDeviceBindActivity;
import cn.DorteMex.Activity.tuhuIoT.act.SmartDeviceEntryActivity;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.start.Backend;

/**
 * Smart tire-pressure devices: the entry page opens from its route with nothing bound; adding a
 * device goes through the device choice to the open-Bluetooth step, which asks for Bluetooth;
 * Robolectric's adapter stays off, and the step keeps the search closed as the code does then.
 * With Bluetooth on and its permissions granted, 下一步 replaces the step with the search step.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartDeviceTest {

    @Test
    public void addingADeviceAsksForBluetoothAndStaysOffWhenItIsNotTurnedOn() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        SmartDeviceEntryActivity entry = open(tabs, "tuhu:///explore/smartDevice", SmartDeviceEntryActivity.class);
        assertEquals("应用与设备", ((TextView) entry.findViewById(R.id.tv_title_name)).getText().toString());
        assertEquals(View.VISIBLE, entry.findViewById(R.id.ll_add_device).getVisibility());
        assertEquals(View.GONE, entry.findViewById(R.id.ll_iot_tire_pressure_tjj).getVisibility());
        assertEquals("添加设备", ((TextView) entry.findViewById(R.id.tv_add_device)).getText().toString());

        entry.findViewById(R.id.ll_add_device).performClick();
        SmartDeviceBindActivity bind = next(entry, SmartDeviceBindActivity.class);
        TextView tt3n = (TextView) ((ViewGroup) bind.findViewById(R.id.ll_iot_tire_pressure_tjj)).getChildAt(0);
        assertEquals("太极经TT3N", tt3n.getText().toString());
        bind.findViewById(R.id.ll_iot_tire_pressure_tjj).performClick();
        IoTTirePressureAddDeviceAct add = next(bind, IoTTirePressureAddDeviceAct.class);

        // Bluetooth is off: the step says so and its next button stays closed.
        TextView state = add.findViewById(R.id.iftv_set_bluetooth);
        assertEquals("不可选", state.getText().toString());
        assertFalse(add.findViewById(R.id.thv_next).isClickable());

        // Turning it on asks for the Bluetooth permissions, then for the system's switch.
        add.findViewById(R.id.v_open_bluetooth).performClick();
        ShadowLooper.idleMainLooper();
        Dialog why = ShadowDialog.getLatestDialog();
        assertEquals("需要蓝牙权限连接设备", ((TextView) why.findViewById(R.id.tv_dialog_common_alert_content)).getText().toString());
        why.findViewById(R.id.btn_dialog_common_alert_confirm).performClick();
        ShadowLooper.idleMainLooper();
        String[] asked = shadowOf(add).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        int[] granted = new int[asked.length];
        add.onRequestPermissionsResult(shadowOf(add).getLastRequestedPermission().requestCode, asked, granted);
        ShadowLooper.idleMainLooper();
        Intent enable = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());

        // The switch is not turned on (Robolectric's adapter stays off): the step still says so.
        shadowOf(add).receiveResult(enable, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertEquals("不可选", state.getText().toString());
        assertFalse(add.findViewById(R.id.thv_next).isClickable());
    }

    @Test
    public void withBluetoothOnNextOpensTheSearchStep() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        SmartDeviceEntryActivity entry = open(tabs, "tuhu:///explore/smartDevice", SmartDeviceEntryActivity.class);
        entry.findViewById(R.id.ll_add_device).performClick();
        SmartDeviceBindActivity bind = next(entry, SmartDeviceBindActivity.class);
        bind.findViewById(R.id.ll_iot_tire_pressure_tjj).performClick();
        IoTTirePressureAddDeviceAct add = next(bind, IoTTirePressureAddDeviceAct.class);
        assertTrue(add.findViewById(R.id.thv_next).isClickable());

        add.findViewById(R.id.thv_next).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_searching).getVisibility());
        assertEquals("添加设备", ((TextView) add.findViewById(R.id.tv_title_name)).getText().toString());
    }

    private static <T extends Activity> T open(TuHuTabActivity tabs, String url, Class<T> page) {
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        Router2.fromUrl(url).navigate(tabs);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return next(tabs, page);
    }

    private static <T extends Activity> T next(Activity from, Class<T> page) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(page.getName(), intent.getComponent().getClassName());
        T started = Robolectric.buildActivity(page, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return started;
    }
}
