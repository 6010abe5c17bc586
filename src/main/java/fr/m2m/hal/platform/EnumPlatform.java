package fr.m2m.hal.platform;

public enum EnumPlatform {
	GEKKO, MANTIS, SALAMANDER, PANTHER, IGUANA,
	GEKKO_EMU, MANTIS_EMU, SALAMANDER_EMU, PANTHER_EMU, IGUANA_EMU,
	PC_NO_EMU;

	/**
	 * @return true for the emulated platforms
	 */
	public boolean isEmu() {
		// Goes by name: any constant ending in _EMU, PC_NO_EMU included.
		return name().endsWith( "_EMU" );
	}
}
