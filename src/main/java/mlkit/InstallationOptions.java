package mlkit;

// Options of an installation id store; named(name) alone makes them complete.
public class InstallationOptions {
    public final String name;

    private InstallationOptions(String name) {
        this.name = name;
    }

    public static InstallationOptions named(String name) {
        return new InstallationOptions(name);
    }

    /**
     * Returns this unchanged, since named already sets the only field.
     */
    public InstallationOptions build() {
        return this;
    }
}
