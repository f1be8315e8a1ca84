/*
 * Checks whether location services are on, opens the system location settings, and shows a
 * two-button prompt asking the user to enable them. showLocationDialog builds a CommonAlertDialog,
 * keeps it in the dialog field for dismissDialog, and reports a show event. Each button first
 * reports its own click under dialogTitle and then calls the matching listener's onCancel.
 * isLocationEnabled and the two settings launchers are static and need no instance.
 */
package cn.DorteMex.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import cn.DorteMex.widget.CommonAlertDialog;

public class LocationDialogHelper
{

	/**
	 * Used as the dialog name in every tracking call, for the show event and for both clicks.
	 */
	public String dialogTitle = "开启位置服务弹窗";
	public CommonAlertDialog dialog;

	/**
	 * 判断gps开关是否启用。判断GPS或者AGPS开启，有一个就认为是开启的
	 */
	public static final boolean isLocationEnabled(Context context)
	{
		LocationManager locationManager
				= (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

		// gps
		boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

		// network
		boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		// Either provider is enough: network on with GPS off still returns true.
		if (gps || network)
		{
			return true;
		}
		return false;
	}

	private void onCancelClicked(CommonAlertDialog.ConfirmListener listener, DialogInterface dialog)
	{
		TrackUtil.reportAlertClick(dialogTitle,"","关闭","取消","");
		if (listener != null)
		{
			listener.onCancel(dialog);
		}
	}

	private void onSettingsClicked(CommonAlertDialog.CancelListener listener, DialogInterface dialog)
	{
		TrackUtil.reportAlertClick(dialogTitle,"","点击","去设置","");
		if (listener != null)
		{
			listener.onCancel(dialog);
		}
	}

	/**
	 * 检测到没有开启GPS或者AGPS。跳转到设置界面进行设置
	 */
	public static final void openLocationSettings(Context context)
	{
		Intent gpsOptionsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		// NEW_TASK lets this start from a non-Activity context such as the application.
		gpsOptionsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(gpsOptionsIntent);
	}

	/**
	 * 使用startActivityForResult来打开定位设置
	 */
	public static void openLocationSettingsForResult(Activity activity){
		Intent gpsOptionsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		// Uses request code 0, which the activity's onActivityResult receives when the user leaves
		// settings.
		activity.startActivityForResult(gpsOptionsIntent,0);
	}

	public void dismissDialog()
	{
		if (dialog != null)
		{
			dialog.dismiss();
		}
	}

	public CommonAlertDialog showLocationDialog(Activity activity,
			final CommonAlertDialog.CancelListener cancelListener,
			final CommonAlertDialog.ConfirmListener confirmListener)
	{
		CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(activity);
		builder.style = 1;
		builder.content = "请在 设置-位置信息 (将位置服务打开)";
		// The cancel-text button is wired to onSettingsClicked with cancelListener, and the
		// confirm-text button is wired to onCancelClicked with confirmListener. Neither helper
		// opens settings itself, so that is left to the listener.
		CommonAlertDialog dialog = builder.setCancelText("去设置")
				.setConfirmText("取消")
				.setConfirmListener(dialog1 -> onCancelClicked(confirmListener, dialog1))
				.setCancelListener(dialog1 -> onSettingsClicked(cancelListener, dialog1))
				.create();
		// Stored before show so dismissDialog can close it; a later call replaces the reference to
		// any earlier dialog.
		this.dialog = dialog;
		dialog.show();
		TrackUtil.reportAlertClick(dialogTitle,"","展示","","");
		return dialog;
	}

}
