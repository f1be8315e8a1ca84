/*
 * Request body holding JSON text, encoded to bytes once at construction. contentLength and writeTo
 * both use that byte array.
 */
package requestbody;

import androidx.annotation.NonNull;

import network.NetUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.jalvovia.MediaTypes;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import okio.BufferedSink;

public class JsonBody extends RequestBody {
	public final byte[] bytes;
	public final String json;

	public JsonBody(JSONObject json) {
		// JSONObject and JSONArray input goes through NetUtils.normalizeJson; the String
		// constructor uses the text unchanged.
		this.json = NetUtils.normalizeJson(json.toString());
		final String ua = network.NetConfig.getInstance().userAgent;
		// getBytes() uses the platform default charset, so contentLength counts encoded bytes, not
		// characters.
		this.bytes = this.json.getBytes();
	}

	public JsonBody(JSONArray jsonarr) {
		this.json = NetUtils.normalizeJson(jsonarr.toString());
		this.bytes = json.getBytes();
	}

	public JsonBody(String jsonstr) {
		this.json = jsonstr;
		this.bytes = json.getBytes();
	}

	public JsonBody(Map<?, ?> map) {
		// The map is first turned into a JSONObject, then handled by the JSONObject constructor.
		this(new JSONObject(map));
	}

	public JsonBody(List<?> list) {
		this(new JSONArray(list));
	}

	@NonNull
	public String getJson() {
		return json;
	}

	@Override
	public long contentLength() {
		return bytes.length;
	}

	@Override
	public MediaType contentType() {
		return MediaTypes.JSON;
	}

	@Override
	public @NonNull String toString() {
		return json;
	}

	@Override
	public void writeTo(BufferedSink sink) throws IOException {
		// Writes the cached bytes, so each call sends the same content.
		sink.write(bytes, 0, bytes.length);
	}

}
