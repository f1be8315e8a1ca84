/*
 * Shows the header row that invites the signed-in user to write a reply: their avatar next to a
 * reply area whose tap is reported to the ItemActionListener as action 5.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.forum.adapter.listener.ItemActionListener;
import cn.DorteMex.android.R;
import cn.DorteMex.util.GlideImageLoader;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class EditReplyViewHolder extends BaseViewHolder {
    private ImageView avatarView;
    private LinearLayout replyLayout;

    public EditReplyViewHolder(View itemView) {
        super(itemView);
        avatarView = getView(R.id.iv_author_head);
        replyLayout = getView(R.id.ll_reply);
    }

    @SensorsDataInstrumented
    private void onReplyClicked(ItemActionListener listener, View v) {
        MyCenterUtil.getUserAvatar(getActivity());
        if (listener != null) {
            // Action 5 carries no id or position; the other arguments are -1 and the empty string.
            listener.onRangeChanged(5, -1, "", -1);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 绑定回复数据
     */
    public void bind(ItemActionListener listener) {
        // The stored head image wins; only when it is empty does the code fall back to the user
        // avatar, which gets a fixed base address prepended unless it is null or already contains
        // "resource". Both paths show the default picture on load error.
        String headImg = MyCenterUtil.getHeadImg(context);
        if (!TextUtils.isEmpty(headImg)) {
            GlideImageLoader.with(getActivity())
                    .loadWithError(R.drawable.mycenter_default_pic, headImg, avatarView);
        } else {
            String avatar = MyCenterUtil.getUserAvatar(context);
            if (avatar != null && !avatar.contains("resource")) {
                avatar = StringUtils.concatPlain("http://res.autoparts.example", avatar);
            }
            GlideImageLoader.with(getActivity())
                    .loadWithError(R.drawable.mycenter_default_pic, avatar, avatarView);
        }
        replyLayout.setOnClickListener(v -> onReplyClicked(listener, v));
    }
}
