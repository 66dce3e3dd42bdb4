/*
 * Represents a folder entry that gathers MediaVideo items and carries a thumbnail. Equality and
 * hashing use the inherited id and name, so folders can be matched in hash-based collections.
 */
package app.media;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class MediaFolder extends MediaEntry {

    private String thumb;
    /**
     * Starts as an empty list that addItem appends to. setItems swaps in the caller's list by
     * reference, after which addItem and getItems work on that list.
     */
    private List<MediaVideo> items = new ArrayList<>();

    public void addItem(MediaVideo item) {
        items.add(item);
    }

    /**
     * Two distinct folders are equal only when both ids are non-empty and identical and the names
     * match. TextUtils.equals treats two null names as equal. Folders with an empty id never equal
     * any other instance.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof MediaFolder)) {
            return false;
        }

        MediaEntry media = (MediaFolder) obj;
        boolean hasId = !TextUtils.isEmpty(getId());
        boolean otherHasId = !TextUtils.isEmpty(media.getId());
        if (hasId && otherHasId) {
            if (TextUtils.equals(getId(), media.getId())) {
                return TextUtils.equals(getName(), media.getName());
            }
        }
        return false;
    }

    public List<MediaVideo> getItems() {
        return items;
    }

    public String getThumb() {
        return thumb;
    }

    /**
     * Matches equals, because equal folders share a non-empty id and equal names. Example: id "7"
     * and name "A" give 55 * 31 + 65 = 1770. A folder with no id hashes by name alone, and one
     * with neither id nor name hashes to 0.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        if (!TextUtils.isEmpty(getId())) {
            hash = getId().hashCode();
            if (!TextUtils.isEmpty(getName())) {
                hash = 31 * hash + getName().hashCode();
            }
        }
        else if (!TextUtils.isEmpty(getName())) {
            hash = getName().hashCode();
        }
        return hash;
    }

    public void setItems(List<MediaVideo> items) {
        this.items = items;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
