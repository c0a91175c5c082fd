// Stand-in for Flutter's MethodCall (short name kept from the shrunk build).
package P0;

public final class b_2 {
    /** method */
    public final String Y;
    /** arguments */
    public final Object Z;

    public b_2(String method, Object arguments) {
        this.Y = method;
        this.Z = arguments;
    }

    /** argument(key): reads a Map or JSONObject argument; null when there are no arguments. */
    @SuppressWarnings("unchecked")
    public <T> T z(String key) {
        if (Z == null) {
            return null;
        }
        if (Z instanceof java.util.Map) {
            return (T) ((java.util.Map<?, ?>) Z).get(key);
        }
        if (Z instanceof org.json.JSONObject) {
            return (T) ((org.json.JSONObject) Z).opt(key);
        }
        throw new ClassCastException();
    }
}
