package cn.DorteMex.rn.prefetch;

/**
 * 预请求关键字装饰器：把原始关键字加上用户、车型、定位等维度，得到缓存用的关键字
 */
public interface IKeyDecorator {
    String decorateKey(String prefetchKey);
}
