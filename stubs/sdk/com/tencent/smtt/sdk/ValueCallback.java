// Stand-in for the Tencent X5 ValueCallback: receives one value (the file picked for a page's
// file input).
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
