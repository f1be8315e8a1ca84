/*
 * Turns a car's detail model and a tools response into up to four dashboard tiles, then paints
 * each tile onto its views. buildToolsData creates one JaldaTiaToolsData per tile. It picks a
 * status (error, gray, blue or red) and fills in either a number with a unit or a content text.
 * bindToolsView later reads those fields to choose the background, icon and visibilities, and
 * passes the red-or-not choice to setTextColors. buildHintTexts supplies tip lines, preferring
 * server ones, and the getters at the end expose the file-private texts, status codes and colors.
 */
package cn.DorteMex.Activity.JaldaTia.carprofile

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.DorteMex.android.R
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.JaldaTiaToolsData
import cn.DorteMex.domain.ResponseTools
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

       /**
        * Hex colors in the #RRGGBB form that Color.parseColor accepts. The color getters return
        * these strings, while setTextColors parses the same values from its own literals.
        */
       private const val RED_COLOR = "#FF270A"
        private const val DARK_COLOR = "#050912"
        private const val GRAY_COLOR = "#4B5466"
        /**
         * Labels returned by getStatusText and the text getters. REQUEST_FAILED_TEXT and
         * INFO_ERROR_TEXT hold the same words that buildToolsData writes directly as tile content.
         */
        private const val MISSING_TEXT = "缺省"
        private const val NORMAL_TEXT = "正常"
        private const val WARNING_TEXT = "警示"
        private const val INFO_ERROR_TEXT = "信息有误"
        private const val REQUEST_FAILED_TEXT = "无法查询"
        private const val NOT_SUPPORTED_TEXT = "暂不支持"
        /**
         * Status codes stored in JaldaTiaToolsData.status and read by bindToolsView and
         * getStatusText.
         */
        private const val STATUS_ERROR = -1
        /**
         * Gray is also what bindToolsView and getStatusText fall back to for STATUS_ERROR and for
         * any unknown code.
         */
        private const val STATUS_GRAY = 0
        private const val STATUS_BLUE = 1
        private const val STATUS_RED = 2
        /**
         * buildToolsData assigns tile types as ONE - 1, TWO - 1, THREE - 1 and THREE, giving 0, 1,
         * 2 and 3, the same values as the TYPE_ constants at the bottom. getOne, getTwo and
         * getThree return the unshifted 1, 2 and 3.
         */
        private const val ONE = 1
        private const val TWO = 2
        private const val THREE = 3

/**
 * Falls back to built-in tips when data, its hintText or that list is empty: two tips for an
 * electric car, four otherwise, in a new list on each call. A non-empty server list wins whatever
 * electricCar is.
 */
fun buildHintTexts(
    electricCar: Boolean,
    data: ResponseTools?
): MutableList<String> {
    val list: MutableList<String> = ArrayList()
    if (data == null || data.hintText == null || data.hintText!!.isEmpty()) {
        if (electricCar) {
            list.add("未处违章为当地车管所数据，部分城市暂不提供查询")
            list.add("如您的车险即将到期，记得及时续保并更新到期时间")
        } else {
            list.add("如保养到期时间有误，请查看是否添加了最新记录")
            list.add("最近油耗至少需要有两次加满油的记录才能算出哦~")
            list.add("未处违章为当地车管所数据，部分城市暂不提供查询")
            list.add("如您的车险即将到期，记得及时续保并更新到期时间")
        }
    } else {
        // Server-provided hints are returned as they are
        return data.hintText!! as MutableList<String>
    }
    return list
}

/**
 * Builds the tiles in fixed order: maintenance, violations, fuel consumption, insurance.
 * Maintenance and fuel are added only for non-electric cars, so an electric car gets two tiles and
 * any other car four. A null model or response yields an empty list. Every tile checks
 * isRequestError first, so a failed request overrides all data with STATUS_ERROR, though jumpUrl
 * is still copied from the section.
 */
