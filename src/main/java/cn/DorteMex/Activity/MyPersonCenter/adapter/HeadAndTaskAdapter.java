/*
 * Shows a vlayout linear section whose first row is a head holder bound to the sign list and
 * sign-day count, whose second row is a banner holder, and whose later rows are task holders, one
 * for each element of the inherited data list. Each setter stores its value and refreshes only the
 * row that shows it: sign list, sign days and head-animation requests go to row 0, and the banner
 * goes to row 1. A head-animation request is a one-shot flag that the next head bind uses up.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.listener.BannerClickListener;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTaskData;
import cn.DorteMex.Activity.MyPersonCenter.domain.SignList;
import cn.DorteMex.Activity.MyPersonCenter.memberTask.MemberTaskCallback;
import cn.DorteMex.Activity.MyPersonCenter.memberTask.MemberTaskClickListener;
import cn.DorteMex.Activity.MyPersonCenter.memberTask.holder.MemberBannerViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.memberTask.holder.MemberTaskHeadViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.memberTask.holder.TaskListViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.cms.CMSListData;
import cn.DorteMex.view.adapter.DataDelegateAdapter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class HeadAndTaskAdapter extends DataDelegateAdapter<MemberTaskData> {
    /**
     * View types are 100, 101 and 102. getItemViewType picks them by position alone: 0, 1, then
     * everything after.
     */
    private final int TYPE_HEAD = 100;
    private final int TYPE_BANNER = TYPE_HEAD + 1;
    private final int TYPE_TASK = TYPE_HEAD + 2;

    /**
     * Set by requestHeadAnimation and cleared by the first head bind that follows, so the remind
     * toggle runs once per request.
     */
    private boolean pendingHeadAnimation = false;

    private SignList signList;
    private BaseRxActivity activity;
    private BannerClickListener taskListener;
    private MemberTaskCallback taskItemListener;
    private MemberTaskClickListener headListener;
    private CMSListData.CmsListItemData banner;
    private int signDays;

    public HeadAndTaskAdapter(BaseRxActivity activity, BannerClickListener bannerClickListener,
                              MemberTaskCallback memberTaskCallback, MemberTaskClickListener headerListener) {
        this.activity = activity;
        this.taskListener = bannerClickListener;
        this.taskItemListener = memberTaskCallback;
        this.headListener = headerListener;
    }

    public void setSignList(SignList signList) {
        this.signList = signList;
        notifyItemChanged(0);
    }

    @Override
    public int getItemCount() {
        // The head and banner rows always exist, so an empty task list still gives a count of 2;
        // five tasks give 7.
        return 2 + data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MemberTaskHeadViewHolder) {
            MemberTaskHeadViewHolder headViewHolder = (MemberTaskHeadViewHolder) holder;
            headViewHolder.bindData(signList, signDays);
            // The flag is cleared right after the toggle, so later rebinds of row 0 (scrolling
            // back, sign-day updates) do not replay the toggle.
            if (pendingHeadAnimation) {
                headViewHolder.toggleRemind(true);
                pendingHeadAnimation = false;
            }
        } else if (holder instanceof MemberBannerViewHolder) {
            ((MemberBannerViewHolder) holder).bindData(banner);
        } else if (holder instanceof TaskListViewHolder) {
            // Task rows start at position 2, so position 2 maps to data index 0 and position 6 to
            // index 4.
            final MemberTaskData taskData = data.get(position - 2);
            ((TaskListViewHolder) holder).bind(taskData);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than head or banner falls through to a task holder. Only the head
        // holder gets the activity and both click listeners; task holders get the task callback.
        return viewType == TYPE_HEAD ?
                new MemberTaskHeadViewHolder(StringUtils.inflate(parent, R.layout.item_member_task_page_head, parent, false), activity, taskListener, headListener) :
                viewType == TYPE_BANNER ?
                        new MemberBannerViewHolder(StringUtils.inflate(parent, R.layout.item_member_task_page_banner, parent, false)) :
                        new TaskListViewHolder(StringUtils.inflate(parent, R.layout.item_member_task_page_list_container, parent, false), taskItemListener);
    }

    public void setBanner(CMSListData.CmsListItemData banner) {
        this.banner = banner;
        notifyItemChanged(1);
    }

    public void setSignDays(int signDays) {
        this.signDays = signDays;
        notifyItemChanged(0);
    }

    /**
     * Sets the flag before asking for the refresh, so the bind triggered by notifyItemChanged(0)
     * sees it.
     */
    public void requestHeadAnimation() {
        pendingHeadAnimation = true;
        notifyItemChanged(0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEAD;
        } else if (position == 1) {
            return TYPE_BANNER;
        } else {
            return TYPE_TASK;
        }
    }
}
