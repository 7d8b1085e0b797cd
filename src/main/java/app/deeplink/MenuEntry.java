/*
 * Immutable menu item pairing an enabled flag with an optional submenu that hover handling opens.
 */
package app.deeplink;

/** An item of a menu, which may open a submenu. */
public final class MenuEntry {
    public final boolean enabled;
    // Null when the item opens no submenu.
    public final MenuModel subMenu;

    public MenuEntry(boolean enabled, MenuModel subMenu) {
        this.enabled = enabled;
        this.subMenu = subMenu;
    }
}
