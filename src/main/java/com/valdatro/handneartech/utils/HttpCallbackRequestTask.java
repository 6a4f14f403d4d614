package com.valdatro.handneartech.utils;

import com.valdatro.handneartech.ResultCallback;

import java.util.HashMap;

/**
 * Runnable that issues one request with METHOD_1, passing null as the third argument and the given
 * callback last.
 */
final class HttpCallbackRequestTask implements Runnable
{
    final String url;
    final HashMap params;
    final HttpClientConnector.REQUSET_TYPE requestType;
    final ResultCallback callback;

    HttpCallbackRequestTask(String url, HashMap params, HttpClientConnector.REQUSET_TYPE requestType,
                    ResultCallback callback)
    {
        this.url = url;
        this.params = params;
        this.requestType = requestType;
        this.callback = callback;
    }

    @Override
    public void run()
    {
        HttpClientConnector.HttpClientRequestCommon(url,params,null,requestType,HttpClientConnector.EXTEND_METHOD.METHOD_1,callback);

    }
}
