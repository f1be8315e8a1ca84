package dsl.bantam

/**
 * Splits an expression into tokens: names (letters, digits, '_' and '$'), numbers, quoted strings
 * ('...' or "..." with backslash escapes) and the operators of [TokenType]. Whitespace is skipped;
 * after the last token an endless run of EOF tokens follows.
 */
class Lexer(private val text: String) : Iterator<Token> {

    private var index = 0

    override fun hasNext(): Boolean = true

    override fun next(): Token {
        while (index < text.length) {
            val c = text[index]
            when {
                c.isWhitespace() -> index++
                c.isDigit() -> return readNumber()
                c == '\'' || c == '"' -> return readString(c)
                isNameStart(c) -> return readName()
                else -> return readOperator()
            }
        }
        return Token(TokenType.EOF, "")
    }

    private fun isNameStart(c: Char) = c.isLetter() || c == '_' || c == '$'

    private fun readName(): Token {
        val start = index
        while (index < text.length && (isNameStart(text[index]) || text[index].isDigit())) index++
        return Token(TokenType.NAME, text.substring(start, index))
    }

    private fun readNumber(): Token {
        val start = index
        while (index < text.length && text[index].isDigit()) index++
        // A dot counts as a decimal point only when a digit follows it.
        if (index + 1 < text.length && text[index] == '.' && text[index + 1].isDigit()) {
            index++
            while (index < text.length && text[index].isDigit()) index++
        }
        return Token(TokenType.NUMBER, text.substring(start, index))
    }

    private fun readString(quote: Char): Token {
        index++
        val builder = StringBuilder()
        while (index < text.length && text[index] != quote) {
            var c = text[index]
            if (c == '\\' && index + 1 < text.length) {
                index++
                c = when (val escaped = text[index]) {
                    'n' -> '\n'
                    't' -> '\t'
                    else -> escaped
                }
            }
            builder.append(c)
            index++
        }
        if (index >= text.length) throw ParseException("Unterminated string in \"$text\"")
        index++
        return Token(TokenType.STRING, builder.toString())
    }

    private fun readOperator(): Token {
        // Longest spelling first, so "!==" is not read as "!" "==" or "!=" "=".
        for (type in OPERATORS) {
            val p = type.punctuator!!
            if (text.startsWith(p, index)) {
                index += p.length
                return Token(type, p)
            }
        }
        throw ParseException("Unexpected character '${text[index]}' in \"$text\"")
    }

    companion object {
        private val OPERATORS = TokenType.values()
            .filter { it.punctuator != null }
            .sortedByDescending { it.punctuator!!.length }
    }
}
