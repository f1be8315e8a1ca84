/*
 * Checks whether the host app may use the card-scan engine and initializes that engine.
 * initIDCardScan first gathers the package name, the MD5 of the first signing certificate and a
 * persistent device id. It then picks a path by where the key's last '-' falls. Long keys go
 * straight to the native engine and may start update reports or a licence check against cached or
 * freshly fetched server JSON. Other keys take the open flow, which validates a cached or
 * downloaded licence and then starts the engine with the secret that licence carried. Licence
 * replies are cached in the "VLScanSDK" preferences, and each network step appends to
 * CommonUtil.webLoginfo.
 */
package com.pelrofen.vlcardscansdk.bigkey;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.pelrofen.nativelib.VLCardScan;
import com.pelrofen.vlcardscansdk.CommonUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class AppkeySDK {

	public static final String VERSION = "1.0.10.20170505";//此版本号为sdk版本
	
	/**
	 * 授权 返回码
	 */
	public static final int AUTH_SUCCESS = 0;
	/**
	 * 包名错误
	 */
	public static final int ERROR_PACKAGENAME = 101;
	/**
	 * appKey不正确
	 */
	public static final int ERROR_APP_KEY = 102;
	/**
	 * 过期
	 */
	public static final int ERROR_EXPIRED = 103;
	/**
	 * 设备数达到上限
	 */
	public static final int ERROR_DEVICE_NUM_LIMITED = 104;
	/**
	 * 应用和包名 不匹配
	 */
	public static final int ERROR_APP = 205;
	/**
	 * 签名校验错误
	 */
	public static final int ERROR_SIGNATURE = 201;
	/**
	 * 内部错误
	 */
	public static final int ERROR_INNER = 202;
	/**
	 * 服务器内部错误
	 */
	public static final int SERVER_ERROR = 203;
	/**
	 * 网络错误
	 */
	public static final int INTERNET_ERROR = 204;

	private String packageName;
	private String appKey;
	private String packageSignature;
	private String deviceId;
	/**
	 * Assigned by initIDCardScan; getDeviceId and handleAuthInfo read it, so initIDCardScan must
	 * run before them.
	 */
	private SharedPreferences prefs;
	/**
	 * Overwritten by every parse of licence JSON; doOpenFlow hands it to the engine after a
	 * successful check.
	 */
	private String secret  ="";
	/**
	 * A digit taken from the key; 0 skips both update reports and the licence check.
	 */
	private int reportType = 0;
	private String deviceIdKey = "4545312";
	/**
	 * Static, so one value is shared by every instance; it is replaced by the value decoded from
	 * the key and sent as VE by queryUpdates.
	 */
	private static String vendorId = "ScanVendor";

	/**
	 * Maps native InitEngine results -1, -2 and -3 to ERROR_APP_KEY, ERROR_APP and ERROR_EXPIRED;
	 * 0 and any other code pass through unchanged.
	 */
	private static int mapEngineInitCode(Context context, String appKey) {
		int code = VLCardScan.InitEngine(context, appKey);
		if (code == -1) {
			return ERROR_APP_KEY;
		} else if (code == -2) {
			return ERROR_APP;
		} else if (code == -3) {
			return ERROR_EXPIRED;
		} else
			return code;
	}

	/**
	 * A nonzero "error" is returned as it stands. Otherwise a non-empty "secret", with colons
	 * removed and upper-cased (so "ab:cd" becomes "ABCD"), must equal the signature MD5.
	 * "deadLine", in seconds, must also not be past. A missing deadLine reads as 0 and so counts
	 * as expired, and unparsable JSON yields ERROR_INNER.
	 */
	private int checkAuthResponse(String result, String signature){
		try {
			JSONObject jo = new JSONObject(result);
			int error = jo.optInt("error");
			String secret = jo.optString("secret");
			long deadLine = jo.optLong("deadLine");
			this.secret = secret;
			long currentTime = System.currentTimeMillis() / 1000;
			if (error != AUTH_SUCCESS) {
				return error; //ERROR_EXPIRED, ERROR_DEVICE_NUM_LIMITED
			} else{
				if(!TextUtils.isEmpty(secret)){
					if(!(TextUtils.equals(signature, secret.replace(":", "").toUpperCase()))){
						return ERROR_SIGNATURE;
					}
				}
				if (currentTime > deadLine) {
					return ERROR_EXPIRED;
				}
				return AUTH_SUCCESS;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return ERROR_INNER;
		}
	}

	/**
	 * 	解析校验
	 */
	private int handleAuthInfo(String result, String signature, Context context, String packageName, String appKey, boolean doSign) {
		// With doSign true it vets a fresh server reply like checkAuthResponse but skips the
		// deadline test. With doSign false it vets cached JSON, and a passed deadline there only
		// starts a background refresh while AUTH_SUCCESS is still returned.
		try {
			JSONObject jo = new JSONObject(result);
			int error = jo.optInt("error");
			String secret = jo.optString("secret");
			long deadLine = jo.optLong("deadLine");
			this.secret = secret;
			
			String test = "error:" + error + "," + "secret："+ secret + "," + "deadLine" + deadLine;
			
			if(doSign){
				if (error != AUTH_SUCCESS) {
					return error; //ERROR_EXPIRED, ERROR_DEVICE_NUM_LIMITED
				} else{
					if(!TextUtils.isEmpty(secret)){
						String test2 ="secret:"+ secret + "," + "signature："+ signature;
						if(!(TextUtils.equals(signature, secret.replace(":", "").toUpperCase()))){
							test2 = "secret:"+ secret +","+ "signature："+ signature;
							return ERROR_SIGNATURE;
						}
					}
					return AUTH_SUCCESS;
				}
			}
			
			// An ERROR_EXPIRED found in the cache leads to a blocking re-request, and that
			// request's code becomes the result.
			if (error == ERROR_EXPIRED) {
				return requestAuthorization(context, packageName, appKey, signature, prefs);
			}
			long currentTime = System.currentTimeMillis() / 1000;
			// deadLine is in seconds; multiplying by 1000 gives the milliseconds stampToDate
			// expects.
			String s = new StringBuilder(String.valueOf(deadLine*1000)).toString();
			String time = stampToDate(s);
			String test2 = "currentTime:" + currentTime +","+ "deadLine："+ deadLine;
			if (currentTime > deadLine) {
				startAuthorization(context, packageName, appKey, signature, prefs);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return ERROR_INNER;
		}
		return AUTH_SUCCESS;
	}

	private static String readStream(InputStream is) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(is));
		StringBuffer buffer = new StringBuffer();
		String line = "";
		// readLine strips line endings, so each line gets "\n" back and non-empty output ends with
		// a newline.
		while ((line = in.readLine()) != null) {
			buffer.append(line + "\n");
		}
		return buffer.toString();
	}

	private static String urlEncode(String value){
		try {
			// If UTF-8 were unsupported, the value would go out unencoded.
			return URLEncoder.encode(value, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * Sends a GET carrying device id, platform, SDK version, vendor, model, country and language,
	 * and waits only for the status code. The body is never read, and both return paths give null.
	 * Connect and read each time out after 3 seconds.
	 */
	final String queryUpdates() {
		try {
			String vendor = this.vendorId;
			String pl = "Android" + Build.VERSION.RELEASE;
			String pv = VERSION;
			String p = "IDCardSDK";
			String ve = vendor;
			String m = Build.MODEL;
			Locale locale = Locale.getDefault();
			String country = locale.getCountry();
			String lang = locale.toString().toLowerCase();
			// Caps the language tag at five characters; e.g. "zh_CN_#Hans" lowercases to
			// "zh_cn_#hans" and is cut to "zh_cn".
			lang = lang.substring(0, lang.length() > 5 ? 5 : lang.length());
			String updateUrl = "https://download.scanvendor.example/app/query_updates2?ID=" + urlEncode(deviceId) + "&PL=" + urlEncode(pl)
					+ "&PV=" + pv + "&P=" + p + "&VE=" + ve +"&M=" + urlEncode(m) + "&L=" + country + "&LANG=" + lang;
			HttpURLConnection conn = (HttpURLConnection) new URL(updateUrl).openConnection();
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(3000);
			int responseCode = conn.getResponseCode();
			conn.disconnect();
			String test = new StringBuilder(String.valueOf(updateUrl)).toString();
			String test2 = new StringBuilder(String.valueOf(responseCode)).toString();
			return null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 检查升级
	 */
	private void startUpdateCheck(){
		// Runs the report on a new thread, so initIDCardScan does not wait on the network.
		new Thread(new UpdateCheckTask(this)).start();
	}

	private void startAuthorization(final Context context, final String packageName, final String appKey, final String signature, final SharedPreferences prefs) {
		// Runs on its own thread; this method returns nothing, so callers never see the refresh's
		// outcome.
		new Thread(new AuthorizationTask(this, context, packageName, appKey, signature, prefs)).start();
	}
	
	/**
	 * Performs network I/O on the calling thread. The body is three "name:value" lines. On HTTP
	 * 200 the reply is cached under AUTHINFO and judged by handleAuthInfo with doSign true. Any
	 * other status is returned as the result code itself.
	 */
	final int requestAuthorization(Context context, String packageName, String appKey, String signature, SharedPreferences prefs) {
		HttpURLConnection conn = null;
		try {
			String content = "app_id:" + packageName + "\n" + "device_id:" + getDeviceId(context) + "\n" + "app_key:" + appKey;
			String url = "https://bcrs.scanvendor.example/bcr/BCRSDK_Update_Usage_2?app_key=" + appKey + "&app_id=" + packageName;
			CommonUtil.webLoginfo +=content + "\n";
			CommonUtil.webLoginfo += url;
			String test = new StringBuilder(String.valueOf(url)).toString();
			String test2 = new StringBuilder(String.valueOf(content)).toString();
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.getOutputStream().write(content.getBytes());
			int responseCode = conn.getResponseCode();
			CommonUtil.webLoginfo += "\n" + responseCode + "\n";
			String resCode  = new StringBuilder(String.valueOf(responseCode)).toString();
			if (responseCode == 200) {
				String response = readStream(conn.getInputStream());
				CommonUtil.webLoginfo += response + "\n";
				String result = new StringBuilder(String.valueOf(response)).toString();
				// commit writes synchronously, so the reply is stored before it is judged, and
				// even a rejected reply is re-read on the next initIDCardScan.
				prefs.edit().putString("AUTHINFO", response).commit();
				return handleAuthInfo(response, signature, context, packageName, appKey, true);
			}
			return responseCode;
		}catch(UnknownHostException e){
			CommonUtil.webLoginfo += e.getMessage() + "\n";
		} catch (Exception e) {
			CommonUtil.webLoginfo += e.getMessage() + "\n";
			e.printStackTrace();

		} finally {
			if (null!=conn) {
				conn.disconnect();
			}
		}
		// Reached only after a caught exception, since both the 200 and the non-200 paths return
		// inside the try.
		return INTERNET_ERROR; 
	}

	/**
	 * Sends the same request as requestAuthorization, but caches the reply under AUTHINFOOPEN and
	 * judges it with checkAuthResponse, which also enforces the deadline. Any exception yields
	 * INTERNET_ERROR.
	 */
	final int requestOpenAuthorization(Context context, String packageName, String appKey, String signature, SharedPreferences prefs) {
		HttpURLConnection conn = null;
		try {
			String content = "app_id:" + packageName + "\n" + "device_id:" + getDeviceId(context) + "\n" + "app_key:" + appKey;
			String url = "https://bcrs.scanvendor.example/bcr/BCRSDK_Update_Usage_2?app_key=" + appKey + "&app_id=" + packageName;
			CommonUtil.webLoginfo += content + "\n";
			CommonUtil.webLoginfo += url;
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.getOutputStream().write(content.getBytes());
			int responseCode = conn.getResponseCode();
			CommonUtil.webLoginfo += "\n" + responseCode + "\n";
			if (responseCode == 200) {
				String response = readStream(conn.getInputStream());
				CommonUtil.webLoginfo += response+"\n";
				String result = new StringBuilder(String.valueOf(response)).toString();
				prefs.edit().putString("AUTHINFOOPEN", response).commit();
				return checkAuthResponse(response, signature);
			}
		}catch(UnknownHostException e){
			CommonUtil.webLoginfo += e.getMessage() +"\n";
			return INTERNET_ERROR;
		} catch (Exception e) {
			CommonUtil.webLoginfo += e.getMessage() + "\n";
			e.printStackTrace();
			return INTERNET_ERROR;
		} finally {
			if (null!=conn) {
				conn.disconnect();
			}
		}
		// Reached only when the status was not 200.
		return SERVER_ERROR; 
	}

	/**
	 * Gives 32 upper-case hex characters with no separators, the same form checkAuthResponse makes
	 * of the server secret. It returns null if MD5 is unavailable.
	 */
	private String md5Hex(byte[] data) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(data);
			byte[] md5 = md.digest();      
			char hex[]= { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };    
			StringBuilder md5str = new StringBuilder();         
			for (byte b : md5) {                                  
				// The mask undoes sign extension: byte 0xA7 is -89 and widens to 0xFFFFFFA7, so (b
				// >>> 4) & 0x0F gives 0xA, and "A" then "7" are appended.
				md5str.append(hex[(b >>> 4) & 0x0F]);         
				md5str.append(hex[b & 0x0F]);                
			}       
			return md5str.toString(); 
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Only the first signature is hashed; null comes back when there are none or the package
	 * lookup throws.
	 */
	private String getSignatureMd5(Context context, String pkgName){
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
			Signature[] ss = pi.signatures;
			if (ss.length != 0) {
				Signature s = ss[0];
				byte[] byteStr = s.toByteArray();
				return md5Hex(byteStr);
			}	
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Takes the text after the last '-' and shifts each ASCII letter 13 places within its case,
	 * wrapping, while other characters stay as they are. For example, 'a' becomes 'n', and 'z'
	 * reaches 122+13=135, past 'z', so it wraps to 135-122+97-1=109, which is 'm'. When '-' is
	 * missing or at index 0, the result is null.
	 */
	public static String getVenodrId(String key) {
		int pos = key.lastIndexOf('-');
		String vendorId = null;
		if (pos > 0) {
			try {
				String encoded = key.substring(pos+1);
				char[] vendorId_chars = new char[encoded.length()];
				for (int i = 0; i < vendorId_chars.length; i++) {
					int c = (int) encoded.charAt(i);
					if (c >= 'a' && c <= 'z') {
						c += 13;
						if (c > 'z') c = c - 'z' + 'a' - 1;
					} else if (c >= 'A' && c <= 'Z') {
						c += 13;
						if (c > 'Z') c = c - 'Z' + 'A' - 1;
					}
					vendorId_chars[i] = (char) c;
				}
				vendorId = new String(vendorId_chars);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return vendorId;
	}

	/**
	 * Reads one digit: the character just before the last '-', or the final character when '-' is
	 * missing or at index 0; e.g. "...2-xyz" gives 2. A non-digit gives -1.
	 */
	public static int getReportType(String key) {
		try {
			int pos = key.lastIndexOf('-');
			if (pos > 0) {
				return Integer.parseInt(key.substring(pos-1, pos));	// 分割符前为上报类型
			} else {
				return Integer.parseInt(key.substring(key.length()-1, key.length()));
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * Takes five hex digits and adds 20000000. They end just before the report-type digit when '-'
	 * follows index 0, and are characters 20 to 24 otherwise. For example, "249F0" is 150000 and
	 * gives "20150000". Sums below 20150000 give null, and non-hex text gives "error".
	 */
	public static String getExpireDate(String key) {
		int pos = key.lastIndexOf('-');
		try {
			String date;
			if (pos > 0) {
				date = key.substring(pos-6, pos-1);
			} else {
				date = key.substring(20, 25);
			}
			int dateInt = Integer.parseInt(date, 16) + 20000000;
			if (dateInt < 20150000) {
				return null;
			}
			return new StringBuilder(String.valueOf(dateInt)).toString();
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return "error";
		}
	}

	/**
	 * 判断设备是否有虚拟按键，如果是True则有虚拟按键
	 * @param context 上下文
	 * @return 是否有虚拟按键
	 */
	public static boolean checkDeviceHasNavigationBar(Context context) {
		// A navigation bar is assumed unless the device has both a permanent menu key and a
		// hardware back key.
		boolean hasMenuKey = ViewConfiguration.get(context)
				.hasPermanentMenuKey();
		boolean hasBackKey = KeyCharacterMap
				.deviceHasKey(KeyEvent.KEYCODE_BACK);
		if (hasMenuKey && hasBackKey) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * A cached DEVICEID is decrypted and returned, or returned as stored if decryption throws.
	 * Otherwise candidates are tried in order: the telephony device id, then ro.serialno when that
	 * id is empty or rejected by isPhoneIdFalse, then ANDROID_ID, then the current time in
	 * milliseconds. The chosen id is encrypted and stored so later calls reuse it.
	 */
	public String getDeviceId(Context context){
		String dID = null;
		SharedPreferences prefs_deviceId = prefs;
		String deviceId = prefs_deviceId.getString("DEVICEID", null);
		if(deviceId!=null){
			try {
				deviceId = AESEncryptor.decrypt(deviceIdKey,deviceId);
			} catch (Exception e) {
			}
			return deviceId;
		}else{
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			try {
				dID = tm.getDeviceId();
			} catch (Exception e) {

			}
			boolean isFalse = true;
			if (!TextUtils.isEmpty(dID)) {
				isFalse = isPhoneIdFalse(dID);
			}
			if (isFalse) {

				/** Get SystemProperties Service **/
				Class<?> c;
				try {
					// SystemProperties is not public API, so it is reached through reflection; any
					// failure leaves dID unchanged.
					c = Class.forName("android.os.SystemProperties");
					Method get = c.getMethod("get", String.class);
					/** Get SerialNumber **/
					dID = (String) get.invoke(c, "ro.serialno");
				} catch (Exception e) {
				}
			}
			/** Get android secure android id **/
			if (TextUtils.isEmpty(dID)) {

				dID = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
			}
			/** Fall back to the current time **/
			if (TextUtils.isEmpty(dID)) {
				dID = String.valueOf(System.currentTimeMillis());
			}
			// If encryption throws, the plain id is stored, and a later failed decrypt hands it
			// back unchanged.
			try {
				dID = AESEncryptor.encrypt(deviceIdKey, dID);
			} catch (Exception e) {
				e.printStackTrace();
			}
			prefs_deviceId.edit().putString("DEVICEID", dID).commit();
			return dID;
		}


	}
	public String getSDKVersion() {
		return "ScanVendor_Android_IDCardPreviewReco_SDK_pro_v4.12.0.20170712";
	}

	/**
	 * 初始化加密识别
	 */
	public int initIDCardScan(Context context, String key){
		int result = AUTH_SUCCESS;
		this.appKey = key;
		if (appKey == null) {
			return ERROR_APP_KEY;
		}
		// Must be assigned before getDeviceId below, which reads prefs.
		prefs = context.getSharedPreferences("VLScanSDK", Context.MODE_PRIVATE);
		packageName = context.getPackageName();
		packageSignature = getSignatureMd5(context, packageName);
		String pkg = " pkg " + packageName + " " + packageSignature;

		deviceId = getDeviceId(context);
		int pos = appKey.lastIndexOf('-');
		new StringBuilder(String.valueOf(pos)).toString();
		// A last '-' at index 26 or later, or at index 0 in a key of 26+ characters, selects the
		// engine path. A key with no '-' (pos -1) or an earlier one takes the open flow; e.g. pos
		// 30 goes to the engine, pos 10 to the open flow.
		if (pos==0 && appKey.length() >= 26 || pos >= 26) {
			result = mapEngineInitCode(context, appKey);
			new StringBuilder(String.valueOf(result)).toString();
			// Reports and licence checks happen only when the native engine accepted the key.
			if(result == 0) {
				reportType = getReportType(appKey);
				String r_type = new StringBuilder(String.valueOf(reportType)).toString();
				// 获取供应商
				String vendorId_tmp = getVenodrId(appKey);
				// A null decode keeps whatever vendorId already held.
				if (vendorId_tmp != null) {
					vendorId = vendorId_tmp;
				}
				switch (reportType) {
				case 1:
					startUpdateCheck();	// 上报服务器
					break;
				case 2:
					// The install time is written only once, so the offset below always counts
					// from the first type-2 start.
					long statrtTime = prefs.getLong("PELROFEN-SDK-INSTALL-TIME", -1);	// 开始时间
					if(statrtTime == -1) {
						statrtTime = System.currentTimeMillis();	//获取系统时间
						
						/* 记录到配置文件中: PELROFEN-SDK-INSTALL-TIME:长整型(当前系统时间) */
						prefs.edit().putLong("PELROFEN-SDK-INSTALL-TIME", statrtTime).commit();
					}
					// The constant is added to a millisecond timestamp, so reporting begins once
					// that many milliseconds have passed since the recorded install time.
					long x_month =statrtTime + 1471228928;
					if(System.currentTimeMillis() > x_month){	// 当前系统时间是否大于
						startUpdateCheck();
					}
					break;
				default:
					break;
				}
				// A cached AUTHINFO is judged now, and its verdict becomes the result. Without a
				// cache the first request runs in the background, and the engine's 0 is returned.
				if(this.reportType != 0){
					String testSign = packageSignature;
					String result_authInfo = prefs.getString("AUTHINFO", null);	// 获得保存的授权信息
					if (!TextUtils.isEmpty(result_authInfo)) {
						String test = new StringBuilder(String.valueOf(result_authInfo)).toString();
						result = handleAuthInfo(result_authInfo, testSign, context, packageName, appKey, false);	// 解析|校验
					} else {
						startAuthorization(context, packageName, appKey, testSign, prefs);	// 授权
					}
				}
			}
		} 
		else {
			// 开放版
			result = doOpenFlow(appKey, context);
		}
		new StringBuilder(String.valueOf(result)).toString();
		// Published for CommonUtil whichever path produced it, just before the key log call.
		CommonUtil.code = result;
		CommonUtil.getPkgSigKeyLog(context, key);
		return result;
	}

	/**
	 * A cached AUTHINFOOPEN that passes checkAuthResponse lets setup finish at once while a
	 * background thread refreshes the licence. A missing or failing cache forces a blocking
	 * request instead. Only on success is the engine started, with this.secret as its key instead
	 * of the app key.
	 */
	private int doOpenFlow(String appKey, Context context) {
		int result;
		String appKey_tmp = appKey;
		SharedPreferences prefs = context.getSharedPreferences("VLScanSDK", Context.MODE_PRIVATE);
		String packageName = context.getPackageName();
		String signature = getSignatureMd5(context, packageName);
		String pkg = " pkg " + packageName + " " + signature;
		String result_authInfo = prefs.getString("AUTHINFOOPEN", null);
		if (!TextUtils.isEmpty(result_authInfo)) {
			result = checkAuthResponse(result_authInfo, signature);
		} else {
			result = ERROR_EXPIRED;
		}
		if (result != AUTH_SUCCESS) {
			//去服务器获取授权信息     
			result = requestOpenAuthorization(context, packageName, appKey_tmp, signature, prefs);
		} else {
			//单独启动线程去服务器获取授权信息      
			new Thread(new OpenAuthorizationTask(this, context, packageName, appKey_tmp, signature, prefs)).start();
		}
		if (result == AUTH_SUCCESS) {
			mapEngineInitCode(context, this.secret);
		}
		return result;
	}

	/**
	 * 设备id是否有误
	 */
	private static boolean isPhoneIdFalse(String deviceId) {

		// Rejects ids with more than ten '0' characters anywhere: "000000000000000" (15 zeros) is
		// rejected, while "3500001234" (5 zeros) passes.
		if (TextUtils.isEmpty(deviceId))
			return true;

		char[] ca = deviceId.toCharArray();
		int counter = 0;
		for (char c : ca) {
			if (c == '0')
				counter++;
		}

		if (counter > 10) {
			return true;
		}

		return false;
	}

	// 将时间戳转换为时间
	public static String stampToDate(String s){
		// Formats a millisecond timestamp string as "yyyy-MM-dd HH:mm:ss" in the default time
		// zone; non-numeric input throws NumberFormatException.
		String res;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long lt = new Long(s);
		Date date = new Date(lt);
		res = simpleDateFormat.format(date);
		return res;
	}
}
