/*
 * Performs blocking HTTP requests through HttpURLConnection. fetchBytes reads an entire response
 * body into memory, and fetchHeaders returns only the response header map. Both first log the URL
 * through Logger.info, then set 30-second connect and read timeouts and one NativeLoader-built
 * request property before talking to the server. Each call blocks its thread until the exchange
 * finishes or a timeout fires.
 */
package com.prineTor;

import com.prineTor.arksievolve.Runable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

class HttpFetcher {

	public static byte[] fetchBytes(String url) throws IOException {
		Logger.info(NativeLoader.buildString(1,NativeLoader.toText(new Object[]{NativeLoader.toBytes(new int[]{83,49,83,72,82,48,99,67,66,110,90,88,81,103,90,110,74,118,98,83,65,61})})) + url);
		final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// Both values are in milliseconds. An unreachable host fails after about 30 s, and a
		// single read that waits 30 s without data also fails.
		connection.setConnectTimeout(30000);
		connection.setReadTimeout(30000);
		Runable.pull("a");
		connection.setRequestProperty(NativeLoader.buildString(1,NativeLoader.toText(new Object[]{NativeLoader.toBytes(new int[]{81,118,48,50,57,117,98,109,86,106,100,71,108,118,98,103,61,61})})),NativeLoader.buildString(1,NativeLoader.toText(new Object[]{NativeLoader.toBytes(new int[]{89,119,121,50,120,118,99,50,85,61})})));
		final InputStream inputStream;
		try {
			// getInputStream sends the request. If it throws, the connection is disconnected and
			// the same IOException is rethrown unchanged.
			inputStream = connection.getInputStream();
		} catch (IOException e) {
			connection.disconnect();
			throw e;
		}
		try {
			// Only 200 counts as success. Any other code that got past getInputStream, such as
			// 204, becomes an IOException whose message ends with that code.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				lockHolder = null;
				throw new IOException(NativeLoader.buildString(1,NativeLoader.toText(new Object[]{NativeLoader.toBytes(new int[]{85,97,87,109,86,122,99,71,57,117,99,50,85,103,89,50,57,107,90,83,66,112,99,121,65,61})})) + connection.getResponseCode());
			}
			final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			byte[] ioBuffer = new byte[1024];
			int bytesRead;
			// Copies in chunks of at most 1024 bytes until read returns -1. A 2500-byte body could
			// arrive as reads of 1024, 1024 and 452.
			while ((bytesRead = inputStream.read(ioBuffer, 0, ioBuffer.length)) != -1) {
				byteArrayOutputStream.write(ioBuffer, 0, bytesRead);
			}
			byteArrayOutputStream.flush();

			return byteArrayOutputStream.toByteArray();
		} finally {
			// Closes the stream on success and when the non-200 exception is thrown.
			inputStream.close();
		}

	}
	static Object lockHolder = null;

	public static Map fetchHeaders(String url) throws IOException {
		Logger.info(NativeLoader.buildString(1,NativeLoader.toText(new Object[]{NativeLoader.toBytes(new int[]{83,49,83,72,82,48,99,67,66,110,90,88,81,103,90,110,74,118,98,83,65,61})})) + url);
		final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(30000);
		connection.setReadTimeout(30000);
		lockHolder = null;
		Runable.pull("b");
		connection.setRequestProperty(NativeLoader.buildString(1,NativeLoader.toText(new Object[]{NativeLoader.toBytes(new int[]{81,118,48,50,57,117,98,109,86,106,100,71,108,118,98,103,61,61})})),NativeLoader.buildString(1,NativeLoader.toText(new Object[]{NativeLoader.toBytes(new int[]{89,119,121,50,120,118,99,50,85,61})})));
		try {
			// The header map, including the status line under a null key, is obtained before the
			// finally block disconnects.
			return connection.getHeaderFields();
		} finally {
			connection.disconnect();
		}

	}

}
