package cn.DorteMex.bridge.jsbridge;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads one call of the page: {"module": "...", "method": "...", "types": [..], "args": [..]}.
 * types[i] tells how args[i] was sent by the bridge script (see the TYPE_ constants).
 */
public class JBArgumentParser {

    public static final int TYPE_NULL = 0;
    public static final int TYPE_NUMBER = 1;
    public static final int TYPE_BOOLEAN = 2;
    public static final int TYPE_STRING = 3;
    /** A js function; the value is the id under which the script keeps it. */
    public static final int TYPE_FUNCTION = 4;
    /** A js object, sent as its JSON text. */
    public static final int TYPE_OBJECT = 5;
    /** A js array, sent as its JSON text. */
    public static final int TYPE_ARRAY = 6;

    private String module;
    private String method;
    private final List<Parameter> parameters = new ArrayList<>();

    public static JBArgumentParser parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            JBArgumentParser parser = new JBArgumentParser();
            parser.module = object.optString("module");
            parser.method = object.optString("method");
            JSONArray types = object.optJSONArray("types");
            JSONArray args = object.optJSONArray("args");
            if (types != null) {
                for (int i = 0; i < types.length(); i++) {
                    int type = types.optInt(i, TYPE_NULL);
                    String value = null;
                    if (args != null && !args.isNull(i)) {
                        value = args.optString(i);
                    }
                    parser.parameters.add(new Parameter(type, value));
                }
            }
            return parser;
        } catch (JSONException e) {
            JBLog.e("JBArgumentParser: " + json, e);
            return null;
        }
    }

    public String getModule() {
        return module;
    }

    public String getMethod() {
        return method;
    }

    public List<Parameter> getParameters() {
        return parameters;
    }

    public static class Parameter {
        private final int type;
        private final String value;

        public Parameter(int type, String value) {
            this.type = type;
            this.value = value;
        }

        public int getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }
}
