package cn.zenbedex.android.core.tuhu.device3;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 类描述：通用工具类<br>
 */
public class StringUtils {

    private static final Pattern ipPattern = Pattern.compile(decode("", 41));

    /**
     * 描述：把掩码前缀长度转换成netmask格式<br>
     *
     * @param maskPrefixLength
     * @return
     */
    public static String toNetmask(int maskPrefixLength) {
        int mask = 0xFFFFFFFF << (32 - maskPrefixLength);
        int partsNum = 4;
        int bitsOfPart = 8;
        int maskParts[] = new int[partsNum];
        int selector = 0x000000ff;

        for (int i = 0; i < maskParts.length; i++) {
            int pos = maskParts.length - 1 - i;
            maskParts[pos] = (mask >> (i * bitsOfPart)) & selector;
        }

        String result = maskParts[0] + decode("", 75) + maskParts[1] + decode("", 15) + maskParts[2]
                + decode("", 115) + maskParts[3];
        return result;
    }

    /**
     * 描述：把整型格式的ip地址转换成字符串格式<br>
     *
     * @param ipInt
     * @return
     */
    public static String intToIp(int ipInt) {
        StringBuilder sb = new StringBuilder();
        sb.append(ipInt & 0xFF).append(decode("", 43)).append((ipInt >> 8) & 0xFF).append(decode("", 96))
                .append((ipInt >> 16) & 0xFF).append(decode("", 6)).append((ipInt >> 24) & 0xFF);
        return sb.toString();
    }

    public static boolean isIpAddress(String input){
        return ipPattern.matcher(input).matches();
    }

    /**
     * 描述：二进制转换为十六进制字符串<br>
     *
     * @param buffer
     * @return
     */
    public static String bytesToHex(byte[] buffer) {
        if (buffer != null) {
            StringBuffer hex = new StringBuffer(buffer.length);
            for (byte b : buffer) {
                String bt = Integer.toHexString(b & 0xFF);
                if (bt.length() == 1) {
                    hex.append(decode("", 40));
                    hex.append(bt);
                } else {
                    hex.append(bt);
                }
                hex.append(decode("", 96));
            }
            return hex.substring(0, hex.length() - 1).toString();
        }
        return "";
    }

    /**
     * 描述：判断字符串是否为空 (视为空的情况：null/""/值全为空字符) <br>
     *
     * @param value
     * @return
     */
    public static boolean isEmpty(String value) {
        return (value == null || "".equals(value.trim()) || value.length() == 0);
    }

    /**
     * 描述：判断字符串是否都为空 (视为空的情况：null/"") <br>
     *
     * @param values
     * @return
     */
    public static boolean isAllEmpty(String... values) {
        boolean result = true;
        if (values == null) {
            return result;
        }
        for (String value : values) {
            if (value != null && !"".equals(value) && value.length() > 0) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * 描述：分割字符串<br>
     *
     * @param text
     * @param split
     * @return
     */
    public static List split(String text, String split) {
        List<String> array = new ArrayList();
        if ((text == null) || (text.length() == 0))
            return array;
        if ((split == null) || (split.length() == 0)) {
            array.add(text);
            return array;
        }
        if (text.equals(split)) {
            return array;
        }
        while (true) {
            int pos = text.indexOf(split);
            if (pos == -1)
                break;
            if (pos == 0) {
                text = text.substring(pos + split.length());
            } else if (pos >= 1) {
                array.add(text.substring(0, pos));
                text = text.substring(pos + split.length());
            }
        }
        if (!isEmpty(text))
            array.add(text);
        return array;
    }

    public static String decode(String v, int o2) {
        try {
            byte[] d2 = new byte[v.length() / 2];
            char[] c = v.toCharArray();
            for (int i = 0; i < v.length() / 2; i++) {
                d2[i] = (byte) ("".indexOf(c[2 * i]) << 4 | "".indexOf(c[2 * i + 1]));
            }
            byte key = (byte) (o2 ^ 98);
            d2[0] ^= 7;
            byte lastByte = d2[0];
            for (int i = 1; i < v.length() / 2; i++) {
                byte lastByte1 = d2[i];
                d2[i] = (byte) (lastByte ^ d2[i] ^ key);
                lastByte = lastByte1;
            }
            return new String(d2, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
