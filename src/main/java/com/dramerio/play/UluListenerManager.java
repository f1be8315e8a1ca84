/*
 * Forwards playback SDK callbacks to per-camera listeners, and sets the SDK's local folder and
 * font path. The single instance registers itself with JAYNetPlay as it is built. Each callback
 * turns its domain, channel and channel type into a key with CameraUtils.getCameraString, then
 * looks up a history, play or machine listener in its own map. Callers register listeners by
 * UluCamera through the add and remove methods, which use the same key function. One listener per
 * camera is kept for each kind, and a later add replaces the earlier one; callbacks with no
 * registered listener are only logged.
 */
package com.dramerio.play;

import android.content.Context;

import com.dramerio.play.base.AYClientSDKCallBack;
import com.dramerio.play.base.JAYNetPlay;
import com.dramerio.play.listener.OnUluHistoryListener;
import com.dramerio.play.listener.OnUluMachineListener;
import com.dramerio.play.listener.OnUluPlayListener;
import com.dramerio.play.struct.UluCamera;
import com.dramerio.play.struct.UluLogReportInfo;
import com.dramerio.play.support.CameraUtils;
import com.dramerio.play.support.DateUtils;
import com.dramerio.play.support.FUtils;
import com.dramerio.play.support.L;
import com.dramerio.play.support.SDKFileUtils;

import java.util.HashMap;
import java.util.Map;

public class UluListenerManager implements AYClientSDKCallBack{

	private final static UluListenerManager mCallbackManager = new UluListenerManager();
	private Map<String, OnUluHistoryListener> mHistoryMap;
	private Map<String, OnUluPlayListener> mPlayMap;
	private Map<String, OnUluMachineListener> mMachineMap;
	private static String TAG = "__UluListenerManager";
	/**
	 * Registration happens here, so SDK callbacks reach this object as soon as getInstance() is
	 * first called.
	 */
	private UluListenerManager() {
		JAYNetPlay.getInstance().setCallBack(this);

		mPlayMap = new HashMap<String, OnUluPlayListener>();
		mHistoryMap = new HashMap<String, OnUluHistoryListener>();
		mMachineMap = new HashMap<String, OnUluMachineListener>();
	}

	public static UluListenerManager getInstance() {
		return mCallbackManager;
	}

	/**
	 * Holds the font path from the last init call; it is empty when the deprecated init is used.
	 */
	public static String mFontPath = "";
	
	
	@Deprecated
	public void init(String sdkFolder){
		init(sdkFolder, "");
	}
	/**
	 * Installs the bundled font first so that getFontPath() points at an installed file, then uses
	 * the SDK's default folder.
	 */
	public void init(Context context){
		SDKFileUtils.installFont(context);
		init(SDKFileUtils.mSDKFolder, SDKFileUtils.getFontPath());
	}
	
	public void init(Context context, String fontFile){
		init(SDKFileUtils.mSDKFolder, fontFile);
	}
	
	/**
	 * Creates the folder before handing it to the SDK as its local path.
	 */
	private void init(String sdkFolder, String fontPath){
		FUtils.createFolder(sdkFolder);
		JAYNetPlay.getInstance().setLocalPath(sdkFolder);
		mFontPath = fontPath;
	}
	
	public void initLogReport(String accessid,String accesskey)
	{
		JAYNetPlay.getInstance().setLogReport(new UluLogReportInfo(accessid, accesskey));
	}
	
	

	@Override
	public void OnNvrHistoryList(String dom, int nChannel, int chlType,
			int date, int[] startTime, int[] stopTime) {
		String logText = "OnNvrHistoryList >>" + dom + "," + nChannel + "," + chlType + "," + date + "," + DateUtils.UTC2TimeString(date);
		logText += ", length=" + startTime.length;
		L.v("_trace", logText);
		// stopTime is read at startTime's indexes, so it must be at least as long as startTime.
		for(int i=0; i<startTime.length; i++) {
			L.i("_trace", "video history " + i + ":" + DateUtils.UTC2TimeString(startTime[i]) + " to "+ DateUtils.UTC2TimeString(stopTime[i]), L.MiniLog);
		}
		
		// Only the listener registered for this exact domain, channel and type is told; no other
		// listener is called.
		OnUluHistoryListener uluListener = mHistoryMap.get(CameraUtils.getCameraString(dom, nChannel, chlType));
		if (uluListener != null) {
			uluListener.OnHistoryList(dom, nChannel, chlType, date, startTime,
					stopTime);
		}
	}

	@Override
	public void OnPlaystateChange(String dom, int nChannel, int chlType,
			int state, String strInfo) {
		String logText = "OnPlaystateChange >>" + state + "," + dom + "," + nChannel + "," + chlType + "," + strInfo;
		L.v("_trace", logText, L.MiniLog);
		OnUluPlayListener uluListener = mPlayMap.get(CameraUtils.getCameraString(dom, nChannel, chlType));
		if (uluListener != null) {
			uluListener.OnPlayState(dom, nChannel, chlType, state, strInfo);
		}
	}

	@Override
	public void OnRecvOEMData(String dom, int channelNo, int reserve1,
			byte[] data, int dataLen) {
		L.v("_trace", "OnRecvOEMData >>" + dataLen, L.MiniLog);
		// reserve1 fills the third part of the key, the slot where the other callbacks pass the
		// channel type.
		OnUluMachineListener uluListener = mMachineMap.get(CameraUtils.getCameraString(dom, channelNo, reserve1));
		if (uluListener != null) {
			uluListener.OnRecvOEMData(dom, channelNo, reserve1, data, dataLen);
		}
	}

	@Override
	public void OnStatusMsg(int state, String strInfo) {
		String logText = "OnStatusMsg >>" + state + "," + strInfo;
		L.v("_trace", logText, L.MiniLog);
	}

	/**
	 * Putting under an existing key replaces the previous listener; a null listener leaves the key
	 * mapped to null, which the callbacks treat as no listener.
	 */
	public void addHistoryListener(UluCamera camera,
			OnUluHistoryListener listener) {
		mHistoryMap.put(CameraUtils.getCameraString(camera),
				listener);
	}

	public void removeHistoryListener(UluCamera camera) {
		mHistoryMap.remove(CameraUtils.getCameraString(camera));
	}

	public void addPlayListener(UluCamera camera,
			OnUluPlayListener listener) {
		mPlayMap.put(CameraUtils.getCameraString(camera), listener);
	}

	public void removePlayListener(UluCamera camera) {
		mPlayMap.remove(CameraUtils.getCameraString(camera));
	}
	
	/**
	 * True only while a play listener is registered for the camera; it reflects registration, not
	 * the playback state the SDK reports.
	 */
	public boolean cameraPlaying(UluCamera camera) {
		return mPlayMap.get(CameraUtils.getCameraString(camera)) != null;
	}

	public void addMachineListener(UluCamera camera,
			OnUluMachineListener listener) {
		mMachineMap.put(CameraUtils.getCameraString(camera),
				listener);
	}

	public void removeMachineListener(UluCamera camera) {
		mMachineMap.remove(CameraUtils.getCameraString(camera));
	}

}
