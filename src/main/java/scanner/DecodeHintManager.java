package scanner;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.zxing.DecodeHintType;

import java.util.EnumMap;
import java.util.Map;

/**
 * Reads decode hints from a scan request: an extra or query parameter named after a
 * DecodeHintType (for example TRY_HARDER) sets that hint. Boolean hints take "true"/"false"
 * (a bare query parameter means true), String hints take the text, int[] hints take a
 * comma-separated list. Formats are not read here (see DecodeFormatManager).
 */
final class DecodeHintManager {

    private DecodeHintManager() {
    }

    static Map<DecodeHintType, ?> parseDecodeHintsFromUri(Uri inputUri) {
        if (inputUri == null || inputUri.getEncodedQuery() == null || inputUri.getEncodedQuery().isEmpty()) {
            return null;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        for (DecodeHintType hintType : DecodeHintType.values()) {
            if (hintType == DecodeHintType.CHARACTER_SET
                    || hintType == DecodeHintType.NEED_RESULT_POINT_CALLBACK
                    || hintType == DecodeHintType.POSSIBLE_FORMATS) {
                continue;
            }
            String parameterText = inputUri.getQueryParameter(hintType.name());
            if (parameterText == null) {
                continue;
            }
            Object value = parseValue(hintType, parameterText);
            if (value != null) {
                hints.put(hintType, value);
            }
        }
        return hints.isEmpty() ? null : hints;
    }

    static Map<DecodeHintType, Object> parseDecodeHints(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null || extras.isEmpty()) {
            return null;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        for (DecodeHintType hintType : DecodeHintType.values()) {
            if (hintType == DecodeHintType.CHARACTER_SET
                    || hintType == DecodeHintType.NEED_RESULT_POINT_CALLBACK
                    || hintType == DecodeHintType.POSSIBLE_FORMATS) {
                continue;
            }
            String hintName = hintType.name();
            if (!extras.containsKey(hintName)) {
                continue;
            }
            Object hintData = extras.get(hintName);
            if (hintType.getValueType().equals(Void.class)) {
                hints.put(hintType, Boolean.TRUE);
            } else if (hintData != null && hintType.getValueType().isInstance(hintData)) {
                hints.put(hintType, hintData);
            } else if (hintData instanceof String) {
                Object value = parseValue(hintType, (String) hintData);
                if (value != null) {
                    hints.put(hintType, value);
                }
            }
        }
        return hints.isEmpty() ? null : hints;
    }

    private static Object parseValue(DecodeHintType hintType, String parameterText) {
        Class<?> valueType = hintType.getValueType();
        if (valueType.equals(Object.class) || valueType.equals(Void.class) || valueType.equals(Boolean.class)) {
            if (parameterText.isEmpty() || "true".equalsIgnoreCase(parameterText)
                    || "yes".equalsIgnoreCase(parameterText) || "1".equals(parameterText)) {
                return Boolean.TRUE;
            }
            if ("false".equalsIgnoreCase(parameterText) || "no".equalsIgnoreCase(parameterText)
                    || "0".equals(parameterText)) {
                return Boolean.FALSE;
            }
            return null;
        }
        if (valueType.equals(String.class)) {
            return parameterText;
        }
        if (valueType.equals(int[].class)) {
            String[] values = parameterText.split(",");
            int[] array = new int[values.length];
            try {
                for (int i = 0; i < values.length; i++) {
                    array[i] = Integer.parseInt(values[i].trim());
                }
            } catch (NumberFormatException e) {
                return null;
            }
            return array;
        }
        return null;
    }
}
