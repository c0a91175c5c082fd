package session;

import tasks.ScopeHolder;

// Camera session controller; sessions run in host.scope and the last started request is kept.
public final class SessionController {

    public final ScopeHolder host;
    public volatile SessionRequest active;

    public SessionController(ScopeHolder host) {
        this.host = host;
    }

    public void start(SessionRequest request) {
        this.active = request;
    }
}
