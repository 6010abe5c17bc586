/*
 * Reads each identification value of the board the build configures and checks it, then writes a
 * new calibration date and reads it back. It also expects HALInternalException when the
 * touch-screen revision cannot be read. The handle is released in a finally block, so it is freed
 * even when an assertion fails.
 */
package fr.m2m.hal.identification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import fr.m2m.hal.exceptions.HALInternalException;
import fr.m2m.hal.platform.EnumMuxUS;
import fr.m2m.hal.platform.EnumPlatform;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

/** Runs on the stand-in of stubs/HWIdentification.c, with the board's items that the pom sets. */
public class HwIdentificationTest {

	@Test
	public void readsTheBoardAndWritesItsCalibrationDate() {
		IHwIdentification hwId = HwIdentification.get();
		try {
			assertEquals( EnumPlatform.GEKKO_EMU, hwId.getPlatform() );
			assertEquals( 129, hwId.getPlatformId() );
			assertEquals( EnumMuxUS.MUX_64x128, hwId.getMuxUS() );
			assertEquals( 2, hwId.getCPURevision() );
			assertTrue( hwId.isCalibrated() );
			assertEquals( new GregorianCalendar( 2024, Calendar.MARCH, 5, 10, 20, 30 ).getTime(), hwId.getCalibrationDate() );

			Date recalibrated = new GregorianCalendar( 2025, Calendar.DECEMBER, 24, 8, 15, 0 ).getTime();
			// setCalibrationDate reports success with true, and the next read must return the
			// written date.
			assertTrue( hwId.setCalibrationDate( recalibrated ) );
			assertEquals( recalibrated, hwId.getCalibrationDate() );

			// The board is set up without a readable touch-screen revision, so the getter throws
			// instead of returning a value.
			assertEquals( "Fail to read TouchScreen revision", assertThrows( HALInternalException.class, hwId::getTouchScreenRevision ).getMessage() );
		} finally {
			hwId.release();
		}
	}

}
