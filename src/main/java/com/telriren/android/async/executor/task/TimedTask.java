package com.telriren.android.async.executor.task;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TimedTask implements Invocable, Callable {
    private static final String tag;
    private final ThreadPoolExecutor executor;
    private boolean useTimeout;
    private long timeoutMillis;
    private Invocable delegate;
    private String name;

    static {
        tag = decode("", 31);
    }

    public TimedTask() {
        this(null);
    }

    public TimedTask(Invocable invocable) {
        this(invocable, null);
    }

    public TimedTask(Invocable invocable, ThreadPoolExecutor threadPoolExecutor) {
        useTimeout = true;
        timeoutMillis = 500;
        name = decode("", 109);
        delegate = invocable;
        if( threadPoolExecutor == null ) {
            executor = new ThreadPoolExecutor(
                    1,
                    Integer.MAX_VALUE,
                    10, TimeUnit.SECONDS,
                    new ArrayBlockingQueue(1),
                    new NamedThreadFactory(this));
        } else {
            executor = threadPoolExecutor;
        }
    }

    public static String getName(final TimedTask timedTask) {
        return timedTask.name;
    }

    private static String decode(String s, int i) {
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int j = 0; j < length; j++) {
                int k = j * 2;
                bytes[j] = (byte) (((byte) ("".indexOf(chars[k]) << 4)) | ((byte) "".indexOf(chars[k + 1])));
            }
            byte b = (byte) (i ^ 0x7e);
            byte b2 = (byte) (bytes[0] ^ 0x12);
            bytes[0] = b2;
            for (int l = 1; l < length; l++) {
                b2 = (byte) (bytes[l] ^ b2 ^ b);
                bytes[l] = b2;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public Object call() throws Exception {
        try {
            return delegate.execute();
        } catch (Throwable throwable) {
            throw new Exception(throwable);
        }
    }

    public Invocable setDelegate(final Invocable delegate) {
        this.delegate = delegate;
        return this;
    }

    @Override
    public Object execute() throws Throwable {
        Object o = null;
        if ((delegate != null) && (executor != null)) {
            final FutureTask<Object> futureTask = new FutureTask<Object>((Callable<Object>)this);
            this.executor.execute(futureTask);
            if (useTimeout) {
                o = futureTask.get(timeoutMillis, TimeUnit.MILLISECONDS);
            } else {
                o = futureTask.get();
            }
        }
        return o;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void shutdown() {
        if (executor != null) {
            executor.shutdown();
        }
    }
}
