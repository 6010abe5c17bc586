/*
 * Declares an enum with no constants, so it has no values.
 */
package fr.m2m.hal.fw;

public enum EnumFirmwareCategory {
}
