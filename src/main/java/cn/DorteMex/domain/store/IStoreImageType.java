/*
 * Integer codes for store image types: head, main and other.
 */
package cn.DorteMex.domain.store;

public interface IStoreImageType {
	public static final int TYPE_HEAD = 1;// 头图
	public static final int TYPE_MAIN = 2;// 主图
	public static final int TYPE_OTHER = 4;// 其他图

}
