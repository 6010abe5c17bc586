/*
 * Writes each line it is given to standard output, unchanged.
 */
package fr.cea.impact.core;

public class LogSettings {

	public static void printLn( String _line ) {
		System.out.println( _line );
	}

}
