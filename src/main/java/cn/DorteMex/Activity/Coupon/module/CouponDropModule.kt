/*
 * Shows a horizontal row of coupon filter items and turns taps on them into live data updates that
 * other modules observe. The row is rebuilt whenever a BizTagEnum arrives on "coupon_type_detail",
 * and the module is hidden when that value is null. menuEnumList holds the displayed items in cell
 * order, and oldPosiont remembers the last tapped index, so choosing a new item can clear the
 * previous highlight. initModule must run before the observers in onCreated fire, because they use
 * the lateinit mContainer.
 */
package cn.DorteMex.Activity.Coupon.module

import android.content.Context
import android.text.TextUtils
import android.view.View

import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.binding.CellRegistry

import app.car.util.CouponTracker
import cn.DorteMex.Activity.Coupon.cell.CouponDropCell
import cn.DorteMex.Activity.Coupon.model.BizTagEnum
import cn.DorteMex.Activity.Coupon.model.NewEnum
import cn.DorteMex.Activity.Coupon.view.CouponDropView

import com.google.gson.Gson
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.container.HorizonScrollContainer
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.BaseModule as RNModule
import com.dortemex.ui.component.core.Style as ContainerStyle
import com.dortemex.ui.component.core.ModuleBridge as RNBridge
import com.dortemex.ui.component.support.ClickService

/**
 *   Horizontal drop-down menu of coupon filter items
 */
