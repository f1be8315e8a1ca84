/*
 * Callback receiving a non-blank result object, or error() otherwise.
 */
package cn.DorteMex.Dao.Base;

public interface  Iresponse2 {

	public void onSuccess(Object result);

	public void error();

}
