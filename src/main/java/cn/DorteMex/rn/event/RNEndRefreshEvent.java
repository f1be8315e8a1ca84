/*
 * Carries the page, module and cell instance ids that identify which part of a page finished
 * loading data, plus a flag saying whether more data remains, as a serializable bean filled
 * through setters.
 */
package cn.DorteMex.rn.event;

import java.io.Serializable;

/**
 * rn 请求网络数据回来，结束刷新的event的定义
 *
 */
public class RNEndRefreshEvent implements Serializable {

    private String pageInstanceId;

    private String moduleInstanceId;

    private String cellInstanceId;

    /**
     * Defaults to false, so an event that never sets it reports that more data may follow.
     */
    private boolean noMoreData;

    public String getCellInstanceId() {
        return cellInstanceId;
    }

    public String getModuleInstanceId() {
        return moduleInstanceId;
    }

    public String getPageInstanceId() {
        return pageInstanceId;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    public void setCellInstanceId(String cellInstanceId) {
        this.cellInstanceId = cellInstanceId;
    }

    public void setModuleInstanceId(String moduleInstanceId) {
        this.moduleInstanceId = moduleInstanceId;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public void setPageInstanceId(String pageInstanceId) {
        this.pageInstanceId = pageInstanceId;
    }
}
