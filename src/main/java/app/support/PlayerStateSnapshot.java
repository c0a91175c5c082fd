/*
 * Reads nine fields of playerObj and its format playerObj.O into a Kotlin map: the positionMs and
 * bufferedMs values, codec and mime text, width, height, playing, playWhenReady and volume.
 * Negative times and sizes become 0, and a null format gives empty strings and zero sizes.
 */
package app.support;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import java.util.Map;

public abstract class PlayerStateSnapshot {

    public static final Map buildStateMap(O0.E_2 playerObj) {
        playerObj.J();
        H0.p_2 format = playerObj.O;
        long positionRaw = playerObj.n();
        Long positionMs = positionRaw < 0L ? 0L : positionRaw;
        Pair[] fields = new Pair[9];
        fields[0] = new Pair("positionMs", positionMs);
        playerObj.J();
        long bufferedRaw = K0.N_2.L(playerObj.b0.r);
        Long bufferedMs = bufferedRaw < 0L ? 0L : bufferedRaw;
        fields[1] = new Pair("bufferedMs", bufferedMs);
        String codecRaw = format == null ? "" : format.l;
        // take keeps at most 100 characters, so a null codec becomes "" and a 150-character codec
        // keeps its first 100; mime is cut at 80.
        fields[2] = new Pair("codec", StringsKt.take(codecRaw == null ? "" : codecRaw, 100));
        String mimeRaw = format == null ? "" : format.p;
        fields[3] = new Pair("mime", StringsKt.take(mimeRaw == null ? "" : mimeRaw, 80));
        Integer widthRaw = format == null ? 0 : format.w;
        Integer widthValue = widthRaw < 0 ? 0 : widthRaw;
        fields[4] = new Pair("width", widthValue);
        Integer heightRaw = format == null ? 0 : format.x;
        Integer heightValue = heightRaw < 0 ? 0 : heightRaw;
        fields[5] = new Pair("height", heightValue);
        fields[6] = new Pair("playing", playerObj.g());
        fields[7] = new Pair("playWhenReady", playerObj.s());
        playerObj.J();
        fields[8] = new Pair("volume", playerObj.U);
        return MapsKt.mapOf(fields);
    }
}
