/*
 * Reads hardware identity values from a native identification library through the JNA binding
 * IHwIdentificationC, as one process-wide instance. The first query that needs the library loads
 * it, initializes it, allocates a data block and reads the identification memory into it. Each
 * query then asks the library for one item of that block and throws HALInternalException when the
 * library reports failure. Platform and multiplexer values are decoded into enums and cached, and
 * release frees the native data and terminates the library so that a later query loads it again.
 */
package fr.m2m.hal.identification;

import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.platform.win32.WinBase;
import com.sun.jna.ptr.IntByReference;

import fr.m2m.hal.exceptions.HALInternalException;
import fr.m2m.hal.platform.EnumMuxUS;
import fr.m2m.hal.platform.EnumPlatform;

import java.util.Date;

public class HwIdentification implements IHwIdentification {
	
	/**
	 * The single shared instance; it is also the monitor that guards loading and release of the
	 * native library.
	 */
	private static IHwIdentification INSTANCE = new HwIdentification();
	
	public static IHwIdentification get() {
		return INSTANCE;
	}
	
	private HwIdentification() {}
	
	private IHwIdentificationC hwId = null;
	private Pointer hwIdData = null;
	private EnumPlatform enumPlatform = null;
	private EnumMuxUS enumMuxUS = null;
	
	/**
	 * Double-checked lazy loading: the unlocked test skips synchronization once the library is
	 * loaded, and the second test stops two threads that both saw null from loading twice.
	 */
	private IHwIdentificationC getHwId() {
		if( hwId == null ) {
			synchronized( HwIdentification.get() ) {
				if( hwId == null ) {
					IHwIdentificationC _hwId = Native.load( "HWIdentification.dll", IHwIdentificationC.class, IHwIdentificationC.OPTIONS );
					// Initialization must succeed before the data block is created and read; if it
					// fails, hwId stays null and the next call tries again.
					if( ! _hwId.HWId_Initialize() )
						throw new HALInternalException( "Fail to initialize HWIdentification" );
					hwId = _hwId;
					hwIdData = hwId.HWId_CreateHWIdData();
					if( ! hwId.HWId_ReadHWIdData( hwIdData ) )
						throw new HALInternalException( "Fail to read HW Id EEPROM !" );
				}
			}
		}
		return hwId;
	}
	
	/**
	 * Deletes the data block before terminating the library, and nulls both fields so getHwId
	 * reloads on next use. The cached platform and multiplexer enums are kept.
	 */
	public void release() {
		synchronized( HwIdentification.get() ) {
			if( hwId != null ) {
				if( hwIdData != null ) {
					hwId.HWId_DeleteHwIdData( hwIdData );
					hwIdData = null;
				}
				hwId.HWId_Terminate();
				hwId = null;
			}
		}
	}

	@Override
	public int getPlatformId() {
		IntByReference platformRef = new IntByReference();
		// getHwId() is evaluated before the hwIdData argument is read, so the data pointer is
		// already set on first use.
		if( ! getHwId().HWId_GetRevisionOf( hwIdData, IHwIdentificationC.HWID_Platform, platformRef ) )
			throw new HALInternalException( "Fail to read platform id" );
		return platformRef.getValue();
	}

	@Override
	public EnumPlatform getPlatform() {
		// Cached after the first successful decode. The desktop code maps to PANTHER and the plain
		// PC code to PC_NO_EMU. An unknown code or a failed read leaves the cache null and throws,
		// so the next call asks the library again.
		if( enumPlatform == null ) {
			IntByReference platformRef = new IntByReference();
			if( getHwId().HWId_GetRevisionOf(hwIdData, IHwIdentificationC.HWID_Platform, platformRef ) ) {
				switch ( platformRef.getValue() ) {
                case IHwIdentificationC.HWID_PlatformRev_Gekko:
                	enumPlatform = EnumPlatform.GEKKO; break;
                case IHwIdentificationC.HWID_PlatformRev_Mantis:
                	enumPlatform = EnumPlatform.MANTIS; break;
                case IHwIdentificationC.HWID_PlatformRev_Salamander:
                	enumPlatform = EnumPlatform.SALAMANDER; break;
                case IHwIdentificationC.HWID_PlatformRev_Desktop:
                	enumPlatform = EnumPlatform.PANTHER; break;
                case IHwIdentificationC.HWID_PlatformRev_Iguana:
                	enumPlatform = EnumPlatform.IGUANA; break;
                case IHwIdentificationC.HWID_PlatformRev_GekkoEmu:
                	enumPlatform = EnumPlatform.GEKKO_EMU; break;
                case IHwIdentificationC.HWID_PlatformRev_MantisEmu:
                	enumPlatform = EnumPlatform.MANTIS_EMU; break;
                case IHwIdentificationC.HWID_PlatformRev_SalamanderEmu:
                	enumPlatform = EnumPlatform.SALAMANDER_EMU; break;
                case IHwIdentificationC.HWID_PlatformRev_DesktopEmu:
                	enumPlatform = EnumPlatform.PANTHER_EMU; break;
                case IHwIdentificationC.HWID_PlatformRev_IguanaEmu:
                	enumPlatform = EnumPlatform.IGUANA_EMU; break;
                case IHwIdentificationC.HWID_PlatformRev_PC:
                	enumPlatform = EnumPlatform.PC_NO_EMU; break;
                default:
                	enumPlatform = null; break;
                }
			}
			else
				enumPlatform = null;
			if( enumPlatform == null )
				throw new HALInternalException( "Fail to identify hardware." );
		}
		return enumPlatform;
	}

