package cn.DorteMex.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Image view whose height follows its width by the w_h_ratio attribute; the app's layouts name it
 * under this package.
 */
public class RatioImageView extends com.dortemex.ui.component.dynamic.view.RatioImageView {

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
