/*
 * Shows at most one item of whatever the container is bound to, placed by an
 * OffsetNotifyStickyHelper and styled with a plain BackgroundStyle.
 */
package app.ui.layout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.BackgroundStyle;

import app.layout.OffsetNotifyStickyHelper;

/**
 * 只能有一个cell，即使绑定超过一条cell，也只会展示一个
 */
public class SingleItemContainer extends BaseContainer {

    public SingleItemContainer() {

    }

    @Override
    public int getItemCount() {
        // Clamps the bound count to 0 or 1, so extra bound cells are never counted: 0 stays 0, 3
        // gives 1.
        return super.getItemCount() < 1 ? 0 : 1;
    }

    @Override
    public boolean applyStyle(BaseLayoutHelper helper, BackgroundStyle style, BackgroundStyle oldStyle) {
        return super.applyStyle(helper, style, oldStyle);
    }

    @Nullable
    @Override
    public BaseLayoutHelper adaptLayoutHelper(@Nullable BaseLayoutHelper helper) {
        if (helper instanceof OffsetNotifyStickyHelper) {
            return helper;
        }
        return new OffsetNotifyStickyHelper();
    }

    @NonNull
    @Override
    public BackgroundStyle createStyle() {
        return new BackgroundStyle();
    }

}
