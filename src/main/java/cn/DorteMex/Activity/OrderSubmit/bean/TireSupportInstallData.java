/*
 * Empty serializable type with only an explicit no-argument constructor.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import java.io.Serializable;

/**
 * 轮胎安装 相关开关
 */
public class TireSupportInstallData implements Serializable {

    public TireSupportInstallData(){}
}
