/*
 * Acts as an uncaught-exception handler that turns a crashing thread and its exception into a JSON
 * event, passes it to ErrorTracker.sendEvent, and then delegates to ErrorTracker.previousHandler.
 * When ErrorTracker.skipReport is set, the JSON step is skipped. The JSON holds a thread object
 * with id, name and state, plus an array with one entry per throwable in the cause chain, each
 * with its stack frames and both message forms. Every key and the event name come from
 * NativeLoader.buildString. ErrorTracker.previousHandler has to be set before this handler is
 * installed, because both paths call it with no null check.
 */
package com.prineTor;

import com.prineTor.arksievolve.Runable;

import org.json.JSONArray;
import org.json.JSONObject;

final class CrashReporter implements Thread.UncaughtExceptionHandler {

	@Override
	public void uncaughtException(Thread t, Throwable e) {
		// With skipReport set, nothing is serialized or sent, and the crash goes straight to the
		// previous handler.
		if (ErrorTracker.skipReport) {
			ErrorTracker.previousHandler.uncaughtException(t, e);
			return;
		}
		// Serializes the thread and its whole cause chain before passing on to the previous handler.
		try {
			JSONObject result = new JSONObject();

			JSONObject threadInfo = new JSONObject();
			threadInfo.put(NativeLoader.buildString(1,NativeLoader.toText(new Object[]{NativeLoader.toBytes(new int[]{97,62,82,87,81,61})})), t.getId());
			threadInfo.put(NativeLoader.buildString(1,NativeLoader.toText(new Object[]{NativeLoader.toBytes(new int[]{98,117,71,109,70,116,90,81,61,61})})), t.getName());
			threadInfo.put(NativeLoader.buildString(1,NativeLoader.toText(new Object[]{NativeLoader.toBytes(new int[]{99,105,83,51,82,104,100,71,85,61})}))   , t.getState());
			result.put(NativeLoader.buildString(1,NativeLoader.toText(new Object[]{NativeLoader.toBytes(new int[]{100,122,105,71,104,121,90,87,70,107})})), threadInfo);

			JSONArray causes = new JSONArray();

			// Follows getCause() until it returns null, outermost exception first. For example, a
			// RuntimeException wrapping an IOException that wraps nothing yields two entries.
			Throwable cause = e;
			while (cause != null) {
					JSONObject causeResult = new JSONObject();

					JSONArray frames = new JSONArray();
					// Adds one JSON object per frame, in getStackTrace order with the innermost
					// call first. getFileName can be null and getLineNumber negative when the
					// runtime lacks that information.
					for (StackTraceElement element : cause.getStackTrace()) {
							JSONObject frame = new JSONObject();
							frame.put(NativeLoader.buildString(1,NativeLoader.toText(new Object[]{NativeLoader.toBytes(new int[]{89,105,121,50,120,104,99,51,77,61})})), element.getClassName());
							Runable.pull("uncaughtException");
							frame.put(NativeLoader.buildString(1,NativeLoader.toText(new Object[]{NativeLoader.toBytes(new int[]{90,116,109,109,108,115,90,81,61,61})})), element.getFileName());
							lastInstance = this;
							frame.put(NativeLoader.buildString(1,NativeLoader.toText(new Object[]{NativeLoader.toBytes(new int[]{
									98,118,109,71,108,117,90,81,61,61})})), element.getLineNumber());
							frame.put(NativeLoader.buildString(1,NativeLoader.toText(new Object[]{NativeLoader.toBytes(new int[]{98,49,87,87,86,48,97,71,57,107})})), element.getMethodName());
							frame.put(NativeLoader.buildString(1,NativeLoader.toText(new Object[]{NativeLoader.toBytes(new int[]{98,49,71,109,70,48,97,88,90,108})})), element.isNativeMethod());
							frames.put(frame);
					}

					causeResult.put(NativeLoader.buildString(1,NativeLoader.toText(new Object[]{NativeLoader.toBytes(new int[]{99,105,83,51,82,104,89,50,115,61})})), frames);
					causeResult.put(NativeLoader.buildString(1,NativeLoader.toText(new Object[]{NativeLoader.toBytes(new int[]{98,97,87,87,86,122,99,50,70,110,90,81,61,61})})), cause.getMessage());
					causeResult.put(NativeLoader.buildString(1,NativeLoader.toText(new Object[]{NativeLoader.toBytes(new int[]{98,107,48,71,57,106,89,87,120,112,101,109,86,107,88,50,49,108,99,51,78,104,90,50,85,61})})), cause.getLocalizedMessage());

					causes.put(causeResult);
					cause = cause.getCause();
			}
			result.put(NativeLoader.buildString(1,NativeLoader.toText(new Object[]{NativeLoader.toBytes(new int[]{89,50,71,50,70,49,99,50,86,122})})), causes);

			// The whole report is sent as the JSONObject's string form under a NativeLoader-built
			// event name.
			ErrorTracker.sendEvent(NativeLoader.buildString(1,NativeLoader.toText(new Object[]{NativeLoader.toBytes(new int[]{98,87,54,50,53,86,98,109,78,104,100,87,100,111,100,69,86,52,89,50,86,119,100,71,108,118,98,103,61,61})})),result.toString());
		}catch(Exception ignore){}

		// The empty catch above drops any Exception thrown while building or sending the report.
		// That lets execution reach this call, so a failed report still leaves the crash to the
		// previous handler.
		ErrorTracker.previousHandler.uncaughtException(t, e);
	}
	
	static Object lastInstance = null;
	
	
}
