package widget;

// Common base of the compat widgets.
public abstract class BaseCompatView {
}
