/*
 * Splits a sequence of MaintenanceManualNode into three parts around one current node: the nodes
 * before it, the node itself, and the nodes after it. Each part is stored exactly as set, and
 * nothing here checks that the lists are ordered or that the current node is absent from them.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;
import java.util.List;

public class MaintenanceManualData implements Serializable {

    private List<MaintenanceManualNode> previousNodes;
    private MaintenanceManualNode currentNode;
    private List<MaintenanceManualNode> behindNodes;

    public List<MaintenanceManualNode> getBehindNodes() {
        return behindNodes;
    }

    public MaintenanceManualNode getCurrentNode() {
        return currentNode;
    }

    public List<MaintenanceManualNode> getPreviousNodes() {
        return previousNodes;
    }

    public void setBehindNodes(List<MaintenanceManualNode> behindNodes) {
        this.behindNodes = behindNodes;
    }

    public void setCurrentNode(MaintenanceManualNode currentNode) {
        this.currentNode = currentNode;
    }

    public void setPreviousNodes(List<MaintenanceManualNode> previousNodes) {
        this.previousNodes = previousNodes;
    }
}
