/*
 * Pairs FagshipStoreModule data with any View V; it declares no members, so BaseCell does
 * everything.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.cell

import android.view.View

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.FagshipStoreModule

import com.dortemex.ui.component.cell.BaseCell

class CommonFlagShipStoreCell<V : View> : BaseCell<FagshipStoreModule, V>()
