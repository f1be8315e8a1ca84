/*
 * Turns a nested year, month, day and time-option response into UserExpectTimeData, then flattens
 * that data into AdvanceTime pages for a picker widget. convertToUserExpectTimeData builds one
 * section per month and resolves the defaultChoose ids into month, day and time id strings.
 * handleExpectTimeData parses those strings back to integers and marks the matching day and time
 * slot while it builds the lists. It ends with either onExpectTimeCallBack, which gets the list
 * and the default's indices, or onErrorCallBack when the data, its default or its sections are
 * missing, or when the default month parses to 0.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean

import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.BeanCopier
import cn.DorteMex.util.TextUtil
import cn.DorteMex.widget.advanceTime.bean.AdvanceTime
import cn.DorteMex.widget.advanceTime.bean.AdvanceTimeData
import java.lang.reflect.InvocationTargetException
import java.util.Calendar

/**
 * AdvanceTime控件数据转换
 */
fun convertToUserExpectTimeData(batteryUserExpectTime: BatteryUserExpectTime): UserExpectTimeData {
    val userExpectTimeData = UserExpectTimeData()
    val userExpectDateSectionList = mutableListOf<UserExpectDateSection>()
    if (batteryUserExpectTime.years.isNullOrEmpty().not()) {
        batteryUserExpectTime.years?.forEach { years ->
            years.months?.forEach { months ->
                //月份
                val userExpectDateSection = UserExpectDateSection().apply {
                    year = years.year.toString()
                    month = months.month.toString()
                }
                // A null days list leaves dateDaysList null, and a null timeOptions list leaves
                // timeSection null; handleExpectTimeData skips both cases.
                val userExpectDateDaysList = months.days?.mapTo(ArrayList()) { days ->
                    UserExpectDateDays().apply {
                        day = days.day
                        // For example, month 3 and day 5 give "3月5日", which later becomes both the
                        // dayDisplay and the content of the picker day.
                        dayDisplay = "${userExpectDateSection.month}月${days.day}日"
                        week = days.week
                        val userExpectTimeSectionList = days.timeOptions?.mapTo(ArrayList()) { timeOptions ->
                            UserExpectTimeSection().apply {
                                displayName = timeOptions.displayName
                                // The id is stored as text; handleExpectTimeData parses it back to
                                // compare it with the default timeId.
                                id = timeOptions.id.toString()
                                value = timeOptions.value
                                startValue = timeOptions.startValue
                                expectTimeText = timeOptions.expectTimeText
                            }
                        }
                        timeSection = userExpectTimeSectionList
                    }
                }
                userExpectDateSection.dateDaysList = userExpectDateDaysList
                userExpectDateSectionList.add(userExpectDateSection)
            }
        }
    }
    userExpectTimeData.dateSection = userExpectDateSectionList

    //重新装配，UserExpectTimeData
    val checkYear = batteryUserExpectTime.years?.find { batteryUserExpectTime.defaultChoose?.yearId == it.id }
    val checkMonth = checkYear?.months?.find { batteryUserExpectTime.defaultChoose?.monthId == it.id }
    val checkDay = checkMonth?.days?.find { batteryUserExpectTime.defaultChoose?.dayId == it.id }
    val checkTimeOption = checkDay?.timeOptions?.find { batteryUserExpectTime.defaultChoose?.timeId == it.id }

    var defaultChooseData: UserExpectDefaultChoose? = null
    // checkMonth and checkDay are always set when checkTimeOption was found
    if (checkTimeOption != null && checkMonth != null && checkDay != null) {
        // Month and day values are stored rather than their ids, because handleExpectTimeData
        // compares them with each section's month and each day's number.
        defaultChooseData = UserExpectDefaultChoose().apply {
            month = checkMonth.month.toString()
            day = checkDay.day.toString()
            timeId = checkTimeOption.id.toString()
        }
    }
    userExpectTimeData.defaultChooseData = defaultChooseData
    return userExpectTimeData
}

private fun dayCalendarExtension(month:Int,days:Int):String{
    // Calendar.MONTH is zero-based, so 1 is added. Only the month and the day are compared with
    // the device clock, not the year, and any other date gives an empty string.
    if (month == (Calendar.getInstance().get(Calendar.MONTH) + 1) && days==Calendar.getInstance().get(Calendar.DAY_OF_MONTH)){
        return "2小时内快速上门"
    }
    return ""
}

