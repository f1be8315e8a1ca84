package cn.DorteMex.bridge.jsbridge.module;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * List-backed array handed between native modules and the page. convertJS writes it as JSON text;
 * nested maps and arrays are written as JSON too, callbacks as null (they cannot cross to the
 * page as data).
 */
public class JBArrayImpl implements WritableJBArray {

    /** Bridge value types: the same numbers as JBArgumentParser's TYPE_ constants. */
    static final int TYPE_NULL = 0;
    static final int TYPE_NUMBER = 1;
    static final int TYPE_BOOLEAN = 2;
    static final int TYPE_STRING = 3;
    static final int TYPE_FUNCTION = 4;
    static final int TYPE_OBJECT = 5;
    static final int TYPE_ARRAY = 6;

    private final List<Object> values = new ArrayList<>();

    @Override
    public int size() {
        return values.size();
    }

    @Override
    public boolean isNull(int index) {
        return values.get(index) == null;
    }

    @Override
    public int getInt(int index) {
        return ((Number) values.get(index)).intValue();
    }

    @Override
    public String getString(int index) {
        Object value = values.get(index);
        return value == null ? null : String.valueOf(value);
    }

    @Override
    public double getDouble(int index) {
        return ((Number) values.get(index)).doubleValue();
    }

    @Override
    public long getLong(int index) {
        return ((Number) values.get(index)).longValue();
    }

    @Override
    public JBArray getArray(int index) {
        return (JBArray) values.get(index);
    }

    @Override
    public boolean getBoolean(int index) {
        return (Boolean) values.get(index);
    }

    @Override
    public boolean isEmpty() {
        return values.isEmpty();
    }

    @Override
    public Object get(int index) {
        return values.get(index);
    }

    @Override
    public JBMap getMap(int index) {
        return (JBMap) values.get(index);
    }

    @Override
    public JBCallback getCallback(int index) {
        return (JBCallback) values.get(index);
    }

    @Override
    public int getType(int index) {
        return typeOf(values.get(index));
    }

    @Override
    public void pushNull() {
        values.add(null);
    }

    @Override
    public void pushBoolean(boolean value) {
        values.add(value);
    }

    @Override
    public void pushDouble(double value) {
        values.add(value);
    }

    @Override
    public void pushInt(int value) {
        values.add(value);
    }

    @Override
    public void pushLong(long value) {
        values.add(value);
    }

    @Override
    public void pushString(String value) {
        values.add(value);
    }

    @Override
    public void pushMap(WritableJBMap map) {
        values.add(map);
    }

    @Override
    public void pushArray(WritableJBArray array) {
        values.add(array);
    }

    @Override
    public void pushCallback(JBCallback callback) {
        values.add(callback);
    }

    @Override
    public String convertJS() {
        return toJson().toString();
    }

    JSONArray toJson() {
        JSONArray array = new JSONArray();
        for (Object value : values) {
            array.put(toJsonValue(value));
        }
        return array;
    }

    /** Bridge type of a held value. */
    static int typeOf(Object value) {
        if (value == null) {
            return TYPE_NULL;
        } else if (value instanceof Number) {
            return TYPE_NUMBER;
        } else if (value instanceof Boolean) {
            return TYPE_BOOLEAN;
        } else if (value instanceof JBCallback) {
            return TYPE_FUNCTION;
        } else if (value instanceof JBMap) {
            return TYPE_OBJECT;
        } else if (value instanceof JBArray) {
            return TYPE_ARRAY;
        }
        return TYPE_STRING;
    }

    static Object toJsonValue(Object value) {
        if (value instanceof JBMapImpl) {
            return ((JBMapImpl) value).toJson();
        } else if (value instanceof JBArrayImpl) {
            return ((JBArrayImpl) value).toJson();
        } else if (value == null || value instanceof JBCallback) {
            return JSONObject.NULL;
        }
        return value;
    }
}
