package popup;

/**
 * An open dropdown list window; hover handling pairs it with its menu in a Registration.
 */
public class DropDownWindow {
}
