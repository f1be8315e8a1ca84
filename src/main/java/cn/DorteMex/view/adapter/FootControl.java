package cn.DorteMex.view.adapter;

/**
 * Control of a list footer row: whether it shows, which load state it shows (17 initial, 34 loading,
 * 51 no more data, 68 error), and whether the next state change may leave the no-more state.
 */
public interface FootControl {

    void setEnabledFoot(boolean isEnabledFoot);

    void setFootType(int type);

    void setResetFootType(boolean resetFootType);

    void clearNotNotify(boolean isClear);
}
