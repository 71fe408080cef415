package mlkit;

// The provider registered for the whole process; null until one is registered.
public final class ProviderRegistry {
    public static InstanceProvider instance;
}
