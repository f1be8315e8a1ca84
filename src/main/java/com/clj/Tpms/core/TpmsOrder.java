/*
 * Sends TPMS commands over the shared BleManager link and turns the device's reply frames into
 * results for status, setting and tyre callbacks. Each operation builds a frame through the
 * base-class helpers and attaches an anonymous DataReceiveCallback to the write. That callback
 * checks a reply of at least 7 bytes by its command byte at index 4 and its status byte at index
 * 5. Every result goes through notifyStatus, notifySettings or notifyTyres, which clear the
 * CommunicateManager raw callback before calling the caller's callback. One instance holds the
 * main-thread handlers, the polling interval and the cancelled flag that the timed 0x66 command
 * shares with stopMonitoring.
 */
package com.clj.Tpms.core;

import android.os.Handler;
import android.os.Looper;

import com.clj.Tpms.bean.SettingInfo;
import com.clj.Tpms.bean.TyreInfo;
import com.clj.Tpms.interfaces.StatusCallBack;
import com.clj.Tpms.interfaces.TireDataCallBack;
import com.clj.Tpms.interfaces.TireSettingCallBack;
import com.clj.Tpms.protocol.ProtocolFactroy;
import com.clj.Tpms.protocol.TpmsProtocolUtil;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * TPMS 设备指令封装类
 * 
 */
public class TpmsOrder extends TpmsOrderBase {
	static final String TAG = "TpmsOrder";


	/**
	 * Runs on the main looper and carries both the repeating poll and the one-second completion
	 * timer used by readTyres.
	 */
	Handler mainHandler = new Handler(Looper.getMainLooper());
	// 0x66 指令的超时处理
	Handler timeoutHandler = new Handler(Looper.getMainLooper());
	// 取消标志，由 stopMonitoring 设置
	boolean cancelled = false;
	/**
	 * Replaced only by setIntervalSeconds, which converts seconds to milliseconds, for example 3
	 * becomes 3000.
	 */
	private int intervalMs = 5000;// 轮询间隔（毫秒）

	/**
	 * Each run removes any queued copy of itself and posts the next one before writing, so at most
	 * one poll is pending and the loop repeats on its own once setIntervalSeconds has started it.
	 */
	private Runnable pollRunnable = new Runnable() {
		@Override
		public void run() {
			mainHandler.removeCallbacks(pollRunnable);
			mainHandler.postDelayed(pollRunnable, intervalMs);
			// Written with plain write, so no receive callback is attached to these poll frames.
			BleManager.Holder.instance.write(TpmsProtocolUtil.encodeFrameReversed(TpmsProtocolUtil.QUERY_TYRE));
		}
	};

	private TpmsOrder() { }

	/**
	 * Holder idiom: the JVM creates INSTANCE lazily and only once, on the first getInstance call,
	 * because class initialisation is thread-safe.
	 */
	private static class Holder {
		private static final TpmsOrder INSTANCE = new TpmsOrder();
	}

	public static TpmsOrder getInstance() {
		return Holder.INSTANCE;
	}

	/**
	 * 注册轮胎数据回调
	 *
	 * @param callback 轮胎数据回调
	 * @see TireDataCallBack#onTireDataReceived(boolean, ArrayList)
	 */
	public void setTireDataCallback(TireDataCallBack callback) {
		CommunicateManager.getInstance().setTireDataCallBack(callback);
	}

	/**
	 * 注册轮胎设置回调
	 *
	 * @param callback 轮胎设置回调
	 */
	public void setTireSettingCallback(TireSettingCallBack callback) {
		CommunicateManager.getInstance().setTireSettingCallBack(callback);
	}

	/**
	 * 发送带位置参数的 0x65 指令，收到 0xAA 表示成功
	 *
	 * @param callback 发送结果回调
	 * @param position 位置
	 */
	private void sendCommand(final StatusCallBack callback,String position) {
		// A null position or a non-numeric one (caught below) reports failure without sending
		// anything. The parsed index is cast to a byte by sendIndexedSetup, so 300 is sent as 44.
		if(position != null ) {
			try {
				int index = Integer.parseInt(position);
				sendIndexedSetup(new DataReceiveCallback() {
					@Override
					public boolean onReceive(byte[] data, boolean isTimeout) {
						if(data != null && data.length >= 7 && data[4] == 0x65){
							if(data[5] == (byte)0xAA){
								notifyStatus( callback,true);
							}else{
								notifyStatus( callback,false);
							}
							return true;
						}
						// A reply for some other command reports failure at once. A timeout call
						// reports nothing here and only returns false.
						if(!isTimeout){
							notifyStatus( callback,false);
						}
						return false;
					}
				}, index);
			}
			catch (Exception e) {
				notifyStatus( callback,false);
			}
		}else{
			notifyStatus( callback,false);
		}
	}

