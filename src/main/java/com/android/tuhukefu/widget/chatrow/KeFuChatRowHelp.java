/*
 * Renders a received help row that shows either a horizontal self-service menu or a text bubble.
 * onSetUpView first parses the "robotMenuList" attribute as JSON into SelfHelpMenuBean items; a
 * non-empty list hides the bubble and feeds a SelfHelpMenuAdapter shown in a horizontal
 * RecyclerView. Otherwise the text comes from the "richText" attribute when it holds a markdown
 * link that parses to non-empty text, or else from the message content, rendered as HTML or as
 * emoji text with web URLs linked. Both paths end with onViewUpdate setting status visibility.
 */
package com.android.tuhukefu.widget.chatrow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.EmojiSpanHelper;
import app.util2.GsonUtils2;
import app.util2.KeFuUtils;
import app.util2.LinkClickMovement;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.bean.SelfHelpMenuBean;
import com.android.tuhukefu.widget.adapter.SelfHelpMenuAdapter;
import com.dortemex.kefu.R;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class KeFuChatRowHelp extends KeFuChatRow {

    private String content;

    private TextView contentView;
    private RecyclerView rvHelpMenu;
    /**
     * Menu items parsed during setup; setMenuView reads this field, so it must be set first.
     */
    private List<SelfHelpMenuBean> list;

    public KeFuChatRowHelp(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @SuppressLint("CutPasteId")
    @Override
    public void onFindViewById() {
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
        rvHelpMenu = (RecyclerView) findViewById(R.id.rv_help_menu);
    }

    @Override
    public void onInflateView() {
        //接收消息的布局
        inflater.inflate(R.layout.kefu_row_received_help_menu, this);
    }

    @Override
    public void onSetUpView() {
        // A null result (no attribute, or a parse that yields null) and an empty list both fall
        // through to the text path.
        list = getMenuList();
        if (list != null && list.size() > 0) {
            setMenuView();
        } else {
            content = message.getContent();
            String richText = KeFuUtils.getStringAttribute(message, "richText");
            // Rich text is used only when it is non-empty and KeFuUtils recognises a markdown link
            // in it; otherwise the plain content is rendered.
            if (!TextUtils.isEmpty(richText) && KeFuUtils.isMarkdownLink(richText)) {
                SpannableStringBuilder ssb = KeFuUtils.parseRichText(richText, itemClickListener);
                // The parse can yield an empty builder, in which case the row falls back to the
                // message content.
                if (!TextUtils.isEmpty(ssb.toString())) {
                    setStyle(ssb.toString());
                    // Auto-link stays off so Linkify does not replace the link spans built by
                    // parseRichText.
                    contentView.setAutoLinkMask(0);
                    contentView.setText(ssb);
                    contentView.setMovementMethod(new LinkClickMovement(itemClickListener, message));

                    if (bubbleLayout != null) {
                        bubbleLayout.setVisibility(View.VISIBLE);
                    }
                    contentView.setVisibility(View.VISIBLE);
                } else {
                    setContentView();
                }
            } else {
                setContentView();
            }
        }

        onViewUpdate(message);
    }

    /**
     * Returns without changes when the RecyclerView is missing, so the bubble keeps its current
     * visibility. A new layout manager and adapter are created on every setup, so no state carries
     * over from an earlier bind.
     */
    private void setMenuView() {
        if (rvHelpMenu == null) {
            return;
        }
        if (bubbleLayout != null) {
            bubbleLayout.setVisibility(View.GONE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHelpMenu.setLayoutManager(layoutManager);
        SelfHelpMenuAdapter adapter = new SelfHelpMenuAdapter(message, itemClickListener, context);
        adapter.setMenuList(list);
        rvHelpMenu.setAdapter(adapter);
    }

    @Nullable
    private List<SelfHelpMenuBean> getMenuList() {
        // Returns null when there is no message or the attribute is empty; otherwise the attribute
        // is read again and handed to GsonUtils2 as a List<SelfHelpMenuBean>.
        if (message == null || TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "robotMenuList"))) {
            return null;
        }
        return GsonUtils2.fromJsonType(KeFuUtils.getStringAttribute(message, "robotMenuList"), new TypeToken<List<SelfHelpMenuBean>>() {
        }.getType());
    }

    @Override
    public void onViewUpdate(KeFuMessage msg) {
        // CREATE and INPROGRESS show the progress bar, SUCCESS hides both views, FAIL shows only
        // the status view, and other statuses change nothing.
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
            default:
                break;
        }
    }

    private void onMessageCreate() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        if (statusView != null)
            statusView.setVisibility(View.GONE);
    }

    private void onMessageSuccess() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (statusView != null)
            statusView.setVisibility(View.GONE);
    }

    private void onMessageError() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (statusView != null)
            statusView.setVisibility(View.VISIBLE);
    }

    private void onMessageInProgress() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        if (statusView != null)
            statusView.setVisibility(View.GONE);
    }


    private void trackShow() {
    }

    private void trackClick() {
    }

    /**
     * Renders the message content into the bubble. HTML goes through Html.fromHtml with auto-link
     * off, so only the tags' own links are active. Other text gets emoji spans and
     * Linkify.WEB_URLS, so bare web addresses become tappable. Either way, taps go through
     * LinkClickMovement and the bubble is made visible.
     */
    public void setContentView() {
        Spanned spanned;
        if (KeFuUtils.isHtml(content)) {
            spanned = Html.fromHtml(content);
            setStyle(spanned.toString());
            contentView.setAutoLinkMask(0);
        } else {
            spanned = EmojiSpanHelper.toEmoticonSpannable(context, content);
            setStyle(spanned.toString());
            contentView.setAutoLinkMask(Linkify.WEB_URLS);
        }
        contentView.setText(spanned);
        contentView.setMovementMethod(new LinkClickMovement(itemClickListener, message));

        if (bubbleLayout != null) {
            bubbleLayout.setVisibility(View.VISIBLE);
        }
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * Adds a CENTER_VERTICAL rule to ackedView's existing RelativeLayout params when ackedView
     * exists; the cast assumes its parent is a RelativeLayout.
     */
    public void setStyle(String content) {
        if (ackedView != null) {
            RelativeLayout.LayoutParams ackedViewParams = (RelativeLayout.LayoutParams) ackedView.getLayoutParams();
            ackedViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }
    }

}
