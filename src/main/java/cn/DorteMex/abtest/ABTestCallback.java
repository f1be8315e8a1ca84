/*
 * Turns a looked-up ABData into one onResult call. A missing entry or missing result reports an
 * empty group name and index -100; otherwise the stored group name and index are passed.
 */
package cn.DorteMex.abtest;

/**
 * AB测试回调
 */
public abstract class ABTestCallback {
    public String testName;

    public final String getTestName() {
        return testName;
    }

    public final void dispatch(final String testName, ABData abData) {
        this.testName = testName;
        if (abData == null || abData.getResult() == null) {
            onResult("", -100);
        } else {
            if (abData.getResult() != null)
                onResult(abData.getResult().getGroupname(), abData.getResult().getGroupindex());
        }
    }

    public abstract void onResult(String groupName, int groupIndex);
}