	/**
	 * 发送无参数的 0x65 指令，收到 0xAA 表示成功
	 *
	 * @param callback 发送结果回调
	 */
	private void sendAckCommand(final StatusCallBack callback) {
		// Same reply rules as sendCommand, using the unmodified QUERY_101 body.
		sendSetupRequest(new DataReceiveCallback() {
			@Override
			public boolean onReceive(byte[] data, boolean isTimeout) {
				if(data != null && data.length >= 7 && data[4] == 0x65){
					if(data[5] == (byte)0xAA){
						notifyStatus( callback,true);
					}else{
						notifyStatus( callback,false);
					}
					return true;
				}
				if(!isTimeout){
					notifyStatus( callback,false);
				}
				return false;
			}
		});
	}


	/**
	 * 获取设备唯一标识（优先使用缓存，否则通过 0x12 指令读取）并写回设备
	 */
	public void readData(final StatusCallBack callback) {
		// A cached serial skips the device read entirely. Otherwise a 0x12 query runs first, and
		// its payload is forwarded to writeData.
		byte[] data  = BleManager.Holder.instance.getDeviceSn();
		if(data == null) {
			sendPollRequest(new DataReceiveCallback() {
				@Override
				public boolean onReceive(byte[] data, boolean timeout) {
					if (data != null && data.length >= 7 && data[4] == 0x12) {
						if(data[5] == 0x00){
							// The payload is bytes 6 up to, but not including, the last byte. A
							// 12-byte reply yields 5 bytes taken from indices 6 to 10, and a
							// 7-byte reply yields an empty array.
							byte[] writeData = new byte[data.length - 7];
							if(data.length > writeData.length + 6) {
								System.arraycopy(data, 6, writeData, 0, writeData.length);
							}
							writeData(callback,writeData);
						}else{
							notifyStatus( callback,false);
						}
						return true;
					}
					if(!timeout){
						notifyStatus( callback,false);
					}
					return false;
				}
			});
		}else{
			writeData( callback,data);
		}
	}

	/**
	 * 写设备唯一标识，写入成功后回调通知，同时更新本地缓存
	 * 
	 * @param callback 发送结果回调
	 * @param sn 唯一标识 字节数据
	 */
	private void writeData(final StatusCallBack callback,final byte[] sn) {
		// sendRaw prepends QUERY_17 to the serial, and the device answers with command 0x11.
		if(sn != null ){
			sendRaw(new DataReceiveCallback() {
				@Override
				public boolean onReceive(byte[] data, boolean timeout) {
					if(data != null && data.length >= 7 && data[4] == 0x11){
						if( data[5] == (byte)0xAA) {
							//写入成功更新缓存
							BleManager.Holder.instance.saveDeviceSn(sn);
							notifyStatus(callback, true);
						}else{
							notifyStatus( callback,false);
						}
						return true;
					}
					if(!timeout){
						notifyStatus( callback,false);
					}
					return false;
				}
			},sn);
		}else{
			notifyStatus( callback,false);
		}
	}

	/**
	 * 读取轮胎设置
	 */
	public void readSettings(final TireSettingCallBack callback) {
		// Unlike the other handlers, this one always returns false. A non-null reply for another
		// command is ignored without a result. A null reply reports failure whatever the timeout
		// flag says.
		sendQueryRequest(new DataReceiveCallback() {
			@Override
			public boolean onReceive(byte[] data, boolean timeout) {
				if(data != null) {
					if(data.length >= 7 && data[4] == 0x62){
						SettingInfo info = ProtocolFactroy.parseSettingInfo(data);
						if(info != null){
							notifySettings(callback, true, info);
						}else{
							notifySettings(callback, false, null);
						}
					}
				}else {
					notifySettings(callback, false, null);
				}
				return false;
			}
		});
	}

