/*
 * Image view that reads a loadUrl string attribute from its XML and, when that is not empty,
 * starts loading the image into itself through GlideImageLoader during construction.
 */
package cn.DorteMex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import cn.DorteMex.util.GlideImageLoader;

import com.core.android.R;

public class LoaderImageView extends AppCompatImageView {

    public LoaderImageView(Context context) {
        this(context, null);
    }

    public LoaderImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoaderImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoaderImageView);
        String url = typedArray.getString(R.styleable.LoaderImageView_loadUrl);
        // The URL has already been read, so the TypedArray is recycled before the load starts.
        typedArray.recycle();
        // Views created in code or without the attribute get no URL and load nothing here.
        if (!TextUtils.isEmpty(url)) {
            GlideImageLoader.withContext(context).loadSimple(url, this);
        }
    }

}
