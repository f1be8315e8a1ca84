/*
 * One timeline step: a name plus three icon strings, one each for the inactive, active and
 * complete states; this class holds no logic for choosing which icon applies.
 */
package com.android.tuhukefu.bean.tire;

import com.android.tuhukefu.bean.BaseBean;

public class TireAfterSalesCardTimeLineNode extends BaseBean{
    private String nodeName;
    private String nodeNoActiveIcon;
    private String nodeActiveIcon;
    /**
     * All three icons start null, and the timeline sample sets none of them, only the node name.
     */
    private String nodeCompleteIcon;


    public String getNodeActiveIcon() {
        return nodeActiveIcon;
    }


    public String getNodeCompleteIcon() {
        return nodeCompleteIcon;
    }


    public String getNodeName() {
        return nodeName;
    }


    public String getNodeNoActiveIcon() {
        return nodeNoActiveIcon;
    }

    public void setNodeActiveIcon(String nodeActiveIcon) {
        this.nodeActiveIcon = nodeActiveIcon;
    }

    public void setNodeCompleteIcon(String nodeCompleteIcon) {
        this.nodeCompleteIcon = nodeCompleteIcon;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public void setNodeNoActiveIcon(String nodeNoActiveIcon) {
        this.nodeNoActiveIcon = nodeNoActiveIcon;
    }
}
