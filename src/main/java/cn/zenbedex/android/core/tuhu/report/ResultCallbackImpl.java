/*
 * Adapts the collector callback interface to ReportManager: each onResult call is handed, through
 * the static bridge, to that manager's private runCollector.
 */
package cn.zenbedex.android.core.tuhu.report;

import cn.zenbedex.android.core.tuhu.report.collector.Collector;
import cn.zenbedex.android.core.tuhu.report.collector.ResultCallback2;

class ResultCallbackImpl implements ResultCallback2 {

	final ReportManager manager;
	
	ResultCallbackImpl(ReportManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void onResult(Collector collector) {
		ReportManager.runCollectorBridge(manager, collector);
	}
	
}
