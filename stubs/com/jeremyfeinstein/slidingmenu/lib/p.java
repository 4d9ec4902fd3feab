// Stand-in for SlidingMenu.OnOpenListener of the SlidingMenu library (jfeinstein10; not served),
// under the shrunk name p that the app uses: told when the left menu opens.
package com.jeremyfeinstein.slidingmenu.lib;

public interface p {
	void onOpen();
}
