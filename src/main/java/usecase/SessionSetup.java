package usecase;

import features.CameraFeature;

import java.util.List;
import java.util.Set;

// The use cases a session binds and the features it must have.
public class SessionSetup {
    public final Set<CameraFeature> requiredFeatures;
    public final List<CameraUseCase> useCases;

    /**
     * Both collections are kept as given, not copied, so the caller's later changes show here.
     */
    public SessionSetup(Set<CameraFeature> requiredFeatures, List<CameraUseCase> useCases) {
        this.requiredFeatures = requiredFeatures;
        this.useCases = useCases;
    }
}
