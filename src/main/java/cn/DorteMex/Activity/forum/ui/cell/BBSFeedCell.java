/*
 * Generic feed cell for topic items, with the view type left open. parseWithData stores the item,
 * and the exposure getters and getProperty read that stored item, so parseWithData must run before
 * any of them.
 */
package cn.DorteMex.Activity.forum.ui.cell;

import android.view.View;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;

import com.dortemex.ui.component.cell.BaseCell;

public class BBSFeedCell<V extends View> extends BaseCell<BBSFeedTopicItemData, V> {

    protected BBSFeedTopicItemData feedBean;

    public BBSFeedTopicItemData getFeedBean() {
        return feedBean;
    }

    @Override
    public void parseWithData(@NonNull BBSFeedTopicItemData d) {
        super.parseWithData(d);
        feedBean = d;
    }

    public String getProperty() {
        return feedBean.getPropertyStr();
    }

    @Override
    public String getExposeId() {
        // Types 1 and 11 report the item id, types 2, 4, 5 and 6 report the click URL, and any
        // other type reports null.
        switch (feedBean.getFeed_type()) {
            case 1:
            case 11:
                return feedBean.getId();
            case 2:
            case 4:
            case 5:
            case 6:
                return feedBean.getClickUrl();
        }
        return null;
    }

    @Override
    public String getExposeClickUrl() {
        return feedBean.getClickUrl();
    }
}
