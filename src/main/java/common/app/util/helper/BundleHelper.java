package common.app.util.helper;

import android.os.Bundle;
import android.widget.TextView;

import cn.DorteMex.domain.CommentVideoData;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.TextMeasureUtils;
import cn.dortemex.router.api.newapi.RouteBuilder;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import java.util.List;

/**
 * Small text and route helpers of the tyre purchase dialog: builders, affixed texts, fitting a
 * text into a row's width and a route to a page with its extras.
 */
public final class BundleHelper {

    private BundleHelper() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder().append(start);
    }

    /** Shows prefix + text + suffix in target. */
    public static void setAffixedText(String prefix, String text, String suffix, TextView target) {
        target.setText(prefix + text + suffix);
    }

    /** Shows text followed by suffix in target. */
    public static void setTextWithSuffix(String text, String suffix, TextView target) {
        target.setText(text + suffix);
    }

    /** Appends text and tail to builder and shows the result in target. */
    public static void appendAndSetText(StringBuilder builder, String text, String tail, TextView target) {
        builder.append(text);
        builder.append(tail);
        target.setText(builder.toString());
    }

    /** Shrinks target's text size until source's text fits on one line of width. */
    public static void fitText(TextView source, TextView target, int width) {
        TextMeasureUtils.fitTextSize(target, width, source.getText().toString());
    }

    public static RouteBuilder buildRoute(FilterRouterAtivityEnums page, Bundle extras) {
        return StringUtils.buildRoute(page, extras);
    }

    /**
     * A route to the page that is started for a result with the given request code.
     */
    public static RouteBuilder routeForResult(FilterRouterAtivityEnums page, int requestCode) {
        return StringUtils.buildRoute(page, null).setRequestCode(requestCode);
    }

    /** A bundle holding the one int value. */
    public static Bundle newIntBundle(String key, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }

    /** Puts the two tracking pairs into the event data and hands back the logger that sends it. */
    public static TuHuLog putTrackParams(com.alibaba.fastjson.JSONObject data, String key1, Object value1,
                                         String key2, Object value2) {
        data.put(key1, value1);
        data.put(key2, value2);
        return TuHuLog.getInstance();
    }

    /**
     * Adds a plain comment image to the comment's media list as an entry holding only the image
     * URL, as CommentPictureFragment does, so images and videos reach the grid through one list.
     */
    public static void addVideoFromImage(String imageUrl, List<CommentVideoData> videos) {
        CommentVideoData data = new CommentVideoData();
        data.setImageUrl(imageUrl);
        videos.add(data);
    }
}
