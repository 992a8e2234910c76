/*
 * Volley POST request that returns the response body as a string. Its form parameters come from
 * the map given at construction.
 */
package cn.eltevia.running.common.imageloader;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

public class PostStringRequest extends StringRequest {
    private Map<String, String> params;

    public PostStringRequest(String url, Map params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Volley form-encodes this map into the request body; a null or empty map sends no body.
        return params;
    }
}
