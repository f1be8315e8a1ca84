/*
 * Camera-scan activity that hands frames to the scan engine and returns the recognised data to
 * whoever launched it. onCreate creates the engine, prepares the optional image folder and starts
 * background setup with the key from the launching intent. recognizeCard finishes with RESULT_OK
 * and a ResultData once a frame is recognised, and onDestroy releases the engine.
 */
package com.pelrofen.vlcardscansdk;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelrofen.vlcardscansdk.bigkey.ISBaseScanActivity;

import java.io.File;

public class ISCardScanActivity extends ISBaseScanActivity {

	/**
	 * Package-visible so that CardScanInitTask can call initCardScan on it.
	 */
	VLCardScanSDK scanSdk = null;

	public final static String EXTRA_KEY_RESULT_DATA = "EXTRA_KEY_RESULT";
	public final static String EXTRA_KEY_IMAGE_FOLDER = "EXTRA_KEY_IMAGE_FOLDER";
	public final static String EXTRA_KEY_RESULT_IMAGE = "EXTRA_KEY_RESULT_IMAGE";
	public final static String EXTRA_KEY_RESULT_NUMBER_IMAGE = "EXTRA_KEY_RESULT_NUMBER_IMAGE";
	public final static String EXTRA_KEY_RESULT_AVATAR = "EXTRA_KEY_RESULT_AVATAR";

	public final static String EXTRA_KEY_RESULT_ERROR_CODE = "EXTRA_KEY_RESULT_ERROR_CODE";
	
	private String imageFolder = null;

	 @Override
	public int[] detectBorder(byte[] ysrc, int width, int height, int offsetx,
			int offsety, int cropwidth, int cropheight) {
		 return scanSdk.detectBorder(ysrc,width,height,offsetx,offsety,cropwidth,cropheight);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		scanSdk = new VLCardScanSDK();
		Intent intent = getIntent();
		imageFolder = intent.getStringExtra(EXTRA_KEY_IMAGE_FOLDER);
		if(!TextUtils.isEmpty(imageFolder)){
			File folder = new File(imageFolder);
			if(!folder.exists()){
				folder.mkdirs();//创建文件夹 图片
			}
		}
		String appKey = intent.getStringExtra("EXTRA_KEY_APP_KEY");
		// The engine already exists at this point, which the task needs because it reads scanSdk.
		CardScanInitTask initTask = new CardScanInitTask(this,appKey);
		initTask.execute();
	}
	

	@Override
	protected void onDestroy(){
		if(null != scanSdk){
			scanSdk.release();
		}
		super.onDestroy();
	}

	@Override
	public int recognizeCard(byte src[],int imgwidth,int imgheight) {
		// A null result means this frame failed: the caller gets -1 and the activity stays open
		// for the next frame.
		ResultData data = scanSdk.recognize(src,imgwidth,imgheight,imageFolder);
		if(null != data ){
			Intent intent = new Intent();
			// The image path is added as its own extra only when it is non-empty.
			if(!TextUtils.isEmpty(data.getOriImagePath())){
				intent.putExtra(EXTRA_KEY_RESULT_IMAGE, data.getOriImagePath());
			}
			intent.putExtra(EXTRA_KEY_RESULT_DATA
					, data);
			setResult(RESULT_OK, intent);
			finish();
			return 1;
		}
		return -1;//failed
	}

	
	 
	    
}
