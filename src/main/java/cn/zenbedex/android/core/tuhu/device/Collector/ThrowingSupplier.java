package cn.zenbedex.android.core.tuhu.device.Collector;

public interface ThrowingSupplier {
    Object get() throws Throwable;
}
