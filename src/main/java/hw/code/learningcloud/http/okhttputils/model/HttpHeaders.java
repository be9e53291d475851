package hw.code.learningcloud.http.okhttputils.model;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * A set of request headers, added to a request with BaseRequest.headers(HttpHeaders).
 */
public class HttpHeaders implements Serializable {

    private LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        headersMap.put(key, value);
    }

    public LinkedHashMap<String, String> getHeadersMap() {
        return headersMap;
    }
}
