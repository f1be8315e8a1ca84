/*
 * Receives paging updates: status changes and requests for a given page number and page size.
 */
package com.dortemex.ui.component.helper;

import com.dortemex.ui.component.core.Status;

public interface LoadCallback {

    void updateLoadingMoreStatus(Status.LoadingMoreStatus status);

    /**
     * 请求添加数据
     *
     * @param pageIndex 下一页页码index
     */
    void reqLoad(int pageIndex, int pageSize);
}
