package cn.DorteMex.Activity.OrderInfoAction.activity;

import cn.DorteMex.Activity.OrderInfoCore.OrderAction.OrderServiceDialog;

/**
 * Phone rows of the service dialog: the brand's service phone or the platform hotline.
 */
public final class OrderServiceCallback implements OrderServiceDialog.PhoneClickListener {
    public final OrderInfoExplain explain;

    public OrderServiceCallback(OrderInfoExplain explain) {
        this.explain = explain;
    }

    @Override
    public final void onBrandPhoneClick() {
        explain.onServicePhoneChosen(true);
    }

    @Override
    public final void onTuhuPhoneClick() {
        explain.onServicePhoneChosen(false);
    }
}
