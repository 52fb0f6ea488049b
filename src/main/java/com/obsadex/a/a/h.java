package com.obsadex.a.a;

/** Listener for a POST request made by {@link g}; called on the main thread. */
public interface h {
    void onSuccess(String result);

    void onFailed(String error);
}
