// Stand-in for SlidingMenu.OnCloseListener of the SlidingMenu library (jfeinstein10; not served),
// under the shrunk name n that the app uses: told when a shown menu closes back to the content.
package com.jeremyfeinstein.slidingmenu.lib;

public interface n {
	void onClose();
}
