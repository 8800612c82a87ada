/*
 * Stand-in for the simulation library, which no registry serves: a slider over a range of doubles,
 * showing its value in its format above the track.
 */
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JSlider;
import javax.swing.border.TitledBorder;

public class JSliderDouble extends JSlider {
  private static final int STEPS = 1000;
  private double minimum = 0, maximum = 1, value;
  private boolean placing;
  private DecimalFormat format;

  public JSliderDouble() { super(0, STEPS, 0); }

  public double getDoubleValue() { return value; }

  public void setDoubleValue(double value) {
    this.value = value;
    place();
  }

  public void setDoubleMinimum(double minimum) {
    this.minimum = minimum;
    place();
  }

  public void setDoubleMaximum(double maximum) {
    this.maximum = maximum;
    place();
  }

  public void setFormat(DecimalFormat format) {
    this.format = format;
    showValue();
  }

  /** Moves the knob to the value; this is not a change by the user. */
  private void place() {
    placing = true;
    setValue((int) Math.round((value - minimum) / (maximum - minimum) * STEPS));
    placing = false;
    showValue();
  }

  protected void fireStateChanged() {
    if (!placing) value = minimum + getValue() * (maximum - minimum) / STEPS;
    showValue();
    super.fireStateChanged();
  }

  private void showValue() {
    setBorder(format == null ? null : BorderFactory.createTitledBorder(null, format.format(value), TitledBorder.CENTER, TitledBorder.TOP));
  }
}
