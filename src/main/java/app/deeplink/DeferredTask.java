/*
 * Runnable whose fields mean different things per tag, all fixed at construction. For tag 0, first
 * is the Registration after the hovered menu and may be null, while second is the hovered
 * MenuEntry. For tag 20, owner is the ConfigTask, first the app id, second the event name and
 * third the params Bundle. A field holding the wrong type throws ClassCastException when run.
 */
package app.deeplink;

import android.os.Bundle;

import measurement.UploadController;

/**
 * Work that ConfigTask posts for later: tag 0 is the delayed hover action of a cascading menu, tag
 * 20 an event handed to the measurement service for an app id.
 */
public final class DeferredTask implements Runnable {
    private final Object owner;
    private final Object first;
    private final Object second;
    private final Object third;
    private final int tag;

    public DeferredTask(Object owner, Object first, Object second, Object third, int tag) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
        this.tag = tag;
    }

    @Override
    public void run() {
        switch (this.tag) {
            case 0: {
                // Closes the menu shown after the hovered one, then opens the hovered item's submenu.
                Registration next = (Registration) this.first;
                if (next != null) {
                    next.menu.open = false;
                }
                MenuEntry item = (MenuEntry) this.second;
                // A disabled item, or one without a submenu, only gets the close step; second must
                // not be null.
                if (item.enabled && item.subMenu != null) {
                    item.subMenu.open = true;
                }
                return;
            }
            // Every tag other than 0 lands here, not only 20.
            default:
                // Tag 20: on the service's worker, the event is logged for its app id.
                ((UploadController) ((ConfigTask) this.owner).state)
                        .logEvent((String) this.first, (String) this.second, (Bundle) this.third);
                return;
        }
    }
}
