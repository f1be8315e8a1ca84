/*
 * Holds the timeline of an after-sales card as a list of nodes plus an int named
 * concurrentTimeLine, and builds a sample timeline.
 */
package com.android.tuhukefu.bean.tire;

import com.android.tuhukefu.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class TireAfterSalesCardTimeLine extends BaseBean{
    private List<TireAfterSalesCardTimeLineNode> timeLineList;
    /**
     * Defaults to 0; the sample sets it to 1 with a seven-node list, and nothing here checks it
     * against the list size.
     */
    private int concurrentTimeLine;

    /**
     * Adds one node object seven times, so every entry is the same instance and renaming one
     * renames all of them.
     */
    public static TireAfterSalesCardTimeLine getTestItem(){
        TireAfterSalesCardTimeLine item = new TireAfterSalesCardTimeLine();
        item.setConcurrentTimeLine(1);
        List<TireAfterSalesCardTimeLineNode> result = new ArrayList<>();
        TireAfterSalesCardTimeLineNode node = new TireAfterSalesCardTimeLineNode();
        node.setNodeName("服务受理服务");
        result.add(node);
        result.add(node);
        result.add(node);
        result.add(node);
        result.add(node);
        result.add(node);
        result.add(node);
        item.setTimeLineList(result);
        return item;
    }



    public int getConcurrentTimeLine() {
        return concurrentTimeLine;
    }


    public List<TireAfterSalesCardTimeLineNode> getTimeLineList() {
        return timeLineList;
    }

    public void setConcurrentTimeLine(int concurrentTimeLine) {
        this.concurrentTimeLine = concurrentTimeLine;
    }

    public void setTimeLineList(List<TireAfterSalesCardTimeLineNode> timeLineList) {
        this.timeLineList = timeLineList;
    }
}
