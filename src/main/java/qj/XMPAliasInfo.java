/*
 * Read-only view of an alias: namespace, prefix, property name and alias form.
 */
package qj;

public interface XMPAliasInfo {

    /**
     * 获取名称空间
     */
    String getNamespace();

    /**
     * 获取对应的前缀
     */
    String getPrefix();

    String getPropName();

    pj.a_2 getAliasForm();
}
