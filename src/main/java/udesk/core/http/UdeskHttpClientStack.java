/*
 * Runs the library's HTTP requests through Apache HttpClient. performRequest handles only method
 * code 0, as a GET with JSON headers, and copies the Apache response into a UdeskHttpResponse; any
 * other code yields null.
 */
package udesk.core.http;

import java.io.IOException;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class UdeskHttpClientStack implements UdeskHttpStack {

	private HttpResponse executeGet(String url) throws IOException {
		// A new client is made per call, so no connections or cookies carry over between requests.
		DefaultHttpClient httpclient = new DefaultHttpClient();
		HttpGet mGet = new HttpGet(url);
		mGet.addHeader("charset", "UTF-8");
		mGet.addHeader("Accept", "application/json");
		mGet.addHeader("Content-Type", "application/json; charset=UTF-8");
		HttpParams params = httpclient.getParams();
		// Times are in milliseconds: 15 s to connect, then 10 s of waiting for data on the socket.
		HttpConnectionParams.setConnectionTimeout(params, 15000);
		HttpConnectionParams.setSoTimeout(params, 10000);
		return httpclient.execute(mGet);
	}

	private UdeskHttpResponse toUdeskResponse(HttpResponse response) throws IOException {
		UdeskHttpResponse mUdResp = new UdeskHttpResponse();
		HttpEntity entity = response.getEntity();
		mUdResp.setContentLength(entity.getContentLength());
		mUdResp.setResponseCode(response.getStatusLine().getStatusCode());
		// The body stream is passed on unread and still open, so whoever uses the
		// UdeskHttpResponse reads and closes it; response headers are not copied, and only an
		// empty map is set.
		mUdResp.setContentStream(entity.getContent());
		mUdResp.setHeaders(new HashMap<String, String>());
		return mUdResp;
	}

	@Override
	public UdeskHttpResponse performRequest(UdeskRequest request) throws IOException {
		UdeskHttpResponse mUdResp = null;
		String url = request.getUrl();
		switch (request.getMethod()) {
		case 0: // GET
			HttpResponse resp = executeGet(url);
			if (null != resp) {
				mUdResp = toUdeskResponse(resp);
			}
			break;

		default:
			break;
		}
		return mUdResp;
	}
}
