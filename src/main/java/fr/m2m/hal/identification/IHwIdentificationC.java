/*
 * JNA binding to the native identification library. HwIdentification loads it with OPTIONS and
 * passes the item constants below to HWId_GetRevisionOf, HWId_GetDateOf and HWId_SetDateOf.
 */
package fr.m2m.hal.identification;

import com.sun.jna.Function;
import com.sun.jna.Platform;
import com.sun.jna.Pointer;
import com.sun.jna.platform.win32.WinBase;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.win32.StdCallLibrary;
import com.sun.jna.win32.W32APIFunctionMapper;
import com.sun.jna.win32.W32APITypeMapper;

import java.util.HashMap;
import java.util.Map;

interface IHwIdentificationC extends StdCallLibrary {
	
	/**
	 * Item selectors passed as the item argument of HWId_GetRevisionOf.
	 */
	final int HWID_Platform = 10;
	final int HWID_PlatformRevision = 11;
	final int HWID_CPU = 20;
	final int HWID_TouchScreen = 30;
	final int HWID_FrontPanel = 40;
	final int HWID_OS = 50;
	final int HWID_MUX_US = 60;
	final int HWID_TemperatureCutSensorRevision = 70;

	/**
	 * Platform codes returned for the HWID_Platform item. Emulated variants set bit 0x80 on the
	 * base code, so Mantis 0x02 becomes 0x82.
	 */
	final int HWID_PlatformRev_PC = 0x00;
	final int HWID_PlatformRev_Gekko = 0x01;
	final int HWID_PlatformRev_Mantis = 0x02;
	final int HWID_PlatformRev_Salamander = 0x03;
	final int HWID_PlatformRev_Desktop = 0x04;
	final int HWID_PlatformRev_Iguana = 0x05;
	final int HWID_PlatformRev_FlagEmulation = 0x80;
	final int HWID_PlatformRev_GekkoEmu = HWID_PlatformRev_FlagEmulation | HWID_PlatformRev_Gekko;
	final int HWID_PlatformRev_MantisEmu = HWID_PlatformRev_FlagEmulation | HWID_PlatformRev_Mantis;
	final int HWID_PlatformRev_SalamanderEmu = HWID_PlatformRev_FlagEmulation | HWID_PlatformRev_Salamander;
	final int HWID_PlatformRev_IguanaEmu = HWID_PlatformRev_FlagEmulation | HWID_PlatformRev_Iguana;
	final int HWID_PlatformRev_DesktopEmu = HWID_PlatformRev_FlagEmulation | HWID_PlatformRev_Desktop;

	/**
	 * Item selectors for HWId_GetDateOf and HWId_SetDateOf.
	 */
	final int HWID_DateCategory_Production = 1000;
	final int HWID_DateCategory_Calibration = 1001;
	
	/**
	 * Unicode type and function mappers, with stdcall on Windows and the C convention elsewhere,
	 * filled by an initializer block of an anonymous HashMap subclass.
	 */
	Map<String, Object> OPTIONS = new HashMap<String, Object>() {
		{
			put( OPTION_TYPE_MAPPER, W32APITypeMapper.UNICODE );
			put( OPTION_FUNCTION_MAPPER, W32APIFunctionMapper.UNICODE );
			put( OPTION_CALLING_CONVENTION, Platform.isWindows() ? STDCALL_CONVENTION : Function.C_CONVENTION );
		}
	};
	
	/**
	 * HwIdentification calls these in this order: Initialize, CreateHWIdData, ReadHWIdData, then
	 * queries; on release it calls DeleteHwIdData, then Terminate. Boolean results report success.
	 */
	boolean HWId_Initialize();
	void HWId_Terminate();
	Pointer HWId_CreateHWIdData();
	void HWId_DeleteHwIdData( Pointer hwIdData );
	boolean HWId_ReadHWIdData( Pointer hwIdData );
	boolean HWId_GetRevisionOf( Pointer hwIdData, int item, IntByReference revision );
	boolean HWId_GetDateOf( Pointer hwIdData, int item, WinBase.SYSTEMTIME systemTime );
	boolean HWId_SetDateOf( Pointer hwIdData, int item, WinBase.SYSTEMTIME systemTime );
	
}
