package cn.zenbedex.android.core.tuhu.device;

public class ProbeResult {
    public ProbeResult(int resultCode, String name, String path, String result) {
        this.resultCode = resultCode;
        this.name = name;
        this.path = path;
        this.source = result;
    }
    String getPath() {
        return path;
    }

    String getName() {
        return name;
    }

    int getResultCode() {
        return resultCode;
    }

    String getSource() {
        return source;
    }

    int resultCode;
    String name;
    String path;
    String source;
}
