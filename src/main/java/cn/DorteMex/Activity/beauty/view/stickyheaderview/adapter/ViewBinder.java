/*
 * Typed base for binders: subclasses create their view holder and fill it in bindItem. The adapter
 * calls the untyped bindViewHolder from IViewBinder, which casts the holder and data to VH and T
 * and forwards them to bindItem. A row's data must therefore really be a T, or a
 * ClassCastException follows.
 */
package cn.DorteMex.Activity.beauty.view.stickyheaderview.adapter;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 *
 * @param <T> 绑定的数据
 * @param <VH> ViewHolder类型 继承自{@link RecyclerView.ViewHolder }
 */
@SuppressWarnings("unchecked")
public abstract class ViewBinder<T extends IViewBinderProvider, VH extends RecyclerView.ViewHolder>
        implements IViewBinder {

    @Override
    public abstract VH createViewHolder(View view);

    public abstract void bindViewHolder(StickyHeaderViewAdapter adapter, VH  viewHolder, int position, T data);

    public abstract void bindItem(StickyHeaderViewAdapter adapter, VH  viewHolder, int position, T data);


    @Override
    public void bindViewHolder(StickyHeaderViewAdapter adapter, Object viewHolder, int position, Object data) {
        // These casts are unchecked because VH and T are erased, so a mismatched type shows up
        // only when the subclass's bindItem receives the value.
        bindItem(adapter, (VH) viewHolder, position, (T) data);
    }


    /**
     * {@link RecyclerView.ViewHolder}扩展 一般需要一个View的直接使用RecyclerView.ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         *
         * <p>
         *     该方法只是对 View.findViewById 的封装,并无本质区别
         * </p>
         * @param viewId viewId
         * @param <T> 继承自View
         * @return View
         */
        protected <T extends View> T findViewById(@IdRes int viewId) {
            return itemView.findViewById(viewId);
        }
    }
}
