package library.common.framework.ui.activity.presenter;

import android.os.Bundle;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import library.common.App;
import library.common.framework.logic.BaseLogic;
import library.common.framework.logic.ISubscriber;
import library.common.framework.task.Task;
import library.common.framework.ui.activity.view.IDelegate;

/**
 * An activity driven by a view delegate. onCreate(Bundle) builds the delegate, shows its root,
 * calls initWidget(getIntent()) and only then the no-arg onCreate() hook. Logic and task results
 * and EventBus messages all arrive in onResponse on the main thread.
 */
public abstract class ActivityPresenter<T extends IDelegate> extends AppCompatActivity implements ISubscriber {
    protected T viewDelegate;
    /**
     * Set in onDestroy; while true, results are dropped.
     */
    protected boolean isDestroyed;

    protected abstract Class<T> getDelegateClass();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().getUiStateHelper().add(this);
        viewDelegate = newDelegate(getDelegateClass());
        viewDelegate.attach(this, null);
        viewDelegate.create(getLayoutInflater(), null, savedInstanceState);
        setContentView(viewDelegate.getRootView());
        viewDelegate.initWidget(getIntent());
        onCreate();
    }

    /**
     * Runs once the delegate is built, bound and initialised.
     */
    protected void onCreate() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewDelegate.onShow();
    }

    @Override
    protected void onDestroy() {
        isDestroyed = true;
        App.getInstance().getUiStateHelper().remove(this);
        if (viewDelegate != null) {
            viewDelegate.onDestroy();
        }
        super.onDestroy();
    }

    protected void onResponse(Message msg) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(Message msg) {
        if (!isDestroyed) {
            onResponse(msg);
        }
    }

    /**
     * The logic's results come back to this activity's onResponse.
     */
    protected <L extends BaseLogic> L findLogic(L logic) {
        return logic;
    }

    protected Task findTask(Task task) {
        return task;
    }

    /**
     * There is no swipe-back gesture here, so there is nothing to turn off.
     */
    public void setSwipeBackEnable(boolean enable) {
    }

    static <D> D newDelegate(Class<D> delegateClass) {
        try {
            return delegateClass.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot create " + delegateClass, e);
        }
    }
}
