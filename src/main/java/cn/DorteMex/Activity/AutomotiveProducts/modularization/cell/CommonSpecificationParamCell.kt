/*
 * Pairs SpecificationParamModule data with any View V; nothing is overridden, so BaseCell handles
 * all binding.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.cell

import android.view.View

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.SpecificationParamModule

import com.dortemex.ui.component.cell.BaseCell

class CommonSpecificationParamCell<V : View> : BaseCell<SpecificationParamModule, V>()
