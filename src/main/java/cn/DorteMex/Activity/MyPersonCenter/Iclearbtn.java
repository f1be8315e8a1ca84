/*
 * Callback that reports a clear action, tagged with one of four TYPE values.
 */
package cn.DorteMex.Activity.MyPersonCenter;

/**
 * 清空消息采用的通讯接口
 */
public interface Iclearbtn {

	public enum TYPE {
		Msg, Gbo, GoMsg, GoGbo
	}

	public void onClear(TYPE type);

}
