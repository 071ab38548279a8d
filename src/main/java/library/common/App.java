package library.common;

import android.app.Application;

/**
 * The library's Application. The app's own Application extends it, so getInstance() is that
 * object. It keeps the stack of open presenter activities.
 */
public class App extends Application {
    private static App instance;
    private final UiStateHelper uiStateHelper = new UiStateHelper();

    public App() {
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    public UiStateHelper getUiStateHelper() {
        return uiStateHelper;
    }

    /**
     * The token sent as "Authorization: user <token>" on every request. Null or empty sends no
     * header; the app's Application returns its stored token.
     */
    public String getAuthorization() {
        return null;
    }
}
