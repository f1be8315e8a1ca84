package dsl.bantam

/** One token read by [Lexer]: its kind and its text (for strings, the unquoted value). */
class Token(val type: TokenType, val text: String) {
    override fun toString(): String = text
}
