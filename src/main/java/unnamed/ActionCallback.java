/*
 * Runs a LinkTarget's link when executed, using the first case that applies: a network request
 * when requestId is not -1, then a non-empty URL, and otherwise an SMS to the stored number.
 */
package unnamed;

import main.MainCanvas;
import main.GameMidlet;

class ActionCallback implements Action {
   private LinkTarget state;

   public final void execute() {
      if (this.state.requestId != -1) {
         Network.getInstance().sendRequest(this.state.requestId);
         MainCanvas.showWaiting();
      } else if (this.state.url != null && !this.state.url.equals("")) {
         GameMidlet.openUrl(this.state.url);
      } else {
         GameMidlet.sendSms(this.state.smsNumber, this.state.smsText);
      }

   }

   ActionCallback(LinkTarget state) {
      this.state = state;
   }

   ActionCallback() {
   }
}
