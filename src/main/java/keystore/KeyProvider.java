package keystore;

import cn.DorteMex.util.SpUtil;

/**
 * 按名称读取本地保存的密钥（由安全模块下发后写入），没有时返回空字符串
 */
public class KeyProvider {

    public static String getKey(String keyName) {
        return SpUtil.getString(keyName, "");
    }
}
