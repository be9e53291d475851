/*
 * Wraps one value; serializing the wrapper needs the held data to be Serializable too, or writing
 * it fails.
 */
package hw.code.learningcloud.http.okhttputils.cache;

import java.io.Serializable;

/**
 * One cached response: the value the callback parsed from it.
 */
public class CacheEntity<T> implements Serializable {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
