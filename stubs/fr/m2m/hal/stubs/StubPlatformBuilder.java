/*
 * Stand-in for the hardware's platform plug-in (Gekko, Mantis, ...), which drives acquisition
 * hardware that we don't have. It answers every request with a platform of the requested kind,
 * whose other methods throw UnsupportedOperationException. Test class path only.
 */
package fr.m2m.hal.stubs;

import fr.m2m.hal.IPlatform;
import fr.m2m.hal.IPlatformBuilder;
import fr.m2m.hal.IPlatformFrameServices;
import fr.m2m.hal.platform.EnumMuxUS;
import fr.m2m.hal.platform.EnumPlatform;
import fr.m2m.hal.platform.IPlatformUiHelper;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Optional;

public class StubPlatformBuilder implements IPlatformBuilder {

	@Override
	public IPlatform createPlatform( File _hcmRessourceFolder, File tmpRootRealSystem, File tmpRootPCEmu, EnumPlatform _enumPlatform, EnumMuxUS _muxUS, Optional<IPlatformUiHelper> uiHelperOpt ) {
		// Never null, unlike the IPlatformBuilder contract, which gives null for unsupported
		// platforms.
		return (IPlatform)Proxy.newProxyInstance( IPlatform.class.getClassLoader(), new Class<?>[] { IPlatform.class }, ( proxy, method, args ) -> {
			switch ( method.getName() ) {
			case "getPlatform": return _enumPlatform;
			case "getMuxUS": return _muxUS;
			default: throw new UnsupportedOperationException( method.getName() );
			}
		} );
	}

	@Override
	public IPlatformFrameServices createPlatformForReviewOnly( EnumPlatform enumPlatform ) {
		return (IPlatformFrameServices)Proxy.newProxyInstance( IPlatformFrameServices.class.getClassLoader(), new Class<?>[] { IPlatformFrameServices.class }, ( proxy, method, args ) -> {
			throw new UnsupportedOperationException( method.getName() );
		} );
	}

}
