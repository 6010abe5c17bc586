/*
 * Unchecked exception the provider throws when no plug-in supports the requested platform.
 */
package fr.m2m.hal.exceptions;

public class HALPlatformApiImplNotFoundException extends RuntimeException {

	public HALPlatformApiImplNotFoundException( String _message ) {
		super( _message );
	}

}
