/*
 * Container whose single child cell is built from a template name through JsonCellDataParser,
 * which parses an empty JsonObject, and is then cached in the cell field. With an empty or null
 * template, a new NanBaseCell is returned on every call and nothing is cached. The style is a
 * plain BackgroundStyle, and updateStyle ignores it.
 */
package app.ui.layout;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.layout.OffsetNotifyStickyHelper;
import com.dortemex.ui.component.json.JsonCellDataParser;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.core.BackgroundStyle;

public class TextCellGroup extends WrappingGroup {

    public BaseCell cell;
    public String template;

    @Override
    public BaseCell getBannerCell() {
        if (TextUtils.isEmpty(template)) {
            return new BaseCell.NanBaseCell();
        }
        if (cell == null) {
            // Once built, the cell is kept, so a later setTemplate does not rebuild it.
            cell = new JsonCellDataParser(serviceManager).parseCell(new JsonObject(), template, null, false);
        }
        return cell;
    }

    public BaseCell getCell() {
        return getBannerCell();
    }

    public void setTemplate(String template) {
        this.template = template;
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

    @Override
    public void updateStyle(BackgroundStyle style) {

    }

}
