package cn.DorteMex.Activity.OrderSubmit;

/**
 * Two hooks that let an implementer react when it is shown or hidden.
 */
public interface OrderFragmentManager {
    void onShow();

    void onHide();
}
