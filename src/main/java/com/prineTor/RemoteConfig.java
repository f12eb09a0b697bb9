package com.prineTor;

/**
 * The library's remote settings, as far as Logger reads them.
 */
final class RemoteConfig {

	/**
	 * Set by the rest of the library; off by default.
	 */
	static boolean debugMode = false;

	/**
	 * When off, Logger keeps the platform log quiet but still feeds LogSink.
	 */
	static boolean isDebugMode() {
		return debugMode;
	}
}
