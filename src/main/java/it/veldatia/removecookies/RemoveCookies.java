package it.veldatia.removecookies;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ImageView;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;

public class RemoveCookies extends CordovaPlugin {

  private static final String LOG_TAG = "RemoveCookies";

  /**
   * The major version is the part of CORDOVA_VERSION before the first dot, so "8.1.0" gives 8,
   * and 8 < 4 makes this flag false.
   */
  private static final boolean HAS_BUILT_IN_SPLASH_SCREEN = Integer.valueOf(CordovaWebView.CORDOVA_VERSION.split("\\.")[0]) < 4;
  private static ProgressDialog spinnerDialog = null;
  private static Dialog splashDialog = null;
  private static boolean firstShow = true;
  private ImageView splashImageView = null;
  private int orientation;

  private String pwd = "PASSWORD_PLACEHOLDER";

  /**
   * Gets the application's docView view.
   *
   * @return the application's docView view.
   */
  private View getView() {
    try {
      // Uses reflection so it works whether or not the web view exposes getView(). Any failure
      // falls back to casting the web view itself.
      return (View) webView.getClass().getMethod("getView").invoke(webView);
    } catch (Exception e) {
      return (View) webView;
    }
  }

  /**
   * Executes the request.
   *
   * @param action the action to execute.
   * @param args the exec() arguments.
   * @param callbackContext the callback context used when calling 
   * back into JavaScript.
   * @return whether the action was valid.
   */
  public boolean execute(final String action, final JSONArray args,
      final CallbackContext callbackContext) throws JSONException {
        
    // Only "removeCookies" is handled. Any other action returns false, which Cordova reports back
    // as an invalid action.
    if (action.equals("removeCookies")) {
        doRemoveCookies();
        callbackContext.success();
        return true;
    } else {
      return false;
    }

  }
  
  
  public void doRemoveCookies() {
    
        // Clears every cookie in the app-wide CookieManager, not just those of one site.
        CookieManager.getInstance().removeAllCookie();
      
  }

  /**
   * Called when the plugin is destroyed.
   */
  public void onDestroy() {
	  
  }

  /**
   * Called when the plugin is initialized.
   */
  protected void pluginInitialize() {
    
  }

}
