/*
 * Shows a single placeholder cell whose button starts adding a car, and closes the page's refresh
 * indicators. initModule places one cell parsed from empty JSON in a single container and watches
 * "_refresh" to post finish signals. It also sends button taps to ModelsManager with commonBundle
 * and request code 10002. On a returned activity result it posts false to
 * "_load_love_car_empty_config".
 */
package cn.DorteMex.Activity.JaldaTia.ui.module

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModel

import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.JaldaTia.ui.cell.JaldaTiaEmptyCell
import cn.DorteMex.Activity.JaldaTia.ui.view.JaldaTiaEmptyView
import cn.DorteMex.Activity.JaldaTia.vm.JaldaTiaViewModel
import cn.dortemex.kf.R

import com.google.gson.JsonObject
import com.dortemex.android.models.ModelsManager
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.EmptyActivityListener
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService

import com.dortemex.ui.component.binding.CellRegistry
import jaldatia.repository.JaldaTiaRepository

class JaldaTiaEmptyModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
  BaseMVVMModule<JaldaTiaViewModel>(context, bridge, config) {


  override fun initModule(registry: CellRegistry?) {
    registry?.registerCellType("JaldaTiaEmptyCell", JaldaTiaEmptyCell::class.java, JaldaTiaEmptyView::class.java)

    val container =
      BaseContainer.ContainerBuilder("container-single", this, mModuleConfig.index.toString())
        .build()

    parseCellFromJson(
      JsonObject(),
      "JaldaTiaEmptyCell",
      container,
      true
    )

    addContainer(container, true)

    // A true value posts true to "_finishPullRefresh" and false to "_finish_dialog_loading"; a
    // false value does nothing.
    observeLiveData("_refresh", Boolean::class.java) { value ->
      if (value) {
        getDataCenter().getLiveData("_finishPullRefresh", Boolean::class.java).postValue(true)
        getDataCenter().getLiveData("_finish_dialog_loading", Boolean::class.java).postValue(false)
      }
    }

    addClickSupport(object : ClickService {
      override fun onClick(view: View?, cell: BaseCell<*, *>?, clickType: Int) {
        // A null cell fails the type check, so nothing happens.
        cell.also {
          if (it is JaldaTiaEmptyCell) {
            // Only the add-car button reacts; taps on other views of the cell are ignored.
            if (view?.id == R.id.btn_add_love_car_empty) {
              ModelsManager.getInstance().addOrUpdateCar(activity as BaseActivity,
                  commonBundle, 10002)
            }
          }
        }
      }
    })

    registerResultCallBack(object : EmptyActivityListener() {
      // requestCode, resultCode and data are not checked, so every result delivered here triggers
      // the post.
      override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        postLiveData("_load_love_car_empty_config", Boolean::class.java, false)
      }
    })
  }

  /**
   * A new Bundle is built on every read, so callers can change it without affecting later reads.
   */
  val commonBundle: Bundle
    get() {
      val bundle = Bundle()
      bundle.putString("source", "/carProfile")
      bundle.putInt("carLevel", 5)
      bundle.putBoolean("isBYAdd", true)
      bundle.putBoolean("jumpCompleteCar", true)
      bundle.putInt("viewStyle", 1)
      return bundle
    }


  override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T>?): T? {
    if (modelClass != null &&
      JaldaTiaViewModel::class.java.isAssignableFrom(modelClass)) {
      // Each call creates a new model and a new repository that share the module's application and
      // data center.
      return JaldaTiaViewModel(
          getApplication() as Application,
          JaldaTiaRepository(getApplication() as Application),
          getDataCenter()
      ) as T
    }
    // Returns null for any class not assignable to JaldaTiaViewModel.
    return null
  }


  override fun onBindViewModel(): Class<JaldaTiaViewModel> {
    return JaldaTiaViewModel::class.java
  }

}
