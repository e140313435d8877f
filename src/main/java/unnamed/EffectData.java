package unnamed;

/**
 * A timed effect on the player: mode 0 gives an amount, other modes a range.
 */
public class EffectData {
    public short id;
    public byte mode;
    public short duration;
    public short timeLeft;
    public short iconId;
    public byte paramType;
    public short param;
    public short[] paramKeys;
    public short[] paramValues;
    /**
     * Used when mode is 0. The other modes use rangeStart and rangeEnd.
     */
    public int amount;
    public short rangeStart;
    public short rangeEnd;
}
