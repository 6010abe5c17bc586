/*
 * Declares an empty interface that has no methods or constants.
 */
package fr.m2m.hal.access;

public interface IFrameAccess {
}
