package com.prineTor.arksievolve;

/**
 * Stand-in for the filler calls that the library's string hiding puts between statements: it does
 * nothing.
 */
public final class Runable {

	/**
	 * Takes any name, null included, and has no effect.
	 */
	public static void pull(String name) {
	}
}
