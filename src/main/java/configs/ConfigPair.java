package configs;

import core.UseCaseSettings;

// A use case's extended settings and the defaults under them.
public final class ConfigPair {
    /**
     * first holds the extended settings; second holds the defaults they sit over.
     */
    public final UseCaseSettings first;
    public final UseCaseSettings second;

    public ConfigPair(UseCaseSettings first, UseCaseSettings second) {
        this.first = first;
        this.second = second;
    }
}
