package com.dortemex.ui.component.cell;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.m_2;

/**
 * A cell whose data is a JSON object from Gson.
 */
public class JsonBaseCell<V extends View> extends BaseCell<m_2, V> {
    @Override
    public m_2 getT() {
        return super.getT();
    }

    @Override
    public void parseWithData(@NonNull m_2 data) {
        super.parseWithData(data);
    }

    /**
     * Takes raw-type data and casts it to JSON, so data of another type throws ClassCastException;
     * it never takes part in exposure.
     */
    public static final class NoExposeBaseCell extends JsonBaseCell {

        @Override
        public void parseWithData(@NonNull Object data) {
            super.parseWithData((m_2) data);
        }

        @Override
        public boolean isExpose() {
            return false;
        }
    }
}
