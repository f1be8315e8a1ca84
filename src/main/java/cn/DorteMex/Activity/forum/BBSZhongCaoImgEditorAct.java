package cn.DorteMex.Activity.forum;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.forum.adapter.listener.BBSZhongCaoEditorViewPagerListener;
import cn.DorteMex.Activity.forum.model.TagInfo;
import cn.DorteMex.Activity.forum.model.TopicImgTag;
import cn.DorteMex.Activity.forum.newBBS.BBSZhongCaoTagListFM;
import cn.DorteMex.Activity.forum.tools.BBSImgCacheUtil;
import cn.DorteMex.Activity.forum.tools.TopicImgHolder;
import cn.DorteMex.android.databinding.ActBbsXhsEditPicBinding;

import java.util.ArrayList;

/**
 * 种草图片编辑: the pictures the picker left in TopicImgHolder, one a page; a tap on a picture opens
 * the tag list and the chosen tag is put where the picture was tapped (one tag a picture). "Next"
 * hands the pictures on to the topic editor (BBSImgCacheUtil.imgCache, which TopicZhongCaoEditorFM
 * uploads) and closes.
 */
public class BBSZhongCaoImgEditorAct extends BaseRxActivity {

    private ActBbsXhsEditPicBinding binding;
    private ArrayList<TopicImgTag> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActBbsXhsEditPicBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        images = TopicImgHolder.topicImgTags;
        if (images == null || images.isEmpty()) {
            finish();
            return;
        }
        BBSZhongCaoTagListFM tagListFragment = BBSZhongCaoTagListFM.newInstance(50, 50, 0, 0);
        BBSZhongCaoEditorViewPagerListener adapter = new BBSZhongCaoEditorViewPagerListener(this, images, tagListFragment);
        tagListFragment.setDataFromTagFM(new BBSZhongCaoTagListFM.AddTagCallback() {
            @Override
            public void onTagSelected(TagInfo tagInfo, int coordX, int coordY) {
                TopicImgTag image = images.get(binding.vpImg.getCurrentItem());
                // The layout reads "x,y" as percentages, y counted up from the bottom.
                tagInfo.setCoordinate(coordX + "," + (100 - coordY));
                if (image.getTags_list() == null) {
                    image.setTags_list(new ArrayList<>());
                }
                image.getTags_list().add(tagInfo);
                image.setHasAddedTag(true);
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean isTagLimitReached() {
                return images.get(binding.vpImg.getCurrentItem()).isHasAddedTag();
            }
        });
        binding.vpImg.setAdapter(adapter);
        showPhotoNum(0);
        binding.vpImg.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPhotoNum(position);
            }
        });
        binding.iftvClose.setOnClickListener(v -> finish());
        binding.tvNext.setOnClickListener(v -> {
            BBSImgCacheUtil.imgCache = images;
            TopicImgHolder.clear();
            finish();
        });
    }

    private void showPhotoNum(int position) {
        binding.tvPhotoNum.setText((position + 1) + "/" + images.size());
    }
}
