/*
 * A LinearLayout subclass that has only a context constructor and adds no behaviour.
 */
package cn.DorteMex.Activity.stores.list.cmsView

import android.content.Context
import android.widget.LinearLayout

class TabStoreFiltrationView : LinearLayout{
    constructor(context: Context) : super(context)
}
