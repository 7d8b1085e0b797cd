/*
 * Callback for the pointer entering or leaving an item of a menu.
 */
package popup;

import android.view.MenuItem;

import app.deeplink.MenuEntry;
import app.deeplink.MenuModel;

/** Told when the pointer enters or leaves an item of a menu. */
public interface HoverListener {
    void onHoverEnter(MenuModel menu, MenuEntry item);

    void onHoverExit(MenuModel menu, MenuItem item);
}
