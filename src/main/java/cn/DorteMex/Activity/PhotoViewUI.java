/*
 * Shows a full-screen, swipeable pager of image URLs passed in the launching Intent, optionally
 * with a video thumbnail, and lets the user save the current image to the device. onCreate
 * releases players held by the shared player manager, reads all Intent extras, builds the header
 * and then wires the pager, so both view-setup steps rely on fields getIntentData has already
 * filled. Each page change updates selectItem and pagerIndex, stops a playing video, refreshes the
 * header title and logs the swipe direction. finish hands the last selected page back to the
 * caller. Saving requests a storage permission below API 29 and goes straight to the downloader
 * otherwise.
 */
package cn.DorteMex.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.Adapter.PhotoViewPagerAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.superplay.SuperPlayerDef;
import cn.DorteMex.superplay.SuperPlayerManager;
import cn.DorteMex.superplay.SuperPlayerView;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.AnalyticsReporter;
import cn.DorteMex.util.FileDownloader;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.permission.PermissionCallback2;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.util.permission.PermissionResultListener;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.kf.R;

import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.albedor.PageTracker;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;

import pageindicator.indicator.AutoProductNewIndicator;
import pageindicator.indicator.GoodsDetialsIndicaor;

/**
 * describe: 图片浏览页面
 */
@Router(value = "/photo/view", intParams = {"ItemPosition"}, booleanParams = {"hasVideo"})
public class PhotoViewUI extends BaseActivity implements View.OnClickListener {

