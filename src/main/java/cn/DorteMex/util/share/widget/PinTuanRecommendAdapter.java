/*
 * Binds a list of recommended friends into RecyclerView rows that each show an avatar and a
 * nickname, falling back to a default drawable or string when either value is empty. The adapter
 * reads the caller's list directly, so what it shows is whatever the list holds at bind time.
 * onCreateViewHolder inflates a row and its ViewHolder looks up the two views once.
 * onBindViewHolder fills them and attaches a click handler that forwards to the optional
 * OnItemClickListener.
 */
package cn.DorteMex.util.share.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.util.share.entity.PinTuanRecommendFriend;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.CircularImage;

import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 拼团推荐好友 -- 列表适配器
 */
public class PinTuanRecommendAdapter extends RecyclerView.Adapter<PinTuanRecommendAdapter.ViewHolder> {

    private final Context mContext;

    /**
     * Kept as the caller's own list rather than a copy, so later edits by the caller show up on
     * the next bind; getItemCount treats a null list as empty.
     */
    private final List<PinTuanRecommendFriend> mFriends;

    /**
     * Optional and may be set after rows are bound, because the click handler reads it at click
     * time rather than capturing it at bind time.
     */
    private OnItemClickListener mListener;

    public PinTuanRecommendAdapter(Context context, List<PinTuanRecommendFriend> friends) {
        this.mContext = context;
        this.mFriends = friends;
    }

    @Override
    public int getItemCount() {
        return mFriends != null ? mFriends.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        PinTuanRecommendFriend item = mFriends.get(position);

        if (!TextUtils.isEmpty(item.getAvatar())) {
            ImageLoader2.withContext(mContext).loadSimple(item.getAvatar(), holder.ivAvatar);
        } else {
            holder.ivAvatar.setImageResource(R.drawable.icon_default_avatar);
        }

        if (!TextUtils.isEmpty(item.getNickname())) {
            holder.tvNickname.setText(item.getNickname());
        } else {
            holder.tvNickname.setText(R.string.pintuan_recommend_friend_default_name);
        }

        // The position is re-read from the holder at click time instead of using the bind-time
        // argument, because rows can move after binding; NO_POSITION, such as during a pending
        // removal, skips the callback. The tracking call runs whether or not a listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mListener != null) {
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        mListener.onItemClick(position, mFriends.get(position));
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pintuan_recommend_friend, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CircularImage ivAvatar;
        public THDesignTextView tvNickname;

        /**
         * Both views are looked up once per inflated row, so rebinding a recycled row does not
         * search the view tree again.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_recommend_avatar);
            tvNickname = itemView.findViewById(R.id.tv_recommend_nickname);
        }
    }

    /**
     * Receives the current adapter position and the friend at that position in the adapter's list.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, PinTuanRecommendFriend friend);
    }
}
