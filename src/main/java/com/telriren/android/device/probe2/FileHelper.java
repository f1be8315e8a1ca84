package com.telriren.android.device.probe2;

import android.os.Process;
import android.system.Os;
import android.system.OsConstants;

import cn.DorteMex.Activity.ad.AdFileUtils;

import com.telriren.android.il11ii1i11lili1l11l1ii.util.IoUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FileHelper {

    private static final List procLines = new CopyOnWriteArrayList();


    public static Map readKeyValueLines(final String filePath, final List<String> keys, final String delimiter) {
        final Map lines = new HashMap();
        if ((filePath != null) && (keys != null) && (AdFileUtils.fileExists(filePath))) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath), decodeString("", 126)));
                String line;
                while ((line = reader.readLine()) != null) {
                    if (!cn.zenbedex.android.core.device.StringUtils.isBlank(delimiter)) {
                        final List<String> result = cn.zenbedex.android.core.device.StringUtils.splitByDelimiter(line, delimiter);
                        if (!result.isEmpty()) {
                            final String key = result.get(0).trim();
                            if (key.length() == 0) continue;
                            if (keys.contains(key)) {
                                if (result.size() > 1) lines.put(key, result.get(1).trim());
                            }
                        }
                    } else {
                        for (String key : keys) {
                            if (line.contains(key)) {
                                lines.put(key, line);
                            }
                        }
                        continue;
                    }
                }
                reader.close();
            } catch (Exception ignored) {
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        return lines;
    }


    // Hex-decodes the input, then undoes a chained XOR with the given key
    private static String decodeString(String input, int key) {
        try {
            int byteLength = input.length() / 2;
            char[] inputChars = input.toCharArray();
            byte[] convertedBytes = new byte[byteLength];
            for (int i = 0; i < byteLength; i++) {
                convertedBytes[i] = (byte) (("".indexOf(inputChars[i * 2]) << 4) | "".indexOf(inputChars[i * 2 + 1]));
            }
            byte encryptKey = (byte) (key ^ 6);
            convertedBytes[0] = (byte) (convertedBytes[0] ^ 103);
            for (int i = 1; i < byteLength; i++) {
                convertedBytes[i] = (byte) (convertedBytes[i] ^ convertedBytes[i - 1] ^ encryptKey);
            }
            return new String(convertedBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String readFileHead(File file) {
        InputStream inputStream = null;
        try {
            if (!file.exists() || !file.canRead()) {
                return null;
            }
            inputStream = new FileInputStream(file);
            byte[] bytes = new byte[1024];
            final int read = inputStream.read(bytes);
            inputStream.close();
            if (read != -1) {
                return new String(bytes, 0, read, decodeString("", 114));
            }
        } catch (Exception e) {
        } finally {
            if (inputStream != null)
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
        }
        return null;
    }

    public static String readFileContent(String fileName) {
        File file = new File(fileName);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        InputStream inputStream = null;
        if (file.exists() && file.canRead()) {
            try {
                inputStream = new FileInputStream(file);
                byte[] bytes = new byte[1024];
                int read;
                while ((read = inputStream.read(bytes)) != -1) {
                    outputStream.write(bytes, 0, read);
                }
                byte[] result = outputStream.toByteArray();
                if (result != null && result.length != 0) {
                    String content = new String(result, decodeString("", 30));
                    content = content.replaceAll(decodeString("", 11), "");
                    content = content.replaceAll(decodeString("", 100), "");
                    return content;
                }
            } catch (Exception e) {
                return null;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            return "";
        }
        return null;
    }


    public static List readProcessLines() {
        if (procLines.size() > 0) {
            return procLines;
        }
        BufferedReader bf = null;
        try {
            String targetFile = String.format(
                    Locale.US,
                    decodeString("", 17),
                    Process.myPid()
            );
            bf = new BufferedReader(new FileReader(targetFile));
            String line;
            int num = 0;
            while ((line = bf.readLine()) != null && num < 10 * 1024) {
                procLines.add(line);
                num++;
            }
        } catch (Throwable ignored) {
        } finally {
            IoUtils.closeQuietly(bf);
        }
        return procLines;
    }


    public static boolean copyFile(File src, File dst) {
        return copyFile(src.getAbsolutePath(), dst.getAbsolutePath());
    }


    public static boolean writeFile(File file, String content) {
        FileOutputStream outputStream = null;
        try {
            File targetFile = new File(file.toString());
            if (!targetFile.exists()) targetFile.createNewFile();
            if (file.canWrite()) {
                outputStream = new FileOutputStream(file);
            } else {
                return false;
            }
            if (content != null) {
                outputStream.write(content.getBytes(decodeString("", 35)));
                if (!PermissionChecker.isSdkAtLeast(9)) {
                    Method method = file.getClass().getMethod(decodeString("", 25), new Class[]{Boolean.TYPE, Boolean.TYPE});
                    method.invoke(file, new Object[]{true, false});
                } else {
                    if (!file.setReadable(true, false)) {
                        Os.chmod(file.getAbsolutePath(),
                                OsConstants.S_IRUSR | OsConstants.S_IRGRP | OsConstants.S_IROTH);
                    }
                }
                return true;
            }
        } catch (Exception e) {
        } finally {
            if (outputStream != null)
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
        }
        return false;
    }


    public static boolean copyFile(String fromFile, String toFile) {
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(fromFile);
            outputStream = new FileOutputStream(toFile);
            byte bt[] = new byte[1024];
            int c;
            while ((c = inputStream.read(bt)) > 0) {
                outputStream.write(bt, 0, c);
            }
            return true;
        } catch (Throwable e) {
        } finally {
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(outputStream);
        }
        return false;
    }


    public static void clearProcessLines() {
        if (procLines != null) procLines.clear();
    }


    public static byte[] readFileBytes(String filePath) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(filePath);
            byte[] buff = new byte[4096];
            int size;
            while ((size = inputStream.read(buff)) != -1) {
                outputStream.write(buff, 0, size);
            }
        } catch (Exception e) {
        } finally {
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(outputStream);
        }
        return outputStream.toByteArray();
    }
}
