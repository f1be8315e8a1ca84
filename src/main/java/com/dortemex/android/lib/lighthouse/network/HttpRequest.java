/*
 * Performs blocking HTTP GET, POST and multipart POST calls with HttpURLConnection and turns
 * failures into an HttpResponse instead of throwing. Each request method opens and configures a
 * connection, writes any body, and then hands the connection to readResponse. readResponse reads
 * the status, any redirect target and the body or error body, then disconnects. An exception along
 * the way becomes an error response built by buildErrorResponse. The multipart boundary is a
 * single random UUID, shared by every multipart request.
 */
package com.dortemex.android.lib.lighthouse.network;

import android.util.Log;
import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

class HttpRequest {
    private static final String TAG = "ThCrash.HttpRequest";

    private static final String CHARSET = "utf-8";
    private static final String BOUNDARY_PREFIX = "--";
    private static final String CRLF = "\r\n";
    /**
     * The boundary is generated once when the class loads and is written both in the Content-Type
     * header and before every part.
     */
    private static final String BOUNDARY = UUID.randomUUID().toString();

    /**
     * Static and shared across instances and threads; holds the url set by the most recent get or
     * post.
     */
    private static String lastUrl;

    /**
     * Both timeouts are in milliseconds (30 * 1000 = 30 seconds each). openConnection2 applies
     * them, so they cover get and post but not postMultipart.
     */
    private static final int READ_TIMEOUT = 30 * 1000;
    private static final int CONNECT_TIMEOUT = 30 * 1000;

    HttpRequest() {
    }

    /**
     * The response keeps code 0 and a null result, so a transport failure stays distinct from an
     * HTTP status. If the exception message is null, handleFailure falls back to the exception's
     * toString.
     */
    private HttpResponse buildErrorResponse(Exception e) {
        HttpResponse response = new HttpResponse();
        response.exception = e;
        response.errorBody = e.getMessage();
        Log.d(TAG, response.toString());
        return response;
    }

    /**
     * Each entry becomes a request property and replaces any earlier value for that key, so a
     * Content-Type entry overrides the one post sets first.
     */
    private void setHeaders(HttpURLConnection connection, Map<String, String> headers) {
        if (headers != null) {
            for (String key : headers.keySet()) {
                connection.setRequestProperty(key, headers.get(key));
            }
        }
    }

