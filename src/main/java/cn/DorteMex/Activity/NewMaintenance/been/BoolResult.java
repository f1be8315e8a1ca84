package cn.DorteMex.Activity.NewMaintenance.been;

/**
 * 布尔结果（如门店是否可服务）：result 为 true 表示可用
 */
public class BoolResult implements java.io.Serializable {

    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
