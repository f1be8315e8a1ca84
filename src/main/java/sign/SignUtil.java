package sign;

import android.text.TextUtils;
import android.util.Base64;

import crypto.HmacSigner;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 接口验签：拼接签名原文，生成签名密文与公钥参数签名
 */
public class SignUtil {

    /**
     * 服务端配置的必须签名的接口路径；配置下发前为空
     */
    public static volatile String[] SIGN_PATHS = new String[0];

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * 签名原文：各字段按参数顺序以 & 连接，null 记为空字符串
     */
    public static String buildPlainText(String apiName, String method, String platform, String appVersion,
                                        String timestamp, String requestBody, String userId) {
        String[] parts = {apiName, method, platform, appVersion, timestamp, requestBody, userId};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                sb.append("&");
            }
            sb.append(parts[i] == null ? "" : parts[i]);
        }
        return sb.toString();
    }

    /**
     * 签名密文：签名原文的 SHA-256 摘要（大写十六进制），失败时返回空字符串
     */
    public static String encryptSign(String plainText) {
        if (plainText == null) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return HmacSigner.toHex(digest.digest(plainText.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 用 Base64 编码的 RSA 公钥加密签名原文的摘要，输出 Base64 参数签名；没有公钥或失败时返回空字符串
     */
    public static String signWithKey(String plainText, String publicKey) {
        if (plainText == null || TextUtils.isEmpty(publicKey)) {
            return "";
        }
        try {
            byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(plainText.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(cipher.doFinal(digest), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
