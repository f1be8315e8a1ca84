/*
 * Supplies one page per TopicImgTag to a ViewPager, each page being a new RandomDragTagLayout that
 * shows the entry's image with its tags laid over it. A null list gives a count of zero. The page
 * view itself is the key object returned by instantiateItem, which is why isViewFromObject
 * compares by identity and destroyItem removes that same view from the container.
 */
package cn.DorteMex.Activity.forum.adapter.listener;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.DorteMex.Activity.forum.model.TagInfo;
import cn.DorteMex.Activity.forum.model.TopicImgTag;
import cn.DorteMex.Activity.forum.tools.tag.RandomDragTagLayout;

import java.util.List;

public class BBSXHSViewPagerListener extends PagerAdapter {

    Activity activity;
    List<TopicImgTag> imgTags;

    public BBSXHSViewPagerListener(Activity activity, List<TopicImgTag> imgTags) {
        this.activity = activity;
        this.imgTags = imgTags;
    }

    @Override
    public int getCount() {
        return imgTags != null ? imgTags.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RandomDragTagLayout randomDragTagLayout = new RandomDragTagLayout(activity);
        randomDragTagLayout.addImg("" + imgTags.get(position).getImage_url());
        if (imgTags != null && !imgTags.isEmpty()) {
            // Tags are added in list order; an entry whose tag list is null or empty gets its
            // image only.
            if (imgTags.get(position).getTags_list() != null && !imgTags.get(position).getTags_list().isEmpty()) {
                List<TagInfo> tagLists = imgTags.get(position).getTags_list();
                for (int j = 0; j < tagLists.size(); j++) {
                    randomDragTagLayout.addTagView(tagLists.get(j));
                }
            }
        }
        container.addView(randomDragTagLayout);
        return randomDragTagLayout;
    }
}
