/*
 * A full-screen dialog that plays one video from a URL passed in the arguments. onViewCreated
 * calls initView, which builds a fresh MyVideoPlayer, hides its fullscreen button, makes its back
 * button dismiss the dialog and binds the stats listener. For landscape it rotates the player 90
 * degrees, then starts playback when CarHistoryHelper.canAutoPlay allows. Finally it loads the
 * thumbnail and adds the player to the root. onPause releases every JCVideoPlayer, and onResume
 * stretches the window over the whole screen.
 */
package cn.DorteMex.widget.dialogfragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.core.android.widget.base.BaseV4DialogFragment;

import helper.CarHistoryHelper;

import cn.DorteMex.Activity.forum.MyVideoPlayer;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.util.VideoPlayerStatsBinder;
import cn.dortemex.util.DisplayUtil;

import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class VideoPlayerDialogFragment extends BaseV4DialogFragment {

    private FrameLayout mFlRoot;
    /**
     * The only player held here; initView replaces it instead of reusing it.
     */
    private MyVideoPlayer mStandard;

    private void initView(){

        mFlRoot = (FrameLayout) mView.findViewById(R.id.fl_root);

        //加一个判断处理,防止使用的时候一不小心忘记传值了
        if (getArguments() == null) {
            return;
        }
        String videoUrl = getArguments().getString("videoUrl");
        int orientation = getArguments().getInt("orientation");
        // A player left from an earlier pass is released and taken out of the root first, so the
        // root never holds two players.
        if (mStandard == null) {
            mStandard = new MyVideoPlayer(mContext);
        } else {
            mStandard.release();
            mFlRoot.removeView(mStandard);
            mStandard = new MyVideoPlayer(mContext);
        }
        mStandard.setOrientation(2);
        mStandard.fullscreenButton.setVisibility(View.INVISIBLE);
        mStandard.setUp(videoUrl, 0, "");
        mStandard.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        VideoPlayerStatsBinder.bindPlayerListener(mStandard);
        // The single-argument newInstance stores no orientation, so getInt returns 0 and the
        // portrait branch runs. Here width and height are swapped, e.g. a 1080x2340 screen gives a
        // 2340x1080 view, which fills the screen once rotated 90 degrees about its center.
        if (orientation==2) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    DisplayUtil.getScreenHeight(getContext()),
                    DisplayUtil.getScreenWidth(getContext()));
            params.gravity = Gravity.CENTER;
            mStandard.setLayoutParams(params);
            ObjectAnimator anim = ObjectAnimator.ofFloat(mStandard, "rotation", 0, 90);
            //不满足条件不自动播放
            if (CarHistoryHelper.canAutoPlay(mContext)) {
                // The listener is added after start(), yet it still sees the end. The 300 ms
                // animation runs on the main thread and cannot finish before this method returns.
                // Playback then starts with a click on the start button once the rotation is done.
                anim.setDuration(300).start();
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mStandard.startButton.performClick();
                    }
                });
            }
        } else {
            if (CarHistoryHelper.canAutoPlay(mContext)){
                mStandard.startButton.performClick();
            }
        }
        // The thumbnail is loaded from the video URL itself into the player's thumbnail view.
        ImageLoader2.withActivity(getActivity()).loadSimple(videoUrl, mStandard.thumbImageView);

        // Adding the player after setup means it appears already configured and, in landscape,
        // already sized for rotation.
        if (mFlRoot != null) {
            mFlRoot.addView(mStandard);
        }
    }

    /**
     * Gives portrait playback, because the missing orientation key reads as 0.
     */
    public static VideoPlayerDialogFragment newInstance(String videoUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("videoUrl", videoUrl);
        VideoPlayerDialogFragment fragment = new VideoPlayerDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static VideoPlayerDialogFragment newInstance(String videoUrl,int orientation){
        Bundle bundle = new Bundle();
        bundle.putString("videoUrl", videoUrl);
        bundle.putInt("orientation",orientation);
        VideoPlayerDialogFragment fragment = new VideoPlayerDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Clicks on the fragment itself are only passed to analytics; the back button handles
     * dismissal.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Unlike the keyboard dialog, the window is not null-checked, so this assumes a dialog
        // with a window exists. requestFeature comes before inflation, as Android requires.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = getDialog().getWindow().getAttributes();
        wlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        wlp.windowAnimations = R.style.ActionSheetDialogAnimation;
        getDialog().getWindow().setAttributes(wlp);
        return inflater.inflate(R.layout.dialog_fragment_video_player, container, false);
    }

    @Override
    public void onPause() {
        // Releases every JCVideoPlayer, not just this one. Playback is not restarted on resume,
        // because initView runs only from onViewCreated.
        JCVideoPlayer.releaseAllVideos();
        super.onPause();
    }

    @Override
    public void onResume() {

        if (getDialog().getWindow()!=null) {
            // Full width and height override the bottom placement set in onCreateView, so the
            // player covers the screen.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @io.reactivex.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }
}
