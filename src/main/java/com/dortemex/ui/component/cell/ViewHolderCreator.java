/*
 * Inflates a layout resource into a view of the expected class and attaches a matching ViewHolder
 * to it. createView inflates without attaching to the parent and casts the root to viewClass. It
 * then builds the holder through its public single-Context constructor, lets it initView on the
 * new view, and stores it as the view's tag under VIEW_HOLDER_TAG. getViewHolder reads that tag
 * back and returns null for views not created this way, while any failure in createView becomes an
 * IllegalStateException naming the layout resource.
 */
package com.dortemex.ui.component.cell;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.dortemex.ui.R;
import com.dortemex.ui.component.util.Logger;

import java.lang.reflect.Constructor;

public class ViewHolderCreator<T extends ViewHolderCreator.ViewHolder,V extends View> {

	public static final String TAG = "ViewHolderCreator";

	public final @LayoutRes int layoutRes;
    public final Class<T> holderClass;
    public final Class<V> viewClass;

	public ViewHolderCreator(@LayoutRes int layoutRes, Class<T> holderClass, Class<V> viewClass) {
		this.layoutRes = layoutRes;
		this.holderClass = holderClass;
		this.viewClass = viewClass;
	}

	public static abstract class ViewHolder{
		protected final Context context;

		/**
		 * createView requires subclasses to expose a public constructor with exactly this
		 * signature, because it looks it up by reflection.
		 */
		public ViewHolder(Context context) {
			this.context = context;
		}

		protected abstract void bindCell(BaseCell cell);
		protected abstract void unbindCell(BaseCell cell);
		protected abstract void initView(View view);
	}

	public static ViewHolder getViewHolder(@NonNull View view){
    	Object tag = view.getTag(R.id.VIEW_HOLDER_TAG);
    	if(tag instanceof ViewHolder){
    		return (ViewHolder)tag;
		}
		return null;
	}

	public V createView(@NonNull Context context, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(layoutRes,parent,false);

		try {
			V viewCast = viewClass.cast(view);
			Constructor<T> cons = holderClass.getConstructor(Context.class);
			T viewHolder = cons.newInstance(context);
			viewHolder.initView(view);
			view.setTag(R.id.VIEW_HOLDER_TAG,viewHolder);
			return viewCast;
		}catch (Exception e){
			context.getResources().getResourceName(layoutRes);
			Log.getStackTraceString(e);
			Logger.error(e);
			throw new IllegalStateException("Cannot create view holder for layout "
					+ context.getResources().getResourceName(layoutRes), e);
		}
	}
}
