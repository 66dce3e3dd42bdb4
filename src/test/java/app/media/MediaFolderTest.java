/*
 * Checks MediaFolder's equals and hashCode, which MediaLoader depends on when it groups videos
 * through indexOf.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaFolderTest {

    private static MediaFolder folder(String id, String name) {
        MediaFolder folder = new MediaFolder();
        folder.setId(id);
        folder.setName(name);
        return folder;
    }

    @Test
    public void foldersAreEqualByIdAndNameAndHashAlike() {
        assertEquals(folder("7", "A"), folder("7", "A"));
        // The expected hash is fixed, so any change to how hashCode combines id and name shows up
        // here.
        assertEquals(1770, folder("7", "A").hashCode());
        assertNotEquals(folder("7", "A"), folder("7", "B"));
        assertNotEquals(folder("7", "A"), folder("8", "A"));
    }

    @Test
    public void aFolderWithoutAnIdEqualsOnlyItself() {
        // With a null id, equality falls back to identity: two folders built alike are still
        // unequal, and a null id differs from an empty one.
        MediaFolder folder = folder(null, "A");
        assertEquals(folder, folder);
        assertNotEquals(folder, folder(null, "A"));
        assertNotEquals(folder(null, "A"), folder("", "A"));
        // With no id, the hash is the name's hash alone.
        assertEquals("A".hashCode(), folder.hashCode());
    }
}
