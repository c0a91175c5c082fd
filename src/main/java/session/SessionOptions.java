package session;

// Options of a camera session.
public final class SessionOptions {
}
