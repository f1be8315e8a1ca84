/*
 * Lets the user pick images from the device's MediaStore in a grid, then compresses the chosen
 * files and returns the compressed paths to the caller. onCreate builds the adapter and then calls
 * getPhotoAlbum, which asks for storage permission. Once permission is granted, through the
 * rationale callback or a permission result with code 0, actSelectPic refills the shared
 * photoAibum from a newest-first query and hands it to the adapter. The confirm button compresses
 * every entry in paths. Each finished compression appends to smallpaths, and when the two sizes
 * match the result is set from selectPicType and the screen closes.
 */
package cn.DorteMex.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.PhotoAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.photosPicker.compress.CompressCallback;
import cn.DorteMex.Activity.Found.photosPicker.compress.ImageCompressor;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PhotoAibum;
import cn.DorteMex.PhotoCamera.bean.PhotoItem;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.permission.TuhuPermission;
import cn.DorteMex.util.permission.TuhuPermissionRationalListner;
import cn.DorteMex.util.permission.TuhuPermissionResultListerner;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;

public class PhotoActivity extends BaseActivity {
    static final int START_CAMERA = 0;

    /**
     * Starts at the "piccount" extra and is then raised by every album item already marked
     * selected.
     */
    public int chooseNum = 0;//选中的图片数量
    /**
     * Source image paths; the confirm button starts one compression for each entry.
     */
    public ArrayList<String> paths = new ArrayList<>();
    /**
     * Compressed paths, appended in the order the compression callbacks arrive; its size reaching
     * paths.size() is what ends the screen.
     */
    public ArrayList<String> smallpaths = new ArrayList<>();


    private PhotoAdapter adapter;
    private TextView tv;
    private LayoutInflater inflater;
    private GridView gv;
    private PhotoAibum aibum;
    private ArrayList<PhotoItem> gl_arr = new ArrayList<>();


    private Dialog dialogload;


    private Button btn_sure;
    private TextView tv_pic_count;

    //最多图片数量
    private int picsum = 0;

