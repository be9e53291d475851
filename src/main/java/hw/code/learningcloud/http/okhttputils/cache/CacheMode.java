package hw.code.learningcloud.http.okhttputils.cache;

/**
 * How a request uses the response cache under its cacheKey.
 */
public enum CacheMode {
    /** Network only; nothing is read from or written to the cache. */
    DEFAULT,
    /** Use the cached value when there is one; otherwise request and cache the result. */
    IF_NONE_CACHE_REQUEST,
    /** Deliver the cached value first (isFromCache true), then request and cache the result. */
    FIRST_CACHE_THEN_REQUEST
}