class CouponDropModule(context: Context, bridge: RNBridge, config: ModuleConfig) :
    RNModule(context, bridge, config) {

    /**
     * Latest menu definition from "coupon_type_detail"; getTabCellList reads its children.menus.
     */
    private var mMenuEnum: BizTagEnum? = null
    /**
     * Index of the item last selected or deselected by a tap, or -1 after a rebuild; used to
     * unhighlight the previous choice.
     */
    private var oldPosiont: Int = -1
    /**
     * Click positions index straight into this list, so it must stay in the same order as the
     * container's cells.
     */
    private var menuEnumList: MutableList<NewEnum> = ArrayList()
    /**
     * Assigned in initModule; any use before that throws.
     */
    private lateinit var mContainer: BaseContainer


    /**
     * Copies the current menus into menuEnumList with every isSelect flag cleared, then turns them
     * into "dropDownCell" cells. With null or empty menus the list stays empty and no cells are
     * produced.
     */
    private fun getTabCellList(): List<BaseCell<*, *>> {
        val menuCells: MutableList<BaseCell<*, *>> = ArrayList()
        val cellFactory = CustomCellDataParser<NewEnum>(this)
        Gson()
        menuEnumList.clear()
        val menus = mMenuEnum?.children?.menus
        if (menus != null && menus.isNotEmpty()) {
            menus.forEach {
                // This changes the NewEnum objects held by mMenuEnum itself, so the received data
                // loses its flags too.
                it.isSelect = false
            }
            menuEnumList.addAll(menus)
        }
        // The type string must match the name registered in initModule, or the cells have no view
        // to bind.
        val tabCellList = parseCellListFromT<NewEnum>(
            cellFactory,
            menuEnumList,
            "dropDownCell"
        )
        menuCells.addAll(tabCellList)
        return menuCells
    }

    override fun initModule(registry: CellRegistry?) {
        registry!!.registerCell(
            "dropDownCell",
            CouponDropCell::class.java,
            CouponDropView::class.java
        )
        // The built container is kept in mContainer so later rebuilds and redraws can reach it.
        mContainer = BaseContainer.ContainerBuilder(
            "container-horizon-scroll",
            this, "0"
        )
            .setStyle(ContainerStyle(ContainerStyle.Builder())).build()

        addContainer(mContainer, true)
        addClickSupport(object : ClickService {
            override fun onClick(view: View?, baseCell: BaseCell<*, *>?, type: Int) {
                // Only click type 0 is handled; other click types are ignored.
                if (type == 0) {
                    if (baseCell is CouponDropCell) {
                        val menus: NewEnum? = baseCell.newEnum
                        // Used as an index into menuEnumList, which is valid only while the cells
                        // were built from that list in order.
                        val parentPosition = baseCell.positionInParent
                        //点击打点
                        if (TextUtils.equals("0", menus?.type)) {
                            CouponTracker.trackFilterSort(menus?.value)
                        } else {
                            CouponTracker.trackFilterCouponType(menus?.value)
                        }
                        if (parentPosition >= 0) {
                            // Tapping an item that is already selected deselects it. The sort key
                            // and value are cleared whatever the item's type, and the hint falls
                            // back to the first menu item's value plus the suffix.
                            if (menus != null && menus.isSelect) {
                                //取消当前选中的筛选项
                                setLiveData(
                                    "page_order_by_enum_key",
                                    String::class.java,
                                    ""
                                )
                                setLiveData(
                                    "page_order_by_enum_value",
                                    String::class.java,
                                    ""
                                )
                                dataCenter.getLiveData(
                                    "coupon_hint_text",
                                    String::class.java
                                )
                                    .setValue(
                                        menuEnumList[0].value + "券"
                                    )
                                if (parentPosition < menuEnumList.size) {
                                    menuEnumList[parentPosition].isSelect = false
                                    // Keeping this index after a deselect does no harm, because a
                                    // later selection only sets that already false flag again.
                                    oldPosiont = parentPosition
                                    mContainer.notifyDataChanged()
                                }
                            } else {
                                // Type "0" items drive the sort keys and get the suffix in the
                                // hint. Any other type drives the coupon type keys and shows its
                                // value alone.
                                if (TextUtils.equals("0", menus?.type)) {
                                    //券排序规则类
                                    setLiveData(
                                        "page_order_by_enum_key",
                                        String::class.java,
                                        menus?.key
                                    )
                                    setLiveData(
                                        "page_order_by_enum_value",
                                        String::class.java,
                                        menus?.value
                                    )

                                    //顶部的提示文字
                                    dataCenter.getLiveData(
                                        "coupon_hint_text",
                                        String::class.java
                                    ).setValue(menus?.value + "券")
                                } else {
                                    //券状态类型
                                    setLiveData(
                                        "coupon_type_enum_key",
                                        String::class.java,
                                        menus?.key
                                    )
                                    setLiveData(
                                        "coupon_type_enum__value",
                                        String::class.java,
                                        menus?.value
                                    )
                                    //顶部的提示文字
                                    dataCenter.getLiveData(
                                        "coupon_hint_text",
                                        String::class.java
                                    )
                                        .setValue(menus?.value)
                                }

                                // Example: with item 0 selected (oldPosiont 0), tapping item 2
                                // sets item 2 true and item 0 false, moves oldPosiont to 2, then
                                // redraws.
                                if (parentPosition < menuEnumList.size) {
                                    menuEnumList[parentPosition].isSelect = true
                                    // The size check skips an index that no longer fits the
                                    // current list.
                                    if (oldPosiont != -1 && oldPosiont != parentPosition && oldPosiont < menuEnumList.size) {
                                        menuEnumList[oldPosiont].isSelect = false
                                    }
                                    oldPosiont = parentPosition
                                    mContainer.notifyDataChanged()
                                }
                            }

                        }
                        // Scrolls the tapped item into focus on every handled tap, whether or not
                        // the selection changed.
                        if (mContainer is HorizonScrollContainer){
                            val focusScrollContainer=mContainer as HorizonScrollContainer
                            focusScrollContainer.focusScrollItem(parentPosition)
                        }
                    }
                }
            }
        })
    }

    override fun onCreated() {
        super.onCreated()
        observeLiveData(
            "coupon_type_detail",
            BizTagEnum::class.java
        ) { data ->
            if (data != null) {
                // Non-null data rebuilds the row from scratch and resets oldPosiont, so no
                // highlight survives new data.
                setVisible(true)
                mMenuEnum = data
                // The old cells are cleared before the new ones are set, so items from the
                // previous menu never stay in the row.
                mContainer.clear()
                oldPosiont = -1
                mContainer.setCells(getTabCellList())
            } else {
                setVisible(false)

            }
        }

        // The posted value is never read; any emission clears the sort live data and unhighlights
        // the last chosen item.
        observeLiveData(
            "cancel_select_item",
            java.lang.Boolean.TYPE
        ) {
            //在券排序内取消选中的状态
            setLiveData(
                "page_order_by_enum_key",
                String::class.java,
                ""
            )
            setLiveData(
                "page_order_by_enum_value",
                String::class.java, ""
            )

            // Any selection, including index 0, is cleared here; oldPosiont is not reset.
            if (oldPosiont >= 0){
                menuEnumList[oldPosiont].isSelect = false
                mContainer.notifyDataChanged()
            }
        }
    }
}
