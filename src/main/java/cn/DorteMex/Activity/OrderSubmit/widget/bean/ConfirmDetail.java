/*
 * One detail section of the confirm view. It holds a type, a list of ConfirmData rows, and flags
 * for whether the row adds or subtracts, whether it is collapsible, whether it is highlighted,
 * whether the layout is checked, and whether it is positive. Apart from the empty constructor, the
 * only constructor sets just the type and the list. Every flag starts false and compelLayout
 * starts at 0 until its setter runs.
 */
package cn.DorteMex.Activity.OrderSubmit.widget.bean;

import cn.DorteMex.util.TextUtil;

import java.io.Serializable;
import java.util.List;

public class ConfirmDetail implements Serializable {

    //文案容器数据的类型
    private String type;
    //显示数据是加还是减
    private boolean calculationSymbol;
    //校验是否应该显示整个Layout
    private int compelLayout;
    //是否属于折叠类型
    private boolean isSpread;
    //是否需要高亮
    private boolean isHighlight;

    /**
     * Is null after the empty constructor until setConfirmData is called.
     */
    private List<ConfirmData> confirmData;

    private boolean isCheckLayout;
    /**
     * Does not appear in toString, unlike the other flags.
     */
    private boolean isPositive;
    public ConfirmDetail() {
    }

    public ConfirmDetail(String type, List<ConfirmData> confirmData) {
        this.type = type;
        this.confirmData = confirmData;
    }

    public int getCompelLayout() {
        return compelLayout;
    }

    public List<ConfirmData> getConfirmData() {
        return confirmData;
    }

    /**
     * Passes the stored type through TextUtil.nullToEmpty, while toString prints the raw field, so
     * the two can differ when type is null.
     */
    public String getType() {
        return TextUtil.nullToEmpty(type);
    }

    public boolean isCalculationSymbol() {
        return calculationSymbol;
    }

    public boolean isCheckLayout() {
        return isCheckLayout;
    }

    public boolean isHighlight() {
        return isHighlight;
    }

    public boolean isPositive() {
        return isPositive;
    }

    public boolean isSpread() {
        return isSpread;
    }

    public void setCalculationSymbol(boolean calculationSymbol) {
        this.calculationSymbol = calculationSymbol;
    }

    public void setCheckLayout(boolean checkLayout) {
        isCheckLayout = checkLayout;
    }

    public void setCompelLayout(int compelLayout) {
        this.compelLayout = compelLayout;
    }

    public void setConfirmData(List<ConfirmData> confirmData) {
        this.confirmData = confirmData;
    }

    public void setHighlight(boolean highlight) {
        isHighlight = highlight;
    }

    public void setPositive(boolean positive) {
        isPositive = positive;
    }

    public void setSpread(boolean spread) {
        isSpread = spread;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ConfirmDetail{" +
                "type='" + type + '\'' +
                ", compelLayout=" + compelLayout +
                ", isSpread=" + isSpread +
                ", isHighlight=" + isHighlight +
                ", isCheckLayout=" + isCheckLayout +
                ", calculationSymbol=" + calculationSymbol +
                ", confirmData=" + confirmData +
                '}';
    }
}
