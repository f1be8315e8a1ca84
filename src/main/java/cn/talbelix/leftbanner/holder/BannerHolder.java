package cn.talbelix.leftbanner.holder;

import android.content.Context;

import cn.talbelix.leftbanner.viewholder.BannerViewHolder;

/**
 * Page holder whose fill method is named bindData; the banner calls bindView, which hands the item
 * on to bindData.
 */
public interface BannerHolder<T> extends BannerViewHolder<T> {

    void bindData(Context context, int position, T data);

    @Override
    default void bindView(Context context, int position, T data) {
        bindData(context, position, data);
    }
}
