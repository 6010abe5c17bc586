/*
 * Builds a platform object by asking each IPlatformBuilder that ServiceLoader finds on the given
 * class loader, in discovery order. A builder answers null for a combination it does not handle.
 * buildPlatform prefers real hardware: it returns the first platform whose EnumPlatform is not
 * emulated and keeps the first emulated one as a fallback. buildPlatformForReviewOnly takes the
 * first non-null frame-services object. Both throw HALPlatformApiImplNotFoundException when no
 * builder answers.
 */
package fr.m2m.hal;

import fr.m2m.hal.exceptions.HALPlatformApiImplNotFoundException;
import fr.m2m.hal.platform.EnumMuxUS;
import fr.m2m.hal.platform.EnumPlatform;
import fr.m2m.hal.platform.IPlatformUiHelper;

import java.io.File;
import java.util.Iterator;
import java.util.Optional;
import java.util.ServiceLoader;

public class CaptureHalPlatformApiProvider {

	public static IPlatform buildPlatform( ClassLoader classLoader, File _hcmRessourceFolder, File tmpRootRealSystem, File tmpRootPCEmu, EnumPlatform _enumPlatform, EnumMuxUS _muxUS, Optional<IPlatformUiHelper> uiHelperOpt ) {
		ServiceLoader<IPlatformBuilder> serviceLoader = ServiceLoader.load( IPlatformBuilder.class, classLoader );
		Iterator<IPlatformBuilder> serviceLoaderIterator = serviceLoader.iterator();
		IPlatform platformReturn = null;
		while ( serviceLoaderIterator.hasNext() ) {
			IPlatform platform = serviceLoaderIterator.next().createPlatform( _hcmRessourceFolder, tmpRootRealSystem, tmpRootPCEmu, _enumPlatform, _muxUS, uiHelperOpt );
			if ( platform != null ) {
				if ( platformReturn == null )
					platformReturn = platform;
				
				// Builders after the first non-emulated answer are never asked, so discovery order
				// decides between several real platforms.
				if ( ! platform.getPlatform().isEmu() )
					return platform;
			}
		}
		
		// Reached only when every answer was emulated; the earliest of them wins.
		if ( platformReturn != null )
			return platformReturn;
		
		throw new HALPlatformApiImplNotFoundException( "Platform <" + _enumPlatform + "> with mux <" + _muxUS + "> not supported !" );
	}

	public static IPlatformFrameServices buildPlatformForReviewOnly( ClassLoader classLoader, EnumPlatform enumPlatform ) {
		ServiceLoader<IPlatformBuilder> serviceLoader = ServiceLoader.load( IPlatformBuilder.class, classLoader );
		Iterator<IPlatformBuilder> serviceLoaderIterator = serviceLoader.iterator();
		while ( serviceLoaderIterator.hasNext() ) {
			IPlatformFrameServices platformFrameServices = serviceLoaderIterator.next().createPlatformForReviewOnly( enumPlatform );
			if ( platformFrameServices != null )
				return platformFrameServices;
		}
		throw new HALPlatformApiImplNotFoundException( "Platform <" + enumPlatform + "> for review not supported !" );
	}

}
