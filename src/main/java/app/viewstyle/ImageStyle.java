/*
 * Styles an ImageView from JSON props. Margins and background go through the parent style, then a
 * non-empty "src" string is loaded into the view with GlideImageLoader.
 */
package app.viewstyle;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.DorteMex.util.GlideImageLoader;

import com.google.gson.JsonObject;

public class ImageStyle extends MarginBackgroundStyle {


    @Override
    public void apply(@NonNull View view, @NonNull JsonObject props) {
        // This check runs before super.apply, so a view of another type gets no margins or
        // background either.
        if (!(view instanceof ImageView)) {
            return;
        }
        ImageView imageView = ((ImageView) view);
        super.apply(view, props);
        if (!props.has("src")) {
            return;
        }
        String src = optString(props.get("src"), "");
        if (!TextUtils.isEmpty(src)) {
            GlideImageLoader
                    .createForContext(view.getContext())
                    .loadSimple(src, imageView);
        }
    }

    @Override
    public void registerKeys() {
        // Keeps the inherited keys registered; "src" itself is read without any isAllowed check.
        super.registerKeys();
        addAllowedKey("src");
    }
}
