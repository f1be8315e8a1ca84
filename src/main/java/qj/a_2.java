package qj;

public interface a_2 {

    /**
     * 获取名称空间
     */
    String getNamespace();

    /**
     * 获取对应的前缀
     */
    String getPrefix();

    String a();

    pj.a_2 b();
}
