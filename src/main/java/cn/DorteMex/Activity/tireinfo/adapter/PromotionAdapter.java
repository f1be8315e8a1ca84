/*
 * Renders UnityTagsBean promotion tags with a caller-chosen layout, each bind building a
 * PromotionViewHolder that gets the current showDetail flag and the shared PromotionListener.
 */
package cn.DorteMex.Activity.tireinfo.adapter;

import android.content.Context;

import cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.Activity.tireinfo.viewHolder.PromotionViewHolder;
import cn.DorteMex.domain.tireInfo.UnityTagsBean;

public class PromotionAdapter extends BaseAdapter2<UnityTagsBean> {
    private PromotionListener listener;
    /**
     * Starts false and is read at each bind, so a change shows only on rows bound after it.
     */
    private boolean showDetail = false;
    public PromotionAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void bindItem(BaseViewHolder holder, UnityTagsBean bean, BindOptions option) {
        new PromotionViewHolder(holder.itemView, showDetail).bind(bean, listener);
    }

    public void setListener(PromotionListener listener) {
        this.listener = listener;
    }

    public void setShowDetail(boolean showDetail) {
        this.showDetail = showDetail;
    }

    /**
     * Callback handed to every row; onAction carries no position or tag.
     */
    public interface PromotionListener{
        void onAction();
    }
}
