/*
 * Shows a vlayout linear section of review indicator rows, each with a rank badge, a name and a
 * score in brackets. updateItems stores the badge style flag and the list, then triggers a full
 * rebind. onBindViewHolder passes each item and its position to the view holder, which picks the
 * badge from that position. A null or empty list leaves the previous rows in place, but the new
 * badge flag still applies to later binds.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.model.CarCommentInfoData;
import cn.DorteMex.android.R;
import cn.DorteMex.util.StringUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CommentIndicatorAdapter extends DelegateAdapter.Adapter<CommentIndicatorAdapter.CommentViewHolder> {

    /**
     * The two badge sets are indexed by the same row position, and bindItem checks bounds only
     * against rankIcons, so both arrays must keep the same length.
     */
    private final int[] rankIcons = new int[]{R.drawable.icon_bbs_comment_rank_1, R.drawable.icon_bbs_comment_rank_2, R.drawable.icon_bbs_comment_rank_3};
    private final int[] rankIconsBlue = new int[]{R.drawable.icon_bbs_comment_rank_blue_1, R.drawable.icon_bbs_comment_rank_blue_2, R.drawable.icon_bbs_comment_rank_blue_3};

    private List<CarCommentInfoData.ReviewsIndicatorDTO> items;

    /**
     * Read at bind time: true selects rankIcons, false selects the blue set, so a change shows
     * only once rows rebind.
     */
    private boolean useRankIcons = true;

    public CommentIndicatorAdapter() {
    }

    @Override
    public int getItemCount() {
        // items stays null until updateItems receives a non-empty list, so the section is empty
        // until then.
        return items == null ? 0 : items.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull CommentViewHolder holder, int position) {
        if (holder != null)
            holder.bindItem(items.get(position), position);
    }

    @NonNull
    @NotNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bbs_comment, parent, false));
    }

    public void updateItems(boolean useRankIcons, List<CarCommentInfoData.ReviewsIndicatorDTO> items) {
        this.useRankIcons = useRankIcons;
        // This returns before notifyDataSetChanged, so the old rows stay on screen.
        if (items == null || items.isEmpty()) {
            return;
        }
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Declared as an inner class so bindItem can read the adapter's icon arrays and its
     * useRankIcons flag.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {

        ImageView rankIcon;
        TextView nameView;
        TextView scoreView;

        public CommentViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);

            rankIcon = itemView.findViewById(R.id.iv_comment);
            nameView = itemView.findViewById(R.id.tv_comment);
            scoreView = itemView.findViewById(R.id.tv_comment_percent);
        }

        public void bindItem(CarCommentInfoData.ReviewsIndicatorDTO data, int position) {
            if (data == null)
                return;
            // Rows past the third fall back to the first default badge whatever the flag is. For
            // example, position 4 gets rankIcons[0], while position 1 gets rankIcons[1] or
            // rankIconsBlue[1].
            int icon = rankIcons[0];
            if (position >= 0 && position < rankIcons.length) {
                icon = useRankIcons ? rankIcons[position] : rankIconsBlue[position];
            }
            rankIcon.setBackgroundResource(icon);

            nameView.setText(StringUtils.getStrNotNull(data.getName()));

            // A score of "85" shows as "(85)", and a null or empty score clears the text.
            if (TextUtils.isEmpty(data.getScore())) {
                scoreView.setText("");
            } else {
                scoreView.setText(new StringBuilder("(").append(data.getScore()).append(")").toString());
            }
        }
    }
}
