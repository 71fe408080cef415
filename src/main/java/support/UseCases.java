package support;

import grouping.UseCaseKind;
import usecase.CameraUseCase;

public final class UseCases {
    // The settings key that names what kind of capture a use case does.
    public static final String CAPTURE_TYPE = "captureType";

    private UseCases() {
    }

    public static boolean isVideoCapture(CameraUseCase useCase) {
        // == compares identity, so only that same VIDEO_CAPTURE object matches; a missing key
        // gives false.
        return useCase.settings.values.get(CAPTURE_TYPE) == UseCaseKind.VIDEO_CAPTURE;
    }
}
