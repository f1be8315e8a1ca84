/*
 * Fixes BaseCell's data type to a Gson JsonObject, so every parse also fills extraData. The nested
 * variant accepts untyped data, casts it to JsonObject (other types throw ClassCastException) and
 * opts out of exposure.
 */
package com.dortemex.ui.component.cell;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

public class JsonBaseCell<V extends View> extends BaseCell<JsonObject, V> {
    @Override
    public JsonObject getT() {
        return super.getT();
    }

    @Override
    public void parseWithData(@NonNull JsonObject data) {
        super.parseWithData(data);
    }

    public static final class NoExposeBaseCell extends JsonBaseCell {

        @Override
        public void parseWithData(@NonNull Object data) {
            super.parseWithData((JsonObject) data);
        }

        @Override
        public boolean isExpose() {
            return false;
        }
    }
}
