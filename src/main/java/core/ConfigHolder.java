/*
 * Supplies the holder's UseCaseSettings through getConfig.
 */
package core;

public interface ConfigHolder {
    UseCaseSettings getConfig();
}
