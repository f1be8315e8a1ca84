/*
 * Static helpers that convert dp to pixels, read asset files as bytes, text or JSON, parse image
 * dimensions from URLs, check whether a context is still usable and create instances by
 * reflection. Most methods catch their exceptions, print the stack trace and return null or 0
 * instead of throwing. Sizes parsed from URLs are kept per URL in a concurrent map that all
 * callers share.
 */
package com.dortemex.ui.component.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;

import androidx.annotation.NonNull;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ResourceUtils {

    private static final int BUFFER_SIZE = 8192;

    /**
     * Both patterns match width and height digits, an optional quality suffix and an image
     * extension: "pic_400x300.jpg" gives 400 and 300 here, and "a_120-80_q75.png" matches only the
     * dash pattern, giving 120 and 80.
     */
    private static final Pattern sizePatternX = Pattern.compile("(\\d+)x(\\d+)(_?q\\d+)?(\\.(?:jpe?g|png|gif))");
    private static final Pattern sizePatternDash = Pattern.compile("(\\d+)-(\\d+)(_?q\\d+)?(\\.(?:jpe?g|png|gif))");

    /**
     * Keyed by the full URL; only successful parses are stored, so URLs that fail are parsed again
     * on every call.
     */
    private static ConcurrentHashMap<String, Pair<Integer, Integer>> sizeCache = new ConcurrentHashMap<>();

    /**
     * Rounds by adding 0.5 before truncating: 10 dp at density 2.75 gives 27.5 + 0.5, which is 28
     * px. It returns 0 for a null context or when reading the density throws.
     */
    public static int dp2px(Context context, float number) {
        if (context != null) {
            float scale = 1;
            try {
                scale = getDensity(context);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
            return (int) (number * scale + 0.5f);
        } else {
            return 0;
        }
    }

    /**
     * Allocates an array of the size that available() reports and fills it with a single read
     * call. It returns null on IOException and closes the buffered stream in every case.
     */
    public static byte[] readAssetBytes(Context context, String filename) {
        AssetManager am = context.getAssets();

        BufferedInputStream bis = null;
        try {
            InputStream is = am.open(filename);
            int size = 0;
            bis = new BufferedInputStream(is);
            size = bis.available();

            byte[] buffer = new byte[size];
            bis.read(buffer);
            return buffer;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * The x pattern is tried first, and the dash pattern only when the x pattern finds nothing.
     * Each side must have at most four digits: "12000x300.jpg" matches the x pattern but fails the
     * length check, so it returns null and the dash pattern is never tried.
     */
    public static Pair<Integer, Integer> parseImageSize(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        if (sizeCache.get(url) != null) {
            return sizeCache.get(url);
        }

        try {

            Matcher matcher = sizePatternX.matcher(url);

            //x
            if (matcher.find()) {
                if (matcher.groupCount() >= 2) {
                    String widthStr = matcher.group(1);
                    String heightStr = matcher.group(2);

                    if (widthStr.length() < 5 && heightStr.length() < 5) {
                        int width = Integer.parseInt(widthStr);
                        int height = Integer.parseInt(heightStr);

                        Pair<Integer, Integer> pair = new Pair<>(width, height);
                        sizeCache.put(url, pair);

                        return pair;

                    }
                }
            } else { // -

                matcher = sizePatternDash.matcher(url);
                if (matcher.find()) {
                    if (matcher.groupCount() >= 2) {
                        String widthStr = matcher.group(1);
                        String heightStr = matcher.group(2);

                        if (widthStr.length() < 5 && heightStr.length() < 5) {
                            int width = Integer.parseInt(widthStr);
                            int height = Integer.parseInt(heightStr);

                            Pair<Integer, Integer> pair = new Pair<>(width, height);
                            sizeCache.put(url, pair);

                            return pair;
                        }
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Lines are joined without line breaks before parsing. It returns null when the asset cannot
     * be read or the JSON is invalid.
     */
    public static JSONObject readAssetJson(@NonNull Context context, String filename) {

        try {
            InputStream is = context.getAssets().open(filename);
            BufferedReader bf = new BufferedReader(new InputStreamReader(is));
            String line;
            StringBuilder sb = new StringBuilder();
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
            bf.close();
            JSONObject jsonObject = new JSONObject(sb.toString());
            return jsonObject;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static float getDensity(@NonNull Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.density;
    }

    /**
     * Copies the stream in 8192-byte chunks until read returns -1, then closes both streams in
     * finally. It returns null for a null stream or on a read error.
     */
    private static byte[] readStreamBytes(InputStream in) {

        if (in == null) return null;
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();

            byte[] buff = new byte[BUFFER_SIZE];
            int rc = 0;
            while ((rc = in.read(buff, 0, BUFFER_SIZE)) != -1) {
                bos.write(buff, 0, rc);
            }
            byte[] in_b = bos.toByteArray();
            return in_b;

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return null;
    }

    /**
     * True for null or for text made only of whitespace characters.
     */
    private static boolean isBlank(String text) {
        if (text == null) return true;
        int step = text.length();
        for (int index = 0; index < step; index++) {
            if (!Character.isWhitespace(text.charAt(index))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only an Activity can be reported dead, when it is destroyed or finishing; any other non-null
     * context counts as alive.
     */
    public static boolean isContextAlive(Context context) {
        if (context == null) return false;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) return false;
            else return true;

        } else {
            return true;
        }
    }

    /**
     * Needs an accessible no-argument constructor. InstantiationException and
     * IllegalAccessException lead to null; other exceptions are not caught here.
     */
    public static <T> T createInstance(Class<T> tClass) {
        if (tClass != null) {
            try {
                return tClass.newInstance();
            } catch (InstantiationException e) {
                e.getMessage();
            } catch (IllegalAccessException e) {
                e.getMessage();
            }
        }

        return null;
    }

    /**
     * Returns null if the asset cannot be opened or read. The bytes are decoded as UTF-8, and an
     * empty string is returned only if that encoding is rejected.
     */
    public static String readAssetText(Context context, String filename) {
        InputStream in;
        try {

            AssetManager am = context.getAssets();
            in = am.open(filename);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        byte[] data = readStreamBytes(in);
        if (data == null) return null;
        String encoding = "utf-8";
        if (isBlank(encoding)) {
            return new String(data);
        } else {
            try {
                String result = new String(data, encoding);
                return result;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return "";
    }
}
