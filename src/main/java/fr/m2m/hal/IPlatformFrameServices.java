/*
 * Frame-data operations on stored data entries: open one for frame access, merge several sources
 * into a target, or generate new entries from chosen frame ids. IPlatform extends it, and the
 * provider can also build it alone for review.
 */
package fr.m2m.hal;

import fr.m2m.hal.access.IFrameAccess;
import fr.m2m.resources.IImpactDataEntry;

import java.io.IOException;
import java.util.Set;

public interface IPlatformFrameServices {

	IFrameAccess openDataEntry( IImpactDataEntry _dataEntry, IGeneralPlatformProperties _platformProperties ) throws IOException;
	IHAL.IMergeResult mergeDataEntries( IImpactDataEntry _targetDataEntry, Iterable<IHAL.IMergeInput> _sourceDataEntries, IGeneralPlatformProperties _platformProperties ) throws IOException;
	boolean generateNewDataEntries( IImpactDataEntry _dataEntry, Set<Integer> frameIds, IGeneralPlatformProperties _platformProperties ) throws IOException;

}
