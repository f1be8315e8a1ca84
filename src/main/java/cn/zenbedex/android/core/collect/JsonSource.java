package cn.zenbedex.android.core.collect;

public abstract class JsonSource {
    public abstract String toJsonString();
}
