/*
 * Callback for a tab tap, passing its position, a string id and two int codes.
 */
package cn.DorteMex.Activity.shoppingcar.adapter;

public interface AddOnItemTabClickListener {

    void onTabClick(int position, String id, int type, int tag);
}
