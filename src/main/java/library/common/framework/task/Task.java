package library.common.framework.task;

/**
 * Work run off the main thread by TaskExecutor. Its result reaches the subscriber's onResponse
 * like a logic result, with what = reqId.
 */
public abstract class Task {
    final int reqId;
    final Object subscriber;

    public Task(int reqId, Object subscriber) {
        this.reqId = reqId;
        this.subscriber = subscriber;
    }

    public abstract Object doInBackground();
}
