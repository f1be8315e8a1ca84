package cn.DorteMex.rn.prefetch;

/**
 * 预请求返回参数解析器：从整个返回体中取出与关键字对应的部分，取不到时返回 null
 */
public interface IResponseResolver {
    String resolve(String responseJson, String keyDecorated);
}
