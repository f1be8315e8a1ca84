/*
 * Feed cell for feed items, with the view type left open. It keeps the parsed item and reports its
 * id, tag list and detail URL as exposure data, so parseWithData must run before any exposure
 * getter.
 */
package cn.DorteMex.Activity.forum.ui.cell;

import android.view.View;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.forum.model.BBSFeedItemData;
import cn.DorteMex.util.CarTextUtils;

import com.dortemex.ui.component.cell.BaseCell;

public class BBSFeedsCell<V extends View> extends BaseCell<BBSFeedItemData, V> {

    protected BBSFeedItemData feedBean;

    public BBSFeedItemData getFeedBean() {
        return feedBean;
    }

    @Override
    public void parseWithData(@NonNull BBSFeedItemData d) {
        super.parseWithData(d);
        feedBean = d;
    }

    @Override
    public String getExposeId() {
        // Concatenating with an empty string turns a null id into the text "null" instead of
        // throwing.
        return CarTextUtils.emptyIfBlank("" + feedBean.getId());
    }

    @Override
    public String getExposeUri() {
        return CarTextUtils.emptyIfBlank("" + feedBean.getTagList());
    }

    @Override
    public String getExposeClickUrl() {
        return CarTextUtils.emptyIfBlank("" + feedBean.getJumpDetailUrl());
    }
}
