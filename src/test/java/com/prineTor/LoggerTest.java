/*
 * Checks where Logger's level methods send each message: the platform log, captured by ShadowLog,
 * and LogSink. Setup turns on debug mode and empties both logs; the flags are static, so each test
 * resets them afterwards to keep them from leaking into the next.
 */
package com.prineTor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

	@Before
	public void debugModeOn() {
		RemoteConfig.debugMode = true;
		ShadowLog.clear();
		LogSink.lines.clear();
	}

	@After
	public void resetFlags() {
		RemoteConfig.debugMode = false;
		DebugState.enabled = false;
		DebugState.ready = false;
	}

	@Test
	public void debugGoesToPlatformLogAndSinkAtInfo() throws Exception {
		Logger.debug("started");

		List<LogItem> logs = ShadowLog.getLogs();
		assertEquals(1, logs.size());
		assertEquals(Log.INFO, logs.get(0).type);
		assertEquals("started", logs.get(0).msg);
		// The tag is a private field, read by reflection so the test follows whatever value it
		// holds.
		java.lang.reflect.Field tag = Logger.class.getDeclaredField("logTag");
		tag.setAccessible(true);
		assertEquals(tag.get(null), logs.get(0).tag);
		assertEquals(Arrays.asList("I/started"), LogSink.lines);
	}

	@Test
	public void debugModeOffKeepsPlatformLogQuietButFeedsSink() {
		// With debug mode off the platform log stays empty, but LogSink still gets every line,
		// with critical at warning level.
		RemoteConfig.debugMode = false;
		Logger.debug("a");
		Logger.critical("b");

		assertTrue(ShadowLog.getLogs().isEmpty());
		assertEquals(Arrays.asList("I/a", "W/b"), LogSink.lines);
	}

	@Test
	public void enabledButNotReadyWarnsInsteadOfForwarding() {
		// Each call logs its own message and then the same fixed warning, so two calls give four
		// platform lines and nothing reaches LogSink.
		DebugState.enabled = true;
		Logger.debug("a");
		Logger.trace("b");

		List<LogItem> logs = ShadowLog.getLogs();
		assertEquals(4, logs.size());
		assertEquals("a", logs.get(0).msg);
		assertEquals(Log.WARN, logs.get(1).type);
		assertNotEquals("a", logs.get(1).msg);
		assertEquals("b", logs.get(2).msg);
		assertEquals(logs.get(1).msg, logs.get(3).msg);
		assertTrue(LogSink.lines.isEmpty());

		// Once ready is also set, lines reach LogSink again.
		DebugState.ready = true;
		Logger.debug("c");
		assertEquals(Arrays.asList("I/c"), LogSink.lines);
	}

	@Test
	public void levelMethodsKeepTheirLevelsOnBothSides() {
		Throwable failure = new IllegalStateException("x");
		Logger.trace("t");
		Logger.critical("c");
		Logger.debugWithError("d", failure);
		Logger.traceWithError("w", failure);

		List<LogItem> logs = ShadowLog.getLogs();
		// trace and debugWithError log at error level, critical and traceWithError at warning
		// level, on both sides.
		int[] types = {Log.ERROR, Log.WARN, Log.ERROR, Log.WARN};
		String[] messages = {"t", "c", "d", "w"};
		for (int i = 0; i < types.length; i++) {
			assertEquals(types[i], logs.get(i).type);
			assertEquals(messages[i], logs.get(i).msg);
		}
		assertSame(failure, logs.get(2).throwable);
		assertSame(failure, logs.get(3).throwable);
		assertEquals(4, LogSink.lines.size());
		assertEquals("E/t", LogSink.lines.get(0));
		assertEquals("W/c", LogSink.lines.get(1));
		// For the lines that carry a throwable, only the level letter is checked.
		assertTrue(LogSink.lines.get(2).startsWith("E/"));
		assertTrue(LogSink.lines.get(3).startsWith("W/"));
	}
}
