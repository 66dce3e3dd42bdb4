/*
 * Holds one media file's path, size, display name, and its added and modified times, on top of the
 * id and name that MediaEntry holds. The five-argument constructor stores the int id as its
 * decimal string. It leaves size at 0 and displayName at null until their setters run, and it is
 * the only place where the two times are set.
 */
package app.media;

/**
 * One file from MediaStore: its path, size, display name and the times it was added and changed.
 */
public class MediaFile extends MediaEntry {

    private String path;
    private long size;
    private String displayName;
    private long addedDate;
    private long modifiedDate;

    public MediaFile() {
    }

    public MediaFile(int id, String name, String path, long addedDate, long modifiedDate) {
        setId(String.valueOf(id));
        setName(name);
        this.path = path;
        this.addedDate = addedDate;
        this.modifiedDate = modifiedDate;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
