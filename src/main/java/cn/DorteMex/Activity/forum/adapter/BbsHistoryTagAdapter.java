/*
 * Lays out history tags in a Flexbox RecyclerView and can append a toggle item that caps or lifts
 * the number of visible lines. Tags arrive through setTags and are bound with an icon chosen by
 * TagInfo type, and a tap reports the tag to OnTagCheckedListener with false. setFolded stores the
 * FlexboxLayoutManager and, when folding is on, adds the toggle as an extra item. The toggle flips
 * expanded, sets the manager's maximum line count to 4 or 100 and rebinds. The manager is stored
 * only by setFolded, so the toggle can change the line limit only after that call.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.adapter.listener.OnTagCheckedListener;
import cn.DorteMex.Activity.forum.model.TagInfo;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil2;

import cn.DorteMex.util.StringUtils;

import com.core.android.widget.iconfont.IconFontTextView;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class BbsHistoryTagAdapter extends RecyclerView.Adapter {
    private ArrayList<TagInfo> tags = new ArrayList<>();
    private OnTagCheckedListener listener;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Starts true. While true the manager is capped at 4 lines and the toggle offers to show more;
     * while false it allows 100 lines and offers to collapse.
     */
    boolean expanded = true;
    /**
     * Set only by setFolded; the toggle checks it for null before changing the line limit.
     */
    private FlexboxLayoutManager layoutManager;
    /**
     * When true, getItemCount adds the toggle item after the tags.
     */
    private boolean folded = false;


    public BbsHistoryTagAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    /**
     * The manager is stored on every call, but the line limit and refresh run only when fold
     * actually changes; e.g. setFolded(true, m) with expanded true caps at 4 lines, and
     * setFolded(false, m) lifts the cap to 100.
     */
    public void setFolded(boolean fold, FlexboxLayoutManager manager) {
        layoutManager = manager;
        if (this.folded != fold) {
            this.folded = fold;

            if (this.folded && expanded) {
                layoutManager.setMaxLine(4);
            } else {
                layoutManager.setMaxLine(100);
            }

            notifyDataSetChanged();
        }
    }

    public void clear() {
        // Skips the refresh when there is nothing to remove.
        if (tags == null || tags.isEmpty()) return;
        tags.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 3 is the fold toggle; 2 and any other value inflate a tag row.
        if (viewType == 2) {
            return new TagViewHolder(inflater.inflate(R.layout.item_bbs_xhs_history_tag, parent, false), viewType);
        } else if (viewType == 3) {
            return new FoldViewHolder(StringUtils.inflateView(parent, R.layout.bbs_folding_layout, parent, false));
        }
        return new TagViewHolder(inflater.inflate(R.layout.item_bbs_xhs_history_tag, parent, false), viewType);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        super.onBindViewHolder(holder, position, payloads);
        bindItemView(holder, position, getItemViewType(position), payloads);
    }

    private void bindItemView(@NonNull RecyclerView.ViewHolder holder, int position, int viewType, List<Object> payloads) {
        if (holder instanceof TagViewHolder) {
            // Only positions below tags.size() get view type 2 and a TagViewHolder, so this get
            // stays in range.
            bindTag(tags.get(position), position, (TagViewHolder) holder);
        } else if (holder instanceof FoldViewHolder) {
            FoldViewHolder foldViewHolder = (FoldViewHolder) holder;
            foldViewHolder.bindToggle();
        }

    }

    @Override
    public int getItemCount() {
        int count = tags == null ? 0 : tags.size();
        // when folding is enabled, one extra item holds the expand/collapse toggle
        return folded ? count + 1 : count;

    }

    public ArrayList<TagInfo> getTags() {
        return tags;
    }

    /**
     * A null list leaves the current tags in place; otherwise tags is replaced with the result of
     * StringUtils.copyList and everything is rebound.
     */
    public void setTags(List<TagInfo> originTags, boolean more) {
        if (originTags == null) return;
        tags = StringUtils.copyList(originTags);
        notifyDataSetChanged();
    }

    public void setListener(OnTagCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Position tags.size() exists only when folding adds the extra item, e.g. 5 folded tags
        // give count 6 and position 5 is the toggle; unfolded, every position is a tag.
        if (position == tags.size()) {
            return 3;
        } else {
            return 2;
        }
    }


    private void bindTag(TagInfo item, int position, TagViewHolder holder) {
        if (item == null) return;
        String text = item.getName();
        // An empty name clears the text view.
        if (!TextUtils.isEmpty(text)) {
            holder.tagText.setText(text);
        } else {
            holder.tagText.setText("");
        }
        // Type 1 gets the shopping-cart glyph and type 2 the shop glyph; BbsProductItemAdapter and
        // BbsSearchTagAdapter build type 1 tags and BbsShopAdapter builds type 2.
        if (item.getType() == 1) {
            holder.icon.setText(context.getText(R.string.shopping_cart_circle));
        } else if (item.getType() == 2) {
            holder.icon.setText(context.getText(R.string.shop_circle));
        }

        // Each bind installs a fresh listener, so a recycled row reports the tag it currently
        // shows.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTagChecked(item, false);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });


    }

    @SensorsDataInstrumented
    private void onTagClick(TagInfo item, View v) {
        if (listener != null) {
            listener.onTagChecked(item, false);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    private static class TagViewHolder extends RecyclerView.ViewHolder {
        private IconFontTextView icon;
        private TextView tagText;

        public TagViewHolder(View itemView, int type) {
            super(itemView);
            icon = itemView.findViewById(R.id.ift_icon);
            tagText = itemView.findViewById(R.id.tv_tag);
        }
    }

    private class FoldViewHolder extends RecyclerView.ViewHolder {
        private TextView moreOrLessText;
        private IconFontTextView arrowIcon;

        public FoldViewHolder(View itemView) {
            super(itemView);
            moreOrLessText = itemView.findViewById(R.id.tv_more_or_less);
            arrowIcon = itemView.findViewById(R.id.ift_up_or_down);
            // Min width and right padding are applied only when the inflated view already carries
            // Flexbox layout params; setMinWidth takes pixels, while the padding is converted from
            // 20dp.
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
                ((FlexboxLayoutManager.LayoutParams) layoutParams).setMinWidth(120);
                itemView.setLayoutParams(layoutParams);
                itemView.setPadding(0, 0, DensityUtil2.dpToPxSystem(20), 0);
            }
        }

        public void bindToggle() {
            // Labels follow expanded: true shows the show-more text with a down arrow, false shows
            // the collapse text with an up arrow.
            moreOrLessText.setText(expanded ? "查看更多" : "收起");
            arrowIcon.setText(expanded ? R.string.icon_font_down_arrow : R.string.icon_font_up_arrow);
            itemView.setOnClickListener(v -> onToggleClick(v));
        }


        @SensorsDataInstrumented
        private void onToggleClick(View v) {
            // The line limit changes together with the label: 4 lines while expanded is true, 100
            // otherwise.
            expanded = !expanded;
            if (expanded) {
                moreOrLessText.setText("查看更多");
                arrowIcon.setText(R.string.icon_font_down_arrow);
                if (layoutManager != null) {
                    layoutManager.setMaxLine(4);
                }
            } else {
                moreOrLessText.setText("收起");
                arrowIcon.setText(R.string.icon_font_up_arrow);
                if (layoutManager != null) {
                    layoutManager.setMaxLine(100);
                }
            }
            // A full rebind makes Flexbox lay the tags out again under the new line limit.
            notifyDataSetChanged();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        }
    }
}
