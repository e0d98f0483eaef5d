/*
 * A Volley request that sends an optional object as a JSON body and parses the answer into the
 * given class with Gson. Parsed results go to the listener, and unreadable answers go to the error
 * listener as a ParseError.
 */
package com.fenlano.android.hayyloapp.conn;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class GsonRequest<T> extends Request<T> {

    /**
     * One Gson instance serves every request, for both bodies and answers.
     */
    private static final Gson GSON = new Gson();
    private final Class<T> clazz;
    private final Map<String, String> headers;
    private final Object body;
    private final Response.Listener<T> listener;

    public GsonRequest(int method, String url, Class<T> clazz, Map<String, String> headers, Object body,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.headers = headers;
        this.body = body;
        this.listener = listener;
        // Answers change with every chip: none is kept.
        setShouldCache(false);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // With null headers the request keeps Volley's default headers.
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        // A null body sends none; otherwise the object's JSON is encoded as UTF-8 to match the
        // declared content type.
        return body == null ? null : GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes with the charset named in the response headers, or UTF-8 when none is named.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // Cache headers are still parsed, though caching is switched off in the constructor.
            return Response.success(GSON.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonSyntaxException e) {
            // A bad charset or malformed JSON becomes a ParseError, which Volley hands to the
            // error listener.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // Volley calls this on the main thread, so the listener can update views.
        listener.onResponse(response);
    }
}
