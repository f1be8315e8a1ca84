package cn.zenbedex.android.core.tuhu.device;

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

import cn.zenbedex.android.core.tuhu.device2.RecordBatch;
import cn.zenbedex.android.core.tuhu.device3.PermissionUtils;
import cn.zenbedex.android.core.tuhu.state.CollectorState;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TelephonyInfoCollector {
    public static final String[] mapKeys = new String[]{decodeString("", 46),
            decodeString("", 0),
            decodeString("", 17),
            decodeString("", 64),
            decodeString("", 45),
            decodeString("", 23),
            decodeString("", 41),
            decodeString("", 124),
            decodeString("", 98),
            decodeString("", 50),
            decodeString("", 62),
            decodeString("", 45),
            decodeString("", 122),
            decodeString("", 96),
            decodeString("", 89)};
    static final String[] encodedKeys = new String[]{decodeString("", 41), decodeString("", 49), decodeString("", 70),
            decodeString("", 30), decodeString("", 52), decodeString("", 92), decodeString("", 8),
            decodeString("", 126), decodeString("", 51), decodeString("", 118), decodeString("", 24),
            decodeString("", 43), decodeString("", 98), decodeString("", 91), decodeString("", 110),
            decodeString("", 27), decodeString("", 31), decodeString("", 123),
            decodeString("", 84)};
    private static final String simManagerClassName = decodeString("", 49);
    private static final String phoneFactoryClassName = decodeString("", 25);

    public static String readSimSerial(Context context, TelephonyManager telephonyManager) {
        Class managerClass = telephonyManager.getClass();
        if (PermissionUtils.isSdkAtLeast(23)) {
            try {
                if (managerClass.getName().equals(simManagerClassName) && PermissionUtils.isSdkAtLeast(23)) {
                    managerClass = telephonyManager.getClass();
                }
                ProbeResult psr0 = querySimSlot(0, context);
                ProbeResult psr1 = querySimSlot(1, context);
                int simState0 = psr0 != null ? psr0.getResultCode() : 0;
                if (psr1 != null) {
                    psr1.getResultCode();
                }
                decodeString("", 118);
                String iccSerial;
                if (psr0 != null) {
                    iccSerial = psr0.getName();
                } else {
                    iccSerial = invokeStringMethod(telephonyManager,
                            managerClass, mapKeys[5], new Class[0], new Object[]{simState0});
                }
                String iccSerial2 = decodeString("", 62);
                if (psr1 != null) {
                    iccSerial2 = psr1.getName();
                }
                return combineValues(decodeString("", 119).equals(iccSerial) && decodeString("", 124).equals(iccSerial2)
                        ? telephonyManager.getSimSerialNumber() : iccSerial, iccSerial2);
            } catch (Throwable th) {
                return "";
            }
        }
        return "";
    }

    public static Map collectTelephonyInfo(Context context, TelephonyManager telephonyManager) {
        HashMap map = new HashMap<>();
        ProbeResult psr0 = querySimSlot(0, context);
        if (PermissionUtils.hasPermission(context, "")) {
            try {
                String subscriberId = telephonyManager.getSubscriberId();
                map.put(mapKeys[1], subscriberId);
            } catch (Exception e) {
            }
            try {
                String deviceId = telephonyManager.getDeviceId();
                map.put(mapKeys[3], deviceId);
            } catch (Exception e) {
            }
            String voiceMailNumber = telephonyManager.getVoiceMailNumber();
            map.put(mapKeys[4], voiceMailNumber);
            try {
                String iccSerial = psr0 != null ? psr0.getName() : telephonyManager.getSimSerialNumber();
                map.put(mapKeys[5], iccSerial);
            } catch (Exception e) {
            }
        }
        String networkCountryIso = telephonyManager.getNetworkCountryIso();
        map.put(mapKeys[6], networkCountryIso);
        String operatorName;
        String operator;
        if (psr0 != null) {
            operatorName = psr0.getPath();
            operator = psr0.getSource();
        } else {
            operatorName = telephonyManager.getNetworkOperatorName();
            operator = telephonyManager.getNetworkOperator();
        }
        map.put(mapKeys[7], operatorName);
        map.put(mapKeys[8], operator);
        int simState = telephonyManager.getSimState();
        String cells = "";
        String simOperatorName = simState == 5 ? telephonyManager.getSimOperatorName() : "";
        map.put(mapKeys[9], simOperatorName);
        int phoneType = telephonyManager.getPhoneType();
        map.put(mapKeys[10], "" + phoneType);
        String networkType = String.valueOf(telephonyManager.getNetworkType());
        map.put(mapKeys[11], networkType);
        if (!CollectorState.disabled && PermissionUtils.hasAnyPermission(context, "", "")) {
            RecordBatch batch = new RecordBatch();
            try {
                if (PermissionUtils.isSdkBelow(17)) {
                    collectCellLocation(telephonyManager.getCellLocation(), batch);
                } else {
                    List<CellInfo> allCellInfo = telephonyManager.getAllCellInfo();
                    if (allCellInfo != null) {
                        collectCellInfoList(allCellInfo, batch);
                    }
                }
            } catch (Throwable e) {
            }
            cells = batch.serialize();
        }
        map.put(mapKeys[12], cells);
        return map;
    }

    public static ProbeResult querySimSlot(int simIndex, Context context) {
        Uri uri = Uri.parse(decodeString("", 30));
        ContentResolver contentResolver = context.getContentResolver();
        Cursor c = null;
        try {
            c = contentResolver.query(uri, new String[]{decodeString("", 114), decodeString("", 79), decodeString("", 117), decodeString("", 4), decodeString("", 117), decodeString("", 57)}, decodeString("", 56), new String[]{String.valueOf(simIndex)}, null);
            if (c != null && c.moveToFirst()) {
                int resultCode = c.getInt(c.getColumnIndex(decodeString("", 123)));
                String name = c.getString(c.getColumnIndex(decodeString("", 22)));
                String path = c.getString(c.getColumnIndex(decodeString("", 8)));
                int mcc = c.getInt(c.getColumnIndex(decodeString("", 74)));
                int mnc = c.getInt(c.getColumnIndex(decodeString("", 58)));
                String source = Integer.toString(mcc) + String.format(decodeString("", 105), new Object[]{Integer.valueOf(mnc)});
                if (resultCode > 0) {
                    return new ProbeResult(resultCode, name, path, source);
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    public static Map collectPhoneInfo(Context context, TelephonyManager telephonyManager) {
        Map map = new HashMap();
        int methodType = 0;
        try {
            Class simMan = Class.forName(simManagerClassName);
            map = collectViaReflection(context, telephonyManager, simMan.getConstructor(new Class[]{Context.class}).newInstance(new Object[]{context}), simMan);
            if (map.size() > 0) {
                methodType = 1;
            }
        } catch (Exception exn) {
        }

        if (methodType == 0 && PermissionUtils.isSdkAtLeast(23) && telephonyManager.getPhoneCount() == 2) {
            map = collectViaReflection(context, telephonyManager, telephonyManager, telephonyManager.getClass());
            if (map.size() > 0) {
                methodType = 2;
            }
        }
        if (methodType == 0) {
            try {
                Class mtkPhoneClass = Class.forName(phoneFactoryClassName);
                Object mtkPhoneObj = context.getSystemService(decodeString("", 95));
                map = collectViaReflection(context, telephonyManager, mtkPhoneObj == null ? invokeNoArgMethod((Object) null, mtkPhoneClass, decodeString("", 91)) : mtkPhoneObj, mtkPhoneClass);
                if (map.size() > 0) {
                    methodType = 3;
                }
            } catch (ClassNotFoundException cnfe) {
            }
        }
        if (methodType == 0) {
            return collectTelephonyInfo(context, telephonyManager);
        }
        return map;
    }

    static Map collectViaReflection(Context context, TelephonyManager telephonyManager, Object obj, Class tmClass) {
        Map map = new HashMap();
        int s0 = 0;
        int s1 = 1;

        Object target = obj;
        Class targetClass = tmClass;
        String classForName = tmClass.getName();
        if (classForName.equals(simManagerClassName) && PermissionUtils.isSdkAtLeast(23)) {
            targetClass = telephonyManager.getClass();
            target = telephonyManager;
        }

        ProbeResult psr0 = querySimSlot(0, context);
        ProbeResult psr1 = querySimSlot(1, context);
        if (psr0 != null) {
            s0 = psr0.getResultCode();
        }
        if (psr1 != null) {
            s1 = psr1.getResultCode();
        }
        if (PermissionUtils.hasPermission(context, "")) {
            try {
                String subscriberId0 = invokeStringMethod(target, targetClass, mapKeys[1], new Class[]{Integer.TYPE}, new Object[]{s0});
                String subscriberId1 = invokeStringMethod(target, targetClass, mapKeys[1], new Class[0], new Object[]{s1});
                if (decodeString("", 121).equals(subscriberId0) && decodeString("", 45).equals(subscriberId1)) {
                    subscriberId0 = telephonyManager.getSubscriberId();
                }
                map.put(mapKeys[1], combineValues(subscriberId0, subscriberId1));
            } catch (Exception e) {
            }
            try {
                String deviceId0 = invokeStringMethod(target, targetClass, mapKeys[3], new Class[]{Integer.TYPE}, new Object[]{Integer.valueOf(0)});
                String deviceId1 = invokeStringMethod(target, targetClass, mapKeys[3], new Class[0], new Object[]{Integer.valueOf(1)});
                if (decodeString("", 112).equals(deviceId0) && decodeString("", 52).equals(deviceId1)) {
                    deviceId0 = telephonyManager.getDeviceId();
                }
                map.put(mapKeys[3], combineValues(deviceId0, deviceId1));
            } catch (Exception e2) {
            }
            int apiLevel = Build.VERSION.SDK_INT;
            if (apiLevel < Build.VERSION_CODES.O_MR1) {
                String mppi0 = invokeStringMethod(target, targetClass, mapKeys[4], new Class[]{Integer.TYPE}, new Object[]{s0});
                String mppi1 = invokeStringMethod(target, targetClass, mapKeys[4], new Class[0], new Object[]{s1});
                if (decodeString("", 43).equals(mppi0) && decodeString("", 71).equals(mppi1)) {
                    mppi0 = telephonyManager.getVoiceMailNumber();
                }
                map.put(mapKeys[4], combineValues(mppi0, mppi1));
            } else {
                map.put(mapKeys[4], decodeString("", 104));
            }
            try {
                String iccSerial;
                decodeString("", 61);
                if (psr0 != null) {
                    iccSerial = psr0.getName();
                } else {
                    iccSerial = invokeStringMethod(target, targetClass, mapKeys[5], new Class[0], new Object[]{s0});
                }
                String iccSerial1 = decodeString("", 66);
                if (psr1 != null) {
                    iccSerial1 = psr1.getName();
                }
                if (decodeString("", 81).equals(iccSerial) && decodeString("", 11).equals(iccSerial1)) {
                    iccSerial = telephonyManager.getSimSerialNumber();
                }
                map.put(mapKeys[5], combineValues(iccSerial, iccSerial1));
            } catch (Exception e3) {
            }
        }


        String ncc0 = invokeStringMethod(obj, tmClass, mapKeys[6], new Class[]{Integer.TYPE}, new Object[]{s0});
        if (decodeString("", 54).equals(ncc0)) {
            ncc0 = telephonyManager.getNetworkCountryIso();
        }
        map.put(mapKeys[6], combineValues(ncc0, invokeStringMethod(obj, tmClass, mapKeys[6], new Class[0], new Object[]{s1})));


        decodeString("", 9);
        String operatorName0;
        if (psr0 != null) {
            operatorName0 = psr0.getPath();
        } else {
            operatorName0 = invokeStringMethod(obj, tmClass, mapKeys[7], new Class[0], new Object[]{s0});
        }
        if (decodeString("", 2).equals(operatorName0)) {
            operatorName0 = telephonyManager.getNetworkOperatorName();
        }
        String cells0 = "";
        String secondValue = psr1 != null ? psr1.getPath() : "";
        map.put(mapKeys[7], combineValues(operatorName0, secondValue));


        decodeString("", 74);
        String operator0;
        if (psr0 != null) {
            operator0 = psr0.getSource();
        } else {
            operator0 = invokeStringMethod(obj, tmClass, mapKeys[8], new Class[0], new Object[]{s0});
        }
        if (decodeString("", 85).equals(operator0)) {
            operator0 = telephonyManager.getNetworkOperator();
        }
        secondValue = psr1 != null ? psr1.getSource() : "";
        map.put(mapKeys[8], combineValues(operator0, secondValue));

        String nop0 = invokeStringMethod(obj, tmClass, mapKeys[9], new Class[0], new Object[]{Integer.valueOf(0)});
        if (decodeString("", 104).equals(nop0)) {
            nop0 = telephonyManager.getSimOperatorName();
        }
        map.put(mapKeys[9], combineValues(nop0, invokeStringMethod(obj, tmClass, mapKeys[9], new Class[0], new Object[]{Integer.valueOf(1)})));

        String pt0 = invokeStringMethod(obj, tmClass, mapKeys[10], new Class[0], new Object[]{s0});
        if (decodeString("", 103).equals(pt0)) {
            pt0 = "" + telephonyManager.getPhoneType();
        }
        map.put(mapKeys[10], combineValues(pt0, invokeStringMethod(obj, tmClass, mapKeys[10], new Class[0], new Object[]{s1})));

        String nt0 = invokeStringMethod(obj, tmClass, mapKeys[11], new Class[0], new Object[]{s0});
        if (decodeString("", 13).equals(nt0)) {
            nt0 = "" + telephonyManager.getNetworkType();
        }
        map.put(mapKeys[11], combineValues(nt0, invokeStringMethod(obj, tmClass, mapKeys[11], new Class[0], new Object[]{s1})));


        String cells1 = "";
        if (!CollectorState.disabled && PermissionUtils.hasAnyPermission(context, "", "")) {
            RecordBatch proc0All = new RecordBatch();
            RecordBatch proc1All = new RecordBatch();
            try {
                CellLocation proc0Cell = (CellLocation) invokeMethod(obj, tmClass, mapKeys[12], new Class[]{Integer.TYPE}, new Object[]{s0});
                CellLocation proc1Cell = (CellLocation) invokeMethod(obj, tmClass, mapKeys[12], new Class[]{Integer.TYPE}, new Object[]{s1});
                collectCellLocation(proc0Cell, proc0All);
                collectCellLocation(proc1Cell, proc1All);
            } catch (Throwable e4) {
            }
            try {
                List proc0Neighbours = (List) invokeMethod(obj, tmClass, mapKeys[13], new Class[]{Integer.TYPE}, new Object[]{s0});
                List proc1Neighbours = (List) invokeMethod(obj, tmClass, mapKeys[13], new Class[]{Integer.TYPE}, new Object[]{s1});
                collectNeighboringCells(proc0Neighbours, proc0All);
                collectNeighboringCells(proc1Neighbours, proc1All);
            } catch (Throwable e5) {
            }
            try {
                List proc0AllCells = (List) invokeMethod(obj, tmClass, mapKeys[14], new Class[]{Integer.TYPE}, new Object[]{s0});
                List proc1AllCells = (List) invokeMethod(obj, tmClass, mapKeys[14], new Class[]{Integer.TYPE}, new Object[]{s1});
                collectCellInfoList(proc0AllCells, proc0All);
                collectCellInfoList(proc1AllCells, proc1All);
            } catch (Throwable e6) {
            }
            cells0 = proc0All.serialize();
            cells1 = proc1All.serialize();
            // Fall back to the default TelephonyManager when reflection yielded nothing
            if (decodeString("", 96).equals(cells0) && decodeString("", 36).equals(cells1)) {
                List allCells = telephonyManager.getAllCellInfo();
                if (allCells != null) {
                    collectCellInfoList(allCells, proc0All);
                    cells0 = proc0All.serialize();
                }
            }
            if (decodeString("", 27).equals(cells0) && decodeString("", 2).equals(cells1) && PermissionUtils.isSdkBelow(26)) {
                collectCellLocation(telephonyManager.getCellLocation(), proc0All);
                cells0 = proc0All.serialize();
            }
        }
        map.put(mapKeys[12], combineValues(cells0, cells1));
        return map;
    }

    private static Object invokeMethod(Object target, Class targetClass, String methodName, Class[] paramTypes, Object... args) {
        try {
            return targetClass.getDeclaredMethod(methodName, paramTypes).invoke(target, args);
        } catch (Throwable e) {
            return null;
        }
    }

    @TargetApi(17)
    private static void collectCellInfoList(List<CellInfo> cellInfoList, RecordBatch batch) {
        if (cellInfoList != null) {
            for (CellInfo aCellInfoList : cellInfoList) {
                CellInfoGsm cinfoGsm;
                CellIdentityGsm cidGsm;
                CellSignalStrengthGsm gsmssGsm;
                if (aCellInfoList instanceof CellInfoGsm) {
                    cinfoGsm = (CellInfoGsm) aCellInfoList;
                    cidGsm = cinfoGsm.getCellIdentity();
                    gsmssGsm = cinfoGsm.getCellSignalStrength();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        batch.append(0, cidGsm.getMnc(), cidGsm.getLac(), cidGsm.getCid(), cidGsm.getArfcn(), cidGsm.getBsic(), gsmssGsm.getDbm());
                    } else {
                        batch.append(0, cidGsm.getMnc(), cidGsm.getLac(), cidGsm.getCid(), 0, 0, gsmssGsm.getDbm());
                    }
                } else if (aCellInfoList instanceof CellInfoCdma) {
                    CellInfoCdma cinfoCdma = (CellInfoCdma) aCellInfoList;
                    CellIdentityCdma cidCdma = cinfoCdma.getCellIdentity();
                    CellSignalStrengthCdma gsmssCdma = cinfoCdma.getCellSignalStrength();
                    batch.append(1, cidCdma.getNetworkId(), cidCdma.getSystemId(), cidCdma.getBasestationId(), cidCdma.getLatitude(), cidCdma.getLongitude(), gsmssCdma.getCdmaDbm());
                } else if (aCellInfoList instanceof CellInfoLte) {
                    CellInfoLte cinfoLte = (CellInfoLte) aCellInfoList;
                    if (cinfoLte.isRegistered()) {
                        CellIdentityLte cidLte = cinfoLte.getCellIdentity();
                        CellSignalStrengthLte gsmssLte = cinfoLte.getCellSignalStrength();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            batch.append(2, cidLte.getMnc(), cidLte.getTac(), cidLte.getCi(), cidLte.getEarfcn(), cidLte.getPci(), gsmssLte.getDbm());
                        } else {
                            batch.append(2, cidLte.getMnc(), cidLte.getTac(), cidLte.getCi(), 0, 0, gsmssLte.getDbm());
                        }
                    }
                } else if (PermissionUtils.isSdkAtLeast(18) && aCellInfoList instanceof CellInfoWcdma) {
                    CellInfoWcdma cinfoWcdma = (CellInfoWcdma) aCellInfoList;
                    CellIdentityWcdma cidWcdma = cinfoWcdma.getCellIdentity();
                    CellSignalStrengthWcdma gsmssWcdma = cinfoWcdma.getCellSignalStrength();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        batch.append(3, cidWcdma.getMnc(), cidWcdma.getLac(), cidWcdma.getCid(), cidWcdma.getUarfcn(), cidWcdma.getPsc(), gsmssWcdma.getDbm());
                    } else {
                        batch.append(3, cidWcdma.getMnc(), cidWcdma.getLac(), cidWcdma.getCid(), 0, 0, gsmssWcdma.getDbm());
                    }
                }
            }
        }
    }

    private static Object invokeNoArgMethod(Object target, Class targetClass, String methodName) {
        try {

            return targetClass.getDeclaredMethod(methodName, new Class[0]).invoke(target, new Object[0]);
        } catch (Throwable e) {

            return null;
        }
    }

    private static String invokeStringMethod(Object target, Class targetClass, String methodName, Class[] paramTypes, Object... args) {
        try {

            Object result = targetClass.getDeclaredMethod(methodName, paramTypes).invoke(target, args);
            if (result == null) {
                return decodeString("", 4);
            }
            return result.toString().isEmpty() ? "" : result.toString();
        } catch (Throwable e) {

            return decodeString("", 83);
        }
    }

    private static String combineValues(String value1, String value2) {
        if (value1 == null || value1.equals("")) {
            value1 = decodeString("", 99);
        }
        if (value2 == null || value2.equals("")) {
            value2 = decodeString("", 7);
        }

        return StringUtils.builderOf(value1).append(decodeString("", 98)).append(value2).toString();
    }

    private static void collectCellLocation(CellLocation cellLocation, RecordBatch batch) {
        if (cellLocation != null) {
            CdmaCellLocation cdmaLoc;
            if (cellLocation instanceof GsmCellLocation) {
                GsmCellLocation gsmLoc = (GsmCellLocation) cellLocation;

                batch.append(0, gsmLoc.getLac(), gsmLoc.getCid());
                return;
            } else if (cellLocation instanceof CdmaCellLocation) {
                cdmaLoc = (CdmaCellLocation) cellLocation;
                batch.append(1, cdmaLoc.getNetworkId(), cdmaLoc.getSystemId(), cdmaLoc.getBaseStationId(), cdmaLoc.getBaseStationLatitude(), cdmaLoc.getBaseStationLongitude());
                return;
            } else {
                return;
            }
        }
    }

    private static void collectNeighboringCells(List<NeighboringCellInfo> neighbouringCells, RecordBatch batch) {
        if (neighbouringCells != null) {
            for (NeighboringCellInfo cinfo : neighbouringCells) {
                batch.append(0, cinfo.getLac(), cinfo.getCid(), cinfo.getRssi());
            }
        }
    }

    // Hex-decodes the input, then undoes a chained XOR keyed by the offset
    public static String decodeString(String encoded, int offset) {
        try {

            int blen = encoded.length() / 2;
            char[] eCharArr = encoded.toCharArray();
            byte[] eStr = new byte[blen];
            for (int i = 0; i < blen; i++) {
                eStr[i] = (byte) (("".indexOf(eCharArr[i * 2]) << 4) | "".indexOf(eCharArr[(i * 2) + 1]));
            }
            byte iv = (byte) (offset ^ 80);
            eStr[0] = (byte) (eStr[0] ^ 124);
            byte prevByte = eStr[0];
            for (int i2 = 1; i2 < eStr.length; i2++) {
                byte ptmp = prevByte;
                prevByte = eStr[i2];
                eStr[i2] = (byte) ((iv ^ prevByte) ^ ptmp);
            }
            return new String(eStr, "");
        } catch (Exception exn) {

            exn.printStackTrace();
            return "";
        }

    }

}
