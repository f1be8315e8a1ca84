/*
 * Callback reporting a TagInfo together with whether it is now checked.
 */
package cn.DorteMex.Activity.forum.adapter.listener;

import cn.DorteMex.Activity.forum.model.TagInfo;

public interface OnTagCheckedListener {
    void onTagChecked(TagInfo tagInfo,boolean isCheck);
}
