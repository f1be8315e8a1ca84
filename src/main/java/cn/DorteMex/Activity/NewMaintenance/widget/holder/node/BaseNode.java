package cn.DorteMex.Activity.NewMaintenance.widget.holder.node;

import java.io.Serializable;

/**
 * Base of the maintenance beans that a tree node shows as a group row (a category). It carries no
 * state of its own: the node that shows the bean keeps the expanded state.
 */
public class BaseNode implements Serializable {

    private static final long serialVersionUID = 1L;
}
