/*
 * Routes log messages to Android's Log under a fixed tag, but only while
 * RemoteConfig.isDebugMode() is true, and to LogSink. info, error, errorMessage, warnWithError and
 * warn write only to Log. debug, debugWithError, trace, traceWithError and critical first call one
 * of those, then forward to LogSink. The exception is when DebugState is enabled but not ready:
 * then they emit a fixed warning through warn instead, so that warning reaches Log only in debug
 * mode and LogSink gets nothing.
 */
package com.prineTor;

import android.util.Log;

import com.prineTor.arksievolve.Runable;

import java.util.Locale;

class Logger {

	static Object lastLogger = null;

	/**
	 * Built once when the class loads and shared by every Log call.
	 */
	private static final String logTag = NativeLoader.buildString(1,NativeLoader.toText(new Object[]{NativeLoader.toBytes(new int[]{86,82,71,69,70,81,81,48,57,83,82,83,53,84,82,69,115,61})}));

	public static void info(String message) {
		if (RemoteConfig.isDebugMode()) {
			Log.i(logTag, message);
		}
	}

	public static void error(String message, Throwable e) {
		if (RemoteConfig.isDebugMode()) {
			Log.e(logTag, message, e);
		}
	}

	public static void debug(String message) {
		info(message);
		// The message has already gone to Log through info. This check only decides whether it
		// also reaches LogSink or is replaced by the fixed warning.
		if (DebugState.isEnabled() && DebugState.isReady() == false) {
			lastLogger = null;
			Runable.pull("b");
			warn(NativeLoader.buildString(1,NativeLoader.toText(new Object[]{NativeLoader.toBytes(new int[]{83,97,71,71,70,122,73,71,74,49,97,87,120,48,83,87,52,103,81,50,57,121,90,83,119,103,89,110,86,48,73,72,78,48,97,87,120,115,73,71,53,118,100,67,66,112,98,109,108,48,97,87,70,48,90,87,81,61})})));
		} else {
			LogSink.info(message);
		}
	}

	public static void debugWithError(String message, Throwable e) {
		error(message, e);
		if (DebugState.isEnabled() && DebugState.isReady() == false) {
			Runable.pull("b");
			warn(NativeLoader.buildString(1,NativeLoader.toText(new Object[]{NativeLoader.toBytes(new int[]{
					83,97,71,71,70,122,73,71,74,49,97,87,120,48,83,87,52,103,81,50,57,121,90,83,119,103,89,110,86,48,73,72,78,48,97,87,120,115,73,71,53,118,100,67,66,112,98,109,108,48,97,87,70,48,90,87,81,61})})));
		} else {
			lastLogger = null;
			// LogSink.error here receives a single String. message and e are merged by
			// String.format with Locale.US, so the text does not depend on the device locale.
			LogSink.error(String.format(Locale.US,NativeLoader.buildString(1,NativeLoader.toText(new Object[]{NativeLoader.toBytes(new int[]{74,55,78,88,77,54,80,71,74,121,80,105,86,122})})), message, e));
		}
	}

	public static void errorMessage(String message)
	{
		if (RemoteConfig.isDebugMode()) {
			Log.e(logTag, message);
		}
	}

	public static void warnWithError(String message, Throwable e) {
		if (RemoteConfig.isDebugMode()) {
			Log.w(logTag, message, e);
		}
	}

	public static void trace(String message) {
		// trace writes at error level to Log and forwards to LogSink.error.
		errorMessage(message);
		if (DebugState.isEnabled() && DebugState.isReady() == false) {
			lastLogger = null;
			Runable.pull("d");
			warn(NativeLoader.buildString(1,NativeLoader.toText(new Object[]{NativeLoader.toBytes(new int[]{83,97,71,71,70,122,73,71,74,49,97,87,120,48,83,87,52,103,81,50,57,121,90,83,119,103,89,110,86,48,73,72,78,48,97,87,120,115,73,71,53,118,100,67,66,112,98,109,108,48,97,87,70,48,90,87,81,61})})));
		} else {
			LogSink.error(message);
		}
	}

	public static void traceWithError(String message, Throwable e)
	{
		// Unlike trace, this variant logs the throwable at warn level and forwards a formatted
		// string to LogSink.warn.
		warnWithError(message, e);
		if(DebugState.isEnabled() && DebugState.isReady() == false) {
			lastLogger = null;
			warn(NativeLoader.buildString(1,NativeLoader.toText(new Object[]{NativeLoader.toBytes(new int[]{
					83,97,71,71,70,122,73,71,74,49,97,87,120,48,83,87,52,103,81,50,57,121,90,83,119,103,89,110,86,48,73,72,78,48,97,87,120,
					115,73,71,53,118,100,67,66,112,98,109,108,48,97,87,70,48,90,87,81,61})})));
		} else {
			Runable.pull("d");
			// Uses the same Locale.US formatting as debugWithError, so LogSink gets text, not the
			// Throwable object.
			LogSink.warn(String.format(Locale.US,NativeLoader.buildString(1,NativeLoader.toText(new Object[]{NativeLoader.toBytes(new int[]{74,
					55,78,88,77,54,80,71,74,121,80,105,86,122})})), message, e));
		}
	}

	public static void warn(String message)
	{
		if (RemoteConfig.isDebugMode()) {
			Log.w(logTag, message);
		}
	}

	public static void critical(String message)
	{
		// Uses warn level on both sides. Log output still depends on debug mode, and LogSink
		// forwarding depends on the DebugState check below.
		warn(message);
		if(DebugState.isEnabled() && DebugState.isReady() == false) {
			Runable.pull("f");
			lastLogger = null;
			warn(NativeLoader.buildString(1,NativeLoader.toText(new Object[]{NativeLoader.toBytes(new int[]{83,97,71,71,70,122,73,71,74,49,97,87,120,48,83,87,52,103,81,50,57,121,90,83,119,103,89,110,86,48,73,72,78,48,97,87,120,115,73,71,53,118,100,67,66,112,98,109,108,48,97,87,70,48,90,87,81,61})})));
		} else {
			LogSink.warn(message);
		}
		
	}
	

}
