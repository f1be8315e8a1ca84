/*
 * Builds and draws the tool cards of a car profile. buildToolList turns a car model and a tools
 * response into at most two card models: a maintenance card of type 0, then a fuel consumption
 * card of TYPE_TWO. It fills in status, text, icons and jump links for each. bindToolView then
 * paints one model onto its views, choosing visibility, background, icon and text colours from the
 * card type and status. It hands the colouring of non-maintenance cards to setTextColors. The
 * private constants fix the status codes, card types, texts and colours, and the getters expose
 * them outside this file.
 */
package app.car.dialog

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.JaldaTiaToolsData
import cn.DorteMex.domain.ResponseTools
import cn.DorteMex.ui.DTReportAPI
import cn.dortemex.kf.R

import java.text.DecimalFormat

/**
 * These status codes are stored in JaldaTiaToolsData.status, and bindToolView picks backgrounds
 * and icons from them. STATUS_DANGER on a type 0 card switches to colouring by maintainCardType.
 */
private const val STATUS_INVALID = -1
private const val STATUS_NONE = 0//未记录
private const val STATUS_OK = 1//正常
private const val STATUS_WARNING = 2//警示
private const val STATUS_DANGER = 3

private const val TYPE_ONE = 1 // 违章
private const val TYPE_TWO = 2 // 最近油耗
private const val TYPE_THREE = 3 // 年检

private const val lackText = "缺省"
private const val normalText = "正常"
private const val warningText = "警示"

private const val errorText = "信息有误"
private const val noRecordText = "无记录"
private const val unsupportedText = "暂不支持"

private const val darkColor = "#050912"
private const val grayColor = "#4B5466"
private const val redColor = "#FF270A"

fun getDarkColor(): String {
    return darkColor
}

fun getGrayColor(): String {
    return grayColor
}

fun getRedColor(): String {
    return redColor
}

fun getLackText(): String {
    return lackText
}

fun getNormalText(): String {
    return normalText
}

fun getWarningText(): String {
    return warningText
}

fun getStatusInvalid(): Int {
    return STATUS_INVALID
}

fun getStatusNone(): Int {
    return STATUS_NONE
}

fun getStatusOk(): Int {
    return STATUS_OK
}

fun getStatusDanger(): Int {
    return STATUS_DANGER
}

fun getStatusWarning(): Int {
    return STATUS_WARNING
}

fun getTypeTwo(): Int {
    return TYPE_TWO
}

fun getTypeThree(): Int {
    return TYPE_THREE
}

fun getTypeOne(): Int {
    return TYPE_ONE
}

fun getErrorText(): String = errorText
fun getNoRecordText(): String = noRecordText
fun getUnsupportedText(): String = unsupportedText

/**
 * Type 0 is the maintenance type set in buildToolList. Null or any value without a case gives an
 * empty string.
 */
fun getReminderTitle(type: Int?): String {
    if (type == null) return ""
    return when (type) {
        0 -> "保养提醒"
        TYPE_ONE -> "违章提醒"
        TYPE_TWO -> "油耗提醒"
        TYPE_THREE -> "年检提醒"
        else -> ""
    }
}

/**
 * Null and every code other than STATUS_DANGER, STATUS_OK and STATUS_WARNING fall back to
 * lackText, so STATUS_NONE and STATUS_INVALID do too.
 */
fun getStatusText(status: Int?): String {
    if (status == null) return lackText
    return when (status) {
        STATUS_DANGER -> normalText
        STATUS_OK -> normalText
        STATUS_WARNING -> warningText
        else -> lackText
    }
}

/**
 * Returns an empty list when either argument is null or the car is electric. Otherwise it returns
 * the maintenance card and then the oil card, in that order.
 */
