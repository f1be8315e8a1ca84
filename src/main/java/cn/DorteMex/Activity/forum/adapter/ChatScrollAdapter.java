/*
 * Backs a ListView with the caller's ChatBody list, showing each message's body as HTML next to
 * its sender's avatar. getView reuses recycled rows through a holder stored in the view's tag, so
 * the two child views are looked up only once per inflated row.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.forum.model.ChatBody;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoaderUtil;

import java.util.List;

/**
 * 描述 （聊天滚动消息的栈）
 */

public class ChatScrollAdapter extends BaseAdapter {

    private Activity mContext;
    private LayoutInflater mInflater;
    private List<ChatBody> mDatas;

    public ChatScrollAdapter(Activity context, List<ChatBody> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // The caller's list object itself is kept, so changes made to it show after
        // notifyDataSetChanged.
        mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.chat_room_scroll_item, parent, false);
            holder.newsText = (TextView) convertView.findViewById(R.id.news);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.img_avatar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        if (mDatas.get(position) != null && !TextUtils.isEmpty(mDatas.get(position).getBodies())) {
            holder.newsText.setText(Html.fromHtml(mDatas.get(position).getBodies()));
            // Activity.isDestroyed exists from API 17 (JELLY_BEAN_MR1), so on older devices no
            // avatar is loaded; on newer ones loading is skipped once the activity is destroyed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !mContext.isDestroyed()) {
                // The portrait drawable is passed in both drawable slots alongside the message's
                // avatar URL.
                ImageLoaderUtil.with(mContext).displayImage(R.drawable.portrait, R.drawable.portrait,
                        mDatas.get(position).getAvatar(), holder.avatarView);
            }
        }

        return convertView;
    }

    private class ViewHolder {
        TextView newsText;
        ImageView avatarView;
    }
}
