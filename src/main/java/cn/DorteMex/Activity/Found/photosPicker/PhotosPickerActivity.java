package cn.DorteMex.Activity.Found.photosPicker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.photosPicker.beans.Photo;
import cn.DorteMex.Activity.Found.photosPicker.beans.PhotoFloder;
import cn.DorteMex.Activity.Found.photosPicker.util.ImageLoader;
import cn.DorteMex.Activity.Found.photosPicker.util.PhotoPickerUtil;
import cn.DorteMex.Activity.Found.photosPicker.utils.PhotoUtils;
import cn.DorteMex.android.R;
import cn.DorteMex.android.databinding.ActivityPhotoPickerBinding;
import cn.DorteMex.android.databinding.ItemFloderLayoutBinding;
import cn.DorteMex.android.databinding.ItemPhotoLayoutBinding;
import cn.DorteMex.util.CameraLauncher;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignTextView;

/**
 * The discovery/forum picture picker (started by Answer, EditProblemOrAnswerActivity; layout
 * activity_photo_picker). Lists the device's pictures by folder (PhotoUtils), lets the user pick up
 * to "max_num" of them and returns their paths as the string list "picker_result" (RESULT_OK).
 * Extras: "select_mode" (1 = several pictures, 0 = one: a tap returns it), "is_show_camera" (the
 * first cell takes a photo, which is returned with the pictures already chosen), "max_num" (default
 * 9), "ChoosedList" (the paths chosen before; they start selected).
 */
public class PhotosPickerActivity extends BaseActivity implements View.OnClickListener {

    public static final String EXTRA_SELECT_MODE = "select_mode";
    public static final String EXTRA_SHOW_CAMERA = "is_show_camera";
    public static final String EXTRA_MAX_NUM = "max_num";
    public static final String EXTRA_CHOSEN_LIST = "ChoosedList";
    public static final String KEY_RESULT = "picker_result";

    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;
    private static final int DEFAULT_MAX_NUM = 9;
    private static final String ALL_PHOTOS = "所有图片";

    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_READ_PERMISSION = 1002;

