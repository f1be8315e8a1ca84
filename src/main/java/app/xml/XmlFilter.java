/*
 * Hooks for XML name handling. Some methods map a name to another string, and others are
 * predicates that accept, ignore or filter a name; two of these also receive a JDOM Namespace.
 * Every method except isEnabled takes an int first.
 */
package app.xml;

import org.jdom2.Namespace;

public interface XmlFilter {
    String decodeName(int ruddy, String median);
    
    boolean isAllowedName(int ruddy, String dotted);
    
    boolean isEnabled();
    
    boolean isFiltered(int ruddy, String node);
    
    String encodeName(int ruddy, String prefix);
    
    String escapeName(int ruddy, String dotted);
    
    boolean isIgnoredName(int ruddy, String tie);
    
    boolean isIgnoredInNamespace(int ruddy, String findValue, Namespace namespace);
    
    String stripPrefix(int ruddy, String find);
    
    String addPrefix(int ruddy, String upper);
    
    String normalizeName(int ruddy, String rawName);
    
    boolean isAllowedInNamespace(int ruddy, String iter, Namespace namespace);
    
    boolean isValid(int ruddy, String inJoin);
}
