package cn.eltevia.running.common.imageloader;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * GET request whose response body is delivered as a String.
 */
public class GetRequest extends StringRequest {

    public GetRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, listener, errorListener);
    }
}
