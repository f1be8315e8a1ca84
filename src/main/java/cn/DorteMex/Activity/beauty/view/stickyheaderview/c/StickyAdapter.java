/*
 * Base for row binders registered with StickyContext, which keys them by getItemLayoutId, inflates
 * that layout, passes the view to createViewHolder and calls bindViewHolder for each row.
 */
package cn.DorteMex.Activity.beauty.view.stickyheaderview.c;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

public abstract class StickyAdapter<T extends ViewBinderProvider, VH extends RecyclerView.ViewHolder> implements ViewBinder<T, VH> {

    @Override
    public abstract VH createViewHolder(View itemView);

    @Override
    public abstract void bindViewHolder(StickyContext context, VH viewHolder, int postion, T item);

    public abstract void bindItem(StickyContext context, VH viewHolder, int postion, T item);


    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The return type follows the caller's target type, so a mismatched view fails with
         * ClassCastException at the call site.
         */
        protected <T extends View> T findViewById(@IdRes int id) {
            return itemView.findViewById(id);
        }
    }
}
