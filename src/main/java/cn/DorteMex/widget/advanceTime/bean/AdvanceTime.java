/*
 * Groups a title with a list of AdvanceTimeData entries and stores that list through a deep-copy
 * helper.
 */
package cn.DorteMex.widget.advanceTime.bean;

import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.util.DeepCopier;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public class AdvanceTime extends BaseBean {

    /**
     * 标题
     */
    private String title;

    private List<AdvanceTimeData> advanceTimeList;

    public List<AdvanceTimeData> getAdvanceTimeList() {
        return advanceTimeList;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Keeps the result of DeepCopier.deepCopyFully instead of the caller's list. If that call
     * throws one of the four caught reflection exceptions, the stack trace is printed and the
     * field keeps its previous value, which starts as null.
     */
    public void setAdvanceTimeList(List<AdvanceTimeData> advanceTimeList) {
        try {
            this.advanceTimeList = (List<AdvanceTimeData>) DeepCopier.deepCopyFully(advanceTimeList);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "AdvanceTime{" +
                "title='" + title + '\'' +
                ", advanceTimeList=" + advanceTimeList +
                '}';
    }
}
