package session;

// A request to start a camera session.
public final class SessionRequest {
}
