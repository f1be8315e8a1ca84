package cn.DorteMex.Activity.order.expose.helper;

import android.view.View;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.core.ContainerUpdateListener;
import com.dortemex.ui.component.support.ModuleExposeSupport;
import com.google.gson.JsonObject;

import org.json.JSONArray;

import java.util.List;

import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailFaqItemBean;
import cn.DorteMex.Activity.order.track.OrderTrackUtil;

/**
 * Exposure of the order detail's common-questions module: the questions of the cells shown in a
 * batch are reported as one "order_customerService_questions" show event of the order set by the
 * module (as the page reports them when they load).
 */
public class ModuleExposeHelper extends ModuleExposeSupport {

    private String orderId;
    private String orderProductType;

    public ModuleExposeHelper(ContainerUpdateListener module) {
        super(module);
    }

    public void setOrderInfo(String orderId, String orderProductType) {
        this.orderId = orderId;
        this.orderProductType = orderProductType;
    }

    @Override
    public void onItemClick(View itemView, BaseCell baseCell) {

    }

    @Override
    public void onCellBind(View itemView, BaseCell baseCell, String extra, JsonObject data) {

    }

    @Override
    public void reportExposure() {
        super.reportExposure();
        if (exposedCells.isEmpty()) {
            return;
        }
        JSONArray questions = new JSONArray();
        for (BaseCell baseCell : exposedCells) {
            Object data = baseCell.getT();
            if (data instanceof List) {
                for (Object item : (List<?>) data) {
                    if (item instanceof OrderDetailFaqItemBean) {
                        questions.put(((OrderDetailFaqItemBean) item).getQuestion());
                    }
                }
            }
        }
        OrderTrackUtil.trackShowElement("order_customerService_questions", orderId, questions,
                "a1.b12.c337.showElement");
        onExposureReported();
    }
}
