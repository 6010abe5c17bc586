/*
 * Checks PerformanceData snapshots against rates worked out by hand over a two-second window.
 * Firmware figures are reported apart from software ones, and the two software streams are merged
 * when their frame sizes match. When those sizes differ, every figure, firmware included, drops to
 * zero.
 */
package fr.m2m.hal;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PerformanceDataTest {

	/**
	 * Two seconds in nanoseconds, the unit the update calls take.
	 */
	private static final long TWO_SECONDS = 2_000_000_000L;

	private static void assertStream( double fps, long frameSize, double dataRate, IStreamPerformanceData stream ) {
		assertEquals( fps, stream.getFramePerSecond(), 1e-9 );
		assertEquals( frameSize, stream.getFrameSize() );
		assertEquals( dataRate, stream.getFrameDataRate(), 1e-9 );
	}

	private static IPerformanceData snapshot( long secondSwFrameSize ) throws InterruptedException {
		PerformanceData data = new PerformanceData( 2 );
		data.updateFwStream( 90, 10, 2_000_000, TWO_SECONDS );
		data.updateSwStream( 0, 60, 1_000_000, TWO_SECONDS );
		data.updateSwStream( 1, 40, secondSwFrameSize, TWO_SECONDS );
		return data.getSnapshot();
	}

	@Test
	public void snapshotGivesFirmwareStreamsAndSoftwareStreamsMerged() throws InterruptedException {
		IPerformanceData snapshot = snapshot( 1_000_000 );
		// 90 frames over 2 s give 45 fps; at 2,000,000 bytes that is 90 MB/s.
		assertStream( 45, 2_000_000, 90, snapshot.getStreamPerformanceDataFw() );
		// (90 + 10) / 2 s gives 50 fps, or 100 MB/s.
		assertStream( 50, 2_000_000, 100, snapshot.getStreamWithDropPerformanceDataFw() );
		// (60 + 40) / 2 s gives 50 fps; at 1,000,000 bytes that is 50 MB/s.
		assertStream( 50, 1_000_000, 50, snapshot.getStreamPerformanceDataSw() );
	}

	@Test
	public void softwareStreamsOfDifferentFrameSizesClearTheSnapshot() throws InterruptedException {
		// 500,000 against 1,000,000 bytes is a size mismatch, so all three streams read zero.
		IPerformanceData snapshot = snapshot( 500_000 );
		assertStream( 0, 0, 0, snapshot.getStreamPerformanceDataFw() );
		assertStream( 0, 0, 0, snapshot.getStreamWithDropPerformanceDataFw() );
		assertStream( 0, 0, 0, snapshot.getStreamPerformanceDataSw() );
	}

}
