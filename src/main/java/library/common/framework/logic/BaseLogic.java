package library.common.framework.logic;

import android.os.Message;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import library.common.App;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sends requests for one subscriber (the activity, fragment or dialog that created it) and hands
 * every result to that subscriber's onResponse as a Message: what = the request id, obj = the
 * parsed body or the Throwable.
 */
public abstract class BaseLogic {
    /**
     * When set (e.g. http://127.0.0.1:8080), scheme, host and port of every base URL are replaced
     * by it and the path is kept.
     */
    public static final String SERVER_ADDRESS = "server.address";

    private static OkHttpClient client;

    private final Object subscriber;

    public BaseLogic(Object subscriber) {
        this.subscriber = subscriber;
    }

    /**
     * Read by create(), which subclasses call from their field initialisers, so it must be a
     * computed value.
     */
    protected abstract String getBaseUrl();

    protected <S> S create(Class<S> service) {
        return new Retrofit.Builder()
                .baseUrl(serverUrl(getBaseUrl()))
                .client(httpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }

    /**
     * Subscribes on io and delivers on the main thread: onNext and onError both end in
     * onResult(what, ...).
     */
    protected Disposable sendRequest(Observable<?> observable, final int what) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> onResult(what, value), error -> onResult(what, error));
    }

    protected void onResult(int what, Object obj) {
        if (subscriber instanceof ISubscriber) {
            Message msg = Message.obtain();
            msg.what = what;
            msg.obj = obj;
            ((ISubscriber) subscriber).onMessageEvent(msg);
        }
    }

    private static String serverUrl(String baseUrl) {
        String server = System.getProperty(SERVER_ADDRESS);
        if (server == null || server.isEmpty()) {
            return baseUrl;
        }
        HttpUrl address = HttpUrl.get(server);
        return HttpUrl.get(baseUrl).newBuilder()
                .scheme(address.scheme())
                .host(address.host())
                .port(address.port())
                .build()
                .toString();
    }

    /**
     * One client for every logic. It adds "Authorization: user <token>" while the app holds a token.
     */
    private static synchronized OkHttpClient httpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        App app = App.getInstance();
                        String token = app != null ? app.getAuthorization() : null;
                        if (token != null && !token.isEmpty()) {
                            request = request.newBuilder().header("Authorization", "user " + token).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
        }
        return client;
    }
}
