/*
 * Fills one task-group card. The card shows a title, an optional countdown chip for an extra
 * reward, task rows drawn by MemberTaskItemAdapter, and an expand or collapse footer when more
 * than four tasks remain. Before drawing, bind drops pending notification and location tasks whose
 * permission is already granted. It skips all rebuilding when an MD5 of the data's Gson JSON
 * matches the tag kept on the list view. Tags on itemView record a JSON description and the link
 * URL of each shown task. The expanded flag is flipped by the footer click and read by both bind
 * and refreshTaskTags to choose between four rows and all rows.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberTask.holder;

import android.Manifest;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.adapter.MemberTaskItemAdapter;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTaskData;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTaskTypeReward;
import cn.DorteMex.Activity.MyPersonCenter.memberTask.MemberTaskCallback;
import cn.DorteMex.android.R;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTask;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PermissionChecker;
import app.util.file.FileExtensionHelper;
import cn.DorteMex.view.RadiusBackgroundSpan;
import cn.DorteMex.widget.ScrollListView;
import cn.DorteMex.util.DensityUtil;

import com.core.android.widget.iconfont.IconFontTextView;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskListViewHolder extends BaseViewHolder {

  private final Unbinder unbinder;
  @BindView(R.id.mlv_task)
  ScrollListView mlvTask;
  private MemberTaskItemAdapter adapter;
  private MemberTaskCallback listener;

  @BindView(R.id.tv_task_list_name)
  TextView tvTaskListName;
  @BindView(R.id.rl_extra_reward_tip)
  RelativeLayout mRlExtraRewardTip;
  @BindView(R.id.tv_extra_reward_tip)
  TextView mTvExtraRewardTip;
  @BindView(R.id.tv_bottom_expand)
  TextView tvBottomExpand;

  @BindView(R.id.rl_bottom_expand)
  RelativeLayout rlBottomExpand;

  @BindView(R.id.arrow_bottom_expand)
  IconFontTextView arrowBottomExpand;

  @BindView(cn.dortemex.kf.R.id.tv_count_down)
  TextView mTvCountDown;

  @BindView(cn.dortemex.kf.R.id.rl_title)
  RelativeLayout mRlTitle;

  /**
   * Kept across bind calls, so a holder that gets new data keeps its expanded or collapsed state.
   */
  private boolean expanded = false;

  public TaskListViewHolder(View mItemView, MemberTaskCallback listener) {
    super(mItemView);
    this.listener = listener;
    unbinder = ButterKnife.bind(this, mItemView);
    // Content stays hidden until bind has real tasks to show.
    setContentVisible(false);
  }

  /**
   * Removes items from the caller's list in place, through the iterator so the removal does not
   * break the loop.
   */
  private void removeUnavailableTasks(List<MemberTask> list) {
    for (ListIterator<MemberTask> iterator = list.listIterator();
        iterator.hasNext();
        ) {
      MemberTask item = iterator.next();
      // A push-message task still in status 0 is removed when notifications are already on; a
      // location task in status 0 is removed when fine-location permission is already granted.
      if (item.isPushMessage()
          && item.getTaskStatus() == 0
          && NotifyMsgHelper.isNotificationEnabled(context)) {
        iterator.remove();
      } else if (item.isLocationTask()
          && item.getTaskStatus() == 0
          && PermissionChecker.hasPermission(
          context, Manifest.permission.ACCESS_FINE_LOCATION)) {
        iterator.remove();
      }
    }
  }

  @NonNull
  private JSONObject taskToJson(MemberTask memberTask) {
    JSONObject temp = new JSONObject();
    if (memberTask != null) {
      try {
        temp.put("taskid", memberTask.getTaskId());
        String status;
        // Status codes -1 to 2 map to fixed labels; any other code gives an empty status string.
        switch (memberTask.getTaskStatus()) {
          case -1:
            status = "任务领取失败";
            break;
          case 0:
            status = "进行中";
            break;
          case 1:
            status = "已完成,奖励待领取";
            break;
          case 2:
            status = "奖励已领取";
            break;
          default:
            status = "";
            break;
        }
        temp.put("status", status);
        temp.put("content", memberTask.getName());
      } catch (JSONException e) {
        DTReportAPI.reportException(e, null);
        e.printStackTrace();
      }
    }
    return temp;
  }

  /**
   * Rewrites the footer label and arrow, then the itemView tags for the rows now shown. When
   * collapsed it reads exactly the first four tasks; bind only calls it when more than four
   * remain.
   */
  private void refreshTaskTags(List<MemberTask> list) {
    if (list == null || list.size() == 0) return;
    List<String> taskIds = new ArrayList<>();
    List<String> urlTaskIds = new ArrayList<>();
    if (expanded) {
      tvBottomExpand.setText("收起");
      arrowBottomExpand.setText(
          context.getResources()
              .getString(
                  cn.dortemex.kf.R.string.icon_font_up_arrow));
      for (MemberTask memberTask : list) {
        taskIds.add(taskToJson(memberTask).toString());
        urlTaskIds.add(memberTask.getLinkUrl());
      }

    } else {
      // The collapsed label comes from the tag that bind stored, for example "展开剩余3项福利" for seven
      // tasks.
      Object tag = tvBottomExpand.getTag();
      if (tag instanceof String) {
        tvBottomExpand.setText((String) tag);
      }
      arrowBottomExpand.setText(
          context.getResources()
              .getString(
                  cn.dortemex.kf.R.string.icon_font_down_arrow));
      for (int i = 0; i < 4; i++) {
        taskIds.add(taskToJson(list.get(i)).toString());
        MemberTask m = list.get(i);
        urlTaskIds.add(m.getLinkUrl());
      }
    }
    // item_key holds the JSON strings and rank_key the link URLs, in display order.
    itemView.setTag(cn.dortemex.kf.R.id.item_key, taskIds);
    itemView.setTag(cn.dortemex.kf.R.id.rank_key, urlTaskIds);
  }

  public void bind(final MemberTaskData data) {
    if (data == null
        || data.getTasks() == null
        || data.getTasks().isEmpty()) {
      setContentVisible(false);
      return;
    }

    // The hash covers the data before removeUnavailableTasks runs, because removal changes
    // data.getTasks() in place.
    String currentTag = FileExtensionHelper.md5(new Gson().toJson(data));
    Object tag = mlvTask.getTag();
    // Same data as the last build: the views already show it, so they are only made visible again.
    if (tag != null && TextUtils.equals(currentTag, tag.toString())) {
      setContentVisible(true);
      return;
    }
    mlvTask.setTag(currentTag);

    // 显示 “任务类型”  && 奖励任务
    if (!TextUtils.isEmpty(data.getTaskTypeName())) {
      mRlTitle.setVisibility(View.VISIBLE);
      tvTaskListName.setText(data.getTaskTypeName());
      MemberTaskTypeReward extraReward = data.getTaskTypeReward();
      // The chip appears only when days remain. For example, 5 days gives textNum " 5 " and full
      // text "倒计时  5  天". indexOf then gives start 4 and end 7, so the rounded background covers
      // the number and its padding spaces.
      if (extraReward != null && extraReward.getRemainingDay() > 0) {
        mRlExtraRewardTip.setVisibility(View.VISIBLE);
        mTvCountDown.setVisibility(View.VISIBLE);
        mTvExtraRewardTip.setText(extraReward.getDescriptionTitle());

        // 倒计时
        String textNum = " " + extraReward.getRemainingDay() + " ";
        SpannableStringBuilder builder =
            new SpannableStringBuilder("倒计时 ");
        builder.append(textNum);
        builder.append(" 天");
        String fullText = builder.toString();
        int start = fullText.indexOf(textNum);
        int end = fullText.indexOf(textNum) + textNum.length();
        RadiusBackgroundSpan span =
            new RadiusBackgroundSpan(
                Color.WHITE,
                DensityUtil.toPixels(context, 12f),
                Color.parseColor("#2F2F2F"),
                com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(3f)
            );
        builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvCountDown.setText(builder);
      } else {
        // INVISIBLE rather than GONE keeps the title row's space when there is no reward.
        mRlExtraRewardTip.setVisibility(View.INVISIBLE);
        mTvCountDown.setVisibility(View.INVISIBLE);
      }
    } else {
      mRlTitle.setVisibility(View.GONE);
    }

    // A fresh adapter per rebuild, with the row limit taken from the current expanded state (-1
    // when expanded, 4 otherwise).
    adapter = new MemberTaskItemAdapter(context);
    // 设置限制数量
    adapter.setLimitCount(expanded ? -1 : 4);
    adapter.setOnTaskClickListener(listener);
    mlvTask.setAdapter(adapter);
    removeUnavailableTasks(data.getTasks());
    // If filtering removed every task, the tag is cleared so the next bind with the same data is
    // not skipped while the content is hidden.
    if (data.getTasks().isEmpty()) {
      mlvTask.setTag(null);
      setContentVisible(false);
      return;
    }
    adapter.setData(data.getTasks());
    adapter.notifyDataSetChanged();

    // Number of tasks beyond the first four; for example, 6 tasks give 2, which shows the footer.
    int countExpand = data.getTasks().size() - 4;
    List<String> taskIds = new ArrayList<>();
    List<String> urlTaskIds = new ArrayList<>();
    // With four or fewer tasks every task is shown, so the tags list all of them and the footer is
    // hidden.
    if (countExpand <= 0) {
      rlBottomExpand.setVisibility(View.GONE);
      for (MemberTask memberTask : data.getTasks()) {
        taskIds.add(taskToJson(memberTask).toString());
        urlTaskIds.add(memberTask.getLinkUrl());
      }
      itemView.setTag(cn.dortemex.kf.R.id.item_key, taskIds);
      itemView.setTag(cn.dortemex.kf.R.id.rank_key, urlTaskIds);
    } else {
      rlBottomExpand.setVisibility(View.VISIBLE);
      // The label is stored as a tag before refreshTaskTags runs, so that method can read it when
      // collapsed.
      tvBottomExpand.setTag("展开剩余" + countExpand + "项福利");
      refreshTaskTags(data.getTasks());
    }
    setContentVisible(true);
  }

  @OnClick({R.id.rl_bottom_expand})
  @SensorsDataInstrumented
  public void onClick(View v) {
    if (v.getId() == R.id.rl_bottom_expand) {
      // Toggles the state, then updates the tags and the adapter's row limit in place instead of
      // rebuilding through bind.
      this.expanded = !this.expanded;
      if (adapter != null) {
        refreshTaskTags(adapter.getData());
        adapter.setLimitCountNotify(expanded ? -1 : 4);
      }
      if (listener != null) {
        listener.onBottomExpand();
      }
    }
    // Called for every click that reaches this method, whatever its id.
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }
}
