package cn.DorteMex.Activity.tuhutab;

/**
 * Tab identifiers. The string values must match exactly wherever tabs are looked up by name.
 */
public @interface MenuTag {

    String HOME = "HOME";// 首页

    String CATEGORY = "CATEGORY";// 品类页

    String BBS = "BBS";// 社区

    String SHOPLIST = "SHOPLIST";// 门店列表

    String MY = "MY";// 我的

    String ACTIVITY = "ACTIVITY";// 活动

    String MAINTENANCERECORDS = "MAINTENANCERECORDS";// 养车


}
