package cn.DorteMex.util;

import android.content.Context;

import cn.dortemex.baseutility.bean.ApiResponse;

/**
 * Loads the region (province/city/district) list for the address and invoice screens: an
 * XGGnetTask (configure(params, path), then execute()) whose finish listener receives the reply as
 * ApiResponse, the reply reader those screens use; null when the request gave no reply.
 */
public class RegionRequestTask extends XGGnetTask {

    public interface OnTaskFinishListener {
        void onTaskFinish(ApiResponse response);
    }

    public RegionRequestTask(Context context) {
        super(context);
    }

    public void setOnTaskFinishListener(final OnTaskFinishListener listener) {
        setCallBack(new XGGnetTaskCallBack() {
            @Override
            public void onTaskFinish(cn.dortemex.baseutility.bean.Response result) {
                if (listener != null) {
                    listener.onTaskFinish(result == null ? null : new ApiResponse(result.source));
                }
            }
        });
    }
}
