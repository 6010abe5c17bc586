/*
 * Declares an empty interface that has no methods or constants.
 */
package fr.hcm.client;

public interface IHCMSystem {
}
