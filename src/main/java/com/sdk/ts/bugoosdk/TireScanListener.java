package com.sdk.ts.bugoosdk;

import android.bluetooth.BluetoothAdapter;

import androidx.annotation.RequiresApi;

/* 任意蓝牙设备扫描回调接口：扫描到的每个设备都会转发到此回调 */
@RequiresApi(api = 18)
public interface TireScanListener extends BluetoothAdapter.LeScanCallback{
}