fun buildToolsData(
    mPriviRaDetailModel: PriviRaDetailModel?,
    responseTools: ResponseTools?
): List<JaldaTiaToolsData> {
    val list: MutableList<JaldaTiaToolsData> = ArrayList()
    if (mPriviRaDetailModel == null || responseTools == null) {
        return list
    }
    // When hasValidTid returns false, the maintenance tile stays gray with the add image, whatever
    // maintExpire holds.
    val hasValidTid = hasValidTid(mPriviRaDetailModel)
    val toolsDataMant = JaldaTiaToolsData().apply {
        type = ONE - 1
        title = "保养到期"
        unit = "个月"
        carID = mPriviRaDetailModel.pkid
        iconGray = R.drawable.icon_oil_left_maintain_gray
        iconRed = R.drawable.icon_oil_left_maintain_red
        iconBlue = R.drawable.icon_oil_left_maintain_blue
        isShowRightPadding = true
        responseTools.maintExpire?.let {
            jumpUrl = it.maintJumpUrl
        }
        if (responseTools.isRequestError) {
            status = STATUS_ERROR
            content = "无法查询"
        } else if (!hasValidTid || responseTools.maintExpire == null) {
            status = STATUS_GRAY
            isShowAddImg = true
        } else {
            // Month ranges: below zero is red with the expired text, zero is red with the
            // this-month text, 1 to 99 is blue with the number, and above 99 is blue "99" with
            // isShowAddCode. For example, 120 shows 99 plus the add marker.
            val maintExpireMonth: Int? = responseTools.maintExpire!!.maintExpireMonth
            if (maintExpireMonth == null) {
                status = STATUS_GRAY
                isShowAddImg = true
            } else if (maintExpireMonth < 0) {
                status = STATUS_RED
                content = "已过期"
            } else if (maintExpireMonth == 0) {
                status = STATUS_RED
                content = "本月"
            } else if (maintExpireMonth > 99) {
                status = STATUS_BLUE
                num = "99"
                isShowAddCode = true
            } else {
                status = STATUS_BLUE
                num = maintExpireMonth.toString()
            }
        }
    }
    // The maintenance tile is built for every car but added only here.
    if (!mPriviRaDetailModel.isElectricCar) {
        list.add(toolsDataMant)
    }
    val toolsDataRChuli = JaldaTiaToolsData().apply {
        type = TWO - 1
        title = "未处违章"
        unit = "条"
        carID = mPriviRaDetailModel.pkid
        // Electric cars use their own violation and insurance icon sets. The maintenance and fuel
        // tiles are never shown for them, so those tiles have a single icon set.
        if (mPriviRaDetailModel.isElectricCar) {
            iconGray = R.drawable.icon_electric_right_violation_gray
            iconRed = R.drawable.icon_electric_right_violation_red
            iconBlue = R.drawable.icon_electric_right_violation_blue
        } else {
            iconGray = R.drawable.icon_oil_left_violation_gray
            iconRed = R.drawable.icon_oil_left_violation_red
            iconBlue = R.drawable.icon_oil_left_violation_blue
        }
        isShowRightPadding = true
        responseTools.carIllegal?.let {
            jumpUrl = it.carIllegalJumpUrl
        }
        if (responseTools.isRequestError) {
            status = STATUS_ERROR
            content = "无法查询"
        } else {
            val carnumber: String? = mPriviRaDetailModel.carNumber
            val carNoCity: String? = mPriviRaDetailModel.carno_City
            val classno: String? = mPriviRaDetailModel.classno
            val engineno: String? = mPriviRaDetailModel.engineno
            val carIllegal: ResponseTools.CarIllegalDTO? = responseTools.carIllegal
            // All four identity fields must be non-blank and the violation section must be
            // present; otherwise the tile is gray with the add image.
            if (carnumber.isNullOrBlank() || carNoCity.isNullOrBlank() || classno.isNullOrBlank(
                ) || engineno.isNullOrBlank() || carIllegal == null
            ) {
                status = STATUS_GRAY
                isShowAddImg = true
            } else {
                val carIllegalCount: Int? = carIllegal.carIllegalCount
                val carIllegalStatus: Int? = carIllegal.carIllegalStatus
                // The count is checked before carIllegalStatus. Zero is blue with the
                // no-violations text, and a positive count is red, capped at 99, so 150 shows 99
                // with the add code. Only a null or negative count falls through to status 1
                // (blue, no result yet), status 2 (blue, info error) or gray.
                if (carIllegalCount == 0) {
                    status = STATUS_BLUE
                    content = "无违章"
                } else if (carIllegalCount != null && carIllegalCount > 0) {
                    status = STATUS_RED
                    num = if (carIllegalCount > 99) "99" else carIllegalCount.toString()
                    isShowAddCode = carIllegalCount > 99
                } else if (carIllegalStatus == 1) {
                    status = STATUS_BLUE
                    content = "暂无结果"
                } else if (carIllegalStatus == 2) {
                    status = STATUS_BLUE
                    content = "信息有误"
                } else {
                    status = STATUS_GRAY
                    isShowAddImg = true
                }
            }
        }
    }
    list.add(toolsDataRChuli)
    val toolsDataOil = JaldaTiaToolsData().apply {
        type = THREE - 1
        title = "最近油耗"
        unit = "L"
        carID = mPriviRaDetailModel.pkid
        iconGray = R.drawable.icon_oil_left_consumption_gray
        iconRed = R.drawable.icon_oil_left_consumption_red
        iconBlue = R.drawable.icon_oil_left_consumption_blue
        isShowRightPadding = true
        responseTools.oilWear?.let {
            jumpUrl = it.oilWearJumpUrl
        }
        if (responseTools.isRequestError) {
            status = STATUS_ERROR
            content = "无法查询"
        } else if (responseTools.oilWear == null) {
            status = STATUS_GRAY
            isShowAddImg = true
        } else {
            val oilWearCount: String? = responseTools.oilWear?.oilWearCount
            if (oilWearCount.isNullOrBlank()) {
                status = STATUS_GRAY
                isShowAddImg = true
            } else {
                status = STATUS_BLUE
                // Starts at zero, so a string that fails to parse (the exception is caught below)
                // is shown as 0, like any non-positive value.
                var oilWearFloat = 0.0f
                try {
                    oilWearCount?.let {
                        oilWearFloat = it.toFloat()
                    }
                } catch (e: NumberFormatException) {
                }
                if (oilWearFloat <= 0.0f) {
                    num = "0"
                } else if (oilWearFloat > 99.9f) {
                    num = "99.9"
                    isShowAddCode = true
                } else {
                    // Keeps at most two decimals, cut off rather than rounded. Building the
                    // BigDecimal from the float's string keeps the digits as printed: "7.456"
                    // becomes 7.456f, then 7.456, and is shown as 7.45, while "8.0" is shown as 8.
                    val df = DecimalFormat("0.##")
                    df.roundingMode = RoundingMode.FLOOR
                    num = df.format(BigDecimal(oilWearFloat.toString()))
                }
            }
        }
    }
    if (!mPriviRaDetailModel.isElectricCar) {
        list.add(toolsDataOil)
    }
    val toolsDataExpire = JaldaTiaToolsData().apply {
        // Uses THREE itself, so this fourth tile gets type value 3.
        type = THREE
        title = "车险到期"
        unit = "天"
        carID = mPriviRaDetailModel.pkid
        if (mPriviRaDetailModel.isElectricCar) {
            iconGray = R.drawable.icon_electric_right_insurance_gray
            iconRed = R.drawable.icon_electric_right_insurance_red
            iconBlue = R.drawable.icon_electric_right_insurance
        } else {
            iconGray = R.drawable.icon_oil_left_insurance_gray
            iconRed = R.drawable.icon_oil_left_insurance_red
            iconBlue = R.drawable.icon_oil_left_insurance_blue
        }
        // Only this tile drops the right padding, and it is always the last entry in the list for
        // both car types.
        isShowRightPadding = false
        responseTools.carInsureExpireTime?.let {
            jumpUrl = it.carInsureExpireTimeJumpUrl
        }
        if (responseTools.isRequestError) {
            status = STATUS_ERROR
            content = "无法查询"
        } else if (responseTools.carInsureExpireTime == null) {
            status = STATUS_GRAY
            isShowAddImg = true
        } else {
            val expireDays: Int? = responseTools.carInsureExpireTime!!.carInsureExpireTime
            if (expireDays == null) {
                status = STATUS_GRAY
                isShowAddImg = true
            } else if (expireDays < 0) {
                status = STATUS_RED
                content = "已脱保"
            } else {
                // Negative days are handled above. Days 0 to 90 are red with the count, 91 to 999
                // are blue, and above 999 is blue 999 with the add marker; for example, 45 shows
                // red 45 and 1200 shows blue 999 with the marker.
                if (expireDays in 0..90) {
                    status = STATUS_RED
                    num = expireDays.toString()
                } else if (expireDays > 999) {
                    status = STATUS_BLUE
                    num = "999"
                    isShowAddCode = true
                } else {
                    status = STATUS_BLUE
                    num = expireDays.toString()
                }
            }
        }
    }
    list.add(toolsDataExpire)
    return list
}

