/*
 * Describes one shop employee being rated: name, image address, two numeric ids, a score, the
 * offered label group and the chosen labels.
 */
package cn.DorteMex.Activity.OrderInfoCore.model.evaluate;

import java.io.Serializable;
import java.util.List;

public class ShopEmployeeBean implements Serializable {
    private String employeeNameImage;//员工图片
    private String employeeName;//员工名称
    /**
     * pkId and employeeId are separate ints that this class never compares; both read 0 when
     * unset.
     */
    private int pkId;
    /**
     * Defaults to 0 until the data or setScore supplies a value.
     */
    private int score;
    private int employeeId;
    private CommentLabelBean commentLabelListModel;//员工的提示标签列表
    private List<SubmitCommentLabelBean> tagList;//员工已经选择的标签列表

    /**
     * Null when no label group was supplied.
     */
    public CommentLabelBean getCommentLabelListModel() {
        return commentLabelListModel;
    }

    public int getEmployeeId() {
        return employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getEmployeeNameImage() {
        return employeeNameImage;
    }

    public int getPkId() {
        return pkId;
    }

    /**
     * Returns the stored score, 0 when unset.
     */
    public int getScore() {
        return score;
    }

    public void setCommentLabelListModel(CommentLabelBean commentLabelListModel) {
        this.commentLabelListModel = commentLabelListModel;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setEmployeeNameImage(String employeeNameImage) {
        this.employeeNameImage = employeeNameImage;
    }

    public void setPkId(int pkId) {
        this.pkId = pkId;
    }

    /**
     * Any int is stored; no range is enforced.
     */
    public void setScore(int score) {
        this.score = score;
    }
}
