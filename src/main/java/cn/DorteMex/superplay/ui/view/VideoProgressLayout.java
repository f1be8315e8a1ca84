package cn.DorteMex.superplay.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.android.R;

/**
 * Seek feedback shown over the full-screen player while the user drags: a progress bar and the
 * "current / total" time. It hides itself a second after the last show().
 */
public class VideoProgressLayout extends RelativeLayout {
    private static final long HIDE_DELAY_MS = 1000L;
    private ProgressBar mProgressBar;
    private TextView mTvTime;
    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public VideoProgressLayout(Context context) {
        super(context);
        init(context);
    }

    public VideoProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.superplayer_video_progress_layout, this);
        mProgressBar = findViewById(R.id.superplayer_pb_progress_bar);
        mTvTime = findViewById(R.id.superplayer_tv_progress_time);
        setVisibility(GONE);
    }

    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
    }

    public void setTimeText(String text) {
        mTvTime.setText(text);
    }

    public void show() {
        setVisibility(VISIBLE);
        removeCallbacks(mHideRunnable);
        postDelayed(mHideRunnable, HIDE_DELAY_MS);
    }
}