/**
 * Paints one tile onto optional views, skipping any view that is null. Blue and red statuses pick
 * their own backgrounds and icons; every other status, including STATUS_ERROR, gets the gray ones.
 * Only red turns the texts red through setTextColors.
 */
fun bindToolsView(
    data: JaldaTiaToolsData,
    background: RelativeLayout?,
    icon: ImageView?,
    numGroup: RelativeLayout?,
    num: TextView?,
    unit: TextView?,
    codeAdd: TextView?,
    imgAdd: ImageView?,
    topTxt: TextView?,
    bottomTitle: TextView?,
    rightPadding: View?
) {
    var isRedBalck = false
    // Hides the number group, add image and top text first, so each piece starts hidden and is
    // shown below only when this data calls for it.
    if (numGroup != null) {
        numGroup.setVisibility(View.GONE)
    }
    if (imgAdd != null) {
        imgAdd.setVisibility(View.GONE)
    }
    if (topTxt != null) {
        topTxt.setVisibility(View.GONE)
    }
    if (rightPadding != null) {
        if (data.isShowRightPadding) {
            rightPadding.setVisibility(View.VISIBLE)
        } else {
            rightPadding.setVisibility(View.GONE)
        }
    }
    val status: Int = data.status
    if (status == STATUS_BLUE) {
        if (background != null) {
            background.setBackgroundResource(R.drawable.shape_rect_blue_raiud8)
        }
        val iconBlue = data.iconBlue
        // An icon is applied only when the data carries that resource; otherwise the ImageView
        // keeps whatever image it had.
        if (iconBlue != null && icon != null) {
            icon.setImageResource(iconBlue)
        }
    } else if (status == STATUS_RED) {
        if (background != null) {
            background.setBackgroundResource(R.drawable.shape_rect_ffdfda_radius8)
        }
        val iconRed = data.iconRed
        if (iconRed != null && icon != null) {
            icon.setImageResource(iconRed)
        }
        isRedBalck = true
    } else {
        isRedBalck = false
        // 默认为灰色状态

        if (background != null) {
            background.setBackgroundResource(R.drawable.shape_rect_fafafa_raiud8)
        }
        val iconGray = data.iconGray
        if (iconGray != null && icon != null) {
            icon.setImageResource(iconGray)
        }
    }
    // Number, unit and add code are written only when num is non-blank. With a blank num, the unit
    // and codeAdd views are left untouched.
    if (!data.num.isNullOrBlank()) {
        if (numGroup != null) {
            numGroup.setVisibility(View.VISIBLE)
        }
        if (num != null) {
            num.setText(data.num)
        }
        if (unit != null) {
            unit.setText(data.unit)
        }
        if (codeAdd != null) {
            if (data.isShowAddCode) {
                codeAdd.setVisibility(View.VISIBLE)
            } else {
                codeAdd.setVisibility(View.GONE)
            }
        }
    }
    // The top text is visible only for non-blank content, but its text is still set below, so null
    // or blank content also replaces any earlier text.
    if (topTxt != null) {
        if (data.content.isNullOrBlank()) {
            topTxt.setVisibility(View.GONE)
        } else {
            topTxt.setVisibility(View.VISIBLE)
        }
    }
    if (imgAdd != null) {
        if (data.isShowAddImg) {
            imgAdd.setVisibility(View.VISIBLE)
        } else {
            imgAdd.setVisibility(View.GONE)
        }
    }
    if (topTxt != null) {
        topTxt.setText(data.content)
    }
    if (bottomTitle != null) {
        bottomTitle.setText(data.title)
    }
    setTextColors(isRedBalck, num, codeAdd, unit, topTxt, bottomTitle)
}

