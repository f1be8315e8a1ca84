package cn.DorteMex.Activity.forum.adapter.listener;

import cn.DorteMex.Activity.forum.model.TagInfo;

/**
 * the item's tag click listener
 */
public interface ItemTagClickListener {

    public void onTagClick(TagInfo tagInfo, boolean addCoordinates);
}
