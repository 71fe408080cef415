package extractor;

import java.io.IOException;

public interface PeekableInput {
    // Throws EOFException when the input ends first.
    void peekFully(byte[] target, int offset, int length) throws IOException;

    void resetPeekPosition();

    void advancePeekPosition(int length) throws IOException;
}
