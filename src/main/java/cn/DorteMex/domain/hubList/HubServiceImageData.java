package cn.DorteMex.domain.hubList;

import java.io.Serializable;

/**
 * 轮毂列表的服务图片数据.
 * The tree reads none of its fields yet (callers only pass it on), so it declares none.
 */
public class HubServiceImageData implements Serializable {
}
