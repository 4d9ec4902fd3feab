/*
 * Holds process-wide state: a shared HTTP client built at startup, static arrays filled from a raw
 * resource on a background thread, and the preferred store, vehicle and tab activity that screens
 * read and write. The cart badge works in two steps: refreshCartCount counts the preferred store's
 * cart rows on a worker thread, then setCartCount posts a message to mHandler. The handler runs on
 * the main thread, looks up the badge TextView by walking the tab widget, and updates it there.
 * While mGlobalTabActivity is null every tab lookup returns null, so badge updates are dropped.
 */
package com.lanvato.mobile;

import android.app.Application;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lanvato.mobile.bo.Store;
import com.lanvato.mobile.bo.Vehicle;
import com.lanvato.mobile.da.CartMetaData;
import com.lanvato.mobile.da.StoresMetaData;
import com.lanvato.mobile.net.CustomSSLSocketFactory;
import com.lanvato.mobile.ui.CustomTabActivity;
import com.lanvato.mobile.ui.CustomTabWidget;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * 
 * Client application data
 *
 */

public final class MobileApplication extends Application {

    /**
     * The constructor fills the leading bytes; positions the chain never reaches keep their
     * default value.
     */
    public static final byte KEY[] = new byte[65];
    public static final int[] VAL_A = new int[44];
    /**
     * Filled only by loadValue, which runs on a background thread after onCreate, so readers
     * should check LOADED before using VAL_A or VAL_B.
     */
    public static final byte[] VAL_B = new byte[111478];
    /**
     * Set true only after the whole resource parses without an exception; on any failure it stays
     * false and the arrays may be partly filled.
     */
    public static boolean LOADED = false;

    public HttpClient mHttpClient;
    public CustomTabActivity mGlobalTabActivity;
    public Store mPreferredStore;
    public Vehicle mPreferredVehicle;    

    private static final int SET_CART_COUNT = 4386;
    private static final int UPDATE_CART_COUNT = 4387;
    /**
     * Created while the Application is constructed, so the Handler is bound to the main looper and
     * its view updates run on the UI thread.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {

                // arg1 is the number shown and arg2 is a visibility flag computed by setCartCount.
                case SET_CART_COUNT: {
                    TextView tv = findCartCountView();
                    if (tv != null) {

                        tv.setText(String.valueOf(msg.arg1));
                        tv.setVisibility(msg.arg2 > 0 ? View.VISIBLE : View.GONE);
                    }
                    break;
                }
                // Adds arg1 to the number already shown, so the badge text must hold an integer or
                // Integer.valueOf throws; e.g. "3" with arg1 -1 becomes "2" and stays visible,
                // while reaching 0 hides the badge.
                case UPDATE_CART_COUNT: {
                    TextView tv = findCartCountView();
                    if (tv != null) {

                        int oldCountVal = Integer.valueOf(tv.getText().toString());
                        oldCountVal += msg.arg1;
                        tv.setText(String.valueOf(oldCountVal));
                        tv.setVisibility(oldCountVal > 0 ? View.VISIBLE : View.GONE);
                    }
                    break;
                }
            }
        }
    };

    public MobileApplication() {

        super();

        // Fills KEY byte by byte, each byte choosing the next one
        int value = 109;
        int pos = 0;
        // The loop ends only when the 97 case runs at a position other than 1 and sets value to
        // -1; several cases branch on pos, so each byte depends on where it sits in the chain.
        while (value > 0) {

            KEY[pos] = (byte) value;
            switch (value) {
                case 97:
                    value = pos == 1 ? 100 : -1;
                    break;
                case 98:
                    value = 111;
                    break;
                case 100:
                    value = 101;
                    break;
                case 101:
                    value = pos == 3 ? 105 : 108;
                    break;
                case 105:
                    value = pos == 4 ? 110 : 97;
                    break;
                case 108:
                    value = 98;
                    break;
                case 109:
                    value = 97;
                    break;
                case 110:
                    value = pos == 5 ? 101 : 105;
                    break;
                case 111:
                    value = 110;
                    break;
                default:
                    break;
            }
            pos++;
        }
    }

    private final void loadValue() {

        BufferedReader br = null;
        try {

            // Each line of the raw resource holds comma-separated tokens, and tokens are consumed
            // in file order across all lines.
            br = new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.other)));

            String line;
            // first counter indexes VAL_A, second (pre-incremented) indexes VAL_B
            int[][] jndx = new int[][] { new int[1], { -1 } };
            String[][] splitLine;
            // j counts tokens across the whole file starting at 1, so tokens 1–44 go to VAL_A and
            // every later token goes to VAL_B; e.g. a first line of 50 tokens fills VAL_A[0..43]
            // and VAL_B[0..5].
            int j = 1;

            while ((line = br.readLine()) != null) {

                splitLine = new String[][] { line.split(",") };
                for (int k = 0, l = splitLine[0].length; k < l; j++) {

                    // the first 44 values overall are hex ints, the rest are bytes
                    if (j <= 44) {

                        // Strips the first "0x" and parses the rest as base 16.
                        MobileApplication.VAL_A[jndx[0][0]++] = Integer.valueOf(splitLine[0][k].replaceFirst("0x", ""), 16);

                    } else {

                        // The VAL_B index starts at -1 and is pre-incremented, so the first byte
                        // lands at 0; tokens are decimal and must fit -128..127 or Byte.valueOf
                        // throws.
                        MobileApplication.VAL_B[++jndx[1][0]] = Byte.valueOf(splitLine[0][k]);
                    }

                    k++;
                }
            }
            LOADED = true;

        } catch (final Exception ex) {

        } finally {

            try {
                if (br != null) {
                    br.close();
                }
            } catch (final IOException e) {

            }
        }
    }

    /**
     * Creates a central HttpClient.
     */
    private final HttpClient createHttpClient() {
        final HttpParams params = new BasicHttpParams();

        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, "ISO-8859-1");
        HttpProtocolParams.setUserAgent(params, "MobileZone v0.1 (Android)");
        HttpProtocolParams.setUseExpectContinue(params, true);

