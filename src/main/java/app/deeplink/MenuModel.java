package app.deeplink;

/**
 * A menu shown in a dropdown; hover handling looks it up among the open menus.
 */
public class MenuModel {
    // Whether the menu is shown.
    public boolean open;
}
