// Stand-in for protobuf's GeneratedMessageLite.Builder (short name kept): Y is the message being built.
package com.google.crypto.tink.shaded.protobuf;

public class w_2 {
    public Object Y;

    public w_2(Object message) {
        Y = message;
    }

    /** copyOnWrite: messages here are built in place, so nothing is copied. */
    public void e() {}

    /** build */
    public Object b() {
        return Y;
    }
}
