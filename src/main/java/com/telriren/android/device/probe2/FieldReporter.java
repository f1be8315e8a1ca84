package com.telriren.android.device.probe2;

import com.telriren.android.device.annotation.ValueAnnotation;
import com.telriren.android.device.probe.PropertyBag;
import com.telriren.android.il11ii1i11lili1l11l1ii.config.Config;
import com.telriren.android.shell.common.HelperJNI;
import com.telriren.android.shell.common.ShellInfo;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 字段上报
 */

public class FieldReporter {
   
   public static void reportAnnotatedFields(PropertyBag bag, String keyName,
                                            List annotationsToExclude)
           throws IllegalAccessException {
       Set<Integer> annotationsToIgnore = new HashSet<>();
       if (Config.retryCount == 1) {
           annotationsToIgnore.addAll(ignoredAnnotations);
           annotationsToIgnore.addAll(allowedAnnotations);
       } else {
           annotationsToIgnore.addAll(ignoredAnnotations);
       }
       
       Object extraRawContentValue = null;
       long smsVersionSum = 0;
       long telrirenSmsVersionSum = 0;

       HelperJNI.invokeNative(35, new Object[]{});
       
       boolean reportMode = decodeString("", 81).equals(keyName);
       
       Field[] fields = bag.getClass().getDeclaredFields();
       for (Field field : fields) {
           if (!field.isAnnotationPresent(ValueAnnotation.class)) continue;
           
           field.setAccessible(true);
           ValueAnnotation annotation = null;
           int annotationValue = (annotation = field.getAnnotation(ValueAnnotation.class)) != null
                               ? annotation.value() :
                               0;
           if (annotationValue < 0) continue;
           
           if (annotationsToExclude != null && annotationsToExclude.contains(annotationValue)) continue;
           
           PropertyBag.Value value = (PropertyBag.Value) field.get(bag);
           if (value == null) continue;
           
           // 复制一份值再处理
           PropertyBag.Value fastReportValue = PropertyBag.Value.copyWithRaw(value);
           
           if (annotationValue == 51 && fastReportValue.rawValue instanceof Long) {
               telrirenSmsVersionSum = (long) fastReportValue.rawValue;
               extraRawContentValue = fastReportValue.rawValue;
               continue;
           }
           
           if (annotationValue == 42 && fastReportValue.rawValue instanceof Long) {
               smsVersionSum = (long) fastReportValue.rawValue;
           }
           
           boolean valueNotNull = fastReportValue.rawValue == null
                                  || "".equals(fastReportValue.rawValue)
                                  || decodeString("", 104)
                                          .equals(fastReportValue.rawValue)
                                  || decodeString("", 89)
                                          .equals(fastReportValue.rawValue);
           
           if (valueNotNull || !fastReportValue.valid) continue;
           
           if (!reportMode) {
               HelperJNI.invokeNative(36, new Object[]{});
           } else {
               if (!annotationsToIgnore.contains(annotationValue)) {
                   HelperJNI.invokeNative(36, new Object[]{});
               }
           }
       }

       if (smsVersionSum != 0 && extraRawContentValue != null) {
           HelperJNI.invokeNative(36, new Object[]{});
       }
       
       if (!reportMode) {
           String systemInfo = ShellInfo.getSystemInfo();
           if (!cn.zenbedex.android.core.device.StringUtils.isBlank(systemInfo)
               && !decodeString("", 77).equals(systemInfo)) {
               JSONObject jsonObject = new JSONObject();
               try {
                   jsonObject.put(decodeString("", 23), systemInfo);
               } catch (JSONException ignored) {
               }
               final PropertyBag.Value deviceField = new PropertyBag.Value();
               deviceField.valid = true;
               deviceField.type = 2;
               deviceField.rawValue = jsonObject.toString();
               HelperJNI.invokeNative(36, new Object[]{});
           }
       }
   }

   public static final String SEPARATOR = decodeString("", 9);

   private static final List ignoredAnnotations = Arrays.asList();
   
   private static final List allowedAnnotations = Arrays.asList();
   
   /**
    * 解码字符串密文
    *
    * @param encodeStr 16 进制密文
    * @param key       解码 key，byte 取值
    * @return 解码后的字符串
    */
   private static String decodeString(String encodeStr, int key) {
       try {
           int keyInt = 89;
           int n = keyInt;
           int j = 6;
           byte[] encodeBytes = new byte
                                        [encodeStr.length() / 2];
           char[] encodeChars = encodeStr.toCharArray();
           for (int k = 0; k < encodeBytes.length; k++) {
               encodeBytes[k] = (byte) (("".indexOf(encodeChars[k * 2]) << 4) | "".indexOf(encodeChars[k * 2 + 1]));
           }
           byte each = (byte) (key ^ n);
           encodeBytes[0] = (byte) (encodeBytes[0] ^ j);
           for (int i = 1; i < encodeBytes.length; i++) {
               encodeBytes[i] = (byte) (encodeBytes[i] ^ each ^ encodeBytes[i - 1]);
           }
           return new String(encodeBytes, "");
       } catch (Exception e) {
           e.printStackTrace();
       }
       return "";
   }
   
   public static final String EXTRA_TAG = decodeString("", 29);
}
