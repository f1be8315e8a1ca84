/*
 * A singleton that starts a fixed list of identifier collectors and gathers their results into an
 * InfoQueue. start stamps the start time, builds a fresh queue and submits one CollectTask per
 * collector to a single-thread executor. Every collector shares one CollectCallback, whose
 * bind-failure path calls record. record computes elapsed time and adds either the collector's
 * values or an error record. getQueue returns null until start has run.
 */
package com.telriren.android.idprovider;

import android.content.Context;

import com.telriren.android.idprovider.impl.ConnectionListener;
import com.telriren.android.idprovider.impl.HexIdConnection;
import com.telriren.android.query.AidlIdProvider;
import com.telriren.android.query.SignatureIdProvider;
import com.telriren.android.query.ProviderIdentityClient;
import com.telriren.android.query.ComponentIdentityClient;
import com.telriren.android.query.ServiceIdProbe;
import com.telriren.android.query.BinderProbe;
import com.telriren.android.query.ReflectionProbe;
import com.telriren.android.query.IdServiceConnection;
import com.telriren.android.query.ContentProviderIdReader;
import com.telriren.android.query.IdentifierProvider;
import com.telriren.android.query.ServiceIdentityClient;
import com.telriren.android.query.KeyguardProbe;
import com.telriren.android.query.IdInfoConnectionBase;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CollectorManager {

  private final static String tag = decrypt("", 116);

  private static volatile CollectorManager instance = null;

  private CollectorManager() {
  }

  /**
   * Double-checked locking; the volatile field keeps other threads from seeing a partly built
   * instance.
   */
  public static CollectorManager getInstance() {
    if (instance == null) {
      synchronized(CollectorManager.class) {
        if (instance == null) {
          instance = new CollectorManager();
        }
      }
    }
    return instance;
  }

  /**
   * Renders the full stack trace to a string so a failure can be carried in a CollectRecord label.
   */
  private String stackTraceOf(Exception e) {
    final StringWriter stringWriter = new StringWriter();
    final PrintWriter printWriter = new PrintWriter(stringWriter);
    e.printStackTrace(printWriter);
    printWriter.flush();
    return stringWriter.toString();
  }

  /**
   * Uses the same scheme as CollectRecord's decoder but with different constants, so neither can
   * decode the other's strings.
   */
  private static String decrypt(String s, int key) {
    try {
      int length = s.length() / 2;
      char[] chars = s.toCharArray();
      byte[] bytes = new byte[length];
      for (int i = 0; i < length; i++) {
        int pos = i * 2;
        int high = "".indexOf(chars[pos]) << 4;
        bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
      }
      byte mask = (byte) (key ^ 0x5e);
      byte current = (byte) (bytes[0] ^ 0x35);
      bytes[0] = current;
      for (int i = 1; i < length; i++) {
        current = (byte) (current ^ bytes[i] ^ mask);
        bytes[i] = current;
      }
      return new String(bytes, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * One core thread, one maximum thread and an unbounded queue. Collector tasks run one at a time
   * in submission order, and submit never rejects a task.
   */
  private final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1,
          0, TimeUnit.MILLISECONDS,
          new LinkedBlockingQueue<Runnable>());
  /**
   * Replaced on every start, so a queue fetched earlier from getQueue stops receiving records.
   */
  private InfoQueue queue;

  private long startTime;

  public static ThreadPoolExecutor getExecutor(CollectorManager manager) {
    return manager.executor;
  }

  /**
   * Queues a collector only if it reports support or has a fallback id. Example: start at 1000 ms
   * and a callback at 1250 ms give a duration of 250. An exception from the getters becomes an
   * error record that carries the stack trace.
   */
  private void record(HexIdConnection collector) {
    final long timestamp = System.currentTimeMillis();
    // Holds the class monitor so that concurrent callbacks add to InfoQueue's ArrayList one at a
    // time.
    synchronized(CollectorManager.class) {
      try {
        if (collector.isSupported() || collector.getFallbackId() != null) {
          queue.add(CollectRecord.fromRecord(collector, timestamp - startTime));
        }
      } catch (Exception e) {
        final CollectRecord err = CollectRecord.fromText(stackTraceOf(e), timestamp - startTime);
        queue.add(err);
      }
    }
  }

  public static void recordTo(CollectorManager manager, HexIdConnection collector) {
    manager.record(collector);
  }

  private void execute(Runnable command) {
    executor.submit(command);
  }

  /**
   * The queue is created before any task is submitted, so callbacks never see a stale queue from
   * this run.
   */
  private void initCollectors(Context context) {
    queue = new InfoQueue();
    final ConnectionListener listener = new CollectCallback(this);
    HexIdConnection[] collectors = new HexIdConnection[] {
            new ReflectionProbe(context, listener),
            new ServiceIdentityClient(context, listener),
            new ServiceIdProbe(context, listener),
            new SignatureIdProvider(context, listener),
            new ContentProviderIdReader(context, listener),
            new BinderProbe(context, listener),
            new ComponentIdentityClient(context, listener),
            new AidlIdProvider(context, listener),
            new IdentifierProvider(context, listener),
            new ProviderIdentityClient(context, listener),
            new KeyguardProbe(context, listener),
            new IdInfoConnectionBase(context, listener),
            new com.telriren.android.query.HexIdConnection(context, listener),
            new IdServiceConnection(context, listener),
    };
    for (final HexIdConnection collector : collectors) {
      execute(new CollectTask(this, collector));
    }
  }

  /**
   * Setup exceptions are swallowed, so start never throws. A failure partway through can leave
   * later collectors unsubmitted.
   */
  public void start(Context context) {
    try {
      startTime = System.currentTimeMillis();
      initCollectors(context);
    } catch (Exception e) {
    }
  }

  public InfoQueue getQueue() {
    return this.queue;
  }
}
