package unnamed;

/**
 * The local player's energy gauge.
 */
public final class PlayerData {
    private static PlayerData instance;
    public int maxEnergy;
    public int energy;

    public static PlayerData getInstance() {
        if (instance == null)
            instance = new PlayerData();
        return instance;
    }

    /** Keeps the energy within its maximum. */
    public void refresh() {
        if (energy > maxEnergy)
            energy = maxEnergy;
        if (energy < 0)
            energy = 0;
    }
}
