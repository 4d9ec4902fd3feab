/*
 * Exposes app, device and OS details and one named cookie to React Native JavaScript. Every method
 * except the two cookie methods is a blocking synchronous bridge call that returns a string, built
 * from the stored context or from Build constants. The cookie methods go through the shared
 * WebView CookieManager. setIxbeNiaCookie stores a cookie string for an endpoint only if it parses
 * to a cookie named ixbenia, and getIxbeNiaCookie later resolves that same name=value pair for the
 * endpoint through a promise.
 */
package co.ixbenia.datadomeaxios;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.CookieManager;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;

import java.net.HttpCookie;
import java.util.Objects;

@ReactModule(name = IxbeNiaAxiosModule.NAME)
public class IxbeNiaAxiosModule extends ReactContextBaseJavaModule {
  public static final String NAME = "IxbeNiaAxios";
  protected Context context;

  public IxbeNiaAxiosModule(ReactApplicationContext reactContext) {
    super(reactContext);
    // The base context is captured once here, and appVersion and the three screen methods read the
    // package manager and window service through it.
    this.context = reactContext.getBaseContext();
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public String appVersion() {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException ex) {
      Log.d("[Native]", "Can't get the app version " + ex);
    }
    // A failed package lookup yields a single space instead of throwing across the bridge.
    return " ";
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public String deviceModel() {
    return Build.MODEL;
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public String deviceScreenHeight() {
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    DisplayMetrics metrics = new DisplayMetrics();
    display.getMetrics(metrics);
    // Concatenating with an empty string turns the pixel count into decimal text, for example 2340
    // becomes "2340".
    return "" + metrics.heightPixels;
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public String deviceScreenScale() {
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Display display = windowManager.getDefaultDisplay();
    DisplayMetrics displayMetrics = new DisplayMetrics();
    display.getMetrics(displayMetrics);
    // density is a float scale factor, so the text keeps a decimal part, for example 2.75 gives
    // "2.75" and a factor of 3 gives "3.0".
    return "" + displayMetrics.density;
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public String deviceScreenWidth() {
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    DisplayMetrics metrics = new DisplayMetrics();
    display.getMetrics(metrics);
    // The width is reported in physical pixels of the default display, in the same text form as
    // the height.
    return "" + metrics.widthPixels;
  }

  @ReactMethod
  public void getIxbeNiaCookie(String endpoint, Promise promise) {
    try {
      // The header has the form "a=1; ixbenia=xyz; b=2". Only the trimmed "ixbenia=xyz" pair
      // comes back, without the name of any other cookie.
      String allCookiesString = android.webkit.CookieManager.getInstance().getCookie(endpoint);
      if (allCookiesString != null) {
        // Every pair after the first keeps a leading space after splitting, so each one is trimmed
        // before it is matched.
        String[] cookies = allCookiesString.split(";");
        for (String cookie : cookies) {
          cookie = cookie.trim();
          // The prefix includes "=", so a cookie named ixbenia2 does not match, and the first
          // matching pair wins.
          if (cookie.startsWith("ixbenia=")) {
            promise.resolve(cookie);
            return;
          }
        }
      }
    } catch (Exception e) {
      Log.d("[IxbeNia]", "CookieManager not yet initialized: " + e.getMessage());
    }
    // Resolves null when the endpoint has no cookies, none is named ixbenia, or CookieManager
    // throws. The promise is never rejected.
    promise.resolve(null);
  }

  @Override
  @NonNull
  public String getName() {
    return NAME;
  }

  @ReactMethod
  public void setIxbeNiaCookie(String endpoint, String cookie) {
    try {
      // Malformed input makes HttpCookie.parse throw, and the cookie is then not stored. If any
      // parsed cookie is named ixbenia, the whole string is stored, attributes included.
      // Otherwise nothing is stored.
      for (HttpCookie parsedCookie : HttpCookie.parse(cookie)) {
        if (Objects.equals(parsedCookie.getName(), "ixbenia")) {
          android.webkit.CookieManager.getInstance().setCookie(endpoint, cookie);
          return;
        }
      }
    } catch (Exception e) {
      Log.d("[IxbeNia]", "CookieManager not yet initialized: " + e.getMessage());
    }
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public String systemName() {
    // The API level is used, not the release name, so API 33 gives "Android 33".
    return "Android " + Build.VERSION.SDK_INT;
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public String systemShortVersion() {
    // Returns the same API level as systemName, without the prefix, for example "33".
    return "" + Build.VERSION.SDK_INT;
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public String systemVersion() {
    Log.d("[Native]", "Looking for system version");
    // Returns the same value as systemShortVersion.
    return "" + Build.VERSION.SDK_INT;
  }
}
