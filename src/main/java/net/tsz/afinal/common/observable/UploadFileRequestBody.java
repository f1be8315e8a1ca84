/*
 * OkHttp request body that wraps another body, or a file sent as application/octet-stream, and
 * reports upload progress. writeTo routes the wrapped body's bytes through a CountingSink, which
 * tallies the bytes written. When a non-blank tag is set, the sink calls the observer's
 * onProgressChange with the bytes so far and the total length. The isRequestLoad flag starts true
 * and is cleared once progress reaches 100, after which this body sends no more progress.
 */
package net.tsz.afinal.common.observable;

import cn.DorteMex.util.TextUtil;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Buffer;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class UploadFileRequestBody extends RequestBody {
    //实际的待包装请求体
    private final RequestBody mRequestBody;
    //进度回调接口
    private final BaseFileUploadObserver<ResponseBody> fileUploadObserver;
    //包装完成的BufferedSink
    private BufferedSink bufferedSink;
    //bufferedSink所包装的原始sink
    private BufferedSink wrappedSink;
    private String FileTag;
    private boolean isRequestLoad;

    public UploadFileRequestBody(File file, BaseFileUploadObserver<ResponseBody> fileUploadObserver, String FileTag) {
        //将需要上传的文件进行处理
        this.FileTag = FileTag;
        isRequestLoad = true;
        mRequestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        this.fileUploadObserver = fileUploadObserver;
    }

    public UploadFileRequestBody(RequestBody requestBody, BaseFileUploadObserver<ResponseBody> fileUploadObserver, String FileTag) {
        this.FileTag = FileTag;
        isRequestLoad = true;
        mRequestBody = requestBody;
        this.fileUploadObserver = fileUploadObserver;
    }

    @Override
    public long contentLength() throws IOException {
        //返回实际待包装请求体的contentLength
        return mRequestBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        //返回实际待包装请求体的contentType
        return mRequestBody.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        //对实际的请求体进行包装
        if (bufferedSink == null|| wrappedSink != sink || !TextUtil.isBlankText(FileTag) ) {
            bufferedSink = Okio.buffer(new CountingSink(sink));
            wrappedSink = sink;
        }
        //开始写入请求体
        mRequestBody.writeTo(bufferedSink);
        //必须调用flush，否则有些数据不会被写入
        bufferedSink.flush();
    }

    //统计已写入的字节数并回调上传进度
    public final class CountingSink extends ForwardingSink {

        public long bytesWritten = 0;
        public long contentLength = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            //计算上传的大小
            if (contentLength == 0) {
                contentLength = contentLength();
            }
            bytesWritten += byteCount;
            if(!TextUtil.isBlankText(FileTag)) {
                // Example: a total of 2000 bytes with 500 written gives 100*500/2000 = 25.
                // Multiplying before dividing keeps the integer result exact.
                int progress = (int) (100 * bytesWritten / contentLength);
                // The write that reaches 100 clears the flag before the callback check, so that
                // write and any later ones send no progress.
                if (progress == 100) {
                    setRequestLoad(UploadFileRequestBody.this, false);
                }
                if (fileUploadObserver != null && getRequestLoad(UploadFileRequestBody.this)) {
                    fileUploadObserver.onProgressChange(bytesWritten, contentLength);
                }
            }
        }
    }

    /**
     * Static accessors expose the tag, observer and load flag of a given instance; setRequestLoad
     * is the only way to turn the flag back on.
     */
    public static String getFileTag(UploadFileRequestBody uploadFileRequestBody) {
      return uploadFileRequestBody.FileTag;
    }
    public static BaseFileUploadObserver getFileUploadObserver(UploadFileRequestBody uploadFileRequestBody) {
        return uploadFileRequestBody.fileUploadObserver;
    }
    public static boolean getRequestLoad(UploadFileRequestBody uploadFileRequestBody) {
        return uploadFileRequestBody.isRequestLoad;
    }

    public static void setRequestLoad(UploadFileRequestBody uploadFileRequestBody, boolean requestLoad) {
        uploadFileRequestBody.isRequestLoad = requestLoad;
    }

}
