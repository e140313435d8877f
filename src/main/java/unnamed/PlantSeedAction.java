package unnamed;

final class PlantSeedAction implements Action {

    private final int seedId;

    PlantSeedAction(int seedId) {
        this.seedId = seedId;
    }

    public final void execute() {
        // The seedId is narrowed to a short. The game view returns at once, without waiting for a
        // reply.
        GameServer.getInstance().plant((short) seedId);
        main.MainCanvas.clearDialogs();
    }
}
