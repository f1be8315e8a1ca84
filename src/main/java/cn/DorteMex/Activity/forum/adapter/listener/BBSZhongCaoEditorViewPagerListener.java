/*
 * Pager adapter that builds one DragTagBgLayout page for each TopicImgTag. Each page shows the
 * image from its bitmap or URL with its filter type, and overlays the image's tag list. Tag edits
 * made on a page (removal, new coordinate, new direction) are written back into that image's
 * TagInfo list through an OnTagEditListener. A tap on a page turns the touch point into
 * percentages of the page size and opens the shared BBSZhongCaoTagListFM with them as arguments,
 * unless the image already has a tag. setPrimaryItem records the page the pager treats as current,
 * which callers read back with getPrimaryLayout.
 */
package cn.DorteMex.Activity.forum.adapter.listener;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.forum.model.TagInfo;
import cn.DorteMex.Activity.forum.model.TopicImgTag;
import cn.DorteMex.Activity.forum.newBBS.BBSZhongCaoTagListFM;
import cn.DorteMex.Activity.forum.tools.tag.DragTagBgLayout;
import cn.DorteMex.util.NotifyMsgHelper;

import java.util.List;

public class BBSZhongCaoEditorViewPagerListener extends PagerAdapter {

    BaseRxActivity activity;
    BBSZhongCaoTagListFM tagListFragment;
    List<TopicImgTag> topicImgTags;
    /**
     * Page layout last passed to setPrimaryItem; null until the ViewPager first calls it.
     */
    DragTagBgLayout primaryLayout;

    public BBSZhongCaoEditorViewPagerListener(BaseRxActivity activity, List<TopicImgTag> topicImgTags,
                                              BBSZhongCaoTagListFM tagListFragment) {
        this.activity = activity;
        this.tagListFragment = tagListFragment;
        this.topicImgTags = topicImgTags;
    }

    public DragTagBgLayout getPrimaryLayout() {
        return primaryLayout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The page object is the view itself (see isViewFromObject), so it can be removed from the
        // container directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of failing.
        if (topicImgTags != null) {
            return topicImgTags.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        DragTagBgLayout view = new DragTagBgLayout(activity, true);
        // With no image data the page is added empty, with no image, no tags and no touch
        // handling.
        if (topicImgTags != null && !topicImgTags.isEmpty()) {
            TopicImgTag img = topicImgTags.get(position);
            // A local bitmap takes precedence over the remote URL; the string concatenation keeps
            // the URL argument non-null.
            if (img.getBitmap() != null) {
                view.addImgBitmap(img.getBitmap(), img.getImgFilterType());
            } else {
                view.addImgUrl("" + img.getImage_url(), img.getImgFilterType());
            }
            // Final so the edit listener and touch handler below can capture it; both act on the
            // list this image returned.
            final List<TagInfo> tagList = img.getTags_list();
            view.addTagViewList(tagList);
            view.setItemEditListener(new DragTagBgLayout.OnTagEditListener() {
                @Override
                public void onTagRemoved(int position) {
                    // Positions come from the layout, so they are checked against this list first;
                    // for example, position 2 on a two-tag list is ignored.
                    if (tagList != null && !tagList.isEmpty() && position >= 0 && position < tagList.size()) {
                        TagInfo info = tagList.get(position);
                        // Clearing the image's tag flag lets a later tap add a new tag, because
                        // the touch handler blocks only images that still have one.
                        if (info != null) {
                            img.setHasAddedTag(false);
                        }
                        // The entry is removed from the list before the layout renumbers its
                        // remaining tag views from that position.
                        tagList.remove(position);
                        view.refreshTagViewListPosition(position);
                    }
                }

                @Override
                public void onCoordinateChanged(int position, String data) {
                    // Empty coordinate or direction strings are ignored, so the tag keeps its last
                    // stored value.
                    if (TextUtils.isEmpty(data)) {
                        return;
                    }
                    if (tagList != null && !tagList.isEmpty() && position >= 0 && position < tagList.size()) {
                        TagInfo tagInfo = tagList.get(position);
                        tagInfo.setCoordinate(data);
                    }
                }

                @Override
                public void onDirectionChanged(int position, String direction) {
                    if (TextUtils.isEmpty(direction)) {
                        return;
                    }
                    if (tagList != null && !tagList.isEmpty() && position >= 0 && position < tagList.size()) {
                        TagInfo tagInfo = tagList.get(position);
                        tagInfo.setDirection(direction);
                    }
                }

            });
            view.setOnTouchListener((v, event) -> {
                // Returning true on ACTION_DOWN lets the view receive the ACTION_UP of the same
                // gesture.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    float startX = event.getX();
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    float startX = 0;
                    float endX = event.getX();
                    float offsetX = startX - endX;
                    if (offsetX > 30) {
                    } else {
                        // The tap point becomes whole percentages of the page size, truncated: a
                        // tap at (540, 480) on a 1080 x 1920 page gives coordX 50 and coordY 25.
                        float x = event.getX();
                        // 横向的百分比
                        int moveSpeedX = (int) (event.getX() / view.getWidth() * 100);
                        int moveSpeedY = (int) (event.getY() / view.getHeight() * 100);
                        Bundle bundle = new Bundle();
                        bundle.putInt("coordX", moveSpeedX);
                        bundle.putInt("coordY", moveSpeedY);
                        // An image holds at most one tag, so a notice is shown and the tag picker
                        // is not opened.
                        if (img.isHasAddedTag()) {
                            NotifyMsgHelper.showMessage(activity, "每张图片只能添加一个标签", false);
                            return false;
                        }
                        // One fragment instance serves every page, so its arguments are replaced
                        // with this tap's coordinates before it is shown.
                        tagListFragment.setArguments(bundle);
                        tagListFragment.show(activity.getSupportFragmentManager());
                    }
                }
                return false;
            });
        }
        container.addView(view);
        return view;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // The cast holds because instantiateItem only ever returns DragTagBgLayout pages.
        primaryLayout = (DragTagBgLayout) object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager treat every page as changed on notifyDataSetChanged,
        // so all pages are destroyed and rebuilt from topicImgTags.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
