package cn.DorteMex.util.share.listener;

/**
 * 空接口，未声明任何方法
 */

public interface ShareDialogListener {

}
