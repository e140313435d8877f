package unnamed;

import main.GameCanvas2;

final class RunAllTask implements Action {
   private SessionData sessionData;
   private ShopMenu config;
   private CheckTask imLoader = new CheckTask();
   private RefreshTask idLoader = new RefreshTask();
   private CleanupTask gkLoader;
   private ResetAllTask krLoader = new ResetAllTask();
   private CollectAllTask kbLoader = new CollectAllTask();

   RunAllTask() {
      this.gkLoader = new CleanupTask();
   }

   /**
    * The five tasks run in this fixed order on the caller's thread, and a fixed message is shown
    * afterwards.
    */
   public final void perform() {
      this.imLoader.perform();
      this.idLoader.perform();
      this.kbLoader.perform();
      this.krLoader.perform();
      this.gkLoader.perform();
      GameCanvas2.showMessage("Xong");
   }
}
