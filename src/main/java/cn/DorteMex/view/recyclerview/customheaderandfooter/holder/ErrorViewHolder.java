package cn.DorteMex.view.recyclerview.customheaderandfooter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.DorteMex.view.recyclerview.customheaderandfooter.listener.ConvertErrorListener;

/**
 * Error row of CommonAdapter (shown when there is no data): inflates the error layout and hands
 * itself to the listener to bind.
 */
public class ErrorViewHolder extends CommonViewHolder {

    private final ConvertErrorListener listener;

    public ErrorViewHolder(View itemView, ConvertErrorListener listener) {
        super(itemView);
        this.listener = listener;
    }

    public static CommonViewHolder create(Context context, ViewGroup parent, int layoutId, ConvertErrorListener listener) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ErrorViewHolder(view, listener);
    }

    public void convert(ErrorViewHolder holder) {
        if (listener != null) {
            listener.onConvertError(holder);
        }
    }
}
