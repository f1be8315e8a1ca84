package cn.zenbedex.android.core.device;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FileUtils {

	public static Map readMatchedLines(String fileName, List queryKeys, String splitter) {
		Map retMaps = new HashMap();
		if (fileName != null && queryKeys != null && cn.DorteMex.util.StringUtils.isValidFilePath(fileName)) {
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), decodeString("", 126)));
				for (String line; (line = reader.readLine()) != null;) {
					if (!StringUtils.isBlank(splitter)) {
						List items = StringUtils.splitByDelimiter(line, splitter);
						if (!items.isEmpty()) {
							String itemKey = ((String) items.get(0)).trim();
							if (itemKey.length() != 0 && queryKeys.contains(itemKey) && items.size() > 1) {
								retMaps.put(itemKey, ((String) items.get(1)).trim());
							}

						}
					} else {
						Iterator iterator = queryKeys.iterator();
						while (iterator.hasNext()) {
							String key = (String) iterator.next();
							if (line.contains(key)) {
								retMaps.put(key, line);
							}
						}

					}
				}

			} catch (Exception e) {
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {

					}
				}
			}
		}
		return retMaps;
	}

	public static String readFileText(String filePath) {
		File file = new File(filePath);
		ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
		if (file.exists() && file.canRead()) {
			try {
				FileInputStream fileInputStream = new FileInputStream(file);
				int temp = 0;
				byte byteArray[] = new byte[1024];
				while ((temp = fileInputStream.read(byteArray)) != -1) {
					arrayOutputStream.write(byteArray, 0, temp);
				}
				byte[] byteOutArray = arrayOutputStream.toByteArray();
				fileInputStream.close();
				arrayOutputStream.close();
				if (byteOutArray != null && byteOutArray.length != 0) {
					return new String(byteOutArray, decodeString("", 64)).replaceAll(decodeString("", 94), "").replaceAll(decodeString("", 87), "");
				} else {
					return new String("");
				}
			} catch (Exception e) {
				return null;
			}
		} else {
			return null;
		}
	}

	public static String decodeString(String ret, int temp) {
		try {
			String key = "";
			char byteArray2[] = ret.toCharArray();
			int len = byteArray2.length / 2;
			byte byteArray01[] = new byte[len];
			for (int i = 0; i < len; i++) {
				byteArray01[i] = (byte) (((key.indexOf(byteArray2[2 * i]) << 4) | (key.indexOf(byteArray2[2 * i + 1]))));
			}
			byte a = (byte) (temp ^ 0x47);
			byteArray01[0] ^= 0x26;
			byte d = byteArray01[0];
			for (int s = 1; s < len; s++) {
				byte c = byteArray01[s];
				byteArray01[s] = (byte) (d ^ byteArray01[s] ^ a);
				d = c;
			}

			String res = new String(byteArray01, "");
			return res;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
