/*
 * Callback for a tag tap, carrying the TagInfo, resource and level source data, the position and
 * the view.
 */
package cn.DorteMex.Activity.forum.adapter.listener;

import android.view.View;

import cn.DorteMex.Activity.forum.model.TagInfo;

public interface OnTagClickListener {
    void onTagClick(TagInfo tagInfo, String resourceType,
                             String levelSource, String levelSourceId, int position, View view);
}
