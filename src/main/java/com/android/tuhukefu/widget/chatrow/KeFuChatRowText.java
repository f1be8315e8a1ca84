/*
 * Shows one chat message either as a product card or as a text bubble. onSetUpView picks the path:
 * content that starts with the fixed item URL prefix becomes a goods card, filled from GoodsCache
 * or fetched by getGoodsInfo, whose callbacks fall back to error() and the text path when anything
 * fails. All other content goes through the rich-text markdown-link branch or through
 * setContentView's markdown, HTML or plain-text branches. The mutable content field is shared by
 * the binding code, the async callbacks (which compare it to the requested URL to detect a reused
 * row) and the card click. setStyle picks the bubble background, and onViewUpdate maps the send
 * status onto the progress and status views.
 */
package com.android.tuhukefu.widget.chatrow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Address.SingleEntryMapFactory;

import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.GoodsBean;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.bean.UrlLinkBean;
import com.android.tuhukefu.bean.tire.FrontBuriedInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.kefu.R;


import app.kefu.GoodsCache;
import html.HtmlSpanner;
import markdown.RichTextLoader;
import app.util2.EmojiSpanHelper;
import app.util2.GlideUtils;
import app.util2.GsonUtils2;
import app.util2.HttpClient;
import app.util2.KeFuUtils;
import app.util2.LinkClickMovement;
import app.util.ClickThrottle;

import kefu.tracking.KeFuTracker;

import listeners.ApiCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文本样式的消息item
 */
public class KeFuChatRowText extends KeFuChatRow {

    private TextView contentView;
    private RelativeLayout goodsCard;
    private ImageView imageView;
    private TextView nameView;
    private TextView priceView;
    private TextView priceHintView;
    private TextView btnOne;
    private TextView btnTwo;
    private LinearLayout ll_links_btn;
    /**
     * Copy of the message content taken in each onSetUpView; the HTML branch may rewrite it
     * through formatMessage, and the fetch callbacks treat a changed value as a sign that the row
     * now shows another message.
     */
    private String content;
    /**
     * Together with trackedRichTextShowMessage this records that the rich-text show event was
     * already sent for the message currently bound to this reused row.
     */
    private boolean trackTireListCardRichTextShowElement = false;
    private KeFuMessage trackedRichTextShowMessage;


