/*
 * Keeps the HomeProductInfo that was bound, so views can read it through getFeedBean. It sets
 * clickUrl to the product's link, passed through StringUtils.safeString.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.cell;

import android.view.View;

import androidx.annotation.NonNull;

import cn.DorteMex.domain.home.HomeProductInfo;
import cn.DorteMex.util.StringUtils;

import com.dortemex.ui.component.cell.BaseCell;

public class HomeGridFlowCell<V extends View> extends BaseCell<HomeProductInfo, V> {
    protected HomeProductInfo feedBean;


    public HomeProductInfo getFeedBean() {
        return feedBean;
    }

    @Override
    public void parseWithData(@NonNull HomeProductInfo data) {
        super.parseWithData(data);
        this.feedBean = data;
        this.clickUrl = StringUtils.safeString(data.getLinkUrl());
    }
}
