/*
 * Runs the RemoveCookies Cordova plugin inside a Robolectric activity and checks its results.
 * setUp builds a web view from plugin.xml whose sendPluginResult override stores each result in a
 * field. The test reads that field after each exec call, first for an unknown action and then for
 * removeCookies.
 */
package it.veldatia.removecookies;

import static org.junit.Assert.*;

import android.app.Activity;
import android.util.Xml;
import android.webkit.CookieManager;
import java.io.FileReader;
import org.apache.cordova.*;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class RemoveCookiesTest {
  private PluginManager plugins;
  private PluginResult result;

  @Before
  public void setUp() throws Exception {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    ConfigXmlParser config = new ConfigXmlParser();
    XmlPullParser xml = Xml.newPullParser();
    // FileReader resolves this relative path against the process working directory.
    xml.setInput(new FileReader("plugin.xml"));
    config.parse(xml);
    CordovaWebViewImpl webView = new CordovaWebViewImpl(
        CordovaWebViewImpl.createEngine(activity, config.getPreferences())) {
      @Override
      public void sendPluginResult(PluginResult r, String callbackId) {
        // Each call overwrites the field, so it holds only the latest result.
        result = r;
      }
    };
    webView.init(new CordovaInterfaceImpl(activity), config.getPluginEntries(), config.getPreferences());
    plugins = webView.getPluginManager();
  }

  private void exec(String action) {
    // Every call uses the same callback id and an empty JSON argument array.
    plugins.exec("RemoveCookies", action, "RemoveCookies1", "[]");
  }

  @Test
  public void removeCookiesClearsEverySiteOtherActionsAreInvalid() throws Exception {
    CookieManager cookies = CookieManager.getInstance();
    cookies.setCookie("https://a.example", "k=1");
    cookies.setCookie("https://b.example", "k=2");
    exec("other");
    assertEquals(PluginResult.Status.INVALID_ACTION.ordinal(), result.getStatus());
    // The rejected action must leave existing cookies untouched.
    assertEquals("k=1", cookies.getCookie("https://a.example"));
    exec("removeCookies");
    assertEquals(PluginResult.Status.OK.ordinal(), result.getStatus());
    // Both sites set earlier must be gone, not just one.
    assertFalse(cookies.hasCookies());
  }
}
