/*
 * The resolution result that carries a FeatureGroup in a final field.
 */
package resolution;

import grouping.FeatureGroup;

public class Supported implements ResolutionResult {
    public final FeatureGroup group;

    public Supported(FeatureGroup group) {
        this.group = group;
    }
}
