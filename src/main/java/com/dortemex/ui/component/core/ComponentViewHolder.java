/*
 * A RecyclerView holder that wraps one item view and offers chainable setters. Each setter looks
 * up a child by id through getView, casts it to the widget type it needs, applies one property and
 * returns this. getView searches the item view once per id and caches the result in a SparseArray,
 * so repeated setters on the same child avoid new searches. The casts are unchecked, so an id
 * naming the wrong widget type fails with ClassCastException at the setter. The holder also stores
 * a context and an integer view type.
 */
package com.dortemex.ui.component.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("ALL")
public class ComponentViewHolder extends RecyclerView.ViewHolder {

    private Context context;

    /**
     * Caches children by id. A null search result is stored too, but get returns null for it, so
     * that id is searched again on every later call.
     */
    private SparseArray<View> views;
    private int viewType;

    public ComponentViewHolder(Context context, View itemView) {
        super(itemView);

        this.context = context;
        this.views = new SparseArray<>();
    }

    public static ComponentViewHolder create(Context context, View view) {
        return new ComponentViewHolder(context, view);
    }

    public static ComponentViewHolder inflate2(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false, so the parent only supplies layout params and the view is not
        // added to it.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        ComponentViewHolder viewHolder = new ComponentViewHolder(context, itemView);
        return viewHolder;
    }

    public ComponentViewHolder setBackgroundColor2(int viewId, int color) {
        View view = this.getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public ComponentViewHolder setBackgroundResource2(int viewId, int resourceId) {
        View view = this.getView(viewId);
        view.setBackgroundResource(resourceId);
        return this;
    }



    public ComponentViewHolder setChecked2(int viewId, boolean checked) {
        // The child must implement Checkable, or the cast fails here.
        Checkable checkableView = this.getView(viewId);
        checkableView.setChecked(checked);
        return this;
    }

    public ComponentViewHolder setImageBitmap2(int viewId, Bitmap bitmap) {
        ImageView imageView = this.getView(viewId);
        imageView.setImageBitmap(bitmap);
        return this;
    }

    public ComponentViewHolder setImageDrawable2(int viewId, Drawable drawable) {
        ImageView imageView = this.getView(viewId);
        imageView.setImageDrawable(drawable);
        return this;
    }

    public ComponentViewHolder setImageResource2(int viewId, int resourceId) {
        ImageView imageView = this.getView(viewId);
        imageView.setImageResource(resourceId);
        return this;
    }

    public ComponentViewHolder setProgressMax(int viewId, int max) {
        ProgressBar progressView = this.getView(viewId);
        progressView.setMax(max);
        return this;
    }

    public ComponentViewHolder setOnClickListener2(int viewId, View.OnClickListener listener) {
        View view = this.getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public ComponentViewHolder setOnLongClickListener2(int viewId, View.OnLongClickListener listener) {
        View view = this.getView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }

    public ComponentViewHolder setOnTouchListener2(int viewId, View.OnTouchListener listener) {
        View view = this.getView(viewId);
        view.setOnTouchListener(listener);
        return this;
    }


    public ComponentViewHolder setProgress2(int viewId, int progress) {
        ProgressBar progressView = this.getView(viewId);
        progressView.setProgress(progress);
        return this;
    }

    public ComponentViewHolder setProgressAndMax(int viewId, int progress, int max) {
        // Max is set before progress so progress is clamped to the new range. With an old max of
        // 100, setting progress 150 first would clamp it to 100, while this order keeps 150 under
        // a max of 200.
        ProgressBar progressView = this.getView(viewId);
        progressView.setMax(max);
        progressView.setProgress(progress);
        return this;
    }

    public ComponentViewHolder setRating2(int viewId, float rating) {
        RatingBar ratingBar = this.getView(viewId);
        ratingBar.setRating(rating);
        return this;
    }

    public ComponentViewHolder setRatingAndMax(int viewId, float rating, int max) {
        RatingBar ratingBar = this.getView(viewId);
        // Max is applied before rating, as in setProgressAndMax, so the rating is measured against
        // the new maximum.
        ratingBar.setMax(max);
        ratingBar.setRating(rating);
        return this;
    }

    public ComponentViewHolder setTagWithKey(int viewId, int key, Object tag) {
        View view = this.getView(viewId);
        view.setTag(key, tag);
        return this;
    }

    public ComponentViewHolder setTag2(int viewId, Object tag) {
        View view = this.getView(viewId);
        view.setTag(tag);
        return this;
    }

    public ComponentViewHolder setText2(int viewId, String text) {
        TextView textView = this.getView(viewId);
        textView.setText(text);
        return this;
    }

    public ComponentViewHolder setTextColor2(int viewId, int textColor) {
        TextView textView = this.getView(viewId);
        textView.setTextColor(textColor);
        return this;
    }

    public ComponentViewHolder setTextAppearance(int viewId, int resourceId) {
        TextView textView = this.getView(viewId);
        // Uses the two-argument overload with the context stored in this holder.
        textView.setTextAppearance(context, resourceId);
        return this;
    }

    /**
     * Applies the typeface to every listed id; an empty list changes nothing.
     */
    public ComponentViewHolder setTypeface(Typeface typeface, int... viewIds) {
        TextView view;
        for (int viewId : viewIds) {
            view = this.getView(viewId);
            view.setTypeface(typeface);
            // OR-ing the subpixel flag keeps all paint flags already set on the view.
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }

    public void setViewType(int viewType) {
        // Only stored here and returned by getViewType.
        this.viewType = viewType;
    }

    public ComponentViewHolder setVisible(int viewId, boolean visible) {
        View view = this.getView(viewId);
        // False means GONE, not INVISIBLE, so the hidden view takes no layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
    public Context getContext() {
        return this.context;
    }

    public <T extends View> T getView(int viewId) {
        View view = this.views.get(viewId);
        if (view == null) {
            // The search covers only this holder's item view.
            view = this.itemView.findViewById(viewId);
            this.views.put(viewId, view);
        }
        // Unchecked cast; the type is picked by the caller's assignment, so a mismatch shows up at
        // the caller.
        return (T) view;
    }

    public int getViewType() {
        return this.viewType;
    }

    public ComponentViewHolder linkifyText(int viewId) {
        TextView textView = this.getView(viewId);
        // Linkify.ALL turns every pattern type Linkify knows in the current text into links.
        Linkify.addLinks(textView, Linkify.ALL);
        return this;
    }

    /**
     * Tells lint to skip its API-level check for setAlpha.
     */
    @SuppressLint("NewApi")
    public ComponentViewHolder setAlpha2(int viewId, float value) {
        this.getView(viewId).setAlpha(value);
        return this;
    }


}
