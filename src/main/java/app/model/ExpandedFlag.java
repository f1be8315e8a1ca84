/*
 * Holds one public, mutable expanded flag set at construction.
 */
package app.model;

/**
 * Expanded flag model.
 */
public class ExpandedFlag {

    public boolean expanded;

    public ExpandedFlag(boolean expanded) {
        this.expanded = expanded;
    }
}
