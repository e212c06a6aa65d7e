/*
 * Fetches a URL with one HTTP GET and returns the whole response body as text. Connection and read
 * failures reach the caller as IOException.
 */
package com.quabetra.aichuangyi;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

final class HttpUtil {
	// 以 GET 取得 url 的内容, 按 UTF-8 读出
	static StringBuffer getContent(String url) throws IOException {
		HttpClient client = new DefaultHttpClient();
		HttpResponse response = client.execute(new HttpGet(url));
		// UTF-8 is only the fallback here, used when the response's Content-Type names no charset
		// of its own.
		return new StringBuffer(EntityUtils.toString(response.getEntity(), "UTF-8"));
	}
}
