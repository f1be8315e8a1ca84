package cn.zenbedex.android.core.device2;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import cn.DorteMex.util.StringUtils;

import cn.zenbedex.android.core.collect.EventBatch;
import cn.zenbedex.android.core.device.PermissionUtils;
import cn.zenbedex.android.core.config.AppConfig;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TelephonyInfo {

	static final String[] hiddenNames = {decodeString("", 90),decodeString("", 104),decodeString("", 71),decodeString("", 34),decodeString("", 98),decodeString("", 0),decodeString("", 73),decodeString("", 76),decodeString("", 104),decodeString("", 21),decodeString("", 65),decodeString("", 7),decodeString("", 95),decodeString("", 50),decodeString("", 60),decodeString("", 43),decodeString("", 112),decodeString("", 93),decodeString("", 15)};

	private static final String phoneClassName = decodeString("", 56);
	private static final String serviceClassName = decodeString("", 32);

	public static final String[] telephonyKeys={decodeString("", 112),decodeString("", 42),decodeString("", 30),decodeString("", 4),decodeString("", 20),decodeString("", 50),decodeString("", 56),decodeString("", 102),decodeString("", 54),decodeString("", 76),decodeString("", 96),decodeString("", 42),decodeString("", 94),decodeString("", 60),decodeString("", 2)};

	/**
	 * 获取单条SIM信息
	 */
	public static ProbeResult getSimInfo(int slotIndex, Context context) {
		Uri uri = Uri.parse(decodeString("", 9));
		ContentResolver resolver = context.getContentResolver();
		Cursor cursor = null;
		try {
			cursor = resolver.query(uri, new String[]{decodeString("", 65), decodeString("", 114), decodeString("", 77), decodeString("", 118), decodeString("", 115), decodeString("", 61)}, decodeString("", 87), new String[] { String.valueOf(slotIndex) }, null);
			if (cursor != null && cursor.moveToFirst()) {
				int subId = cursor.getInt(cursor.getColumnIndex(decodeString("", 27)));
				String iccId = cursor.getString(cursor.getColumnIndex(decodeString("", 35)));
				String netOpr = cursor.getString(cursor.getColumnIndex(decodeString("", 7)));
				int simId = cursor.getInt(cursor.getColumnIndex(decodeString("", 20)));
				int opeCode = cursor.getInt(cursor.getColumnIndex(decodeString("", 32)));
				String opeLabel = Integer.toString(simId)+String.format(decodeString("", 64),opeCode);
				if(subId>0){
					return new ProbeResult(subId,iccId,netOpr,opeLabel);
				}
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	/**
	 * 获取SIM卡序列号
	 */
	public static String getSimSerialInfo(Context context, TelephonyManager tempSystemManager) {
		Class cls = tempSystemManager.getClass();
		if (PermissionUtils.isApiAtLeast(23)) {
			try {
				if (cls.getName().equals(phoneClassName)) {
					if (PermissionUtils.isApiAtLeast(23)) {
						cls = tempSystemManager.getClass();
					}
				}
				ProbeResult infoSlot0 = getSimInfo(0, context);
				ProbeResult infoSlot1 = getSimInfo(1, context);
				int simId0 = 0;
				if (infoSlot0 != null) simId0 = infoSlot0.getCode();
				int simId1 = 1;
				if (infoSlot1 != null) simId1 = infoSlot1.getCode();
				decodeString("", 34);
				String realImsi0 = "", realImsi1 = "";
				if(infoSlot0!=null){
					realImsi0 = infoSlot0.getName();
				}else{
					realImsi0 = invokeForString(tempSystemManager, cls, telephonyKeys[5], new Class[] {}, simId0);
				}
				realImsi1 = decodeString("", 8);
				if(infoSlot1!=null) realImsi1 = infoSlot1.getName();
				if(decodeString("", 48).equals(realImsi0) && decodeString("", 16).equals(realImsi1)){
					realImsi0 = tempSystemManager.getSimSerialNumber();
				}
				return concatPair(realImsi0, realImsi1);
			} catch (Throwable e) {
				return "";
			}
		}
		return "";
	}

	/**
	 * 获取SIM卡信息
	 *
	 * @return Map telephony info.
	 */
	public static Map getBasicTelephonyInfo(Context context, TelephonyManager tempSystemManager) {
		Map telephonyMap = new HashMap();
		String buffer0 = "", buffer1 = "";
		ProbeResult infoSlot0 = getSimInfo(0, context);
		if (PermissionUtils.hasPermission(context, "")) {
			try {
				buffer0 = tempSystemManager.getSubscriberId();
				telephonyMap.put(telephonyKeys[1], buffer0);
			} catch (Exception e) {}

			try {
				buffer0 = tempSystemManager.getDeviceId();
				telephonyMap.put(telephonyKeys[3], buffer0);
			} catch (Exception e) {}

			buffer0 = tempSystemManager.getVoiceMailNumber();
			telephonyMap.put(telephonyKeys[4], buffer0);

			try {
				if (infoSlot0 != null) {
					buffer1 = infoSlot0.getName();
				} else {
					buffer1 = tempSystemManager.getSimSerialNumber();
				}
				telephonyMap.put(telephonyKeys[5], buffer1);
			} catch (Exception e) {}
		}

		buffer0 = tempSystemManager.getNetworkCountryIso();
		telephonyMap.put(telephonyKeys[6], buffer0);
		if (infoSlot0 != null) {
			buffer0 = infoSlot0.getValue();
			buffer1 = infoSlot0.getLabel();
		} else {
			buffer0 = tempSystemManager.getNetworkOperatorName();
			buffer1 = tempSystemManager.getNetworkOperator();
		}
		telephonyMap.put(telephonyKeys[7], buffer0);
		telephonyMap.put(telephonyKeys[8], buffer1);

		if (tempSystemManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
			buffer0 = tempSystemManager.getSimOperatorName();
		} else {
			buffer0 = "";
		}
		telephonyMap.put(telephonyKeys[9], buffer0);

		buffer0 = "" + tempSystemManager.getPhoneType();
		telephonyMap.put(telephonyKeys[10], buffer0);

		buffer0 = String.valueOf(tempSystemManager.getNetworkType());
		telephonyMap.put(telephonyKeys[11], buffer0);

		// Position
		buffer0 = "";
		if (!AppConfig.skipCellLocation && PermissionUtils.hasAnyPermission(context, "", "")) {
			EventBatch eventBatch = new EventBatch();
			try {
				if (PermissionUtils.isApiBelow(17)) {
					CellLocation buffer0Obj = tempSystemManager.getCellLocation();
					collectCellLocation(buffer0Obj, eventBatch);
				} else {
					List list = tempSystemManager.getAllCellInfo();
					if (list != null) {
						collectCellInfo(list, eventBatch);
					}
				}
			} catch (Throwable e) {}
			buffer0 = eventBatch.toJsonString();
		}
		telephonyMap.put(telephonyKeys[12], buffer0);

		return telephonyMap;
	}

	/**
	 * 获取SIM卡信息
	 *
	 * @return Map telephony info.
	 */
	public static Map getTelephonyInfo(Context context, TelephonyManager tempSystemManager) {
		Map telephonyMap = new HashMap();
		int methodType = 0;
		try {
			Class cls = Class.forName(phoneClassName);
			Object tempSystemManager1 = cls.getConstructor(Context.class).newInstance(context);
			telephonyMap = collectReflectedInfo(context, tempSystemManager, tempSystemManager1, cls);
			int buffer3 = telephonyMap.size();
			if(buffer3 > 0) {
				methodType = 1;
			}
		} catch (Exception e) {}
		if (methodType == 0 && PermissionUtils.isApiAtLeast(23) && (tempSystemManager.getPhoneCount() == 2)) {
			telephonyMap = collectReflectedInfo(context, tempSystemManager, tempSystemManager, tempSystemManager.getClass());
			int buffer3 = telephonyMap.size();
			if (buffer3 > 0) {
				methodType = 2;
			}
		}
		if (methodType == 0) {
			try {
				Class cls = Class.forName(serviceClassName);
				Object tempSystemManager1 = context.getSystemService(decodeString("", 11));
				if (tempSystemManager1 == null) {
					tempSystemManager1 = invokeNoArg(null, cls, decodeString("", 34));
				}
				telephonyMap = collectReflectedInfo(context, tempSystemManager, tempSystemManager1, cls);
				int buffer3 = telephonyMap.size();
				if (buffer3 > 0) {
					methodType = 3;
				}
			} catch (ClassNotFoundException e) {}
		}
		if (methodType == 0) {
			telephonyMap = getBasicTelephonyInfo(context, tempSystemManager);
		}
		return telephonyMap;
	}

	static Map collectReflectedInfo(Context context, TelephonyManager tempSystemManager, Object tempSystemManager1,Class cls){
		Map telephonyMap  = new HashMap();
		String buffer0 = "",buffer1="",buffer2 = "";
		// Only the permission-guarded lookups use the substituted target
		Object target = tempSystemManager1;
		Class targetCls = cls;
		if (cls.getName().equals(phoneClassName)) {
			if (PermissionUtils.isApiAtLeast(23)) {
				targetCls = tempSystemManager.getClass();
				target = tempSystemManager;
			}
		}
		ProbeResult infoSlot0 = getSimInfo(0, context);
		ProbeResult infoSlot1 = getSimInfo(1, context);
		int simId0 = 0;
		if (infoSlot0 != null) simId0 = infoSlot0.getCode();
		int simId1 = 1;
		if (infoSlot1 != null) simId1 = infoSlot1.getCode();
		if (PermissionUtils.hasPermission(context, "")) {
			try {
				buffer0 = invokeForString(target, targetCls, telephonyKeys[1], new Class[] { int.class }, simId0);
				buffer1 = invokeForString(target, targetCls, telephonyKeys[1], new Class[] {}, simId1);
				if(decodeString("", 107).equals(buffer0) && decodeString("", 121).equals(buffer1)){
					buffer0 = tempSystemManager.getSubscriberId();
				}
				buffer2 = concatPair(buffer0, buffer1);
				telephonyMap.put(telephonyKeys[1], buffer2);
			} catch (Exception e) {}

			try {
				buffer0 = invokeForString(target, targetCls, telephonyKeys[3], new Class[] { int.class }, 0);
				buffer1 = invokeForString(target, targetCls, telephonyKeys[3], new Class[] {}, 1);
				if(decodeString("", 74).equals(buffer0) && decodeString("", 95).equals(buffer1)){
					buffer0 = tempSystemManager.getDeviceId();
				}
				buffer2 = concatPair(buffer0, buffer1);
				telephonyMap.put(telephonyKeys[3], buffer2);
			} catch (Exception e) {}

			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
				buffer0 = invokeForString(target, targetCls, telephonyKeys[4], new Class[] { int.class }, simId0);
				buffer1 = invokeForString(target, targetCls, telephonyKeys[4], new Class[] {}, simId1);
				if(decodeString("", 49).equals(buffer0) && decodeString("", 124).equals(buffer1)){
					buffer0 = tempSystemManager.getVoiceMailNumber();
				}
				buffer2 = concatPair(buffer0, buffer1);
				telephonyMap.put(telephonyKeys[4], buffer2);
			} else {
				telephonyMap.put(telephonyKeys[4], decodeString("", 62));
			}

			try {
				decodeString("", 61);
				if(infoSlot0!=null){
					buffer0 = infoSlot0.getName();
				}else{
					buffer0 = invokeForString(target, targetCls, telephonyKeys[5], new Class[] {}, simId0);
				}
				buffer1 = decodeString("", 73);
				if(infoSlot1!=null){
					buffer1 = infoSlot1.getName();
				}
				if(decodeString("", 116).equals(buffer0)&&decodeString("", 105).equals(buffer1)){
					buffer0 = tempSystemManager.getSimSerialNumber();
				}
				buffer2 = concatPair(buffer0, buffer1);
				telephonyMap.put(telephonyKeys[5], buffer2);
			} catch (Exception e) {}
		}

		buffer0 = invokeForString(tempSystemManager1, cls, telephonyKeys[6], new Class[] { int.class }, simId0);
		if(decodeString("", 110).equals(buffer0)){
			buffer0 = tempSystemManager.getNetworkCountryIso();
		}
		buffer1 = invokeForString(tempSystemManager1, cls, telephonyKeys[6], new Class[] {}, simId1);
		buffer2 = concatPair(buffer0, buffer1);
		telephonyMap.put(telephonyKeys[6], buffer2);

		buffer0 = "";
		buffer1 = "";
		buffer2 = decodeString("", 73);
		if(infoSlot0!=null){
			buffer0 = infoSlot0.getValue();
		}else{
			buffer0 = invokeForString(tempSystemManager1, cls, telephonyKeys[7], new Class[] {}, simId0);
		}
		if(decodeString("", 107).equals(buffer0)){
			buffer0 = tempSystemManager.getNetworkOperatorName();
		}

		if(infoSlot1!=null){
			buffer1 = infoSlot1.getValue();
		}
		buffer2 = concatPair(buffer0, buffer1);
		telephonyMap.put(telephonyKeys[7], buffer2);

		buffer0 = "";
		buffer1 = "";
		buffer2 = decodeString("", 108);
		if(infoSlot0!=null){
			buffer0 = infoSlot0.getLabel();
		}else{
			buffer0 = invokeForString(tempSystemManager1, cls, telephonyKeys[8], new Class[] {}, simId0);
		}
		if(decodeString("", 98).equals(buffer0)){
			buffer0 = tempSystemManager.getNetworkOperator();
		}

		if(infoSlot1!=null){
			buffer1 = infoSlot1.getLabel();
		}
		buffer2 = concatPair(buffer0, buffer1);
		telephonyMap.put(telephonyKeys[8], buffer2);

		buffer0 = invokeForString(tempSystemManager1, cls, telephonyKeys[9], new Class[] {}, 0);
		if(decodeString("", 84).equals(buffer0)){
			buffer0 = tempSystemManager.getSimOperatorName();
		}
		buffer1 = invokeForString(tempSystemManager1, cls, telephonyKeys[9], new Class[] {}, 1);
		buffer2 = concatPair(buffer0, buffer1);
		telephonyMap.put(telephonyKeys[9], buffer2);

		buffer0 = invokeForString(tempSystemManager1, cls, telephonyKeys[10], new Class[] {}, simId0);
		if(decodeString("", 103).equals(buffer0)){
			buffer0 = ""+tempSystemManager.getPhoneType();
		}
		buffer1 = invokeForString(tempSystemManager1, cls, telephonyKeys[10], new Class[] {}, simId1);
		buffer2 = concatPair(buffer0, buffer1);
		telephonyMap.put(telephonyKeys[10], buffer2);

		buffer0 = invokeForString(tempSystemManager1, cls, telephonyKeys[11], new Class[] {}, simId0);
		if(decodeString("", 59).equals(buffer0)){
			buffer0 = ""+tempSystemManager.getNetworkType();
		}
		buffer1 = invokeForString(tempSystemManager1, cls, telephonyKeys[11], new Class[] {}, simId1);
		buffer2 = concatPair(buffer0, buffer1);
		telephonyMap.put(telephonyKeys[11], buffer2);

		// Location
		buffer0 = "";
		buffer1 = "";
		buffer2 = "";
		if (!AppConfig.skipCellLocation && PermissionUtils.hasAnyPermission(context, "", "")) {
			EventBatch eventBatch0 = new EventBatch();
			EventBatch eventBatch1 = new EventBatch();
			try {
				Object tempSystemManager2 = invokeMethod(tempSystemManager1, cls, telephonyKeys[12], new Class[] { int.class }, simId0);
				Object tempSystemManager3 = invokeMethod(tempSystemManager1, cls, telephonyKeys[12], new Class[] { int.class }, simId1);
				collectCellLocation((CellLocation) tempSystemManager2, eventBatch0);
				collectCellLocation((CellLocation) tempSystemManager3, eventBatch1);
			} catch (Throwable e) {}
			try {
				Object tempSystemManager2 = invokeMethod(tempSystemManager1, cls, telephonyKeys[13], new Class[] { int.class }, simId0);
				Object tempSystemManager3 = invokeMethod(tempSystemManager1, cls, telephonyKeys[13], new Class[] { int.class }, simId1);
				collectNeighboringCells((List) tempSystemManager2, eventBatch0);
				collectNeighboringCells((List) tempSystemManager3, eventBatch1);
			} catch (Throwable e) {}
			try {
				Object tempSystemManager2 = invokeMethod(tempSystemManager1, cls, telephonyKeys[14], new Class[] { int.class }, simId0);
				Object tempSystemManager3 = invokeMethod(tempSystemManager1, cls, telephonyKeys[14], new Class[] { int.class }, simId1);
				collectCellInfo((List) tempSystemManager2, eventBatch0);
				collectCellInfo((List) tempSystemManager3, eventBatch1);
			} catch (Throwable e) {}
			buffer0 = eventBatch0.toJsonString();
			buffer1 = eventBatch1.toJsonString();
			if(decodeString("", 4).equals(buffer0) && decodeString("", 24).equals(buffer1)){
				List list = tempSystemManager.getAllCellInfo();
				if (list != null) {
					collectCellInfo(list, eventBatch0);
					buffer0 = eventBatch0.toJsonString();
				}
			}
			if(decodeString("", 86).equals(buffer0)&&decodeString("", 80).equals(buffer1)){
				if(PermissionUtils.isApiBelow(26)){
					CellLocation buffer0Obj = tempSystemManager.getCellLocation();
					collectCellLocation(buffer0Obj, eventBatch0);
					buffer0 = eventBatch0.toJsonString();
				}
			}
		}
		buffer2 = concatPair(buffer0, buffer1);
		telephonyMap.put(telephonyKeys[12], buffer2);

		return telephonyMap;
	}

	private static Object invokeMethod(Object tempSystemManager, Class cls, String methodName, Class[] inputParams, Object... inputArgs) {
		Object outputValue = null;
		try {
			Method method = cls.getDeclaredMethod(methodName, inputParams);
			outputValue = method.invoke(tempSystemManager, inputArgs);
		} catch (Throwable e) {
		}
		return outputValue;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1) private static void collectCellInfo(List input, EventBatch output) {
		if (input != null) {
			for (CellInfo item : (List<CellInfo>) input) {
				if (item instanceof CellInfoGsm) {
					CellInfoGsm tmpCell = (CellInfoGsm) item;
					CellIdentityGsm tmpCellIdentity = tmpCell.getCellIdentity();
					CellSignalStrengthGsm tmpSignalStrength = tmpCell.getCellSignalStrength();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						output.addEvent(0, tmpCellIdentity.getMnc(), tmpCellIdentity.getLac(), tmpCellIdentity.getCid(), tmpCellIdentity.getArfcn(), tmpCellIdentity.getBsic(), tmpSignalStrength.getDbm());
					} else {
						output.addEvent(0, tmpCellIdentity.getMnc(), tmpCellIdentity.getLac(), tmpCellIdentity.getCid(), 0, 0, tmpSignalStrength.getDbm());
					}
				} else if (item instanceof CellInfoCdma) {
					CellInfoCdma tmpCell = (CellInfoCdma) item;
					CellIdentityCdma tmpCellIdentity = tmpCell.getCellIdentity();
					CellSignalStrengthCdma tmpSignalStrength = tmpCell.getCellSignalStrength();
					output.addEvent(1, tmpCellIdentity.getNetworkId(), tmpCellIdentity.getSystemId(), tmpCellIdentity.getBasestationId(), tmpCellIdentity.getLatitude(), tmpCellIdentity.getLongitude(), tmpSignalStrength.getCdmaDbm());
				} else if (item instanceof CellInfoLte) {
					CellInfoLte tmpCell = (CellInfoLte) item;
					if (tmpCell.isRegistered()) {
						CellIdentityLte tmpCellIdentity = tmpCell.getCellIdentity();
						CellSignalStrengthLte tmpSignalStrength = tmpCell.getCellSignalStrength();
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
							output.addEvent(2, tmpCellIdentity.getMnc(), tmpCellIdentity.getTac(), tmpCellIdentity.getCi(), tmpCellIdentity.getEarfcn(), tmpCellIdentity.getPci(), tmpSignalStrength.getDbm());
						} else {
							output.addEvent(2, tmpCellIdentity.getMnc(), tmpCellIdentity.getTac(), tmpCellIdentity.getCi(), 0, 0, tmpSignalStrength.getDbm());
						}
					}
				} else if (PermissionUtils.isApiAtLeast(18) && item instanceof CellInfoWcdma) {
					CellInfoWcdma tmpCell = (CellInfoWcdma) item;
					CellIdentityWcdma tmpCellIdentity = tmpCell.getCellIdentity();
					CellSignalStrengthWcdma tmpSignalStrength = tmpCell.getCellSignalStrength();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						output.addEvent(3, tmpCellIdentity.getMnc(), tmpCellIdentity.getLac(), tmpCellIdentity.getCid(), tmpCellIdentity.getUarfcn(), tmpCellIdentity.getPsc(), tmpSignalStrength.getDbm());
					} else {
						output.addEvent(3, tmpCellIdentity.getMnc(), tmpCellIdentity.getLac(), tmpCellIdentity.getCid(), 0, 0, tmpSignalStrength.getDbm());
					}
				}
			}
		}
	}

	private static Object invokeNoArg(Object tempSystemManager, Class cls, String methodName) {
		Object outputValue = null;
		try {
			Method method = cls.getDeclaredMethod(methodName);
			outputValue = method.invoke(tempSystemManager);
		} catch (Throwable e) {
		}
		return outputValue;
	}

	private static String invokeForString(Object tempSystemManager, Class cls, String methodName, Class[] inputParams, Object... inputArgs) {
		String outputValue = "";
		try {
			Method method = cls.getDeclaredMethod(methodName, inputParams);
			Object tmpValue = method.invoke(tempSystemManager, inputArgs);
			if (tmpValue == null) outputValue = decodeString("", 95);
			else if (tmpValue.toString().isEmpty()) outputValue = "";
			else outputValue = tmpValue.toString();
		} catch (Throwable e) {
			outputValue = decodeString("", 58);
		}
		return outputValue;
	}

	private static String concatPair(String value1, String value2) {
		String buffer1 = value1;
		String buffer2 = value2;

		if (buffer1 == null || buffer1.equals("")) buffer1 = decodeString("", 53);
		if (buffer2 == null || buffer2.equals("")) buffer2 = decodeString("", 9);
		String seperator = decodeString("", 80);

		return StringUtils.builderOf(buffer1).append(seperator).append(buffer2).toString();
	}

	private static void collectCellLocation(CellLocation location, EventBatch batch) {
		if (location != null) {
			if (location instanceof GsmCellLocation) {
				GsmCellLocation LocationInfo = (GsmCellLocation) location;
				batch.addEvent(0, LocationInfo.getLac(), LocationInfo.getCid());
			} else if (location instanceof CdmaCellLocation) {
				CdmaCellLocation LocationInfo = (CdmaCellLocation) location;
				batch.addEvent(1, LocationInfo.getNetworkId(), LocationInfo.getSystemId(), LocationInfo.getBaseStationId(), LocationInfo.getBaseStationLatitude(), LocationInfo.getBaseStationLongitude());
			}
		}
	}

	private static void collectNeighboringCells(List input, EventBatch output) {
		if (input != null) {
			for (Object item : input) {
				NeighboringCellInfo tmpCell = (NeighboringCellInfo) item;
				output.addEvent(0, tmpCell.getLac(), tmpCell.getCid(), tmpCell.getRssi());
			}
		}
	}

	public static String decodeString(String encoded, int key){
		try {
			int len = encoded.length()/2;
			char[] de = encoded.toCharArray();
			byte[] a = new byte[len];
			for (int i = 0; i < len; i++) {
				a[i] = (byte) ("".indexOf(de[2 * i]) << 4 | "".indexOf(de[2 * i + 1]));
			}
			byte b = (byte) (key ^ 0x4f);
			a[0] ^= 0x65;
			// Each byte is chained with the previous still-encoded byte
			byte prev = a[0];
			for(int i=1;i<len;i++){
				byte c = a[i];
				a[i] = (byte) (prev ^ a[i] ^ b);
				prev = c;
			}
			return new String(a,"");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
