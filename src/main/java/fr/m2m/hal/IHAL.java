/*
 * Declares an interface with only two empty nested interfaces and nothing else.
 */
package fr.m2m.hal;

public interface IHAL {

	interface IMergeResult {
	}

	interface IMergeInput {
	}

}
