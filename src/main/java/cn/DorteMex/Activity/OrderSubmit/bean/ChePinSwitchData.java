package cn.DorteMex.Activity.OrderSubmit.bean;

import java.io.Serializable;

//车品订单提交页 各种开关信息
public class ChePinSwitchData implements Serializable {

}
