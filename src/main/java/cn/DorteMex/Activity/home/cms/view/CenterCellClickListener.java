/*
 * Click listener that captures a cell's title, link, request id, page instance id and owning
 * NewCenterCellView when it is built, and on every click passes them, with the clicked view, to
 * the static NewCenterCellView.onCellClick.
 */
package cn.DorteMex.Activity.home.cms.view;

import android.view.View;

public final class CenterCellClickListener implements View.OnClickListener {

    public final String title;
    public final String link;
    public final String requestId;
    public final String pageInstanceId;
    public final NewCenterCellView that;


    public CenterCellClickListener(String title, String link, String requestId, String pageInstanceId, NewCenterCellView that) {
        this.title = title;
        this.link = link;
        this.requestId = requestId;
        this.pageInstanceId = pageInstanceId;
        this.that = that;
    }

    @Override
    public final void onClick(View view) {
        NewCenterCellView.onCellClick(title, link, requestId, pageInstanceId, that, view);
    }
}
