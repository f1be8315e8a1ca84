package dsl.bantam

/**
 * Token kinds of the DSL expression language (a bantam-style Pratt grammar). [punctuator] is the
 * source text of single-spelling tokens; names, literals and EOF have none.
 */
enum class TokenType(val punctuator: String?) {
    LEFT_PAREN("("),
    RIGHT_PAREN(")"),
    LEFT_BRACKET("["),
    RIGHT_BRACKET("]"),
    COMMA(","),
    DOT("."),
    ASSIGN("="),
    PLUS("+"),
    MINUS("-"),
    ASTERISK("*"),
    SLASH("/"),
    CARET("^"),
    BANG("!"),
    QUESTION("?"),
    COLON(":"),
    GT(">"),
    GTE(">="),
    LT("<"),
    LTE("<="),
    EQ("=="),
    NEQ("!="),
    STRICT_EQ("==="),
    STRICT_NEQ("!=="),
    AND("&&"),
    OR("||"),
    NAME(null),
    NUMBER(null),
    STRING(null),
    EOF(null);
}
