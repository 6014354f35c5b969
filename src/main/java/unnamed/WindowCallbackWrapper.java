/*
 * A window callback that, when the outer delegate is enabled, starts action modes through the
 * support action mode path instead of the framework's.
 */
package unnamed;

import android.view.ActionMode;
import android.view.Window;

class WindowCallbackWrapper extends ActivityWindowCallback {
   final WindowCallbackDelegate outer;
   WindowCallbackWrapper(WindowCallbackDelegate outer, Window.Callback callback) {
      super(outer, callback);
      this.outer = outer;
   }

   /**
    * The framework callback is wrapped so the support mode can drive it. The started mode is
    * wrapped back into a framework ActionMode and linked to that callback wrapper. If no support
    * mode starts, null is returned.
    */
   final ActionMode createActionMode(ActionMode.Callback callback) {
      ActionModeCallbackWrapper wrapper = new ActionModeCallbackWrapper(
              outer.activity,
              callback);

      ActionModeWrapper ret = null;

      SupportActionMode mode = outer.startSupportActionMode(wrapper);
      if(mode != null) {
         ret = new ActionModeWrapper(
                 outer.activity,
                 mode);
         wrapper.setActionModeWrapper(ret);
      }

      return ret;
   }

   @Override
   public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
      if(outer.enabled) {
         return createActionMode(callback);
      } else {
         return super.onWindowStartingActionMode(callback);
      }
   }
}
