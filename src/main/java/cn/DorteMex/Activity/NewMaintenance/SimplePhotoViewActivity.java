/*
 * Shows a full-screen pager of image URLs taken from the "image" extra, starting at "ItemPosition"
 * and treating page 0 as the video page when "hasVideo" is set. onCreate reads the intent first,
 * which also logs a show event, and then builds the views and the pager. Page changes pause or
 * resume the current video and log swipes to PageTracker and AnalyticsReporter. On finish, the
 * last selected page is returned with result code PHOTO_SELECT_ITEM, but only if the page changed.
 * Videos are released on pause, and back presses go to the player first.
 */
package cn.DorteMex.Activity.NewMaintenance;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

import app.albedor.PageTracker;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.NewMaintenance.adapter.SimplePhotoViewPagerAdapter;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.AnalyticsReporter;
import cn.DorteMex.util.ActivityUtil;

import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.maintenance.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;

/**
 * 简单的图片ViewPager
 *
 */
public class SimplePhotoViewActivity extends BaseActivity implements View.OnClickListener {
    public static final String PARAM_ALBUM_NAME = "albumName";

    public static final String Form_DETAIL = "detail";
    public static final String Form_COMMENT = "comment";
    public static final String Form_H5 = "H5";

    //店内相册
    public static final String PARAM_IS_STORE_ALBUM = "isFromStoreAlbum";
    public static final String PARAM_IS_STORE_ALBUM_LIST = "isFromStoreAlbumList";
    public static final String PARAM_STORE_ALBUM_NAME_LIST = "albumNameList";
    /**
     * Passed to setResult, so the caller checks for this value as the result code, not RESULT_OK.
     */
    public static final int PHOTO_SELECT_ITEM = 5281;//图片选中下标
    private SimplePhotoViewPagerAdapter adapter;
    private List<String> mImagesUrlList;//相册图片URl列表

    private ViewPager mViewPager;

    private int mItemPosition;//选中的图片列表中的位置

    /**
     * -1 means no page was selected since opening, and finish then sets no result; the starting
     * page never changes it because the listener is added after setCurrentItem.
     */
    private int selectItem = -1;

    private String videoImage;
    private boolean hasVideo;

    private boolean isGlideLoader;

    private String from;
    /**
     * The last page seen, used to tell the swipe direction in onPageSelected.
     */
    private int pagerIndex;

    /**
     * 图片浏览日志<br />
     * 左右滑动类型事件加入action标识
     * @param action 事件动作<br />
     *               左右滑动 类型事件传"swipeLeft"
     * @param eventName 事件名称
     * @param index 当前展示位置
     */
    private void doViewPhotoLog(String action, String eventName, int index) {
        // Logging needs a non-empty source and an index inside the list; with 3 URLs, index 3 is
        // silently not logged.
        if (!TextUtils.isEmpty(from) && mImagesUrlList != null && mImagesUrlList.size() > index) {
            JSONObject object = new JSONObject();
            object.put("from", from);
            object.put("imageUrl", mImagesUrlList.get(index));
            object.put("index", index);
            if (!TextUtils.isEmpty(action)) {
                object.put("action", action);
            }
            // The same event goes to two trackers; the second gets "TA_"-prefixed keys and event
            // name, and it gets no action field.
            PageTracker.getInstance().reportPageEvent(eventName, object.toJSONString());
            try {
                org.json.JSONObject dTProperties = new org.json.JSONObject();
                dTProperties.put("TA_from", from);
                dTProperties.put("TA_imageUrl", mImagesUrlList.get(index));
                dTProperties.put("TA_index", index);
                AnalyticsReporter.trackEvent("TA_" + eventName, dTProperties);
            } catch (JSONException e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
        }
    }

    private void initView() {
        findViewById(R.id.back_color).setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));

        top_left_button.setOnClickListener(this);
    }

    private void initViewPager() {
        Objects.toString(mImagesUrlList);
        if (mImagesUrlList == null) {
            return;
        }
        mViewPager = (ViewPager) findViewById(R.id.viewpager_activity_photo_view);
        // Setting the limit to the list size keeps every page alive, for example all 5 pages for 5
        // URLs, so the video player on page 0 is not destroyed while the user swipes.
        mViewPager.setOffscreenPageLimit(mImagesUrlList.size());// 设置缓存页面数量
        adapter = new SimplePhotoViewPagerAdapter(this, mImagesUrlList);
        adapter.setLoadWithGlide(isGlideLoader);
        adapter.setVideoThumbUrl(videoImage);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(mItemPosition);
        pagerIndex = mItemPosition;

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                selectItem = position;
                //切换页面时通过当前播放器的开始按钮控制视频播放
                if (hasVideo && adapter.getVideoPlayer() != null) {
                    if (JCVideoPlayerManager.getCurrentPlayer() != null) {
                        // Leaving page 0 clicks the start button only if a video is playing, which
                        // pauses it; coming back to page 0 clicks it always, to start or resume
                        // playback.
                        if (position != 0) {
                            if (JCVideoPlayerManager.isPlaying()) {
                                JCVideoPlayerManager.getCurrentPlayer().startButton.performClick();
                            }
                        } else {
                            JCVideoPlayerManager.getCurrentPlayer().startButton.performClick();
                        }
                    }
                }
                //图片滑动日志
                if (pagerIndex > position) {
                    //向右滑动
                    doViewPhotoLog("swipeRight", "image_brower_click", position);
                } else if (pagerIndex < position) {
                    //向左滑动
                    doViewPhotoLog("swipeLeft", "image_brower_click", position);
                }
                // Updated after logging so the next change is compared with this page.
                pagerIndex = position;
            }
        });

        adapter.setTapListener(new SimplePhotoViewPagerAdapter.TapListener() {
            @Override
            public void onTap() {
                setFinishDh(false);
                // A tap on any page closes the viewer through finish, so the selected position is
                // still returned.
                finish();
            }
        });
    }

    @Override
    public void finish() {
        // Puts the selected page under the "position" extra only when the user moved off the
        // starting page.
        if (selectItem != -1) {
            Intent intent = new Intent();
            intent.putExtra("position", selectItem);
            setResult(PHOTO_SELECT_ITEM, intent);
        }
        super.finish();
    }

    public void getIntentData() {
        mImagesUrlList = getIntent().getStringArrayListExtra("image");
        mItemPosition = getIntent().getIntExtra("ItemPosition", 0);
        videoImage = getIntent().getStringExtra("videoImage");
        hasVideo = getIntent().getBooleanExtra("hasVideo", false);
        isGlideLoader = getIntent().getBooleanExtra("isGlideLoader", false);
        // "from" is read before the show event is logged because doViewPhotoLog logs nothing
        // without it.
        from = getIntent().getStringExtra("from");
        // An empty action leaves the "action" key out of the show event.
        doViewPhotoLog("", "image_browser_show", mItemPosition);
    }

    @Override
    public void onBackPressed() {
        // When the player reports that it handled back, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.btn_top_left) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_photo_view);
        setStatusBar(getResources().getColor(R.color.black));
        ActivityUtil.apply(this, ActivityUtil.getConfig(this));
        // Runs before initViewPager because the pager needs the URL list, the start position and
        // the video settings.
        getIntentData();
        initView();
        initViewPager();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every video is released whenever the screen leaves the foreground, so none keeps playing
        // behind other screens.
        JCVideoPlayer.releaseAllVideos();
    }
}
