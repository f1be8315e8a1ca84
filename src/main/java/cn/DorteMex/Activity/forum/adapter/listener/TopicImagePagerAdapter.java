/*
 * Builds one pager page per topic image. Each page is a DragTagBgLayout that shows the image and
 * its tags, and a tap on the page opens a full-screen picture viewer. createView reads the shared
 * topicImages list by position. The tap callback collects every image URL from that same list and
 * hands them, with the index the layout reports, to openPictureViewer. openPictureViewer wraps
 * each URL as a CommentPictureBeen and starts CheckAndDeletePicturesActivity.
 */
package cn.DorteMex.Activity.forum.adapter.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.view.ViewGroup;

import cn.DorteMex.Activity.Found.photosPicker.CheckAndDeletePicturesActivity;
import cn.DorteMex.Activity.forum.model.TagInfo;
import cn.DorteMex.Activity.forum.model.TopicImgTag;
import cn.DorteMex.Activity.forum.tools.tag.DragTagBgLayout;
import cn.DorteMex.Activity.tireinfo.entity.CommentPictureBeen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopicImagePagerAdapter extends CachedPagerAdapter {
    Activity activity;
    List<TopicImgTag> topicImages;

    public TopicImagePagerAdapter(Activity activity, List<TopicImgTag> topicImages) {
        this.activity = activity;
        this.topicImages = topicImages;
    }

    /**
     * Does nothing for a null or empty list. Otherwise each URL becomes one CommentPictureBeen in
     * the same order, so currentIndex indexes the same sequence; e.g. three URLs and index 1 send
     * position 1 and imageNum 3.
     */
    private void openPictureViewer(List<String> picURLs, int currentIndex) {
        if (picURLs != null && !picURLs.isEmpty()) {
            List<CommentPictureBeen> pictureBeenList = new ArrayList<>();
            for (int i = 0; i < picURLs.size(); i++) {
                CommentPictureBeen pictureBeen = new CommentPictureBeen();
                pictureBeen.setPicture(picURLs.get(i));
                pictureBeenList.add(pictureBeen);
            }
            Intent intent;
            intent = new Intent(activity, CheckAndDeletePicturesActivity.class);
            // ArrayList is Serializable, so this cast succeeds; it selects the Serializable
            // overload of putExtra.
            intent.putExtra("pictureList", (Serializable) pictureBeenList);
            intent.putExtra("position", currentIndex);
            intent.putExtra("imageNum", pictureBeenList.size());
            intent.putExtra("intotype", "FOUND");
            intent.putExtra("canDeleteOrNot", false);
            intent.putExtra("from", "forum");
            activity.startActivity(intent);
        }
    }

    /**
     * Rebuilds the URL list from topicImages on every tap, so the viewer gets the list's contents
     * at tap time, not at page creation. Null URLs are added as they are.
     */
    private void openPictureViewerAt(int index) {
        List<String> picUrls = new ArrayList<>();
        for (int i = 0; i < topicImages.size(); i++) {
            picUrls.add(topicImages.get(i).getImage_url());
        }
        openPictureViewer(picUrls, index);
    }

    @Override
    public View createView(ViewGroup container, int position) {
        DragTagBgLayout dragTag = new DragTagBgLayout(activity, false);
        // With a null or empty list the page is a bare layout with no image and no click handler.
        // Since getCount then returns 0, this case is normally not reached.
        if (topicImages != null && !topicImages.isEmpty()) {
            // Appending "" turns a null URL into the string "null" instead of passing null.
            // CENTER_INSIDE fits the whole image inside the page without cropping.
            dragTag.addImg(topicImages.get(position).getImage_url() + "", position, ImageView.ScaleType.CENTER_INSIDE, 0, 0);

            if (topicImages.get(position).getTags_list() != null && !topicImages.get(position).getTags_list().isEmpty()) {
                List<TagInfo> tags_list = topicImages.get(position).getTags_list();
                // Null tags are skipped but i still advances, so each tag keeps its index in
                // tags_list; e.g. [A, null, B] adds A at 0 and B at 2.
                for (int i = 0; i < tags_list.size(); i++) {
                    TagInfo info = tags_list.get(i);
                    if (info != null) {
                        dragTag.addTagView(info,i);
                    }
                }
            }
            dragTag.setItemClick(this::openPictureViewerAt);
        }
        return dragTag;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return topicImages != null ? topicImages.size() : 0;
    }
}
