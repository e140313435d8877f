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

    /** The camera of the card table: where it is and where it moves to. */
    public int cameraX, cameraY, targetX, targetY;

    /** Moves the camera a quarter of the way to its target. */
    public void update() {
        // Integer division rounds the step toward zero, so the camera stops up to 3 short; e.g. 0
        // toward 10 goes 2, 4, 5, 6, 7 and stays.
        cameraX += (targetX - cameraX) / 4;
        cameraY += (targetY - cameraY) / 4;
    }

    /** Puts the camera on its target at once. */
    public void reset() {
        cameraX = targetX;
        cameraY = targetY;
    }

    /** Keeps the energy within its maximum. */
    public void refresh() {
        // If maxEnergy is negative, the lower bound wins and energy ends at 0.
        if (energy > maxEnergy)
            energy = maxEnergy;
        if (energy < 0)
            energy = 0;
    }
}
