/*
 * Lets the user pick images from the device's MediaStore, browse them by folder, and pass the
 * chosen paths on to the image editor screen. On the first onResume it asks for camera and storage
 * permissions, then posts a delayed message to a weak-reference Handler. That message runs
 * reloadAlbums, which uses loadAlbums to build the albums map and fills the three-column grid with
 * the all-images list. Tapping the header builds the folder ListView once from that map and slides
 * it in or out; toggleFolder and toggleBottomBar are always called in pairs so folderShown and
 * isBottomBarOpen stay in step. Grid taps arrive through onPhotoSelected and update selectedItems,
 * which the next button turns into TopicImgTag entries.
 */
package cn.DorteMex.Activity.forum.newBBS;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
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
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Base.fragment.BaseBBSViewPagerFM;
import cn.DorteMex.Activity.Found.photosPicker.ImageFileChecker;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.forum.BBSZhongCaoImgEditorAct;
import cn.DorteMex.Activity.forum.BBSZhongCaoImgPickerAct;
import cn.DorteMex.Activity.forum.adapter.BBSCatalogPictureAdapter;
import cn.DorteMex.Activity.forum.adapter.BBSPhotoPicAdapter;
import cn.DorteMex.Activity.forum.model.BBSEventBusInfo;
import cn.DorteMex.Activity.forum.model.TopicImgTag;
import cn.DorteMex.Activity.forum.tools.TopicImgHolder;
import cn.DorteMex.PhotoCamera.bean.PhotoData;
import cn.DorteMex.PhotoCamera.bean.PhotoItem;
import cn.DorteMex.PhotoCamera.bean.PhotoPicture;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.DialogUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.permission.PermissionHelper2;
import cn.DorteMex.util.permission.PermissionCallback2;
import cn.DorteMex.util.permission.PermissionResultCallback2;
import cn.DorteMex.util.DensityUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BBSZhongCaoPhotoFM extends BaseBBSViewPagerFM implements BBSPhotoPicAdapter.OnPhotoSelectListener, View.OnClickListener {



    /**
     * Used both as the permission request code and as the request code checked in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_ALBUM = 0x012c;

    /**
     * Second limit given to the adapter. newInstance never stores MAX_NUM_KEY, so fragments built
     * there get DEFAULT_MAX_NUM.
     */
    private int maxNum;

    /**
     * Read from SAF_KEY with a default of 2. reloadAlbums loads nothing when it is 0 or 1.
     */
    private int mode;

    /**
     * Shown from initView2 by showLoading and dismissed by onDismiss once the grid has data or the
     * fragment is destroyed; null when no dialog is up.
     */
    private Dialog loadingDialog;

    /**
     * Makes sure onResume starts the permission request only once, so coming back from the editor
     * or from settings does not prompt again.
     */
    private boolean permissionRequested;

    private static final int MSG_LOAD_ALBUMS = 100;

    public TextView iftvClose;

    public TextView tvPhotos;

    public TextView iftvArrow;

    public TextView tvNext;

    RecyclerView photoGridView;

    private BBSPhotoPicAdapter photoAdapter;

    /**
     * Stays null until loadAlbums runs. showFolderList checks albums first so that this key is set
     * before it is compared.
     */
    private String allImagesKey;

    private String selectedImagesKey;

    /**
     * Starts as an empty list so the adapter has data in initView2. reloadAlbums swaps in the
     * all-images list.
     */
    private List<PhotoData> photoDataList = new ArrayList<>();

    /**
     * Chosen photos in tap order. The next button reads this list, and onPhotoSelected uses its
     * size to pick the next button's background.
     */
    private List<PhotoItem> selectedItems = new ArrayList<>();

    /**
     * Holds the two fixed entries plus one entry per folder, keyed by the folder's absolute path.
     */
    private Map<String, PhotoPicture> albums;

    private boolean folderShown; // true if folder listview is shown

    /**
     * Rows of the folder ListView, filled only the first time showFolderList runs.
     */
    private List<PhotoPicture> albumList = new ArrayList<>();

    private BBSCatalogPictureAdapter catalogAdapter;

    public ViewStub folderStub; // View stub for list of folders

    private ListView listViewAlbum;

    /**
     * Both animator sets are built in setupAnimators before toggleFolder first uses them.
     */
    private AnimatorSet showAnimator;

    private AnimatorSet hideAnimator;

    /**
     * True while the folder list covers the grid; flipped only by toggleBottomBar.
     */
    private boolean isBottomBarOpen = false;

    public static final String SAF_KEY = "SAF";

    public static final String MAX_NUM_KEY = "maxNum";

    public static final String NUMBER_KEY = "number";

    public static final int DEFAULT_MAX_NUM = 9;

    /**
     * Created lazily by the first sendDelayedMessage.
     */
    private ActivityWeakHandler handler;

    AlbumChangeListener albumChangeListener;

    private BBSEventBusInfo info;
    /**
     * When false, closing the folder list leaves the host activity's bottom tab hidden.
     */
    public boolean showChangeButton = true;
    /**
     * Copied unchanged into the editor intent.
     */
    private int turnType;


    /**
     * Called with the name from MyCenterUtil.formatName when a folder row is tapped.
     */
    public interface AlbumChangeListener {
        void changeAlbum(String albumName);
    }

    /**
     * First limit given to the adapter; 0 when the argument is absent.
     */
    private int number;

    /**
     * Argument keys written here must match the keys initArguments reads back.
     */
    public static BBSZhongCaoPhotoFM newInstance(BBSEventBusInfo info, int number, boolean showImgChangeBtn, int turnType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BBSEventBusInfo", info);
        bundle.putBoolean("showImgChangeBtn", showImgChangeBtn);
        bundle.putInt("turnType", turnType);
        bundle.putInt(NUMBER_KEY, number);

        BBSZhongCaoPhotoFM fragment = new BBSZhongCaoPhotoFM();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return cn.DorteMex.android.R.layout.activity_bbs_photo_picker;
    }

    /**
     * The loading dialog is shown before the grid exists. number and maxNum must already have been
     * read by initArguments, since they go straight into setLimits.
     */
    @Override
    public void initView2(Bundle savedInstanceState, View view) {
        showLoading();


        iftvClose = findViewById(cn.dortemex.kf.R.id.iftv_close);
        iftvClose.setOnClickListener(this);
        tvPhotos = findViewById(cn.DorteMex.android.R.id.tv_photos);
        tvPhotos.setOnClickListener(this);
        iftvArrow = findViewById(cn.DorteMex.android.R.id.iftv_arrow_down);
        iftvArrow.setOnClickListener(this);
        tvNext = findViewById(cn.DorteMex.android.R.id.tv_next);
        tvNext.setOnClickListener(this);
        photoAdapter = new BBSPhotoPicAdapter(getContext());
        photoGridView = findViewById(cn.DorteMex.android.R.id.photo_gridView);
        photoAdapter.setListener(this);
        photoAdapter.setLimits(number, maxNum);
        photoAdapter.setData(photoDataList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        photoGridView.setLayoutManager(gridLayoutManager);
        photoGridView.setHasFixedSize(true);
        photoGridView.setAdapter(photoAdapter);
    }

    @Override
    public void initArguments(@Nullable Bundle bundle) {
        if (bundle != null) {
            info = (BBSEventBusInfo) bundle.getSerializable("BBSEventBusInfo");
            showChangeButton = bundle.getBoolean("showImgChangeBtn");
            turnType = bundle.getInt("turnType");
            // The default of 2 falls outside the skip case in reloadAlbums, so albums load unless
            // a caller passes 0 or 1.
            mode = bundle.getInt(SAF_KEY, 2);
            maxNum = bundle.getInt(MAX_NUM_KEY, DEFAULT_MAX_NUM);
            number = bundle.getInt(NUMBER_KEY, 0);
        }
    }

    @Override
    public void loadData() {
    }

    /**
     * A result carrying a Uri is added as one selected item, with uri.getPath() as its path. Any
     * result without a Uri, such as a cancel, leaves the screen through the activity's back
     * handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ALBUM) {
            if (data != null && data.getData() != null) {
                Uri uri = data.getData();
                PhotoData photoData = new PhotoData();
                photoData.setUri(uri);
                photoData.setPath(uri.getPath());
                updateSelectedItems(photoData, true);
            } else {
                getActivity().onBackPressed();
            }
        }
    }

    //销毁对话
    @Override
    public void onDestroy() {
        // Dismisses the dialog before the fragment goes so the dialog is not left on a window that
        // is going away.
        onDismiss();
        super.onDestroy();
    }

    // Handle request for permissions result
    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to PermissionHelper2. A grant schedules the album load just as
        // permissionReady does. A refusal shows a settings dialog whose two buttons both close the
        // host activity.
        PermissionHelper2.handleRequestResult(getActivity(), requestCode, permissions, grantResults, new PermissionResultCallback2() {
            @Override
            public void onGranted(int requestCode) {
                if (requestCode == REQUEST_CODE_ALBUM) {
                    sendDelayedMessage(MSG_LOAD_ALBUMS, 300);
                }
            }

            @Override
            public void onFailed(int requestCode) {
                PermissionHelper2.showSettingDialogBuild(getActivity(), "访问相册",
                        "访问存储权限", getContext().getString(cn.dortemex.kf.R.string.cancel),
                        (dialog, which) -> {
                            dialog.dismiss();
                            getActivity().finish();
                        },
                        (dialog, which) -> {
                            dialog.dismiss();
                            getActivity().finish();
                        });
            }
        });
    }

    // Load photo albums
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume but asks only the first time. The key listener is set again each
        // time because focus can move while the fragment is in the background.
        requestPermissionOnce();
        setupBackKeyListener();
    }

    // Setup back key listener
    private void setupBackKeyListener() {
        // An OnKeyListener only gets key events while its view holds focus, so the root view is
        // made focusable and focused first.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> onKeyBack(v, keyCode, event));
    }

    @Override
    public void onWidgetClick(View v) {
        // Taps that come too close together are ignored, so the editor cannot be started twice.
        if (StringUtils.isFastClick())
            return;
        switch (v.getId()) {
            case cn.dortemex.kf.R.id.iftv_close:
                // Clears the static tag holder so a later session does not start with stale tags.
                TopicImgHolder.topicImgTags = null;
                getActivity().finish();
                break;
            //选择更多照片
            case cn.DorteMex.android.R.id.iftv_arrow_down:
            case cn.DorteMex.android.R.id.tv_photos:
                // showFolderList returns false until albums are loaded. The bar is toggled only
                // when the folder list really toggled, which keeps the two flags paired.
                if (showFolderList()) {
                    toggleBottomBar();
                }
                break;
            //跳转图片编辑界面
            case cn.DorteMex.android.R.id.tv_next: {
                // Each selected path becomes a TopicImgTag with an empty tag list. The list
                // travels through the static TopicImgHolder; only info and turnType go in the
                // intent extras.
                if (getSelectedItems() != null && !getSelectedItems().isEmpty()) {
                    ArrayList<TopicImgTag> photoItems = new ArrayList<>();
                    for (int i = 0; i < getSelectedItems().size(); i++) {
                        photoItems.add(new TopicImgTag(getSelectedItems().get(i).getPath(), new ArrayList<>()));
                    }
                    TopicImgHolder.topicImgTags = photoItems;


                    Intent intent = new Intent(getActivity(), BBSZhongCaoImgEditorAct.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BBSEventBusInfo", info);
                    bundle.putSerializable("turnType", turnType);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    NotifyMsgHelper.show(getActivity(), "请选择图片");
                }
            }
            break;
        }
    }

    /*
     * 切换目录
     * */
    private void toggleFolder() {
        // folderShown flips as soon as an animation starts, not when it ends, so a second call
        // during an animation starts the opposite animation.
        if (folderShown) {
            hideAnimator.start();
        } else {
            showAnimator.start();
        }
        folderShown = !folderShown;
    }

    // Handle back key
    private boolean onKeyBack(View v, int keyCode, KeyEvent event) {
        // While the folder list is open, back closes it, restores the bar and consumes the key.
        // Otherwise it returns false and the normal back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && folderShown) {
            toggleFolder();
            toggleBottomBar();
            return true;
        }
        return false;
    }

    /*
     * 返还图片列表分类
     * */
    @SuppressLint("ClickableViewAccessibility")
    public boolean showFolderList() {

        // No albums until reloadAlbums has run, so nothing can be listed yet.
        if (albums == null) {
            return false;
        }
        if (listViewAlbum == null) {

            // albumList is filled only on the first call, while listViewAlbum is still null. The
            // all-images entry is inserted at index 0 (++i from -1), wherever it falls in map
            // iteration. Every other entry is appended in HashMap
            // iteration order.
            int i = -1;
            for (Map.Entry<String, PhotoPicture> entry : albums.entrySet()) {
                String key = entry.getKey();
                if (allImagesKey.equals(key)) {
                    PhotoPicture data = entry.getValue();
                    // When other entries were appended before the all-images entry, its flag is
                    // set to the opposite of the flag of whatever entry sits at index 0 at that
                    // moment.
                    if (albumList != null && albumList.size() > 0) {
                        data.setIsSelected(!albumList.get(0).isSelected());
                    }
                    albumList.add(++i, data);
                } else {
                    albumList.add(albums.get(key));
                }
            }
            folderStub = findViewById(cn.DorteMex.android.R.id.floder_stub);
            folderStub.inflate();
            listViewAlbum = findViewById(cn.DorteMex.android.R.id.listview_floder);
            catalogAdapter = new BBSCatalogPictureAdapter(getContext());
            catalogAdapter.setData(albumList);
            listViewAlbum.setAdapter(catalogAdapter);
            // Capturing the size once works because albumList is never refilled after the ListView
            // exists.
            final int size = albumList.size();
            // Marks only the tapped row as selected, refreshes the rows, reports the folder name,
            // shows that folder's photos, then closes the list and restores the bar in the same
            // paired order as the back key.
            listViewAlbum.setOnItemClickListener((parent, view, position, id) -> {
                for (int j = 0; j < size; j++) {
                    albumList.get(j).setIsSelected(position == j);
                }
                PhotoPicture photoPicture = albumList.get(position);
                catalogAdapter.notifyDataSetChanged();
                if (albumChangeListener != null) {
                    String text = photoPicture.getName();
                    text = MyCenterUtil.formatName(text);
                    albumChangeListener.changeAlbum(text);
                }
                showAlbumPhotos(photoPicture);
                toggleFolder();
                toggleBottomBar();
            });
            // Runs only on the first call, so the animators are bound to this one ListView.
            setupAnimators(listViewAlbum);
        }
        // Reached on every successful call, so header taps alternate between opening and closing
        // the list.
        toggleFolder();
        return true;
    }

    /* 根据分类，显示照片 */
    private void showAlbumPhotos(PhotoPicture photoPicture) {
        // Replaces the grid's content with the chosen album's list. Selection state is kept in
        // selectedItems, apart from the grid data.
        photoAdapter.clear();
        photoAdapter.setData(photoPicture.getPhotoDataList());
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPhotoSelected(PhotoData data, int pos, boolean isAdded) {
        updateSelection(data.getPath(), isAdded);
        photoAdapter.notifyDataSetChanged();
        if (selectedItems == null || selectedItems.size() == 0) {
            if (getActivity() instanceof BBSZhongCaoImgPickerAct) {
                tvNext.setBackgroundResource(cn.dortemex.kf.R.drawable.bbs_photo_next_no_select_bg);
            }
        } else {
            if (getActivity() instanceof BBSZhongCaoImgPickerAct) {
                tvNext.setBackgroundResource(cn.dortemex.kf.R.drawable.bbs_photo_next_bg);
            }
        }
    }

    /**
     * A path counts only if isFileTooLarge is false and ImageFileChecker accepts it; otherwise the
     * call does nothing, for both adding and removing. An empty or null path clears the whole
     * selection.
     */
    private void updateSelection(String selectedFile, boolean isAdded) {
        if (!TextUtils.isEmpty(selectedFile)) {
            boolean isSelected = false;
            if (!MyCenterUtil.isFileTooLarge(selectedFile) && ImageFileChecker.isImage(selectedFile)) {
                isSelected = true;
            }
            if (isSelected) {
                PhotoData data = new PhotoData();
                data.setPath(selectedFile);
                updateSelectedItems(data, isAdded);
            }
        } else {
            selectedItems.clear();
        }
    }

    /**
     * Returns the fragment's own list, so changes made by callers change this fragment's
     * selection.
     */
    public List<PhotoItem> getSelectedItems() {
        return selectedItems;
    }

    public void clearSelectedItems() {
        selectedItems.clear();
    }

    /* 更新选择信息 */
    private void updateSelectedItems(PhotoData data, boolean isAdded) {
        if (data == null) {
            return;
        }
        if (isAdded) {
            // Only the path is set on data built by updateSelection, so id and uri keep
            // PhotoData's own defaults there.
            PhotoItem item = new PhotoItem(data.getId(), data.getPath(), data.getUri());
            selectedItems.add(item);
        } else {
            for (int i = 0; i < selectedItems.size(); i++) {
                if (TextUtils.equals(selectedItems.get(i).getPath(), data.getPath())) {
                    selectedItems.remove(i);
                }
            }
        }
    }

    // Request permission once
    private void requestPermissionOnce() {
        // The flag is set as soon as the request starts, whatever the user answers.
        if (!permissionRequested) {
            requestStoragePermission(REQUEST_CODE_ALBUM, true);
            permissionRequested = true;
        }
    }

    // Request storage permission
    private void requestStoragePermission(int requestCode, final boolean loadAlbum) {
        // Camera and both storage permissions are requested together under one request code.
        String[] permissions = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        PermissionHelper2.withFragment(this).setRequestCode(requestCode).setPermissions(permissions).setCallback(new PermissionCallback2() {
            @Override
            public void permissionReady(String[] permissions) {
                // Waits 300 ms and goes through the handler, so loading runs later on the main
                // thread rather than inside the callback.
                if (loadAlbum) {
                    sendDelayedMessage(MSG_LOAD_ALBUMS, 300);
                }
            }

            @Override
            public void onCancel(String[] permissions) {
                // Cancelling the permission prompt closes the whole host activity, not just this
                // fragment.
                getActivity().finish();
            }

        }, getString(cn.dortemex.kf.R.string.permissions_access_album_hint)).request();
    }

    // Send message with delay to queue
    public void sendDelayedMessage(int msgCode, int delay) {
        // The handler constructor casts the context to Activity, so the fragment must be attached
        // to an activity at this point.
        if (handler == null) {
            setWeakReferenceHandler(getContext());
        }
        // The obtained Message is used only for its what code; a new empty message with that code
        // is what gets sent after delay milliseconds.
        Message message = handler.obtainMessage(msgCode);
        handler.sendEmptyMessageDelayed(message.what, delay);
    }

    // Handle messages sent to activity
    @SuppressLint("HandlerLeak")
    private void setWeakReferenceHandler(Context context) {
        // The activity is held only weakly, so a pending delayed message does not keep it in
        // memory. When it has been collected the message is dropped.
        handler = new BBSZhongCaoPhotoFM.ActivityWeakHandler((Activity) context) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Activity activity = activityRef.get();
                if (activity != null) {
                    switch (msg.what) {
                        case MSG_LOAD_ALBUMS:
                            reloadAlbums();
                            break;
                        default:
                            super.handleMessage(msg);
                            break;
                    }
                }
            }
        };
    }

    private void reloadAlbums() {
        // When returning here the albums are not loaded and the loading dialog stays up.
        if (mode == 0 || mode == 1) {
            return;
        }
        albums = loadAlbums();
        if (albums != null) {
            // loadAlbums always puts the all-images entry before querying, so this lookup finds an
            // entry whenever albums is non-null.
            photoDataList = albums.get(allImagesKey).getPhotoDataList();
        }
        if (photoDataList == null) {
            return;
        }
        onDismiss();
        photoAdapter.setData(photoDataList);
        photoAdapter.notifyDataSetChanged();
        // For an empty library the host activity is told currentPhoto(1) and a toast is shown. The
        // cast assumes the host is BBSZhongCaoImgPickerAct.
        if (photoDataList.size() <= 0) {
            ((BBSZhongCaoImgPickerAct) getActivity()).currentPhoto(1);
            NotifyMsgHelper.show(getContext(), "当前相册为空！");
        }
    }

    public void setAlbumChangeListener(AlbumChangeListener albumChangeListener) {
        this.albumChangeListener = albumChangeListener;
    }

    /**
     * Base for the handler built in setWeakReferenceHandler; it only keeps the weak activity
     * reference.
     */
    protected static class ActivityWeakHandler extends Handler {
        protected final WeakReference<Activity> activityRef;

        public ActivityWeakHandler(Activity activity) {
            this.activityRef = new WeakReference(activity);
        }
    }

    /**
     * Slides the folder list along Y by screen height minus action bar height. For example, on a
     * 2340 px screen with a 168 px action bar it moves 2172 px, over 300 ms at a linear rate. The
     * local hideAnimator hides the field of the same name, hence the this. prefix below.
     */
    private void setupAnimators(final ListView listViewAlbum) {
        if (showAnimator == null) {
            showAnimator = new AnimatorSet();
        }
        if (hideAnimator == null) {
            hideAnimator = new AnimatorSet();
        }
        //根据手机参数，设置列表的移动位置
        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        // If the theme has no actionBarSize value, the height stays 0 and the list travels the
        // full screen height.
        if (getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        int amount = DensityUtils.getScreenHeight(getContext()) - actionBarHeight;
        ObjectAnimator enterAnimator = ObjectAnimator.ofFloat(listViewAlbum, "translationY", amount, 0);
        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(listViewAlbum, "translationY", 0, amount);

        LinearInterpolator interpolator = new LinearInterpolator();

        showAnimator.play(enterAnimator);
        showAnimator.setDuration(300);
        showAnimator.setInterpolator(interpolator);
        // The list becomes visible when the slide-in starts and is set to GONE only after the
        // slide-out finishes, so it stays visible while it moves.
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listViewAlbum != null) {
                    listViewAlbum.setVisibility(View.VISIBLE);
                }
            }
        });

        this.hideAnimator.play(hideAnimator);
        this.hideAnimator.setDuration(300);
        this.hideAnimator.setInterpolator(interpolator);
        this.hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listViewAlbum != null) {
                    listViewAlbum.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Open state hides the close and next buttons and the host's bottom tab and shows the up
     * arrow; closed state reverses this. Both branches cast the host to BBSZhongCaoImgPickerAct.
     */
    public void toggleBottomBar() {
        isBottomBarOpen = !isBottomBarOpen;
        if (isBottomBarOpen) {
            iftvClose.setVisibility(View.GONE);
            tvNext.setVisibility(View.GONE);
            iftvArrow.setText(getResources().getString(cn.dortemex.kf.R.string.icon_font_up_arrow));
            ((BBSZhongCaoImgPickerAct) getActivity()).ll_bottom_tab.setVisibility(View.GONE);

        } else {
            iftvClose.setVisibility(View.VISIBLE);
            tvNext.setVisibility(View.VISIBLE);
            iftvArrow.setText(getResources().getString(cn.dortemex.kf.R.string.icon_font_down_arrow));
            if (showChangeButton) {
                ((BBSZhongCaoImgPickerAct) getActivity()).ll_bottom_tab.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * getGlobalVisibleRect gives screen coordinates, so x and y must be screen coordinates too.
     */
    private boolean isPointInView(int x, int y, View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect.contains(x, y);
    }

    /**
     * Clicks only the first attached child whose visible area contains the point. A point over no
     * child does nothing.
     */
    public void clickChildAt(RecyclerView recyclerView, int x, int y) {
        if (recyclerView != null && recyclerView.getChildCount() > 0) {
            int count = recyclerView.getChildCount();
            for (int i = 0; i < count; i++) {
                View childAt = recyclerView.getChildAt(i);
                if (childAt != null && isPointInView(x, y, childAt)) {
                    childAt.performClick();
                    break;
                }

            }
        }
    }

    /**
     * Any earlier dialog is dismissed first so two loading dialogs never stack. The empty cancel
     * listener means cancelling only dismisses it.
     */
    private void showLoading() {
        //刷新时 过渡
        onDismiss();
        loadingDialog = DialogUtil.createLoadingDialog(getActivity());
        if (loadingDialog != null && loadingDialog.getWindow() != null) {
            loadingDialog.getWindow().setDimAmount(0.76f);
            loadingDialog.setOnCancelListener(dialog -> {
            });
            loadingDialog.show();
        }

    }

    /**
     * Setting the field to null makes repeated calls do nothing.
     */
    private void onDismiss() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    // 扫描所有文件
    private Map<String, PhotoPicture> loadAlbums() {
        Cursor cursor = null;
        try {
            if (albums == null) {
                albums = new HashMap<>();
            }
            allImagesKey = "所有图片";
            selectedImagesKey = "已选图片";

            //准备目录列表
            String[] array = new String[]{
                    "所有图片",
                    "已选图片"
            };

            for (int i = 0; i < array.length; i++) {
                String dirName = array[i];
                PhotoPicture photoDirectory = new PhotoPicture();
                photoDirectory.setName(dirName);
                photoDirectory.setIsSelected(i == 0);
                photoDirectory.setDirPath(dirName);
                photoDirectory.setPhotoDataList(new ArrayList<>());
                albums.put(dirName, photoDirectory);
            }
            cursor = MediaStore.Images.Media.query(getActivity().getContentResolver(),
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " desc");
            while (cursor.moveToNext()) {
                int imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));

                //获取图片的父文件夹名称
                File parentFile = path == null ? null : new File(path).getParentFile();
                // A row with no path or no parent folder cannot be grouped, so that row is skipped.
                if (parentFile == null) {
                    continue;
                }
                String dirPath = parentFile.getAbsolutePath();
                boolean isFileSizeOver1MB = MyCenterUtil.isFileTooLarge(path);
                if (!isFileSizeOver1MB && new File(path).exists()) {
                    PhotoData photoData = new PhotoData();
                    photoData.setId(imageId);
                    photoData.setPath(path);
                    photoData.setUri(Uri.parse(path));
                    photoData.setKey(allImagesKey);
                    if (albums.get(allImagesKey).getPhotoDataList() == null) {
                        albums.get(allImagesKey).setPhotoDataList(new ArrayList<>());
                    }
                    //处理一个图片所在文件夹，以供查询
                    if (albums.containsKey(dirPath)) {
                        albums.get(dirPath).getPhotoDataList().add(photoData);
                        albums.get(allImagesKey).getPhotoDataList().add(photoData);
                    } else {
                        // The folder name is the text after the last separator. For example,
                        // /storage/emulated/0/DCIM/Camera gives Camera.
                        int lastIndex = dirPath.length();
                        int firstIndex = dirPath.lastIndexOf(File.separator) + 1;

                        List<PhotoData> photoDataList = new ArrayList<>();
                        PhotoPicture photoPicture = new PhotoPicture();
                        photoDataList.add(photoData);
                        photoPicture.setPhotoDataList(photoDataList);
                        photoPicture.setDirPath(dirPath);
                        photoPicture.setName(dirPath.substring(firstIndex, lastIndex));
                        albums.put(dirPath, photoPicture);
                        albums.get(allImagesKey).getPhotoDataList().add(photoData);
                    }
                }
            }
        } catch (Exception ex) {
            DTReportAPI.reportException(ex, null);
            String message = ex.getMessage();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return albums;
    }

}
