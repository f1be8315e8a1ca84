package net.tsz.afinal.utils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

/**
 * Uploads one file with its form fields as a multipart/form-data POST on a background thread and
 * reports to the OnUploadProcessListener: initUpload with the file size, onUploadProcess with the
 * bytes sent so far, then onUploadDone with UPLOAD_SUCCESS_CODE and the reply body, or with an
 * error code and a message (the reply body is null then).
 */
public class UploadUtil {

    public static final int UPLOAD_SUCCESS_CODE = 1;
    public static final int UPLOAD_FILE_NOT_EXISTS_CODE = 2;
    public static final int UPLOAD_SERVER_ERROR_CODE = 3;

    private static final String CHARSET = "UTF-8";
    private static final String LINE_END = "\r\n";
    private static final String PREFIX = "--";
    private static final int TIMEOUT_MS = 30 * 1000;
    private static final int BUFFER_SIZE = 8 * 1024;

    private static UploadUtil instance;

    private OnUploadProcessListener onUploadProcessListener;

    public static synchronized UploadUtil getInstance() {
        if (instance == null) {
            instance = new UploadUtil();
        }
        return instance;
    }

    public void setOnUploadProcessListener(OnUploadProcessListener listener) {
        this.onUploadProcessListener = listener;
    }

    public OnUploadProcessListener getOnUploadProcessListener() {
        return onUploadProcessListener;
    }

    /** Uploads the file under the form name fileKey with the fields in params (may be null). */
    public void uploadFile(String filePath, String fileKey, String requestUrl, Map<String, String> params) {
        upload(filePath == null ? null : new File(filePath), fileKey, requestUrl, params, onUploadProcessListener);
    }

    public void uploadFile(File file, String fileKey, String requestUrl, Map<String, String> params) {
        upload(file, fileKey, requestUrl, params, onUploadProcessListener);
    }

    /** Uploads the file as "img" and reports to the given listener only. */
    public void uploadFile(String filePath, String requestUrl, OnUploadProcessListener listener) {
        upload(filePath == null ? null : new File(filePath), "img", requestUrl, null, listener);
    }

    private void upload(final File file, final String fileKey, final String requestUrl,
                        final Map<String, String> params, final OnUploadProcessListener listener) {
        if (file == null || !file.exists()) {
            done(listener, UPLOAD_FILE_NOT_EXISTS_CODE, null);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                post(file, fileKey, requestUrl, params, listener);
            }
        }, "UploadUtil").start();
    }

    private void post(File file, String fileKey, String requestUrl, Map<String, String> params,
                      OnUploadProcessListener listener) {
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(requestUrl).openConnection();
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Charset", CHARSET);
            conn.setRequestProperty("Connection", "keep-alive");
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    StringBuilder field = new StringBuilder();
                    field.append(PREFIX).append(boundary).append(LINE_END)
                            .append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append('"')
                            .append(LINE_END).append(LINE_END)
                            .append(entry.getValue()).append(LINE_END);
                    out.write(field.toString().getBytes(CHARSET));
                }
            }
            StringBuilder head = new StringBuilder();
            head.append(PREFIX).append(boundary).append(LINE_END)
                    .append("Content-Disposition: form-data; name=\"").append(fileKey)
                    .append("\"; filename=\"").append(file.getName()).append('"').append(LINE_END)
                    .append("Content-Type: application/octet-stream").append(LINE_END).append(LINE_END);
            out.write(head.toString().getBytes(CHARSET));

            if (listener != null) {
                listener.initUpload((int) file.length());
            }
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[BUFFER_SIZE];
                int sent = 0;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    sent += len;
                    if (listener != null) {
                        listener.onUploadProcess(sent);
                    }
                }
            } finally {
                in.close();
            }
            out.write(LINE_END.getBytes(CHARSET));
            out.write((PREFIX + boundary + PREFIX + LINE_END).getBytes(CHARSET));
            out.flush();
            out.close();

            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                done(listener, UPLOAD_SUCCESS_CODE, readAll(conn.getInputStream()));
            } else {
                done(listener, UPLOAD_SERVER_ERROR_CODE, null);
            }
        } catch (IOException e) {
            done(listener, UPLOAD_SERVER_ERROR_CODE, null);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, len);
            }
            return bytes.toString(CHARSET);
        } finally {
            in.close();
        }
    }

    private static void done(OnUploadProcessListener listener, int code, String message) {
        if (listener != null) {
            listener.onUploadDone(code, message);
        }
    }

    public interface OnUploadProcessListener {
        /** The upload ended: UPLOAD_SUCCESS_CODE with the reply body, or an error code with null. */
        void onUploadDone(int responseCode, String message);

        /** Bytes of the file sent so far. */
        void onUploadProcess(int uploadSize);

        /** The upload starts; fileSize is the file's length in bytes. */
        void initUpload(int fileSize);
    }
}
