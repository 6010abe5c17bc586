package fr.m2m.hal;

import fr.cea.impact.util.VersionTools;
import fr.hcm.client.IHCMSystem;
import fr.m2m.hal.calibration.ICalibrationManager;
import fr.m2m.hal.fw.EnumFirmwareCategory;
import fr.m2m.hal.fw.properties.IHALFirmwareProperties;
import fr.m2m.hal.fw.tools.IHALFirmwareTools;
import fr.m2m.hal.platform.EnumMuxUS;
import fr.m2m.hal.platform.EnumPlatform;
import fr.m2m.hal.platform.IPlatformConnection;
import fr.m2m.hal.platform.IPlatformProperties;
import fr.m2m.hal.settings.data.interfaces.full.IFullSettingsData;

import java.io.File;

/**
 * Full live platform. It extends IPlatformFrameServices, so it can also open and merge recorded
 * data entries; buildPlatformForReviewOnly hands out only that part.
 */
public interface IPlatform extends IPlatformFrameServices {

	EnumPlatform getPlatform();
	
	EnumMuxUS getMuxUS();
	
	String getSN();
	
	/**
	 * Tells whether software of the given version id can drive this platform.
	 */
	boolean isSwVersionIdCompatible( VersionTools.VersionId _swVersionId );

	boolean isFirmwareAvailable(EnumFirmwareCategory category);

	IHALFirmwareProperties getFirmwareProperties( EnumFirmwareCategory category );

	/**
	 * Access firmware tools associated to the requested category
	 * @param category requested category
	 * @return the firmware tools
	 */
	IHALFirmwareTools getFirmwareTools( EnumFirmwareCategory category );
	
	/**
	 * Select active firmware to be managed by the platform
	 * @param category requested category of the firmware to be selected
	 */
	void selectFirmware( EnumFirmwareCategory category );
	
	/**
	 * Access platform properties.
	 * @return platform properties
	 */
	IPlatformProperties getProperties();
	
	/**
	 * Access selected current active firmware properties.
	 * @return the current properties
	 */
	IHALFirmwareProperties getFirmwareProperties();
	
	/**
	 * Access selected current active firmware tools.
	 * @return the current active tools
	 */
	IHALFirmwareTools getFirmwareTools();
	
	/**
	 * Return true if a firmware has been selected using {@link #selectFirmware(EnumFirmwareCategory)}
	 * @return true if a firmware has been selected using {@link #selectFirmware(EnumFirmwareCategory)}
	 */
	boolean isFirmwareSelected();
	
	/**
	 * Return the category of the active selected firmware.
	 * @return the current active category
	 */
	EnumFirmwareCategory getFirmwareCategory();

	/**
	 * Acts on the firmware chosen with selectFirmware. isFirmwareOpened reports the state between
	 * openFirmware and closeFirmware.
	 */
	void openFirmware();
	
	boolean isFirmwareOpened();
	
	void closeFirmware();
	
	/**
	 * Unselect current active firmware
	 */
	void unselectFirmware();
	
	/**
	 * Releases what the platform holds. The platform is not meant to be used afterwards.
	 */
	void dispose();
	
	ISettingsGenerator getSettingsGenerator();
	
	IPlatformAcquisitionEngine getAcquisitionEngine();

	IAcquisitionInformation getAcquisitionInformation(EnumFirmwareCategory category, IFullSettingsData settings);

	/**
	 * Total and free space of the platform storage, as longs.
	 */
	long getStorageTotalSpace();

	long getStorageFreeSpace();
	
	IHCMSystem getHCMSystem();
	
	/** 
	 * Modify the maximum size of the frame FIFO
	 * @param _maxFrameCount The new maximum size of the FIFO
	 */

	void setFifoMaxFrameCount( int _maxFrameCount );

	/**
	 * Undoes setFifoMaxFrameCount and goes back to the platform default size.
	 */
	void resetFifoMaxFrameCount();
	
	/**
	 * Samples hardware state into file every millisecondSamplePeriod ms until
	 * stopHardwareMonitoring. The isRunning call reports whether sampling is active.
	 */
	void startHardwareMonitoring( File file, int millisecondSamplePeriod );
	boolean isHardwareMonitoringRunning();
	void stopHardwareMonitoring();
	
	/**
	 * Same contract as hardware monitoring, for performance counters.
	 */
	void startHardwarePerformanceMonitoring( File file, int millisecondSamplePeriod );
	boolean isHardwarePerformanceMonitoringRunning();
	void stopHardwarePerformanceMonitoring();
	
	IPlatformConnection getPlatformConnnection();
	
	ICalibrationManager getCalibrationManager();
}
