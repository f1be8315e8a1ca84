/*
 * Shows a chat row for a robot menu message. The layout is chosen by message direction, and the
 * title and option views are looked up by id. The menu parsed from the message fills the title and
 * a list of tappable option texts. Taps go through the shared item click listener. Rich text with
 * links can replace the plain title. For messages whose isHuanXin is false, the send status also
 * sets whether the progress bar and status view are visible.
 */
package com.android.tuhukefu.widget.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.bean.KeFuRobotMenuInfo;
import com.android.tuhukefu.bean.RobotMenuBean;
import com.android.tuhukefu.utils.KeFuUtils;
import com.android.tuhukefu.utils.MessageConverter;
import com.hyphenate.util.DensityUtil;
import com.dortemex.kefu.R;

public class KeFuChatRowRobotMenu extends KeFuChatRow{
    /**
     * Holds one text view per menu option; it is hidden when the message does not parse as a menu.
     */
    LinearLayout tvList;
    /**
     * The menu title, or the raw message content when parsing fails; shown as plain text unless
     * rich text replaces it.
     */
    String title;
    TextView tvTitle;

    public KeFuChatRowRobotMenu(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        super(context, message, position,adapter);
    }


    /**
     * Same visibility result as onMessageInProgress: spinner shown, status view hidden; each view
     * is null-checked, so a layout without it is tolerated.
     */
    private void onMessageCreate() {
        if(progressBar!=null){
            progressBar.setVisibility(View.VISIBLE);
        }
        if(statusView!=null){
            statusView.setVisibility(View.GONE);
        }
    }

    /**
     * Failure is the only state that shows the status view.
     */
    private void onMessageError(){
        if(progressBar!=null){
            progressBar.setVisibility(View.GONE);
        }
        if(statusView!=null){
            statusView.setVisibility(View.VISIBLE);
        }
    }

    private void onMessageInProgress(){
        if(progressBar!=null){
            progressBar.setVisibility(View.VISIBLE);
        }
        if(statusView!=null){
            statusView.setVisibility(View.GONE);
        }
    }

    private void onMessageSuccess(){
        if(progressBar!=null){
            progressBar.setVisibility(View.GONE);
        }
        if(statusView!=null){
            statusView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFindViewById() {
        tvTitle=findViewById(R.id.tvTitle);
        tvList=findViewById(R.id.ll_layout);
    }

    @Override
    public void onInflateView() {
        // RECEIVE uses the received layout and any other direction the sent one; both must define
        // tvTitle and ll_layout for onFindViewById.
        inflater.inflate(message.getDirect() == KeFuMessage.Direct.RECEIVE ? R.layout.kefu_row_received_menu : R.layout.kefu_row_sent_menu, this);
    }

    @Override
    public void onSetUpView() {
        // Content is always bound, but status visuals change only when isHuanXin is false.
        setMessage(message);
        if(!message.isHuanXin()) {
            onViewUpdate(message);
        }
    }

    private void setMessage(KeFuMessage message){
        KeFuRobotMenuInfo menuInfo= MessageConverter.parseRobotMenu(message);
        if(menuInfo!=null){
            title=menuInfo.getTitle();
            tvList.setVisibility(View.VISIBLE);
            setRobotMenuMessageLayout(tvList,menuInfo);
        }else{
            title=message.getContent();
            tvList.setVisibility(View.GONE);
        }
        String richText= KeFuUtils.getStringAttribute(this.message, "richText");
        // Rich text is used only if it is non-empty and contains a markdown link; a null or empty
        // parse result falls back to the plain title.
        if(!TextUtils.isEmpty(richText) && KeFuUtils.hasMarkdownLink(richText)){
            SpannableStringBuilder sp=app.util2.KeFuUtils.parseRichText(richText,itemClickListener);
            if(sp==null || TextUtils.isEmpty(sp.toString())){
                tvTitle.setText(title);
            }else{
                tvTitle.setText(sp);
                // Without this movement method the link spans would show but not respond to taps.
                tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }else{
            tvTitle.setText(title);
        }
    }

    private void setRobotMenuMessageLayout(LinearLayout contentLayout, KeFuRobotMenuInfo menuInfo) {
        // Clearing first makes a repeat call replace the options instead of appending; a null or
        // empty list leaves the container empty yet visible.
        contentLayout.removeAllViews();
        if (menuInfo.getContentList() != null && !menuInfo.getContentList().isEmpty()) {
            for (RobotMenuBean bean : menuInfo.getContentList()) {
                TextView text = new TextView(context);
                // Each option is capped at 225dp wide, with 13dp top and bottom padding and 14sp
                // text.
                text.setMaxWidth(DensityUtil.dip2px(context,225));
                text.setText(bean.getOperationContent());
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                text.setTextColor(Color.parseColor("#397BEC"));
                text.setPadding(0,DensityUtil.dip2px(context,13),0,DensityUtil.dip2px(context,13));
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(itemClickListener!=null){
                            // Reports the row position, the tapped option, fixed 0 and ""
                            // arguments, and the message; taps do nothing when no listener is set.
                            itemClickListener.onMenuItemClick(position, bean, 0, "", message);
                        }
                    }
                });
                contentLayout.addView(text);
            }
        }
    }

    @Override
    public void onViewUpdate(KeFuMessage msg) {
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
            // Any other status leaves both views as they were.
            default:
                break;
        }
    }
}
