package cn.DorteMex.domain.hubList;

import java.io.Serializable;

/**
 * 轮毂列表可选尺寸（Rim）数据.
 * The tree reads none of its fields yet (callers only pass it on), so it declares none.
 */
public class HubRimsData implements Serializable {
}
