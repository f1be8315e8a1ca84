/*
 * Wraps one item view and gives id-based shortcuts to read and change its child views, caching
 * each lookup so repeated binds skip the view-tree search. Every setter returns the holder so
 * calls can be chained.
 */
package com.dortemex.paysdk.ui.recyclerview.adapter;

import app.shared.util.helper.ApiHelper;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ViewHolder extends BaseViewHolder {
    private Context context;//上下文
    /**
     * Child views keyed by resource id, filled lazily by findViewById.
     */
    private SparseArray<View> mViews;

    public ViewHolder(Context context, View itemLayoutView) {
        super(itemLayoutView);
        this.context = context;
        this.mViews = new SparseArray<>();
    }

    private <T extends View> T findViewById(int paramInt) {
        View localView = mViews.get(paramInt);
        // A miss searches the item view and caches the result, which is null if the id is absent.
        if (localView == null) {
            localView = itemView.findViewById(paramInt);
            mViews.put(paramInt, localView);
        }
        // Unchecked cast: a wrong view type surfaces as a ClassCastException where the caller uses
        // the result.
        return (T) localView;
    }

    public ViewHolder addView(int paramInt, View paramView) {
        ((LinearLayout) findViewById(paramInt)).addView(paramView);
        return this;
    }

    public Button getButton(int paramInt) {
        return (Button) getView(paramInt);
    }

    public EditText getEditText(int paramInt) {
        return (EditText) getView(paramInt);
    }

    public ImageButton getImageButton(int paramInt) {
        return (ImageButton) getView(paramInt);
    }

    public ImageView getImageView(int paramInt) {
        return (ImageView) getView(paramInt);
    }

    public TextView getTextView(int paramInt) {
        return (TextView) getView(paramInt);
    }

    public View getView(int paramInt) {
        return findViewById(paramInt);
    }

    public ViewHolder removeView(int paramInt, View paramView) {
        // A null view clears every child of the container; otherwise only that child is removed.
        if (paramView == null) {
            ((ViewGroup) findViewById(paramInt)).removeAllViews();
        } else {
            ((ViewGroup) findViewById(paramInt)).removeView(paramView);
        }
        return this;
    }

    public ViewHolder setBackground(int paramInt1, int paramInt2) {
        findViewById(paramInt1).setBackgroundResource(paramInt2);
        return this;
    }

    public ViewHolder setClickListener(int paramInt, View.OnClickListener paramOnClickListener) {
        findViewById(paramInt).setOnClickListener(paramOnClickListener);
        return this;
    }

    public ViewHolder setImageResource(int paramInt1, int paramInt2) {
        ((ImageView) findViewById(paramInt1)).setImageResource(paramInt2);
        return this;
    }

    public ViewHolder setText(int paramInt, String paramText) {
        ((TextView) findViewById(paramInt)).setText(paramText);
        return this;
    }

    public ViewHolder setTextColor(int paramInt1, int paramInt2) {
        TextView textView = (TextView) findViewById(paramInt1);
        // The stored context is passed along with the color value; the text view comes through the
        // same cache.
        ApiHelper.setTextColor(context, paramInt2, textView);
        return this;
    }


    public ViewHolder setVisibility(int paramInt1, int paramInt2) {
        // The second argument goes straight to setVisibility, so it must be one of View's
        // visibility constants.
        findViewById(paramInt1).setVisibility(paramInt2);
        return this;
    }
}
