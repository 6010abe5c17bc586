/*
 * Declares an empty interface that has no methods or constants.
 */
package fr.m2m.resources;

public interface IImpactDataEntry {
}