/**
 * Red mode colors all five texts #FF270A. Otherwise the first four get #050912 and the bottom
 * title gets #4B5466, the same values as RED_COLOR, DARK_COLOR and GRAY_COLOR.
 */
fun setTextColors(
    isRed: Boolean,
    num: TextView?,
    add: TextView?,
    unit: TextView?,
    topTxt: TextView?,
    bottomTxt: TextView?
) {
    if (isRed) {
        if (num != null) {
            num.setTextColor(Color.parseColor("#FF270A"))
        }
        if (add != null) {
            add.setTextColor(Color.parseColor("#FF270A"))
        }
        if (unit != null) {
            unit.setTextColor(Color.parseColor("#FF270A"))
        }
        if (topTxt != null) {
            topTxt.setTextColor(Color.parseColor("#FF270A"))
        }
        if (bottomTxt != null) {
            bottomTxt.setTextColor(Color.parseColor("#FF270A"))
        }
    } else {
        if (num != null) {
            num.setTextColor(Color.parseColor("#050912"))
        }
        if (add != null) {
            add.setTextColor(Color.parseColor("#050912"))
        }
        if (unit != null) {
            unit.setTextColor(Color.parseColor("#050912"))
        }
        if (topTxt != null) {
            topTxt.setTextColor(Color.parseColor("#050912"))
        }
        if (bottomTxt != null) {
            bottomTxt.setTextColor(Color.parseColor("#4B5466"))
        }
    }
}