    private ActivityPhotoPickerBinding binding;
    private THDesignButtonView btnCommit;
    private int selectMode;
    private boolean showCamera;
    private int maxNum;
    private final ArrayList<String> selected = new ArrayList<>();
    private final List<PhotoFloder> folders = new ArrayList<>();
    private PhotoFloder currentFolder;
    private PhotoGridAdapter gridAdapter;
    private View folderPanel;
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhotoPickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        selectMode = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_SINGLE);
        showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, false);
        maxNum = intent.getIntExtra(EXTRA_MAX_NUM, DEFAULT_MAX_NUM);
        Serializable chosen = intent.getSerializableExtra(EXTRA_CHOSEN_LIST);
        if (chosen instanceof List) {
            for (Object path : (List<?>) chosen) {
                if (path instanceof String && !selected.contains(path)) {
                    selected.add((String) path);
                }
            }
        }

        ((THDesignTextView) findViewById(R.id.photo_title)).setText("图片");
        findViewById(R.id.btn_back).setOnClickListener(this);
        btnCommit = findViewById(R.id.commit);
        btnCommit.setOnClickListener(this);
        btnCommit.setVisibility(selectMode == MODE_MULTI ? View.VISIBLE : View.GONE);
        binding.floderName.setOnClickListener(this);

        // The grid takes the room left between the title and the bottom bar, three pictures a row.
        binding.photoGridView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        binding.photoGridView.setNumColumns(3);
        int gap = PhotoPickerUtil.dp2px(this, 2);
        binding.photoGridView.setHorizontalSpacing(gap);
        binding.photoGridView.setVerticalSpacing(gap);
        gridAdapter = new PhotoGridAdapter();
        binding.photoGridView.setAdapter(gridAdapter);
        binding.photoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onGridItemClick(position);
            }
        });
        updateSelectedCount();

        if (PermissionHelper.hasImagePermission(this)) {
            loadPhotos();
        } else {
            PermissionHelper.requestPhotoPermission(this,
                    getString(cn.dortemex.kf.R.string.permissions_common_gallery), REQUEST_READ_PERMISSION,
                    result -> {
                        if (result == PermissionHelper.RESULT_GRANTED) {
                            loadPhotos();
                        } else {
                            finish();
                        }
                    });
        }
    }

    /** Reads the device's pictures into folders; the catch-all folder comes first and is shown. */
    private void loadPhotos() {
        Map<String, PhotoFloder> map = PhotoUtils.loadPhotoFolders(this);
        folders.clear();
        PhotoFloder all = map.remove(ALL_PHOTOS);
        if (all != null) {
            folders.add(all);
        }
        folders.addAll(map.values());
        showFolder(folders.isEmpty() ? null : folders.get(0));
    }

    private void showFolder(PhotoFloder folder) {
        currentFolder = folder;
        binding.floderName.setText(folder != null ? folder.getName() : ALL_PHOTOS);
        gridAdapter.notifyDataSetChanged();
    }

    private List<Photo> currentPhotos() {
        return currentFolder != null && currentFolder.getPhotoList() != null
                ? currentFolder.getPhotoList() : new ArrayList<Photo>();
    }

    private void onGridItemClick(int position) {
        if (showCamera) {
            if (position == 0) {
                takePhoto();
                return;
            }
            position--;
        }
        String path = currentPhotos().get(position).getPath();
        if (selectMode == MODE_SINGLE) {
            selected.clear();
            selected.add(path);
            returnResult();
            return;
        }
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= maxNum) {
            NotifyMsgHelper.show(this, "您最多只能选择" + maxNum + "张图片", false);
            return;
        } else {
            selected.add(path);
        }
        gridAdapter.notifyDataSetChanged();
        updateSelectedCount();
    }

    private void updateSelectedCount() {
        binding.photoNum.setText(selected.size() + "/" + maxNum);
        btnCommit.setText(selected.isEmpty() ? "完成" : "完成(" + selected.size() + ")");
    }

    /** Takes a photo with the camera app into a file of this app, handed over by the file provider. */
    private void takePhoto() {
        if (selectMode == MODE_MULTI && selected.size() >= maxNum) {
            NotifyMsgHelper.show(this, "您最多只能选择" + maxNum + "张图片", false);
            return;
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getFilesDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            NotifyMsgHelper.show(this, "无法保存照片", false);
            return;
        }
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = CameraLauncher.getFileUri(this, cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (intent.resolveActivity(getPackageManager()) == null) {
            NotifyMsgHelper.show(this, "没有可用的相机", false);
            return;
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (resultCode == RESULT_OK && cameraFile != null && cameraFile.length() > 0) {
            if (selectMode == MODE_SINGLE) {
                selected.clear();
            }
            selected.add(cameraFile.getAbsolutePath());
            returnResult();
        } else if (cameraFile != null && cameraFile.exists() && cameraFile.length() == 0) {
            // The camera was left without a picture: the empty file is not kept.
            cameraFile.delete();
        }
    }

    private void returnResult() {
        Intent data = new Intent();
        data.putStringArrayListExtra(KEY_RESULT, new ArrayList<>(selected));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.commit) {
            returnResult();
        } else if (id == R.id.floder_name) {
            toggleFolderPanel();
        } else if (id == R.id.dim_layout) {
            folderPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        if (folderPanel != null && folderPanel.getVisibility() == View.VISIBLE) {
            folderPanel.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    /** Opens (the first time: inflates) the folder list over the grid, or closes it. */
    private void toggleFolderPanel() {
        if (folderPanel == null) {
            folderPanel = binding.floderStub.inflate();
            folderPanel.findViewById(R.id.dim_layout).setOnClickListener(this);
            ListView listView = folderPanel.findViewById(R.id.listview_floder);
            final FolderAdapter folderAdapter = new FolderAdapter();
            listView.setAdapter(folderAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    showFolder(folders.get(position));
                    folderAdapter.notifyDataSetChanged();
                    folderPanel.setVisibility(View.GONE);
                }
            });
            return;
        }
        folderPanel.setVisibility(folderPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** The pictures of the folder shown, after the camera cell when the camera is offered. */
    private class PhotoGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return currentPhotos().size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            if (showCamera) {
                return position == 0 ? null : currentPhotos().get(position - 1);
            }
            return currentPhotos().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemPhotoLayoutBinding item;
            if (convertView == null) {
                item = ItemPhotoLayoutBinding.inflate(getLayoutInflater(), parent, false);
                int markSize = PhotoPickerUtil.dp2px(PhotosPickerActivity.this, 24);
                FrameLayout.LayoutParams markParams =
                        new FrameLayout.LayoutParams(markSize, markSize, Gravity.TOP | Gravity.END);
                item.checkmark.setLayoutParams(markParams);
                item.mask.setBackgroundColor(0x66000000);
                item.mask.bringToFront();
                item.checkmark.bringToFront();
                item.getRoot().setTag(item);
            } else {
                item = (ItemPhotoLayoutBinding) convertView.getTag();
            }
            Photo photo = (Photo) getItem(position);
            if (photo == null) {
                // The camera cell.
                item.imageviewPhoto.setTag(null);
                item.imageviewPhoto.setImageResource(R.drawable.camera);
                item.checkmark.setVisibility(View.GONE);
                item.mask.setVisibility(View.GONE);
                return item.getRoot();
            }
            int side = (PhotoPickerUtil.getScreenWidth(PhotosPickerActivity.this)
                    - PhotoPickerUtil.dp2px(PhotosPickerActivity.this, 4)) / 3;
            ImageLoader.getInstance().loadImage(photo.getPath(), item.imageviewPhoto, side, side);
            boolean isSelected = selected.contains(photo.getPath());
            if (selectMode == MODE_MULTI) {
                item.checkmark.setVisibility(View.VISIBLE);
                item.checkmark.setImageResource(isSelected ? R.drawable.ic_checked : R.drawable.ic_no_checked);
                item.mask.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            } else {
                item.checkmark.setVisibility(View.GONE);
                item.mask.setVisibility(View.GONE);
            }
            return item.getRoot();
        }
    }

    /** The folders: first picture, name, number of pictures, a mark on the one shown. */
    private class FolderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return folders.size();
        }

        @Override
        public Object getItem(int position) {
            return folders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemFloderLayoutBinding item;
            if (convertView == null) {
                item = ItemFloderLayoutBinding.inflate(getLayoutInflater(), parent, false);
                item.getRoot().setTag(item);
            } else {
                item = (ItemFloderLayoutBinding) convertView.getTag();
            }
            PhotoFloder folder = folders.get(position);
            List<Photo> photos = folder.getPhotoList();
            int count = photos != null ? photos.size() : 0;
            int side = PhotoPickerUtil.dp2px(PhotosPickerActivity.this, 60);
            ImageLoader.getInstance().loadImage(count > 0 ? photos.get(0).getPath() : null,
                    item.imageviewFloderImg, side, side);
            item.textviewFloderName.setText(folder.getName());
            item.textviewPhotoNum.setText(count + "张");
            item.imageviewFloderSelect.setVisibility(folder == currentFolder ? View.VISIBLE : View.GONE);
            return item.getRoot();
        }
    }
}
