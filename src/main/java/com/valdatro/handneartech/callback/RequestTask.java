package com.valdatro.handneartech.callback;

import android.os.AsyncTask;

/**
 * Runs the holder's DoBackgroundDealWith(param) off the main thread and hands its result to
 * CompleteDealWith on the main thread.
 */
public class RequestTask extends AsyncTask<Void, Void, Object> {
    private final RequestTaskCallback holder;
    private final Object param;

    public RequestTask(RequestTaskCallback holder, Object param) {
        this.holder = holder;
        this.param = param;
    }

    @Override
    protected Object doInBackground(Void... voids) {
        return holder.DoBackgroundDealWith(param);
    }

    @Override
    protected void onPostExecute(Object result) {
        holder.CompleteDealWith(result);
    }
}
