/*
 * Handles taps in the bottom action sheet of a topic reply. Each known type sends a tracking event
 * with its label and then runs its action, and the dialog is dismissed on every path. The reply
 * action is deferred through ReplyDelayRunnable, which reads this listener's reply id, extra and
 * floor back when it runs.
 */
package cn.DorteMex.Activity.forum;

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

public class BottomListItemListener implements NormalListBottomAdapter.OnBottomItemClickListener {

    public final TopicDetailsFM fragment;
    public final NormalListBottomDialog dialog;
    public final int replyId;
    public final String extra;
    public final int floor;
    public final TopicReplyInfo replyInfo;
    public final int sourceType;

    public BottomListItemListener(TopicDetailsFM fragment, NormalListBottomDialog dialog, int sourceType, int replyId, String extra, int floor, TopicReplyInfo replyInfo) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.replyId = replyId;
        this.sourceType = sourceType;
        this.extra = extra;
        this.floor = floor;
        this.replyInfo = replyInfo;
    }

    @Override
    public void onItemClick(@Nullable NormalListBottomBean bean) {
        // A null bean, or one without a type, closes the sheet without tracking.
        if (bean == null || TextUtils.isEmpty(bean.getType())) {
            dialog.dismiss();
            return;
        }
        switch (bean.getType()) {
            case "cancel":
                BbsTrackReportKt.trackTopicCommentAlertClick("取消");
                break;
            case "delete":
                BbsTrackReportKt.trackTopicCommentAlertClick("删除");
                // Asks for confirmation first, passing action code 1, the floor, and the reply id
                // as a string.
                TopicDetailsFM.showConfirmDialog(fragment, "是否确认删除", 1, floor, String.valueOf(replyId));
                break;
            case "reply":
                BbsTrackReportKt.trackTopicCommentAlertClick("回复");
                // sourceType 21 gives action 5; any other source gives 19.
                int position = sourceType == 21 ? 5 : 19;
                Window window = fragment.getActivity().getWindow();
                if (window != null) {
                    // Posted 200 ms later on the decor view, so the dismiss below runs first. With
                    // no window, the reply is skipped.
                    window.getDecorView().postDelayed(new ReplyDelayRunnable(this, position), 200);
                }
                break;
            case "report":
                BbsTrackReportKt.trackTopicCommentAlertClick("举报");
                // Appends the reply id and isComment=true to the configured report URL.
                Router2.fromUrl(EwOrNaUrlGlobalConfig.bbsReport.getUrl() + replyInfo.getId() + "&isComment=true").navigate(fragment.getActivity());
                break;
            default:
                break;
        }
        dialog.dismiss();
    }


}
