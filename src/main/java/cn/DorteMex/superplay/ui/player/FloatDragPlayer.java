package cn.DorteMex.superplay.ui.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.DorteMex.android.R;
import cn.DorteMex.superplay.SuperPlayerDef;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The controller of the draggable float window: its own video view and a close button, sized to
 * the video's aspect.
 */
public class FloatDragPlayer extends AbsPlayer implements View.OnClickListener {

    private TXCloudVideoView mFloatVideoView;
    private View mCloseView;

    public FloatDragPlayer(Context context) {
        super(context);
        initView(context);
    }

    public FloatDragPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FloatDragPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.superplayer_vod_player_float_drag, this);
        mFloatVideoView = findViewById(R.id.superplayer_float_drag_cloud_video_view);
        mCloseView = findViewById(R.id.ll_close);
        mCloseView.setOnClickListener(this);
    }

    public TXCloudVideoView getFloatVideoView() {
        return mFloatVideoView;
    }

    /**
     * Shows the close button and the video view for the drag window.
     */
    public void setStyle() {
        toggleView(mCloseView, true);
        toggleView(mFloatVideoView, true);
    }

    /**
     * Fits the video view to the window, keeping the video's aspect: the wider side fills.
     */
    public void setWidthAndHeight(int videoWidth, int videoHeight) {
        if (mFloatVideoView == null || videoWidth <= 0 || videoHeight <= 0) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = mFloatVideoView.getLayoutParams();
        if ((float) videoHeight / videoWidth > (float) height / width) {
            params.height = height;
            params.width = Math.round((float) height * videoWidth / videoHeight);
        } else {
            params.width = width;
            params.height = Math.round((float) width * videoHeight / videoWidth);
        }
        mFloatVideoView.setLayoutParams(params);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.ll_close && mControllerCallback != null) {
            mControllerCallback.onBackPressed(SuperPlayerDef.PlayerMode.FLOATDRAG);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        removeCallbacks(mHideViewRunnable);
    }

    @Override
    public void release() {
        removeCallbacks(mHideViewRunnable);
    }

    @Override
    public void updatePlayState(SuperPlayerDef.PlayerState playState) {
        // The drag window shows no play state.
    }

    @Override
    public void updateVideoProgress(long current, long duration) {
        // The drag window shows no progress.
    }

    @Override
    public void updatePlayType(SuperPlayerDef.PlayerType type) {
        // The drag window looks the same for every play type.
    }
}