	/**
	 * 写入轮胎设置
	 * 
	 * @param callback 写入结果回调
	 * @param rim 压力值，发送值为其 * 10
	 * @param rima 压力值，发送值为其 * 10
	 * @param temp 温度值，发送值为其 + 50
	 * 
	 */
	public void writeSettings(final StatusCallBack callback, String rim,String rima,String temp) {
		// Any null argument, or a parse error caught below, reports failure without sending
		// anything.
		if(rim != null && rima != null && temp != null ){
			try {
				//发送原始值：压力 *10，温度 +50
				byte rim_ = (byte)(  10 * Float.parseFloat(rim));
				// Scaling example: rim "2.5" gives 25 and temp "30" gives 80. Float to byte
				// truncates, so "2.55" gives 25. Values above 127 wrap to negative bytes, but
				// their bit pattern is kept, so 13.0 is sent as 0x82.
				byte rima_ = (byte)(  10 * Float.parseFloat(rima));
				byte temp_ = (byte)(  Integer.parseInt(temp) + 50);
				sendSettingsCommand(new DataReceiveCallback() {
					@Override
					public boolean onReceive(byte[] data, boolean timeout) {
						if(data != null && data.length >= 7 && data[4] == 0x62){
							if(data[5] == (byte)0xAA){
								notifyStatus( callback,true);
							}else{
								notifyStatus( callback,false);
							}
							return true;
						}
						if(!timeout){
							notifyStatus( callback,false);
						}
						return false;
					}
				}, rim_, rima_, temp_, (byte)0x00);
			}
			catch (Exception e) {
				notifyStatus( callback,false);
			}
		}else{
			notifyStatus( callback,false);
		}
	}

	/**
	 * 读取轮胎数据，一次性获取所有轮胎信息，返回 TireInfo 列表
	 * @param callback 读取结果回调
	 */
	public void readTyres(final TireDataCallBack callback) {
		// Keeps per-request state inside the handler: the expected count num, the tyres collected
		// so far, and a one-second timer. A count of 0 or a 0xFF status reports failure. Tyre
		// frames that arrive before the 8-byte count frame are parsed but dropped, because num is
		// still 0.
		sendReadRequest(new DataReceiveCallback() {
			private ArrayList<TyreInfo> list = new ArrayList<>();
			private int num = 0;
			private Runnable runnable = new Runnable() {
				@Override
				public void run() {
					notifyTyres(callback, true, list);
				}
			};
			@Override
			public boolean onReceive(byte[] data, boolean timeout) {
				if(data != null && data.length >= 7 && data[4] == 0x63){
					if(data[5] == (byte)0xFF){
						notifyTyres(callback, false, null);
						return true;
					}
					if (data[5] == 0x00) {
						if(data.length == 8){
							// The count is read as unsigned, so 0xFF becomes 255.
							num = data[6] & 0xFF;
							if(num <= 0){
								notifyTyres(callback, false,  null);
							}
							return true;
						}
						TyreInfo info = ProtocolFactroy.parseTyreInfo(data);
						if(num > 0 && info != null) {
							// Each new tyre cancels the pending completion timer, so the timer
							// fires only after one second with no tyre frame.
							mainHandler.removeCallbacks(runnable);
							TyreInfo oldInfo = null;
							for (TyreInfo i : list) {
								// A frame for a tire id already in the list replaces the old
								// entry. When nothing matches, remove(null) changes nothing.
								if(i != null && i.getTire_id().equals(info.getTire_id()) ){
									oldInfo = i;
									break;
								}
							}
							list.remove(oldInfo);
							list.add(info);
							// With num = 4, the fourth distinct id reports success at once. If
							// only three arrive, the timer reports those three as a success.
							if(list.size() == num){
								Gson gson = new Gson();
                                notifyTyres(callback, true, list);
								return true;
							}
							//判断条件，接收1s内无数据返回，则考虑完成数据接收
							mainHandler.postDelayed(runnable,1000);
						}
						return true;
					}else{
						return false;
					}
				}else{
					// Replies for other commands fail immediately, while a timeout call is left
					// silent.
					if(!timeout){
						notifyTyres(callback, false,  null);
					}
					return false;
				}
			}
		});
	}

