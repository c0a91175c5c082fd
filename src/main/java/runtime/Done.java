package runtime;

// The single "no value" result.
public final class Done {

    public static final Done INSTANCE = new Done();

    private Done() {
    }
}
