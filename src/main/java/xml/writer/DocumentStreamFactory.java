package xml.writer;

import javax.xml.stream.XMLStreamReader;

import org.jdom2.Document;
import org.jdom2.output.Format;

/**
 * 创建流
 */
public interface DocumentStreamFactory {

    /**
     * 创建流
     *
     * @param doc    xml dom 对象
     * @param format 渲染类型
     * @return 流读取
     */
    XMLStreamReader createReader(Document doc, Format format);
}
