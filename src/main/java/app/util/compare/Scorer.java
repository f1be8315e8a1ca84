package app.util.compare;

/**
 * 计算得分操作
 */
public interface Scorer<T> {

    /**
     * 计算得分
     * @param value 待计算对象
     * @param score 初始得分
     * @return 计算完成后的得分
     */
    int score(T value, int score);
}
