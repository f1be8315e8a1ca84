package com.dortemex.android.lib.prism.usability;

import com.dortemex.android.lib.prism.report.PrismStringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把 {@link FrozeModel} 组装成 Prism 上报的事件与属性（type: performance，sub_type: freeze）。
 */
public final class FrozePayloadBuilder {

    /** 总耗时超过 5 秒视为超时 */
    private static final long TIMEOUT_MS = 5000;

    private FrozePayloadBuilder() {
    }

    public static JSONObject buildPrismEvent(FrozeModel model) throws JSONException {
        JSONObject event = new JSONObject();
        event.put("type", "performance");
        event.put("sub_type", "freeze");
        event.put("source", "Android");
        event.put("duration", model.getTotalDuration());
        event.put("duration_unit", "ms");
        event.put("level", "info");
        return event;
    }

    public static JSONObject buildAttributes(FrozeModel model) throws JSONException {
        JSONObject attributes = new JSONObject();
        attributes.put("page.url", PrismStringUtil.getStrNotNull(model.getPageUrl()));
        attributes.put("performance.is_froze", true);
        attributes.put("performance.type", model.getFrozeType().getValue());
        attributes.put("interaction.user.action", PrismStringUtil.getStrNotNull(model.getInteractionUserAction()));
        attributes.put("page.is_first_page", true);

        FrozeModel.DurationModel duration = model.getDurationModel();
        if (duration != null) {
            attributes.put("performance.resource_load_ms", duration.getResourceLoadTime());
            attributes.put("performance.request_duration_ms", duration.getRequestDuration());
            attributes.put("performance.rendering_ms", duration.getRenderingDuration());
            attributes.put("performance.start_time_ms", duration.getCustomStartTime());
            attributes.put("performance.end_time_ms", duration.getCustomEndTime());
            attributes.put("performance.is_timeout", model.getTotalDuration() > TIMEOUT_MS);
            attributes.put("performance.dns_ms", duration.getDnsDuration());
            attributes.put("performance.tcp_ms", duration.getTcpDuration());
            attributes.put("performance.ssl_ms", duration.getSslDuration());
            attributes.put("performance.ttfb_ms", duration.getTtfbDuration());
            attributes.put("performance.dom_ready_ms", duration.getDomReadyDuration());
        }
        return attributes;
    }
}
