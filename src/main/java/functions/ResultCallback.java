package functions;

// A one-argument callback returning a value.
public interface ResultCallback {

    Object invoke(Object arg);
}
