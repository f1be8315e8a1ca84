package cn.DorteMex.Activity.NewMaintenance.widget.group.base;

import java.io.Serializable;

/**
 * Base of the maintenance beans that a tree node shows as a child row (an item of a category). It
 * carries no state of its own: the node that shows the bean keeps its parent and position.
 */
public class HolderItem implements Serializable {

    private static final long serialVersionUID = 1L;
}
