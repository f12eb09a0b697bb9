package com.prineTor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The library's own log. It keeps every line it is given in memory, in order, where the rest of
 * the library reads it.
 */
final class LogSink {

	/**
	 * Each line as its level's letter, a slash and the message, as logcat shows them: "I/", "W/"
	 * or "E/". Lines may come from any thread, such as one that dies of an uncaught exception.
	 */
	static final List<String> lines = Collections.synchronizedList(new ArrayList<String>());

	static void info(String message) {
		lines.add("I/" + message);
	}

	static void warn(String message) {
		lines.add("W/" + message);
	}

	static void error(String message) {
		lines.add("E/" + message);
	}
}
