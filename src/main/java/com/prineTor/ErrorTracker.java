package com.prineTor;

/**
 * Registers CrashReporter and takes the events it sends.
 */
final class ErrorTracker {

	/**
	 * With this set, CrashReporter builds no report and only passes the exception on.
	 */
	static boolean skipReport = false;

	/**
	 * The default handler from before install, which CrashReporter passes each exception on to.
	 */
	static Thread.UncaughtExceptionHandler previousHandler;

	/**
	 * Keeps the current default handler as previousHandler and makes a new CrashReporter the
	 * default handler.
	 */
	static void install() {
		// Read before replacing, or CrashReporter would find itself here and pass each exception
		// back to itself.
		previousHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new CrashReporter());
	}

	/**
	 * Hands the event on to LogSink as one error line: the name, a space, then the data.
	 */
	static void sendEvent(String name, String data) {
		// A null name or data becomes the text "null" through string concatenation.
		LogSink.error(name + " " + data);
	}
}
