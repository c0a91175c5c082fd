package app.bridge;

/**
 * Discards every reply, for calls nobody waits on (the install retried from onResume).
 */
public final class NoOpCallback implements D3.k_2 {

    @Override
    public void a() {
    }

    @Override
    public void b(Object result) {
    }

    @Override
    public void c(String code, String message, Object details) {
    }
}
