package com.telriren.android.payload.decode;

import android.text.TextUtils;

import com.telriren.android.device.info.DeviceIdCache;
import com.telriren.android.http.HttpUtil;

import java.util.List;
import java.util.Map;

class ConfigParser implements HttpUtil.HttpCallback2 {
    public ConfigParser() {
    }

    // Hex-decodes the content, then undoes a chained XOR keyed by the seed.
    private static String decodeHex(String content, int seed) {
        try {
            byte[] bytes = new byte[content.length() / 2];
            char[] chars = content.toCharArray();

            for (int i = 0; i < bytes.length; ++i) {
                bytes[i] = (byte) ("".indexOf(chars[2 * i]) << 4 | "".indexOf(chars[2 * i + 1]));
            }

            byte[] seedBytes = new byte[]{(byte) (seed ^ 40)};
            bytes[0] = (byte) (bytes[0] ^ 102);

            for (int i = 1; i < bytes.length; ++i) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ seedBytes[0]);
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onResponse(Map response) {
        if (response != null) {
            try {
                List<String> values = (List<String>) response.get(decodeHex("", 29));
                if (values != null && values.size() > 0) {
                    int size = values.size();

                    for (int i = 0; i < size; ++i) {
                        String value = values.get(i);
                        if (value.contains(decodeHex("", 47))) {
                            String[] parts = value.split(decodeHex("", 92));

                            for (String part : parts) {
                                if (part.startsWith(decodeHex("", 1))) {
                                    part = part.substring(5, part.length());
                                    if (!TextUtils.isEmpty(part)) {
                                        DeviceIdCache.getInstance().setCachedId(part);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

    }
}
