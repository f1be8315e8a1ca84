/*
 * Tag click callback carrying the TagInfo, screen field, clicked tags, tag text, position and
 * view.
 */
package cn.DorteMex.Activity.forum.adapter.listener;

import android.view.View;

import cn.DorteMex.Activity.forum.model.TagInfo;

public interface OnItemClickListener {

    void onTagItemClick(TagInfo tagInfo, String screenField, String clickTags, String tagText, int pos, View view);

}
