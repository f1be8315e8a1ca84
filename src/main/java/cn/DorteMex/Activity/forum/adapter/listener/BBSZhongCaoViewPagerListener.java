/*
 * A ViewPager adapter that builds one page per TopicImgTag, each a DragTagBgLayout showing that
 * entry's image and its tags. instantiateItem creates a new page, adds it to the container and
 * returns the page view itself as the page key. destroyItem removes that same view. Tapping a page
 * gathers every image URL in the list and opens CheckAndDeletePicturesActivity at the tapped index
 * through openImagePreview.
 */
package cn.DorteMex.Activity.forum.adapter.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.DorteMex.Activity.Found.photosPicker.CheckAndDeletePicturesActivity;
import cn.DorteMex.Activity.forum.model.TagInfo;
import cn.DorteMex.Activity.forum.model.TopicImgTag;
import cn.DorteMex.Activity.forum.tools.tag.DragTagBgLayout;
import cn.DorteMex.Activity.tireinfo.entity.CommentPictureBeen;
import cn.DorteMex.android.R;

import java.util.ArrayList;
import java.util.List;

public class BBSZhongCaoViewPagerListener extends PagerAdapter {

    /**
     * Stored as passed and read again on every call, so a null list gives zero pages.
     */
    List <TopicImgTag> topicImgTags;
    Activity activity;


    public BBSZhongCaoViewPagerListener( Activity activity,List <TopicImgTag> topicImgTags) {
        this.activity = activity;
        this.topicImgTags = topicImgTags;
    }


    @Override
    public int getCount() {
        if (topicImgTags != null) {
            return topicImgTags.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself as its key, so a reference comparison is
        // enough to match a view to its key.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        // A new layout is built for every page, and no view is reused between positions.
        DragTagBgLayout dragTagBgLayout = new DragTagBgLayout(activity, false);
        if (topicImgTags != null && !topicImgTags.isEmpty()) {
            // CENTER_INSIDE scales the image down to fit the page without cropping it.
            dragTagBgLayout.addImg("" + topicImgTags.get(position).getImage_url(), position, android.widget.ImageView.ScaleType.CENTER_INSIDE, 0, 0);
            List <TagInfo> tagInfos = topicImgTags.get(position).getTags_list();
            if (tagInfos != null && !tagInfos.isEmpty()) {
                // The loop index is passed as the tag index, so a null entry is skipped but later
                // tags keep their list positions.
                for (int i = 0; i < tagInfos.size(); i++) {
                    TagInfo tagInfo = tagInfos.get(i);
                    if (tagInfo != null) {
                        dragTagBgLayout.addTagView(tagInfo, i);
                    }
                }
            }
        }

        // The URL list is rebuilt from topicImgTags on each tap, so the viewer gets the list as it
        // is at tap time, starting at the index that the layout reports.
        dragTagBgLayout.setItemClick(postion -> {
            List <String> imageIds = new ArrayList <>();
            for (int i = 0; i < topicImgTags.size(); i++) {
                imageIds.add(topicImgTags.get(i).getImage_url());
            }
            openImagePreview(imageIds, postion);
        });
        // PagerAdapter expects the page to be attached to the container before its key is
        // returned.
        container.addView(dragTagBgLayout);
        return dragTagBgLayout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }


    /**
     * A null or empty list opens nothing. Otherwise each URL is wrapped in a CommentPictureBeen,
     * and the viewer reads the list, start index, count and fixed flags through these extra keys.
     */
    private void openImagePreview(List <String> images, int position) {
        if (images != null && !images.isEmpty()) {
            ArrayList <CommentPictureBeen> pictures = new ArrayList <>();
            for (int i = 0; i < images.size(); i++) {
                CommentPictureBeen commentPictureBeen = new CommentPictureBeen();
                commentPictureBeen.setPicture(images.get(i));
                pictures.add(commentPictureBeen);
            }
            Intent intent = new Intent(activity, CheckAndDeletePicturesActivity.class);
            intent.putExtra("pictureList", pictures);
            intent.putExtra("position", position);
            intent.putExtra("imageNum", pictures.size());
            intent.putExtra("intotype", "FOUND");
            intent.putExtra("canDeleteOrNot", false);
            intent.putExtra("from", "forum");
            activity.startActivity(intent);
            // Called right after startActivity so that the slide-left animation applies to this
            // transition.
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }
}
