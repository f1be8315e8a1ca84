/*
 * Static helpers for reading app assets and streams as bytes, text or JSON, converting dp to
 * pixels, testing strings and contexts, creating instances by reflection, and reading image sizes
 * from names or URLs. readAssetText builds on readStreamBytes and isBlank, and dpToPx builds on
 * getDensity. The only shared state is dimensionCache, a static concurrent map that
 * parseSizeFromName fills with successful parses; nothing here removes entries, so it grows with
 * each distinct URL that matches.
 */
package app.imageutil;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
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

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 10 dp at density 2.75 gives
     * 27.5 + 0.5 = 28. Returns 0 for a null context or when reading the density throws.
     */
    public static int dpToPx(Context context, float dp) {
        if (context != null) {
            float density = 1.0f;
            try {
                density = getDensity(context);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
            return (int) (dp * density + 0.5F);
        }
        return 0;
    }

    /**
     * Returns the asset's bytes, or null on IOException; the stream is closed in finally on both
     * paths.
     */
    public static byte[] readAssetBytes(Context context, String fileName) {
        AssetManager assetManager = context.getAssets();
        BufferedInputStream inputStream = null;

        byte[] data;
        try {
            inputStream = new BufferedInputStream(assetManager.open(fileName));
            data = new byte[inputStream.available()];
            inputStream.read(data);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    //正则匹配宽度和高度，存缓存
    public static ConcurrentHashMap<String, Pair<Integer, Integer>> dimensionCache = new ConcurrentHashMap<>();
    /**
     * The last group is a whole image extension; "200x300.jpg" matches with width 200 and height
     * 300.
     */
    public static final Pattern DIMENSION_PATTERN = Pattern.compile("(\\d+)x(\\d+)(_?q\\d+)?(\\.(?:jpe?g|png|gif))");
    /**
     * Same shape as DIMENSION_PATTERN with a dash as separator, so "200-300_q90.png" gives width
     * 200 and height 300.
     */
    public static final Pattern DASH_DIMENSION_PATTERN = Pattern.compile("(\\d+)-(\\d+)(_?q\\d+)?(\\.(?:jpe?g|png|gif))");
    /**
     * Checks the cache first, then the "x" pattern, and tries the dash pattern only when the "x"
     * pattern finds nothing. If the "x" pattern matches but a value is too long, the method
     * returns null without trying the dash form. Only successful parses are cached, so URLs that
     * do not match are searched again on every call.
     */
    public static Pair<Integer, Integer> parseSizeFromName(String url) {
        if (!TextUtils.isEmpty(url) && dimensionCache.get(url) != null) {
            return dimensionCache.get(url);
        } else {
            if (!TextUtils.isEmpty(url)) {
                try {
                    Matcher matcher = DIMENSION_PATTERN.matcher(url);
                    if (matcher.find()) {
                        if (matcher.groupCount() >= 2) {
                            String width = matcher.group(1);
                            String height = matcher.group(2);
                            // Accepts one to four digits per side, which also keeps parseInt
                            // within int range. With "12345x300.jpg", find matches "12345" as the
                            // width, so the result is null.
                            if (width.length() < 5 && height.length() < 5) {
                                Pair<Integer, Integer> size = new Pair<>(Integer.parseInt(width), Integer.parseInt(height));
                                dimensionCache.put(url, size);
                                return size;
                            }
                        }
                    } else {
                        Matcher matcherNew = DASH_DIMENSION_PATTERN.matcher(url);
                        if (matcherNew.find()) {
                            if (matcherNew.groupCount() >= 2) {
                                String width = matcherNew.group(1);
                                String height = matcherNew.group(2);
                                if (width.length() < 5 && height.length() < 5) {
                                    Pair<Integer, Integer> size = new Pair<>(Integer.parseInt(width), Integer.parseInt(height));
                                    dimensionCache.put(url, size);
                                    return size;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

    /**
     * Joins the lines without their line breaks; this is harmless for JSON, where newlines outside
     * strings are only whitespace. Returns null when the asset cannot be read or does not parse.
     */
    public static JSONObject readAssetJson(@NonNull Context context, String fileName) {
        try {
            InputStream inputStream = context.getAssets().open(fileName);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder stringBuilder = new StringBuilder();
            String str;
            while ((str = bufferedReader.readLine()) != null) stringBuilder.append(str);
            bufferedReader.close();
            JSONObject json = new JSONObject(stringBuilder.toString());
            return json;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static float getDensity(@NonNull Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static final int BUFFER_SIZE = 8192;
    /**
     * Copies the stream in BUFFER_SIZE chunks until read returns -1. The input stream is closed in
     * every case, so callers must not reuse it. Returns null for a null stream or on IOException.
     */
    public static byte[] readStreamBytes(InputStream inputStream) {
        ByteArrayOutputStream outputStream = null;
        byte[] result = null;
        if (inputStream == null) {
            return null;
        }
        try {
            outputStream = new ByteArrayOutputStream();
            byte[] data = new byte[BUFFER_SIZE];
            int count = -1;
            while ((count = inputStream.read(data, 0, BUFFER_SIZE)) != -1) {
                outputStream.write(data, 0, count);
            }
            result = outputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * True for null, empty, or text made only of characters that Character.isWhitespace accepts.
     */
    public static boolean isBlank(String text) {
        if (text == null) {
            return true;
        }

        int lengthOfText = text.length();

        for (int i = 0; i < lengthOfText; i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }

        return true;
    }

    /**
     * A non-Activity context counts as alive. An Activity counts as alive only while it is neither
     * destroyed nor finishing.
     */
    public static boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !(activity.isDestroyed() || activity.isFinishing());
        }
        return true;
    }

    /**
     * Needs an accessible no-argument constructor. Returns null for a null type or when either
     * reflection exception is caught.
     */
    public static <T> T instantiate(Class<T> type) {
        if (type != null) {
            try {
                return type.newInstance();
            } catch (InstantiationException e) {
                e.getMessage();
            } catch (IllegalAccessException e) {
                e.getMessage();
            }
        }
        return null;
    }

    /**
     * Opens the asset, reads it fully through readStreamBytes (which closes the stream), and
     * decodes the bytes as UTF-8. Returns null if the asset cannot be opened or read. Returns an
     * empty string only if the encoding is rejected.
     */
    public static String readAssetText(Context context, String fileName) {
        InputStream is = null;
        try {
            is = context.getAssets().open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        byte[] data = readStreamBytes(is);
        if (data == null) {
            return null;
        }
        String encoding = "utf-8";
        if (isBlank(encoding)) {
            return new String(data);
        } else {
            try {
                return new String(data, encoding);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return "";
    }
}
