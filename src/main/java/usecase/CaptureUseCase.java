/*
 * Adds nothing to CameraUseCase; its settings go straight to the base constructor.
 */
package usecase;

import core.UseCaseSettings;

public class CaptureUseCase extends CameraUseCase {
    public CaptureUseCase(UseCaseSettings settings) {
        super(settings);
    }
}
