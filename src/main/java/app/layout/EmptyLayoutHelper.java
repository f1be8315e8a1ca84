package app.layout;

//空布局
public final class EmptyLayoutHelper {

}
