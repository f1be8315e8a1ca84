/*
 * Callback for a tap on a list item, given its position, data and view.
 */
package com.dortemex.paysdk.ui.recyclerview.adapter;

import android.view.View;

public interface OnItemClickListener<T>
{
    void onItemClick(int position, T model, View itemView);
}
