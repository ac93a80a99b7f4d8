// Stand-in for the Nokia UI API's DirectUtils, which no registry serves: its DirectGraphics draws
// through the given Graphics, unmanipulated (every caller passes manipulation 0).
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DirectUtils {
    public static DirectGraphics getDirectGraphics(final Graphics g) {
        return new DirectGraphics() {
            public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
                g.drawImage(img, x, y, anchor);
            }
        };
    }
}
