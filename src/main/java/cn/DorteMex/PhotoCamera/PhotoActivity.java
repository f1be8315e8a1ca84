/*
 * Runs a media picker that loads local images from MediaStore, and videos as well in modes 3 and
 * 4. It groups the media into folder catalogs, lets the user tick items up to a limit, and returns
 * the chosen files to the caller as URIs. Loading is staged through a main-thread Handler: the
 * video task, when it runs, ends by starting the image task, whose rows cursorPicture groups and
 * onPhotosPicture shows. Launch extras set the mode, the limit, the preselected URIs and the
 * result shape, and onResume starts the permission, camera or system-picker flow once. On commit,
 * images pass through ImagePicker while videos pass straight through, and the activity finishes
 * once every submitted URI has a stored result.
 */
package cn.DorteMex.PhotoCamera;

import imagepick.ImagePicker;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.image.ImageProcessListener;
import app.image2.ImagePickerIntents;
import app.image2.MediaFileUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.PhotoViewUI;
import cn.DorteMex.Activity.ad.AdFileUtils;
import cn.DorteMex.PhotoCamera.adapter.CatalogPictureAdapter;
import cn.DorteMex.PhotoCamera.adapter.PhotoPictureAdapter;
import cn.DorteMex.PhotoCamera.bean.PhotoData;
import cn.DorteMex.PhotoCamera.bean.PhotoItem;
import cn.DorteMex.PhotoCamera.bean.PhotoPicture;
import cn.DorteMex.PhotoCamera.model.PhotoPath;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.LoadingDialogs;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.permission.BluetoothPermissions;
import cn.DorteMex.util.permission.PermissionCallback2;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.util.permission.PermissionResultListener;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.util.DensityUtil;
import cn.dortemex.util.StorageUtil;
import cn.dortemex.util.Util;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the grid adapter's callback for ticks, previews and catalog names, and as the click
 * listener for the commit button, back button, title and folder label. The Handler steps, the
 * panel and the commit path share the instance fields below.
 */
public class PhotoActivity extends BaseActivity implements PhotoPictureAdapter.PhotoClickCallback, View.OnClickListener {

    /******动态权限 Start***********/
    // 图片
    private static final int REQUEST_CODE_CAMERA = 200;
    /**
     * Each code is used twice, as the PermissionHelper request code and as the
     * startActivityForResult code, so onRequestPermissionsResult and onActivityResult branch on
     * the same values.
     */
    private static final int REQUEST_CODE_PHOTO = 300;
    /******动态权限 End***********/

    private static final int REQUEST_TIME = 10;

    /**
     * 调用照相机
     */
    public static final String EXTRA_SHOW_CAMERA = "Camera";
    /**
     * 选择返回
     */
    public static final String SELECT_CAMERA_IMAGE = "throwback";
    /**
     * 调用图片
     */
    public static final String EXTRA_PHOTO_PICTURE = "photoResult";
    /**
     * dialog
     */
    public static final int EXTRA_DIALOG = 400;

    /**
     * 默认可选择数量
     */
    public static final String EXTRA_NUMBER = "number";
    /**
     * 可选择最多张数
     */
    public static final String EXTRA_MAX_NUM = "maxNum";
    /**
     * Read with a default of true. When false, onPhotoClick stops mirroring the selection into the
     * selected catalog, and onToggleCatalog appends that catalog as an ordinary row.
     */
    public static final String SELECT_IMAGE_CATALOG = "showCatalog";
    /**
     * 选择模式：3 为视频，4 为图片和视频，其余为图片
     */
    public static final String EXTRA_SELECT_MODELS = "SAF";

    /**
     * Read with the default "default". cursorPicture filters videos by file size for the
     * "circle_publishArticle" channel and by length for "default"; other channels keep every
     * video.
     */
    public static final String PHOTO_CHANNEL = "photoChannel";

    /**
     * Message codes for the Handler built in setWeakReferenceHandler. Each code runs one loading
     * or UI step on the main thread; EXTRA_DIALOG (400) is handled there as well.
     */
    private static final int EXTRA_SHOW_PICTURE = 100;
    private static final int EXTRA_SHOW_VIEW = 101;
    private static final int EXTRA_SHOW_CURSOR_IMAGE = 102;
    private static final int EXTRA_SHOW_CURSOR_VIDEO = 103;
    private static final int EXTRA_SHOW_CURSOR_ERROR = 104;

    public static final int DEFAULT_MAX_NUM = 10;
    @BindView(R.id.photo_gridView)
    public GridView mGridView;
    @BindView(R.id.photo_num)
    public TextView tvPhotoNum;
    @BindView(R.id.floder_name)
    public TextView tvPhotoName;

    @BindView(R.id.photo_view_wrap)
    public LinearLayout viewLayout;
    private PhotoPictureAdapter adapter;

    @BindView(R.id.commit)
    public THDesignButtonView btCommit;

    private final String TAG = "PhotoActivity";

    /**
     * Upper bound on the selection. Ticks made here and the caller's own count (number) are added
     * together before this bound is checked.
     */
    private int maxSum;
    /**
     * Count the caller reports as already chosen elsewhere. It is added to local ticks for the
     * commit label and the limit checks, and onProhibit resets it to 0 when a preselection list is
     * supplied instead.
     */
    private int number;

    /**
     * Items the grid shows. onPhotosPicture points it at the all-media catalog's list once loading
     * ends.
     */
    private List<PhotoData> photoData = new ArrayList<>();
    /**
     * Catalogs keyed by directory path, plus the two fixed entries keyed by pictureName and
     * selectName. It stays null until cursorPicture first runs, so a tap on the folder label
     * before loading does nothing.
     */
    private Map<String, PhotoPicture> photoPictureMap;
    /**
     * Items submitted by getPhotoResultData. setPictureCommitNum rebuilds it from the adapter's
     * selection on every tick, and selectPhoto appends to it directly for camera, system-picker
     * and grid-tap paths.
     */
    private List<PhotoItem> photoItems = new ArrayList<>();

    /**
     * Key and title of the catalog that receives every loaded item. selectName is the key of the
     * catalog that mirrors the current selection; cursorPicture sets both.
     */
    private String pictureName;
    private String selectName;

    public ViewStub viewStub;
    public View bottomBarView;
    private ListView bottomListView;

    private CatalogPictureAdapter pictureAdapter;
    /**
     * Panel rows, built once in onToggleCatalog. The all-media catalog ends up at index 0, which
     * is the row onCatalogPicture returns to.
     */
    private List<PhotoPicture> picture = new ArrayList<>();
    /**
     * True while the folder panel is shown. onAnimatorCatalog flips it each time it starts an
     * animation.
     */
    private boolean isCatalog;

    /**
     * Merged and filtered media for one cursorPicture run. pictureImage and pictureVideo are
     * filled by the background tasks and read on the main thread only after those tasks post or
     * finish.
     */
    private List<PhotoData> pictureDataMap = new ArrayList<>();
    private List<PhotoData> pictureImage = new ArrayList<>();
    private List<PhotoData> pictureVideo = new ArrayList<>();
    private AsyncTask<Void, Void, Cursor> asyncTaskImage;
    private AsyncTask<Void, Void, Cursor> asyncTaskVideo;
    /**
     * Name of the catalog currently shown. It is set by panel clicks, onPhotoName and
     * onCatalogPicture, and compared with pictureName to decide whether the back button leaves the
     * screen.
     */
    private String selectKey;
    public static final String FILE_SELECT_STYLE = "fileSelectStyle";
    private String mFileSelectStyle;

    /**
     * Set only when the camera is actually launched, so onResult reports mode 1 for a capture and
     * 2 otherwise.
     */
    private boolean isPhotoCamera;
    /**
     * Set when a camera request starts. onActivityResult then finishes the screen if the capture
     * file is missing.
     */
    private boolean isSaf;
    private File photoFile;

    private String photoChannel = "default";

    /**
     * Preselected URIs from the REQUEST_CODE_PATH_List extra. It is null when the extra is absent,
     * which is why every use checks for null.
     */
    private List<Uri> chosenList = new ArrayList<>();

    public static final String REQUEST_CODE_PATH_List = "pathList";
    public static final String REQUEST_CODE_PHOTO_PATH = "photoPath";
    public static final String REQUEST_CODE_KEY = "resultCode";
    /**
     * Chooses the result shape. When true, the original URIs go under REQUEST_CODE_PHOTO_PATH;
     * when false, the stored file URIs go under REQUEST_CODE_PATH_List.
     */
    private boolean isPhotoPath;
    /**
     * Mode: 0 opens the system image picker, 1 opens the camera only, 3 shows videos, 4 shows
     * images and videos, and any other value (the default 2) shows the image grid with an optional
     * camera cell.
     */
    private int photoSaf;
    private boolean isPhotoPicture;
    private boolean showCamera;
    private boolean showCatalog;
    /**
     * Value passed to setResult as the result code; it is -1 when the launch omits it.
     */
    private int resultCode;
    @BindView(R.id.bottom_tab_bar)
    public RelativeLayout mTabBar;

