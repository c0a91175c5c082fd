package app.support;

import java.util.Map;

public abstract class PlayerStateSnapshot {

    /**
     * Returns nine fields in a fixed order. Negative times and sizes are reported as 0. With no
     * format, codec and mime are empty and width and height are 0.
     */
    public static final Map buildStateMap(O0.E_2 playerObj) {
        playerObj.J();
        H0.p_2 format = playerObj.O;
        long positionRaw = playerObj.n();
        Long positionMs = positionRaw < 0L ? 0L : positionRaw;
        k4.f[] fields = new k4.f[9];
        fields[0] = new k4.f("positionMs", positionMs);
        playerObj.J();
        long bufferedRaw = K0.N_2.L(playerObj.b0.r);
        Long bufferedMs = bufferedRaw < 0L ? 0L : bufferedRaw;
        fields[1] = new k4.f("bufferedMs", bufferedMs);
        String codecRaw = format == null ? "" : format.l;
        fields[2] = new k4.f("codec", F4.g_2.B(100, codecRaw == null ? "" : codecRaw));
        String mimeRaw = format == null ? "" : format.p;
        fields[3] = new k4.f("mime", F4.g_2.B(80, mimeRaw == null ? "" : mimeRaw));
        Integer widthRaw = format == null ? 0 : format.w;
        Integer widthValue = widthRaw < 0 ? 0 : widthRaw;
        fields[4] = new k4.f("width", widthValue);
        Integer heightRaw = format == null ? 0 : format.x;
        Integer heightValue = heightRaw < 0 ? 0 : heightRaw;
        fields[5] = new k4.f("height", heightValue);
        fields[6] = new k4.f("playing", playerObj.g());
        fields[7] = new k4.f("playWhenReady", playerObj.s());
        playerObj.J();
        fields[8] = new k4.f("volume", playerObj.U);
        return l4.u_2.e(fields);
    }
}
