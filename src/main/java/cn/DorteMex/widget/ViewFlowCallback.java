/*
 * Adds flow-attach and scroll-offset callbacks on top of ViewFlow.FlowListener.
 */
package cn.DorteMex.widget;

public abstract interface ViewFlowCallback extends ViewFlow.FlowListener
{
  public abstract void onFlowAttached(ViewFlow viewFlow);

  public abstract void onFlowScrolled(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
}