    /**
     * This only configures the connection; nothing is sent until connect or getOutputStream is
     * called. Output is enabled only when the method string equals the POST enum's string form.
     */
    private HttpURLConnection openConnection2(String url, String requestMethod) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(requestMethod);
        connection.setUseCaches(false);
        connection.setConnectTimeout(CONNECT_TIMEOUT);
        connection.setReadTimeout(READ_TIMEOUT);
        if (requestMethod.equals(HttpMethod.POST.toString())) {
            connection.setDoOutput(true);
        }
        return connection;
    }

    /**
     * Statuses below 400 are read from the input stream into result; 400 and above go from the
     * error stream into errorBody. For 301, 302 or 307, location is also resolved against the
     * connection's URL. The connection is disconnected in every case, so it cannot be reused after
     * this call.
     */
    private HttpResponse readResponse(HttpURLConnection connection) {
        HttpResponse response = new HttpResponse();
        try {
            response.code = connection.getResponseCode();
            if (HttpUtils.isRedirectCode(response.code)) {
                response.location = HttpUtils.resolveRedirect(connection, connection.getURL().toString());
            }
            response.contentLength = connection.getContentLength();
            if (response.code < HttpURLConnection.HTTP_BAD_REQUEST) {
                response.result = HttpUtils.readStream(connection.getInputStream());
            } else {
                response.errorBody = HttpUtils.readStream(connection.getErrorStream());
            }
        } catch (IOException e) {
            return buildErrorResponse(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        Log.d(TAG, response.toString());
        return response;
    }

    /**
     * Builds only the text fields of the body: each entry becomes a boundary line, three part
     * headers, a blank line, the value and a CRLF. The closing boundary is added later by
     * postMultipart, and an empty map yields an empty builder.
     */
    private static StringBuilder buildFormParams(Map<String, String> formParams) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : formParams.entrySet()) {
            builder.append(BOUNDARY_PREFIX).append(BOUNDARY).append(CRLF);
            builder.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + CRLF);
            builder.append("Content-Type: text/plain; charset=" + CHARSET + CRLF);
            builder.append("Content-Transfer-Encoding: 8bit" + CRLF);
            builder.append(CRLF);
            builder.append(entry.getValue());
            builder.append(CRLF);
        }
        return builder;
    }

    HttpResponse get(String url, Map<String, String> headers) {
        try {
            Log.d(TAG, String.format("url:%s,\nmethod:GET", url));
            lastUrl = url;
            HttpURLConnection connection = openConnection2(url, HttpMethod.GET.toString());
            if (headers != null) {
                setHeaders(connection, headers);
            }
            // Headers must be set before connect; setting a request property after it throws
            // IllegalStateException.
            connection.connect();
            return readResponse(connection);
        } catch (Exception exception) {
            return buildErrorResponse(exception);
        }
    }

    /**
     * The caller's headers are applied after contentType, so a Content-Type entry in headers wins.
     * A null or empty body sends no request body at all.
     */
    HttpResponse post(String url, String body, String contentType, Map<String, String> headers) {
        Log.i("Lighthouse", "requestUrl = " + url);
        BufferedWriter writer = null;
        try {
            lastUrl = url;
            Log.d(TAG, String.format("url:%s\nparams:%s\nmethod:POST", url, body));
            HttpURLConnection connection = openConnection2(url, HttpMethod.POST.toString());
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            if (!TextUtils.isEmpty(contentType)) {
                connection.setRequestProperty("Content-Type", contentType);
            }
            if (headers != null) {
                setHeaders(connection, headers);
            }
            connection.connect();
            if (!TextUtils.isEmpty(body)) {
                writer = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream(), "UTF-8"));
                writer.write(body);
                writer.flush();
            }
            return readResponse(connection);
        } catch (Exception e) {
            return buildErrorResponse(e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    Log.e("Lighthouse", "", e);
                }
            }
        }
    }

    /**
     * Sends the text fields first, then one part per file. Each file part is named "file", uses
     * the map key as its filename and is typed application/zip. The closing boundary comes last.
     * Both maps must be non-null; a null map throws and comes back as an error response.
     */
    HttpResponse postMultipart(Map<String, String> formParams, Map<String, File> uploadFileMap, String postUrl) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(postUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);
            DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
            StringBuilder builder = buildFormParams(formParams);
            // Field text is encoded with the declared charset so non-ASCII names and values survive.
            dos.write(builder.toString().getBytes(CHARSET));
            dos.flush();
            builder = new StringBuilder();
            for (Iterator<Map.Entry<String, File>> iterator = uploadFileMap.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry<String, File> entry = iterator.next();
                builder.append(BOUNDARY_PREFIX).append(BOUNDARY).append(CRLF);
                builder.append("Content-Disposition: form-data; name=\"" + "file" + "\"; filename=\"" +
                        entry.getKey() + "\"" + CRLF);
                builder.append("Content-Type: application/zip" + CRLF);
                builder.append(CRLF);
                // writeBytes keeps only the low byte of each char, so these headers, including the
                // filename, arrive intact only when they are ASCII.
                dos.writeBytes(builder.toString());
                dos.flush();

                // The stream is closed even if reading or writing fails.
                InputStream ins = new FileInputStream(entry.getValue());
                try {
                    int bytes = 0;
                    // The file is copied in 1024-byte chunks, and only the count returned by read
                    // is written, so a short last chunk adds no stray bytes.
                    byte[] buffer = new byte[1024];
                    while ((bytes = ins.read(buffer)) != -1) {
                        dos.write(buffer, 0, bytes);
                    }
                } finally {
                    ins.close();
                }
                dos.writeBytes(CRLF);
                // each file part gets only its own headers
                builder = new StringBuilder();
            }
            // The closing delimiter is "--" + boundary + "--", which tells the server that no more
            // parts follow.
            builder.append(BOUNDARY_PREFIX).append(BOUNDARY).append(BOUNDARY_PREFIX).append(CRLF);
            dos.writeBytes(builder.toString());
            dos.flush();
            dos.close();
            return readResponse(connection);
        } catch (Exception e) {
            e.printStackTrace();
            return buildErrorResponse(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
