// Stand-in for the firebase-encoders-proto @Protobuf annotation (short name kept from the shrunk build).
package O2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface u_2 {
}
