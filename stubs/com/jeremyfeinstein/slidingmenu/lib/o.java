// Stand-in for SlidingMenu.OnClosedListener of the SlidingMenu library (jfeinstein10; not served),
// under the shrunk name o that the app uses.
package com.jeremyfeinstein.slidingmenu.lib;

public interface o {
	void onClosed();
}
