package com.dortemex.paysdk.model;

import com.dortemex.paysdk.utils.TerminalInfo;

import java.util.Map;

/**
 * 内容描述：收银台渲染（获取支付渠道列表）请求体
 */
public class RenderRequestModel {
    /**
     * 上次使用的支付方式，未指定时不传
     */
    private String lastPayWay;
    private TerminalInfo terminalInfo;
    private Map<String, String> exts;

    public String getLastPayWay() {
        return lastPayWay;
    }

    public void setLastPayWay(String lastPayWay) {
        this.lastPayWay = lastPayWay;
    }

    public TerminalInfo getTerminalInfo() {
        return terminalInfo;
    }

    public void setTerminalInfo(TerminalInfo terminalInfo) {
        this.terminalInfo = terminalInfo;
    }

    public Map<String, String> getExts() {
        return exts;
    }

    public void setExts(Map<String, String> exts) {
        this.exts = exts;
    }
}
