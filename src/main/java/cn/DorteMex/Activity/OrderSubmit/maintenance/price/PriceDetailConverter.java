package cn.DorteMex.Activity.OrderSubmit.maintenance.price;

import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePriceDetail;
import cn.DorteMex.Activity.OrderSubmit.widget.bean.ConfirmContainer;
import cn.DorteMex.Activity.OrderSubmit.widget.bean.ConfirmData;

/**
 * Turns the price-detail lines the confirm API sends (ConfirmPriceInfo.priceDetailList) into the
 * containers the price popup shows, one per line, in the form the confirm pages build their own
 * lines: the amount is kept positive and the sign goes to isPositive (totals "+", deductions "-").
 */
public final class PriceDetailConverter {

    private PriceDetailConverter() {
    }

    public static List<ConfirmContainer> convert(List<MaintenancePriceDetail> details) {
        List<ConfirmContainer> containers = new ArrayList<>();
        if (details == null) {
            return containers;
        }
        for (MaintenancePriceDetail detail : details) {
            if (detail == null) {
                continue;
            }
            String name = detail.getName() == null ? "" : detail.getName();
            double value = detail.getValue();
            containers.add(new ConfirmContainer(name, value >= 0, new ConfirmData(name, Math.abs(value), 0.0, 1)));
        }
        return containers;
    }
}
