package cn.DorteMex.Activity.forum;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import cn.DorteMex.Activity.Adapter.CommentFragmentAdapter;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.forum.model.BBSEventBusInfo;
import cn.DorteMex.Activity.forum.model.TopicImgTag;
import cn.DorteMex.Activity.forum.newBBS.BBSZhongCaoCameraFM;
import cn.DorteMex.Activity.forum.newBBS.BBSZhongCaoPhotoFM;
import cn.DorteMex.Activity.forum.tools.BBSImgCacheUtil;
import cn.DorteMex.Activity.forum.tools.TopicImgHolder;
import cn.DorteMex.android.databinding.ActivityXhstakePhotoBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 种草发帖选图: the album page (BBSZhongCaoPhotoFM, index 0) and the camera page (BBSZhongCaoCameraFM,
 * index 1) in a pager under a two-tab bottom bar. TopicZhongCaoEditorFM starts it with currentSum,
 * BBSEventBusInfo, addPicture and turnType. A photo taken by the camera goes to the picture editor the
 * way the album's picks do (through TopicImgHolder); once the picture editor has handed pictures on
 * (BBSImgCacheUtil.imgCache), the picker closes too.
 */
public class BBSZhongCaoImgPickerAct extends BaseRxActivity implements BBSZhongCaoCameraFM.PhotoTaskListener {

    public LinearLayout ll_bottom_tab;

    private ActivityXhstakePhotoBinding binding;
    private BBSEventBusInfo info;
    private int turnType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityXhstakePhotoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        BBSImgCacheUtil.imgCache = null;
        info = (BBSEventBusInfo) getIntent().getSerializableExtra("BBSEventBusInfo");
        turnType = getIntent().getIntExtra("turnType", 0);
        int currentSum = getIntent().getIntExtra("currentSum", 0);
        ll_bottom_tab = binding.llBottomTab;

        BBSZhongCaoCameraFM cameraFM = BBSZhongCaoCameraFM.newInstance(info == null ? 0 : info.getBoardId());
        cameraFM.setPhotoListener(this);
        List<Fragment> pages = Arrays.asList(BBSZhongCaoPhotoFM.newInstance(info, currentSum, true, turnType), cameraFM);
        binding.vpNoScroll.setAdapter(new CommentFragmentAdapter(getSupportFragmentManager(), new ArrayList<>(pages)));
        binding.rlPhotoAlbum.setOnClickListener(v -> currentPhoto(0));
        binding.rlTakePhoto.setOnClickListener(v -> currentPhoto(1));
        currentPhoto(0);
    }

    /**
     * Shows page index (0 the album, 1 the camera) and marks its tab.
     */
    public void currentPhoto(int index) {
        binding.vpNoScroll.setCurrentItem(index, false);
        binding.tvPhotoAlbum.setChecked(index == 0);
        binding.tvTakePhoto.setChecked(index == 1);
        binding.vPhotoAlbum.setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);
        binding.vTakePhoto.setVisibility(index == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void taskPhotoSuccess(String photoPath, Bitmap bitmap) {
        ArrayList<TopicImgTag> photos = new ArrayList<>();
        photos.add(new TopicImgTag(photoPath, new ArrayList<>(), bitmap));
        TopicImgHolder.topicImgTags = photos;
        Intent intent = new Intent(this, BBSZhongCaoImgEditorAct.class);
        intent.putExtra("BBSEventBusInfo", info);
        intent.putExtra("turnType", turnType);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (BBSImgCacheUtil.imgCache != null) {
            finish();
        }
    }
}
