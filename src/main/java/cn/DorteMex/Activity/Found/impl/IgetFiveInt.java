package cn.DorteMex.Activity.Found.impl;

/**
 * Callback that hands five int values over in a single call.
 */
public interface IgetFiveInt {
void getFiveInt(int i0,int i1,int i2,int i3,int i4);	
}
