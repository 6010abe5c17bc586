/*
 * Checked exception that has only the implicit no-argument constructor.
 */
package fr.m2m.hal.exceptions;

public class HALSettingsGeneratorDataInvalidException extends Exception {
}
