package cn.xiaoneng.coreapi;

/**
 * Stand-in for Xiaoneng customer-service SDK's ChatParamsBody: no customer-service chat here. A plain value; the project uses its minified field names.
 */
public class ChatParamsBody {
    /** Item parameters (ItemParamsBody in the SDK). */
    public static class ItemParams {
        public int a;
        public int b;
        public int c;
        public String d;
        public String e;
        public String f;
        public String g;
    }

    public final ItemParams a = new ItemParams();
    public String b;
    public String c;
    public String d;
    public String e;
    public int h;
}
