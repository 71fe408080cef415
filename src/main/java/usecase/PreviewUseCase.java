/*
 * A CameraUseCase subclass whose constructor only forwards its settings.
 */
package usecase;

import core.UseCaseSettings;

public class PreviewUseCase extends CameraUseCase {
    public PreviewUseCase(UseCaseSettings settings) {
        super(settings);
    }
}
