package dsl.bantam

import app.expr.AssignmentExpression
import app.expr.BinaryExpression
import app.expr.ConditionalExpression
import app.expr.Expression
import app.expr.FunctionCallExpression
import app.expr.IndexExpression
import app.expr.LiteralExpression
import app.expr.PostfixExpression
import app.expr.PrefixExpression
import app.expr.PropertyExpression
import app.expr.VariableExpression

/**
 * Pratt parser of the DSL expression language: reads the tokens of a [Lexer] and builds the
 * app.expr tree that ExpressionEngine evaluates. Binding powers, low to high: assignment,
 * conditional, ||, &&, equality, comparison, + -, * /, ^ (right-associative), prefix, postfix,
 * call / index / property.
 */
class Parser(private val tokens: Iterator<Token>) {

    private val read = ArrayList<Token>()

    /** Parses one whole expression; trailing tokens are an error. */
    fun parseExpression(): Expression {
        val expression = parseExpression(0)
        if (lookAhead(0).type != TokenType.EOF) {
            throw ParseException("Unexpected token '${lookAhead(0).text}'")
        }
        return expression
    }

    private fun parseExpression(precedence: Int): Expression {
        var left = parsePrefix(consume())
        while (precedence < precedenceOf(lookAhead(0).type)) {
            left = parseInfix(left, consume())
        }
        return left
    }

    private fun parsePrefix(token: Token): Expression = when (token.type) {
        TokenType.NAME -> when (token.text) {
            "true" -> LiteralExpression(true)
            "false" -> LiteralExpression(false)
            "null" -> LiteralExpression(null)
            else -> VariableExpression(token.text)
        }
        TokenType.NUMBER -> LiteralExpression(
            if (token.text.contains('.')) token.text.toDouble() else token.text.toLong()
        )
        TokenType.STRING -> LiteralExpression(token.text)
        TokenType.LEFT_PAREN -> {
            val expression = parseExpression(0)
            consume(TokenType.RIGHT_PAREN)
            expression
        }
        TokenType.PLUS, TokenType.MINUS, TokenType.BANG ->
            PrefixExpression(token.type, parseExpression(PREFIX))
        else -> throw ParseException("Could not parse '${token.text}'")
    }

    private fun parseInfix(left: Expression, token: Token): Expression = when (token.type) {
        TokenType.ASSIGN -> {
            val right = parseExpression(ASSIGNMENT - 1)
            if (left !is VariableExpression) throw ParseException("The left-hand side of an assignment must be a name")
            AssignmentExpression(left.name, right)
        }
        TokenType.QUESTION -> {
            val thenArm = parseExpression(0)
            consume(TokenType.COLON)
            val elseArm = parseExpression(CONDITIONAL - 1)
            ConditionalExpression(left, thenArm, elseArm)
        }
        TokenType.LEFT_PAREN -> {
            val args = ArrayList<Expression>()
            if (!match(TokenType.RIGHT_PAREN)) {
                do {
                    args.add(parseExpression(0))
                } while (match(TokenType.COMMA))
                consume(TokenType.RIGHT_PAREN)
            }
            FunctionCallExpression(left, args)
        }
        TokenType.LEFT_BRACKET -> {
            val index = parseExpression(0)
            consume(TokenType.RIGHT_BRACKET)
            IndexExpression(left, index)
        }
        TokenType.DOT -> PropertyExpression(left, consume(TokenType.NAME).text)
        TokenType.BANG -> PostfixExpression(left, token.type)
        // ^ is right-associative: its right operand binds one level lower.
        TokenType.CARET -> BinaryExpression(left, token.type, parseExpression(EXPONENT - 1))
        else -> BinaryExpression(left, token.type, parseExpression(precedenceOf(token.type)))
    }

    private fun precedenceOf(type: TokenType): Int = when (type) {
        TokenType.ASSIGN -> ASSIGNMENT
        TokenType.QUESTION -> CONDITIONAL
        TokenType.OR -> OR
        TokenType.AND -> AND
        TokenType.EQ, TokenType.NEQ, TokenType.STRICT_EQ, TokenType.STRICT_NEQ -> EQUALITY
        TokenType.GT, TokenType.GTE, TokenType.LT, TokenType.LTE -> COMPARISON
        TokenType.PLUS, TokenType.MINUS -> SUM
        TokenType.ASTERISK, TokenType.SLASH -> PRODUCT
        TokenType.CARET -> EXPONENT
        TokenType.BANG -> POSTFIX
        TokenType.LEFT_PAREN, TokenType.LEFT_BRACKET, TokenType.DOT -> CALL
        else -> 0
    }

    private fun match(expected: TokenType): Boolean {
        if (lookAhead(0).type != expected) return false
        consume()
        return true
    }

    private fun consume(expected: TokenType): Token {
        val token = lookAhead(0)
        if (token.type != expected) {
            throw ParseException("Expected token $expected and found ${token.type}")
        }
        return consume()
    }

    private fun consume(): Token {
        lookAhead(0)
        return read.removeAt(0)
    }

    private fun lookAhead(distance: Int): Token {
        while (distance >= read.size) {
            read.add(tokens.next())
        }
        return read[distance]
    }

    companion object {
        const val ASSIGNMENT = 1
        const val CONDITIONAL = 2
        const val OR = 3
        const val AND = 4
        const val EQUALITY = 5
        const val COMPARISON = 6
        const val SUM = 7
        const val PRODUCT = 8
        const val EXPONENT = 9
        const val PREFIX = 10
        const val POSTFIX = 11
        const val CALL = 12
    }
}
