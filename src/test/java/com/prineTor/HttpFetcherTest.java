package com.prineTor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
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
			body[i] = (byte) i;
		}
		server.enqueue(new MockResponse().setBody(new Buffer().write(body)));

		assertArrayEquals(body, HttpFetcher.fetchBytes(url()));
	}

	@Test
	public void fetchBytesRejectsEveryOtherStatus() {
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
	public void fetchHeadersReturnsServerHeader() throws IOException {
		server.enqueue(new MockResponse().addHeader("X-Served", "yes"));

		Map headers = HttpFetcher.fetchHeaders(url());
		assertEquals(Arrays.asList("yes"), (List) headers.get("X-Served"));
	}
}
