/*
 * Plays a locally cached video ad on a SurfaceView, with a skip button that counts down in
 * seconds. initView reads materialDuration, cacheVideoUrl and jumpUrl from the arguments, and
 * takes an early frame as a poster that stays as the surface background until the player reports
 * info. When the surface is created, it binds the player, then prepares and starts it together
 * with the countdown. Several events end the ad through the listener's onAdFinish with a reason
 * string: completion, a player error, the timer finishing, a failed start, surface destruction, a
 * skip tap, and 500 ms after an ad tap. None of these reach anyone unless setFragmentStateListener
 * was called. onDestroy releases the player on a background thread and cancels the timer and
 * pending handler work.
 */
package cn.DorteMex.Activity.ad;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.TrackUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class AdVideoFragment extends BaseRxFragment {

    /**
     * This is the skip button's container, and it may be missing from the layout, which is why it
     * is null-checked.
     */
    private View jumpBtn;
    private MediaPlayer mMediaPlayer;
    private CountDownTimer mCountTimer;
    private static int COUNT_DOWN = 10;

    private TextView tv_activity_welcome_seconds_jump;

    /**
     * Poster frame and the retriever that produced it, both freed in onDestroy.
     */
    private Bitmap mBitmap;
    private MediaMetadataRetriever media;

    /**
     * Created on the first ad tap; onDestroy clears its pending messages so that the delayed
     * finish cannot run after the fragment is destroyed.
     */
    private Handler handler;
    private AdFragmentStateListener mAdFragmentStateListener;

    /**
     * The countdown length in seconds, defaulting to 5.
     */
    private int adLength = 5;

    public AdVideoFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ad_video_fragment, container, false);

        initView(view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is nulled before the release, so that onPrepared and surfaceCreated see null
        // and skip starting a player that is being released.
        if (mMediaPlayer != null) {
            final MediaPlayer mp = mMediaPlayer;
            mMediaPlayer = null;
            //开一个线程释放mp
            new Thread(() -> {
                try {
                    mp.release();
                } catch (Exception e) {
                    DTReportAPI.s(e,null);
                    e.printStackTrace();
                }
            }).start();
        }
        // Cancelling the timer stops onFinish from calling the listener after destruction.
        if (mCountTimer != null) {
            mCountTimer.cancel();
        }
        mCountTimer = null;
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
            handler =  null;
        }
        if (media != null){
            try {
                media.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void initView(View view) {
        view.setSystemUiVisibility(View.INVISIBLE);
        // A missing key gives 5, and an explicit 0 is also turned into 5; materialDuration 8 gives
        // an 8-second countdown.
        if (getArguments() != null){
            adLength = getArguments().getInt("materialDuration",5);
        }
        if (adLength ==0){
            adLength = 5;
        }
        // Missing arguments fall back to empty values, as with the duration above.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        final String cacheVideoUrl = args.getString("cacheVideoUrl","");

        // The frame is taken at 1 microsecond using the closest sync frame, which is effectively
        // the opening frame. Only IllegalArgumentException is caught, for example for an unusable
        // path, and in that case mBitmap stays null so no poster is shown.
        try {
            media = new MediaMetadataRetriever();
            media.setDataSource(cacheVideoUrl);
            mBitmap = media.getFrameAtTime(1L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (IllegalArgumentException e) {
            DTReportAPI.s(e,null);
            e.printStackTrace();
        }

        tv_activity_welcome_seconds_jump = view.findViewById(R.id.tv_activity_welcome_seconds_jump);
        // The label starts as "跳过  " followed by the full duration, for example "跳过  5".
        tv_activity_welcome_seconds_jump.setText(new StringBuilder("跳过  ")
                .append(adLength).toString());
        final String jumpUrl = args.getString("jumpUrl","");
        ImageView imgRouter = view.findViewById(R.id.img_ad_router);
        // An ad tap does nothing on a fast repeat, without a jump link or without a listener.
        // Otherwise it calls onAdClick at once and ends with an empty reason 500 ms later.
        imgRouter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    return;
                }

                if (TextUtils.isEmpty(jumpUrl)) {
                    return;
                }
                if (mAdFragmentStateListener != null) {
                    //先展示放开页面，后关闭自身
                    mAdFragmentStateListener.onAdClick();
                    if (handler == null){
                        handler = new Handler();
                    }
                    // The delay is posted on the field handler, so onDestroy can remove it.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mAdFragmentStateListener.onAdFinish("");
                        }
                    },500);
                }
            }
        });
        jumpBtn = view.findViewById(R.id.rl_activity_welcome_jump);
        if (jumpBtn != null) {
            // A skip tap ends the ad with the close reason, then sends a click-tracking event with
            // the jump link, or "" when there is none. A JSONException from building the params is
            // reported and swallowed.
            jumpBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    if (mAdFragmentStateListener != null) {
                        mAdFragmentStateListener.onAdFinish("点击关闭");
                    }
                    JSONObject params = new JSONObject();
                    try {
                        params.put("clickUrl", TextUtils.isEmpty(jumpUrl) ? "" : jumpUrl);
                        params.put("track_id", "a1.b5.c2604.clickElement");
                        TrackUtil.reportClickElementObject("flashScreen_skip", params);
                    } catch (JSONException e) {
                        DTReportAPI.s(e,null);
                        e.printStackTrace();
                    }
                }
            });
        }
        final SurfaceView surfaceView = view.findViewById(R.id.video);
        // The poster, skip button visibility and router visibility are only applied while the
        // fragment is attached to an activity.
        if (getActivity() != null) {
            if (mBitmap != null) {
                BitmapDrawable drawable = new BitmapDrawable(getActivity().getResources(), mBitmap);
                if (media != null) {
                    try {
                        // Once the frame has been wrapped in a drawable, the retriever is not
                        // needed for anything else here.
                        media.release();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                surfaceView.setBackground(drawable);
            }
            if (jumpBtn != null) {
                jumpBtn.setVisibility(View.VISIBLE);
            }
            // The tappable ad image is shown only when there is a jump link to follow.
            imgRouter.setVisibility(!TextUtils.isEmpty(jumpUrl) ? View.VISIBLE : View.GONE);
        }
        // The surface stays behind the window, so the skip and ad views drawn in the window remain
        // above the video.
        surfaceView.setZOrderOnTop(false);
        surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mMediaPlayer = new MediaPlayer();
        try {
            // A data source is set only for paths ending in "mp4". With an empty path no source is
            // set, prepare() in surfaceCreated then throws, and the catch ends the ad with an
            // empty reason.
            if (cacheVideoUrl.endsWith("mp4")){
                mMediaPlayer.setDataSource(cacheVideoUrl);
            }
        } catch (IOException e) {
            DTReportAPI.s(e,null);
            e.printStackTrace();
        }
        // Natural completion ends the ad with the auto-skip reason, the same reason the timer
        // uses.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (mAdFragmentStateListener != null) {
                    mAdFragmentStateListener.onAdFinish("自动跳过");
                }
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                if (mAdFragmentStateListener != null) {
                    mAdFragmentStateListener.onAdFinish("");
                }
                // Returning true marks the error as handled, so MediaPlayer does not call
                // onCompletion as well.
                return true;
            }
        });
        // Any info event clears the poster background, uncovering the video, and is reported as
        // handled.
        mMediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
                surfaceView.setBackground(null);
                return true;
            }
        });
        mMediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
            }

        });
        //设置监听
        mMediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {

            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            }
        });
        //设置类型
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // mMediaPlayer is null after onDestroy, and the isPlaying check stops a second
                // start when surfaceCreated has already started playback.
                if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
                    mMediaPlayer.start();
                    if (mCountTimer != null){
                        mCountTimer.start();
                    }
                }
            }
        });
        // Playback is tied to the surface's life: it starts when the surface is created, and the
        // ad ends with an empty reason when the surface is destroyed.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    if (null == mMediaPlayer) {
                        return;
                    }
                    mMediaPlayer.setDisplay(holder);//将surface和mediaplayer绑定
                    // prepare() here is synchronous, so the onPrepared listener also fires; it
                    // skips starting when playback is already running.
                    mMediaPlayer.prepare();//准备
                    mMediaPlayer.start();//播放
                    if (mCountTimer != null){
                        mCountTimer.start();
                    }
                } catch (Exception e) {
                    // Any failure binding, preparing or starting the player ends the ad with an
                    // empty reason instead of leaving a blank screen.
                    if (mAdFragmentStateListener != null) {
                        mAdFragmentStateListener.onAdFinish("");
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mAdFragmentStateListener != null) {
                    mAdFragmentStateListener.onAdFinish("");
                }
            }
        });
        // Runs for adLength × 1000 ms and ticks every second, so adLength 5 gives 5000 ms. It is
        // created last, but surfaceCreated can only run after onCreateView returns, so the timer
        // exists by the time the start calls reach it.
        mCountTimer = new CountDownTimer(adLength * 1000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The value is rounded up: 4999 ms shows as 5.
                long s = (long) Math.ceil(millisUntilFinished / 1000.0);
                if (adLength > 0){
                    // A tick at 3998 ms shows "跳过  4".
                    tv_activity_welcome_seconds_jump.setText(new StringBuilder("跳过  ").append(Math.round(s)).toString());
                }
            }

            @Override
            public void onFinish() {
                if (mAdFragmentStateListener != null) {
                    mAdFragmentStateListener.onAdFinish("自动跳过");
                }
            }
        };
    }

    /**
     * The listener should be set before the view is shown; a null listener makes every finish and
     * click path do nothing.
     */
    public void setFragmentStateListener(AdFragmentStateListener listener) {
        mAdFragmentStateListener = listener;
    }
}
