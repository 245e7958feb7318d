package datacollect;

/**
 * Told of a native scan's result (InnerUtils.onTaskCompleted): type 1 from p12, type 2 from p6.
 */
public interface TaskListener {
    void onTaskCompleted(String result, int type);
}
