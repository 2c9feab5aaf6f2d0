package belrovan.video.kidtube;

import eb.VideoItem;

/**
 * The trailing more entry of a flat video list.
 */
public final class MoreItem extends VideoItem {
}
