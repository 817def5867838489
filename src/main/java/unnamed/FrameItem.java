/*
 * Holds a frame's drawable id; it is Serializable so it can be put into an Intent extra.
 */
package unnamed;

import java.io.Serializable;

/** One frame of the grid; travels to the editor as the "frame" extra. */
public class FrameItem implements Serializable {
    public int resourceId;

    public FrameItem(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
