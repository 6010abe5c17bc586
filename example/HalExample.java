/*
 * Runs the library as a capture program would: reads the board's platform, MUX and calibration
 * date, builds a full platform and review-only frame services for that platform, then feeds fixed
 * frame counts into PerformanceData and prints the snapshot's three rates. The identification
 * handle stays open for the whole run and is released in the finally block, even when building a
 * platform throws.
 */
import fr.m2m.hal.CaptureHalPlatformApiProvider;
import fr.m2m.hal.IPerformanceData;
import fr.m2m.hal.IPlatform;
import fr.m2m.hal.IStreamPerformanceData;
import fr.m2m.hal.PerformanceData;
import fr.m2m.hal.identification.HwIdentification;
import fr.m2m.hal.identification.IHwIdentification;
import fr.m2m.hal.platform.EnumMuxUS;
import fr.m2m.hal.platform.EnumPlatform;

import java.io.File;
import java.util.Optional;

/**
 * Uses the library as a capture program does: identifies the board, builds its platform and
 * review services, and measures a stream. The README says how to run it.
 */
public class HalExample {

	/**
	 * Window length in nanoseconds, as PerformanceData takes it: 10,000,000,000 ns is ten seconds.
	 */
	private static final long TEN_SECONDS = 10_000_000_000L;

	private static void print( String _stream, IStreamPerformanceData _data ) {
		System.out.println( _stream + ": " + _data.getFramePerSecond() + " fps, " + _data.getFrameDataRate() + " MB/s" );
	}

	public static void main( String[] args ) throws InterruptedException {
		IHwIdentification hwId = HwIdentification.get();
		try {
			EnumPlatform enumPlatform = hwId.getPlatform();
			System.out.println( "Board platform: " + enumPlatform );
			EnumMuxUS muxUS = hwId.getMuxUS();
			System.out.println( "Board MUX US: " + muxUS );
			System.out.println( "Board calibration date: " + hwId.getCalibrationDate() );

			ClassLoader classLoader = HalExample.class.getClassLoader();
			File tmp = new File( System.getProperty( "java.io.tmpdir" ) );
			// One temporary folder serves all three folder arguments; the provider throws
			// HALPlatformApiImplNotFoundException when no plug-in supports this platform and MUX.
			IPlatform platform = CaptureHalPlatformApiProvider.buildPlatform( classLoader, tmp, tmp, tmp, enumPlatform, muxUS, Optional.empty() );
			System.out.println( "Platform built: " + platform.getPlatform() + " with " + platform.getMuxUS() );
			CaptureHalPlatformApiProvider.buildPlatformForReviewOnly( classLoader, enumPlatform );
			System.out.println( "Review services built for: " + enumPlatform );

			PerformanceData performanceData = new PerformanceData( 2 );
			// 1000 frames of 2,000,000 bytes over ten seconds give 100 fps and 200 MB/s; adding
			// the second count of 20 gives 102 fps and 204 MB/s for the with-drop figure.
			performanceData.updateFwStream( 1000, 20, 2_000_000, TEN_SECONDS );
			// Both software streams keep one frame size; a mismatch zeroes every figure in the
			// snapshot.
			performanceData.updateSwStream( 0, 500, 2_000_000, TEN_SECONDS );
			performanceData.updateSwStream( 1, 480, 2_000_000, TEN_SECONDS );
			IPerformanceData snapshot = performanceData.getSnapshot();
			print( "Firmware stream", snapshot.getStreamPerformanceDataFw() );
			print( "Firmware stream with dropped frames", snapshot.getStreamWithDropPerformanceDataFw() );
			print( "Software streams", snapshot.getStreamPerformanceDataSw() );
		} finally {
			hwId.release();
		}
	}

}
