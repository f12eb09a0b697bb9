/*
 * Runs HttpFetcher against local servers: a MockWebServer, started before and shut down after each
 * test, serves scripted replies, while one test uses a bare socket to see what the client does
 * with the connection after an error status.
 */
package com.prineTor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpFetcherTest {

	private final MockWebServer server = new MockWebServer();

	@Before
	public void start() throws IOException {
		server.start();
	}

	@After
	public void stop() throws IOException {
		server.shutdown();
	}

	private String url() {
		return server.url("/").toString();
	}

	@Test
	public void fetchBytesReturnsWholeBody() throws IOException {
		byte[] body = new byte[3000];
		for (int i = 0; i < body.length; i++) {
			// The cast wraps, so 300 becomes 44 and the body cycles through every byte value.
			body[i] = (byte) i;
		}
		server.enqueue(new MockResponse().setBody(new Buffer().write(body)));

		assertArrayEquals(body, HttpFetcher.fetchBytes(url()));
	}

	@Test
	public void fetchBytesRejectsEveryOtherStatus() {
		// The default 200 reply in the test above gives a body; here 204 and 404 must both throw
		// IOException, with one reply queued per pass.
		for (int status : new int[] {204, 404}) {
			server.enqueue(new MockResponse().setResponseCode(status));
			try {
				HttpFetcher.fetchBytes(url());
				fail("status " + status + " gave a body");
			} catch (IOException expected) {
			}
		}
	}

	@Test
	public void fetchBytesClosesConnectionOnErrorStatus() throws Exception {
		// Port 0 takes any free port.
		try (ServerSocket listener = new ServerSocket(0)) {
			String url = "http://localhost:" + listener.getLocalPort() + "/";
			Thread client = new Thread(() -> {
				try {
					HttpFetcher.fetchBytes(url);
				} catch (IOException expected) {
				}
			});
			client.start();
			try (Socket socket = listener.accept()) {
				socket.getOutputStream().write(
						"HTTP/1.1 404 Not Found\r\nContent-Length: 4\r\n\r\ngone".getBytes(StandardCharsets.US_ASCII));
				// Joining first means fetchBytes has returned before the test waits for the stream
				// to end.
				client.join();
				// If the client never closes its side, the reads below time out after five seconds
				// and the test fails instead of hanging.
				socket.setSoTimeout(5000);
				InputStream fromClient = socket.getInputStream();
				// The request, then the end of the stream once the client lets the socket go.
				while (fromClient.read() != -1) {
				}
			}
		}
	}

	@Test
	public void fetchHeadersReturnsServerHeader() throws IOException {
		server.enqueue(new MockResponse().addHeader("X-Served", "yes"));

		Map headers = HttpFetcher.fetchHeaders(url());
		// Each header's values come back as a list under its exact name.
		assertEquals(Arrays.asList("yes"), headers.get("X-Served"));
	}
}
