package cn.DorteMex.Activity.NewFound.viewholder.label;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.NewFound.Domain.CategoryList;
import cn.DorteMex.Activity.NewFound.viewholder.base.ItemViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoaderUtil;

/**
 * One recommended label of InterestedLabelActivity (item_label): picture, name, follower count and
 * whether the user follows it.
 */
public class LabelViewHolder extends ItemViewHolder {

    private final ImageView image;
    private final TextView name;
    private final TextView count;
    private final TextView attention;
    private final View line;

    public LabelViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.item_label_image);
        name = itemView.findViewById(R.id.item_label_name);
        count = itemView.findViewById(R.id.item_label_count);
        attention = itemView.findViewById(R.id.item_label_attention);
        line = itemView.findViewById(R.id.item_label_line);
    }

    /** hideLine: the row given true draws no divider under it. */
    public void bind(CategoryList item, boolean hideLine) {
        ImageLoaderUtil.getInstance(itemView.getContext()).displayImage(R.drawable.lable_zhanwei,
                R.drawable.lable_zhanwei, item.getImage(), image);
        name.setText(item.getName());
        count.setText(itemView.getContext().getString(R.string.found_label_attention_count, item.getAttentionCount()));
        // Any non-zero attention value counts as followed.
        attention.setText(item.getIsAttention() == 0 ? R.string.found_label_attend : R.string.found_label_attended);
        line.setVisibility(hideLine ? View.GONE : View.VISIBLE);
    }
}
