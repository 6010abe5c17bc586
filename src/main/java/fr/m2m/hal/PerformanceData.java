/*
 * Collects frame-rate statistics for one firmware stream, for the same stream counting dropped
 * frames, and for a fixed number of software streams. Producer threads call the update methods,
 * which overwrite one stream's rate, frame size and data rate under a shared lock. Readers call
 * getSnapshot to get a deep copy taken under the same lock, in which the software streams are
 * summed into one merged stream. The getters return the stream objects of whichever instance they
 * are called on.
 */
package fr.m2m.hal;

import fr.cea.impact.core.LogSettings;

import java.util.concurrent.locks.ReentrantLock;

public class PerformanceData implements IPerformanceData {
	
	private static class FrameStream implements IStreamPerformanceData {

		private double fps;
		private long frameSize;
		private double dataRate;

		public FrameStream() {
			clear();
		}
		
		public FrameStream( final FrameStream src ) {
			this.fps = src.fps;
			this.frameSize = src.frameSize;
			this.dataRate = src.dataRate;
		}
		
		public void clear() {
			this.fps = 0.0;
			this.frameSize = 0;
			this.dataRate = 0.0;
		}

		@Override
		public double getFramePerSecond() {
			return fps;
		}

		@Override
		public long getFrameSize() {
			return frameSize;
		}

		@Override
		public double getFrameDataRate() {
			return dataRate;
		}

	}
	
	private final ReentrantLock lock = new ReentrantLock();
	private final FrameStream fwStream;
	private final FrameStream fwStreamWithDrop;
	/**
	 * Sized once by the constructor; valid stream ids run from 0 to swStreamCount - 1.
	 */
	private final FrameStream[] swStream;
	private final FrameStream swStreamMerged;

	public PerformanceData( final int swStreamCount ) {
		this.fwStream = new FrameStream();
		this.fwStreamWithDrop = new FrameStream();
		this.swStream = new FrameStream[swStreamCount];
		for( int i=0; i<swStreamCount; ++i ) {
			this.swStream[i] = new FrameStream();
		}
		this.swStreamMerged = new FrameStream();
	}

	private PerformanceData( final PerformanceData src ) {
		this.fwStream = new FrameStream( src.fwStream );
		this.fwStreamWithDrop = new FrameStream( src.fwStreamWithDrop );
		this.swStream = new FrameStream[src.swStream.length];
		for( int i=0; i<swStream.length; ++i ) {
			this.swStream[i] = new FrameStream( src.swStream[i] );
		}
		this.swStreamMerged = new FrameStream( src.swStreamMerged );
		// The merged stream is recomputed only here, so it holds summed values only in snapshots.
		this.updateSwStreamMerged();
	}
	
	public void clear() {
		this.fwStream.clear();
		this.fwStreamWithDrop.clear();
		for( int i=0; i<swStream.length; ++i ) {
			this.swStream[i].clear();
		}
		this.swStreamMerged.clear();
	}

	/**
	 * Sums fps and data rate over all software streams and takes the frame size of the first
	 * stream with a positive size; streams at 30 and 20 fps give 50 fps. If two positive sizes
	 * differ, the message is logged and every stream of this copy is reset to zero.
	 */
	private void updateSwStreamMerged() {
		swStreamMerged.fps = 0.0;
		for( int i=0; i<swStream.length; ++i ) {
			if( swStream[i].frameSize > 0 ) {
				swStreamMerged.frameSize = swStream[i].frameSize;
				break;
			}
		}
		swStreamMerged.dataRate = 0.0;
		for( int i=0; i<swStream.length; ++i ) {
			swStreamMerged.fps += swStream[i].fps;
			swStreamMerged.dataRate += swStream[i].dataRate;
			if( swStreamMerged.frameSize != swStream[i].frameSize && swStreamMerged.frameSize > 0 && swStream[i].frameSize > 0 ) {
				LogSettings.printLn( "All SW Stream must have same frame size !" );
				clear();
			}
		}
	}

	/**
	 * Rates are averages over the whole interval: 300 frames over a nanoDeltaT of 10e9 gives 30
	 * fps, and a frame size of 2,000,000 then gives a data rate of 60. A zero interval yields
	 * infinite or NaN values from the double division.
	 */
	private void updateStream( FrameStream stream, long totalFrameCount, long frameSize, long nanoDeltaT ) throws InterruptedException{
		try {
			lock.lockInterruptibly(); // throws InterruptedException
			final double deltaT_s = nanoDeltaT / 1e9;
			stream.fps = totalFrameCount / deltaT_s;
			stream.frameSize = frameSize;
			stream.dataRate = frameSize * stream.fps / 1e6;
		} finally {
			// lockInterruptibly can throw before the lock is taken, and unlocking then would throw
			// IllegalMonitorStateException.
			if( lock.isHeldByCurrentThread() )
				lock.unlock();
		}
	}

	public void updateFwStream( final long totalFrameCount, final long totalFrameDroppedCount, final long frameSize, long nanoDeltaT ) throws InterruptedException {
		updateStream( fwStream, totalFrameCount, frameSize, nanoDeltaT );
		// Dropped frames are added to give the total rate: 300 delivered plus 20 dropped over 10 s
		// gives 32 fps.
		updateStream( fwStreamWithDrop, totalFrameCount + totalFrameDroppedCount, frameSize, nanoDeltaT);
	}

	public void updateSwStream( final int streamId, final long totalFrameCount, final long frameSize, long nanoDeltaT ) throws InterruptedException {
		updateStream( swStream[streamId], totalFrameCount, frameSize, nanoDeltaT );
	}
	
	public IPerformanceData getSnapshot() {
		try {
			lock.lockInterruptibly();
			return new PerformanceData( this );
		} catch ( InterruptedException e ) {
			// An interrupt while waiting for the lock surfaces as an unchecked exception.
			throw new RuntimeException( e );
		} finally {
			if( lock.isHeldByCurrentThread() )
				lock.unlock();
		}
	}

	@Override
	public IStreamPerformanceData getStreamPerformanceDataFw() {
		return this.fwStream;
	}

	@Override
	public IStreamPerformanceData getStreamWithDropPerformanceDataFw() {
		return this.fwStreamWithDrop;
	}

	@Override
	public IStreamPerformanceData getStreamPerformanceDataSw() {
		return this.swStreamMerged;
	}

}
