// Stand-in for the Tencent X5 SslError: the certificate error passed to onReceivedSslError (the
// app only receives it).
package com.tencent.smtt.export.external.interfaces;

/**
 * Has no members, unlike the X5 SslError, which reports the error kind and the certificate.
 */
public interface SslError {
}
