package unnamed;

import main.GameCanvas2;

final class RunAllTask implements Action {
   private Session sessionData;
   private ShopMenu config;
   private FeedAnimalsTask imLoader = new FeedAnimalsTask();
   private TreatAnimalsTask idLoader = new TreatAnimalsTask();
   private ClearMarkTask gkLoader;
   private HarvestAllTask krLoader = new HarvestAllTask();
   private WaterAndWeedTask kbLoader = new WaterAndWeedTask();

   RunAllTask() {
      this.gkLoader = new ClearMarkTask();
   }

   /**
    * The five tasks start in this fixed order, each on its own thread, and a fixed message is
    * shown at once.
    */
   public final void execute() {
      this.imLoader.execute();
      this.idLoader.execute();
      this.kbLoader.execute();
      this.krLoader.execute();
      this.gkLoader.execute();
      GameCanvas2.showMessage("Xong");
   }
}
