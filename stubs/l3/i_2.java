// Stand-in for Tink's LegacyProtoKey (short name kept): c = output prefix.
package l3;

public abstract class i_2 extends O2.A5 {
    public abstract s3.a_2 c();
}
