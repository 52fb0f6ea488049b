package com.obsadex.a.a;

/** Listener for a GET request made by {@link g}; called on the main thread. */
public interface i {
    void onSuccess(String result);

    void onFailed(String error);
}
