/*
 * Callback receiving a Response, or error() when it is null.
 */
package cn.DorteMex.Dao.Base;

import cn.dortemex.baseutility.bean.Response;

public interface  Iresponse {
	public void getRes(Response response);

	public void error();
}
