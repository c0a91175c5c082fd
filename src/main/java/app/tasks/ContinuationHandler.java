/*
 * A single callback whose kind field picks one of several continuations, each casting its three
 * captured objects and the incoming argument to fixed types. Kind 0 configures a camera provider
 * once a void result arrives. Kind 1 turns a verification response into a channel reply. Kind 2
 * forwards a finished pending result, or its failure, to a completable result and a future
 * completer. Any other kind, set by the session constructor, restarts a session after one specific
 * failure. Any throwable raised inside invoke leaves it unchecked through sneakyThrow.
 */
package app.tasks;

import cameracore.CameraCore;
import cameracore.CameraCoreException;

import coroutines.CompletableResult;
import coroutines.Coroutines;
import coroutines.PendingResult;

import android.content.Context;

import plugin.ChannelHandler;

import java.util.Iterator;
import java.util.concurrent.CancellationException;

import runtime.Done;

import org.json.JSONObject;

import session.SessionController;
import session.SessionLaunchBlock;
import session.SessionOptions;
import session.SessionRequest;

import functions.ResultCallback;

import futures.FutureCompleter;

public final class ContinuationHandler implements ResultCallback {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Kind selects the branch in invoke, and the three objects must match the casts that branch
     * makes, or invoke fails with a ClassCastException.
     */
    public ContinuationHandler(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * The argument is the finished value or failure: Void for kind 0, the response JSONObject for
     * kind 1, and a Throwable or null for kind 2 and the default branch.
     */
    @Override
    public final Object invoke(Object th) {
        try {
            switch (this.kind) {
                case 0:
                    CameraProvider provider = (CameraProvider) this.first;
                    CameraCore cameraCore = (CameraCore) this.second;
                    Context context = (Context) this.third;
                    Void result = (Void) th;
                    // Configures with the application context obtained from the given context,
                    // then passes the void result through unchanged.
                    provider.configure(cameraCore, contexts.ContextHelper.applicationContext(context));
                    return result;
                case 1:
                    JSONObject request = (JSONObject) this.first;
                    ChannelHandler handler = (ChannelHandler) this.second;
                    JSONObject call = (JSONObject) this.third;
                    JSONObject response = (JSONObject) th;
                    // Only status 0 counts as success; a missing status reads as -1, so a null
                    // response or one without a status gets the cancelled reply.
                    if (response != null && response.optInt("status", -1) == 0) {
                        JSONObject bizParamsObject = request.optJSONObject("biz_params");
                        // Rebuilding from the string form gives a separate object, so the merge
                        // below leaves the request's biz_params untouched; a missing object
                        // becomes an empty one.
                        String bizParamsJson = bizParamsObject != null ? bizParamsObject.toString() : null;
                        if (bizParamsJson == null) {
                            bizParamsJson = "{}";
                        }
                        JSONObject bizParams = new JSONObject(bizParamsJson);
                        JSONObject extraBizParams = response.optJSONObject("extraBizParams");
                        if (extraBizParams != null) {
                            // Extra keys overwrite same-named request keys, e.g. request {"a":1}
                            // merged with extra {"a":2,"b":3} gives {"a":2,"b":3}.
                            Iterator<String> keys = extraBizParams.keys();
                            while (keys.hasNext()) {
                                String next = keys.next();
                                bizParams.put(next, extraBizParams.get(next));
                            }
                        }
                        // optString yields an empty string for an absent verifyWay or
                        // verifyTicket, and putting a null verifyExtraParams leaves that key out
                        // of the reply.
                        JSONObject put = new JSONObject().put("verifyWay", response.optString("verifyWay")).put("verifyTicket", response.optString("verifyTicket")).put("bizParams", bizParams).put("verifyExtraParams", response.opt("verifyExtraParams"));
                        ChannelHandler.sendResult(handler, call, put, 0, null, 12);
                    } else {
                        ChannelHandler.sendResult(handler, call, null, 0, "verification cancelled", 2);
                    }
                    return Done.INSTANCE;
                case 2:
                    PendingResult pending = (PendingResult) this.first;
                    CompletableResult completable = (CompletableResult) this.second;
                    FutureCompleter completer = (FutureCompleter) this.third;
                    Throwable error = (Throwable) th;
                    Done done = Done.INSTANCE;
                    // A null throwable means success: the pending value goes to the completer
                    // before the completable completes, and a CancellationException cancels rather
                    // than fails the completable.
                    if (error != null) {
                        if (error instanceof CancellationException) {
                            completable.cancel((CancellationException) error);
                        } else {
                            completable.completeExceptionally(error);
                        }
                    } else {
                        completer.set(pending.completedValue());
                        completable.complete(done);
                    }
                    return done;
                default:
                    SessionController controller = (SessionController) this.first;
                    SessionRequest sessionRequest = (SessionRequest) this.third;
                    Throwable failure = (Throwable) th;
                    // Only a CameraCoreException with reason 3 relaunches the session block in the
                    // host scope; any other failure is rethrown, and no failure needs nothing.
                    if (failure instanceof CameraCoreException) {
                        if (((CameraCoreException) failure).reason == 3) {
                            Coroutines.launch(controller.host.scope, null, new SessionLaunchBlock(controller, sessionRequest, null, null), 3);
                            return Done.INSTANCE;
                        }
                    }
                    // Rethrown here and passed through the catch below, so the caller sees the
                    // original throwable.
                    if (failure != null) {
                        throw failure;
                    }
                    return Done.INSTANCE;
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as JSONException from the JSON calls leave invoke without
            // being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Always sets kind 3, which lands in the default branch of invoke; the pending result becomes
     * second and the request becomes third.
     */
    public ContinuationHandler(SessionController controller, PendingResult pending, SessionOptions options, SessionRequest request) {
        this.kind = 3;
        this.first = controller;
        this.second = pending;
        this.third = request;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
