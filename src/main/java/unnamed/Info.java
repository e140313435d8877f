/*
 * Plain holder of seven byte stats, each from -128 to 127, and two int fields, with no methods.
 */
package unnamed;

/**
 * A player's stats.
 */
public class Info {
    public byte vitality;
    public byte energy;
    public byte attack;
    public byte defense;
    public byte spirit;
    public byte luck;
    public byte agility;
    public int attackPercent;
    public int defensePercent;
}
