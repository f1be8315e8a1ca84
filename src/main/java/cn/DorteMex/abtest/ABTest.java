/*
 * Base for an A/B test: applyData records the name and reports the stored group to onGroupResult.
 */
package cn.DorteMex.abtest;

public abstract class ABTest {
    private String name;

    public final String getName() {
        return name;
    }

    public abstract void onGroupResult(String groupName, int index);

    protected final void applyData(String name, ABData data) {
        this.name = name;

        // Missing data or a missing result is reported as an empty group name with index -100.
        if (data == null || data.getResult() == null) {
            this.onGroupResult("", -100);
            return;
        }
        if (data.getResult() != null)
            this.onGroupResult(data.getResult().getGroupname(), data.getResult().getGroupindex());
    }
}
