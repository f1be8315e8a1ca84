/*
 * Two checks: whether the holder at a position shows, and whether a footer shows for a given data
 * size.
 */
package cn.DorteMex.Activity.home.impl;

public interface IgetShowViewHolder {
    boolean shouldShowHolder(int position);
    boolean shouldShowFooter(int dataSize);
}
