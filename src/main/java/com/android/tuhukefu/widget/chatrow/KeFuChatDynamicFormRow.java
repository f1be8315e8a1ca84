/*
 * Renders a configurable form card from the message's "dynamicForm" JSON attribute: a title with
 * an optional divider, an optional region with image, texts and an emphasised major line, extra
 * text, and a row of buttons built during setup. A button tap can send a chat text, open a URL
 * through itemClickListener, or POST through KeFuClient. The POST reply reaches resultCallback,
 * which writes the returned JSON back into the same attribute and asks for a refresh, so the next
 * onSetUpView redraws the card from the new form.
 */
package com.android.tuhukefu.widget.chatrow;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.util.DensityUtils;
import app.util2.DrawableUtils;
import app.util2.GlideUtils;
import app.util2.GsonUtils2;
import app.util2.KeFuUtils;

import com.android.tuhukefu.KeFuClient;
import com.android.tuhukefu.bean.ActiveRegion;
import com.android.tuhukefu.bean.ApiResponseBean;
import com.android.tuhukefu.bean.DynamicForm;
import com.android.tuhukefu.bean.FormBtn;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.bean.SplitLine;
import com.dortemex.kefu.R;

import listeners.ApiCallback;

import java.util.List;

public class KeFuChatDynamicFormRow extends KeFuChatRow {


    private TextView tvTitle;
    private View lineTitle;
    private RelativeLayout rlActiveRegion;
    private ImageView ivItemImg;
    private TextView tvItemDesc;
    private TextView tvItemSecondaryInfo;
    private TextView tvMajorInfo;
    private View lineActiveRegion;
    private TextView tvOtherInfo;
    private LinearLayout llBtnList;

    /**
     * Shared by every callApi request from this row. A success with a non-empty result replaces
     * the stored form; a reply carrying an error message only shows a toast and the card keeps its
     * current form.
     */
    private ApiCallback<ApiResponseBean<String>> resultCallback = new ApiCallback<ApiResponseBean<String>>() {
        @Override
        public void onSuccess(ApiResponseBean<String> response) {
            if (response != null && response.isSuccess() && !TextUtils.isEmpty(response.getResult())) {
                message.setAttribute("dynamicForm", response.getResult());
                // Setting the attribute does not touch the views; the refresh is what leads to
                // onSetUpView reading the new form.
                itemClickListener.onRefreshRequested();
            } else if (response != null && response.getError() != null && !TextUtils.isEmpty(response.getError().getMessage())) {
                KeFuUtils.showToast(activity, response.getError().getMessage());
            }
        }

        @Override
        public void onFailure(Exception exception) {

        }
    };

    public KeFuChatDynamicFormRow(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    public void onFindViewById() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        lineTitle = findViewById(R.id.line_title);
        rlActiveRegion = (RelativeLayout) findViewById(R.id.rl_active_region);
        ivItemImg = (ImageView) findViewById(R.id.iv_item_img);
        tvItemDesc = (TextView) findViewById(R.id.tv_item_desc);
        tvItemSecondaryInfo = (TextView) findViewById(R.id.tv_secondary_info);
        tvMajorInfo = (TextView) findViewById(R.id.tv_major_info);
        lineActiveRegion = findViewById(R.id.line_active_region);
        tvOtherInfo = (TextView) findViewById(R.id.tv_other_info);
        llBtnList = (LinearLayout) findViewById(R.id.ll_btn_list);
    }

    @Override
    public void onInflateView() {
        // Any direction other than RECEIVE gets the sent layout.
        inflater.inflate(message.getDirect() == KeFuMessage.Direct.RECEIVE ? R.layout.kefu_row_received_dynamic_form : R.layout.kefu_row_sent_dynamic_form, this);
    }

