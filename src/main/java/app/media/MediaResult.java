/*
 * Carries a scan result made of a list of folders and a flat list of videos, on top of the
 * inherited Response state. The lists are stored by reference.
 */
package app.media;

import java.util.List;

public class MediaResult extends Response {

    private List<MediaFolder> folders;
    private List<MediaVideo> items;

    /**
     * Leaves both lists null, so callers must null-check or set them.
     */
    public MediaResult() {
    }

    public MediaResult(List<MediaFolder> folders, List<MediaVideo> items) {
        this.folders = folders;
        this.items = items;
    }

    /**
     * Only this constructor forwards a timestamp to Response. The others rely on Response's no-arg
     * constructor for that state.
     */
    public MediaResult(List<MediaFolder> folders, List<MediaVideo> items, long timeStamp) {
        super(timeStamp);
        this.folders = folders;
        this.items = items;
    }

    public List<MediaFolder> getFolders() {
        return folders;
    }

    public List<MediaVideo> getItems() {
        return items;
    }

    public void setFolders(List<MediaFolder> folders) {
        this.folders = folders;
    }

    public void setItems(List<MediaVideo> items) {
        this.items = items;
    }
}
