package cn.DorteMex.Activity.Found.recycler.adapter.base;

import android.view.View;

/**
 * Click and long-click callbacks for list items, given the item position.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);

    boolean onItemLongClick(View view, int position);
}