    @Override
    public void onSetUpView() {
        DynamicForm dynamicForm = GsonUtils2.fromJsonSafe(KeFuUtils.getStringAttribute(message, "dynamicForm"), DynamicForm.class);
        if (dynamicForm == null) {
            // An unparsable form falls back to a form whose title is the message content.
            dynamicForm = new DynamicForm();
            dynamicForm.setTitle(message.getContent());
        }

        // A null active region hides that whole block below; a null SplitLine is replaced by new
        // SplitLine(true, true) so the divider checks never see null.
        ActiveRegion activeRegion = dynamicForm.getActiveRegion();
        SplitLine splitLine = dynamicForm.getSplitLine();
        if (splitLine == null) {
            splitLine = new SplitLine(true, true);
        }

        // 配置 title
        tvTitle.setText(dynamicForm.getTitle());
        // An empty titleFontColor falls back to #999999; otherwise the value goes straight to
        // DrawableUtils.parseColor.
        tvTitle.setTextColor(DrawableUtils.parseColor(TextUtils.isEmpty(dynamicForm.getTitleFontColor()) ? "#999999" : dynamicForm.getTitleFontColor()));    // 标题文本颜色
        lineTitle.setVisibility(splitLine.isTitleSplitLine() ? View.VISIBLE : View.GONE);

        // activeRegion
        if (activeRegion == null) {
            rlActiveRegion.setVisibility(View.GONE);
        } else {
            rlActiveRegion.setVisibility(View.VISIBLE);
            // Each optional part is hidden when its URL or text is empty, so the region can show
            // any subset of image and texts.
            if (TextUtils.isEmpty(activeRegion.getItemImgUrl())) {
                ivItemImg.setVisibility(View.GONE);
            } else {
                ivItemImg.setVisibility(View.VISIBLE);
                GlideUtils.loadRoundImageSimple(context, ivItemImg, activeRegion.getItemImgUrl(), 4.0F);
            }
            tvItemDesc.setText(activeRegion.getItemDesc());
            tvItemDesc.setVisibility(TextUtils.isEmpty(activeRegion.getItemDesc()) ? View.GONE : View.VISIBLE);
            tvItemSecondaryInfo.setText(activeRegion.getSecondaryInfo());
            tvItemSecondaryInfo.setVisibility(TextUtils.isEmpty(activeRegion.getSecondaryInfo()) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(activeRegion.getMajorInfo())) {
                SpannableString spannableString;

                String majorInfo = activeRegion.getMajorInfo();
                // Only the first <lc> and first </lc> are located, while replace below removes
                // every occurrence of both tags.
                int startIndex = majorInfo.indexOf("<lc>");
                int endIndex = majorInfo.indexOf("</lc>");
                if (startIndex == -1 || endIndex == -1) {
                    tvMajorInfo.setText(activeRegion.getMajorInfo());
                } else {
                    majorInfo = majorInfo.replace("<lc>", "");
                    majorInfo = majorInfo.replace("</lc>", "");
                    // endIndex was measured in the tagged text; subtracting the four characters of
                    // <lc> maps it into the stripped text. For "ab<lc>12</lc>c", startIndex is 2
                    // and endIndex 8; stripped to "ab12c", endIndex becomes 4 and the span covers
                    // "12". This shift assumes <lc> comes before </lc>.
                    endIndex = endIndex - 4;

                    // Indices outside the stripped text fall back to the raw majorInfo, tags
                    // included, instead of letting setSpan throw on an out-of-range span.
                    if (startIndex >= majorInfo.length() || endIndex < 0 || endIndex > majorInfo.length()) {
                        tvMajorInfo.setText(activeRegion.getMajorInfo());
                    } else {
                        spannableString = new SpannableString(majorInfo);
                        // <lc> 标记内的文字放大为 20dp
                        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(20, true);
                        spannableString.setSpan(absoluteSizeSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        tvMajorInfo.setText(spannableString);
                    }
                }
            } else {
                // Cleared explicitly because the view otherwise keeps text set by an earlier
                // setup.
                tvMajorInfo.setText("");
            }
            tvMajorInfo.setVisibility(TextUtils.isEmpty(activeRegion.getMajorInfo()) ? View.GONE : View.VISIBLE);
        }
        // This divider follows splitLine even when there is no active region.
        lineActiveRegion.setVisibility(splitLine.isActiveRegionSplitLine() ? View.VISIBLE : View.GONE);

        // addition config
        tvOtherInfo.setText(dynamicForm.getOtherInfo());
        tvOtherInfo.setVisibility(TextUtils.isEmpty(dynamicForm.getOtherInfo()) ? View.GONE : View.VISIBLE);

        final List<FormBtn> btnList = dynamicForm.getBtnList();
        // A null or empty list only hides the container; views added by an earlier setup remain
        // inside it, unseen.
        if (btnList == null || btnList.isEmpty()) {
            llBtnList.setVisibility(View.GONE);
        } else {
            llBtnList.setVisibility(View.VISIBLE);
            // Old buttons are removed first so setting up the same row again does not stack a
            // second set.
            llBtnList.removeAllViews();
            // Only the exact value "left" aligns buttons left; anything else, null included,
            // aligns them right.
            llBtnList.setGravity(TextUtils.equals(dynamicForm.getBtnFloat(), "left") ? Gravity.LEFT | Gravity.CENTER_VERTICAL : Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            for (int i = 0; i < btnList.size(); i++) {
                final FormBtn formBtn = btnList.get(i);

                TextView mTvBtn = new TextView(context);

                GradientDrawable background;
                // "styleB" uses one shape drawable and 13sp text; any other value uses the other
                // shape, 14sp text and an 80dp minimum width.
                if (TextUtils.equals(dynamicForm.getBtnStyle(), "styleB")) {
                    background = (GradientDrawable) getResources().getDrawable(R.drawable.kefu_shape_white_solid_radius_2_padding_3);
                    mTvBtn.setTextSize(13);
                } else {
                    background = (GradientDrawable) getResources().getDrawable(R.drawable.kefu_shape_white_solid_radius_5_padding_5);
                    mTvBtn.setMinWidth(DensityUtils.dp2px(context, 80));
                    mTvBtn.setTextSize(14);
                }
                mTvBtn.setGravity(Gravity.CENTER);
                mTvBtn.setSingleLine(true);
                mTvBtn.setText(formBtn.getBtnDisplayName());

                // Buttons after the first get a 10dp left margin, spacing them apart while the
                // first stays flush.
                if (i != 0) {
                    ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    ((LinearLayout.LayoutParams) layoutParams).setMargins(DensityUtils.dp2px(context, 10), 0, 0, 0);
                    mTvBtn.setLayoutParams(layoutParams);
                }

                String fontColor = null;
                String borderColor;
                String bgColor;

                // 按钮类型系统固置样式
                if (TextUtils.isEmpty(formBtn.getBtnStyle())) {
                    // 自定义
                    fontColor = formBtn.getBtnFontColor();  // 按钮文本颜色
                    // With no per-button style, all three colours come from the button itself and
                    // buildBackground applies them to the shape chosen above.
                    borderColor = formBtn.getBtnBorderColor();
                    bgColor = formBtn.getBtnBackgroundColor();
                    background = DrawableUtils.buildBackground(background, borderColor, bgColor);
                } else {
                    // The three named styles fix their colours; an unmatched name leaves fontColor
                    // null and the background as the plain shape drawable.
                    switch (formBtn.getBtnStyle()) {
                        case "btn-disable":
                            fontColor = "#FFFFFF";
                            borderColor = "#BFBFBF";
                            bgColor = "#BFBFBF";
                            background = DrawableUtils.buildBackground(background, borderColor, bgColor);
                            break;
                        case "btn-high":
                            fontColor = "#FFFFFF";
                            borderColor = "#DF3348";
                            bgColor = "#DF3348";
                            background = DrawableUtils.buildBackground(background, borderColor, bgColor);
                            break;
                        case "btn-low":
                            fontColor = "#DF3348";
                            borderColor = "#DF3348";
                            bgColor = "#FFFFFF";
                            background = DrawableUtils.buildBackground(background, borderColor, bgColor);
                            break;
                    }
                }
                mTvBtn.setTextColor(DrawableUtils.parseColor(fontColor));

                if (background != null) {
                    mTvBtn.setBackground(background);
                }

                mTvBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps are ignored when availableStatus is "disable"; this is separate
                        // from btnStyle, which only sets the look.
                        if (TextUtils.equals(formBtn.getAvailableStatus(), "disable")) return;

                        // 发送消息
                        if (!TextUtils.isEmpty(formBtn.getClickedSentMsg())) {
                            itemClickListener.onSendText(formBtn.getClickedSentMsg());
                        }

                        // 执行操作
                        if (!TextUtils.isEmpty(formBtn.getReqType())) {
                            // Sending a text does not stop the request: a button with both
                            // clickedSentMsg and reqType does both, text first. Only "callapi" and
                            // "openurl" act.
                            switch (formBtn.getReqType()) {
                                case "callapi":
                                    callApi(formBtn);
                                    break;
                                case "openurl":
                                    openUrl(formBtn);
                                    break;
                            }
                        }
                    }
                });

                // Inserting at index i keeps the buttons in list order.
                llBtnList.addView(mTvBtn, i);
            }
        }

