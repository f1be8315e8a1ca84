/*
 * Plain-text request body whose bytes are encoded once from the given string. Both the length and
 * the written content come from those bytes.
 */
package requestbody;

import androidx.annotation.NonNull;

import java.io.IOException;

import net.jalvovia.MediaTypes;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class StringBody extends RequestBody {
	public final String text;

	public final byte[] bytes;

	public StringBody() {
		// The empty default gives a body with contentLength 0.
		this("");
	}

	public StringBody(String text) {
		this.text = text;
		// A null text throws here, because getBytes is called on it.
		this.bytes = text.getBytes();
	}

	@Override
	public long contentLength() {
		return bytes.length;
	}

	@Override
	public MediaType contentType() {
		return MediaTypes.PLAIN_TEXT;
	}

	@Override
	public @NonNull String toString() {
		return text;
	}

	@Override
	public void writeTo(BufferedSink sink) throws IOException {
		sink.write(bytes, 0, bytes.length);
	}

}
