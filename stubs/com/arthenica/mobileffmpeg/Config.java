// Stand-in for mobile-ffmpeg's Config: runs the ffmpeg program bundled with org.bytedeco:ffmpeg as a child process.
package com.arthenica.mobileffmpeg;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Config {

    public static int a(long id, String[] arguments) {
        try {
            String program = org.bytedeco.javacpp.Loader.load(org.bytedeco.ffmpeg.ffmpeg.class);
            List<String> command = new ArrayList<>();
            command.add(program);
            // The library's FFmpeg gave a video encoder the input's time base; FFmpeg 7 gives it the
            // filter's, which MPEG-4 refuses after concat. So the input's is asked for before the
            // output file.
            command.addAll(Arrays.asList(arguments).subList(0, arguments.length - 1));
            command.add("-enc_time_base:v");
            command.add("demux");
            command.add(arguments[arguments.length - 1]);
            ProcessBuilder builder = new ProcessBuilder(command);
            builder.redirectErrorStream(true);
            builder.redirectOutput(ProcessBuilder.Redirect.DISCARD);
            Process process = builder.start();
            // ffmpeg gets no keyboard input: its stdin is closed at once.
            process.getOutputStream().close();
            return process.waitFor();
        } catch (IOException e) {
            return 1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return 1;
        }
    }
}
