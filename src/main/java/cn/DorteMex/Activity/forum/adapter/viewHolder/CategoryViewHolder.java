/*
 * Renders one forum category tile in a grid that lays out `limit` tiles, and sends each tap to one
 * of three outcomes. `bind` chooses whether the name or the "more" icon shows, sets the hot badge
 * and the row's layout params, then installs a click listener that captures that bind's position,
 * selection flag and category. `onItemClick` does one of three things: it asks the adapter's
 * `ExpandListener` to expand or collapse; it posts a sticky EventBus event and finishes the host
 * activity; or it saves the board locally, calls `CategorySelectListener.refresh` and opens the
 * board detail screen. `setListener` must run before a toggle tile in an expandable grid is
 * tapped, because the listener is called directly.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.util.BbsDbUtil;
import cn.DorteMex.Activity.forum.BBSBoardDetailActivity;
import cn.DorteMex.Activity.forum.adapter.TopicCategoryAdapter;
import cn.DorteMex.Activity.forum.model.BBSCategoryBean;
import cn.DorteMex.Activity.forum.model.BBSEventBusInfo;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil2;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

public class CategoryViewHolder extends BaseViewHolder {

    private TextView tagView;
    private IconFontTextView moreIcon;
    private ImageView hotView;
    private ConstraintLayout parentLayout;
    private TopicCategoryAdapter.ExpandListener listener;
    /**
     * Number of tiles this grid lays out; with more than 6 it also fixes where the toggle tile
     * sits (position 5 or `limit - 1`).
     */
    private int limit;
    /**
     * When true, a tap hands the chosen category back through a sticky event and closes the screen
     * instead of opening the board.
     */
    private boolean finishOnSelect;
    /**
     * Only expandable grids get a toggle tile and 4 dp vertical margins; non-expandable grids may
     * stretch their last tile instead.
     */
    private boolean expandable;

    public CategoryViewHolder(View view, int limit, boolean finishOnSelect, boolean expandable) {
        super(view);
        tagView = getView(R.id.tv_tag);
        moreIcon = getView(R.id.img_more);
        hotView = getView(R.id.txt_hot);
        parentLayout = getView(com.dortemex.kefu.R.id.parent);
        this.limit = limit;
        this.finishOnSelect = finishOnSelect;
        this.expandable = expandable;
    }

    @SensorsDataInstrumented
    private void onItemClick(int position, boolean isSelected, BBSCategoryBean category,
                             CategorySelectListener action, View v) {
        // With more than six categories the sixth slot (collapsed) or the last slot (expanded)
        // acts as the expand/collapse toggle
        if (expandable && limit > 6 && position == 5 && !isSelected) {
            // `isSelected` is false on this branch, so this asks for expansion. The tile switches
            // back to its name at once rather than waiting for a rebind.
            listener.onExpandChanged(!isSelected);
            moreIcon.setVisibility(View.GONE);
            tagView.setVisibility(View.VISIBLE);
        } else if (expandable && limit > 6 && position == limit - 1 && isSelected) {
            // `isSelected` is true here, so this passes false to collapse the grid.
            listener.onExpandChanged(!isSelected);
        } else if (finishOnSelect) {
            // Sticky, so a subscriber that registers after this activity finishes still receives
            // the chosen id and name; the trailing 0 is passed as is.
            EventBus.getDefault()
                    .postSticky(new BBSEventBusInfo(category.getId(), category.getName(), 0));
            getActivity().finish();
        } else {
            // The board is persisted, with its id turned into a string, before `refresh` runs and
            // the detail screen starts.
            BbsDbUtil.savePlate(category.getId() + "", category.getName(), category.getIs_hot());
            action.refresh();
            Intent intent = new Intent(itemContext, BBSBoardDetailActivity.class);
            intent.putExtra("TYPE_NAME", category.getName());
            intent.putExtra("TYPE_ID", category.getId());
            itemContext.startActivity(intent);
        }
        // Every branch, including the two toggle branches, reports the click to the analytics SDK.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void bind(BBSCategoryBean category, int position, boolean isSelected,
                     int maxTagHeight,
                     CategorySelectListener action) {
        // Icon and name visibility follow the same slots as the click rules.
        if (!isSelected) {
            // Example with `limit` 10: collapsed, position 5 shows the more icon; expanded,
            // position 9 does; every other position shows its name.
            if (limit > 6 && position == 5 && expandable) {
                moreIcon.setVisibility(View.VISIBLE);
                tagView.setVisibility(View.GONE);
            } else {
                moreIcon.setVisibility(View.GONE);
                tagView.setVisibility(View.VISIBLE);
            }
        } else {
            if (limit > 6 && position == limit - 1 && expandable) {
                moreIcon.setVisibility(View.VISIBLE);
                tagView.setVisibility(View.GONE);
            } else {
                moreIcon.setVisibility(View.GONE);
                tagView.setVisibility(View.VISIBLE);
            }
        }
        // Positions at or past `limit` keep whatever name and badge the recycled view had. The
        // toggle tile still gets its name set even while it is hidden.
        if (position < limit) {
            tagView.setText(category.getName());
            // The badge shows only when `is_hot` is exactly 1.
            if (category.getIs_hot() == 1) {
                hotView.setVisibility(View.VISIBLE);
            } else {
                hotView.setVisibility(View.GONE);
            }
        }

        // New params on every bind replace any height or margins left from an earlier bind of this
        // recycled view.
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!expandable) {
            if (position == limit - 1) {
                // Before layout `getHeight` is 0, so this branch is taken. With `maxTagHeight` 800
                // px and 100 dp equal to 300 px on a 3x screen, the last tile becomes 500 px tall.
                if (parentLayout.getHeight() < maxTagHeight) {
                    layoutParams.height = maxTagHeight - DensityUtil2.dpToPxSystem(100);
                    parentLayout.setLayoutParams(layoutParams);
                } else {
                    parentLayout.setLayoutParams(layoutParams);
                }
            } else {
                parentLayout.setLayoutParams(layoutParams);
            }
        } else {
            layoutParams.setMargins(0, DensityUtil2.dpToPxSystem(4), 0,
                    DensityUtil2.dpToPxSystem(4));
            parentLayout.setLayoutParams(layoutParams);
        }

        // The lambda captures this bind's position and `isSelected`, so a tap acts on that state
        // until the adapter binds the tile again.
        itemView.setOnClickListener(v -> onItemClick(position, isSelected, category, action, v));
    }

    public void setListener(TopicCategoryAdapter.ExpandListener listener) {
        this.listener = listener;
    }

    /**
     * Supplied by the adapter; it is called after a board is saved and before the detail screen
     * opens.
     */
    public interface CategorySelectListener {
        void refresh();
    }
}