    /**
     * Read from the "selectPicType" extra: "1" gives result code 300 and "2" gives 400; any other
     * value finishes with no result set.
     */
    private String selectPicType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoalbum_gridview);


        // Created before getPhotoAlbum because the permission callbacks call actSelectPic, which
        // writes the album into this adapter.
        adapter = new PhotoAdapter(this, null, null);

        dialogload = createLoadingDialog(this, "正在加载");


        btn_sure = (Button) findViewById(R.id.btn_sure);

        // Returns the shared photoAibum before the permission outcome is known, so the loop below
        // counts only items already in that list.
        aibum = getPhotoAlbum();

        chooseNum = getIntent().getIntExtra("piccount", 0);
        picsum = getIntent().getIntExtra("picsum", 0);
        selectPicType = getIntent().getStringExtra("selectPicType");

        // Example: a "piccount" of 2 plus one selected album item gives chooseNum 3.
        for (int i = 0; i < aibum.getBitList().size(); i++) {
            if (aibum.getBitList().get(i).isSelect()) {
                chooseNum++;
            }
        }

        gv = (GridView) this.findViewById(R.id.photo_gridview);
        // 加载数据源
        adapter.setPicsum(picsum);
        gv.setAdapter(adapter);


        tv_pic_count = (TextView) findViewById(R.id.tv_pic_count);
        changePicCount(chooseNum);


        // Confirm starts one compression per path; the result is set and the screen closed only
        // when the last compression finishes.
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                dialogload.show();
                if (paths == null) {
                    return;
                }

                for (int i = 0; i < paths.size(); i++) {
                    compressBitmap(paths.get(i));
                }

                // With no paths no compression callback can fire, so the dialog is dismissed and
                // the screen finishes here without setting a result.
                if (paths.size() == 0) {
                    dialogload.dismiss();
                    finish();
                }

            }
        });


    }


    /**
     * Shows chosen against maximum, e.g. 3 and 9 give "3/9".
     */
    public void changePicCount(int chooseNum) {
        tv_pic_count.setText(chooseNum + "/" + picsum);
    }

    /**
     * Holds the most recent compressed path and is overwritten by each success callback.
     */
    private String filePath;

    protected void compressBitmap(String sourceBitmapPath) {
        final File file = new File(sourceBitmapPath);


        // Fixed compression level 3.
        ImageCompressor.with(this).load(file).setLevel(3).setCallback(new CompressCallback() {
            @Override
            public final void onStart() {
            }

            @Override
            public final void onSuccess(File file) {
                // This file is the callback's parameter (the compressed output, or the source file
                // when reached from onError), not the outer source file.
                filePath = file.getAbsolutePath();
                smallpaths.add(filePath);
                new StringBuilder("filePath===").append(filePath);
                LogUtil.d();
                // 压缩成功后调用，返回压缩后的图片文件
                if (paths.size() == smallpaths.size()) {
                    dialogload.dismiss();


                    // Example: with three paths the result is set only on the third callback,
                    // carrying all three compressed paths.
                    if (selectPicType.equals("1")) {

                        setResult(300, new Intent().putStringArrayListExtra("paths", smallpaths));
                    } else if (selectPicType.equals("2")) {

                        setResult(400, new Intent().putStringArrayListExtra("paths", smallpaths));
                    }

                    finish();

                }
            }

            // A failed compression falls back to the original file, so the counts still match and
            // the loading dialog is dismissed.
            @Override
            public final void onError(Throwable e) {
                onSuccess(file);
            }
        }).launch();
    }

    /**
     * actSelectPic reads these columns by position (index 1 is DATA, the file path; index 3 is
     * _ID), so reordering them breaks those reads.
     */
    private static final String[] STORE_IMAGES = {
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.LONGITUDE,
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
    };

    /**
     * getPhotoAlbum returns this instance and actSelectPic refills it in place, so the aibum in
     * onCreate is the same object that later gets filled.
     */
    PhotoAibum photoAibum = new PhotoAibum();

    private PhotoAibum getPhotoAlbum() {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        TuhuPermission permission = TuhuPermission.with(this);
        // Request code 0 matches the code == 0 check in onRequestPermissionsResult, which loads
        // the images after a grant.
        permission.setRequestCode(0);
        permission.setPermissions(permissions);
        permission.setRationale(new TuhuPermissionRationalListner() {
                    @Override
                    public final void permissionReady(String[] permissions) {

                        // Permission is available, so the album is loaded now; onCancel below
                        // closes the screen instead.
                        actSelectPic();
                    }

                    @Override
                    public final void onCancel(String[] permissions) {
                        finish();
                    }
                }, getString(R.string.permissions_access_album_hint))
                .requestPermissions2();


        return photoAibum;
    }

    void actSelectPic() {

        // Cleared first so that a second call, from permissionReady and then from the permission
        // result, does not duplicate items.
        photoAibum.getBitList().clear();
        //按最新时间排序
        Cursor cursor = MediaStore.Images.Media.query(
                this.getContentResolver(),
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                STORE_IMAGES,
                "",
                null,
                MediaStore.Images.Media.DATE_TAKEN + " DESC");

        // Each row becomes a PhotoItem built from the parsed _ID and the DATA path, in DATE_TAKEN
        // descending order.
        while (cursor.moveToNext()) {
            String data = cursor.getString(1);
            String imageId = cursor.getString(3);
            photoAibum.getBitList().add(new PhotoItem(Integer.valueOf(imageId), data, null));

        }
        // The cursor is closed before the adapter is refreshed; the items already copied out stay
        // in photoAibum.
        cursor.close();
        adapter.setAibum(photoAibum);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, 
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        TuhuPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults, new TuhuPermissionResultListerner() {
            @Override
            public final void onFailed(int code) {
                // On a denial both dialog buttons dismiss the dialog and finish the screen, so a
                // denial always ends the picker.
                TuhuPermission.showDialog(PhotoActivity.this, "访问相册", "访问存储权限",
                        PhotoActivity.this.context.getString(com.dortemex.kefu.R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialogInterface, int i) {
                                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                                dialogInterface.dismiss();
                                finish();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialogInterface, int i) {
                                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                                dialogInterface.dismiss();
                                finish();
                            }
                        });
            }

            @Override
            public final void onSuccess(int code) {
                // Only request code 0, the code set in getPhotoAlbum, triggers the album load.
                if (code == 0) {
                    actSelectPic();
                }

            }
        });
    }
}
