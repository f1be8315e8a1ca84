package cn.zenbedex.android.core.tuhu.device3;

import cn.DorteMex.util.StringUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件工具类
 *
 */
public class FileUtils {

    /**
     * 读取指定路径文件的某些行数据，并返回key->value对
     *
     * @param filePath      文件路径
     * @param matchKeys     需要匹配的关键字
     * @param matchedDivide 分割关键字和value换，如果传null，表示匹配的是一行完整数据
     * @return key->value对, Map<String, String>
     */
    public static Map readMatchingLines(String filePath, List matchKeys, String matchedDivide) {
        Map resultMap = new HashMap<>();
        if (filePath == null || matchKeys == null || !StringUtils.isValidFilePath(filePath)) {
            return resultMap;
        }
        BufferedReader bufferedReader = null;

        try {
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath), decodeString("", 2)));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                if (!cn.zenbedex.android.core.tuhu.device3.StringUtils.isEmpty(matchedDivide)) {
                    List<String> divides = cn.zenbedex.android.core.tuhu.device3.StringUtils.split(line, matchedDivide);
                    if (!divides.isEmpty()) {
                        String keyword = divides.get(0).trim();
                        if (keyword.length() != 0 && matchKeys.contains(keyword) && divides.size() > 1) {
                            resultMap.put(keyword, divides.get(1).trim());
                        }
                    }
                } else {
                    for (String matchKey : (List<String>) matchKeys) {
                        if (line.contains(matchKey)) {
                            resultMap.put(matchKey, line);
                        }
                    }
                }
            }
        } catch (Exception ecxxxxx) {
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException ecx) {
            }
        }

        return resultMap;
    }

    /**
     * @param filePath 文件路径
     * @return 文件内容
     */
    public static String readFileText(String filePath) {
        String result;
        File file = new File(filePath);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        if (file.exists() && file.canRead()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                byte[] buf = new byte[1024];
                int count;
                byte[] content;
                while ((count = fis.read(buf)) != -1) {
                    bos.write(buf, 0, count);
                }
                content = bos.toByteArray();

                if (fis != null) {
                    fis.close();
                }
                bos.close();
                if (content == null || content.length == 0) {
                    result = new String("");
                } else {
                    result = new String(content, decodeString("", 17))
                            .replaceAll(decodeString("", 7), "")
                            .replaceAll(decodeString("", 8), "");
                }
                return result;
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }

    }

    public static String decodeString(String encoded, int key) {
        try {
            int count = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[count];
            for (int i = 0; i < count; i++) {
                bytes[i] = (byte) ("".indexOf(chars[2 * i])
                        << 4 | "".indexOf(chars[2 * i + 1]));
            }
            byte k = (byte) (key ^ 19);
            bytes[0] = (byte) (bytes[0] ^ 13);
            byte nb = bytes[0];
            for (int j = 1; j < count; j++) {
                byte nnb = nb;
                nb = bytes[j];
                bytes[j] = (byte) (nnb ^ bytes[j] ^ k);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
