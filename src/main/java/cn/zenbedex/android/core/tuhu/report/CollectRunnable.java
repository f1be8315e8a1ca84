/*
 * Wraps one collector as a thread-pool task whose run only calls collect; the held manager
 * reference is never read here.
 */
package cn.zenbedex.android.core.tuhu.report;

class CollectRunnable implements Runnable {

	final cn.zenbedex.android.core.tuhu.report.collector.Collector collector;
	final ReportManager manager;
	
	CollectRunnable(ReportManager manager, cn.zenbedex.android.core.tuhu.report.collector.Collector c) {
		this.manager = manager;
		this.collector = c;
	}
	
	@Override
	public void run() {
		collector.collect();
	}

}
