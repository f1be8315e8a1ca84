/*
 * Plays short audio clips from assets or raw resources through a SoundPool bound to one stream
 * type, at the volume that stream currently has. Each play call first reads the stream's current
 * and maximum volume into shared fields, then starts an asynchronous load and registers a
 * load-complete listener that plays the loaded sample. A SoundPool holds a single load listener,
 * so each call replaces the one set before it. release unloads the tracked soundId and frees the
 * pool, after which the pool cannot play again. volumeUp and volumeDown step the system volume of
 * the same stream.
 */
package com.dortemex.android.lib.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

import cn.dortemex.util.Logger;

/**
 * 播放器
 * 
 */
@SuppressLint("UseSparseArrays") 
public class SoundPlayer {
	public SoundPool soundPool;
	public AudioManager audioManager;
	public int streamType;
	public Context context;
	public float volumnRatio;
	public int soundId;
	public float currentVolume;
	public float maxVolume;
	
	public SoundPlayer(Context con,int incStreamType)
	{
		context=con;
		streamType=incStreamType;
		// At most 5 streams can play at once on the given stream type; a source quality of 0 is
		// the default.
		soundPool= new SoundPool(5, streamType, 0);
		audioManager=(AudioManager)con.getSystemService(con.AUDIO_SERVICE);
	}
	
	/**
	 * 播放assets下的音频文件
	 * @param asset 资源文件
	 */
	public void playAsset(String asset)
	{
		playAsset(asset,0);
	}
	
	/**
	 * 播放assets下的音频文件
	 * @param asset
	 * @param priority
	 */
	public void playAsset(final String asset,final int priority)
	{
		maxVolume=(float)audioManager.getStreamMaxVolume(streamType);
		currentVolume=(float)audioManager.getStreamVolume(streamType);
		// Ratio of current to maximum stream volume, used as both left and right volume. For
		// example, a current volume of 6 with a maximum of 15 gives 0.4.
		volumnRatio=currentVolume/maxVolume;
		try {
			final AssetFileDescriptor assetFileDescriptor = context.getApplicationContext().getAssets().openFd(asset);  //打开assets文件
            // The sample id that load returns is not kept here; it reaches the listener as
            // sampleId instead.
            soundPool.load(assetFileDescriptor, 0);  //载入播放器
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
				
				@Override
				public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
					soundId=sampleId;
					// In SoundPool.play the fifth argument is the loop count, so the value passed
					// in as priority sets the repeats: 0 plays once and -1 loops until stopped.
					// Stream priority is fixed at 1 and rate at 1.
					soundPool.play(soundId, volumnRatio, volumnRatio, 1, priority, 1);
					Logger.e("");
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 播放R.raw下的资源媒体
	 * @param resId
	 */
	public void playResource(final int resId)
	{
		playResource(resId,0);
	}
	
	/**
	 * 播放R.raw下的资源媒体
	 * @param resId
	 */
	public void playResource(final int resId,final int priority)
	{
		maxVolume=(float)audioManager.getStreamMaxVolume(streamType);
		currentVolume=(float)audioManager.getStreamVolume(streamType);
		volumnRatio=currentVolume/maxVolume;
		// Load priority is 1 here, while playAsset passes 0.
		soundPool.load(context, resId, 1);
		soundId=resId;
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				soundPool.play(sampleId, volumnRatio, volumnRatio, 1, priority, 1);
			}
		});
	}
	
	public void release() {
		try {
			// soundId stays 0 until a clip has been played, and in that case unload is skipped.
			if(soundId != 0){
				soundPool.unload(soundId);
			}
			// Any exception from unload or release is printed and swallowed.
			soundPool.release();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void volumeDown(){
		// Moves the stream volume down one step, and FLAG_SHOW_UI shows the system volume panel.
		audioManager.adjustStreamVolume(streamType,AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
	}
	
	public void volumeUp(){
		audioManager.adjustStreamVolume(streamType,AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
	}
	
}
