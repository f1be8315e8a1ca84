/*
 * Butter Knife binding for MemberTigerFriendVH. The constructor looks up the banner ImageView and
 * the thumbnail LinearLayout in the item view and assigns them to the holder, and unbind clears
 * both fields.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberCenter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class MemberTigerFriendVH_ViewBinding implements Unbinder {

    private MemberTigerFriendVH target;

    @UiThread
    public MemberTigerFriendVH_ViewBinding(MemberTigerFriendVH target, View view) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field, if the id is missing or the view found
        // has another type.
        target.imgTigerFriend = Utils.findRequiredViewAsType(view, R.id.img_tiger_friend, "field 'imgTigerFriend'", ImageView.class);
        target.llTigerFriendScroll = Utils.findRequiredViewAsType(view, R.id.ll_tiger_friend_scroll, "field 'llTigerFriendScroll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberTigerFriendVH target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgTigerFriend = null;
        target.llTigerFriendScroll = null;
    }
}
