/* Stand-in for the simulation library, which no registry serves: a slider for a double variable. */
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;

import org.colos.ejs.library.control.ControlElement;

public class ControlSlider extends ControlElement {
  private final JSliderDouble slider = new JSliderDouble();

  public ControlSlider() {
    slider.addChangeListener(event -> {
      if (busy) return;
      write("variable", slider.getDoubleValue());
      act("dragaction", "variable");
    });
  }

  public Object getObject() { return slider; }

  protected void set(String property, Object value) {
    switch (property) {
      case "variable": slider.setDoubleValue(number(value)); break;
      case "value":
        slider.setDoubleValue(number(value));
        write("variable", number(value));
        break;
      case "minimum": slider.setDoubleMinimum(number(value)); break;
      case "maximum": slider.setDoubleMaximum(number(value)); break;
      case "format": slider.setFormat(new DecimalFormat((String) value)); break;
      case "orientation": slider.setOrientation(swing(value)); break;
      case "enabled": slider.setEnabled(bool(value)); break;
      case "closest": slider.setSnapToTicks(bool(value)); break;
    }
  }
}