fun handleExpectTimeData(
    data: UserExpectTimeData?,
    onExpectTimeCallBack: (advanceTimeList: MutableList<AdvanceTime>, fatherLocation: Int, childLocation: Int) -> Unit,
    onErrorCallBack: () -> Unit
) {

    if (data == null) {
        onErrorCallBack.invoke()
        return
    }
    if (data.defaultChooseData == null) {
        onErrorCallBack.invoke()
        return
    }

    val checkMoth =
        TextUtil.parseIntegerSafe(data.defaultChooseData?.month)
    val checkDay =
        TextUtil.parseIntegerSafe(data.defaultChooseData?.day)
    val checkHour =
        TextUtil.parseIntegerSafe(data.defaultChooseData?.timeId)

    // A default month that parses to 0 counts as having no usable default.
    if (checkMoth == 0 ) {
        onErrorCallBack.invoke()
        return
    }
    //日历数据
    val advanceTimeList: MutableList<AdvanceTime> = mutableListOf()

    //选中数据
    var fatherLocation = 0
    // fatherLocation holds the index of the default day's section and childLocation the index of
    // that day among the shown days of its section.
    var childLocation = 0
    val dateSectionList = data.dateSection
    if (dateSectionList.isNullOrEmpty()) {
        onErrorCallBack.invoke()
        return
    }
    // One AdvanceTime is built per section, but it is added only when its day list is non-empty,
    // so page indices can drift from section indices.
    for (list in dateSectionList.indices) {
        val userExpectDateSection = dateSectionList[list]
        //最外层布局
        val advanceTime = AdvanceTime()

        val currYearText: String = userExpectDateSection.year
        val currMoth =
            TextUtil.parseIntegerSafe(userExpectDateSection.month)
        advanceTime.title = "${currMoth}月"

        val userExpectDateDaysList =
            userExpectDateSection.dateDaysList
        if (!userExpectDateDaysList.isNullOrEmpty()) {
            val advanceTimeDataList: MutableList<AdvanceTimeData> =
                mutableListOf()
            for (fatherIndex in userExpectDateDaysList.indices) {
                //天
                val childList: MutableList<AdvanceTimeData> = mutableListOf()

                var userExpectDateDays: UserExpectDateDays?
                try {
                    // Each day is deep-copied before it is read. If the copy throws one of the
                    // four caught reflection exceptions, that day is skipped.
                    userExpectDateDays = BeanCopier.copyDeep(
                        userExpectDateDaysList[fatherIndex]
                    ) as UserExpectDateDays
                } catch (e: IllegalAccessException) {
                    DTReportAPI.reportException(e, null)
                    e.printStackTrace()
                    userExpectDateDays = null
                } catch (e: InstantiationException) {
                    e.printStackTrace()
                    userExpectDateDays = null
                } catch (e: InvocationTargetException) {
                    DTReportAPI.reportException(e, null)
                    e.printStackTrace()
                    userExpectDateDays = null
                } catch (e: NoSuchMethodException) {
                    DTReportAPI.reportException(e, null)
                    e.printStackTrace()
                    userExpectDateDays = null
                }
                userExpectDateDays?.let { days ->
                    //子布局
                    val advanceTimeData1 = AdvanceTimeData()

                    val week = days.week
                    val dayMonth: String = days.dayDisplay
                    val day: Int = days.day
                    advanceTimeData1.week = week
                    advanceTimeData1.days = "$day"
                    advanceTimeData1.dayDisplay = dayMonth
                    advanceTimeData1.content = dayMonth
                    //默认选中天
                    val isDefaultDay = checkMoth == currMoth && checkDay == day

                    val userExpectTimeSectionList: MutableList<UserExpectTimeSection>? = days.timeSection
                    // Days without time slots are never shown, so they can never become the
                    // default position.
                    if (userExpectTimeSectionList.isNullOrEmpty().not()) {
                        if (isDefaultDay) {
                            // Sizes are read before this day and its page are added, so they equal
                            // the positions these will take. For example, with two pages already
                            // added and this as the third shown day, both values are 2.
                            fatherLocation = advanceTimeList.size
                            childLocation = advanceTimeDataList.size
                        }
                        userExpectTimeSectionList?.forEach { timeSection ->
                            val timeData = AdvanceTimeData()
                            timeData.id = TextUtil.parseIntegerSafe(timeSection.id)
                            timeData.content = timeSection.displayName
                            timeData.value = timeSection.value
                            timeData.startValue = timeSection.startValue
                            //默认选中时段
                            if (isDefaultDay && timeData.id == checkHour) {
                                // isCheck marks the day that holds the default slot, not the slot
                                // itself.
                                advanceTimeData1.isCheck = true
                                if (timeSection.expectTimeText!=null) {
                                    timeData.extensionContent = timeSection.expectTimeText
                                } else {
                                    timeData.extensionContent = dayCalendarExtension(checkMoth, days.day)
                                }
                            }
                            childList.add(timeData)
                        }
                        //最终选中的
                        advanceTimeData1.year = currYearText
                        advanceTimeData1.month = "${currMoth}"
                        advanceTimeData1.value = "${day}"
                        advanceTimeData1.days = "${day}"
                        advanceTimeData1.plateList = childList
                        advanceTimeDataList.add(advanceTimeData1)
                    }
                }
            }
            advanceTime.setAdvanceTimeList(advanceTimeDataList)
            advanceTimeList.add(advanceTime)
        }
    }
    // If no day matched the default, both indices stay 0. The callback also runs when every
    // section was empty and the list has no pages.
    onExpectTimeCallBack.invoke(advanceTimeList, fatherLocation, childLocation)
}
