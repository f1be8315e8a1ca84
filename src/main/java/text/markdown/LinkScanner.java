package text.markdown;

public class LinkScanner {

    public static int scanLinkDestination(CharSequence s, int pos) {
        if (pos >= s.length()) {
            return -1;
        } else if (s.charAt(pos) == '<') {
            ++pos;

            while(true) {
                while(true) {
                    if (pos >= s.length()) {
                        return -1;
                    }

                    char _c = s.charAt(pos);
                    switch(_c) {
                        case '<':
                        case '\n':
                            return -1;
                        case '>':
                            return pos + 1;
                        case '\\':
                            if (MaintenanceSceneHelper.isEscapable(s, pos + 1)) {
                                ++pos;
                            }
                        default:
                            ++pos;
                    }
                }
            }
        } else {
            return scanLinkDestinationRaw(s, pos);
        }
    }

    public static int scanLinkDestinationRaw(CharSequence s, int pos) {
        int _start = pos;
        int _parens = 0;

        while(true) {
            if (pos < s.length()) {
                char _c = s.charAt(pos);
                switch(_c) {
                    case ' ':
                    case '\u0000':
                        if (pos == _start) {
                            return -1;
                        }

                        return pos;
                    case '\\':
                        if (MaintenanceSceneHelper.isEscapable(s, pos + 1)) {
                            ++pos;
                        }
                        break;
                    case '(':
                        ++_parens;
                        if (_parens > 32) {
                            return -1;
                        }
                        break;
                    case ')':
                        if (_parens == 0) {
                            return pos;
                        }

                        --_parens;
                        break;
                    default:
                        if (Character.isISOControl(_c)) {
                            if (pos == _start) {
                                return -1;
                            }

                            return pos;
                        }
                }

                ++pos;
                continue;
            }

            return s.length();
        }
    }

    public static int scanLinkLabel(CharSequence s, int pos) {
        while(true) {
            if (pos < s.length()) {
                switch(s.charAt(pos)) {
                    case '[':
                        return -1;
                    case '\\':
                        if (MaintenanceSceneHelper.isEscapable(s, pos + 1)) {
                            ++pos;
                        }

                        ++pos;
                        break;
                    case ']':
                        return pos;
                    default:
                        ++pos;
                }
            } else {
                return s.length();
            }
        }
    }

    public static int scanLinkTitle(CharSequence s, int pos) {
        if (pos >= s.length()) {
            return -1;
        } else {
            char _endDelimiter;
            switch(s.charAt(pos)) {
                case '\"':
                    _endDelimiter = '\"';
                    break;
                case '\'':
                    _endDelimiter = '\'';
                    break;
                case '(':
                    _endDelimiter = ')';
                    break;
                default:
                    return -1;
            }

            ++pos;
            pos = scanLinkTitleContent(s, pos, _endDelimiter);
            if (pos == -1) {
                return -1;
            } else if (pos < s.length() && s.charAt(pos) == _endDelimiter) {
                ++pos;
                return pos;
            } else {
                return -1;
            }
        }
    }

    public static int scanLinkTitleContent(CharSequence s, int pos, char endDelimiter) {
        while(true) {
            while(true) {
                if (pos < s.length()) {
                    char _c = s.charAt(pos);
                    if (_c == '\\') {
                        // skip the escaped character
                        if (MaintenanceSceneHelper.isEscapable(s, pos + 1)) {
                            pos += 2;
                            continue;
                        }
                    }

                    if (_c != endDelimiter) {
                        if (endDelimiter == ')' && _c == '(') {
                            return -1;
                        }

                        ++pos;
                        continue;
                    }

                    return pos;
                }

                return s.length();
            }
        }
    }
}
