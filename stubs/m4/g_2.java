// Stand-in for the player library's progressive media source (obfuscated name kept); a plain player, no decoding or rendering.
package m4;

import android.net.Uri;

import c5.n_2;

public class g_2 implements q_2 {

    public g_2(Uri uri, n_2 dataSourceFactory, s3.g_2 extractorsFactory, Object drmSessionManager, Object loadErrorHandlingPolicy) {
    }
}
