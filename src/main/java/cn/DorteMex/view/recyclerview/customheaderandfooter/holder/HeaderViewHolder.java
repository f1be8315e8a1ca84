package cn.DorteMex.view.recyclerview.customheaderandfooter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.DorteMex.view.recyclerview.customheaderandfooter.listener.ConvertHeadViewListener;

/**
 * Header row of CommonAdapter: inflates the header layout and hands itself to the listener to bind.
 */
public class HeaderViewHolder extends CommonViewHolder {

    private final ConvertHeadViewListener listener;

    public HeaderViewHolder(View itemView, ConvertHeadViewListener listener) {
        super(itemView);
        this.listener = listener;
    }

    public static CommonViewHolder create(Context context, ViewGroup parent, int layoutId, ConvertHeadViewListener listener) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new HeaderViewHolder(view, listener);
    }

    public void convert(HeaderViewHolder holder) {
        if (listener != null) {
            listener.onConvertHeadView(holder);
        }
    }
}
