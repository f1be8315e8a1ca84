/*
 * Drives a vlayout section for a member task page. Position 0 is a sign-in header, position 1 is a
 * banner row, and each later position is a task from the inherited dataList, shifted by two. The
 * header's state (sign list, current index and a one-shot refresh flag) and the banner list are
 * kept in fields. Each is pushed to the screen by rebinding only the row that shows it. The
 * activity, the int callback and the task click listener are handed to the holders that need them
 * when those holders are created.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import app.shared.util.helper.ApiHelper;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.impl.IgetOneInt;
import cn.DorteMex.Activity.MyPersonCenter.domain.BannerBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTaskData;
import cn.DorteMex.Activity.MyPersonCenter.domain.SignList;
import cn.DorteMex.Activity.MyPersonCenter.memberTask.OnTaskClickListener;
import cn.DorteMex.Activity.MyPersonCenter.memberTask.holder.MemberTaskBannerHolder;
import cn.DorteMex.Activity.MyPersonCenter.memberTask.holder.MemberTaskHeadViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.memberTask.holder.TaskListViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.BaseDelegateAdapter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.List;

public class MemberTaskAdapter extends BaseDelegateAdapter<MemberTaskData> {

    /**
     * Fixed view types for the header, banner and task rows, chosen by position in
     * getItemViewType.
     */
    private final int TYPE_HEAD = 100;
    private final int TYPE_BANNER = 101;
    private final int TYPE_TASK = 102;

    private SignList signList;
    /**
     * Sent along with signList each time the header binds.
     */
    private int currentIndex;

    private List<BannerBean> bannerList;

    private BaseRxActivity activity;

    private IgetOneInt intCallback;

    private OnTaskClickListener taskClickListener;

    /**
     * One-shot flag: requestHeadRefresh sets it and the next header bind clears it, so only one
     * bind calls setRefresh(true).
     */
    private boolean headRefreshPending = false;
    public MemberTaskAdapter(BaseRxActivity activity, IgetOneInt intCallback, OnTaskClickListener taskClickListener) {
        this.activity = activity;
        this.intCallback = intCallback;
        this.taskClickListener = taskClickListener;
    }

    public void setSignList(SignList signList){
        this.signList = signList;
        notifyItemChanged(0);
    }

    /**
     * Marks the header for a refresh and rebinds it; the refresh itself happens in
     * onBindViewHolder.
     */
    public void requestHeadRefresh() {
        headRefreshPending = true;
        notifyItemChanged(0);
    }

    public void setCurrentIndex(int index){
        this.currentIndex = index;
        notifyItemChanged(0);
    }

    public void setBannerList(List<BannerBean> bannerList){
        this.bannerList = bannerList;
        // The banner row is fixed at position 1.
        notifyItemChanged(1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_HEAD) {
            holder = new MemberTaskHeadViewHolder(ApiHelper.inflate(parent, R.layout.item_member_task_page_head, parent, false), activity, intCallback);
        } else if (viewType == TYPE_BANNER) {
            holder = new MemberTaskBannerHolder(ApiHelper.inflate(parent, R.layout.item_member_task_page_banner, parent, false));
        } else {
            holder = new TaskListViewHolder(ApiHelper.inflate(parent, R.layout.item_member_task_page_list_container, parent, false),taskClickListener);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if(viewHolder instanceof MemberTaskHeadViewHolder){
            MemberTaskHeadViewHolder headViewHolder = (MemberTaskHeadViewHolder) viewHolder;
            headViewHolder.bindSignList(signList, currentIndex);
            // Cleared after use so later rebinds from setSignList or setCurrentIndex don't repeat
            // the refresh; if the header isn't bound, the flag stays set until it is.
            if (headRefreshPending) {
                headViewHolder.setRefresh(true);
                headRefreshPending = false;
            }
        }else if (viewHolder instanceof MemberTaskBannerHolder){
            ((MemberTaskBannerHolder) viewHolder).bindBanners(bannerList);
        }else if (viewHolder instanceof TaskListViewHolder){
            // Task rows start at position 2, so position 2 maps to dataList index 0 and position 5
            // to index 3.
            MemberTaskData memberTaskData = dataList.get(position - 2);
            ((TaskListViewHolder) viewHolder).bindTask(memberTaskData);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 are fixed rows; every position from 2 on is a task.
        if (position == 0) {
            return TYPE_HEAD;
        } else if (position == 1) {
            return TYPE_BANNER;
        } else {
            return TYPE_TASK;
        }
    }

    @Override
    public int getItemCount() {
        // The header and banner rows are always present, so an empty task list still gives 2 rows.
        return dataList.size() + 2;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Zero divider gap between rows.
        return new LinearLayoutHelper(0);
    }

}
