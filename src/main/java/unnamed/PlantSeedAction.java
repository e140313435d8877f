package unnamed;

final class PlantSeedAction implements Action {

    private final int slot;

    PlantSeedAction(int slot) {
        this.slot = slot;
    }

    public final void execute() {
        // The slot is narrowed to a short. The game view returns at once, without waiting for a
        // reply.
        GameServer.getInstance().plant((short) slot);
        main.GameCanvas2.clearDialogs();
    }
}
