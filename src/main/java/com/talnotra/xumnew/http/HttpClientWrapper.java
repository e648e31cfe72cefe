/*
 * Thin wrapper over Apache DefaultHttpClient. It applies fixed connect and read timeouts and
 * copies a header map onto GET and POST requests. Both methods return the raw HttpResponse. They
 * return null when the client was not created or execution threw, and JsonHttpClient treats that
 * null as failure.
 */
package com.talnotra.xumnew.http;

import android.content.Context;

import com.talnotra.xumnew.util.NetworkUtil;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class HttpClientWrapper {
    private static HttpClientWrapper instance = null;
    private DefaultHttpClient client = null;
    private Context context = null;

    public HttpClientWrapper(Context ctx) {
        context = ctx;
        BasicHttpParams httpParams = new BasicHttpParams();
        if (httpParams != null) {
            // HttpConnectionParams takes milliseconds: 30 seconds to connect and 60 seconds of
            // socket inactivity.
            HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
            HttpConnectionParams.setSoTimeout(httpParams, 60000);
            client = new DefaultHttpClient(httpParams);
        }
    }

    public HttpResponse get(String url, HashMap headers) {
        if (client == null) {
            return null;
        }
        HttpGet get = new HttpGet(url);
        if (get == null) {
            return null;
        }
        if (headers != null) {
            Map.Entry<String, String> pair;
            // The raw map is cast to String entries, so both keys and values must be Strings.
            for (Map.Entry<String, String> stringEntry : (Set<Map.Entry<String, String>>) headers
                    .entrySet()) {
                pair = stringEntry;
                if (pair != null) {
                    get.addHeader((String) pair.getKey(),
                            (String) pair.getValue());
                }
            }
        }
        try {
            return client.execute(get);
        } catch (UnknownHostException exc) {
            exc.printStackTrace();
            get.abort();
            NetworkUtil.resetWifiIfConnected(context);
        } catch (Exception e) {
            e.printStackTrace();
            get.abort();
        }
        return null;
    }

    public HttpResponse post(String url, HttpEntity entity, HashMap headers) {
        if (client == null) {
            return null;
        }
        HttpPost post = new HttpPost(url);
        if (post == null) {
            return null;
        }
        if (headers != null) {
            Map.Entry<String, String> pair;
            for (Map.Entry<String, String> stringEntry : (Set<Map.Entry<String, String>>) headers
                    .entrySet()) {
                pair = stringEntry;
                if (pair != null) {
                    post.addHeader((String) pair.getKey(),
                            (String) pair.getValue());
                }
            }
        }
        if (entity != null) {
            post.setEntity(entity);
        }
        try {
            // Any failure returns null, without the abort or network call made for GET.
            return client.execute(post);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
