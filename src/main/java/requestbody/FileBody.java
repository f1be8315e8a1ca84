/*
 * Request body that streams a file's bytes from a ByteSource. The media type, file name and length
 * come from the constructor.
 */
package requestbody;

import network.NetUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import net.jalvovia.MediaTypes;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import bytestream.ByteStreams;
import bytestream.ByteSink;
import bytestream.ByteSource;

public class FileBody extends RequestBody {
	public final MediaType mediaType;

	public final ByteSource source;

	public final String fileName;

	public final long length;

	/**
	 * Uses the octet-stream type, and takes the length from is.available() at construction time.
	 */
	public FileBody(InputStream is, String fileName) throws IOException {
		this(ByteStreams.fromInputStream(is),
				MediaTypes.OCTET_STREAM,
				fileName,
				is.available());
	}

	public FileBody(File file) throws FileNotFoundException {
		// Picks the media type from the file's name and uses the file's current length.
		this(ByteStreams.fromFile(file),
				MediaTypes.getMediaType(file.getName()),
				file.getName(),
				file.length());
	}

	public FileBody(ByteSource source, MediaType contentType, String fileName, long fileSize) {
		this.source = source;
		this.mediaType = contentType;
		this.fileName = fileName;
		this.length = fileSize;
	}

	public String getFileName() {
		return fileName;
	}

	@Override
	public long contentLength() {
		// A length of 0 is reported as -1, which OkHttp reads as an unknown length.
		return length==0 ? -1 : length;
	}

	@Override
	public MediaType contentType() {
		return mediaType;
	}

	@Override
	public void writeTo(ByteSink sink) throws IOException {
		try {
			sink.writeAll(source);
		} finally {
			// The source is closed after every write attempt, whether writeAll succeeds or throws.
			NetUtils.closeQuietly(source);
		}
	}

}
