package resolution;

// Whether a feature group could be resolved: Supported or Unsupported.
public interface ResolutionResult {
}
