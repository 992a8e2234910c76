/*
 * Volley request that yields the raw response body: parseNetworkResponse keeps the bytes only for
 * status 200, and Volley then passes them to deliverResponse, which forwards them through
 * deliverBytes to the listener if one is set. The params map is returned by getParams, which
 * Volley encodes as the form body.
 */
package cn.eltevia.running.common.imageloader;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.util.Map;

public class BytesRequest extends Request<byte[]> {
    private final Response.Listener<byte[]> listener;
    private Map<String, String> params;

    public BytesRequest(int method, String url, Map<String, String> params,
            Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.params = params;
    }

    @Override
    protected void deliverResponse(byte[] response) {
        deliverBytes(response);
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        // Status 200 wraps the bytes with a null cache entry, so Volley does not cache them; any
        // other status, or a null response, returns null.
        if ((response != null) && (response.statusCode == 200)) {
            return Response.success(response.data, null);
        }
        return null;
    }

    protected void deliverBytes(byte[] response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }
}
