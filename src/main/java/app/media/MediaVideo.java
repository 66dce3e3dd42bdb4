/*
 * Describes one video, with duration, album, video count and a selection flag. It also keeps its
 * own path, size and display name, and overrides the matching accessors to read and write these
 * local fields.
 */
package app.media;

public class MediaVideo extends MediaFile {

    /**
     * duration, path and size keep Java defaults (0 or null) unless a constructor or setter
     * assigns them.
     */
    private long duration;
    private String path;
    private String album;
    private long size;
    private String displayName;
    private int countVideos;
    /**
     * A plain mutable flag, false by default, that no constructor sets.
     */
    private boolean checked;

    public MediaVideo() {
    }

    /**
     * Size stays 0 and displayName null.
     */
    public MediaVideo(int id, String name, String path, long addedDate, long modifiedDate, long duration, String album, int countVideos) {
        super(id, name, path, addedDate, modifiedDate);
        this.duration = duration;
        // Path goes to the parent and is also kept here, because getPath and setPath are
        // overridden to use this field.
        this.path = path;
        this.album = album;
        this.countVideos = countVideos;
    }

    /**
     * Size is passed to the parent in the slot the other constructor uses for addedDate, and also
     * kept in this class's own field.
     */
    public MediaVideo(int id, String name, String path, long size, long modifiedDate, long duration) {
        super(id, name, path, size, modifiedDate);
        this.duration = duration;
        this.path = path;
        // getSize is overridden to return this field, so the passed size is what callers read
        // back.
        this.size = size;
    }

    public String getAlbum() {
        return album;
    }

    public int getCountVideos() {
        return countVideos;
    }

    /**
     * Returns the local field, which neither constructor sets, so it stays null until
     * setDisplayName is called.
     */
    @Override
    public String getDisplayName() {
        return displayName;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public long getSize() {
        return size;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCountVideos(int countVideos) {
        this.countVideos = countVideos;
    }

    @Override
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Writes only the local field that getPath reads. Nothing here updates the copy handed to the
     * parent constructor.
     */
    @Override
    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public void setSize(long size) {
        this.size = size;
    }
}
