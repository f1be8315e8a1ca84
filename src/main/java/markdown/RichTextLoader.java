package markdown;

import android.content.Context;
import android.widget.TextView;

import io.noties.markwon.Markwon;

/**
 * Renders markdown text (robot and stream answers, coupon titles) into a TextView with Markwon.
 */
public class RichTextLoader {

    private final Markwon markwon;

    private RichTextLoader(Context context) {
        markwon = Markwon.create(context);
    }

    public static RichTextLoader with(Context context) {
        return new RichTextLoader(context);
    }

    /** Sets the rendered markdown on the view; null counts as empty text. */
    public void load(TextView textView, String markdown) {
        if (textView == null) {
            return;
        }
        markwon.setMarkdown(textView, markdown == null ? "" : markdown);
    }
}
