package cn.DorteMex.ui;

import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTask;

/**
 * 会员任务相关的进程内缓存：浏览任务列表与会员页路由参数
 */
public class TaskCache {

    public static final List<MemberTask> browseTasks = new ArrayList<>();

    public static String vipRouterUrl;

    public static String routerQuery;
}