	/**
	 * 读取指定位置的轮胎数据，返回 TireInfo 对象
	 *
	 * @param callback 读取结果回调
	 * @param position 位置
	 */
	public void readTyre(final TireDataCallBack callback,String position) {
		// Accepted statuses are 0xFF and 1 to 127 (a signed byte above 0). Here 0xFF is parsed
		// like any tyre, not treated as failure. Status 0 and statuses 128 to 254 return false
		// with no result.
		if(position != null ){
			try {
				int index = Integer.parseInt(position);
				sendIndexedRead(new DataReceiveCallback() {
					@Override
					public boolean onReceive(byte[] data, boolean timeout) {
						if(data != null && data.length >= 7 && data[4] == 0x63){
							if(data[5] == (byte)0xFF || (data[5] > 0 && data[5] < 128)){
								TyreInfo info = ProtocolFactroy.parseTyreInfo(data);
								if(info != null) {
									ArrayList<TyreInfo> list = new ArrayList<>();
									list.add(info);
									notifyTyres(callback, true, list);
								}else{
									notifyTyres(callback, false,  null);
								}
								return true;
							}
							return false;
						}else{
							if(!timeout){
								notifyTyres(callback, false,  null);
							}
							return false;
						}
					}
				},index);
			} catch (Exception e) {
				notifyTyres(callback, false,  null);
			}
		}else{
			notifyTyres(callback, false,  null);
		}
	}

	/**
	 * 轮胎 ID 同步：读取 id 位置的轮胎数据，将第二字节改为 synId 后回写
	 * 两者相同时不做任何处理
	 * @param callback 修改结果回调，true 表示成功
	 * @param id 读取的位置
	 * @param synId 要写入的新 ID
	 */
	public void syncTyreId(final StatusCallBack callback,String id,String synId) {
		// Equal id strings do nothing, and the callback is never called. Otherwise the tyre at id
		// is read, and for status 1 to 127 its body is edited and written back.
		if( id != null && synId != null) {
			try {
				if (!id.equals(synId)) {
					int index = Integer.parseInt(id);
					int localId = Integer.parseInt(synId);
					sendIndexedRead(new DataReceiveCallback() {
						@Override
						public boolean onReceive(byte[] data, boolean timeout) {
							if (data == null || data.length < 7 || data[4] != 0x63) {
								if (!timeout) {
									notifyStatus(callback, false);
								}
								return false;
							}
							// Statuses 0 and 128 to 254, other than 0xFF, return true without
							// reporting anything.
							if (data[5] == (byte)0xFF) {
								// 返回 0xFF 视为失败
								notifyStatus(callback, false);
							} else if (data[5] > 0 && data[5] < 128) {
								// 修改 ID 字段后回写
								byte[] dataNew = new byte[data.length - 5];
								// The new body drops the first 4 bytes and the last byte. A
								// 12-byte reply gives 7 bytes, from indices 4 to 10, starting with
								// 0x63.
								System.arraycopy(data, 4, dataNew, 0, dataNew.length);
								dataNew[1] = (byte) localId;
								BleManager.Holder.instance.writeWithCallback(TpmsProtocolUtil.encodeFrameReversed(dataNew), new DataReceiveCallback() {
									@Override
									public boolean onReceive(byte[] data, boolean timeout) {
										// A 0x63 reply with a status other than 0xAA or 0xFF is
										// consumed without a result.
										if (data != null && data.length >= 7 && data[4] == 0x63) {
											if (data[5] == (byte)0xAA) {
												notifyStatus(callback, true);
											}else if (data[5] == (byte)0xFF){
												notifyStatus(callback, false);
											}
											return true;
										}
										if(!timeout){
											notifyStatus(callback, false);
										}
										return false;
									}
								});
							}
							return true;
						}
					}, index);
				}
			} catch (Exception e) {
				notifyStatus(callback, false);
			}
		}else{
			notifyStatus(callback, false);
		}
	}