        // Applies the current status to the indicators at the end of every setup.
        onViewUpdate(message);
    }

    @Override
    public void onViewUpdate(KeFuMessage msg) {
        // Create and in-progress show the spinner, failure shows the status view, success hides
        // both, and other statuses change nothing.
        switch (msg.getStatus()) {
            case CREATE:
                onMessageCreate();
                break;
            case SUCCESS:
                onMessageSuccess();
                break;
            case FAIL:
                onMessageError();
                break;
            case INPROGRESS:
                onMessageInProgress();
                break;
        }
    }

    // 打开网页
    private void openUrl(FormBtn formBtn) {
        // The URL is passed on unchanged, even when empty.
        if (itemClickListener != null) {
            itemClickListener.onUrlOpen(formBtn.getClickingReqUrl());
        }
    }

    /**
     * 调用 API
     */
    private void callApi(FormBtn formBtn) {
        // Method and URL are both required. Only "POST" is handled, and it also needs a non-empty
        // parameter string, so any other method does nothing.
        if (TextUtils.isEmpty(formBtn.getReqMethod()) || TextUtils.isEmpty(formBtn.getClickingReqUrl())) {
            return;
        }

        switch (formBtn.getReqMethod()) {
            case "POST":
                if (TextUtils.isEmpty(formBtn.getClickingReqParam())) return;
                // The message id travels with the request, and the reply goes to resultCallback,
                // which may replace this message's form.
                KeFuClient.getInstance().postJsonWithImMsgId(formBtn.getClickingReqUrl(), formBtn.getClickingReqParam(), message.getMsgId(),resultCallback);
                break;
        }
    }

    /**
     * Each status helper null-checks the inherited progressBar and statusView before changing
     * them.
     */
    private void onMessageCreate() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }

    }

    private void onMessageError() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.VISIBLE);
        }

    }

    private void onMessageInProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.GONE);

        }

    }

    private void onMessageSuccess() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }

}
