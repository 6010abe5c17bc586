/*
 * Hardware identity queries, a calibration date write, and release of native resources;
 * HwIdentification implements it as a single shared instance.
 */
package fr.m2m.hal.identification;

import fr.m2m.hal.platform.EnumMuxUS;
import fr.m2m.hal.platform.EnumPlatform;

import java.util.Date;

public interface IHwIdentification {

	int getPlatformId();

	EnumPlatform getPlatform();
	
	EnumMuxUS getMuxUS();
	
	int getTouchScreenRevision();
	int getCPURevision();
	int getOSRevision();
	int getPlatformRevision();
	int getTemperatureCutSensorRevision();
	
	boolean isCalibrated();
	Date getCalibrationDate();
	boolean setCalibrationDate( Date calibrationDate );
	
	void release();

}
