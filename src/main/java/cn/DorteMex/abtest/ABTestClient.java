package cn.DorteMex.abtest;

import cn.DorteMex.ui.TuHuApplication;

/**
 * 按实验编码读取本地保存的 AB 分组；分组序号 0 为对照组，大于 0 为实验组，
 * 未取到分组数据时按对照组处理
 */
public class ABTestClient {

    private static volatile ABTestClient instance;

    public static ABTestClient getInstance() {
        if (instance == null) {
            synchronized (ABTestClient.class) {
                if (instance == null) {
                    instance = new ABTestClient();
                }
            }
        }
        return instance;
    }

    private ABTestClient() {
    }

    /**
     * 分组序号，未取到分组时为 0
     */
    public int getTestCode(ABTestCode code) {
        if (code == null) {
            return 0;
        }
        ABData data = ABTestManager.getInstance(TuHuApplication.getInstance()).getAbData(code.getValue());
        if (data == null || data.getResult() == null) {
            return 0;
        }
        return data.getResult().getGroupindex();
    }

    public int getTestValue(ABTestCode code) {
        return getTestCode(code);
    }

    /**
     * 是否命中实验组
     */
    public boolean isOpen(ABTestCode code) {
        return getTestCode(code) > 0;
    }

    public boolean isEnabled(ABTestCode code) {
        return isOpen(code);
    }
}
