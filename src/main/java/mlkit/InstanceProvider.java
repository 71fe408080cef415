/*
 * Hands out a FileAttribute each time provide is called.
 */
package mlkit;

import java.nio.file.attribute.FileAttribute;

public interface InstanceProvider {
    FileAttribute provide();
}
