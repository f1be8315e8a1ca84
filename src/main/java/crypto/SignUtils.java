/*
 * Builds request signatures from string parameter maps. sortParams drops null or empty keys and
 * values and sorts by key. signParams joins that result as key=value pairs separated by '&' and
 * signs it with HmacSigner. signRequest lowercases keys, concatenates the pairs followed by the
 * secret through buildSignString, and hex-encodes a MessageDigest of that text. randomUuid and
 * xorStrings are standalone helpers.
 */
package crypto;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

public class SignUtils {

    public static UUID randomUuid() {
        // Name-based UUID derived from two random UUID strings plus the current millisecond time,
        // so its bits come from a hash of that text rather than directly from the random
        // generator.
        return UUID.nameUUIDFromBytes((UUID.randomUUID().toString()+(new Date()).getTime()+UUID.randomUUID().toString()).getBytes());
    }

    /**
     * 参数按照ASCII排序
     * @param params 参数
     * @param useLowerCaseKey 是否使用小写 key
     * @return 按照 key-ASCII 升序的参数
     */
    @NonNull
    public static Map<String,String> sortParams(Map<String, String> params, boolean useLowerCaseKey) {
        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        // Keys collect in a HashMap first, so when lowercasing makes two keys equal (e.g. "Id" and
        // "id") the one met later in the input's iteration wins.
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, String> entry : entrySet) {
            if(entry.getKey() != null
                    && entry.getValue() != null
                    && entry.getKey().length() != 0
                    && entry.getValue().length() != 0) {
                String tempKey = entry.getKey();
                if (useLowerCaseKey) {
                    tempKey = tempKey.toLowerCase();
                }
                map.put(tempKey, entry.getValue());
            }
        }
        // TreeMap orders keys by String natural order, which for ASCII keys is ASCII order: {b=2,
        // A=1, c=""} with lowercasing off gives {A=1, b=2}, since 'A' is 65 and 'b' is 98, and the
        // empty value drops c.
        return new TreeMap<>(map);
    }


    /**
     * 通过参数和 secret 签名
     * @param params 参数
     * @param secret 签名密钥
     * @return HmacSHA256 签名（大写十六进制）
     */
    public static String signParams(Map<String, String> params, String secret) {
        // For {b=2, A=1} the signed text is "A=1&b=2"; a null or empty secret is passed on as the
        // empty string.
        return HmacSigner.sign(joinParams(sortParams(params, false)), TextUtils.isEmpty(secret) ? "" : secret);
    }


    public static String signRequest(Map<String, String> params, String secret) throws IOException {
        Map<String, String> paramsMap = sortParams(params, true);
        Set<Map.Entry<String, String>> entrySet = paramsMap.entrySet();
        String baseString = buildSignString(secret, entrySet);

        byte[] bytes;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("");
            bytes = messageDigest.digest(baseString.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException gse) {
            // Algorithm lookup failures surface as IOException, the method's only declared checked
            // exception.
            throw new IOException(gse);
        }
        // Each digest byte becomes two lowercase hex digits, unlike HmacSigner.toHex which
        // uppercases.
        StringBuilder md5 = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String tmp = Integer.toHexString(bytes[i] & 0XFF);
            if (tmp.length() == 1) {
                md5.append("0");
            }
            md5.append(tmp);
        }
        paramsMap.put("newsign", md5.toString());
        return md5.toString();
    }

    @NonNull
    public static String buildSignString(String secret, Set<Map.Entry<String, String>> entrySet) {
        StringBuilder baseString = new StringBuilder();
        for (Map.Entry<String, String> param : entrySet) {
            // Keys are lowercased and pairs are written with no separator, e.g. {a=1, b=2} with
            // secret "k" gives "a=1b=2k".
            baseString.append(param.getKey().toLowerCase());
            baseString.append("=");
            baseString.append(param.getValue());
        }
        baseString.append(secret);
        return baseString.toString();
    }

    @NonNull
    public static String joinParams(Map<String, String> params) {
        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        StringBuilder baseString = new StringBuilder();
        for (Map.Entry<String, String> entry : entrySet) {
            baseString.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        // Each entry appends a trailing '&', so when any entry exists the last character is that
        // '&' and is removed; an empty map gives "".
        if (baseString.indexOf("&") != -1) {
            baseString.deleteCharAt(baseString.length() - 1);
        }
        return baseString.toString();
    }

    public static String xorStrings(String baseString, String secret) throws Exception {
        try {
            char[] chars = baseString.toCharArray();
            char[] chars1 = secret.toCharArray();
            // XORs each character with the secret's character at the same index; if secret is
            // shorter than baseString, or either is null, the exception is caught, printed and ""
            // is returned.
            for (int i = 0; i < chars.length; i++) {
                chars[i] ^= chars1[i];
            }
            return new String(chars);
        } catch (Exception finalUrl) {
            finalUrl.printStackTrace();
        }
        return "";
    }
}
