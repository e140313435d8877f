package unnamed;

import main.GameCanvas2;

final class RunAllTask implements Action {
   private Session sessionData;
   private ShopMenu config;
   private FeedAnimalsTask feedTask = new FeedAnimalsTask();
   private TreatAnimalsTask treatTask = new TreatAnimalsTask();
   private ClearMarkTask clearMarkTask;
   private HarvestAllTask harvestTask = new HarvestAllTask();
   private WaterAndWeedTask waterAndWeedTask = new WaterAndWeedTask();

   RunAllTask() {
      this.clearMarkTask = new ClearMarkTask();
   }

   /**
    * The five tasks start in this fixed order, each on its own thread, and a fixed message is
    * shown at once.
    */
   public final void execute() {
      this.feedTask.execute();
      this.treatTask.execute();
      this.waterAndWeedTask.execute();
      this.harvestTask.execute();
      this.clearMarkTask.execute();
      GameCanvas2.showMessage("Xong");
   }
}
