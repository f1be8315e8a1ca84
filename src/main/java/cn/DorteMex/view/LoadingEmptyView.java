package cn.DorteMex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Loading/empty state holder of the forum pages (act_bbs_editor, activity_topic_details,
 * fragment_topic_video name it as view_empty_layout). The code only inflates it and calls no
 * members of its own, so it is a plain frame that holds whatever state view is put into it.
 */
public class LoadingEmptyView extends FrameLayout {

    public LoadingEmptyView(@NonNull Context context) {
        super(context);
    }

    public LoadingEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
