/*
 * Collects multipart parameters in three maps keyed by field name, which
 * MultipartRequest.addParams reads. A repeated key in one map replaces the earlier value, while
 * the same key in different maps gives separate parts. The getters return the live maps.
 */
package cn.eltevia.running.common.imageloader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class RequestParams {

    Map<String, String> stringParams = new HashMap<>();
    Map<String, byte[]> byteParams = new HashMap<>();
    Map<String, File> fileParams = new HashMap<>();

    public Map<String, String> getStringParams() {
        return this.stringParams;
    }

    public Map<String, byte[]> getByteParams() {
        return byteParams;
    }

    public Map<String, File> getFileParams() {
        return fileParams;
    }

    public void putString(String key, String value) {
        stringParams.put(key, value);
    }

    public void putBytes(String key, byte[] value) {
        byteParams.put(key, value);
    }

    public void putFile(String key, File data) {
        fileParams.put(key, data);
    }

}
