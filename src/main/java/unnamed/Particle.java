package unnamed;

/**
 * A spark thrown by the wheel: position, speed and age in frames.
 */
public class Particle {
    public int x;
    public int y;
    public int velocityX;
    public int velocityY;
    /**
     * Frames lived since the spark was thrown; starts at 0.
     */
    public int age;

    public Particle(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
