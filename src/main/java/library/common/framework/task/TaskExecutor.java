package library.common.framework.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import library.common.framework.logic.ISubscriber;

public class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    /**
     * Runs doInBackground on its own thread, then delivers the result (or the exception it threw)
     * on the main thread.
     */
    public void execute(final Task task) {
        new Thread(() -> {
            Object result;
            try {
                result = task.doInBackground();
            } catch (Exception e) {
                result = e;
            }
            final Object obj = result;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (task.subscriber instanceof ISubscriber) {
                    Message msg = Message.obtain();
                    msg.what = task.reqId;
                    msg.obj = obj;
                    ((ISubscriber) task.subscriber).onMessageEvent(msg);
                }
            });
        }, "Task-" + task.reqId).start();
    }
}
