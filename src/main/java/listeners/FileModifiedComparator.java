/*
 * Orders files newest first by last-modified time: times 2000 and 1000 give -1, so the 2000 file
 * comes first; equal times give 0. The activity argument is ignored.
 */
package listeners;

import java.io.File;
import java.util.Comparator;

import beltavan.boomerate.looping.boomerangvideo.activity.MyCreationAvtivity;

public class FileModifiedComparator implements Comparator {
    public FileModifiedComparator(MyCreationAvtivity myCreationAvtivity) {
    }

    @Override
    public int compare(Object first, Object second) {
        File firstFile = (File) first;
        File secondFile = (File) second;
        if (firstFile.lastModified() > secondFile.lastModified()) {
            return -1;
        }
        return firstFile.lastModified() < secondFile.lastModified() ? 1 : 0;
    }
}
