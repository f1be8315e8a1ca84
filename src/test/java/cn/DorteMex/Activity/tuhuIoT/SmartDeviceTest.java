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
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.router3.Router2;
import bluetooth.BleUuids;
import cn.DorteMex.Activity.tuhuIoT.act.IoTTirePressureMainBugooAct;
import cn.DorteMex.Activity.tuhuIoT.act.IoTTirePressureAddDeviceAct;
import cn.DorteMex.Activity.tuhuIoT.act.SmartDeviceBindActivity;
import cn.DorteMex.Activity.tuhuIoT.act.SmartDeviceEntryActivity;
import cn.DorteMex.Activity.tuhuIoT.tjj.act.IoTTirePressureMainTJJAct;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.start.Backend;
import com.clj.Tpms.protocol.TpmsProtocolUtil;
import com.sdk.ts.bugoosdk.BleService;

/**
 * Smart tire-pressure devices: the entry page opens from its route with nothing bound; adding a
 * device goes through the device choice to the open-Bluetooth step, which asks for Bluetooth;
 * Robolectric's adapter stays off, and the step keeps the search closed as the code does then.
 * With Bluetooth on and its permissions granted, 下一步 replaces the step with the search step, which
 * scans; the test plays the sensor through Robolectric's Bluetooth shadows (a scan result, the GATT
 * connection, notifications).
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
    public void withBluetoothOnTheSearchStepScansAndTimesOutWithItsRetryWhenNoDeviceIsFound() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        IoTTirePressureAddDeviceAct add = searchStep(tabs, R.id.ll_iot_tire_pressure_tjj);
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_searching).getVisibility());
        assertEquals("添加设备", ((TextView) add.findViewById(R.id.tv_title_name)).getText().toString());
        assertEquals(1, shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().size());

        // No device is reported: after 5 s the scan stops and the step offers its retry.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty());
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_error).getVisibility());
        add.findViewById(R.id.tv_search_again).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_searching).getVisibility());
        assertEquals(1, shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().size());
        add.finish();
        tabs.finish();
    }

    @Test
    public void aFoundTjjSensorConnectsAndItsTireFramesShowOnTheMainPage() throws Exception {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        IoTTirePressureAddDeviceAct add = searchStep(tabs, R.id.ll_iot_tire_pressure_tjj);
        report(SENSOR, "TT3N-A1", new byte[]{0x02, 0x01, 0x06});
        TextView found = add.findViewById(R.id.tv_bluetooth_device);
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals("TT3N-A1", found.getText().toString());

        found.performClick();
        IoTTirePressureMainTJJAct main = next(add, IoTTirePressureMainTJJAct.class);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(UUID.fromString(BleUuids.NotifyCharacteristicUuid),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(BleUuids.ServiceUuid), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(BleUuids.CharacteristicUuid),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        BluetoothGatt gatt = shadowOf(main.tjjDevice).getBluetoothGatts().get(0);
        shadowOf(gatt).allowCharacteristicNotification(notify);
        confirm(main.tjjDevice, service);
        // Connected and notifying: the page starts the handshake and asks to confirm it on the unit.
        assertTrue(main.alertDialog.isShowing());

        // The sensor announces four tires and sends them; tire 1 (front right) reads 2.5 bar at 30 ℃.
        send(gatt, notify, 0x63, 0x00, 0x04);
        for (int tire = 1; tire <= 4; tire++) {
            send(gatt, notify, 0x63, 0x00, 0x00, 0x00, 0x00, tire, 0x00, 0x64, 0x50, 0x00);
        }
        for (int i = 0; i < 50 && main.tvPressureFR.getText().length() == 0; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("2.5", main.tvPressureFR.getText().toString());
        assertEquals("30", main.tvPressureTemperatureFR.getText().toString());
        main.finish();
        tabs.finish();
    }

    @Test
    public void aBugooSensorFoundByItsAdvertisementConnectsThroughTheBleService() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        BleService service = Robolectric.buildService(BleService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BleService.class), service.onBind(null));
        IoTTirePressureAddDeviceAct add = searchStep(tabs, R.id.ll_iot_tire_pressure_bugoo);
        // Type 1 is matched by the advertisement, not the name.
        report(SENSOR, "BG-7", new byte[]{0x02, 0x01, 0x06, 0x1A, (byte) 0xFF, 0x67, (byte) 0x8B, (byte) 0x8A, 0x47, 0x46,
                (byte) 0xE9, 0x46, 0x00, 0x57, 0x01, 0x51, (byte) 0xBB});
        TextView found = add.findViewById(R.id.tv_bluetooth_device);
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals("BG-7", found.getText().toString());

        found.performClick();
        IoTTirePressureMainBugooAct main = next(add, IoTTirePressureMainBugooAct.class);
        ShadowLooper.idleMainLooper();
        assertEquals(service, main.mBluetoothLeService);
        assertEquals(SENSOR, service.mBluetoothGatt.getDevice().getAddress());
        confirm(service.mBluetoothGatt.getDevice(), null);
        assertTrue(shadowOf(service.mBluetoothGatt).isConnected());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(sent -> BleService.ACTION_GATT_CONNECTED.equals(sent.getAction())));
        main.finish();
        tabs.finish();
    }

    private static final String SENSOR = "00:11:22:33:44:55";

    /** Bluetooth LE on with its permissions, 添加设备 -> the given device -> 下一步: the search step. */
    private static IoTTirePressureAddDeviceAct searchStep(TuHuTabActivity tabs, int deviceRow) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        SmartDeviceEntryActivity entry = open(tabs, "tuhu:///explore/smartDevice", SmartDeviceEntryActivity.class);
        entry.findViewById(R.id.ll_add_device).performClick();
        SmartDeviceBindActivity bind = next(entry, SmartDeviceBindActivity.class);
        bind.findViewById(deviceRow).performClick();
        IoTTirePressureAddDeviceAct add = next(bind, IoTTirePressureAddDeviceAct.class);
        assertTrue(add.findViewById(R.id.thv_next).isClickable());
        add.findViewById(R.id.thv_next).performClick();
        ShadowLooper.idleMainLooper();
        entry.finish();
        bind.finish();
        return add;
    }

    /** The sensor answers the running LE scan with its name and advertisement. */
    private static void report(String address, String name, byte[] advertisement) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).getSingleLeScanCallback().onLeScan(device, -60, advertisement);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    /** The sensor confirms the page's GATT connection, offering the given service. */
    private static void confirm(BluetoothDevice device, BluetoothGattService service) {
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        if (service != null) {
            shadowOf(gatt).addDiscoverableService(service);
        }
        shadowOf(gatt).notifyConnection(device.getAddress());
        ShadowLooper.idleMainLooper();
    }

    /** The sensor notifies one frame (data framed with header, length and CRC). */
    private static void send(BluetoothGatt gatt, BluetoothGattCharacteristic notify, int... data) {
        byte[] bytes = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            bytes[i] = (byte) data[i];
        }
        byte[] frame = TpmsProtocolUtil.encodeFrame(bytes);
        notify.setValue(frame);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify, frame);
        ShadowLooper.idleMainLooper();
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
