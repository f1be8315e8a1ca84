/*
 * Cell wrapper that exposes its bound header view to PullRefreshContainer through the
 * PullRefreshHeader interface and opts out of exposure.
 */
package com.dortemex.ui.component.refresh;

import com.dortemex.ui.component.cell.JsonBaseCell;

/**
 * 下拉刷新的头布局 Cell。
 */
@SuppressWarnings("rawtypes")
public class PullRefreshHeaderCell<V extends BasePullRefreshHeaderCellView> extends JsonBaseCell<V> {

    /**
     * 封装 刷新头向外暴露的能力
     */
    public PullRefreshHeader getCellView() {
        return cellView;
    }

    /**
     * PullRefreshHeaderCell 本身只是下拉刷新头，不参与曝光
     */
    @Override
    public boolean isExpose() {
        return false;
    }


}
