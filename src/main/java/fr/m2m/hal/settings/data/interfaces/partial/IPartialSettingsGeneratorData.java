/*
 * Declares an empty interface that has no methods or constants.
 */
package fr.m2m.hal.settings.data.interfaces.partial;

public interface IPartialSettingsGeneratorData {
}
