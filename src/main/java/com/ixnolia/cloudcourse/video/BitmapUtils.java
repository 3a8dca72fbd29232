package com.ixnolia.cloudcourse.video;

/**
 * Field type of MySelectPicPopupWindow; it has no members.
 */
public class BitmapUtils {
}
