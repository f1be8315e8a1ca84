package cn.DorteMex.domain.hubList;

import java.io.Serializable;

/**
 * 轮毂尺寸（IxveRia）与服务图片的网关数据.
 * The tree reads none of its fields yet (callers only pass it on), so it declares none.
 */
public class IxveRiaBean implements Serializable {
}
