// Stand-in for the Tencent X5 SslErrorHandler: answers a certificate error (hands on to
// android.webkit.SslErrorHandler).
package com.tencent.smtt.export.external.interfaces;

/**
 * Offers only cancel(), unlike the X5 SslErrorHandler, which can also proceed().
 */
public interface SslErrorHandler {
    void cancel();
}