fun buildToolList(
    mPriviRaDetailModel: PriviRaDetailModel?,
    responseTools: ResponseTools?,
): List<JaldaTiaToolsData> {
    val toolList = mutableListOf<JaldaTiaToolsData>()
    if (mPriviRaDetailModel != null && responseTools != null) {
        if (mPriviRaDetailModel.isElectricCar()) {
            return toolList
        }
        // The maintenance card shows the car condition's content only when this check passes and a
        // car condition exists.
        val isValidCarId = isValidCarId(mPriviRaDetailModel)

        // 保养到期
        val maintainTool = JaldaTiaToolsData()
        maintainTool.type = 0
        maintainTool.title = "保养到期"
        maintainTool.carID = mPriviRaDetailModel.getPKID()
        maintainTool.iconGray = R.drawable.icon_oil_left_maintain_gray
        maintainTool.iconRed = R.drawable.icon_oil_left_maintain_red
        maintainTool.iconBlue = R.drawable.icon_oil_left_maintain_blue
        maintainTool.isShowRightPadding = true

        // The jump link is taken before the error check, so it is set whenever a car condition
        // exists, even after a failed request.
        if (responseTools.getCarCondition() != null) {
            maintainTool.jumpUrl = responseTools.getCarCondition()!!.cardTypeUrl
        }

        // A request error overrides any data: the card gets STATUS_INVALID with the no-record text
        // as its tip. For this type 0 card, bindToolView then draws it grey.
        if (responseTools.isRequestError()) {
            maintainTool.status = STATUS_INVALID //异常--无记录

            maintainTool.content = noRecordText
        } else {
            if (isValidCarId && responseTools.getCarCondition() != null) {
                // STATUS_DANGER marks a maintenance card that carries a condition. The title is
                // replaced by the condition's description, and bindToolView colours the card from
                // maintainCardType.
                maintainTool.status = STATUS_DANGER

                maintainTool.content = responseTools.getCarCondition()!!.cardTypeName
                maintainTool.title = responseTools.getCarCondition()!!.cardDesc
                maintainTool.maintainCardType = responseTools.getCarCondition()!!.cardType
            } else {
                // With no usable condition, the card gets STATUS_NONE and the add image, and
                // bindToolView centres the title next to that image.
                maintainTool.status = STATUS_NONE
                maintainTool.isShowAddImg = true
            }
        }
        if (!mPriviRaDetailModel.isElectricCar()) {
            toolList.add(maintainTool)
        }

        // 最近油耗
        val oilTool = JaldaTiaToolsData()
        oilTool.type = TYPE_TWO
        oilTool.title = "最近油耗"
        oilTool.unit = "L"
        oilTool.carID = mPriviRaDetailModel.getPKID()
        oilTool.iconGray = R.drawable.icon_oil_left_consumption_gray
        oilTool.iconRed = R.drawable.icon_oil_left_consumption_red
        oilTool.iconBlue = R.drawable.icon_oil_left_consumption_blue
        oilTool.isShowRightPadding = false
        if (responseTools.getOilWear() != null) {
            oilTool.jumpUrl = responseTools.getOilWear()!!.oilWearJumpUrl
        }

        if (responseTools.isRequestError()) {
            oilTool.status = STATUS_INVALID
            oilTool.content = noRecordText
        } else {
            // A missing or blank oilWearCount means no record, which gives STATUS_NONE with the
            // add image. A non-blank value gives STATUS_OK and a clamped number.
            if (responseTools.getOilWear() != null) {
                val oilWearCount =
                    responseTools.getOilWear()!!.oilWearCount.isNullOrBlank()

                if (!oilWearCount) {
                    var oilCount = 0F
                    // An unparsable value is reported and left at 0. For example, "abc" still
                    // yields STATUS_OK with num "0".
                    try {
                        oilCount = responseTools.getOilWear()!!.oilWearCount!!.toFloat()
                    } catch (ignored: NumberFormatException) {
                        DTReportAPI.s(ignored, null)
                    }
                    oilTool.status = STATUS_OK
                    // Worked examples of the clamping: "-2" gives "0". "120" gives "99.9" and sets
                    // isShowAddCode, which shows the code view. Through the "0.##" pattern,
                    // "7.456" becomes "7.46" and "8.0" becomes "8".
                    if (oilCount <= 0) {
                        oilTool.num = "0"
                    } else if (oilCount > 99.9F) {
                        oilTool.num = "99.9"
                        oilTool.isShowAddCode = true
                    } else {
                        oilTool.num = DecimalFormat("0.##").format(oilCount).toString()

                    }
                } else {
                    oilTool.status = STATUS_NONE
                    oilTool.isShowAddImg = true
                }
            } else {
                oilTool.status = STATUS_NONE
                oilTool.isShowAddImg = true
            }
        }
        if (!mPriviRaDetailModel.isElectricCar()) {
            toolList.add(oilTool)
        }
    }
    return toolList
}

