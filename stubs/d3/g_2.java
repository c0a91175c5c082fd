// Stand-in for Tink's merged key-creator lambdas (short name kept); kind 9 = AES-SIV key creation, only recorded.
package d3;

public final class g_2 {
    public final int a;

    public g_2(int kind) {
        a = kind;
    }
}
