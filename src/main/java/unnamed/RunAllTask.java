package unnamed;

import main.MainCanvas;

final class RunAllTask implements Action {
   private Session sessionData;
   private ShopMenu config;
   private CheckTask feedTask = new CheckTask();
   private RefreshTask treatTask = new RefreshTask();
   private ClearMarkTask clearMarkTask;
   private ResetAllTask harvestTask = new ResetAllTask();
   private CollectAllTask waterAndWeedTask = new CollectAllTask();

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
      MainCanvas.showMessage("Xong");
   }
}
