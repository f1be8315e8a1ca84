/*
 * Exposes TagTextView to React Native under the name TagText and turns its contentAndTag prop, a
 * map of a content string and a tags array, into one call on the view.
 */
package cn.DorteMex.rn.tagText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.domain.draderex.Label;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.dortemex.ui.component.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

class TagTextViewManager  extends SimpleViewManager<TagTextView> {

    private static final String REACT_CLASS = "TagText";

    @ReactProp(name = "contentAndTag")
    public void setTitle(TagTextView view, @Nullable ReadableMap map) {
        List<Label> list = new ArrayList<>();
        // Only a present, non-empty tags array is parsed; otherwise the empty list stays, so the
        // view always receives a non-null list.
        if (map != null && map.hasKey("tags") && map.getArray("tags") != null && map.getArray("tags").size() > 0) {
            // The array is converted to a string and parsed into Label objects through JsonUtil.
            list = JsonUtil.parseList(map.getArray("tags").toString(), Label.class);
        }
        // A null map clears the content.
        view.setContentAndTag(map != null ? map.getString("content") : "",list,0,2);
    }

    @NonNull
    @Override
    protected TagTextView createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new TagTextView(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
