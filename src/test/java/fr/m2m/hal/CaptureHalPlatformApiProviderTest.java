/*
 * Tests how CaptureHalPlatformApiProvider chooses among plug-ins found through ServiceLoader. Each
 * test passes its own class loader, which decides which plug-ins the provider can see. With the
 * stub plug-in on the class path, the provider builds the requested platform and review services.
 * A plug-in that answers with the emulated kind must not win over one that answers with the exact
 * platform requested. When no plug-in is visible, both build calls throw with a fixed message.
 */
package fr.m2m.hal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import fr.m2m.hal.exceptions.HALPlatformApiImplNotFoundException;
import fr.m2m.hal.platform.EnumMuxUS;
import fr.m2m.hal.platform.EnumPlatform;
import fr.m2m.hal.platform.IPlatformUiHelper;
import fr.m2m.hal.stubs.StubPlatformBuilder;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Optional;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CaptureHalPlatformApiProviderTest {

	/** A plug-in that offers only an emulated Gekko. */
	public static class GekkoEmuPlatformBuilder extends StubPlatformBuilder {
		@Override
		public IPlatform createPlatform( File _hcmRessourceFolder, File tmpRootRealSystem, File tmpRootPCEmu, EnumPlatform _enumPlatform, EnumMuxUS _muxUS, Optional<IPlatformUiHelper> uiHelperOpt ) {
			// Ignores the requested platform and always reports GEKKO_EMU, so the provider gets an
			// answer that does not match the request.
			return super.createPlatform( _hcmRessourceFolder, tmpRootRealSystem, tmpRootPCEmu, EnumPlatform.GEKKO_EMU, _muxUS, uiHelperOpt );
		}
	}

	/**
	 * Holds the provider-configuration file written by the ordering test; JUnit deletes it after
	 * each test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final ClassLoader loader = getClass().getClassLoader();

	/**
	 * Fixes the MUX to MUX_64x128 and points all three folders at target, so tests differ only in
	 * loader and platform.
	 */
	private static IPlatform build( ClassLoader classLoader, EnumPlatform _enumPlatform ) {
		File tmp = new File( "target" );
		return CaptureHalPlatformApiProvider.buildPlatform( classLoader, tmp, tmp, tmp, _enumPlatform, EnumMuxUS.MUX_64x128, Optional.empty() );
	}

	@Test
	public void buildsTheRequestedPlatformAndReviewServices() {
		IPlatform gekko = build( loader, EnumPlatform.GEKKO );
		assertEquals( EnumPlatform.GEKKO, gekko.getPlatform() );
		assertEquals( EnumMuxUS.MUX_64x128, gekko.getMuxUS() );
		// An emulated request comes back as the emulated platform, not as its real counterpart.
		assertEquals( EnumPlatform.GEKKO_EMU, build( loader, EnumPlatform.GEKKO_EMU ).getPlatform() );
		assertNotNull( CaptureHalPlatformApiProvider.buildPlatformForReviewOnly( loader, EnumPlatform.MANTIS ) );
	}

	@Test
	public void realPlatformWinsOverAnEmulatedOneOfferedBefore() throws IOException {
		File services = folder.newFile();
		// The file holds only the builder's class name, which is the format ServiceLoader expects
		// in a provider-configuration file.
		Files.writeString( services.toPath(), GekkoEmuPlatformBuilder.class.getName() );
		ClassLoader emulatedFirst = new ClassLoader( loader ) {
			@Override
			public Enumeration<URL> getResources( String _name ) throws IOException {
				// The list is copied into an ArrayList because List.of is immutable and addAll
				// would throw; the file comes first for every resource name looked up.
				List<URL> urls = new ArrayList<>( List.of( services.toURI().toURL() ) );
				urls.addAll( Collections.list( super.getResources( _name ) ) );
				return Collections.enumeration( urls );
			}
		};
		// The emulated plug-in is listed first, yet the exact GEKKO answer is expected.
		assertEquals( EnumPlatform.GEKKO, build( emulatedFirst, EnumPlatform.GEKKO ).getPlatform() );
	}

	@Test
	public void throwsWhenNoPlugInSupportsThePlatform() {
		// A null parent leaves only the bootstrap loader, so ServiceLoader finds no plug-in from
		// the test class path.
		ClassLoader noPlugIn = new ClassLoader( null ) {};
		assertEquals( "Platform <GEKKO> with mux <MUX_64x128> not supported !",
				assertThrows( HALPlatformApiImplNotFoundException.class, () -> build( noPlugIn, EnumPlatform.GEKKO ) ).getMessage() );
		assertEquals( "Platform <GEKKO> for review not supported !",
				assertThrows( HALPlatformApiImplNotFoundException.class, () -> CaptureHalPlatformApiProvider.buildPlatformForReviewOnly( noPlugIn, EnumPlatform.GEKKO ) ).getMessage() );
	}

}
