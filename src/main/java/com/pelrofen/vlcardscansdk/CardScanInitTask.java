/*
 * Runs the scan engine's setup on a background thread for a scan activity. If the returned code is
 * non-zero, it closes that activity with a cancelled result that carries the code; a zero code
 * leaves the activity open.
 */
package com.pelrofen.vlcardscansdk;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

final class CardScanInitTask extends AsyncTask {
	private ISCardScanActivity activity;
	private final String appKey;

	CardScanInitTask(ISCardScanActivity activity,String appKey) {
		this.activity = activity;
		this.appKey = appKey;
	}

	@Override
	protected final Object doInBackground(Object[] paramArrayOfParams) {
		// This reads scanSdk from the activity, so onCreate must create the engine before it
		// starts this task.
		return Integer
				.valueOf(this.activity.scanSdk.initCardScan(this.activity.getApplicationContext(),appKey));
	}

	@Override
	protected final void onPostExecute(Object result_code) {
		int code = ((Integer) result_code).intValue();
	    if(code != 0){
	    	Intent intent = new Intent();
	    	intent.putExtra(ISCardScanActivity.EXTRA_KEY_RESULT_ERROR_CODE, (Integer) result_code);//错误码
	    	this.activity.setResult(Activity.RESULT_CANCELED,intent);
	    	this.activity.finish();
	    }
	}
}
