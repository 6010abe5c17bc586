package fr.m2m.hal;

import fr.m2m.hal.exceptions.HALSettingsGeneratorDataInvalidException;
import fr.m2m.hal.settings.data.interfaces.full.IFullSettingsData;
import fr.m2m.hal.settings.data.interfaces.partial.IPartialSettingsGeneratorData;

import java.io.File;
import java.util.List;

/**
 * Turns full or partial settings data into HAL settings. The check methods throw
 * HALSettingsGeneratorDataInvalidException when data are incomplete.
 */
public interface ISettingsGenerator {
	
	/**
	 * For full settings, check that all parameters are fully defined
	 */
	void checkFullSettingConfiguration(IFullSettingsData _data) throws HALSettingsGeneratorDataInvalidException;

	/**
	 * For partial settings, check that all parameters are fully defined
	 */
	void checkPartialSettingConfiguration( IFullSettingsData _data, IPartialSettingsGeneratorData _partialGeneratorData ) throws HALSettingsGeneratorDataInvalidException;
	/**
	 * List form of the partial check. Every item is checked against the same full data.
	 */
	void checkPartialSettingConfiguration( IFullSettingsData _data, List<? extends IPartialSettingsGeneratorData> _partialGeneratorData ) throws HALSettingsGeneratorDataInvalidException;
	
	/**
	 * Write a full configuration to HAL settings
	 */
	void configure( IFullSettingsData _data );

	/**
	 * Write a partial configuration to HAL settings
	 */
	void configurePartial( IPartialSettingsGeneratorData _partialGeneratorData );
	/**
	 * List form of configurePartial. The other partial operations also take either one item or a
	 * list.
	 */
	void configurePartial( List<? extends IPartialSettingsGeneratorData> _partialGeneratorDataList );
	
	/**
	 * Compute and return acquisition information from full data
	 */
	IAcquisitionInformation getAcquisitionInformation( IFullSettingsData _data );
	
	/**
	 * Compute and return acquisition information from partial data
	 */
	IAcquisitionInformation getAcquisitionInformation( IPartialSettingsGeneratorData _partialGeneratorData );
	
	/**
	 * Compute and return acquisition information from a list of partial data
	 */
	IAcquisitionInformation getAcquisitionInformation( List<? extends IPartialSettingsGeneratorData> _partialGeneratorDataList );
	
	/**
	 * Compute and return acquisition information from internal HAL Settings
	 */
	IAcquisitionInformation getAcquisitionInformation();
	
	/**
	 * Export internal HAL Settings to the given file
	 */
	void exportSettings( File _file );
	
	/**
	 * Access internal HAL Settings stored in {@link IFullSettingsData} interface
	 */
	IFullSettingsData getCurrentSettings();
	
}
