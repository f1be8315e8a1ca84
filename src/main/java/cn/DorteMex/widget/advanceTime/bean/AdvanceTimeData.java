/*
 * Models one selectable time entry: date parts, a display value and text, a checked flag and an
 * optional list of nested entries. AdvanceTimeAdapter reads days and week for region rows, and
 * value, extensionContent and content for plate rows. The adapter also flips the checked flag to
 * track the single selection.
 */
package cn.DorteMex.widget.advanceTime.bean;

import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DeepCopier;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public class AdvanceTimeData extends BaseBean {
    private int id;

    /**
     * 月
     */
    private String month;
    /**
     * 年
     */
    private String year;
    /**
     * 日
     */
    private String days;
    /**
     * Shown before "前｜ " in plate rows that have extension content.
     */
    private String value;
    /**
     * 展示的内容
     */
    private String content;
    /**
     * 星期
     */
    private String week;

    /**
     * 星期（该日期的星期）
     */
    private String dayDisplay;
    /**
     * 是否选中
     */
    private boolean isCheck;

    /**
     * Starts at 0 and changes only through setPosition.
     */
    private int position = 0;

    /**
     * 扩展内容
     */
    private String extensionContent;

    /**
     * Nested entries of the same type, filled only through setPlateList, which stores what
     * DeepCopier.deepCopyFully returns.
     */
    private List<AdvanceTimeData> plateList;

    /**
     * Start value of the time section this entry was built from.
     */
    private String startValue;

    public String getContent() {
        return content;
    }

    public String getDayDisplay() {
        return dayDisplay;
    }

    /**
     * Unlike the other getters, passes the field through CarTextUtils.emptyIfBlank before
     * returning it; region rows join the result with "日".
     */
    public String getDays() {
        return CarTextUtils.emptyIfBlank(days);
    }

    public String getExtensionContent() {
        return extensionContent;
    }

    public int getId() {
        return id;
    }

    public String getMonth() {
        return month;
    }

    public List<AdvanceTimeData> getPlateList() {
        return plateList;
    }

    public int getPosition() {
        return position;
    }

    public String getValue() {
        return value;
    }

    public String getWeek() {
        return week;
    }

    public String getYear() {
        return year;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDayDisplay(String dayDisplay) {
        this.dayDisplay = dayDisplay;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setExtensionContent(String extensionContent) {
        this.extensionContent = extensionContent;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    /**
     * On any of the four caught reflection exceptions, the stack trace is printed and plateList
     * keeps its previous value.
     */
    public void setPlateList(List<AdvanceTimeData> plateList) {
        try {
            this.plateList = (List<AdvanceTimeData>) DeepCopier.deepCopyFully(plateList);
        } catch (IllegalAccessException | InstantiationException
                | InvocationTargetException | NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getStartValue() {
        return startValue;
    }

    public void setStartValue(String startValue) {
        this.startValue = startValue;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setYear(String year) {
        this.year = year;
    }

    @Override
    public String toString() {
        return "AdvanceTimeData{" +
                "id=" + id +
                ", month='" + month + '\'' +
                ", year='" + year + '\'' +
                ", days='" + days + '\'' +
                ", value='" + value + '\'' +
                ", content='" + content + '\'' +
                ", week='" + week + '\'' +
                ", dayDisplay='" + dayDisplay + '\'' +
                ", isCheck=" + isCheck +
                ", position=" + position +
                ", extensionContent='" + extensionContent + '\'' +
                ", plateList=" + plateList +
                '}';
    }
}