        // Connection and socket timeout of 10 seconds.
        HttpConnectionParams.setSoTimeout(params, 10 * 1000);
        HttpConnectionParams.setConnectionTimeout(params, 10 * 1000);

        ConnManagerParams.setMaxTotalConnections(params, 30);
        ConnManagerParams.setTimeout(params, 10000L);

        // Register the protocols on their ports.
        final SchemeRegistry schemeRegistry = new SchemeRegistry();
        // These ports apply only to URLs that give no explicit port.
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 8080));
        schemeRegistry.register(new Scheme("https", new CustomSSLSocketFactory(), 8443));

        // The thread-safe manager lets several threads share mHttpClient at once: at most 30 open
        // connections, and a request waits up to 10 seconds for a free one.
        final ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);
        return new DefaultHttpClient(manager, params);
    }

    /**
     * Init app state
     * 
     * @see android.app.Application#onCreate()
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // init http client
        mHttpClient = createHttpClient();

        // Parsing over a hundred thousand values would stall the main thread during startup, so it
        // runs on its own thread.
        new Thread(new Runnable() {

            @Override
            public void run() {

                loadValue();
            }
        }).start();
    }

    /**
     * Runs a ContentResolver query, so it is meant for a worker thread, as refreshCartCount uses
     * it. It also replaces mPreferredStore, even with null. It returns the number of cart rows,
     * not summed quantities, and 0 when there is no preferred store, its id is below 0, or the
     * query returns no cursor.
     */
    public final int calculateCartCount() {

        final Store store = findPreferredStore();
        mPreferredStore = store;
        if (store != null && store.id > -1) {

            final Cursor c = getContentResolver().query(CartMetaData.CONTENT_URI, new String[] { "_id" },
                    "store_id = ?", new String[] { String.valueOf(store.id) }, null);

            if (c != null) {

                final int count = c.getCount();
                c.close();
                return count;
            }
        }
        return 0;
    }

    private final Store findPreferredStore() {

        Store s = null;
        // Only the first row is used when several stores are flagged preferred.
        Cursor c = getContentResolver().query(StoresMetaData.CONTENT_URI,
                new String[] { "_id", "number", "address", "city", "state", "zip", "phone", "last_update_dtm" },
                "preferred = ?", new String[] { "1" }, null);
        if (c != null) {

            if (c.getCount() > 0) {

                if (c.moveToFirst()) {

                    s = new Store(c.getInt(0), c.getInt(1), c.getString(2), c.getString(3),
                            c.getString(4), c.getString(5), c.getString(6), 0.0, 0.0, 0.0, c.getLong(7));
                }
            }
            c.close();
        }
        return s;
    }

    /**
     * Release service connections
     * 
     * @see android.app.Application#onLowMemory()
     */
    @Override
    public void onLowMemory() {

        super.onLowMemory();
        if (mHttpClient != null && mHttpClient.getConnectionManager() != null) {
            // A zero idle time closes every currently idle connection at once; connections in use
            // are left open.
            mHttpClient.getConnectionManager().closeIdleConnections(0, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Release service connections
     * 
     * @see android.app.Application#onTerminate()
     */
    @Override
    public void onTerminate() {

        super.onTerminate();
        shutdownHttpClient();
    }

    private final void shutdownHttpClient() {

        if (mHttpClient != null && mHttpClient.getConnectionManager() != null) {
            mHttpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * Returns the on-screen x of the cart tab's horizontal centre and the y of its top edge, or
     * null when the tab is not found; e.g. a tab at (120, 800) that is 80 wide gives {160, 800}.
     */
    public final int[] findShoppingCartTabLocation() {

        final View root = findShoppingCartTab();

        int[] contentViewLoc = null;

        if (root != null) {

            contentViewLoc = (new int[] { 0, 0 });

            root.getLocationOnScreen(contentViewLoc);

            contentViewLoc[0] += root.getWidth() / 2;
        }

        return contentViewLoc;
    }

    public final View findShoppingCartTab() {

        // Returns null while no tab activity is set, e.g. after it was destroyed.
        if (mGlobalTabActivity == null) {
            return null;
        }
        final CustomTabWidget tabWidget = mGlobalTabActivity.getTabWidget();
        final int count = tabWidget.getChildCount();

        View child = null;

        for (int i = 0; i < count; i++) {

            child = tabWidget.getChildAt(i);
            // A child must match both the indicator layout id and the "cart_tab" tag; the id alone
            // would match every tab.
            if (child.getId() == R.id.tab_indicator_root && "cart_tab".equals(child.getTag())) {
                return child;
            }
        }
        return null;
    }

    public final TextView findCartCountView() {

        final View parent = findShoppingCartTab();

        return parent != null ? (TextView) parent.findViewById(R.id.count) : null;
    }

    public final void refreshCartCount() {

        new Thread(new Runnable() {

            public void run() {

                final int count = calculateCartCount();
                setCartCount(count);
            }
        }).start();
    }

    public final void setCartCount(final int count) {

        // arg2 is 1 only for a positive count, so a count of 0 sets the text to "0" but hides the
        // badge.
        mHandler.obtainMessage(SET_CART_COUNT, count, (count > 0 ? 1 : 0)).sendToTarget();
    }
}
