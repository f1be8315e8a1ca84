package cn.DorteMex.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view of the older home and order layouts; the image loaders fill it like any ImageView.
 */
public class FrescoImageView extends AppCompatImageView {

    public FrescoImageView(Context context) {
        super(context);
    }

    public FrescoImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FrescoImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
