/*
 * Handles taps in a comment's bottom menu on the reply list. It carries the fragment, the dialog
 * and the tapped comment's details, reports each known action for tracking, runs it and then
 * dismisses the dialog. Delete asks for confirmation through the fragment, report opens a report
 * page for the comment, and reply is started later on the window's decor view by
 * DelayedReplyRunnable.
 */
package cn.DorteMex.Activity.forum.newBBS;

import android.text.TextUtils;
import android.view.Window;

import cn.DorteMex.Activity.forum.adapter.NormalListBottomAdapter;
import cn.DorteMex.Activity.forum.dialog.NormalListBottomDialog;
import cn.DorteMex.Activity.forum.interface4bbs.EwOrNaUrlGlobalConfig;
import cn.DorteMex.Activity.forum.model.NormalListBottomBean;
import cn.DorteMex.Activity.forum.model.TopicReplyInfo;

import app.router3.Router2;

import app.bbs.helper.BbsTrackReportKt;

import org.jetbrains.annotations.Nullable;

public class BottomMenuListener implements NormalListBottomAdapter.OnBottomItemClickListener {

  public final int index;
  public final NormalListBottomDialog dialog;
  public final int position;
  public final int sourceType;
  public final String tag;
  public final TopicReplyInfo replyInfo;
  public final BBSTopicReplyListFM fragment;

  public BottomMenuListener(BBSTopicReplyListFM fragment,
          NormalListBottomDialog dialog,
          int sourceType,
          int position,
          String tag,
          int itemIndex,
          TopicReplyInfo replyInfo) {
    this.fragment = fragment;
    this.dialog = dialog;
    this.sourceType = sourceType;
    this.position = position;
    this.tag = tag;
    this.index = itemIndex;
    this.replyInfo = replyInfo;
  }

  @Override
  public void onItemClick(@Nullable NormalListBottomBean item) {
    // A null item or an empty type closes the menu without any tracking.
    if (item == null || TextUtils.isEmpty(item.getType())) {
      dialog.dismiss();
      return;
    }

    switch (item.getType()) {
      case "delete":// 删除
        BbsTrackReportKt.trackTopicCommentAlertClick("删除");
        // 1 and the index are passed on unchanged, and the position is passed as a string.
        BBSTopicReplyListFM.showDialogFor(fragment, "是否确认删除", 1, index, String.valueOf(position));
        break;
      case "reply":// 回复
        BbsTrackReportKt.trackTopicCommentAlertClick("回复");
        // sourceType 21 gives reply type 5; any other source gives 19.
        int replyType = sourceType == 21 ? 5 : 19;
        Window w = fragment.getActivity().getWindow();
        if (null != w) {
          // The reply starts 200 ms later on the decor view's queue, after this method has already
          // dismissed the dialog; with no window, nothing is started.
          w.getDecorView().postDelayed(new DelayedReplyRunnable(this, replyType), 200);
        }
        break;
      case "report":// 举报
        BbsTrackReportKt.trackTopicCommentAlertClick("举报");
        // The comment id is appended to the configured report URL, followed by "&isComment=true".
        Router2.fromUrl(
                EwOrNaUrlGlobalConfig.bbsReport.getUrl() + replyInfo.getId() + "&isComment=true")
                .open(fragment.getActivity());
        break;
      case "cancel":// 取消
        BbsTrackReportKt.trackTopicCommentAlertClick("取消");
        break;
    }
    // Reached for every type, including unknown ones, which are neither tracked nor acted on.
    dialog.dismiss();
  }

  public static class DelayedReplyRunnable implements Runnable {

    public final BottomMenuListener listener;

    public final int replyType;

    public DelayedReplyRunnable(BottomMenuListener listener, int replyType) {
      this.listener = listener;
      this.replyType = replyType;
    }

    @Override
    public void run() {
      // Hands the saved position, tag and index back to the fragment along with the chosen reply
      // type.
      listener.fragment.itemOnClick(replyType, listener.position, listener.tag, listener.index);
    }
  }
}