    // Values the "from" extra is compared with; only Form_DETAIL is checked here, and it picks the
    // newer indicator when the new banner style flag is also set.
    public static final String Form_DETAIL = "detail";
    public static final String Form_COMMENT = "comment";
    public static final String Form_H5 = "";
    private ViewPager mViewPager;
    private ImageView img_download;
    public String imgUrl;
    private List<String> mImagesUrlList;
    private int mItemPosition;
    private boolean isHasImageVideo;//是否有视频
    private boolean hasVideo;//是否展示视频缩略图
    private String videoImage;//缩略图URL
    private boolean isGlideLoader;//是否使用glide加载
    private String from;
    // Last page seen by the page-change listener, compared with the newly selected page to tell a
    // left swipe from a right swipe.
    private int pagerIndex;
    private boolean isProductInfoBannerNewStyle;
    private boolean isFullSize;
    private boolean isFromStoreAlbum;
    private String albumName;   // 图册名，所有图片同一图册名
    public static final String PARAM_ALBUM_NAME = "albumName";
    public static final String PARAM_IS_STORE_ALBUM = "isFromStoreAlbum";
    private boolean isFromStoreAlbumList;
    public static final String PARAM_IS_STORE_ALBUM_LIST = "isFromStoreAlbumList";    // 是浏览图册还是父列表
    private List<String> albumNameList; // 图册名列表，与图片列表一一对应
    public static final String PARAM_STORE_ALBUM_NAME_LIST = "albumNameList";
    // Result code that finish passes to setResult, with the selected page under the "position"
    // extra.
    public static final int PHOTO_SELECT_ITEM = 5281;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.DorteMex.android.R.layout.activity_photo_view);
        setStatusBar(getResources().getColor(R.color.black));
        StatusBarUtil.setStatusBarMode(this);
        // Releases any players the shared manager holds for this activity before any page content
        // is built.
        SuperPlayerManager.Companion.getInstance().releasePlayers(this);
        // Must run before initView and initViewPager, which read the header and pager flags and
        // the URL list it fills.
        getIntentData();
        initView();
        initViewPager();
    }

    // When the "images" JSON string is present and parses, it replaces the list from the "image"
    // extra; if parsing throws, the error is reported and the "image" list is kept.
    public void getIntentData() {
        mImagesUrlList = getIntent().getStringArrayListExtra("image");
        String imageListValue = getIntent().getStringExtra("images");
        if (!TextUtils.isEmpty(imageListValue)) {
            try {
                mImagesUrlList = JsonUtil.parse(getIntent().getStringExtra("images"), List.class);
            } catch (Exception e) {
                DTReportAPI.s(e, null);
                e.printStackTrace();
            }
        }
        // Defaults to the first page; this one value is the start page, the initial pagerIndex and
        // the index of the show event.
        mItemPosition = getIntent().getIntExtra("ItemPosition", 0);
        videoImage = getIntent().getStringExtra("videoImage");
        hasVideo = getIntent().getBooleanExtra("hasVideo", false);
        isHasImageVideo = getIntent().getBooleanExtra("isHasImageVideo", false);
        isGlideLoader = getIntent().getBooleanExtra("isGlideLoader", false);
        from = getIntent().getStringExtra("from");
        isProductInfoBannerNewStyle = getIntent().getBooleanExtra("isProductInfoBannerNewStyle", false);
        isFullSize = getIntent().getBooleanExtra("isFullSize", false);
        albumName = getIntent().getStringExtra(PARAM_ALBUM_NAME);
        isFromStoreAlbum = getIntent().getBooleanExtra(PARAM_IS_STORE_ALBUM,false);
        isFromStoreAlbumList = getIntent().getBooleanExtra(PARAM_IS_STORE_ALBUM_LIST, false);
        albumNameList = getIntent().getStringArrayListExtra(PARAM_STORE_ALBUM_NAME_LIST);

        // Logs the show event for the start page; doViewPhotoLog drops it when from is empty or
        // the index is past the list.
        doViewPhotoLog("","image_browser_show",mItemPosition);
    }

    // The file extension comes from the URL path: for a path ending "/a/b.jpg" the last dot is
    // found and exName becomes ".jpg", and a path with no dot gives an empty extension. A
    // malformed imgUrl is reported and nothing is saved.
    private void doSaveImage() {
        try {
            URL fullPath = new URL(imgUrl);
            String suffix = fullPath.getPath();
            String exName = "";
            if (!TextUtil.isBlankText(suffix)) {
                if (suffix.lastIndexOf(".") != -1) {
                    exName = exName + suffix.substring(suffix.lastIndexOf("."));
                }
            }
            FileDownloader.saveImageAsync(PhotoViewUI.this, imgUrl, exName);
        } catch (MalformedURLException e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        } catch (Exception e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
    }

    // The top header and its back button are shown only for the two store album modes; the
    // download button is wired in every mode, though initViewPager may hide it again.
    private void initView() {
        findViewById(R.id.back_color).setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        View vHead=findViewById(R.id.head);
        if (isFromStoreAlbum || isFromStoreAlbumList) {
            vHead.setVisibility(View.VISIBLE);
            top_left_button.setOnClickListener(this);
        } else {
            vHead.setVisibility(View.GONE);
        }

        img_download= findViewById(cn.DorteMex.android.R.id.img_download);
        img_download.setOnClickListener(this);
    }

    // Kept as a field so the page listener, the tap handler and releaseVideoPlayer can reach the
    // video player it returns.
    private PhotoViewPagerAdapter adapter;

    private void initViewPager() {
        Objects.toString(mImagesUrlList);

        // With no URL list, the pager, indicators and listeners are never set up, so mViewPager
        // and adapter stay null; onClick and releaseVideoPlayer check for that.
        if (mImagesUrlList == null) {
            return;
        }
        mViewPager = findViewById(cn.DorteMex.android.R.id.viewpager_activity_photo_view);
        // Keeps up to the whole list built on each side of the current page, so pages are not
        // rebuilt while swiping.
        mViewPager.setOffscreenPageLimit(mImagesUrlList.size());

        AutoProductNewIndicator indicatorNew =
                findViewById(cn.DorteMex.android.R.id.indicator_activity_photo_view_new);

        GoodsDetialsIndicaor indicator =
                findViewById(cn.DorteMex.android.R.id.indicator_activity_photo_view);

        adapter = new PhotoViewPagerAdapter(PhotoViewUI.this, mImagesUrlList);
        adapter.setImageFullSize(isFullSize);
        adapter.setUseGlide(isGlideLoader);
        adapter.setThumbUrl(videoImage);
        indicator.setHasVideo(hasVideo);
        // Video mode hides the download button.
        if (hasVideo) {
            img_download.setVisibility(View.GONE);
        }
        mViewPager.setAdapter(adapter);

        // Album and image-with-video modes hide both indicators and the download button and show a
        // counter or album title in the header instead; otherwise exactly one of the two
        // indicators is bound to the pager.
        if (isHasImageVideo || isFromStoreAlbum || isFromStoreAlbumList) {
            indicator.setVisibility(View.GONE);
            indicatorNew.setVisibility(View.GONE);
            img_download.setVisibility(View.GONE);
            setTopCenterProgress(mItemPosition);
        } else {
            // The newer indicator is used only when opened from a detail page with the new banner
            // style flag set.
            if (!TextUtils.isEmpty(from) && from.equals(Form_DETAIL) && isProductInfoBannerNewStyle) {
                indicatorNew.setViewPager(mViewPager, mImagesUrlList.size());
                indicator.setVisibility(View.GONE);
            } else {
                indicator.setViewPager(mViewPager, mImagesUrlList.size());
                indicatorNew.setVisibility(View.GONE);
            }
        }
        // The start page is set before the listener is added, so the jump to mItemPosition is not
        // logged as a swipe. pagerIndex starts there, so the first real swipe is compared against
        // it.
        mViewPager.setCurrentItem(mItemPosition);
        pagerIndex = mItemPosition;
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Remembered for finish. It stays -1 until the user changes page, so closing
                // without a swipe sets no result.
                selectItem = position;
                if (hasVideo) {
                    fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard videoPlayer = adapter.getVideoPlayer();
                    if (videoPlayer != null) {
                        // If the video is playing when its page is left, clicking the player's
                        // start button takes it out of the playing state instead of leaving it
                        // running off screen.
                        boolean isPlaying = videoPlayer.currentState == fm.jiecao.jcvideoplayer_lib.JCVideoPlayer.CURRENT_STATE_PLAYING;
                        if (isPlaying) {
                            videoPlayer.startButton.performClick();
                        }
                    }
                }
                setTopCenterProgress(position);
                // A lower index than before is logged as swipeRight and a higher one as swipeLeft;
                // going from page 2 to page 1 logs swipeRight with index 1, and an unchanged index
                // logs nothing.
                if (pagerIndex > position) {
                    doViewPhotoLog("swipeRight", "image_brower_click", position);
                } else if (pagerIndex < position) {
                    doViewPhotoLog("swipeLeft", "image_brower_click", position);
                }
                pagerIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        adapter.setTapListener(new PhotoViewPagerAdapter.PhotoTapListener() {
            @Override
            public void onTap() {
                // A tap on any page closes the browser; finish still returns the selected page.
                setFinishDh(false);
                finish();
            }
        });
    }

    // Does nothing when the adapter was never built or holds no video player.
    private void releaseVideoPlayer() {
        if (adapter != null && adapter.getVideoPlayer() != null) {
            adapter.getVideoPlayer().release();
        }
    }

    // For a single album, the title is the album name followed by a 1-based counter: position 2 of
    // 5 images gives "3/5". For an album list, the title is the name at the same index, and
    // out-of-range positions are skipped. When both flags are set, the album-list title is written
    // last and wins.
    private void setTopCenterProgress(int position) {
        if (isFromStoreAlbum) {
            String stepText = (position + 1) + "/" + mImagesUrlList.size();
            if (TextUtils.isEmpty(albumName)) {
                top_center_text.setText(stepText);
            } else {
                top_center_text.setText(albumName + "" + stepText + "");
            }
        }
        if (isFromStoreAlbumList) {
            if (albumNameList != null && !albumNameList.isEmpty()
                    && position > -1 && position < albumNameList.size()) {
                top_center_text.setText(albumNameList.get(position));
            }
        }
    }

    @Override
    public void finish() {
        if (selectItem != -1) {
            Intent intent = new Intent();
            intent.putExtra("position", selectItem);
            setResult(PHOTO_SELECT_ITEM, intent);
        }
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseVideoPlayer();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.btn_top_left) {
            finish();
        } else if (v.getId() == cn.DorteMex.android.R.id.img_download) {
            // Acts only when a list and a pager exist. The current page's URL is stored in imgUrl,
            // which doSaveImage reads later, including from the permission callbacks.
            if (mImagesUrlList != null && !mImagesUrlList.isEmpty()
                    && mViewPager != null && mImagesUrlList.size() >= mViewPager.getCurrentItem()) {
                imgUrl = mImagesUrlList.get(mViewPager.getCurrentItem());
                // The save action is logged before saving, whether or not permission is granted
                // later.
                imageSave(this, imgUrl + "");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {// 29(Android 10 ) 以上保存图片不需要权限
                    doSaveImage();
                } else {
                    // Below API 29 the write-storage permission is requested. The save then runs
                    // from permissionReady, or from onRequestPermissionsResult on success, and a
                    // cancel does nothing.
                    final PermissionHelper permissionHelper = new PermissionHelper(this);
                    permissionHelper.requestCode = EXTERNAL_STORAGE_PERMISSSION_REQ;
                    permissionHelper.permissions = new String[]{
                            "android.permission.WRITE_EXTERNAL_STORAGE"};
                    PermissionCallback2 pCB = new PermissionCallback2() {
                        @Override
                        public void permissionReady(String[] requestedPermissions) {
                            doSaveImage();
                        }

                        @Override
                        public void onCancel(String[] requestedPermissions) {
                        }
                    };
                    String permissionDesc = getResources().getString(R.string.permissions_common_gallery);
                    permissionHelper.callback = pCB;
                    permissionHelper.rationaleMessage = permissionDesc;
                    permissionHelper.request();
                }
            }
        }
        // Click tracking runs for every click, whichever branch was taken.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Routes the system result through PermissionHelper; only the storage request code
        // triggers a save on success or the settings dialog on failure.
        PermissionHelper.dispatchResult(this, requestCode, permissions, grantResults,
                new PermissionResultListener() {
                    @Override
                    public void onSuccess(int requestCode) {
                        if (PhotoViewUI.this.EXTERNAL_STORAGE_PERMISSSION_REQ == requestCode) {
                            doSaveImage();
                        }
                    }

                    @Override
                    public void onFailed(int requestCode) {
                        if (PhotoViewUI.this.EXTERNAL_STORAGE_PERMISSSION_REQ == requestCode) {
                            PermissionHelper.showSettingsDialog(PhotoViewUI.this, "", "");
                        }

                    }
                });
    }

    // Request code shared by the permission request in onClick and the result dispatch.
    public static final int EXTERNAL_STORAGE_PERMISSSION_REQ = 0;
    // -1 means no page was selected after the browser opened.
    private int selectItem = -1;

    // Sends the same event twice: once to PageTracker as a fastjson object with an optional
    // action, and once to the analytics reporter with TA_-prefixed keys and no action. It skips
    // both when from is empty, the list is missing or index is not below the list size.
    private void doViewPhotoLog(String action,String event, int index){

        if (TextUtils.isEmpty(from) || mImagesUrlList == null || mImagesUrlList.size() <= index ) return;
        JSONObject buryingObject = new JSONObject();
        buryingObject.put("from", from);
        buryingObject.put("imageUrl", mImagesUrlList.get(index));
        buryingObject.put("index", index);
        if (!TextUtils.isEmpty(action)){
            buryingObject.put("action",action);
        }
        PageTracker.getInstance().reportPageEvent(event, buryingObject.toJSONString());
        try {
            org.json.JSONObject sensorsData = new org.json.JSONObject();
            sensorsData.put("TA_from", from);
            sensorsData.put("TA_imageUrl", mImagesUrlList.get(index));
            sensorsData.put("TA_index", index);
            // A JSONException here is reported, and only the second report is dropped.
            AnalyticsReporter.trackEvent(event+"", sensorsData);
        } catch (JSONException e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
    }

    // Logs an image_save action carrying the URL; if the JSON put fails, the error is reported and
    // the action is still logged with the object as built.
    private void imageSave(Context context, String imageUrl) {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("imageUrl", imageUrl);
        } catch (JSONException e) {
            DTReportAPI.s(e, null);
            e.getMessage();
        }
        TuHuLog.getInstance().logAction(context, PreviousClassName, "PhotoViewUI" , "image_save", jsonObject.toString());
    }

}
