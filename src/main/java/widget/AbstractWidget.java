/*
 * Declares an empty abstract subclass of BaseCompatView for widgets to extend.
 */
package widget;

public abstract class AbstractWidget extends BaseCompatView {
}
