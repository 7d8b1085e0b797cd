package app.deeplink;

import popup.DropDownWindow;

/**
 * Pairs an open dropdown with its menu; hover handling finds the hovered menu by comparing
 * menu.
 */
public final class Registration {
    public final DropDownWindow window;
    public final MenuModel menu;
    public final int index;

    public Registration(DropDownWindow window, MenuModel menu, int index) {
        this.window = window;
        this.menu = menu;
        this.index = index;
    }
}
