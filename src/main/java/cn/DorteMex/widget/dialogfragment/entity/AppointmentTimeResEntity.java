package cn.DorteMex.widget.dialogfragment.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 取车/送车可预约时间接口返回的数据：按天排列的可预约时间
 */
public class AppointmentTimeResEntity implements Serializable {

    private List<AvailableTimeEntity> availableTimes;

    public List<AvailableTimeEntity> getAvailableTimes() {
        return availableTimes;
    }

    public void setAvailableTimes(List<AvailableTimeEntity> availableTimes) {
        this.availableTimes = availableTimes;
    }
}
