/*
 * Shares one Handler for posting delayed menu work and a mutable openMenus list that starts empty.
 */
package app.deeplink;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/** Menus opened one after another, each submenu beside its parent; openMenus holds Registrations in that order. */
public final class CascadingPopup {
    public final Handler handler;
    public final List openMenus = new ArrayList();

    public CascadingPopup(Handler handler) {
        this.handler = handler;
    }
}
