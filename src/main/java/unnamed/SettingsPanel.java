package unnamed;

/**
 * The settings panel of the game screen; a reset closes it.
 */
public final class SettingsPanel {
    /**
     * False means the panel is closed; a reset of the game screen clears it.
     */
    public boolean active;
}
