// Stand-in for firebase-encoders-proto AtProtobuf.ProtobufImpl (short name kept from the shrunk build).
package O2;

public final class q_2 {
    public final int tag;
    public final t_2 intEncoding;

    public q_2(int tag, t_2 intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }
}
