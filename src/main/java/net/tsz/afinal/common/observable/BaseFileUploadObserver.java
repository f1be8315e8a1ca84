package net.tsz.afinal.common.observable;

import android.content.Context;

/**
 * Raw-typed parent, so onResponse receives Object and is cast to T here.
 */
public abstract class BaseFileUploadObserver<T> extends BaseFileObserver {


    public BaseFileUploadObserver(Context context, boolean... loadingStatus) {
        super(context, loadingStatus);
    }

    protected abstract void onSuccess(T t);

    public abstract void onProgress(int progress);

    public void onProgressChange(long bytesRead, long contentLength) {
        // Multiplying before dividing keeps the percentage precise in long arithmetic, e.g. 512 of
        // 2048 bytes gives 25. An unknown or zero contentLength reports no progress.
        if (contentLength <= 0) {
            return;
        }
        int percentage = (int) (bytesRead * 100 / contentLength);
        onProgress(percentage);
    }

    @Override
    protected void onResponse(Object result) {
        try {
            // An unchecked cast to an erased T can't fail here; a wrong type surfaces later inside
            // onSuccess, and any exception it throws is wrapped and rethrown with its cause.
            onSuccess((T) result);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
