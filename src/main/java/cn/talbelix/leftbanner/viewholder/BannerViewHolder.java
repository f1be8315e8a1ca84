/*
 * Builds the view for one banner item and fills it with the data for a given position.
 */
package cn.talbelix.leftbanner.viewholder;

import android.content.Context;
import android.view.View;

public interface BannerViewHolder<T> {

    View createView(Context context);

    void bindView(Context context, int position, T data);
}
