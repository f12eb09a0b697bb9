package com.prineTor;

/**
 * While enabled but not yet ready, Logger's level methods log a fixed warning instead of
 * forwarding to LogSink.
 */
final class DebugState {

	/**
	 * Plain static fields with no locking; tests set and reset them directly.
	 */
	static boolean enabled = false;
	static boolean ready = false;

	static boolean isEnabled() {
		return enabled;
	}

	static boolean isReady() {
		return ready;
	}
}
