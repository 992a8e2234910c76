/*
 * Volley POST request whose body is a MultipartEntity. addParams copies string, byte and file
 * parameters into the entity, and getBodyContentType passes on the entity's boundary. getBody
 * serialises the entity on its first call. The reply is decoded to a String and passed to the
 * listener if one is set.
 */
package cn.eltevia.running.common.imageloader;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class MultipartRequest extends Request<String> {
    private final Response.Listener<String> listener;
    MultipartEntity entity = new MultipartEntity();
    /**
     * Starts empty, so no extra headers are sent unless setHeader is called.
     */
    Map<String, String> headers = new HashMap<String, String>();
    private byte[] body;

    @Override
    protected void deliverResponse(String response) {
        deliverString(response);
    }

    public MultipartRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
    }

    public MultipartRequest(String url, Response.Listener<String> listener) {
        this(url, listener, null);
    }

    @Override
    public String getBodyContentType() {
        // The boundary in this value matches the one that frames the body because both come from
        // the same entity.
        return entity.getContentType().getValue();
    }

    public void setHeader(String key, String value) {
        headers.put(key, value);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }

    @Override
    public byte[] getBody() {
        // Parameters added after the first call are not sent, since the cached bytes are returned.
        if (body != null) {
            return body;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // The body is built once and reused by later calls to getBody.
            entity.writeTo(bos);
        } catch (IOException e) {
            Log.e("", "IOException writing to ByteArrayOutputStream");
        }
        body = bos.toByteArray();
        return body;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // If the response names an unsupported charset, the bytes are decoded with the
            // platform default instead of failing.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    protected void deliverString(String response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    /**
     * Parts are written strings first, then bytes, then files. Within each group the order follows
     * HashMap iteration, not insertion order. This must run before Volley first calls getBody.
     */
    public void addParams(RequestParams params) {
        // add string params
        for (String key : params.getStringParams().keySet()) {
            entity.addStringPart(key, params.getStringParams().get(key));
        }

        // Add byte params
        for (String key : params.getByteParams().keySet()) {
            entity.addBytesPart(key, params.getByteParams().get(key));
        }

        // Add file params
        for (String key : params.getFileParams().keySet()) {
            entity.addFilePart(key, params.getFileParams().get(key));
        }
    }
}
