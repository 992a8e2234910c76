/*
 * Static helpers that build Volley requests for common cases: form POST, multipart upload,
 * raw-bytes POST and GET. Each request goes to ImageManager.addRequest tagged with this class's
 * simple name. executeTask starts an AsyncTask.
 */
package cn.eltevia.running.common.imageloader;

import android.os.AsyncTask;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.Map;

public class RequestHelper {

    private static String TAG = RequestHelper.class.getSimpleName();

    public static <Params, Progress, Result> void executeTask(
            AsyncTask<Params, Progress, Result> task, Params... params) {
        // From Honeycomb on, execute runs tasks one at a time on a serial executor, so the thread
        // pool is chosen to let tasks run in parallel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        } else {
            task.execute(params);
        }
    }

    public static void addToQueue(Request request) {
        ImageManager.addRequest(request, RequestHelper.class.getSimpleName());
    }

    /**
     * execute simple form request
     */
    public static void executeFormRequest(final String url, final Map<String, String> params,
            final Response.Listener listener, final Response.ErrorListener errorListener) {
        Request request = new PostStringRequest(url, params, listener, errorListener);
        addToQueue(request);
    }

    /**
     * execute multipart request, normally this process file
     */
    public static void executeMultipartRequest(final String url, final RequestParams params,
            final Response.Listener listener, final Response.ErrorListener errorListener) {
        MultipartRequest request = new MultipartRequest(url, listener, errorListener);
        // Files are read into memory here, on the calling thread, so the body is complete before
        // the request is queued.
        request.addParams(params);

        addToQueue(request);
    }

    /**
     * execute simple bytes request
     */
    public static void executeBytesRequest(final String url, final Map<String, String> params,
            final Response.Listener<byte[]> listener, final Response.ErrorListener errorListener) {
        // Volley sends the params map as the POST form body, and the listener receives the reply
        // bytes only for status 200.
        Request request =
                new BytesRequest(Request.Method.POST, url, params, listener, errorListener);
        addToQueue(request);
    }

    /**
     * execute simple get request
     */
    public static void executeGetRequest(final String url, final Response.Listener listener,
            final Response.ErrorListener errorListener) {
        GetRequest request = new GetRequest(url, listener, errorListener);
        addToQueue(request);
    }

}
