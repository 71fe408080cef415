/*
 * Callback that receives one Outcome wrapping a produced value.
 */
package callbacks;

import core.Outcome;

public interface ResultCallback {
    void invoke(Outcome outcome);
}
