/*
 * Runs nine collectors in a background pool and gathers their results into one ReportBuffer. init
 * records the start time, creates the buffer and submits one CollectRunnable per collector. Every
 * collector holds the same ResultCallbackImpl, and when its onResult fires, runCollector turns
 * that collector into a ReportItem timed from init. Buffer writes are serialized on the class
 * lock, and init must run before any result arrives because the buffer is created there.
 */
package cn.zenbedex.android.core.tuhu.report;

import android.content.Context;

import cn.zenbedex.android.core.tuhu.report.collector.Collector;
import cn.zenbedex.android.core.tuhu.report.collector.ResultCallback2;
import cn.zenbedex.android.core.tuhu.report.collector.impl.ActivityCollector;
import cn.zenbedex.android.core.tuhu.report.collector.impl.DeviceCollector;
import cn.zenbedex.android.core.tuhu.report.collector.impl.EnvironmentCollector;
import cn.zenbedex.android.core.tuhu.report.collector.impl.FileCollector;
import cn.zenbedex.android.core.tuhu.report.collector.impl.HookCollector;
import cn.zenbedex.android.core.tuhu.report.collector.impl.NetworkCollector;
import cn.zenbedex.android.core.tuhu.report.collector.impl.PackageCollector;
import cn.zenbedex.android.core.tuhu.report.collector.impl.ProcessCollector;
import cn.zenbedex.android.core.tuhu.report.collector.impl.SystemPropsCollector;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class ReportManager {

    private long startTime;
    private ReportBuffer buffer;

    private static final String TAG = 
        decodeString("", 86);

    private ReportManager() {
    }

    private void initCollectors(Context context) {
        buffer = new ReportBuffer();
        // One callback instance is shared by every collector and routes their results back to this
        // manager.
        ResultCallback2 callback = new ResultCallbackImpl(this);
        Collector[] collectors = {
        	new EnvironmentCollector(context, callback),
            new ActivityCollector(context, callback),
            new PackageCollector(context, callback),
            new FileCollector(context, callback),
            new ProcessCollector(context, callback),
            new SystemPropsCollector(context, callback),
            new NetworkCollector(context, callback),
            new DeviceCollector(context, callback),
            new HookCollector(context, callback)
        };
        
        // The first submit failure stops the loop, so the collectors after it are never scheduled;
        // init swallows whatever escapes.
        for (Collector c : collectors) {
            try {
                submit(new CollectRunnable(this, c));
            } catch (Exception e) {
                break;
            }
        }
    }

    // Lets the callback reach the private runCollector
    static void runCollectorBridge(ReportManager manager, Collector collector) {
        manager.runCollector(collector);
    }

    private static ReportManager instance = null;

    /**
     * Double-checked creation takes the lock only while no instance exists; it is the same class
     * lock that runCollector uses.
     */
    public static ReportManager getInstance() {
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager();
                }
            }
        }
        return instance;
    }

    /**
     * Null until init has run.
     */
    public ReportBuffer getBuffer() {
        return buffer;
    }

    private static ScheduledThreadPoolExecutor executor = null;

    private static void submit(Runnable r) {
        // The pool is created on first use, with as many core threads as there are available
        // processors.
        if (null == executor) {
            executor = new ScheduledThreadPoolExecutor(
                Runtime.getRuntime().availableProcessors());
        }
        executor.submit(r);
    }
    
    private String stackTraceOf(Exception e) {
        StringWriter strWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(strWriter);
        e.printStackTrace(printWriter);
        // Flushing pushes the buffered trace into the StringWriter before it is read.
        printWriter.flush();
        return strWriter.toString();
    }
    
    private void runCollector(cn.zenbedex.android.core.tuhu.report.collector.Collector collector) {
        // The time is read before waiting for the lock, so the elapsed time reflects when the
        // result arrived. For example, init at 1000 ms and a callback at 1250 ms give 250,
        // whatever the lock wait.
        long now = System.currentTimeMillis();
        synchronized (ReportManager.class) {
            try {
                // A collector is recorded only once it reports completion or has produced info;
                // otherwise the call adds nothing.
                if (collector.isCompleted() ||
                	null != collector.getInfo()) {
                    ReportItem item = 
                        ReportItem.ofCollector(collector, now - this.startTime);
                    buffer.add(item);
                }
            } catch (Exception e) {
                // If checking or copying the collector throws, its stack trace is stored as a
                // message item, so the failure still shows up in the report.
                ReportItem item = ReportItem.ofMessage(stackTraceOf(e), now - this.startTime);
                buffer.add(item);
            }
        }
    }

    public void init(Context context) {
        try {
            // startTime must be set before the collectors start, since every item's elapsed time
            // subtracts it.
            this.startTime = System.currentTimeMillis();
            initCollectors(context);
        } catch (Exception e) {
        }
    }
    
    // Decodes a hex-encoded, xor-chained string
    public static String decodeString(String coding, int p0)
	{
		try {
			int i;
			int j;
			int p0_0;
			byte[] bs;
			i = (coding.length()) / 2;
			char[] sc = coding.toCharArray();
			j = 0;
			bs = new byte[i];
			while (j < i) {
				bs[j] = (byte) ((BIT_MARKS
						.indexOf(sc[j * 2]) << 4) 
						| BIT_MARKS
						.indexOf(sc[j * 2 + 1]));
				j += 1;
			}
			p0_0 = ((byte) p0) ^ (byte)0x38;
			bs[0] = (byte) (bs[0] ^ (byte)0x30);
			j = 1;
			p0 = bs[0];
			while (j < i) {
				byte p0_temp = (byte) p0;
				p0 = bs[j];
				bs[j] = (byte) (p0_temp ^ (byte) p0 ^ p0_0);
				j += 1;
			}
			return new String(bs, BIT_MARKS);
		} catch (Exception e) {
			e.printStackTrace();
			return BIT_MARKS;
		}
	}


	private static final String BIT_MARKS = "";
}
