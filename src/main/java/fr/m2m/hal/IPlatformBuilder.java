package fr.m2m.hal;

import fr.m2m.hal.platform.EnumMuxUS;
import fr.m2m.hal.platform.EnumPlatform;
import fr.m2m.hal.platform.IPlatformUiHelper;

import java.io.File;
import java.util.Optional;

/**
 * Platform plug-in, found by {@link CaptureHalPlatformApiProvider} through {@link java.util.ServiceLoader}.
 */
public interface IPlatformBuilder {

	/**
	 * @return the platform for the requested platform and MUX, or null when not supported
	 */
	IPlatform createPlatform( File _hcmRessourceFolder, File tmpRootRealSystem, File tmpRootPCEmu, EnumPlatform _enumPlatform, EnumMuxUS _muxUS, Optional<IPlatformUiHelper> uiHelperOpt );

	/**
	 * @return the frame services to review the platform's data, or null when not supported
	 */
	IPlatformFrameServices createPlatformForReviewOnly( EnumPlatform enumPlatform );

}