    public KeFuChatRowText(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    @SuppressLint("CutPasteId")
    public void onFindViewById() {
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
        goodsCard = (RelativeLayout) findViewById(R.id.rl_goods_card);
        imageView = (ImageView) findViewById(R.id.iv_goods);
        nameView = (TextView) findViewById(R.id.tv_goodsname);
        priceView = (TextView) findViewById(R.id.tv_goodsprice);
        priceHintView = (TextView) findViewById(R.id.tv_goodsprice_hint);
        contentView.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // A long press is forwarded only while the goods card is hidden, so product cards
                // never raise the message long-click action.
                if (itemClickListener != null && goodsCard.getVisibility() ==View.GONE) {
                    itemClickListener.onMessageLongClick(message);
                }
                // The tag marks that a long press happened, and returning true consumes the event
                // so no ordinary click follows it.
                contentView.setTag(R.id.tv_chatcontent, true);
                return true;
            }
        });

        // The link-button views are null-checked at every later use.
        btnOne = (TextView) findViewById(R.id.btn_one);
        btnTwo = (TextView) findViewById(R.id.btn_two);
        ll_links_btn = (LinearLayout) findViewById(R.id.ll_links_btn);

    }

    @Override
    public void onInflateView() {
        // Received and sent messages inflate different layouts; both must contain the ids looked
        // up in onFindViewById.
        inflater.inflate(message.getDirect() == KeFuMessage.Direct.RECEIVE ?
                R.layout.kefu_row_received_message : R.layout.kefu_row_sent_message, this);
    }

    @Override
    public void onSetUpView() {
        content = message.getContent();
        // Only content beginning with this exact prefix is treated as a product link; everything
        // else is rendered as text.
        if (!TextUtils.isEmpty(content) && content.startsWith("https://item.store.example/Products/")) {
            final GoodsBean goodsBean = GoodsCache.getInstance().get(content);
            if (goodsBean == null) {
                // A cache miss starts an asynchronous request, and the card or text fallback is
                // set later from its callback.
                getGoodsInfo(content);
            } else {
                setGoodsCard(goodsBean);
            }
            if (ll_links_btn != null) {
                ll_links_btn.setVisibility(View.GONE);
            }
        } else {
            // The text paths hide the card first because a reused row may still show a card from
            // an earlier message.
            goodsCard.setVisibility(View.GONE);

            String richText = KeFuUtils.getStringAttribute(message, "richText");

            // The richText attribute is used only when KeFuUtils reports a markdown link. If
            // parsing gives nothing, setContentView renders the plain content instead of richText.
            if (!TextUtils.isEmpty(richText) && KeFuUtils.isMarkdownLink(richText)) {
                SpannableStringBuilder spannable = KeFuUtils.parseRichText(richText, itemClickListener);
                if (spannable != null && !TextUtils.isEmpty(spannable.toString())) {
                    setStyle(spannable.toString());
                    // Linkify removes existing URL spans when it runs at setText, so the mask is
                    // cleared before setText to keep the links built by parseRichText.
                    contentView.setAutoLinkMask(0);
                    contentView.setText(spannable);
                    contentView.setMovementMethod(new LinkClickMovement(itemClickListener, message));
                    contentView.setVisibility(View.VISIBLE);
                } else {
                    setContentView();
                }
            } else {
                setContentView();
            }
        }
        // The send status is applied after the content so the progress and status views match the
        // current message whichever branch ran.
        onViewUpdate(message);
    }

    @Override
    public void onViewUpdate(KeFuMessage msg) {
        // Statuses not listed leave the progress and status views as they were.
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

    /**
     * 文字消息回复聊天样式
     */
    public void setContentView() {
        // Markdown rendering is chosen when any one of three signals is set: the message flag,
        // streamOutput equal to "true", or textFormat equal to "markdown".
        if (message.isMarkDown()
                || TextUtils.equals("true", KeFuUtils.getStringAttribute(message, "streamOutput"))
                || TextUtils.equals("markdown", KeFuUtils.getStringAttribute(message, "textFormat"))) {
            contentView.setAutoLinkMask(0);
            // RichTextLoader fills the view itself, so this branch never calls setText and always
            // hides the link-button row.
            RichTextLoader.with(context).load(contentView, content);
            contentView.setMovementMethod(new LinkClickMovement(itemClickListener, message));
            contentView.setVisibility(View.VISIBLE);
            if (ll_links_btn != null) {
                ll_links_btn.setVisibility(View.GONE);
            }
        } else {
            Spannable span;

            // HTML content may send a show event, is converted to spans by HtmlSpanner, and may
            // have its links moved out into buttons.
            if (KeFuUtils.isHtml(content)) {
                // The show event is sent at most once per message bound to this row, guarded by the
                // fields set below, and only when the message carries frontBuriedInfo.
                if ((!trackTireListCardRichTextShowElement || trackedRichTextShowMessage != message) && !TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "frontBuriedInfo"))) {
                    // Each list entry adds its title, pid and targetUrl to comma-joined strings,
                    // and empty values are skipped. For example, titles "A" and "B" with pids "1"
                    // and "2" give "A,B" and "1,2".
                    List<FrontBuriedInfo> frontBuriedInfoList = GsonUtils2.fromJsonList(KeFuUtils.getStringAttribute(message, "frontBuriedInfo"),
                            FrontBuriedInfo.class);
                    StringBuilder pidStringBuilder = new StringBuilder();
                    StringBuilder titleStringBuilder = new StringBuilder();
                    StringBuilder targetUrlStringBuilder = new StringBuilder();
                    if (!frontBuriedInfoList.isEmpty()) {
                        for (int i = 0; i < frontBuriedInfoList.size(); i++) {
                            final FrontBuriedInfo frontBuriedInfo = frontBuriedInfoList.get(i);
                            if (i == 0) {
                                if (!TextUtils.isEmpty(frontBuriedInfo.getTitle())) {
                                    titleStringBuilder.append(frontBuriedInfo.getTitle());
                                }
                                if (!TextUtils.isEmpty(frontBuriedInfo.getPid())) {
                                    pidStringBuilder.append(frontBuriedInfo.getPid());
                                }
                                if (!TextUtils.isEmpty(frontBuriedInfo.getTargetUrl())) {
                                    targetUrlStringBuilder.append(frontBuriedInfo.getTargetUrl());
                                }
                            } else {
                                if (!TextUtils.isEmpty(frontBuriedInfo.getTitle())) {
                                    titleStringBuilder.append(",").append(frontBuriedInfo.getTitle());
                                }
                                if (!TextUtils.isEmpty(frontBuriedInfo.getPid())) {
                                    pidStringBuilder.append(",").append(frontBuriedInfo.getPid());
                                }
                                if (!TextUtils.isEmpty(frontBuriedInfo.getTargetUrl())) {
                                    targetUrlStringBuilder.append(",").append(frontBuriedInfo.getTargetUrl());
                                }
                            }
                        }
                    }
                    // One show event carries all the joined values together with the message.
                    KeFuTracker.getInstance().trackRichTextShowElement(getContext(),
                            pidStringBuilder.toString(), titleStringBuilder.toString(), targetUrlStringBuilder.toString(),
                            message);
                    trackTireListCardRichTextShowElement = true;
                    trackedRichTextShowMessage = message;
                }
                // The optional formatMessage pass runs only when chat params exist and request it.
                // It changes the content field, which is read again at the next bind.
                if (KeFuManager.getInstance().getChatParams() != null && KeFuManager.getInstance().getChatParams().isHtmlP2Br()) {
                    content = KeFuUtils.formatMessage(content);
                }
                // With showLinkFlag "true", links stay inline in the spans, and passing an empty
                // list hides the button row.
                if ("true".equals(KeFuUtils.getStringAttribute(message, "showLinkFlag"))) {
                    span = new HtmlSpanner(message).fromHtml(content);
                    setUrlLinksBtn(new ArrayList<UrlLinkBean>());
                } else {
                    List<UrlLinkBean> urlLinkBeanList = new ArrayList<>();
                    // fromHtml fills this list with the links taken out of the HTML,
                    // and those links become buttons. The list is cleared only after
                    // setUrlLinksBtn has read the entries it needs.
                    span = new HtmlSpanner(message).fromHtml(content, urlLinkBeanList);
                    setUrlLinksBtn(urlLinkBeanList);
                    urlLinkBeanList.clear();
                }
                // The bubble style and mask are set before setText at the shared tail, and a zero
                // mask keeps the HTML link spans.
                setStyle(span.toString());
                contentView.setAutoLinkMask(0);
            } else {
                // Plain text never has link buttons, so a row reused from an HTML message must
                // hide them.
                if (ll_links_btn != null) {
                    ll_links_btn.setVisibility(View.GONE);
                }
                // Emoji codes become image spans, and WEB_URLS makes Linkify turn bare web
                // addresses into links when setText runs.
                span = EmojiSpanHelper.toEmoticonSpannable(context, content);
                setStyle(span.toString());
                contentView.setAutoLinkMask(Linkify.WEB_URLS);
            }

            // All three non-markdown branches end here with the span they built and the same
            // movement method, so links are clickable.
            contentView.setText(span);
            contentView.setMovementMethod(new LinkClickMovement(itemClickListener, message));
            contentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fallback used when product info cannot be shown: the card is hidden and the product URL
     * itself is rendered through setContentView.
     */
    private void error() {
        goodsCard.setVisibility(View.GONE);
        setContentView();
    }

    private void getGoodsInfo(final String url) {
        // If no product id can be taken from the URL, no request is made and the text fallback
        // shows at once.
        String itemId = KeFuUtils.getProductId(url);

        if (TextUtils.isEmpty(itemId)) {
            error();
            return;
        }
        String channelId = KeFuUtils.getQueryParamA(url);
        // The query always carries itemid and c=app. Parameter a is added only when the URL
        // supplies it.
        HashMap<String, String> map = SingleEntryMapFactory.create("itemid", itemId);
        if (!TextUtils.isEmpty(channelId)) {
            map.put("a", channelId);
        }
        map.put("c", "app");
        HttpClient.get("https://item.store.example/Product/Ntalker.html", new ApiCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The response may arrive after the screen has closed; touching views on a
                // destroyed Activity is skipped, as is a row since reused for another message.
                if (context == null || (context instanceof Activity && KeFuUtils.isActivityDestroyed(context))
                        || !TextUtils.equals(url, content)) {
                    return;
                }
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // JSONObject.get throws JSONException when items is missing; the catch
                        // below turns that into the text fallback.
                        String item = jsonObject.get("items").toString();
                        if (!TextUtils.isEmpty(item)) {
                            GoodsBean goodsBean = GsonUtils2.fromJsonSafe(item, GoodsBean.class);
                            if (null != goodsBean) {
                                // The cache key is the product URL (content equals url after the
                                // guard above), so later binds of the same link skip the request.
                                GoodsCache.getInstance().put(content, goodsBean);
                                setGoodsCard(goodsBean);
                                // Returning here is the only way to skip error(); every other path
                                // through the try ends in the text fallback.
                                return;
                            }
                        }
                        error();
                    } catch (JSONException e) {
                        // The tracker is optional, so errors are reported only when one is set.
                        if (KeFuManager.getInstance().getTracker() != null) {
                            KeFuManager.getInstance().getTracker().onError(e);
                        }
                        e.printStackTrace();
                        error();
                    }
                } else {
                    error();
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                // The stack trace is printed before the guard, but the view fallback follows the
                // same staleness rules as onSuccess.
                if (context == null || (context instanceof Activity && KeFuUtils.isActivityDestroyed(context))
                        || !TextUtils.equals(url, content)) {
                    return;
                }
                error();
            }
        }, map);
    }

    private void setGoodsCard(GoodsBean goodsBean) {
        // Card rows align the acked view to the bubble bottom, while setStyle centres it for text
        // rows.
        if (ackedView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ackedView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        if (message.getDirect() == KeFuMessage.Direct.RECEIVE) {
            bubbleLayout.setBackgroundResource(R.drawable.kefu_shape_white_solid_radius_8);
        } else {
            bubbleLayout.setBackgroundResource(R.drawable.kefu_shape_white_solid_radius_8);
        }
        contentView.setVisibility(View.GONE);
        goodsCard.setVisibility(View.VISIBLE);

        GlideUtils.loadImageSimple(context, imageView, goodsBean.getImageurl());
        nameView.setText(goodsBean.getName());

        // A price of 0 or 99999.0 hides both the price and its hint, although the price text below
        // is still set.
        if (goodsBean.getSiteprice() == 0 || goodsBean.getSiteprice() == 99999.0) {
            priceView.setVisibility(View.GONE);
            priceHintView.setVisibility(View.GONE);
        } else {
            priceView.setVisibility(View.VISIBLE);
            priceHintView.setVisibility(View.VISIBLE);
        }
        // The price is appended as a floating value, so a site price of 399 shows as "¥399.0".
        priceView.setText(new StringBuilder("¥").append(goodsBean.getSiteprice()).append("").toString());
        goodsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Tapping the card passes the product URL held in content to the KeFuManager
                // listeners.
                KeFuManager.getInstance().notifyListener(content);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Status views are optional in the layouts, so each status method checks them for null before
     * changing visibility.
     */
    private void onMessageError() {
        // 隐藏菊花，显示错误
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.VISIBLE);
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

    /**
     * CREATE and INPROGRESS look the same: the spinner shows and the failure indicator is hidden.
     */
    private void onMessageCreate() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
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

    /**
     * The text is not read here. The acked view is centred, and the bubble drawable depends on
     * direction and the isRobot attribute.
     */
    public void setStyle(String text) {
        if (ackedView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ackedView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        if (message.getDirect() == KeFuMessage.Direct.RECEIVE) {
            if (bubbleLayout != null) {
                // Robot messages get the plain radius-8 white shape. Other received messages get
                // the variant without the left-top corner.
                if (KeFuUtils.getBooleanAttribute(message, "isRobot")) {
                    bubbleLayout.setBackgroundResource(R.drawable.kefu_shape_white_solid_radius_8);
                } else {
                    bubbleLayout.setBackgroundResource(R.drawable.kefu_shape_white_solid_radius_8_without_left_top);
                }
            }

        } else {
            if (bubbleLayout != null) {
                // Sent bubbles use the d9ecff shapes, with the same isRobot choice between the
                // full and the cut-corner variant.
                if (KeFuUtils.getBooleanAttribute(message, "isRobot")) {
                    bubbleLayout.setBackgroundResource(R.drawable.kefu_shape_d9ecff_solid_radius_8);
                } else {
                    bubbleLayout.setBackgroundResource(R.drawable.kefu_shape_d9ecff_solid_radius_8_without_right_top);
                }
            }
        }
    }

    /**
     * At most the first two links become buttons, and any further entries are ignored. An empty
     * list hides the whole row.
     */
    private void setUrlLinksBtn(@NonNull List<UrlLinkBean> urlLinkBeanList) {
        if (urlLinkBeanList.isEmpty()) {
            if (null != ll_links_btn) {
                ll_links_btn.setVisibility(View.GONE);
            }
        } else {
            // Both buttons are hidden first so that a reused row showing one link does not keep a
            // stale second button.
            if (null != btnOne) {
                btnOne.setVisibility(View.GONE);
            }
            if (null != btnTwo) {
                btnTwo.setVisibility(View.GONE);
            }
            if (null != ll_links_btn) {
                ll_links_btn.setVisibility(View.VISIBLE);
            }
            if (urlLinkBeanList.size() == 1) {
                if (null != btnOne) {
                    final UrlLinkBean urlLinkBean = urlLinkBeanList.get(0);
                    btnOne.setVisibility(View.VISIBLE);
                    btnOne.setText(urlLinkBean.getContent());
                    btnOne.setOnClickListener(new OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // When ClickThrottle reports a click within 500 ms, the click is only
                            // recorded by Sensors tracking and no URL opens.
                            if (ClickThrottle.isFastClickWithin(500L)) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }
                            if (itemClickListener != null) {
                                // Opening the link is left to the item click listener; with no
                                // listener the tap does nothing beyond tracking.
                                itemClickListener.onUrlOpen(urlLinkBean.getUrl());
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            } else if (urlLinkBeanList.size() >= 2) {
                if (null != btnOne) {
                    final UrlLinkBean urlLinkBean = urlLinkBeanList.get(0);
                    btnOne.setVisibility(View.VISIBLE);
                    btnOne.setText(urlLinkBean.getContent());
                    btnOne.setOnClickListener(new OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (ClickThrottle.isFastClickWithin(500L)) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }
                            if (itemClickListener != null) {
                                itemClickListener.onUrlOpen(urlLinkBean.getUrl());
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
                if (null != btnTwo) {
                    final UrlLinkBean urlLinkBean = urlLinkBeanList.get(1);
                    btnTwo.setVisibility(View.VISIBLE);
                    btnTwo.setText(urlLinkBean.getContent());
                    btnTwo.setOnClickListener(new OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (ClickThrottle.isFastClickWithin(500L)) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }
                            if (itemClickListener != null) {
                                itemClickListener.onUrlOpen(urlLinkBean.getUrl());
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            } else {
                if (null != btnOne) {
                    btnOne.setVisibility(View.GONE);
                }
                if (null != btnTwo) {
                    btnTwo.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Returns the pixel width of value drawn with the view's current paint, or 0 for a null view
     * or empty text.
     */
    public float getTextVieWidth(String value, TextView textView) {
        if (textView == null || TextUtils.isEmpty(value)) {
            return 0;
        }
        return textView.getPaint().measureText(value);
    }
}
