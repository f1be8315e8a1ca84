/*
 * Cell that renders its content from JSON. parseWithData keeps the child array from the cell's
 * extra data, and bindView later clears the host RelativeLayout and builds one view per JSON
 * object in that array through ViewBuilder. parseWithData must run before bindView, otherwise
 * viewArray is null and the host is left with no children.
 */
package com.dortemex.ui.component.dynamic.cell;

import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.JsonBaseCell;

import app.cell.ExtraData;

import ui.dynamic.element.ViewBuilder;

public class DynamicCell extends JsonBaseCell<RelativeLayout> {

    private JsonArray viewArray;

    @Override
    public String getExposeClickUrl() {
        return super.getExposeClickUrl();
    }

    @Override
    public boolean isExpose() {
        return super.isExpose();
    }

    @Override
    public boolean isFullExpose() {
        return super.isFullExpose();
    }

    @Override
    public void onAdded() {
        super.onAdded();
    }

    @Override
    public void bindView(@NonNull RelativeLayout host) {
        super.bindView(host);
        // Removing existing children first means binding the same host again replaces its old
        // content instead of adding to it.
        host.removeAllViews();
        if (viewArray != null && viewArray.size() > 0) {
            for (int i = 0; i < viewArray.size(); i++) {
                JsonElement viewElement = viewArray.get(i);
                // Entries that are null or not JSON objects, such as strings or numbers in the
                // array, are skipped.
                if (viewElement != null && viewElement.isJsonObject()) {
                    host.addView(ViewBuilder.createView(host.getContext(), host, this, viewElement.getAsJsonObject()));
                }
            }
        }
        clearClickListener(host);
        // A click listener is set only when this cell has a non-empty click URL.
        if (!TextUtils.isEmpty(getClickUrl())) {
            setOnClickListener(host, 1111);
        }
        setOneOffBind(true);
    }

    @Override
    public void parseWithData(@NonNull JsonObject jsonObject) {
        super.parseWithData(jsonObject);
        final ExtraData extraData = getExtraData();
        viewArray = extraData.getArray("child");
    }


}