    /**
     * Created by the first setThreadRunnable, which onCreate triggers on the main thread. The
     * Handler binds to that thread's looper, so every step it dispatches runs there.
     */
    private WeakReferenceHandler handler;

    /**
     * Makes startPhotoSAF run its start flow only on the first onResume.
     */
    private boolean isCreate;
    /**
     * When set, onPhotoCamera never launches the camera, and a tap on grid position 0 leaves the
     * screen.
     */
    private  boolean isPhotoCameraImage;

    /**
     * 拍摄图片 保存图片 实例化ImagePicker
     */
    private ImagePicker compressFilePath;

    /**
     * Local URIs submitted on commit. Its size is the number of results setStoreResultData waits
     * for before it finishes.
     */
    private ArrayList<Uri> compressPath = new ArrayList<>();

    /**
     * Pairs of source URI and stored URI, kept in the order the results arrive, not the order of
     * submission.
     */
    private List<PhotoPath> pathUrls = new ArrayList<>();
    /**
     * Number of URIs in the latest selection passed to setPictureCommitNum. It is reset to 0 on
     * each call.
     */
    private int mSign;

    private boolean httpSign = false;

    /**
     * Set by the back key. From then on setStoreResultData drops every result, so no result list
     * is delivered.
     */
    private boolean isDown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Posting the video step before super.onCreate still works, because the message is handled
        // only after onCreate returns, by which time onInitCreate has read photoSaf. This first
        // call also creates the Handler on the main thread.
        onCursorVideo();
        super.onCreate(savedInstanceState);
        onInitCreate(R.layout.activity_photo_picker);
        setStatusBar(getResources().getColor(cn.dortemex.kf.R.color.ued_white));
    }

    /**
     * Shows or hides the folder panel. The first call builds the rows, the list adapter, the click
     * and touch handlers and the animations; later calls only toggle. Rows are snapshotted from
     * photoPictureMap at the first opening, and afterwards only onPhotoClick changes the selected
     * catalog's list.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void onToggleCatalog() {
        if (null == photoPictureMap) {
            return;
        }
        if (bottomBarView == null || bottomListView == null) {

            List<Uri> chosenList = adapter.getSelectedPhoto();

            // The selected catalog is created here if missing, so the loop below can add it as a
            // row whenever something is ticked.
            if (showCatalog && chosenList != null && chosenList.size() > 0) {
                if (!photoPictureMap.containsKey(selectName)) {
                    PhotoPicture pictureMap = new PhotoPicture();
                    pictureMap.setName(selectName);
                    pictureMap.setDirPath(selectName);
                    pictureMap.setPhotoDataList(new ArrayList<PhotoData>());
                    photoPictureMap.put(selectName, pictureMap);
                }
            }

            // toggle tracks where the all-media catalog sits. If the selected catalog comes first,
            // it goes to index 0, and the all-media catalog, inserted at 0 later, pushes it to 1.
            // If the all-media catalog comes first, it takes index 0 and toggle becomes 0, so the
            // selected catalog goes to index 1. Directory catalogs are appended.
            int toggle = -1;

            for (Map.Entry<String, PhotoPicture> entry : photoPictureMap.entrySet()) {
                String entryKey = entry.getKey();
                // With showCatalog on, the selected catalog becomes a row only when something is
                // ticked, and with an empty selection it is left out of the panel. With
                // showCatalog off, it falls through to the last branch and is appended like a
                // directory.
                if (showCatalog && null != chosenList && selectName.equals(entryKey)) {
                    int chosenNum = chosenList.size();
                    PhotoPicture catalog = entry.getValue();
                    catalog.setName(selectName);
                    if (chosenNum > 0 && photoPictureMap != null && photoPictureMap.get(entryKey) != null) {
                        List<PhotoData> photoList = photoPictureMap.get(entryKey).getPhotoDataList();
                        // A selected catalog with an empty list is still filled from chosenList
                        // and added to the panel.
                        if (photoList == null) {
                            photoPictureMap.get(entryKey).setPhotoDataList(new ArrayList<PhotoData>());
                        }
                        photoPictureMap.get(entryKey).getPhotoDataList().clear();

                        // The rows are rebuilt from the selection URIs alone, so these entries
                        // carry only a path and a URI, with no name, type or size.
                        List<PhotoData> chosen = new ArrayList<>();

                        for (int i = 0; i < chosenNum; i++) {
                            PhotoData photoData = new PhotoData();
                            Uri uri = chosenList.get(i);
                            photoData.setPath(uri.getPath());
                            photoData.setUri(uri);
                            chosen.add(photoData);
                        }

                        photoPictureMap.get(entryKey).setPhotoDataList(chosen);
                        // The row is highlighted only when it is met before the all-media catalog
                        // and the grid is not currently showing the all-media catalog.
                        catalog.setIsSelected((toggle == -1) && !(pictureName.equals(selectKey)));

                        if (toggle == -1) {
                            picture.add(0, catalog);
                        } else {
                            toggle++;
                            picture.add(toggle, catalog);
                        }
                    }
                } else if (pictureName.equals(entryKey)) {
                    PhotoPicture catalog = entry.getValue();
                    if (picture != null) {
                        // The recent catalog is marked selected exactly when the entry at index 0
                        // is not, or when the list is still empty. This keeps a single highlighted
                        // row.
                        catalog.setIsSelected(picture.isEmpty() || !picture.get(0).isSelected());
                        toggle++;
                        picture.add(toggle, catalog);
                    }
                } else {
                    picture.add(photoPictureMap.get(entryKey));
                }
            }
            // A ViewStub can be inflated only once. The null check on bottomBarView and
            // bottomListView above keeps this block to a single run.
            viewStub = findViewById(R.id.floder_stub);
            viewStub.inflate();

            bottomBarView = findViewById(R.id.dim_layout);
            bottomListView = findViewById(R.id.listview_floder);

            pictureAdapter = new CatalogPictureAdapter(this);
            pictureAdapter.setData(picture);
            bottomListView.setAdapter(pictureAdapter);

            // The row count is captured when the listener is created, which matches picture
            // because no rows are added or removed after this build.
            int number = picture.size();
            // Tapping a row highlights only that row, shows its items in the grid, retitles the
            // screen and closes the panel.
            bottomListView.setOnItemClickListener((parent, view1, position, id) -> {
                for (int i = 0; i < number; i++) {
                    picture.get(i).setIsSelected(position == i);
                }
                PhotoPicture catalog = picture.get(position);
                pictureAdapter.notifyDataSetChanged();
                selectKey = TextUtil.nullToEmpty(catalog.getName());
                tvPhoto_title.setText(selectKey);
                onPhotoPictureDataView(catalog);
                onAnimatorCatalog();
                SensorsDataAutoTrackHelper.trackListView(parent, view1, position);
            });

            // While the panel is open, a touch on the dimmed mask closes it and is consumed; while
            // closed, touches pass through.
            bottomBarView.setOnTouchListener((v, event) -> {
                if (isCatalog) {
                    onAnimatorCatalog();
                    return true;
                }
                return false;
            });

            // The animators target views that exist only after the stub is inflated, so they are
            // set up last.
            initAnimation(bottomListView, bottomBarView);

        }
        // Runs on every call. On the first call isCatalog is still false, so this starts the show
        // animation.
        onAnimatorCatalog();
    }

    private AnimatorSet inAnimatorSet;
    private AnimatorSet outAnimatorSet;

    private void initAnimation(ListView listView, View lyBottomMask) {
        if (inAnimatorSet == null) {
            inAnimatorSet = new AnimatorSet();
        }
        if (outAnimatorSet == null) {
            outAnimatorSet = new AnimatorSet();
        }
        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        // The panel's start offset is the screen height minus one and a half action bars, for
        // example 2000 - 112 * 3 / 2 = 1832 pixels. It is 2000 when the theme defines no action
        // bar size.
        int height = DensityUtil.getScreenHeight(this) - (actionBarHeight * 3 / 2);

        ObjectAnimator alphaInAnimator, alphaOutAnimator, translationInAnimator, translationOutAnimator;

        // The show set fades the mask from 0 to 0.7 alpha while sliding the list up from the
        // offset to 0, over 300 ms at a constant rate; the hide set reverses both.
        alphaInAnimator = ObjectAnimator.ofFloat(lyBottomMask, "alpha", 0f, 0.7f);
        alphaOutAnimator = ObjectAnimator.ofFloat(lyBottomMask, "alpha", 0.7f, 0f);
        translationInAnimator = ObjectAnimator.ofFloat(listView, "translationY", height, 0);
        translationOutAnimator = ObjectAnimator.ofFloat(listView, "translationY", 0, height);

        LinearInterpolator linearInterpolator = new LinearInterpolator();

        inAnimatorSet.play(translationInAnimator).with(alphaInAnimator);
        inAnimatorSet.setDuration(300);
        inAnimatorSet.setInterpolator(linearInterpolator);

        outAnimatorSet.play(translationOutAnimator).with(alphaOutAnimator);
        outAnimatorSet.setDuration(300);
        outAnimatorSet.setInterpolator(linearInterpolator);

    }

    /**
     * Both animator sets must already exist, which onToggleCatalog ensures through initAnimation
     * before any call that can reach here with the panel open.
     */
    private void onAnimatorCatalog() {
        if (isCatalog) {
            outAnimatorSet.start();
        } else {
            inAnimatorSet.start();
        }
        isCatalog = !isCatalog;
    }

    /**
     * Fills the grid from the all-media catalog and sets the count and commit button. It ends the
     * loading chain started in onInitCreate by dismissing the dialog. Modes 0 and 1 return at once
     * because they never show the grid.
     */
    private void onPhotosPicture() {
        if (photoSaf == 0 || photoSaf == 1) {
            return;
        }

        if (adapter != null) {
            adapter.clear();
        }

        if (photoData != null) {
            photoData.clear();
        }

        if (photoPictureMap != null) {
            photoData = photoPictureMap.get(pictureName).getPhotoDataList();
        }

        if (photoData == null) {
            return;
        }
        ArrayList<Uri> list = new ArrayList<>();
        // Preselected URIs become the adapter's selection. AppState.enableCache is turned off when
        // there is a preselection and on otherwise.
        if (chosenList != null && !chosenList.isEmpty()) {
            int photoChosen = chosenList.size();
            for (int i = 0; i < photoChosen; i++) {
                list.add(chosenList.get(i));
            }
            adapter.setSelectedPhotos(list);
            AppState.enableCache = false;
        }else {
            AppState.enableCache = true;
        }

        if (tvPhotoNum != null && photoData != null) {
            tvPhotoNum.setText(DensityUtil.getString(this, R.string.photos_num, photoData.size()));
        }

        // An empty list here still resets the commit label and clears photoItems.
        setPictureCommitNum(list);

        // With no media, the button and the folder label are hidden. Otherwise the button is
        // enabled only when something was preselected.
        if (photoData == null || photoData.isEmpty()) {
            btCommit.setClickable(false);
            btCommit.setState(1);
            btCommit.setVisibility(View.GONE);
            tvPhotoName.setVisibility(View.GONE);
        } else {
            if (list.isEmpty()) {
                btCommit.setClickable(false);
                btCommit.setState(1);
            } else {
                btCommit.setClickable(true);
                btCommit.setState(0);
            }
            btCommit.setVisibility(View.VISIBLE);
            tvPhotoName.setVisibility(View.VISIBLE);
        }
        onDismiss();
        adapter.setData(photoData);
        adapter.notifyDataSetChanged();
        // The grid container stays hidden from onCreateView until the first fill here.
        viewLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The image step is posted rather than called, so the query always starts from the main
     * thread's message loop.
     */
    private void onCursorImage() {
        setThreadRunnable(EXTRA_SHOW_CURSOR_IMAGE, 0);
    }

    private void onCursorVideo() {
        setThreadRunnable(EXTRA_SHOW_CURSOR_VIDEO, 10);
    }

    /**
     * Queries images on a background thread, newest DATE_ADDED first. A row is kept only when its
     * path is non-empty, its file exists and it has a parent directory. Rows are appended to
     * pictureImage, and the cursor is closed back on the main thread in onPostExecute or
     * onCancelled.
     */
    @SuppressLint("StaticFieldLeak")
    private void getCursorImage() {
        asyncTaskImage = new AsyncTask<Void, Void, Cursor>() {
            @Override
            public Cursor doInBackground(Void... params) {
                Cursor cursor = null;
                try {
                    cursor = MediaStore.Images.Media
                            .query(getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.TITLE,
                                            MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.DATE_MODIFIED}, null,
                                    null, MediaStore.Images.Media.DATE_ADDED + " desc");
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            int data = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                            String title = cursor.getString(cursor
                                    .getColumnIndexOrThrow(MediaStore.Images.Media.TITLE)); // 获取图片名称
                            long addedTime = cursor.getLong(cursor
                                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED));
                            long modifiedTime = cursor.getLong(cursor
                                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED));
                            String pathData = cursor.getString(data); // 获取图片路径
                            File file = new File(pathData);
                            File parentFile = file.getParentFile();
                            if (parentFile != null) {
                                String pathName = parentFile.getAbsolutePath(); // 获取图片的文件夹
                                if (!MyCenterUtil.isEmptyString(pathData) && new File(pathData).exists()) {
                                    PhotoData photoData = new PhotoData();
                                    photoData.setType(0);
                                    photoData.setName(title);
                                    photoData.setId(data);
                                    photoData.setPath(pathData);
                                    photoData.setDirPath(pathName);
                                    photoData.setUri(Uri.parse(pathData));
                                    photoData.setDateAdded(addedTime);
                                    photoData.setDateModified(modifiedTime);
                                    pictureImage.add(photoData);
                                }
                            }
                        }
                        if (pictureImage != null) {
                            // Posting to the handler moves cursorPicture onto the main thread,
                            // because it touches views. It is posted even when no image was
                            // found, so an empty library still builds the grid and closes the
                            // loading dialog.
                            setThreadRunnable(EXTRA_SHOW_PICTURE, 0);
                        }
                    }
                } catch (Exception e) {
                    // If the query throws, or returns a null cursor, nothing is posted, so the
                    // grid is never built and the loading dialog stays until the user cancels it.
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
                return cursor;
            }

            @Override
            public void onPostExecute(Cursor cursor) {
                if (cursor != null) {
                    cursor.close();
                }
            }

            @Override
            public void onCancelled(Cursor cursor) {
                if (cursor != null) {
                    cursor.close();
                }
            }
        };
        asyncTaskImage.execute();
    }

    /**
     * Runs only in modes 3 and 4. It queries videos ordered by title and keeps rows whose file
     * exists and which MediaFileUtil.isVideo accepts. Finishing starts the image query, so all
     * videos are collected before cursorPicture merges them.
     */
    @SuppressLint("StaticFieldLeak")
    private void getCursorVideo() {
        if (photoSaf < 3) {
            return;
        }

        asyncTaskVideo = new AsyncTask<Void, Void, Cursor>() {
            @Override
            public Cursor doInBackground(Void... params) {
                Cursor cursor = null;
                try {

                    final String[] columns = {MediaStore.Video.Media._ID,
                            MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA,
                            MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE,
                            MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.DATE_MODIFIED};
                    cursor = context.getContentResolver().query(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                            MediaStore.Video.Media.TITLE);
                    if (cursor != null) {
                        // On an empty cursor, moveToFirst leaves isAfterLast true, so the loop
                        // body never runs.
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            int id = cursor.getInt(cursor
                                    .getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                            String title = cursor.getString(cursor
                                    .getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                            String data = cursor.getString(cursor
                                    .getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                            int duration = cursor.getInt(cursor
                                    .getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                            long size = cursor.getLong(cursor
                                    .getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                            long addedTime = cursor.getLong(cursor
                                    .getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED));
                            long modifiedTime = cursor.getLong(cursor
                                    .getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED));

                            File file = new File(data);
                            File parentFile = file.getParentFile();
                            if (parentFile != null) {
                                String pathName = parentFile.getAbsolutePath();
                                if (!MyCenterUtil.isEmptyString(data) && new File(data).exists() && MediaFileUtil.isVideo(data)) {
                                    PhotoData photoData = new PhotoData();
                                    photoData.setType(1);
                                    photoData.setName(title);
                                    photoData.setId(id);
                                    photoData.setPath(data);
                                    // Duration comes from MediaStore in milliseconds. Both the
                                    // formatted text and the raw value are kept, and cursorPicture
                                    // filters on the raw value.
                                    photoData.setTime(MediaFileUtil.formatDuration(duration));
                                    photoData.setDuration(duration);
                                    photoData.setSize(size);
                                    photoData.setDirPath(pathName);
                                    photoData.setDateAdded(addedTime);
                                    photoData.setDateModified(modifiedTime);
                                    pictureVideo.add(photoData);
                                }
                            }
                            cursor.moveToNext();
                        }
                    }
                } catch (Exception e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
                return cursor;
            }

            @Override
            public void onPostExecute(Cursor cursor) {
                if (cursor != null) {
                    cursor.close();
                }
                // onPostExecute runs even when the query threw, because the exception is caught
                // and the cursor returned, so image loading still starts.
                onPhotoPicture();
            }

            @Override
            public void onCancelled(Cursor cursor) {
                if (cursor != null) {
                    cursor.close();
                }
            }
        };
        asyncTaskVideo.execute();
    }

    /**
     * Handles the title and back button. It leaves the screen when the all-media catalog is shown
     * or the panel was never built. Otherwise it returns to row 0. Because selectKey starts null,
     * the first back press after merely opening the panel returns to row 0, and the second one
     * leaves.
     */
    private void onCatalogPicture() {
        if (pictureName.equals(TextUtil.nullToEmpty(selectKey)) || picture == null || picture.isEmpty()) {
            onBackLinkedPressed();
        } else {
            int number = picture.size();
            for (int i = 0; i < number; i++) {
                picture.get(i).setIsSelected(i == 0);
            }
            pictureAdapter.notifyDataSetChanged();
            PhotoPicture firstPicture = picture.get(0);
            selectKey = firstPicture.getName();
            // The flag is reset without running the hide animation, so the next folder tap runs
            // the show animation.
            isCatalog = false;
            onPhotoPictureDataView(firstPicture);
            tvPhoto_title.setText(selectKey);
        }
    }

    /**
     * Points the grid at one catalog. The camera cell appears only in the all-media catalog, and
     * only when the launch asked for it.
     */
    private void onPhotoPictureDataView(PhotoPicture photoPicture) {
        adapter.clear();
        adapter.setData(photoPicture.getPhotoDataList());
        if (pictureName.equals(photoPicture.getName())) {
            adapter.setShowCamera(showCamera);
        } else {
            adapter.setShowCamera(false);
        }
        adapter.notifyDataSetChanged();
        // 选择当前照片文件夹
        int photoNumber = 0;
        // The camera cell counts as an adapter item, so it is subtracted: 21 cells with the camera
        // shown report 20 items.
        if (adapter.getCount() > 0) {
            photoNumber = adapter.getCount();
            if (adapter.isShowCamera()) {
                photoNumber -= 1;
            }
        }
        tvPhotoNum.setText(photoPicture.getName());
        tvPhotoNum.setText(DensityUtil.getString(this, R.string.photos_num, photoNumber));
    }

    /**
     * Merges the loaded media, applies the channel filters, and groups each kept item into the
     * all-media catalog, its directory catalog and, if preselected, the selected catalog, then
     * hands off to onPhotosPicture.
     */
    private void cursorPicture() {
        if (pictureDataMap == null) {
            pictureDataMap = new ArrayList<>();
        } else {
            pictureDataMap.clear();
        }

        if (photoPictureMap == null) {
            photoPictureMap = new HashMap<>();
        }

        // The two fixed catalog names are set on every run and serve as both map keys and display
        // titles.
        pictureName = "\u6700\u8fd1\u6dfb\u52a0";
        selectName = "\u5df2\u9009\u56fe\u7247";

        tvPhoto_title.setText(pictureName);

        String[] names = {pictureName, selectName};

        // Both fixed catalogs are recreated empty on each run, replacing any earlier lists; only
        // the all-media one starts highlighted.
        for (int i = 0; i < 2; i++) {
            PhotoPicture pictureMap = new PhotoPicture();
            pictureMap.setName(names[i]);
            pictureMap.setIsSelected(i == 0);
            pictureMap.setDirPath(names[i]);
            pictureMap.setPhotoDataList(new ArrayList<PhotoData>());
            photoPictureMap.put(names[i], pictureMap);
        }

        // Videos are merged only in modes 3 and 4; images are always merged.
        if (photoSaf == 3 || photoSaf == 4) {
            if (pictureVideo != null && !pictureVideo.isEmpty()) {
                pictureDataMap.addAll(pictureVideo);
            }
        }
        if (pictureImage != null && !pictureImage.isEmpty()) {
            pictureDataMap.addAll(pictureImage);
        }

        // The merged list is reordered by MediaFileUtil.sortByDateAdded, and grouping below
        // follows that order within each catalog.
        pictureDataMap = MediaFileUtil.sortByDateAdded(pictureDataMap);

        if (pictureDataMap != null && !pictureDataMap.isEmpty()) {
            int number = pictureDataMap.size();
            for (int i = 0; i < number; i++) {
                PhotoData photoDatas = pictureDataMap.get(i);
                if (photoDatas == null) {
                    continue;
                }

                int id = photoDatas.getId();
                String pathImage = photoDatas.getPath();
                String dirImage = photoDatas.getDirPath();
                long sizeImage = photoDatas.getSize();
                // The type is recomputed from the path, so the size and length filters below apply
                // only to paths MediaFileUtil.isVideo accepts.
                int photoType = MediaFileUtil.isVideo(pathImage) ? 1 : 0;
                double duration = photoDatas.getDuration();//视频长度

                // The size cap is 50 * 1024 * 1024 = 52,428,800 bytes. For "default", && binds
                // before ||, so a video is dropped when it is 16 s or longer or 3 s or shorter:
                // 3500 ms gives 3.5 and is kept, 16000 ms is dropped, and 0 ms gives 0 and is
                // dropped.
                if (TextUtils.equals(photoChannel, "circle_publishArticle") &&
                        photoType == 1 && sizeImage > 50 * 1024 * 1024) {
                    //如果是圈子，不能选大于50M的视频
                    continue;
                } else if (TextUtils.equals(photoChannel, "default") &&
                        photoType == 1 && (duration > 0 && duration / 1000 >= 16 || duration / 1000 <= 3)) {
                    //如果是默认圈子，不能选大于16s或者小于3s的视频
                    continue;
                }

                PhotoData photoData = new PhotoData();
                photoData.setId(id);
                photoData.setPath(pathImage);
                photoData.setType(photoType);
                photoData.setName(photoDatas.getName());
                photoData.setUri(Uri.parse(pathImage));
                photoData.setSize(photoDatas.getSize());
                photoData.setTime(photoDatas.getTime());

                // Stays true unless the item's path equals the path of a preselected URI; matched
                // items take the selected catalog's key and join that catalog too.
                boolean frist = true;

                if (chosenList != null && !chosenList.isEmpty()) {
                    int number_chosen = chosenList.size();
                    for (int j = 0; j < number_chosen; j++) {
                        String path_chosen = TextUtil.nullToEmpty(chosenList.get(j).getPath());
                        if (path_chosen.equals(pathImage)) {
                            frist = false;
                            photoData.setKey(selectName);
                            photoPictureMap.get(selectName).getPhotoDataList().add(photoData);
                            break;
                        }
                    }
                }

                if (frist) {
                    photoData.setKey(pictureName); // 全部图片-最近添加
                }

                if (photoPictureMap.get(pictureName).getPhotoDataList() == null) {
                    photoPictureMap.get(pictureName).setPhotoDataList(new ArrayList<PhotoData>());
                }

                if (photoPictureMap.containsKey(id)) {
                    photoPictureMap.get(dirImage).getPhotoDataList().add(photoData);
                    photoPictureMap.get(pictureName).getPhotoDataList().add(photoData);
                } else {

                    // A directory's first item creates its catalog, named after the last path
                    // segment, so "/sdcard/DCIM/Camera" becomes "Camera". Later items join that
                    // catalog, and every item is also added to the all-media catalog.
                    int end = dirImage.length();

                    ArrayList<PhotoData> photoDirPath = new ArrayList<>();

                    PhotoPicture pictureMap = new PhotoPicture();

                    photoDirPath.add(photoData);

                    photoData.setType(photoDatas.getType());
                    photoData.setName(photoDatas.getName());
                    photoData.setSize(photoDatas.getSize());

                    if (photoPictureMap.containsKey(dirImage)) {
                        photoPictureMap.get(dirImage).getPhotoDataList().add(photoData);
                    } else {
                        pictureMap.setPhotoDataList(photoDirPath);
                        pictureMap.setDirPath(dirImage);
                        pictureMap.setName(dirImage.substring(dirImage.lastIndexOf(File.separator) + 1, end));
                        photoPictureMap.put(dirImage, pictureMap);
                    }
                    photoPictureMap.get(pictureName).getPhotoDataList().add(photoData);
                }
            }
        }
        onPhotosPicture();
    }

    /**
     * Runs on commit. Web URIs are dropped, videos are stored as they are, and images go through
     * ImagePicker. For example, one https item, one video and one image give compressPath size 2:
     * the video is stored at once, the image after compression, and the second result finishes the
     * screen.
     */
    private void getPhotoResultData() {
        if (compressPath != null) {
            compressPath.clear();
        }
        if (pathUrls != null) {
            pathUrls.clear();
        }

        if (photoItems != null && !photoItems.isEmpty()) {
            int number = photoItems.size();
            for (int i = 0; i < number; i++) {
                PhotoItem photoItem = photoItems.get(i);
                Uri uri = photoItem.getUri();
                String uris = TextUtil.nullToEmpty(uri.toString());
                if (!(uris.startsWith("http://") || uris.startsWith("https://"))) {
                    compressPath.add(uri);
                }
            }
        } else {
            // With nothing selected, the screen finishes without setting a result.
            finish();
            return;
        }

        ArrayList<Uri> compressBitmap = new ArrayList<>();
        if (compressPath == null || compressPath.isEmpty()) {
            // When only web URIs were selected, a message is shown and the screen stays open, with
            // the button left as it was.
            NotifyMsgHelper.showMessage(this, "\u672a\u9009\u62e9\u65b0\u7684\u56fe\u7247!", false);
            return;
        } else {
            onProgressDialog();
            int number = compressPath.size();
            for (int i = 0; i < number; i++) {
                Uri uri = compressPath.get(i);
                String photoPath = uri.getPath();
                if (MediaFileUtil.isVideo(photoPath)) {
                    setStoreResultData(uri, uri);
                } else {
                    compressBitmap.add(uri);
                }
            }
            if (!compressBitmap.isEmpty()) {
                compressBitmap(compressBitmap);
            }
        }

        // The button stays disabled until a compression error re-enables it in
        // onExceptionFilePathError.
        btCommit.setEnabled(false);
        btCommit.setState(1);
    }

    /**
     * Creates the ImagePicker once and reuses it on later commits. Each saved or cropped image
     * feeds setStoreResultData, and an error is passed through the Handler as
     * EXTRA_SHOW_CURSOR_ERROR.
     */
    private void compressBitmap(List<Uri> compressBitmap) {
        if (compressBitmap != null && !compressBitmap.isEmpty()) {
            if (compressFilePath == null) {
                compressFilePath = new ImagePicker(this);
            }
            compressFilePath.processUriList(compressBitmap).setListener(new ImageProcessListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSaved(Uri uri, File file) {
                    setStoreResultData(uri, Uri.fromFile(file));
                }

                @Override
                public void onCropped(Uri uri, Uri croppedUri) {
                    setStoreResultData(uri, croppedUri);
                }

                @Override
                public void onError(String error) {

                    Message message = handler.obtainMessage();
                    message.obj = error;
                    message.what = EXTRA_SHOW_CURSOR_ERROR;
                    handler.sendMessageAtTime(message, 10);
                }
            });
        }
    }

    private Dialog progressDialog;

    /**
     * Closes any earlier dialog first, so at most one loading dialog is open. Cancelling it leaves
     * the screen.
     */
    private void onProgressDialog() {
        onDismiss();
        progressDialog = LoadingDialogs.createLoadingDialog(this);
        if (progressDialog != null && progressDialog.getWindow() != null) {
            progressDialog.getWindow().setDimAmount(0.76f);
            progressDialog.setOnCancelListener(dialog -> onBackLinkedPressed());
            progressDialog.show();
        }
    }

    /**
     * Nulls the field after dismissing, so repeated calls do nothing.
     */
    private void onDismiss() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Wraps onBackPressed so an exception from it is reported instead of propagating.
     */
    private void onBackLinkedPressed() {
        try {
            onBackPressed();
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * The first call comes from onCreate on the main thread and creates the Handler there. Later
     * calls, including the one from the image task's background thread, only post the message code
     * to it.
     */
    public void setThreadRunnable(int what, int time) {
        if (handler == null) {
            setWeakReferenceHandler(this);
        }
        Message message = handler.obtainMessage(what);
        handler.sendEmptyMessageDelayed(message.what, 0);
    }

    /**
     * Order matters: the layout must exist before the dialog and the binding, and the intent must
     * be read before the views are configured. Modes below 3 start image loading here, while modes
     * 3 and 4 start it from the video task.
     */
    private void onInitCreate(int layout) {
        setContentView(layout);
        onProgressDialog();
        onCreateIntent();
        onCreateView();
        if (photoSaf < 3) {
            onPhotoPicture();
        }
    }

    @BindView(R.id.photo_title)
    public THDesignTextView tvPhoto_title;
    @BindView(cn.dortemex.kf.R.id.btn_back)
    public THDesignIconFontTextView mBtnBack;
    private Unbinder unbinder;

    /**
     * Binding must come first, because every view field below is filled by ButterKnife. The
     * adapter takes its camera cell, limits and style from the values read in onCreateIntent.
     */
    private void onCreateView() {
        unbinder = ButterKnife.bind(this);
        // The title text depends on the mode: one text for 3, another for 4, and a third for every
        // other mode.
        tvPhoto_title.setText(photoSaf == 3 ? "视频" : photoSaf == 4 ? "返回" : "图片");
        btCommit.setClickable(false);
        btCommit.setState(1);

        adapter = new PhotoPictureAdapter(this, "Found");
        adapter.setFileSelectStyle(mFileSelectStyle);

        mGridView.setOnItemClickListener(new GridItemClickListener());
        viewLayout.setVisibility(View.GONE);

        adapter.setPhotoClickCallBack(this);
        adapter.setShowCamera(showCamera);
        adapter.setMaxNum(number, maxSum);
        adapter.setData(photoData);
        mGridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        btCommit.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);
        tvPhotoName.setOnClickListener(this);
        tvPhoto_title.setOnClickListener(this);
        // The bottom bar consumes every touch, so touches on it never reach the grid beneath.
        mTabBar.setOnTouchListener((v, event) -> true);
    }

    /**
     * Refuses to load when the preselection already fills the limit. For example, with maxSum 10,
     * ten preselected URIs show the limit message, which mentions a video in modes 3 and 4, and
     * leave the screen. Otherwise it starts the image query.
     */
    private void onPhotoPicture() {
        if (chosenList != null && !chosenList.isEmpty()) {
            if (chosenList.size() >= maxSum) {
                StringBuilder sb = new StringBuilder("您只能选择")
                        .append(maxSum).append("张图片");
                if (photoSaf == 3 || photoSaf == 4) {
                    sb.append("和1个视频");
                }
                NotifyMsgHelper.showMessage(this,
                        sb.toString(),
                        false);
                onBackPressed();
                return;
            }
        }
        onCursorImage();
    }

    private void onCreateIntent() {
        chosenList = (List<Uri>) getIntent().getSerializableExtra(REQUEST_CODE_PATH_List);
        // This line needs the launching intent to carry extras, because getExtras() is
        // dereferenced before any null check.
        photoChannel = getIntent().getExtras().getString(PHOTO_CHANNEL, "default");
        isPhotoPath = getIntent().getBooleanExtra(REQUEST_CODE_PHOTO_PATH, false);
        isPhotoPicture = getIntent().getBooleanExtra(EXTRA_PHOTO_PICTURE, false);
        showCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, false);
        showCatalog = getIntent().getBooleanExtra(SELECT_IMAGE_CATALOG, true);
        isPhotoCameraImage = getIntent().getBooleanExtra(SELECT_CAMERA_IMAGE, false);
        photoSaf = getIntent().getIntExtra(EXTRA_SELECT_MODELS, 2);
        resultCode = getIntent().getIntExtra(REQUEST_CODE_KEY, -1);
        // The style falls back to SHOW_CHECK when the extra is missing or holds null.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(FILE_SELECT_STYLE)) {
            String mStyle = getIntent().getExtras().getString(FILE_SELECT_STYLE);
            if (mStyle != null) {
                mFileSelectStyle = getIntent().getStringExtra(FILE_SELECT_STYLE);
            } else {
                mFileSelectStyle = PhotoPictureAdapter.FileSelectStyle.SHOW_CHECK.toString();
            }
        } else {
            mFileSelectStyle = PhotoPictureAdapter.FileSelectStyle.SHOW_CHECK.toString();
        }
        // Defaults when the extras are missing: up to 10 items, none counted as chosen elsewhere.
        maxSum = getIntent().getIntExtra(EXTRA_MAX_NUM, 10);
        number = getIntent().getIntExtra(EXTRA_NUMBER, 0);
    }

    /**
     * Builds the Handler that dispatches the loading and error steps. It ignores messages once the
     * activity has been collected or Util.isContextInvalid reports it unusable, so a late step
     * never touches views that are gone.
     */
    @SuppressLint("HandlerLeak")
    private void setWeakReferenceHandler(final Context context) {
        handler = new WeakReferenceHandler((Activity) context) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Activity activity = activityRef.get();
                if (activity == null || Util.isContextInvalid(PhotoActivity.this)) {
                    return;
                }
                switch (msg.what) {
                    case EXTRA_SHOW_PICTURE:
                        cursorPicture();
                        break;
                    case EXTRA_SHOW_VIEW:
                        onPhotosPicture();
                        break;
                    case EXTRA_SHOW_CURSOR_IMAGE:
                        getCursorImage();
                        break;
                    case EXTRA_SHOW_CURSOR_VIDEO:
                        getCursorVideo();
                        break;
                    case EXTRA_SHOW_CURSOR_ERROR:
                        onExceptionFilePathError(msg.obj);
                        break;
                    case EXTRA_DIALOG:
                        onProgressDialog();
                        break;
                    default:
                        super.handleMessage(msg);
                        break;
                }
            }
        };
    }

    private void onResult(int requestCode, Intent data) {
        // When EXTRA_PHOTO_PICTURE was set, the result also records whether it came from the
        // camera (1) or otherwise (2).
        if (isPhotoPicture) {
            data.putExtra(EXTRA_SELECT_MODELS, isPhotoCamera ? 1 : 2);
        }
        setResult(requestCode, data);
    }

    /**
     * Collects one stored result per submitted URI and delivers the list once the count of results
     * matches compressPath. A null storePath is ignored, and so is every result once back was
     * pressed.
     */
    private void setStoreResultData(Uri uri, Uri storePath) {
        if (pathUrls == null) {
            pathUrls = new ArrayList<>(0);
        }

        if (isDown) {
            storePath = null;
        }

        if (storePath == null) {
            return;
        }

        try {
            pathUrls.add(new PhotoPath(uri, storePath));
            // Completion is counted, not matched by URI. With two URIs submitted, the second
            // arriving result, whichever it is, triggers setResult and finish.
            if (pathUrls.size() == compressPath.size()) {
                if (isPhotoPath) {
                    onResult(resultCode, new Intent().putParcelableArrayListExtra(REQUEST_CODE_PHOTO_PATH, compressPath));
                } else {
                    ArrayList<Uri> list = new ArrayList<>();
                    for (int i = 0; i < pathUrls.size(); i++) {
                        list.add(pathUrls.get(i).getStorageFilePath());
                    }
                    onResult(resultCode, new Intent().putParcelableArrayListExtra(REQUEST_CODE_PATH_List, list));
                }
                finish();
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Holds the activity weakly, so queued messages do not keep a destroyed activity reachable.
     */
    public static class WeakReferenceHandler extends Handler {

        public final WeakReference<Activity> activityRef;

        public WeakReferenceHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }
    }

    /**
     * Checks whether the limit is already reached, counting the adapter's selection plus either
     * the preselection size or number. For example, with maxSum 10, number 3 and 7 ticked, 10 >=
     * 10 shows the message and leaves. A preselection with number 0 counts its size, and number is
     * then reset to 0.
     */
    private boolean onProhibit() {
        if (adapter != null) {
            boolean photoChosen = chosenList != null && !chosenList.isEmpty();
            boolean isNumber = number > 0;

            int photoSum;
            int sum = adapter.getSelectedPhoto().size();

            if (photoChosen && !isNumber) {
                number = 0;
                photoSum = chosenList.size();
            } else {
                // When a preselection exists and number is positive, neither is counted here.
                if (photoChosen || !isNumber) {
                    photoSum = 0;
                } else {
                    photoSum = number;
                }
            }

            if ((sum + photoSum) >= maxSum) {
                NotifyMsgHelper.showMessage(this,
                        new StringBuilder("\u60a8\u53ea\u80fd\u9009\u62e9")
                                .append(maxSum).append("\u5f20\u56fe\u7247").toString(), false);
                onBackPressed();
                return true;
            }

        }
        return false;
    }

    /**
     * Launches the camera for modes 1, 2 and 4 unless isPhotoCameraImage is set, or the system
     * image picker for mode 0; other requests do nothing. Every path first passes the limit check.
     */
    private void onPhotoCamera(int request) {
        if (onProhibit()) {
            return;
        }
        isPhotoCamera = false;
        if (request == REQUEST_CODE_CAMERA) {
            try {
                isSaf = true;
                if (photoSaf == 1 || photoSaf == 2 || photoSaf == 4) {
                    if (isPhotoCameraImage) {
                        return;
                    }
                    isPhotoCamera = true;
                    // The temp file is kept in photoFile so onActivityResult can read the capture
                    // back.
                    photoFile = StorageUtil.createTempImageFile(this);
                    ImagePickerIntents.startCamera(this, photoFile, REQUEST_CODE_CAMERA);
                }
            } catch (SecurityException e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
        } else if (photoSaf == 0) {
            ImagePickerIntents.startPickImage(this, REQUEST_CODE_PHOTO);
        }
    }

    /******************************* 动态权限**********************************/

    private void onPermissionView(int requestCode, boolean isPermission) {
        // If the mode's read permission is already granted, no request is made; in modes other
        // than 0 the onPhotoCamera call then finds nothing to launch for a photo request.
        if (requestCode == REQUEST_CODE_PHOTO && isPhotoReadPermissionReady()) {
            if (isPermission) {
                onPhotoCamera(requestCode);
            }
            return;
        }
        // Gallery requests ask for video, image-and-video or image permissions according to the
        // mode; camera requests ask only for CAMERA.
        final String[] permissions;
        final String rationale;
        if (requestCode == REQUEST_CODE_PHOTO) {
            if (photoSaf == 3) {
                permissions = PermissionHelper.getVideoPermissions();
            } else if (photoSaf == 4) {
                permissions = PermissionHelper.getMediaPermissions();
            } else {
                permissions = PermissionHelper.getImagePermissions();
            }
            rationale = getString(cn.dortemex.kf.R.string.permissions_common_gallery);
        } else {
            rationale = getString(cn.dortemex.kf.R.string.permissions_common_camera);
            permissions = new String[]{Manifest.permission.CAMERA};
        }
        PermissionHelper permissionHelper = new PermissionHelper(this);
        permissionHelper.requestCode = requestCode;
        permissionHelper.permissions = permissions;
        permissionHelper.callback = new PermissionCallback2() {
            @Override
            public void permissionReady(String[] allPermissions) {
                if (isPermission) {
                    onPhotoCamera(requestCode);
                }
            }

            @Override
            public void onCancel(String[] ungrantedPermissions) {
                // Refusing a permission request closes the picker.
                finish();
            }
        };
        permissionHelper.rationaleMessage = rationale;
        permissionHelper.request();
    }

    /**
     * Mode 3 checks video access, mode 4 combines the image and video checks through
     * BluetoothPermissions.hasAnyPermission, and every other mode checks image access.
     */
    private boolean isPhotoReadPermissionReady() {
        if (photoSaf == 3) {
            return PermissionHelper.hasVideoPermission(this);
        }
        if (photoSaf == 4) {
            return BluetoothPermissions.hasAnyPermission(false,
                    PermissionHelper.hasImagePermission(this),
                    PermissionHelper.hasVideoPermission(this));
        }
        return PermissionHelper.hasImagePermission(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        startPhotoSAF();
    }

    /**
     * Runs the start flow once: mode 0 opens the system picker, mode 1 asks for camera permission,
     * and the other modes ask for read permission. The limit check applies only before that first
     * start.
     */
    private void startPhotoSAF() {
        if (!isCreate && onProhibit()) {
            return;
        }
        if (!isCreate) {
            if (photoSaf == 0) {
                onPhotoCamera(REQUEST_CODE_PHOTO);
            } else {
                if (photoSaf == 1) {
                    onPermissionView(REQUEST_CODE_CAMERA, true);
                } else {
                    onPermissionView(REQUEST_CODE_PHOTO, true);
                }
            }
            isCreate = true;
        }
    }

    /**
     * Handles the camera and system-picker results. A successful pick is selected and submitted at
     * once, without going through the grid.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                // A capture counts only with RESULT_OK and an existing file; any other outcome
                // finishes the screen.
                if (resultCode == RESULT_OK && photoFile != null && photoFile.exists()) {
                    String path = photoFile.getAbsolutePath();
                    Uri uri = Uri.parse("file://" + path);
                    // From Android 10 the capture is saved to Pictures through StorageUtil;
                    // earlier versions broadcast a media scan for the file instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        StorageUtil.saveFileToPictures(this, photoFile);
                    } else {
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    }
                    if (AdFileUtils.fileExists(path)) {
                        PhotoData photoData = new PhotoData();
                        photoData.setUri(uri);
                        photoData.setPath(path);
                        selectPhoto(photoData);
                        getPhotoResultData();
                    } else {
                        if (isSaf) {
                            finish();
                        }
                    }
                } else {
                    finish();
                }
                break;
            case REQUEST_CODE_PHOTO:
                // Backing out of the system picker returns no data and leaves the screen.
                if (data == null || data.getData() == null) {
                    onBackPressed();
                    return;
                }
                Uri uri = data.getData();
                PhotoData photoData = new PhotoData();
                photoData.setUri(uri);
                photoData.setPath(uri.getPath());
                selectPhoto(photoData);
                getPhotoResultData();
                break;
            default:
                break;
        }
    }

    /**
     * Adds the photo to the selected items
     */
    private void selectPhoto(PhotoData photoData) {
        if (photoData == null) {
            return;
        }
        // Entries are appended without a duplicate check. On each grid tick, setPictureCommitNum
        // clears the list and rebuilds it from the adapter.
        photoItems.add(new PhotoItem(photoData.getId(), photoData.getPath(), photoData.getUri()));
    }

    /**
     * Handles a compression error. It closes the loading dialog, shows the error or a fallback
     * message when the error text is null or blank, and re-enables the commit button so the user
     * can try again.
     */
    private void onExceptionFilePathError(Object errorMessage) {
        if (Util.isContextInvalid(this)) {
            return;
        }
        onDismiss();
        if (null == errorMessage || TextUtil.isBlankText((String) errorMessage)) {
            errorMessage = "\u672a\u83b7\u5f97\u6b63\u786e\u56fe\u7247\u8def\u5f84\uff0c\u9009\u53d6\u5931\u8d25\uff01";
        }
        NotifyMsgHelper.showMessage(this, (String) errorMessage, false);
        btCommit.setEnabled(true);
        btCommit.setState(0);
    }

    /**
     * Handles a tick change from the adapter. It refreshes the commit button, renumbers the check
     * marks, applies or releases the limit mask, and, when showCatalog is on and the panel exists,
     * keeps the selected catalog in step with the grid.
     */
    @Override
    public void onPhotoClick(boolean isSelected, int position, PhotoData item) {
        List<Uri> selectPhoto = adapter.getSelectedPhoto();
        setPictureCommitNum(selectPhoto);
        setPictureStatus(isSelected, position, item);
        setPictureMaskStatus(isSelected);
        adapter.notifyDataSetChanged();

        int photoSize = 0;
        if (picture != null) {
            photoSize = picture.size();
        }

        if (showCatalog) {
            if (pictureAdapter != null && picture != null) {
                // A non-empty selection replaces the selected catalog's list with entries built
                // from the selected URIs.
                if (selectPhoto != null && selectPhoto.size() > 0) {
                    for (int j = 0; j < photoSize; j++) {
                        String number = TextUtil.nullToEmpty(picture.get(j).getName());
                        if (selectName.equals(number)) {
                            ArrayList<PhotoData> photoData = new ArrayList<>();
                            int photoSelected = selectPhoto.size();
                            for (int i = 0; i < photoSelected; i++) {
                                PhotoData photoInfo = new PhotoData();
                                Uri uri = selectPhoto.get(i);
                                photoInfo.setPath(uri.getPath());
                                photoInfo.setUri(uri);
                                photoData.add(photoInfo);
                            }

                            picture.get(j).setPhotoDataList(photoData);
                            pictureAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                } else {
                    // An empty selection empties and un-highlights the selected catalog, switches
                    // the grid back to the all-media catalog, and closes the panel if it is open.
                    PhotoPicture catalog;
                    for (int i = 0; i < photoSize; i++) {
                        catalog = picture.get(i);
                        String name = TextUtil.nullToEmpty(catalog.getName());
                        if (photoSize == 0 && pictureName.equals(name)) {
                            catalog.setIsSelected(true);
                        }
                        if (selectName.equals(name)) {
                            catalog.setIsSelected(false);
                            catalog.setPhotoDataList(new ArrayList<>());
                            for (int j = 0; j < photoSize; j++) {
                                PhotoPicture catalogs = picture.get(j);
                                String pictureName = TextUtil.nullToEmpty(catalogs.getName());
                                if (PhotoActivity.this.pictureName.equals(pictureName)) {
                                    catalogs.setIsSelected(true);
                                    onPhotoPictureDataView(catalogs);
                                    break;
                                }
                            }
                            if (isCatalog) {
                                onAnimatorCatalog();
                            }
                            pictureAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds photoItems from the selection and sets the commit label. An item is kept when its
     * file exists or once any web URI has been seen. With no selection, the button still counts as
     * active when number is positive.
     */
    private void setPictureCommitNum(List<Uri> chosen) {
        mSign = 0;
        boolean isChosen = false;
        if (chosen != null && !chosen.isEmpty()) {
            isChosen = true;
            if (photoItems != null) {
                photoItems.clear();
            }
            int pictureSize = chosen.size();
            mSign = pictureSize;
            for (int i = 0; i < pictureSize; i++) {
                Uri uri = chosen.get(i);
                String uris = TextUtil.nullToEmpty(uri.toString());
                if (uris.startsWith("http://") || uris.startsWith("https://")) {
                    httpSign = true;
                }
                String uriPath = uri.getPath();
                boolean selected = !MyCenterUtil.isEmptyString(uriPath) && AdFileUtils.fileExists(uriPath);
                if (httpSign) {
                    selected = true;
                }
                if (selected) {
                    PhotoData photoData = new PhotoData();
                    photoData.setUri(uri);
                    photoData.setPath(uriPath);
                    selectPhoto(photoData);
                }
            }
        } else {
            isChosen = number > 0;
            photoItems.clear();
        }
        // The label receives the combined count and the limit. For example, number 2 and three
        // ticked URIs pass 5 and maxSum to the commit_num format.
        int sumNumber = number + mSign;
        if (null == btCommit) {
            return;
        }
        // If the only counted item is a web URI (httpSign with a total of 1), the label is shown
        // but the button is not clickable.
        if (isChosen) {
            btCommit.setClickable(!(httpSign && sumNumber == 1));
            btCommit.setState((httpSign && sumNumber == 1) ? 1 : 0);
            String btState = getResources().getString(R.string.commit_num);
            if (!TextUtils.isEmpty(btState)) {
                btCommit.setText(new StringBuilder("")
                        .append(String.format(btState, sumNumber, maxSum)).toString());
            }
        } else {
            btCommit.setClickable(false);
            btCommit.setState(1);
            String btState = getResources().getString(R.string.commit);
            btCommit.setText(TextUtil.isBlankText(btState) ? "" : btState);
        }
        btCommit.setVisibility(View.VISIBLE);
    }

    /**
     * set if is the Max picture number
     */
    private void setPictureMaskStatus(boolean isSelected) {
        // Locks the grid when a tick reaches the limit: only items with a check number stay
        // selectable. For example, with maxSum 9, the ninth tick greys out the rest, and the
        // untick that brings the count back to 8 re-enables every item.
        if (adapter == null || adapter.isEmpty()) return;
        List<Uri> selectPhotos = adapter.getSelectedPhoto();
        int curSelectPhotoSize = selectPhotos.size();
        if (isSelected && curSelectPhotoSize >= maxSum) { // if click and the photo is the maxSum number
            for (PhotoData data : adapter.getData()) { // the current selected need to show the mask
                data.setEnableSelect(data.getCheckNum() > 0);
            }
        } else if (!isSelected && curSelectPhotoSize == maxSum - 1) { // if unselected and last maskSum = newSum + 1
            for (PhotoData data : adapter.getData()) { // unselect, release all the mask status
                data.setEnableSelect(true);
            }
        }
    }

    /**
     * set the photo selected status
     */
    private void setPictureStatus(boolean isSelected, int position, PhotoData item) {
        // Update the item info
        if (adapter == null || item == null) return;
        // A tick gives the tapped item the new selection size as its number. An untick clears that
        // number and shifts higher ones down by one, so numbers 1, 2, 3 with item 2 removed become
        // 1, 0, 2.
        int deleteNum = item.getCheckNum();
        for (int i = 0; i < adapter.getData().size(); i++) {
            PhotoData mItem = adapter.getData().get(i);
            if (isSelected) {
                // With the camera cell shown, grid positions are one ahead of data indexes, so
                // position 5 maps to item 4.
                if (adapter.isShowCamera() ? i == position - 1 : i == position) {
                    mItem.setCheckNum(adapter.getSelectedPhoto().size());
                    break;
                }
            } else {
                int curNum = mItem.getCheckNum();
                if (curNum == deleteNum) {
                    mItem.setCheckNum(0);
                } else if (curNum > deleteNum) {
                    mItem.setCheckNum(--curNum);
                }
            }
        }
    }

    /**
     * Opens a single-item preview of the tapped URI's path in PhotoViewUI; a failure to start it
     * is reported and ignored.
     */
    @Override
    public void onPhotoView(Uri uri) {
        try {
            ArrayList<String> imList = new ArrayList<>(0);
            Intent intent = new Intent(this, PhotoViewUI.class);
            String path = uri.getPath();

            imList.add(path);

            intent.putExtra("image", imList);

            intent.putExtra("videoImage", uri.getPath());
            intent.putExtra("isGlideLoader", true);
            intent.putExtra("hasVideo", true);
            intent.putExtra("isHasImageVideo", true);
            startActivity(intent);
        } catch (Exception e) {
            e.getMessage();
            DTReportAPI.reportException(e, null);
        }
    }

    @Override
    public void onPhotoName(String name) {
        selectKey = name;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A rapid second tap is dropped but still reported to the analytics tracker.
        if (TextUtil.isDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.floder_name:
                onToggleCatalog();
                break;
            case R.id.commit:
                getPhotoResultData();
                break;
            case R.id.photo_title:
            case cn.dortemex.kf.R.id.btn_back:
                onCatalogPicture();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The flag is set before leaving, so compression results that arrive later are
            // discarded rather than delivered.
            isDown =true;
            onBackLinkedPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clears pending Handler messages first, so no loading step runs against a destroyed screen.
     * It then releases the lists and bindings and cancels both tasks, whose onCancelled closes any
     * cursor.
     */
    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (pictureImage != null) {
            pictureImage.clear();
            pictureImage = null;
        }

        if (pictureVideo != null) {
            pictureVideo.clear();
            pictureVideo = null;
        }

        if (pictureDataMap != null) {
            pictureDataMap.clear();
            pictureDataMap = null;
        }

        if (unbinder != null) {
            unbinder.unbind();
        }

        if (asyncTaskImage != null && !asyncTaskImage.isCancelled()) {
            asyncTaskImage.cancel(true);
        }
        if (asyncTaskVideo != null && !asyncTaskVideo.isCancelled()) {
            asyncTaskVideo.cancel(true);
        }
        // 销毁弹出框
        onDismiss();
        super.onDestroy();
    }

    /**
     * Routes the permission outcome. A camera grant launches the camera, and a gallery grant both
     * tries the picker path and starts loading. A camera refusal, or a gallery refusal when the
     * mode's read check still fails, shows a dialog whose buttons both close the screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.dispatchResult(this, requestCode, permissions, grantResults, new PermissionResultListener() {

            @Override
            public void onSuccess(int code) {
                switch (code) {
                    case REQUEST_CODE_CAMERA:
                        onPhotoCamera(REQUEST_CODE_CAMERA);
                        break;
                    case REQUEST_CODE_PHOTO:
                        onPhotoCamera(REQUEST_CODE_PHOTO);
                        onPhotoPicture();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailed(int code) {
                switch (code) {
                    case REQUEST_CODE_CAMERA:
                        PermissionHelper.showPermissionDialog(PhotoActivity.this,
                                "当前操作",
                                context.getString(cn.dortemex.kf.R.string.permissions_up_camera),
                                context.getString(cn.dortemex.kf.R.string.cancel),
                                (dialog, which) -> onCameraPermissionDenied(dialog, which),
                                (dialog, which) -> onCameraPermissionCancelled(dialog, which)
                        );
                        break;

                    case REQUEST_CODE_PHOTO:
                        // A refused request can still pass the mode's read check, for example in
                        // mode 4 with only one of the two media permissions, and then loading
                        // proceeds.
                        if (isPhotoReadPermissionReady()) {
                            onPhotoCamera(REQUEST_CODE_PHOTO);
                            onPhotoPicture();
                        } else {
                            PermissionHelper.showPermissionDialog(PhotoActivity.this,
                                    "访问相册",
                                    "访问存储权限",
                                    context.getString(cn.dortemex.kf.R.string.cancel),
                                    (dialog, which) -> onStoragePermissionDenied(dialog, which),
                                    (dialog, which) -> onStoragePermissionCancelled(dialog, which)
                            );
                        }
                        break;
                    default:
                        break;
                }
            }

            @SensorsDataInstrumented
            private void onCameraPermissionDenied(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }

            @SensorsDataInstrumented
            private void onCameraPermissionCancelled(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }

            @SensorsDataInstrumented
            private void onStoragePermissionDenied(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }

            @SensorsDataInstrumented
            private void onStoragePermissionCancelled(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
    }

    /**
     * Handles grid taps. Mode 4, or position 0 with isPhotoCameraImage set, leaves the screen. In
     * mode 2, the camera cell opens the camera if there is room. Any other tap appends the item to
     * photoItems.
     */
    public class GridItemClickListener implements AdapterView.OnItemClickListener {

        @SensorsDataInstrumented
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (getPhotoSaf(PhotoActivity.this) == 4 || (isPhotoCameraImage(PhotoActivity.this) && position == 0)) {
                callOnBackLinkedPressed(PhotoActivity.this);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                return;
            }
            if (getPhotoSaf(PhotoActivity.this) == 2 && PhotoActivity.getAdapter(PhotoActivity.this).isShowCamera() && position == 0) {
                int sum = PhotoActivity.getAdapter(PhotoActivity.this).getSelectedPhoto().size();
                // Room means number plus ticked items is still below maxSum. For example, 2 + 7 <
                // 10 allows a capture, while 3 + 7 shows the limit message.
                if ((getNumber(PhotoActivity.this) + sum) < getMaxSum(PhotoActivity.this)) {
                    // isCreate is passed as the launch flag, so after the start flow has run the
                    // camera opens once permission is ready.
                    callOnPermissionView(PhotoActivity.this, REQUEST_CODE_CAMERA, isCreate(PhotoActivity.this));
                } else {
                    NotifyMsgHelper.showMessage(PhotoActivity.this,
                            new StringBuilder("您只能选择")
                                    .append(getMaxSum(PhotoActivity.this)).append("张图片").toString(),
                            false);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                return;
            }
            callSelectPhoto(PhotoActivity.this, PhotoActivity.getAdapter(PhotoActivity.this).getItem(position));
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }
    }

    /**
     * Static accessors that expose this activity's private state and steps to code outside the
     * instance; each one reads a field or calls the matching private method unchanged.
     */
    public static WeakReferenceHandler getHandler(PhotoActivity photoActivity) {
        return photoActivity.handler;
    }

    public static int getMaxSum(PhotoActivity photoActivity) {
        return photoActivity.maxSum;
    }

    public static int getNumber(PhotoActivity photoActivity) {
        return photoActivity.number;
    }

    public static int getPhotoSaf(PhotoActivity photoActivity) {
        return photoActivity.photoSaf;
    }

    public static List getPictureImage(PhotoActivity photoActivity) {
        return photoActivity.pictureImage;
    }

    public static void callCursorPicture(PhotoActivity photoActivity) {
        photoActivity.cursorPicture();
    }

    public static void callOnPhotosPicture(PhotoActivity photoActivity) {
        photoActivity.onPhotosPicture();
    }

    public static void callGetCursorImage(PhotoActivity photoActivity) {
        photoActivity.getCursorImage();
    }

    public static void callOnExceptionFilePathError(PhotoActivity photoActivity, Object obj) {
        photoActivity.onExceptionFilePathError(obj);
    }

    public static void callOnProgressDialog(PhotoActivity photoActivity) {
        photoActivity.onProgressDialog();
    }

    public static void callSelectPhoto(PhotoActivity photoActivity, PhotoData photoData) {
        photoActivity.selectPhoto(photoData);
    }

    public static void callSetStoreResultData(PhotoActivity photoActivity, Uri uri, Uri uri2) {
        photoActivity.setStoreResultData(uri, uri2);
    }

    public static PhotoPictureAdapter getAdapter(PhotoActivity photoActivity) {
        return photoActivity.adapter;
    }

    public static void callGetCursorVideo(PhotoActivity photoActivity) {
        photoActivity.getCursorVideo();
    }

    public static boolean callIsPhotoReadPermissionReady(PhotoActivity photoActivity) {
        return photoActivity.isPhotoReadPermissionReady();
    }

    public static void callOnBackLinkedPressed(PhotoActivity photoActivity) {
        photoActivity.onBackLinkedPressed();
    }

    public static void callOnPermissionView(PhotoActivity photoActivity, int i, boolean z) {
        photoActivity.onPermissionView(i, z);
    }

    public static void callOnPhotoCamera(PhotoActivity photoActivity, int i) {
        photoActivity.onPhotoCamera(i);
    }

    public static void callOnPhotoPicture(PhotoActivity photoActivity) {
        photoActivity.onPhotoPicture();
    }

    public static boolean isCreate(PhotoActivity photoActivity) {
        return photoActivity.isCreate;
    }

    public static boolean isShowCamera(PhotoActivity photoActivity) {
        return photoActivity.showCamera;
    }

    public static boolean isPhotoCameraImage(PhotoActivity photoActivity) {
        return photoActivity.isPhotoCameraImage;
    }

    public static List getPictureVideo(PhotoActivity photoActivity) {
        return photoActivity.pictureVideo;
    }

}
