package cn.DorteMex.rn.prefetch;

/**
 * 能由模块 id 生成预请求关键字的装饰器
 */
public interface IKeyCreator extends IKeyDecorator {
    String generatePrefetchKey(String... modelIds);
}
