// Stand-in for firebase-encoders-proto Protobuf.IntEncoding (short name kept from the shrunk build).
package O2;

public enum t_2 {
    DEFAULT
}
