/*
 * Renders a topic's HTML body into a link-aware TextView, with an ask icon beside it in one case.
 * Font size, bold and icon are chosen from the row position and a BodyOriginalLimit.
 * TopicTitleViewHolder sets that limit's showed-title flag and this holder sets its showed-content
 * flag. So when both bind with the same limit, how the body looks depends on which row was bound
 * first.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.model.BodyOriginal;
import cn.DorteMex.Activity.forum.model.BodyOriginalLimit;
import cn.DorteMex.Activity.forum.tools.SafeLinkMovementMethod;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil2;

public class TopicBodyViewHolder extends BaseViewHolder {
    private TextView titleView;
    private View askIcon;

    public TopicBodyViewHolder(View itemView) {
        super(itemView);
        this.askIcon = itemView.findViewById(R.id.icon_topic_title_ask);
        this.titleView = itemView.findViewById(butterknife.R.id.text);
        titleView.setMovementMethod(SafeLinkMovementMethod.getInstance(context));
        // Adds 10dp of extra spacing between lines on top of the normal 1.0 multiplier.
        titleView.setLineSpacing(DensityUtil2.dpToPx(context, 10.0f), 1.0f);
    }

    public void bindContent(BodyOriginal bodyOriginal, BodyOriginalLimit limit, int position) {
        if (TextUtils.isEmpty(bodyOriginal.getContent())) {
            titleView.setVisibility(View.GONE);
            askIcon.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            // At position 2, if a title was already shown for this limit, the body is shown bold
            // at 16sp without the icon.
            if (2 == position && limit != null && limit.isShowedTitle()) {
                askIcon.setVisibility(View.GONE);
                titleView.setText(Html.fromHtml(bodyOriginal.getContent() + ""));
                titleView.getPaint().setFakeBoldText(true);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            } else if (2 == position && limit != null && !limit.isShowedContent()) {
                // The flag is set before rendering, so a later bind at position 2 with the same
                // limit falls to the last branch and shows bold text without the icon.
                limit.setShowedContent(true);
                askIcon.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) askIcon.getLayoutParams();

                // The five leading spaces leave room for the ask icon at the start of the first
                // line. Calling toString on the builder keeps the text but drops the spans made by
                // Html.fromHtml.
                titleView.setText(new StringBuilder().append("     ").append(Html.fromHtml(bodyOriginal.getContent() + "")).toString());
                titleView.getPaint().setFakeBoldText(true);
                // A short body gets 20sp text and a 6dp icon margin. For example, strLength 0 with
                // 30 raw characters gives 20sp, while 41 raw characters gives 16sp and 3dp. The
                // length counts raw HTML markup, not the shown text.
                if (limit.getStrLength() < 2 && bodyOriginal.getContent().length() <= 40) {
                    params.topMargin = DensityUtil2.dp2px(itemView.getContext(), 6.0f);
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                } else {
                    params.topMargin = DensityUtil2.dp2px(itemView.getContext(), 3.0f);
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }
            } else {
                askIcon.setVisibility(View.GONE);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                titleView.setText(Html.fromHtml(bodyOriginal.getContent() + ""));
                // Bold is used only when position 2 already had its content shown through this
                // limit. Otherwise bold is reset, so a reused view does not keep an earlier bold
                // state.
                if (2 == position && limit != null && limit.isShowedContent()) {
                    titleView.getPaint().setFakeBoldText(true);
                } else {
                    titleView.getPaint().setFakeBoldText(false);
                }
            }
        }
    }
}
