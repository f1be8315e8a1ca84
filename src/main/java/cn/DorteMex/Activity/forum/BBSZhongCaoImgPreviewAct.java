package cn.DorteMex.Activity.forum;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.forum.adapter.listener.CachedPagerAdapter;
import cn.DorteMex.Activity.forum.model.TopicImgTag;
import cn.DorteMex.Activity.forum.tools.BBSImgCacheUtil;
import cn.DorteMex.Activity.forum.tools.tag.DragTagBgLayout;
import cn.DorteMex.android.databinding.ActBbsXhsPreviewEditPicBinding;

import java.util.ArrayList;

/**
 * 种草图片预览: shows the pictures passed as "TopicImgTag" with their tags. The picture goes back to
 * the topic editor through BBSImgCacheUtil.imgCache, which TopicZhongCaoEditorFM reads on resume for
 * the picture it previewed.
 */
public class BBSZhongCaoImgPreviewAct extends BaseRxActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActBbsXhsPreviewEditPicBinding binding = ActBbsXhsPreviewEditPicBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ArrayList<TopicImgTag> images = (ArrayList<TopicImgTag>) getIntent().getSerializableExtra("TopicImgTag");
        if (images == null || images.isEmpty()) {
            finish();
            return;
        }
        BBSImgCacheUtil.imgCache = images;
        binding.vpImg.setAdapter(new CachedPagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public View createView(ViewGroup container, int position) {
                TopicImgTag image = images.get(position);
                DragTagBgLayout view = new DragTagBgLayout(BBSZhongCaoImgPreviewAct.this, false);
                if (image.getBitmap() != null) {
                    view.addImgBitmap(image.getBitmap(), image.getImgFilterType());
                } else {
                    view.addImgUrl("" + image.getImage_url(), image.getImgFilterType());
                }
                view.addTagViewList(image.getTags_list());
                return view;
            }
        });
        binding.tvNext.setOnClickListener(v -> finish());
    }
}
