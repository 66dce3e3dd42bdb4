package app.media;

/**
 * A loader's answer, with the time it was made (0 when none is given).
 */
public class Response {

    private long timeStamp;

    public Response() {
    }

    public Response(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