/**
 * The text getters expose the file-private labels; getStatusText returns the same missing, normal
 * and warning values.
 */
fun getMissingText(): String {
    return MISSING_TEXT
}

fun getNormalText(): String {
    return NORMAL_TEXT
}

fun getWarningText(): String {
    return WARNING_TEXT
}

fun getInfoErrorText(): String {
    return INFO_ERROR_TEXT
}

fun getRequestFailedText(): String {
    return REQUEST_FAILED_TEXT
}

fun getNotSupportedText(): String {
    return NOT_SUPPORTED_TEXT
}

/**
 * The status getters give callers the codes stored in JaldaTiaToolsData.status, whose constants
 * are private to this file.
 */
fun getErrorStatus(): Int {
    return STATUS_ERROR
}

fun getGrayStatus(): Int {
    return STATUS_GRAY
}

fun getBlueStatus(): Int {
    return STATUS_BLUE
}

fun getRedStatus(): Int {
    return STATUS_RED
}

fun getOne(): Int {
    return ONE
}

fun getTwo(): Int {
    return TWO
}

fun getThree(): Int {
    return THREE
}

/**
 * Maps type values 0 to 3 to reminder titles through the TYPE_ constants; null or any other value
 * gives an empty string.
 */
fun getTypeTitle(type: Int?): String {
    if (type == null) return ""
    return when (type) {
        TYPE_MAINT -> "保养提醒"
        TYPE_VIOLATION -> "违章提醒"
        TYPE_OIL_WEAR -> "油耗提醒"
        TYPE_YEAR_CHECK -> "年检提醒"
        else -> ""
    }
}

/**
 * Only blue and red have their own labels; null, STATUS_GRAY, STATUS_ERROR and unknown codes all
 * give MISSING_TEXT.
 */
fun getStatusText(status: Int?): String {
    if (status == null) return MISSING_TEXT
    return when (status) {
        STATUS_BLUE -> NORMAL_TEXT
        STATUS_RED -> WARNING_TEXT
        else -> MISSING_TEXT
    }
}

/**
 * The color getters return the raw #RRGGBB strings, not parsed color ints.
 */
fun getRedColor(): String {
    return RED_COLOR
}

fun getDarkColor(): String {
    return DARK_COLOR
}

fun getGrayColor(): String {
    return GRAY_COLOR
}

/**
 * Type codes read by getTypeTitle. They hold the same 0 to 3 values that buildToolsData assigns in
 * tile order.
 */
private const val TYPE_MAINT = 0
            private const val TYPE_VIOLATION = 1
            private const val TYPE_OIL_WEAR = 2
            private const val TYPE_YEAR_CHECK = 3
