/*
 * Loads PNG images from /sampleuser/ by name and keeps them in a static table, so each name is
 * read once.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public final class ImageCache {
  private static Hashtable cache = new Hashtable();

  public static Image loadImage(String name) {
    Object img;

    if ((img = cache.get(name)) != null) {
      return (Image) img;
    }
    try {
      img = Image.createImage((new StringBuffer()).append("/sampleuser/").append(name).append(".png").toString());
    } catch (IOException e) {
      e.printStackTrace();
      // The 1x1 placeholder is cached too, so a missing file is not retried.
      img = Image.createImage(1, 1);
    }
    cache.put(name, img);
    return (Image) img;
  }
}
