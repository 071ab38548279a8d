package library.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open presenter activities, oldest first. Presenters add themselves when created and remove
 * themselves when destroyed.
 */
public class UiStateHelper {
    private final List<Activity> activities = new ArrayList<>();

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open activity, e.g. before the login or home page opens on a new session.
     */
    public void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
