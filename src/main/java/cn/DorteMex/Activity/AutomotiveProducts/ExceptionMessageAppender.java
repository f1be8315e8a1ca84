/*
 * Appends an exception's message to the caller's builder, changing that builder, and returns its
 * whole text.
 */
package cn.DorteMex.Activity.AutomotiveProducts;

public final class ExceptionMessageAppender {
    public static String appendExceptionMessage(Exception exception, StringBuilder message){
        message.append(exception.getMessage());
        return message.toString();
    }

}