/**
 * First the number layout is hidden and the tip, title, add image and padding are set. The card is
 * then styled by kind: a card of any type other than 0 uses status colours and may show its
 * number; a type 0 card with STATUS_DANGER uses maintainCardType colours; any other type 0 card is
 * grey. A null view argument is simply skipped.
 */
fun bindToolView(
    tool: JaldaTiaToolsData,
    toolLayout: RelativeLayout?,
    toolImg: ImageView?,
    toolNumLayout: RelativeLayout?, // 数字+单位的layout
    toolNum: TextView?,
    toolUnit: TextView?,
    toolCode: TextView?, // 显示99.+
    toolAddImg: ImageView?, // 显示加号
    toolTip: TextView?,
    toolTitle: TextView?,
    rightPadding: View?,
) {
    toolNumLayout?.visibility = View.GONE
    // The tip shows only when the content is not blank, for example noRecordText after a failed
    // request.
    toolTip?.visibility = if (tool.getContent().isNullOrBlank()) View.GONE else View.VISIBLE
    toolTip?.text = tool.getContent()
    toolTitle?.text = tool.getTitle()
    if (tool.isShowAddImg) {
        toolAddImg?.visibility = View.VISIBLE
        toolTitle?.gravity = Gravity.CENTER
    } else {
        toolAddImg?.visibility = View.GONE
        toolTitle?.gravity = Gravity.LEFT
    }
    rightPadding?.visibility = if (tool.isShowRightPadding) View.VISIBLE else View.GONE
    // Only cards of a type other than 0 can reach the number layout. On type 0 cards it stays
    // hidden because of the reset above.
    if (tool.type != 0) { //非保养卡片
        var isRedView = false
        // STATUS_INVALID, STATUS_NONE, STATUS_DANGER and any other code other than STATUS_OK and
        // STATUS_WARNING end up grey. Only STATUS_WARNING turns the text red through
        // setTextColors.
        when (tool.status) {
            STATUS_INVALID -> {//无记录
                toolLayout?.setBackgroundResource(R.drawable.shape_rect_fafafa_raiud8)
                if (tool.iconGray != null) {
                    tool.iconGray?.let {
                        toolImg?.setImageResource(it)
                    }
                }
            }
            STATUS_OK -> { //正常
                toolLayout?.setBackgroundResource(R.drawable.shape_rect_blue_raiud8)
                if (tool.iconBlue != null) {
                    tool.iconBlue?.let {
                        toolImg?.setImageResource(it)
                    }
                }
            }
            STATUS_WARNING -> { //警示
                toolLayout?.setBackgroundResource(R.drawable.shape_rect_ffdfda_radius8)
                if (tool.iconRed != null) {
                    tool.iconRed?.let {
                        toolImg?.setImageResource(it)
                    }
                }
                isRedView = true
            }
            else -> {
                toolLayout?.setBackgroundResource(R.drawable.shape_rect_fafafa_raiud8)
                if (tool.iconGray != null) {
                    tool.iconGray?.let {
                        toolImg?.setImageResource(it)
                    }
                }
            }
        }
        // In buildToolList, num is set only on the oil card with STATUS_OK. The visibility of
        // toolCode is changed only here, so it keeps its previous state when num is blank.
        if (!tool.getNum().isNullOrBlank()) {
            toolNumLayout?.visibility = View.VISIBLE
            toolNum?.text = tool.getNum()
            toolUnit?.text = tool.getUnit()
            toolCode?.visibility = if (tool.isShowAddCode) View.VISIBLE else View.GONE
        }
        setTextColors(isRedView, toolNum, toolCode, toolUnit, toolTip, toolTitle)
    } else if (STATUS_DANGER == tool.status) {
        // 保养卡片按卡片类型着色
        when (tool.maintainCardType) {
            0 -> {
                toolLayout?.setBackgroundResource(R.drawable.bg_rectangle_solid_green1_radius_8)
                toolImg?.setImageResource(R.drawable.icon_maintain_green_car)
                toolTip?.setTextColor(Color.parseColor("#0AC467"))
                toolTitle?.setTextColor(Color.parseColor("#0AC467"))
            }
            1, 2 -> {
                toolLayout?.setBackgroundResource(R.drawable.bg_rectangle_solid_red1_radius_8)
                toolImg?.setImageResource(R.drawable.icon_oil_left_maintain_red)
                toolTip?.setTextColor(Color.parseColor("#FF270A"))
                toolTitle?.setTextColor(Color.parseColor("#FF270A"))
            }
            3 -> {
                toolLayout?.setBackgroundResource(R.drawable.bg_rectangle_solid_red1_radius_8)
                toolImg?.setImageResource(R.drawable.icon_maintain_red_tire)
                toolTip?.setTextColor(Color.parseColor("#FF270A"))
                toolTitle?.setTextColor(Color.parseColor("#FF270A"))
            }
            4 -> {
                toolLayout?.setBackgroundResource(R.drawable.bg_rectangle_solid_red1_radius_8)
                toolImg?.setImageResource(R.drawable.icon_maintain_red_parts)
                toolTip?.setTextColor(Color.parseColor("#FF270A"))
                toolTitle?.setTextColor(Color.parseColor("#FF270A"))
            }
            5 -> {
                toolLayout?.setBackgroundResource(R.drawable.bg_rectangle_solid_orange1_radius_8)
                toolImg?.setImageResource(R.drawable.icon_maintain_orange_oil_bottle)
                toolTip?.setTextColor(Color.parseColor("#FF6F00"))
                toolTitle?.setTextColor(Color.parseColor("#FF6F00"))
            }
            6 -> {
                toolLayout?.setBackgroundResource(R.drawable.bg_rectangle_solid_orange1_radius_8)
                toolImg?.setImageResource(R.drawable.icon_maintain_orange_tire)
                toolTip?.setTextColor(Color.parseColor("#FF6F00"))
                toolTitle?.setTextColor(Color.parseColor("#FF6F00"))
            }
            7 -> {
                toolLayout?.setBackgroundResource(R.drawable.bg_rectangle_solid_red1_radius_8)
                toolImg?.setImageResource(R.drawable.icon_battery_red)
                toolTip?.setTextColor(Color.parseColor("#FF270A"))
                toolTitle?.setTextColor(Color.parseColor("#FF270A"))
            }
        }
    } else {
        // A maintenance card without STATUS_DANGER is drawn grey, for example one with STATUS_NONE
        // or STATUS_INVALID from buildToolList. Its tip is dark and its title uses the grayColor
        // value.
        toolLayout?.setBackgroundResource(R.drawable.shape_rect_fafafa_raiud8)
        if (tool.iconGray != null) {
            tool.iconGray?.let {
                toolImg?.setImageResource(it)
            }
        }
        toolTip?.setTextColor(Color.parseColor("#101C28"))
        toolTitle?.setTextColor(Color.parseColor("#4B5466"))
    }
}

/**
 * For a warning card, the number, code, unit, tip and title are all red. Otherwise they are dark,
 * and only the title takes the grayColor value.
 */
fun setTextColors(
    isRedView: Boolean,
    toolNum: TextView?,
    toolCode: TextView?,
    toolUnit: TextView?,
    toolTip: TextView?,
    toolTitle: TextView?,
) {
    if (isRedView) {
        toolNum?.setTextColor(Color.parseColor("#FF270A"))
        toolCode?.setTextColor(Color.parseColor("#FF270A"))
        toolUnit?.setTextColor(Color.parseColor("#FF270A"))
        toolTip?.setTextColor(Color.parseColor("#FF270A"))
        toolTitle?.setTextColor(Color.parseColor("#FF270A"))
    } else {
        toolNum?.setTextColor(Color.parseColor("#101C28"))
        toolCode?.setTextColor(Color.parseColor("#101C28"))
        toolUnit?.setTextColor(Color.parseColor("#101C28"))
        toolTip?.setTextColor(Color.parseColor("#101C28"))
        toolTitle?.setTextColor(Color.parseColor("#4B5466"))
    }
}
