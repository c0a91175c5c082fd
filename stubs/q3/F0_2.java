// Stand-in for Tink's proto KeyData (name chosen here; only its type url is read): E = getTypeUrl.
package q3;

public class F0_2 {
    public final String a;

    public F0_2(String typeUrl) {
        a = typeUrl;
    }

    public String E() {
        return a;
    }
}
