package cn.DorteMex.Activity.OrderCenterCore.fragment;

import cn.DorteMex.Activity.Base.BaseUIFragment;

import com.dortemex.ui.component.core.BasePage;

/**
 * Hosts the order success page ({@link OrderSuccessPage}); the arguments (order number,
 * orderInfoType, ...) are handed to the page unchanged.
 */
public class OrderSuccessFragment extends BaseUIFragment {

    @Override
    public BasePage createPage() {
        return new OrderSuccessPage(this, getArguments());
    }
}
