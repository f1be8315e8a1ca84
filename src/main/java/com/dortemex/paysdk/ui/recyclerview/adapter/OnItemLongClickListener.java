/*
 * Callback for a long press on a list item, given its position, data and view.
 */
package com.dortemex.paysdk.ui.recyclerview.adapter;

import android.view.View;

public interface OnItemLongClickListener<T>
{
    void onItemLongClick(int position, T model, View itemView);

}
