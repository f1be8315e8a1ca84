/*
 * Plays one intro video from the app's assets on a SurfaceView. The arguments from newInstance are
 * read in onCreate, the layout is inflated, and onViewCreated builds a MediaPlayer whose data
 * source is the named asset. Preparing and starting wait for the surface callback, because the
 * player needs a display holder first, and onDestroy releases the player.
 */
package cn.DorteMex.Activity.AppIntro;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.ui.DTReportAPI;
import cn.dortemex.kf.R;

import java.io.IOException;

public class SlideVideoFragment extends BaseRxFragment {
    private static final String ARG_LAYOUT_RES_ID = "layoutResId";
    private static final String ARG_IMAGE_ID = "imageId";
    private static final String ARG_NAVIGATION_BAR_HEIGHT = "navigationBarHeight";

    private int layoutResId;
    private String imageId;
    private int navigationBarHeight;
    private MediaPlayer mediaPlayer;
    /**
     * Set once prepare succeeds, so a recreated surface restarts the player without preparing it
     * again.
     */
    private boolean prepared;
    private Bitmap bitmap;

    private void initVideoView(View view) {
        SurfaceView surfaceView = view.findViewById(R.id.surface_view);
        // Keeps the surface below the window, so the fragment's other views can draw over the
        // video.
        surfaceView.setZOrderOnTop(false);
        surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mediaPlayer = new MediaPlayer();
        prepared = false;
        try {
            // Only names ending in "mp4" are opened as assets; any other name leaves the player
            // without a data source, so the later prepare throws and is reported.
            if (imageId.endsWith("mp4")) {
                AssetFileDescriptor fileDescriptor = getActivity().getAssets().openFd(imageId);
                mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
                        fileDescriptor.getStartOffset(),
                        fileDescriptor.getLength());
                // Closing is allowed once setDataSource returns; the player does not depend on the
                // caller keeping the descriptor open.
                fileDescriptor.close();
            }

        } catch (IOException e) {
            // A failed open is reported and logged, and setup continues with the player still
            // unconfigured.
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // After onDestroy the player is null, so a late surface callback does nothing.
                    if (mediaPlayer != null) {
                        mediaPlayer.setDisplay(holder);
                        if (!prepared) {
                            // prepare() runs synchronously on the UI thread; the flag prevents a
                            // second call, which MediaPlayer rejects once prepared.
                            mediaPlayer.prepare();
                            prepared = true;
                        }
                        mediaPlayer.start();
                    }
                } catch (Exception e) {
                    // Any setup or playback error is reported and logged instead of crashing the
                    // page.
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int i, int i1, int i2) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });

    }


    /**
     * navigationBarHeight is stored in the arguments and read back in onCreate.
     */
    public static SlideVideoFragment newInstance(int layoutResId, String imageId, int navigationBarHeight) {
        SlideVideoFragment slideFragment = new SlideVideoFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT_RES_ID, layoutResId);
        args.putString(ARG_IMAGE_ID, imageId);
        args.putInt(ARG_NAVIGATION_BAR_HEIGHT, navigationBarHeight);
        slideFragment.setArguments(args);
        return slideFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, imageId stays null and layoutResId stays 0.
        if (getArguments() != null && getArguments().containsKey(ARG_LAYOUT_RES_ID)) {
            layoutResId = getArguments().getInt(ARG_LAYOUT_RES_ID);
            imageId = getArguments().getString(ARG_IMAGE_ID);
            navigationBarHeight = getArguments().getInt(ARG_NAVIGATION_BAR_HEIGHT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(layoutResId, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing frees the native player; setting it to null lets the surface callback skip a
        // released player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (bitmap!=null){
            bitmap.recycle();
            bitmap=null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initVideoView(view);
    }

}
