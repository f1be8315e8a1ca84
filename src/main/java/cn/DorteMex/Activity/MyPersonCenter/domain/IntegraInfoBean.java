package cn.DorteMex.Activity.MyPersonCenter.domain;

import java.io.Serializable;

/**
 * Points information of the personal center's points cell, posted as the module's INTEGRAL_INFO
 * live data. No observer in the app reads a field of it yet, so it declares none.
 */
public class IntegraInfoBean implements Serializable {
}
