// Stand-in for firebase-encoders ObjectEncoder (short name kept from the shrunk build).
package v3;

import java.io.IOException;

public interface d_2 {
    void encode(Object obj, Object ctx) throws IOException;
}
