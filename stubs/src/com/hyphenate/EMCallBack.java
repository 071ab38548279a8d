// Stand-in for the Hyphenate (Easemob) chat SDK: the callback of an asynchronous chat call.
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    default void onProgress(int progress, String status) {
    }
}
