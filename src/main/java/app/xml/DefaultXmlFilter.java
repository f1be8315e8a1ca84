/*
 * Pass-through XmlFilter. Every name mapping returns its input unchanged, every allow or valid
 * check returns true, every ignore or filter check returns false, and isEnabled reports true. The
 * int argument is never read, so results are the same for any value.
 */
package app.xml;

import org.jdom2.Namespace;

public class DefaultXmlFilter implements XmlFilter {
    @Override
    public String decodeName(int i, String name) {
        return name;
    }
    
    @Override
    public boolean isAllowedName(int i, String name) {
        // Accepts every name, so this filter rejects nothing.
        return true;
    }
    
    @Override
    public boolean isEnabled() {
        return true;
    }
    
    @Override
    public boolean isFiltered(int i, String node) {
        return false;
    }
    
    @Override
    public String encodeName(int i, String node) {
        return node;
    }
    
    @Override
    public String escapeName(int i, String dotted) {
        return dotted;
    }
    
    @Override
    public boolean isIgnoredName(int i, String name) {
        return false;
    }
    
    @Override
    public boolean isIgnoredInNamespace(int i, String name, Namespace namespace) {
        return false;
    }
    
    @Override
    public String stripPrefix(int i, String name) {
        return name;
    }
    
    @Override
    public String addPrefix(int i, String name) {
        return name;
    }
    
    @Override
    public String normalizeName(int i, String name) {
        return name;
    }
    
    @Override
    public boolean isAllowedInNamespace(int i, String name, Namespace namespace) {
        return true;
    }
    
    @Override
    public boolean isValid(int i, String inJoin) {
        return true;
    }
}
