/*
 * Single-method callback that passes five int values, beginning with a list position, to whoever
 * implements it.
 */
package cn.DorteMex.Activity.Found.impl;

public interface IgetFiveInt {
void getFiveInt(int position,int parentId,int id,int isAttention,int type);	
}
