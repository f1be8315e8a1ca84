/*
 * Shows a full-screen intro video, copied from the app's assets into the cache directory, and uses
 * the video's first frame as a placeholder background until playback starts. onCreate reads the
 * optional ad extras from the incoming intent, then initView copies the asset, grabs the frame,
 * builds the player and starts it, and fitScreen sizes the player from the shared ScreenInfo
 * dimensions. onConfigurationChanged refreshes those dimensions and sizes the player again. The
 * getResources override resets the configuration whenever font scale is not 1.0. getStarted opens
 * the main tab activity, forwards the ad extras and finishes this screen.
 */
package cn.DorteMex.Activity.AppIntro;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.ad.AdInfoData;
import cn.DorteMex.superplay.SuperPlayerManager;
import cn.DorteMex.superplay.SuperPlayerView;
import cn.DorteMex.superplay.SuperPlayerModel;
import cn.DorteMex.ui.ActivityStack;
import cn.DorteMex.util.ScreenInfo;
import com.dortemex.android.lib.util.NavigationBarUtil;
import cn.DorteMex.util.LogUtil;
import tracking.Tracking;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class AppGuidActivity extends AppCompatActivity {

    /**
     * Created in initView, which also makes it an observer of this activity's lifecycle and a
     * child of the intro_image frame.
     */
    private SuperPlayerView mSuperPlayerView;
    /**
     * Set to true only in onCreate, and only when the incoming intent has showAdDialog true and a
     * non-null adInfoDate extra; getStarted forwards both extras only in that case.
     */
    protected boolean isShowAdFrg = false;
    private AdInfoData adInfoData;

    /**
     * Stays null when the asset copy or the frame extraction fails, and the placeholder then keeps
     * whatever background its layout gives it.
     */
    private Bitmap firstFrame;
    /**
     * Placeholder covering the player; the onPlaying callback hides it.
     */
    private View imageView;

    /**
     * Returns the path of a cache copy of the named asset, or null when the file can't be created
     * or any IO step fails. A cached file longer than 10 bytes is reused without copying again,
     * while one of 10 bytes or fewer is overwritten with a fresh copy.
     */
    private String copyAssetGetFilePath(String filename) {
        try {
            File cacheDir = getCacheDir();
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            File outFile = new File(cacheDir, filename);
            if (!outFile.exists()) {
                // An empty file is created first; a copy that fails midway deletes the file, so
                // no partial copy is reused next time.
                boolean res = outFile.createNewFile();
                if (!res) {
                    return null;
                }
            } else {
                if (outFile.length() > 10) {
                    return outFile.getPath();
                }
            }
            InputStream is = getAssets().open(filename);
            FileOutputStream fos = new FileOutputStream(outFile);
            // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[1024];
            int byteCount;
            try {
                while ((byteCount = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, byteCount);
                }
                fos.flush();
            } catch (IOException e) {
                outFile.delete();
                throw e;
            }
            is.close();
            fos.close();
            return outFile.getPath();

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Does nothing when either ScreenInfo dimension is 0 or less. When the view has no layout
     * params yet, new params are built, because the player is not yet attached to a parent.
     */
    private void fitScreen() {
        if (ScreenInfo.screenWidth > 0 && ScreenInfo.height > 0) {
            int width = ScreenInfo.screenWidth;
            int height = ScreenInfo.height;
            ViewGroup.LayoutParams layoutParams = mSuperPlayerView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(width, height);
            } else {
                layoutParams.width = width;
                layoutParams.height = height;
            }
            mSuperPlayerView.setLayoutParams(layoutParams);
        }
    }

    private void initView() {
        FrameLayout framelayout = findViewById(R.id.intro_image);
        imageView = findViewById(R.id.video_image);

        // A null path leaves firstFrame null and model.url unset.
        String path = copyAssetGetFilePath("video_inro.mp4");
        try {
            if (!TextUtils.isEmpty(path)) {
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                try {
                    media.setDataSource(path);
                    // Time 1 with OPTION_CLOSEST_SYNC picks the sync frame nearest the start, and
                    // the finally block releases the retriever even if setDataSource throws.
                    firstFrame = media.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                } finally {
                    media.release();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (firstFrame != null) {
            LogUtil.debug("AppGuidActivity 设置第一帧bitmap");
            imageView.setBackground(new BitmapDrawable(getResources(), firstFrame));
        }

        mSuperPlayerView = new SuperPlayerView(this, "AppGuidActivity");
        getLifecycle().addObserver(mSuperPlayerView);
        mSuperPlayerView.setPlayerViewCallback(new SuperPlayerView.PlayerViewCallback() {
            @Override
            public void onPlayEnd() {
            }

            @Override
            public void onPlaying() {
                // Removes the placeholder once frames are playing, so the video shows through.
                imageView.setVisibility(View.GONE);
            }
        });

        SuperPlayerModel model = new SuperPlayerModel();
        if (!TextUtils.isEmpty(path)) {
            model.url = path;
        }
        model.playAction = 0;
        mSuperPlayerView.playWithModel(model);
        mSuperPlayerView.hidePlayControlView();
        framelayout.addView(mSuperPlayerView);
    }

    /**
     * Each call checks the font scale; if it is not 1.0, every configuration field is reset to its
     * default, font scale 1 included, so text is sized as if the user had not changed the system
     * font size.
     */
    @Override
    public Resources getResources() {
        final Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1.0f) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * Opens the main tab activity; CLEAR_TOP removes any activities above an existing instance of
     * it, and finish takes this screen off the back stack.
     */
    public void getStarted(View v) {
        Intent intent = new Intent(this, TuHuTabActivity.class);
        intent.putExtra("key", 102);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (isShowAdFrg) {
            intent.putExtra("showAdDialog", true);
            intent.putExtra("adInfoDate", adInfoData);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The call is made only to apply the reset in getResources; its result is discarded.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        // ScreenInfo is static and shared, so it is updated from the new metrics before fitScreen
        // reads it; for example, after rotation width and height swap.
        ScreenInfo.screenWidth = getResources().getDisplayMetrics().widthPixels;
        ScreenInfo.height = getResources().getDisplayMetrics().heightPixels;
        fitScreen();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Window flags are set before super.onCreate and setContentView so the first layout is
        // already full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);// 去信息栏
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intro_1);
        // Registered in the shared ActivityStack here and removed in onDestroy.
        ActivityStack.getInstance().addActivity(this);

        Intent intent = getIntent();
        // An intent with the flag but no ad data is treated the same as one without the flag.
        if (intent != null && intent.getBooleanExtra("showAdDialog", false)) {
            if (intent.getSerializableExtra("adInfoDate") != null) {
                isShowAdFrg = true;
                adInfoData = (AdInfoData) intent.getSerializableExtra("adInfoDate");
                LogUtil.info("AdFragmentManager 介绍页展示Ad");
            } else {
                LogUtil.info("AdFragmentManager 介绍页不展示Ad");
            }
        } else {
            LogUtil.info("AdFragmentManager 介绍页不展示Ad");
        }

        //  视频闪屏页 (playWithModel registers the player with this activity in SuperPlayerManager)
        // initView creates mSuperPlayerView, so fitScreen must run after it.
        initView();
        fitScreen();
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Records the page view on every resume, and hides the navigation bar again each time; a
        // failure to hide it is only logged.
        Tracking.trackPage("/introduce", getIntent() != null ? getIntent().getExtras() : null, true);
        try {
            NavigationBarUtil.hideNavigationBar(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }
}
