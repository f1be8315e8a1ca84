/*
 * Fills a user card with the avatar, nickname and view count, read directly from the top level of
 * the DSL JSON node. initView finds the views in the layout from getLayoutId, and a null node
 * hides the card.
 */
package topic.card;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.dsl.widget.BaseWidgetDelegate;
import app.json3.JsonWrapper;
import cn.DorteMex.util.GlideImageLoader;
import cn.dortemex.kf.R;
import cn.dortemex.util.Util;

public class TopicUserInfoCard extends BaseWidgetDelegate {
    public ImageView userAvatar;
    public TextView userName;
    public TextView viewCount;

    @Override
    public void setAttrsParser( @Nullable JsonWrapper data) {
        // An invalid context returns with visibility and content left as they were.
        if (Util.isContextInvalid(getContext())) return;
        if (data == null) {
            setVisible(false);
            return;
        }
        setVisible(true);
        String userAvatarUrl = data.getString("userAvatar");
        // An empty avatar URL skips loading, so the ImageView keeps its previous image.
        if (!TextUtils.isEmpty(userAvatarUrl)) {
            GlideImageLoader.withContext(getContext()).loadSimple(userAvatarUrl, userAvatar);
        }
        userName.setText(data.getString("nickName"));
        // The count is shown as the raw string from the JSON, with no number formatting.
        viewCount.setText(data.getString("viewCount"));
    }

    @Override
    public void initView( @Nullable Context context) {
        userAvatar = getView().findViewById(R.id.iv_user_img);
        userName = getView().findViewById(R.id.tv_user_name);
        viewCount = getView().findViewById(cn.DorteMex.android.R.id.tv_browser_count);
    }


    @Override
    public int getLayoutId() {
        return cn.DorteMex.android.R.layout.include_topic_user_info;
    }
}
