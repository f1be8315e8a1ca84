package cn.DorteMex.Activity.stores.type;

/**
 * 评论点赞标签颜色类型
 */
public interface IStoreCommentType {
    /** 红色 */
    int commentTypeZero = 0;
    /** 红色 */
    int commentTypeOne = 1;
    /** 红色 */
    int commentTypeTwo = 2;
    /** 灰色 */
    int commentTypeThree = 3;
    /** 红色 */
    int commentTypeFour = 4;

}
