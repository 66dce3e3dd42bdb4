package ffmpeg;

import com.arthenica.mobileffmpeg.Config;

/**
 * Reading state sets the FFmpeg program up once, before the first command: 0 when it answers.
 */
public class FfmpegState {
    public static final int state = Config.a(0L, new String[]{"-version"});
}
