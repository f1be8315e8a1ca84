package html;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;

import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.bean.UrlLinkBean;

import java.util.Arrays;
import java.util.List;

/**
 * HTML-to-Spannable renderer of the chat rows. The app's fuller copy, galsalio.GalsaLio, needs the
 * HtmlSpanner library's handler/style/css classes, which are not in the tree nor served; this one is
 * built on android.text.Html, with only the members the rows
 * call.
 */
public class HtmlSpanner {

    /** The message whose HTML is rendered; the android.text.Html renderer does not need it. */
    private final KeFuMessage message;

    public HtmlSpanner(KeFuMessage message) {
        this.message = message;
    }

    /** Renders the HTML with its links kept inline. */
    public Spannable fromHtml(String html) {
        return new SpannableStringBuilder(parse(html));
    }

    /**
     * Renders the HTML and takes its links out of the text: each link is added to urlLinks (its
     * text and URL), so the caller can show it as a button.
     */
    public Spannable fromHtml(String html, List<UrlLinkBean> urlLinks) {
        SpannableStringBuilder builder = new SpannableStringBuilder(parse(html));
        URLSpan[] spans = builder.getSpans(0, builder.length(), URLSpan.class);
        // getSpans gives no order: sort by position, then work from the end, so removing one
        // link's text leaves the earlier spans' offsets valid.
        Arrays.sort(spans, (a, b) -> builder.getSpanStart(a) - builder.getSpanStart(b));
        for (int i = spans.length - 1; i >= 0; i--) {
            URLSpan span = spans[i];
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            if (urlLinks != null) {
                urlLinks.add(0, new UrlLinkBean(builder.subSequence(start, end).toString(), span.getURL()));
            }
            builder.removeSpan(span);
            builder.delete(start, end);
        }
        return builder;
    }

    private static Spanned parse(String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }
}
