// Stand-in for Callback of the okhttputils library (com.zhy:okhttputils), which Maven Central does not serve:
// the three hooks a request's outcome is handed to.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {
    /**
     * Runs on a worker thread; the result is passed to onResponse.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /**
     * Runs on the main thread.
     */
    public abstract void onError(Call call, Exception e, int id);

    /**
     * Runs on the main thread.
     */
    public abstract void onResponse(T response, int id);
}
