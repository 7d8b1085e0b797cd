package app.deeplink;

import popup.DropDownWindow;

/**
 * Pairs an open dropdown with its menu; hover handling finds the hovered menu by comparing
 * handler.
 */
public final class Registration {
    public final DropDownWindow request;
    public final MenuModel handler;
    public final int index;

    public Registration(DropDownWindow request, MenuModel handler, int index) {
        this.request = request;
        this.handler = handler;
        this.index = index;
    }
}
