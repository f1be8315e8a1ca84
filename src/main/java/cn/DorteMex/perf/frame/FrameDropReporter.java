package cn.DorteMex.perf.frame;

import cn.DorteMex.ui.EventTracker;

import org.json.JSONObject;

/**
 * 聚合上报器：把一个结束的 slice 作为性能事件上报，事件名与 NetMonitor2 的性能上报相同。
 */
public class FrameDropReporter {

    /**
     * Null slices and slices without frames are not reported.
     */
    public void report(FrameDropCollector.DropSlice slice) {
        if (slice == null || slice.frameCount <= 0) {
            return;
        }
        try {
            JSONObject payload = new JSONObject();
            payload.put("bizName", FrameDropMonitor.logTag);
            payload.put("pageUrl", slice.sceneKey != null ? slice.sceneKey : "");
            payload.put("pageName", slice.pageName != null ? slice.pageName : "");
            payload.put("source", slice.sourceTag != null ? slice.sourceTag : "");
            payload.put("module", slice.extraTag != null ? slice.extraTag : "");
            payload.put("sequence", slice.sequence);
            payload.put("duration", slice.durationMs);
            payload.put("frameCount", slice.frameCount);
            payload.put("jankRatio", slice.getJankRatio());
            payload.put("fps", slice.getAverageFps());
            if (slice.firstFrameMarked) {
                payload.put("firstFrameTime", slice.firstFrameTimeMs);
                payload.put("firstMissedFrames", slice.firstMissedFrames);
            }
            EventTracker.getInstance().track2("performance_monitor", payload);
        } catch (Throwable t) {
            FrameDropMonitor.getInstance().reportError(t);
        }
    }
}
