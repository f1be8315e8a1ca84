package cn.DorteMex.Activity.OrderInfoAction.activity;

import cn.DorteMex.Activity.Base.BaseUIActivity;
import cn.DorteMex.Activity.OrderInfoAction.ui.page.OrderDetailFAQPage;

import com.dortemex.ui.component.core.BasePage;

/**
 * Full FAQ list of an order ("/order/faq", extra "orderId" from the order detail FAQ module):
 * hosts {@link OrderDetailFAQPage}, which lays out the list and loads the questions.
 */
public class OrderDetailFAQActivity extends BaseUIActivity {

    @Override
    public BasePage createPage() {
        return new OrderDetailFAQPage(this, getIntent().getExtras());
    }
}