	@Override
	public EnumMuxUS getMuxUS() {
		if( enumMuxUS == null ) {
			IntByReference muxUsRef = new IntByReference();
			if( ! getHwId().HWId_GetRevisionOf( hwIdData, IHwIdentificationC.HWID_MUX_US, muxUsRef ) )
				throw new HALInternalException( "Fail to read MUX US revision" );
			// Codes 0 through 7 map to the multiplexer layouts; any other code throws and nothing
			// is cached.
			switch ( muxUsRef.getValue() ) {
			case 0: enumMuxUS = EnumMuxUS.MUX_16x64; break;
			case 1: enumMuxUS = EnumMuxUS.MUX_64x64; break;
			case 2: enumMuxUS = EnumMuxUS.MUX_32x128; break;
			case 3: enumMuxUS = EnumMuxUS.MUX_64x128; break;
			case 4: enumMuxUS = EnumMuxUS.MUX_128x128; break;
			case 5: enumMuxUS = EnumMuxUS.MUX_256x256; break;
			case 6: enumMuxUS = EnumMuxUS.MUX_64x256; break;
			case 7: enumMuxUS = EnumMuxUS.MUX_128x256; break;
			default:
				throw new HALInternalException( "Invalid MUX US revision" );
			}
		}
		return enumMuxUS;
	}

	@Override
	public int getTouchScreenRevision() {
		IntByReference revisionRef = new IntByReference();
		if( ! getHwId().HWId_GetRevisionOf( hwIdData, IHwIdentificationC.HWID_TouchScreen, revisionRef ) )
			throw new HALInternalException( "Fail to read TouchScreen revision" );
		return revisionRef.getValue();
	}

	@Override
	public int getCPURevision() {
		IntByReference revisionRef = new IntByReference();
		if( ! getHwId().HWId_GetRevisionOf( hwIdData, IHwIdentificationC.HWID_CPU, revisionRef ) )
			throw new HALInternalException( "Fail to read CPU revision" );
		return revisionRef.getValue();
	}

	@Override
	public int getOSRevision() {
		IntByReference revisionRef = new IntByReference();
		if( ! getHwId().HWId_GetRevisionOf( hwIdData, IHwIdentificationC.HWID_OS, revisionRef ) )
			throw new HALInternalException( "Fail to read OS revision" );
		return revisionRef.getValue();
	}

	@Override
	public int getPlatformRevision() {
		IntByReference revisionRef = new IntByReference();
		if( ! getHwId().HWId_GetRevisionOf( hwIdData, IHwIdentificationC.HWID_PlatformRevision, revisionRef ) )
			throw new HALInternalException( "Fail to read platform revision" );
		return revisionRef.getValue();
	}

	@Override
	public int getTemperatureCutSensorRevision() {
		IntByReference revisionRef = new IntByReference();
		if( ! getHwId().HWId_GetRevisionOf( hwIdData, IHwIdentificationC.HWID_TemperatureCutSensorRevision, revisionRef ) )
			throw new HALInternalException( "Fail to read temperature cut sensor revision" );
		return revisionRef.getValue();
	}

	@Override
	public boolean isCalibrated() {
		final WinBase.SYSTEMTIME st = new WinBase.SYSTEMTIME();
		if( ! getHwId().HWId_GetDateOf( hwIdData, IHwIdentificationC.HWID_DateCategory_Calibration, st ) )
			throw new HALInternalException( "Fail to read platform calibration date" );
		// Only a year after 2000 counts as calibrated; a stored year of zero gives false.
		return st.wYear > 2000;
	}

	@Override
	public Date getCalibrationDate() {
		final WinBase.SYSTEMTIME st = new WinBase.SYSTEMTIME();
		if( ! getHwId().HWId_GetDateOf( hwIdData, IHwIdentificationC.HWID_DateCategory_Calibration, st ) )
			throw new HALInternalException( "Fail to read platform calibration date" );
		// The deprecated Date constructor takes years since 1900 and months from 0, while
		// SYSTEMTIME holds the full year and months from 1, so January (wMonth 1) becomes month 0.
		// Values are read in the default time zone and milliseconds are dropped.
		return new Date( st.wYear-1900, st.wMonth-1, st.wDay, st.wHour, st.wMinute, st.wSecond );
	}

	@Override
	public boolean setCalibrationDate( Date calibrationDate ) {
		final WinBase.SYSTEMTIME st = new WinBase.SYSTEMTIME();
		// Reverses the conversion in getCalibrationDate; day of week and milliseconds stay zero in
		// the structure.
		st.wYear = (short)(calibrationDate.getYear()+1900);
		st.wMonth = (short)(calibrationDate.getMonth()+1);
		st.wDay = (short)(calibrationDate.getDate());
		st.wHour = (short)calibrationDate.getHours();
		st.wMinute = (short)calibrationDate.getMinutes();
		st.wSecond = (short)calibrationDate.getSeconds();
		if( ! getHwId().HWId_SetDateOf( hwIdData, IHwIdentificationC.HWID_DateCategory_Calibration, st ) )
			throw new HALInternalException( "Fail to write platform calibration date" );
		// A failed write throws, so the return value is always true.
		return true;
	}
}
