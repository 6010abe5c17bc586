package fr.m2m.hal;

public interface IStreamPerformanceData {

	double getFramePerSecond();

	/**
	 * Data rate = fps × frame size / 1_000_000, e.g. 45 × 2_000_000 → 90.
	 */
	long getFrameSize();

	/**
	 * @return the data rate in MB/s
	 */
	double getFrameDataRate();

}
