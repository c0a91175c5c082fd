// Stand-in for Flutter's FlutterPlugin.FlutterPluginBinding (short name kept from the shrunk build).
package V3;

public final class a_2 {
    /** application context */
    public final android.content.Context a;
    /** binary messenger */
    public final Z3.f c;
    /** texture registry */
    public final io.flutter.embedding.engine.renderer.l_2 d;

    public a_2(android.content.Context a, Z3.f c, io.flutter.embedding.engine.renderer.l_2 d) {
        this.a = a;
        this.c = c;
        this.d = d;
    }
}
