/*
 * A CameraUseCase subclass that only passes its settings to the base.
 */
package usecase;

import core.UseCaseSettings;

public class AnalysisUseCase extends CameraUseCase {
    public AnalysisUseCase(UseCaseSettings settings) {
        super(settings);
    }
}
