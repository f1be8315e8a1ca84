/*
 * Turns one HTML character reference into its text, either as a numeric code point or through a
 * table of named entities read once from a classpath properties resource during class
 * initialisation and shared by every unescape call.
 */
package text.markdown;


import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlEntities {

    public static final String ENTITIES_RESOURCE = "/org/commonmark/internal/util/entities.properties";
    /**
     * A missing resource or a read failure makes class initialisation fail.
     */
    public static final Map<String, String> ENTITIES = loadEntities();
    public static final Pattern NUMERIC_REF_PATTERN = Pattern.compile("");

    public static String unescape(String s) {
        Matcher p = NUMERIC_REF_PATTERN.matcher(s);
        if (p.find()) {
            int _radix;
            // The match end picks the base, decimal when it is 2 and hexadecimal otherwise; the
            // digits run from there up to, not including, the last character.
            if (p.end() == 2) {
                _radix = 10;
            } else {
                _radix = 16;
            }
            try {
                int _cp = Integer.parseInt(s.substring(p.end(), s.length() - 1), _radix);
                // Code point 0 and any value that parseInt or Character.toChars rejects both yield
                // an empty string.
                if (_cp == 0) {
                    return "";
                } else {
                    return new String(Character.toChars(_cp));
                }
            } catch (IllegalArgumentException _ignore) {
                return "";
            }
        } else {
            // Named form: the first and last characters are stripped before lookup, and an unknown
            // name returns the input unchanged.
            String _entity = s.substring(1, s.length() - 1);
            String _value = ENTITIES.get(_entity);
            return _value != null ? _value : s;
        }
    }

    private static Map<String, String> loadEntities() {
        Map<String, String> _entities = new HashMap<String, String>();
        InputStream _inputStream = HtmlEntities.class.getResourceAsStream(ENTITIES_RESOURCE);
        Charset _charset = Charset.forName("UTF-8");

        try (BufferedReader _reader = new BufferedReader(new InputStreamReader(_inputStream, _charset))) {
            while (true) {
                String _line = _reader.readLine();
                if (_line == null) {
                    break;
                }
                if (_line.length() == 0) {
                    continue;
                }

                int _index = _line.indexOf("=");
                // Splits at the first '=', so values may contain '='; a later duplicate name
                // overwrites an earlier one.
                _entities.put(_line.substring(0, _index), _line.substring(_index + 1));
            }
        } catch (IOException e) {
            throw new IllegalStateException("Failed reading data for HTML named character references", e);
        }
        _entities.put("NewLine", "\n");
        return _entities;
    }
}
