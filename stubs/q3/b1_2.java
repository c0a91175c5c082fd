// Stand-in for Tink's proto RegistryConfig (short name kept).
package q3;

public class b1_2 {
    public static final int CONFIG_NAME_FIELD_NUMBER = 1;
}
