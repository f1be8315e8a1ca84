package cn.DorteMex.ui;

import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTask;

/**
 * 当前页面的状态：页面地址、来源页、页面实例 id 与进行中的会员任务
 */
public class PageStateManager {

    public static String currentUrl = "";

    public static String referrerUrl = "";

    public static String currentEventRouter = "";

    public static String fragmentName = "";

    public static String lastRotId = "";

    public static final List<MemberTask> memberTasks = new ArrayList<>();
}
