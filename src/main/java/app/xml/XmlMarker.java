package app.xml;

/**
 * 抽象标识类
 */
public interface XmlMarker {

}
