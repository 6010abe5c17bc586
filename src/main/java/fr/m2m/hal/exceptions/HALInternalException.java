/*
 * Unchecked exception carrying a message, raised when a board value cannot be read.
 */
package fr.m2m.hal.exceptions;

public class HALInternalException extends RuntimeException {

	public HALInternalException( String _message ) {
		super( _message );
	}

}
