/*
 * String ArrayList presized to expectedSize; its inherited add satisfies ValueListBuilder.
 */
package collect;

import java.util.ArrayList;

public final class ArrayValueBuilder extends ArrayList<String> implements ValueListBuilder {
    public ArrayValueBuilder(int expectedSize) {
        super(expectedSize);
    }
}
