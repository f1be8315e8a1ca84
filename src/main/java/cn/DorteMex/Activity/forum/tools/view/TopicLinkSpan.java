package cn.DorteMex.Activity.forum.tools.view;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

/**
 * Span over a subject link in the topic editor body: shows the link text in the link colour and
 * keeps the HTML of the link (text), its href (url) and the circle id of the subject, so the body
 * can be sent back as HTML with the linked circle ids.
 */
public class TopicLinkSpan extends ForegroundColorSpan {

    private final String text;
    private final String url;
    private final String circleId;

    public TopicLinkSpan(String text, String color, String url, String circleId) {
        super(Color.parseColor(color));
        this.text = text;
        this.url = url;
        this.circleId = circleId;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public String getCircleId() {
        return circleId;
    }
}
