package com.dortemex.rn.engine;

/**
 * desc   : RN 运行流程汇报监听
 */
public interface IReportFlowListener {
    /**
     * 上报流程的使用
     * @param step
     * @param describe
     */
    void reportFlow(String step,String describe);
}
