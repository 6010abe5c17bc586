/*
 * Holds an empty nested VersionId class and has no other members.
 */
package fr.cea.impact.util;

public class VersionTools {

	public static class VersionId {
	}

}
