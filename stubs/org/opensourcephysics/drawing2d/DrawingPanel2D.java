/*
 * Stand-in for the simulation library, which no registry serves: a panel that draws its elements
 * in the world box minimumX..maximumX, minimumY..maximumY, lets the user drag the elements that
 * allow it, and shows the world coordinates under the pressed mouse.
 */
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.opensourcephysics.displayejs.ElementSet;

public class DrawingPanel2D extends JPanel {
  public double minimumX = -1, maximumX = 1, minimumY = -1, maximumY = 1;
  /** Equal scales on both axes. */
  public boolean square;
  public boolean showCoordinates;
  private final List<Drawable> drawables = new ArrayList<>();
  private ElementSet dragged;
  private String message;

  public DrawingPanel2D() {
    MouseAdapter mouse = new MouseAdapter() {
      public void mousePressed(MouseEvent event) {
        dragged = null;
        for (Drawable drawable : drawables) {
          if (drawable instanceof ElementSet && ((ElementSet) drawable).grab(DrawingPanel2D.this, event.getX(), event.getY())) {
            dragged = (ElementSet) drawable;
            break;
          }
        }
        show(event);
      }

      public void mouseDragged(MouseEvent event) {
        if (dragged != null) dragged.drag(pixToX(event.getX()), pixToY(event.getY()));
        show(event);
      }

      public void mouseReleased(MouseEvent event) {
        dragged = null;
        message = null;
        repaint();
      }
    };
    addMouseListener(mouse);
    addMouseMotionListener(mouse);
  }

  private void show(MouseEvent event) {
    if (showCoordinates) message = String.format("x=%.1f y=%.1f", pixToX(event.getX()), pixToY(event.getY()));
    repaint();
  }

  public void addDrawable(Drawable drawable) { drawables.add(drawable); }

  /** The coordinates shown, or null. */
  public String getMessage() { return message; }

  private double scale(boolean xAxis) {
    double x = getWidth() / (maximumX - minimumX), y = getHeight() / (maximumY - minimumY);
    return square ? Math.min(x, y) : xAxis ? x : y;
  }

  public int xToPix(double x) { return (int) Math.round(getWidth() / 2.0 + (x - (minimumX + maximumX) / 2) * scale(true)); }

  public int yToPix(double y) { return (int) Math.round(getHeight() / 2.0 - (y - (minimumY + maximumY) / 2) * scale(false)); }

  public double pixToX(int x) { return (minimumX + maximumX) / 2 + (x - getWidth() / 2.0) / scale(true); }

  public double pixToY(int y) { return (minimumY + maximumY) / 2 - (y - getHeight() / 2.0) / scale(false); }

  protected void paintComponent(Graphics graphics) {
    super.paintComponent(graphics);
    Graphics2D g = (Graphics2D) graphics;
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    for (Drawable drawable : drawables) drawable.draw(this, g);
    if (message != null) {
      g.setColor(Color.black);
      g.drawString(message, getWidth() - g.getFontMetrics().stringWidth(message) - 4, getHeight() - 4);
    }
  }
}
