/*
 * Checks that ErrorTracker.install reports a thread's uncaught exception as one error line holding
 * JSON in LogSink, then still passes the same throwable on to the default handler found at
 * install. Each test first sets a capturing handler to be that earlier handler, and puts back the
 * real one afterwards.
 */
package com.prineTor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorTrackerTest {

	private Thread.UncaughtExceptionHandler before;
	private Thread seenThread;
	private Throwable seenThrowable;

	@Before
	public void installOverOwnHandler() {
		before = Thread.getDefaultUncaughtExceptionHandler();
		// This must be set before install, since install keeps whatever handler is current as the
		// one it passes exceptions on to.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
			seenThread = t;
			seenThrowable = e;
		});
		LogSink.lines.clear();
		ErrorTracker.install();
	}

	@After
	public void restore() {
		Thread.setDefaultUncaughtExceptionHandler(before);
		// skipReport is static, so leaving it set would silence reports in every later test.
		ErrorTracker.skipReport = false;
	}

	private Throwable dieOnNewThread(Thread thread) throws InterruptedException {
		thread.start();
		// join returns only after the uncaught exception has been handled on the dying thread, and
		// makes the fields that handler wrote visible here.
		thread.join();
		assertSame(thread, seenThread);
		return seenThrowable;
	}

	/** The value of the one key of object whose value is of the given type. */
	private static Object valueOf(JSONObject object, Class<?> type) throws Exception {
		// Matching by value type rather than key name keeps the test free of the report's key
		// names; the first match in iteration order wins.
		for (Iterator<String> keys = object.keys(); keys.hasNext();) {
			Object value = object.get(keys.next());
			if (type.isInstance(value)) {
				return value;
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " in " + object);
	}

	@Test
	public void reportsThreadAndCauseChainThenPassesOn() throws Exception {
		RuntimeException thrown = new RuntimeException("outer",
				new IllegalStateException("middle", new IllegalArgumentException("inner")));
		Thread thread = new Thread(() -> {
			throw thrown;
		}, "dying");
		assertSame(thrown, dieOnNewThread(thread));

		assertEquals(1, LogSink.lines.size());
		String line = LogSink.lines.get(0);
		assertTrue(line.startsWith("E/"));
		// sendEvent writes the event name, a space, then the data, so the JSON starts at the first
		// brace.
		JSONObject report = new JSONObject(line.substring(line.indexOf('{')));
		JSONObject threadInfo = (JSONObject) valueOf(report, JSONObject.class);
		String info = threadInfo.toString();
		assertTrue(info.contains("\"dying\""));
		assertTrue(info.contains(":" + thread.getId()));
		assertTrue(info.contains("\"" + Thread.State.RUNNABLE + "\""));
		JSONArray causes = (JSONArray) valueOf(report, JSONArray.class);
		String[] messages = {"outer", "middle", "inner"};
		assertEquals(messages.length, causes.length());
		// Causes must come outermost first, each with its message and a non-empty array.
		for (int i = 0; i < messages.length; i++) {
			JSONObject cause = causes.getJSONObject(i);
			assertTrue(cause.toString().contains("\"" + messages[i] + "\""));
			assertTrue(((JSONArray) valueOf(cause, JSONArray.class)).length() > 0);
		}
	}

	@Test
	public void skipReportOnlyPassesOn() throws Exception {
		ErrorTracker.skipReport = true;
		Error thrown = new Error("skipped");
		assertSame(thrown, dieOnNewThread(new Thread(() -> {
			throw thrown;
		})));
		// Nothing reaches LogSink, yet the earlier handler still got the throwable.
		assertTrue(LogSink.lines.isEmpty());
	}
}
