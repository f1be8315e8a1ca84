/*
 * Builds a scrollable description from a list of typed entries: text, image and video views are
 * created in code and appended to a container, ordered by each entry's sort value. A caller passes
 * the entries through setDescribes. The first lazyLoad call reads the arguments and fills the
 * container once, and it also plays any entrance animation that animateIn deferred. Video playback
 * is released whenever the fragment pauses or is destroyed.
 */
package cn.DorteMex.Activity.stores.product.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.Activity.stores.product.view.ServingDetailJCVideoPlayer;
import cn.DorteMex.domain.store.StoreBeautify;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.widget.NewPullLayout;
import cn.dortemex.kf.R;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 美容详情页
 */

public class ServingDetailFragment extends Base2Fragment {
    NewPullLayout pullLayout;
    private LinearLayout container;
    private String pid;
    private List<StoreBeautify.MobileDescribe> describes;
    /**
     * Set false by the first loadContent, so the views are built only once per fragment instance,
     * even if setDescribes later supplies a new list.
     */
    private boolean firstLoad = true;
    /**
     * Records that animateIn asked for a delayed entrance, which the next lazyLoad plays.
     */
    private boolean pendingEntrance;

    private void loadContent() {
        readArguments();
        if (firstLoad) {
            firstLoad = false;
            populateViews();
        }
    }

    private void populateViews() {
        // The container is cleared first, so a rebuild never duplicates entries; with a null or
        // empty list it is left empty.
        container.removeAllViews();
        if (describes == null || describes.isEmpty()) {
            return;
        }
        for (StoreBeautify.MobileDescribe describe : describes) {
            // Views need an activity context, so without one every entry is skipped.
            if (mActivity == null) {
                continue;
            }
            switch (describe.getType()) {
                // Type 0 is plain text on a white, full-width row; any type other than 0, 1 and 2
                // adds nothing.
                case 0:
                    TextView tvContent = new TextView(mActivity);
                    tvContent.setText(describe.getContent());
                    tvContent.setBackgroundColor(Color.WHITE);
                    tvContent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    container.addView(tvContent);
                    break;
                case 1:
                    ImageView imageView = new ImageView(mActivity);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setAdjustViewBounds(true);
                    imageView.setBackgroundColor(Color.WHITE);
                    if (!TextUtils.isEmpty(describe.getContent())) {
                        // Width and height are parsed from the entry's content string and passed
                        // to load; an empty content string adds no image view.
                        int[] imageMeasure = ImageLoader.forMeasure(getContext()).parseImageSize(describe.getContent());
                        int w = imageMeasure[0];
                        int h = imageMeasure[1];
                        ImageLoader.with(getContext()).enableCache(true).load(describe.getContent(), imageView, w, h);
                        container.addView(imageView);
                    }
                    break;
                case 2:
                    if (TextUtils.isEmpty(describe.getContent())) {
                        break;
                    }
                    //视频
                    final ServingDetailJCVideoPlayer videoPlayer = new ServingDetailJCVideoPlayer(mActivity);
                    // Height keeps a 16:9 frame of the screen width using integer division; for
                    // example, 1080 * 9 / 16 = 607 px.
                    videoPlayer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.screenWidth * 9 / 16));
                    videoPlayer.setUp(describe.getContent(), 1, "");
                    //封面
                    if (!TextUtils.isEmpty(describe.getPoster())) {
                        ImageLoader.withActivity(mActivity).enableCache(true).load(describe.getPoster(), videoPlayer.thumbImageView);
                    }
                    videoPlayer.silence.setImageResource(R.drawable.voice_on);
                    // The lambda captures this player, so each mute button toggles only its own
                    // video.
                    videoPlayer.silence.setOnClickListener(view -> toggleVolume(videoPlayer, view));
                    container.addView(videoPlayer);
                    break;
            }
        }
    }

    private void readArguments() {
        Bundle args = getArguments();
        pid = args.getString("mPid");
    }

    private void initView(View rootView) {
        // A top padding of 44 dp, converted to pixels, keeps the content below that strip.
        rootView.setPadding(0, DensityUtil.dipToPx(getContext(), 44.0F), 0, 0);
        pullLayout = rootView.findViewById(cn.DorteMex.android.R.id.store_serving_detail_newpulllayout);
        container = rootView.findViewById(cn.DorteMex.android.R.id.ll_serving);
    }

    /**
     * Sorts the caller's list in place by ascending sort value, so an entry with sort 1 comes
     * before one with sort 3. The list must not be null. Call this before the first lazyLoad,
     * since the views are built only then.
     */
    public void setDescribes(List<StoreBeautify.MobileDescribe> describes) {
        this.describes = describes;
        Collections.sort(describes, new Comparator<StoreBeautify.MobileDescribe>() {
            @Override
            public int compare(StoreBeautify.MobileDescribe mobileDescribe, StoreBeautify.MobileDescribe t1) {
                return mobileDescribe.getSort() - t1.getSort();
            }
        });
    }

    public void animateIn(boolean isInstant) {
        // Before onCreateView has run there is no layout, so the call does nothing and records no
        // pending entrance.
        if (pullLayout != null) {
            if (isInstant) {
                ViewCompat.animate(pullLayout).translationY(0).setDuration(500).start();
            } else {
                // The layout is shifted down by its own height so it starts out of view, and the
                // flag defers the slide-up to lazyLoad, which runs it over 500 ms.
                pullLayout.setTranslationY(pullLayout.getHeight());
                pendingEntrance = true;
            }
        }
    }

    @Override
    protected void laviesad() {

    }

    @Override
    protected void lazyLoad() {
        loadContent();
        if (pendingEntrance) {
            pendingEntrance = false;
            animateIn(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(cn.DorteMex.android.R.layout.fragment_serving_detail, viewGroup, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroy() {
        JCVideoPlayer.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Stops video when the fragment leaves the foreground; this class does not resume playback
        // afterwards.
        JCVideoPlayer.releaseAllVideos();
        super.onPause();
    }


    @SensorsDataInstrumented
    private static void toggleVolume(ServingDetailJCVideoPlayer videoPlayer, View view) {
        if (videoPlayer.isSilence()) {
            videoPlayer.openVolume();
            videoPlayer.setSilence(false);
            videoPlayer.silence.setImageResource(R.drawable.voice_off);
        } else {
            videoPlayer.closeVolume();
            videoPlayer.setSilence(true);
            videoPlayer.silence.setImageResource(R.drawable.voice_on);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
