/*
 * Binds one forum-category cell in a list that can be collapsed or expanded, where one cell may
 * act as a "more" toggle in place of a name. bindData decides whether the cell shows the name or
 * the more icon, sizes the cell, and installs a click handler. Clicking the toggle cell calls the
 * LoadMoreListener given to setLoadMoreListener. Clicking any other cell does one of two things:
 * it posts a sticky EventBus selection and finishes the activity, or it saves the category, asks
 * the RefreshListener to refresh and opens BBSAttentionCarActivity.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.util.VoteUtil;
import cn.DorteMex.Activity.forum.BBSAttentionCarActivity;
import cn.DorteMex.Activity.forum.adapter.BBSCategoryHistoryAdapter;
import cn.DorteMex.Activity.forum.model.BBSCategoryBean;
import cn.DorteMex.Activity.forum.model.BBSEventBusInfo;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtils;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import de.greenrobot.event.EventBus;

public class BBSHistoryViewHolder extends BaseViewHolder {
    private TextView tagText;
    private BBSCategoryHistoryAdapter.LoadMoreListener loadMoreListener;
    private IconFontTextView moreIcon;
    private ImageView hotIcon;
    private ConstraintLayout parentLayout;
    /**
     * Only positions below this value get the category name; a value above 6 enables the more
     * toggle.
     */
    private int maxVisibleCount;
    /**
     * When true, a click hands the choice back through EventBus and closes the screen instead of
     * opening the category page.
     */
    private boolean finishOnClick;
    /**
     * Gates the toggle clicks; when off, the last cell may stretch, and when on, every cell gets
     * vertical margins.
     */
    private boolean showMore;
    public BBSHistoryViewHolder(View itemView, int maxVisibleCount, boolean finishOnClick, boolean showMore) {
        super(itemView);
        tagText = (TextView) getView(R.id.tv_tag);
        moreIcon = (IconFontTextView) getView(R.id.img_more);
        hotIcon = (ImageView) getView(R.id.txt_hot);
        parentLayout = (ConstraintLayout) getView(R.id.parent);
        this.maxVisibleCount = maxVisibleCount;
        this.finishOnClick = finishOnClick;
        this.showMore = showMore;
    }

    public void setLoadMoreListener(BBSCategoryHistoryAdapter.LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void bindData(BBSCategoryBean info, int position, boolean isLoadMore, int parentHeight, RefreshListener listener) {
        // Collapsed: with more than 6 cells, position 5 shows the more icon; with maxVisibleCount
        // 10, names appear at 0-4 and the icon at 5. Expanded: the icon moves to the last position
        // (9 in that example), and only when showMore is set.
        if (!isLoadMore) {
            if (maxVisibleCount > 6 && position == 5) {
                moreIcon.setVisibility(View.VISIBLE);
                tagText.setVisibility(View.GONE);
            } else {
                moreIcon.setVisibility(View.GONE);
                tagText.setVisibility(View.VISIBLE);
            }
        } else {
            if (maxVisibleCount > 6 && position == maxVisibleCount - 1 && showMore) {
                moreIcon.setVisibility(View.VISIBLE);
                tagText.setVisibility(View.GONE);
            } else {
                moreIcon.setVisibility(View.GONE);
                tagText.setVisibility(View.VISIBLE);
            }
        }
        // The name and hot marker are bound only for positions within maxVisibleCount; an is_hot
        // value of 1 shows the marker.
        if (position < maxVisibleCount) {
            tagText.setText(info.getName());
            if (info.getIs_hot() == 1) {
                hotIcon.setVisibility(View.VISIBLE);
            } else {
                hotIcon.setVisibility(View.GONE);
            }
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Without showMore, the last cell is stretched to parentHeight minus 100dp when it is
        // shorter than parentHeight, and other cells wrap content. With showMore, every cell gets
        // 4dp top and bottom margins.
        if (!showMore) {
            if (position == maxVisibleCount - 1) {
                if (parentLayout.getHeight() < parentHeight) {
                    params.height = parentHeight - DensityUtils.dp2px(100);
                    parentLayout.setLayoutParams(params);
                } else {
                    parentLayout.setLayoutParams(params);
                }
            } else {
                parentLayout.setLayoutParams(params);
            }
        } else {
            params.setMargins(0, DensityUtils.dp2px(4), 0, DensityUtils.dp2px(4));
            parentLayout.setLayoutParams(params);
        }
        itemView.setOnClickListener(v -> {
            // The collapsed toggle requests expansion with onLoadMore(true) and swaps the icon
            // back to text. The expanded toggle at the last position requests collapse with
            // onLoadMore(false). setLoadMoreListener must have been called before either click can
            // happen.
            if (showMore && maxVisibleCount > 6 && position == 5 && !isLoadMore) {
                loadMoreListener.onLoadMore(!isLoadMore);
                moreIcon.setVisibility(View.GONE);
                tagText.setVisibility(View.VISIBLE);
            } else if(showMore && maxVisibleCount > 6 && position == (maxVisibleCount -1) && isLoadMore){
                loadMoreListener.onLoadMore(!isLoadMore);
            } else {
                if (finishOnClick) {
                    // The event is sticky, so a subscriber that registers after this activity
                    // finishes still receives it; the third argument is 0 on this path.
                    EventBus.getDefault().postSticky(new BBSEventBusInfo(info.getId(), info.getName(), 0));
                    getActivity().finish();
                } else {
                    // The category is saved through VoteUtil.saveBbsPlate first, then the
                    // RefreshListener is called, then the category page opens with TYPE_NAME and
                    // TYPE_ID extras.
                    VoteUtil.saveBbsPlate("" + info.getId(), info.getName(), info.getIs_hot());
                    listener.refresh();
                    Intent intent = new Intent(context, BBSAttentionCarActivity.class);
                    intent.putExtra("TYPE_NAME", info.getName());
                    intent.putExtra("TYPE_ID", info.getId());
                    context.startActivity(intent);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Supplied on each bind; it is called after a category is saved and before its page opens.
     */
    public interface RefreshListener {
        void refresh();
    }

}
