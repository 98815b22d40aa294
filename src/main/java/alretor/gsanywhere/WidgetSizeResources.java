/*
 * Holds a single constant, 0x7f050000, named widget_medium.
 */
package alretor.gsanywhere;

public final class WidgetSizeResources {
    public static final int widget_medium = 0x7f050000;
}
