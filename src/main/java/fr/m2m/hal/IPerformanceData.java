/*
 * Exposes three rates: firmware, firmware counting its extra frames, and merged software streams.
 */
package fr.m2m.hal;

public interface IPerformanceData {

	IStreamPerformanceData getStreamPerformanceDataFw();

	IStreamPerformanceData getStreamWithDropPerformanceDataFw();

	IStreamPerformanceData getStreamPerformanceDataSw();

}