	/**
	 * 返回写入结果回调
	 * @param callback 写入结果回调
	 * @param result true/false
	 */
	private void notifyStatus(StatusCallBack callback,boolean result) {
		// Exceptions thrown by the caller's callback are swallowed here, whereas notifySettings
		// prints them.
		try {
			CommunicateManager.getInstance().setRawCallback(null);
			if(callback != null){
				callback.onStatusChanged(result);
			}
		}catch (Exception e) { 
		}
	}

	/**
	 * 返回轮胎设置读取结果回调
	 * @param callback 读取结果回调
	 * @param result true/false
	 * @param info 参数信息
	 */
	private void notifySettings(TireSettingCallBack callback,boolean result ,SettingInfo info) {
		try {
			CommunicateManager.getInstance().setRawCallback(null);
			if(callback != null){
				callback.onTireSettingResult(result,info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 返回读取结果回调
	 * @param callback 读取结果回调
	 * @param result true/false
	 * @param list 轮胎列表
	 */
	private void notifyTyres(TireDataCallBack callback,boolean result ,ArrayList<TyreInfo> list) {
		try {
			CommunicateManager.getInstance().setRawCallback(null);
			if(callback != null){
				callback.onTireDataReceived(result,list);
			}
		}catch (Exception e) {
		}
	}

	/**
	 * 发送带参数的 0x66 指令：
	 * 收到 0xAA 后最多等待 2 分钟的最终结果，收到 0xFF 视为失败（已取消时不回调），其他值视为成功
	 */
	private void sendTimedCommand(final StatusCallBack callback,String time) {
		// Resets cancelled for the new run. The isBack flag makes sure the reply path and the
		// timeout runnable together report at most once.
		if(time != null ) {
			try {
				int index = Integer.parseInt(time);
				cancelled = false;
				sendIndexedQuery(new DataReceiveCallback() {
					boolean isBack = false;
					private Runnable runnable = new Runnable() {
						@Override
						public void run() {
							if(!isBack) {
								isBack = true;
								notifyStatus(callback, false);
							}
						}
					};
					@Override
					public boolean  onReceive(byte[] data, boolean timeout) {
						if (data != null && data.length >= 7 && data[4] == 0x66) {
							// Any 0x66 reply stops the current timer, so each further 0xAA
							// restarts the full wait.
							timeoutHandler.removeCallbacks(runnable);
							if (data[5] == (byte)0xFF){
								if( !isBack && !cancelled) {
									isBack = true;
									notifyStatus(callback, false);
								}
							}else  if (data[5] == (byte)0xAA){
								// 2 × 60 × 1000 = 120000 ms. If no final status arrives within
								// that time, the runnable reports failure.
								timeoutHandler.postDelayed(runnable,2 * 60 * 1000);
								return true;
							}else{
								isBack = true;
								notifyStatus(callback, true);
							}
							return true;
						}
						if(!timeout){
							notifyStatus( callback,false);
						}
						return false;
					}
				},index);
			}
			catch (Exception e) {
				notifyStatus( callback,false);
			}
		}else{
			notifyStatus( callback,false);
		}
	}

	/**
	 * 设置轮询间隔（秒），同时重置轮询定时器
	 * @param seconds 间隔秒数
	 */
	public void setIntervalSeconds(int seconds) {
		// Calling this is what starts the poll loop. For example, 10 seconds gives a 10000 ms
		// period, and 0 makes every run repost itself with no delay.
		intervalMs = seconds * 1000;
		mainHandler.removeCallbacks(pollRunnable);
		mainHandler.postDelayed(pollRunnable, intervalMs);
	}

	/**
	 * 设置取消标志、清除超时任务，发送 0x66 0xFF 指令后直接返回成功
	 * @param callback 结果回调
	 */
	private void stopMonitoring(final StatusCallBack callback) {
		// Setting cancelled keeps a 0xFF reply to a pending sendTimedCommand from reporting
		// failure. Clearing every callback on timeoutHandler stops its two-minute timer.
		cancelled = true;
		timeoutHandler.removeCallbacksAndMessages(null);
		byte[] body = new byte[]{(byte) 0x66,(byte)0xFF};
		byte[] frame = TpmsProtocolUtil.encodeFrameReversed(body);
		BleManager.Holder.instance.writeWithCallback(frame, null);
		// Success is reported immediately, since the stop frame is written without a receive
		// callback.
		notifyStatus(callback, true);
	}

}
