/*
 * Stand-in of Fast Android Networking's ANRequest and its builders (com.androidnetworking), which
 * no registry serves. A request really goes out with HttpURLConnection on a background thread: GET
 * with query parameters, POST with a form body, the given headers. Its JSON answer, or an ANError,
 * is delivered on the main looper. A request cancelled (by tag) before its answer is delivered
 * gets no callback. There is no cache, so doNotCacheResponse changes nothing.
 */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ANRequest {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final List<ANRequest> PENDING = new ArrayList<>();

    private final String method;
    private final String url;
    private final Map<String, String> headers;
    private final Map<String, String> queryParameters;
    private final Map<String, String> bodyParameters;
    private final Object tag;
    private volatile boolean cancelled;

    private ANRequest(String method, Builder<?> builder, Map<String, String> bodyParameters) {
        this.method = method;
        this.url = builder.url;
        this.headers = builder.headers;
        this.queryParameters = builder.queryParameters;
        this.bodyParameters = bodyParameters;
        this.tag = builder.tag;
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        synchronized (PENDING) {
            PENDING.add(this);
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject response = null;
                ANError error = null;
                try {
                    response = new JSONObject(execute());
                } catch (ANError e) {
                    error = e;
                } catch (JSONException e) {
                    error = new ANError("parseError", e);
                } catch (IOException e) {
                    error = new ANError("connectionError", e);
                }
                final JSONObject answer = response;
                final ANError failure = error;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (PENDING) {
                            PENDING.remove(ANRequest.this);
                        }
                        if (cancelled) {
                            return;
                        }
                        if (failure != null) {
                            listener.onError(failure);
                        } else {
                            listener.onResponse(answer);
                        }
                    }
                });
            }
        });
    }

    private String execute() throws IOException, ANError {
        String query = encode(queryParameters);
        URL target = new URL(query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query);
        HttpURLConnection connection = (HttpURLConnection) target.openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setUseCaches(false);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (bodyParameters != null) {
                byte[] body = encode(bodyParameters).getBytes("UTF-8");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String text = read(in);
            if (code < 200 || code >= 300) {
                throw new ANError("responseFromServerError", null);
            }
            return text;
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    private static String encode(Map<String, String> parameters) throws UnsupportedEncodingException {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(URLEncoder.encode(parameter.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(parameter.getValue()), "UTF-8"));
        }
        return text.toString();
    }

    /** Cancels the requests whose tag equals the given one, or all of them when all is true. */
    public static void cancel(Object tag, boolean all) {
        synchronized (PENDING) {
            for (ANRequest request : PENDING) {
                if (all || (tag != null && tag.equals(request.tag))) {
                    request.cancelled = true;
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    public abstract static class Builder<T extends Builder<T>> {
        final String url;
        final Map<String, String> headers = new LinkedHashMap<>();
        final Map<String, String> queryParameters = new LinkedHashMap<>();
        Object tag;

        Builder(String url) {
            this.url = url;
        }

        public T addHeaders(String key, String value) {
            headers.put(key, value);
            return (T) this;
        }

        public T addHeaders(Map<String, String> headerMap) {
            headers.putAll(headerMap);
            return (T) this;
        }

        public T addQueryParameter(String key, String value) {
            queryParameters.put(key, value);
            return (T) this;
        }

        public T addQueryParameter(Map<String, String> parameters) {
            queryParameters.putAll(parameters);
            return (T) this;
        }

        public T setTag(Object tag) {
            this.tag = tag;
            return (T) this;
        }

        /** Kept for the call form: the stand-in runs requests as they come. */
        public T setPriority(Priority priority) {
            return (T) this;
        }

        public T doNotCacheResponse() {
            return (T) this;
        }

        public abstract ANRequest build();
    }

    public static class GetRequestBuilder extends Builder<GetRequestBuilder> {
        public GetRequestBuilder(String url) {
            super(url);
        }

        @Override
        public ANRequest build() {
            return new ANRequest("GET", this, null);
        }
    }

    public static class PostRequestBuilder extends Builder<PostRequestBuilder> {
        private final Map<String, String> bodyParameters = new LinkedHashMap<>();

        public PostRequestBuilder(String url) {
            super(url);
        }

        public PostRequestBuilder addBodyParameter(Map<String, String> parameters) {
            bodyParameters.putAll(parameters);
            return this;
        }

        @Override
        public ANRequest build() {
            return new ANRequest("POST", this, bodyParameters);
        }
    }
}
