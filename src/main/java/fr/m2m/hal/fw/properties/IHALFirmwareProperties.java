/*
 * Declares an empty interface that has no methods or constants.
 */
package fr.m2m.hal.fw.properties;

public interface IHALFirmwareProperties {
}
