package cn.DorteMex.Activity.MyPersonCenter.domain;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Points information of the personal center's points cell, posted as the module's INTEGRAL_INFO
 * live data. IntegralCellNew reads each value under the key that its CMS entry names (the entry's
 * spare value), so the bean keeps the answer's values under their own keys.
 */
public class IntegraInfoBean extends HashMap<String, String> implements Serializable {
}
