package marketing.scene;

/**
 * 常量 管理 类
 */
public interface SceneConstants {


    /**
     * 营销场景相关常量命名
     */
    String MARKETING = "marketing";

    /**
     * global 事件
     */
    String GLOBAL = "global";

    /**
     * 悬浮球 显示时间 key
     */
    String SCENE_BALL_SHOW_TIME_KEY = "SceneBallShowTimeKey";


}
