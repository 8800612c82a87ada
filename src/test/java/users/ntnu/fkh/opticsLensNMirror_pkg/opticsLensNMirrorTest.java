/*
 * Tests the lens and mirror program end to end. Each test builds a fresh model, takes its view,
 * and drives the Swing sliders, check boxes and mouse events on the event thread. It then checks
 * the model's outline, ray arrays and message against the view and against worked optics. Helpers
 * recompute the sine of incidence, the thick-lens focal length and where a ray crosses the axis,
 * so Snell's law, reflection and focusing can be checked from the traced arrays alone.
 */
package users.ntnu.fkh.opticsLensNMirror_pkg;

import static org.junit.Assert.*;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.AppletPanel;
import org.colos.ejs.library.control.swing.JSliderDouble;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The jobs of the program, run through its model, its simulation and its view as main joins them. */
public class opticsLensNMirrorTest {
  /**
   * Tolerance for values the model computes in double arithmetic; pixel- and paraxial-based checks
   * use wider ones of their own.
   */
  private static final double EPS = 1e-9;
  private opticsLensNMirror model;
  private opticsLensNMirrorView view;

  /**
   * A new model per test starts every variable from its reset values, so no test depends on what
   * another test slid or clicked.
   */
  @Before public void start() {
    model = new opticsLensNMirror();
    view = model._view;
  }

  /**
   * Disposes all windows, the frame, description pages and popups included, so a later test's
   * visibility checks never see a window left open by an earlier one.
   */
  @After public void close() throws Exception {
    SwingUtilities.invokeAndWait(() -> { for (Window window : Window.getWindows()) window.dispose(); });
  }

  /**
   * Runs the user's action on the event thread and waits, so the slider listeners and model
   * actions have finished before the assertions read the model.
   */
  private static void onScreen(Runnable user) throws Exception { SwingUtilities.invokeAndWait(user); }

  /** The user moves the slider to the value. */
  private static void slide(JSliderDouble slider, double value) throws Exception { onScreen(() -> slider.setDoubleValue(value)); }

  private static void click(AbstractButton button) throws Exception { onScreen(button::doClick); }

  /**
   * Sends the event straight to the drawing panel with the left button, or with the right button
   * and the popup flag set when popup is true. Callers wrap it in onScreen.
   */
  private void mouse(int id, int x, int y, boolean popup) {
    view.DrawingPanel.dispatchEvent(new MouseEvent(view.DrawingPanel, id, System.currentTimeMillis(),
        popup ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK, x, y, 1, popup, popup ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1));
  }

  /** sine of the angle between a direction and the unit normal */
  private static double sin(double dx, double dy, double nx, double ny) { return Math.abs(dx*ny-dy*nx)/Math.hypot(dx, dy); }

  /** the paraxial focal length of the lens, by the lensmaker's formula */
  private double lensFocalLength() {
    // Centre thickness is the edge thickness plus both bulges. With the defaults (W 100, dL = dR =
    // 30, D3 10, nr 1.5) RL = RR = 181.67 and t = 70, so the focal length comes out near 194.1.
    double t = Math.max(model.D3, model.D3-model.dL-model.dR)+model.dL+model.dR, nr = model.nr;
    return 1/((nr-1)*(1/model.RL+1/model.RR-(nr-1)*t/(nr*model.RL*model.RR)));
  }

  /** where outgoing ray i crosses the axis */
  private double axisCrossing(int i) { return model.x3[i]-model.y3[i]*model.dx3[i]/model.dy3[i]; }

  @Test public void J1_startOpensTheWindowLaidOutWithEveryControlBound() throws Exception {
    JFrame frame = (JFrame) view.Frame;
    assertTrue(frame.isVisible());
    assertEquals("Frame", frame.getTitle());
    assertEquals(600, frame.getWidth());
    assertEquals(375, frame.getHeight());
    // The element named here must exist and be hidden, or the cast and getObject fail first.
    assertFalse(((Component) view.getElement("_TOP_SECRET_").getObject()).isVisible());
    BorderLayout layout = (BorderLayout) frame.getContentPane().getLayout();
    assertSame(view.DrawingPanel, layout.getLayoutComponent(BorderLayout.CENTER));
    assertSame(view.PanelLeft, layout.getLayoutComponent(BorderLayout.WEST));
    assertSame(view.PanelTop, layout.getLayoutComponent(BorderLayout.NORTH));
    assertSame(view.PanelDown, layout.getLayoutComponent(BorderLayout.SOUTH));
    assertEquals(List.of(view.Slider, view.Slider3, view.Label), Arrays.asList(view.PanelLeft.getComponents()));
    assertEquals(JSlider.VERTICAL, view.Slider.getOrientation());
    assertEquals(JSlider.VERTICAL, view.Slider3.getOrientation());
    BorderLayout top = (BorderLayout) view.PanelTop.getLayout();
    assertSame(view.Panel, top.getLayoutComponent(BorderLayout.WEST));
    assertSame(view.Slider2, top.getLayoutComponent(BorderLayout.CENTER));
    assertSame(view.reset, top.getLayoutComponent(BorderLayout.EAST));
    assertEquals(List.of(view.CheckBox, view.checkBoxMirror), Arrays.asList(view.Panel.getComponents()));
    assertEquals(List.of(view.Panel2, view.Panel3), Arrays.asList(view.PanelDown.getComponents()));
    assertEquals(List.of(view.LabelE, view.LabelD, view.LabelC, view.LabelB, view.LabelA), Arrays.asList(view.Panel2.getComponents()));
    assertEquals(List.of(view.SliderL, view.SliderN1, view.SliderH, view.SliderN2, view.SliderR), Arrays.asList(view.Panel3.getComponents()));
    assertEquals(model.l_Lcurvature, view.LabelE.getText());
    assertEquals(model.l_reset, view.reset.getText());
    // the user drags each slider to its end: its variable follows in the model
    Object[][] sliders = { { view.SliderL, "dL" }, { view.SliderN1, "no" }, { view.SliderH, "W" }, { view.SliderN2, "ni" },
        { view.SliderR, "dR" }, { view.Slider, "D" }, { view.Slider3, "H" }, { view.Slider2, "dx" } };
    for (Object[] slider : sliders) {
      JSliderDouble knob = (JSliderDouble) slider[0];
      onScreen(() -> knob.setValue(knob.getMaximum() - 100));
      // The field is read by reflection, so each name in the table must match a public model field
      // exactly. The slider's own double value is compared, so the check holds whatever scale the
      // slider uses.
      assertEquals((String) slider[1], knob.getDoubleValue(), opticsLensNMirror.class.getField((String) slider[1]).getDouble(model), EPS);
    }
  }

  @Test public void J2_raysRefractByTheLawOfSnellAtBothSurfaces() {
    // xr is the right edge and cx the right arc's centre, the same centre hit uses. With the
    // defaults it is 5 + 30 - 181.67, about -146.7.
    double xr = model.dx+Math.max(model.D3, model.D3-model.dL-model.dR)/2, cx = xr+model.dR-model.RR;
    assertEquals(11, model.m);
    for (int i = 0; i < model.m; i++) {
      // With H 50 and 11 rays the starts step by 10, from -50 at i = 0 to 50 at i = 10.
      assertEquals(0, model.y1[i]-(-model.H+2*model.H*i/(model.m-1)), EPS);
      // first surface: the normal line is centred on the hit, where the inside ray starts
      double nx = model.nldx[i]/model.nl, ny = model.nldy[i]/model.nl;
      // trace starts the normal line half its length before the hit, so its midpoint is the hit
      // point.
      assertEquals(model.x2[i], model.nlx[i]+model.nldx[i]/2, EPS);
      // The incident ray is always (1,0), and nldx/nl recovers the unit normal because the normal
      // line is the unit normal times nl.
      assertEquals(model.no*sin(1, 0, nx, ny), model.ni*sin(model.dx2[i], model.dy2[i], nx, ny), EPS);
      // second surface: the outgoing ray starts where the inside one ends
      assertEquals(model.x3[i], model.x2[i]+model.dx2[i], EPS);
      assertEquals(model.y3[i], model.y2[i]+model.dy2[i], EPS);
      nx = (model.x3[i]-cx)/model.RR; ny = model.y3[i]/model.RR;
      assertEquals(model.ni*sin(model.dx2[i], model.dy2[i], nx, ny), model.no*sin(model.dx3[i], model.dy3[i], nx, ny), EPS);
    }
    assertEquals(2*40, model.N);
    assertTrue(view.Poligon.visible);
    assertEquals(model.icolor, view.Poligon.color);
    assertEquals(model.ocolor, view.DrawingPanel.getBackground());
  }

  @Test public void J3_leftSurfaceFollowsSliderL() throws Exception {
    slide(view.SliderL, -50);
    assertEquals(-50, model.dL, 0);
    // With dL at -50 the edge thickness is max(10, 10+50-30) = 30, so the left edge sits at dx-15
    // and the vertex 50 further right.
    double xl = model.dx-(model.D3+50-model.dR)/2; // hollow: thicker at the edge
    assertEquals(xl, model.PX[0], EPS);
    // Ray 5 starts at y = 0, so it meets the left surface at its vertex.
    assertEquals(xl+50, model.x1[5]+model.dx1[5], EPS); // the middle ray meets the vertex
    assertEquals(xl+50, view.ArrowSet.x[5]+view.ArrowSet.sizex[5], EPS);
  }

  @Test public void J4_rightSurfaceFollowsSliderR() throws Exception {
    slide(view.SliderR, -50);
    // With dR at -50 the edge thickness is again 30 and the right edge is at dx+15. The vertex is
    // at dx-35, which leaves 10 = D3 between the vertices.
    double xr = model.dx+(model.D3-model.dL+50)/2;
    assertEquals(xr, model.PX[model.N-1], EPS);
    assertEquals(xr-50, model.x3[5], EPS);
    assertEquals(model.D3, model.x3[5]-model.x2[5], EPS); // never thinner than D3
  }

  @Test public void J5_outsideIndexFollowsSliderN1() throws Exception {
    Color before = (Color) model.ocolor;
    slide(view.SliderN1, 1.5);
    assertEquals(1.0, model.nr, EPS);
    // With nr at 1, refract leaves the direction unchanged, so every ray leaves as flat as it
    // entered.
    for (int i = 0; i < model.m; i++) assertEquals(0, model.dy3[i], EPS); // index matched: no bending
    assertTrue(((Color) view.DrawingPanel.getBackground()).getRed() < before.getRed());
  }

  @Test public void J6_lensIndexFollowsSliderN2() throws Exception {
    Color before = (Color) model.icolor;
    double slope = model.dy3[10]/model.dx3[10];
    slide(view.SliderN2, 2.0);
    assertEquals(2.0, model.nr, EPS);
    // A higher lens index bends the top ray more toward the axis, so its outgoing slope becomes
    // more negative.
    assertTrue(model.dy3[10]/model.dx3[10] < slope);
    assertTrue(((Color) view.Poligon.color).getRed() < before.getRed());
  }

  @Test public void J7_lensSizeBoundsTheSurfacesAndTheSpread() throws Exception {
    // Shrinking W to 20 clamps dL and dR from 30 to 20 and H from 50 to 20.
    slide(view.SliderH, 20);
    assertEquals(-20, model.W2, 0);
    assertEquals(20, model.D2, 0);
    assertEquals(20, model.dL, 0);
    assertEquals(20, model.dR, 0);
    assertEquals(20, model.H, 0);
    assertEquals(20, model.PY[0], EPS);
    // The slider's lower end now gives -20, so it follows W2.
    onScreen(() -> view.SliderL.setValue(view.SliderL.getMinimum()));
    assertEquals(-20, model.dL, EPS);
  }

  @Test public void J8_sizeLimitKeepsWAtMostD() throws Exception {
    // Setting D to 50 pulls W down from 100 to 50. The later slide of SliderH to its top shows its
    // upper end follows D.
    slide(view.Slider, 50);
    assertEquals(50, model.W, 0);
    assertEquals(-50, model.W2, 0);
    onScreen(() -> view.SliderH.setValue(view.SliderH.getMaximum()));
    assertEquals(50, model.W, EPS);
  }

  @Test public void J9_raySpreadFollowsSlider3() throws Exception {
    slide(view.Slider3, 80);
    assertEquals(-80, model.y1[0], EPS);
    assertEquals(80, model.y1[model.m-1], EPS);
  }

  @Test public void J10_lensPositionFollowsSlider2() throws Exception {
    double[] outline = model.PX.clone();
    double end = model.x1[0]+model.dx1[0];
    slide(view.Slider2, 60);
    for (int i = 0; i < model.N; i++) assertEquals(outline[i]+60, model.PX[i], EPS);
    assertEquals(end+60, model.x1[0]+model.dx1[0], EPS);
  }

  @Test public void J11_draggingARaysEndMovesTheLensWithinItsRange() throws Exception {
    // The middle ray's end is dragged 30 pixels left; the model moves the lens by the world
    // distance that end moved.
    double end = model.x1[5]+model.dx1[5];
    int px = view.DrawingPanel.xToPix(end), py = view.DrawingPanel.yToPix(model.y1[5]);
    onScreen(() -> {
      mouse(MouseEvent.MOUSE_PRESSED, px, py, false);
      mouse(MouseEvent.MOUSE_DRAGGED, px-30, py, false);
      mouse(MouseEvent.MOUSE_RELEASED, px-30, py, false);
    });
    double moved = view.DrawingPanel.pixToX(px-30)-end;
    assertTrue(moved < -10);
    // dx starts at 0, so the new dx equals the shift.
    assertEquals(moved, model.dx, EPS);
    assertEquals(end+moved, model.x1[5]+model.dx1[5], EPS); // on the surface again
    // Incident rays stay horizontal, so their y extent stays zero after the drag.
    assertEquals(0, view.ArrowSet.sizey[5], 0);
    int from = view.DrawingPanel.xToPix(model.x1[5]+model.dx1[5]);
    onScreen(() -> {
      mouse(MouseEvent.MOUSE_PRESSED, from, py, false);
      // Pixel 0 lies far left of dmin, so dx is clamped to -150.
      mouse(MouseEvent.MOUSE_DRAGGED, 0, py, false);
    });
    assertEquals(model.dmin, model.dx, 0);
  }

  @Test public void J12_mirrorReflectsAndDisablesTheLensSliders() throws Exception {
    click(view.checkBoxMirror);
    assertTrue(model.mirrormode);
    assertFalse(model.lensmode);
    assertFalse(view.SliderN1.isEnabled() || view.SliderN2.isEnabled() || view.SliderR.isEnabled());
    assertTrue(view.SliderL.isEnabled());
    // In mirror mode the left edge sits at dx itself and the back is a copy of the front moved by
    // D3.
    assertEquals(model.dx, model.PX[0], EPS);
    assertEquals(model.dx+model.D3, model.PX[model.N-1], EPS);
    for (int i = 0; i < model.m; i++) {
      double nx = model.nldx[i]/model.nl, ny = model.nldy[i]/model.nl, r = Math.hypot(model.dx3[i], model.dy3[i]);
      assertEquals(0, Math.hypot(model.dx2[i], model.dy2[i]), 0);
      // The reflection formula is quadratic in the normal, so the normal line's sign does not
      // matter.
      assertEquals(1-2*nx*nx, model.dx3[i]/r, EPS); // r = d - 2 (d.n) n with d = (1,0)
      assertEquals(-2*nx*ny, model.dy3[i]/r, EPS);
    }
    click(view.checkBoxMirror);
    assertTrue(model.lensmode);
    assertTrue(view.SliderR.isEnabled());
    assertTrue(model.dx2[0] > 0);
  }

  @Test public void J13_normalLinesShowAndHide() throws Exception {
    assertFalse(view.ArrowSet4.visible);
    click(view.CheckBox);
    assertTrue(view.ArrowSet4.visible);
    // The normal lines have length nl (40) because they come from unit normals.
    assertEquals(model.nl, Math.hypot(view.ArrowSet4.sizex[0], view.ArrowSet4.sizey[0]), EPS);
    click(view.CheckBox);
    assertFalse(view.ArrowSet4.visible);
  }

  @Test public void J14_resetBringsBackTheStart() throws Exception {
    slide(view.Slider, 40);
    slide(view.SliderL, -10);
    slide(view.Slider2, 90);
    click(view.checkBoxMirror);
    click(view.reset);
    assertTrue(view.Frame.isVisible());
    assertFalse(model.mirrormode || view.checkBoxMirror.isSelected());
    assertTrue(model.lensmode && view.SliderR.isEnabled());
    double[] start = { model.D, model.W, model.W2, model.D2, model.H, model.dx, model.dL, model.dR, model.no, model.ni };
    // These are the values _resetModel assigns; the two slider checks below show the view re-reads
    // them too.
    assertArrayEquals(new double[] { 120, 100, -100, 100, 50, 0, 30, 30, 1.0, 1.5 }, start, 0);
    assertEquals(100, view.SliderH.getDoubleValue(), 0);
    assertEquals(30, view.SliderL.getDoubleValue(), 0);
  }

  @Test public void J15_messageShowsTheRadiiAndTheFocalLength() throws Exception {
    assertEquals(model.l_msg, view.Text.text);
    // String.format uses the default locale here, as the model's format does, so both texts agree.
    // The defaults give RL and RR of 181.7 and f of about 194.1.
    assertEquals(String.format("RL=%.1f  RR=%.1f  f=%.1f", model.RL, model.RR, lensFocalLength()), view.Text.text);
    slide(view.SliderL, 0);
    slide(view.SliderR, 0);
    // Flat surfaces make RL and RR infinite. Then 1/RL + 1/RR is 0 and f = 1/0 is infinite, so all
    // three print the infinity sign.
    assertEquals("RL=\u221e  RR=\u221e  f=\u221e", view.Text.text);
  }

  @Test public void nearAxisRaysMeetAtTheFocalPoint() throws Exception {
    // H of 1 keeps the rays within 1 of the axis, where the paraxial formulas hold. Ray 6 starts
    // at y = 0.2.
    slide(view.Slider3, 1);
    double t = model.D3+model.dL+model.dR, f = lensFocalLength();
    // The back focal point lies past the right vertex at dx + 5 + 30. The offset is f*(1 -
    // 0.5*70/(1.5*181.67)), about 169.2, so it lands near 204.2.
    double back = model.dx+model.D3/2+model.dR+f*(1-(model.nr-1)*t/(model.nr*model.RL));
    assertEquals(back, axisCrossing(6), 0.05);
    slide(view.SliderL, -40);
    click(view.checkBoxMirror);
    // dL of -40 gives RL = (10000+1600)/(-80) = -145. Its focus is 72.5 left of the vertex at
    // dx+40.
    assertEquals(-model.RL/2, 72.5, EPS);
    assertEquals(model.dx+40-72.5, axisCrossing(6), 0.05);
    assertTrue(view.Text.text.endsWith("f=72.5"));
  }

  @Test public void totalInternalReflectionWhereSnellHasNoSolution() throws Exception {
    // With the outside index 3 and the lens index 1, Snell has no solution once sin(a) exceeds
    // 1/3. The normal's sine at height y is y/181.67, so only the rays at |y| of 80 and 100
    // reflect, four of the eleven.
    slide(view.SliderN1, 3.0);
    slide(view.SliderN2, 1.0);
    slide(view.Slider3, 100);
    int reflected = 0;
    for (int i = 0; i < model.m; i++) {
      double nx = model.nldx[i]/model.nl, ny = model.nldy[i]/model.nl;
      if (model.no*sin(1, 0, nx, ny) < model.ni) { assertTrue(model.dx2[i] > 0); continue; }
      reflected++;
      assertEquals(0, Math.hypot(model.dx2[i], model.dy2[i]), 0);
      // A ray reflected at the first surface gets no inside segment and heads back toward -x.
      assertTrue(model.dx3[i] < 0);
      assertEquals(-2*nx*ny, model.dy3[i]/Math.hypot(model.dx3[i], model.dy3[i]), EPS);
    }
    assertTrue(reflected >= 2 && reflected < model.m);
  }

  @Test public void J16_pressingTheDrawingShowsItsCoordinates() throws Exception {
    int px = view.DrawingPanel.xToPix(100), py = view.DrawingPanel.yToPix(50);
    onScreen(() -> mouse(MouseEvent.MOUSE_PRESSED, px, py, false));
    // Splitting on runs of x, y, space and = leaves the two coordinates at indexes 1 and 2; the
    // tolerance of 1 absorbs pixel rounding.
    String[] shown = view.DrawingPanel.getMessage().split("[xy =]+");
    assertEquals(100, Double.parseDouble(shown[1]), 1);
    assertEquals(50, Double.parseDouble(shown[2]), 1);
  }

  @Test public void J17_descriptionOpensFromTheDrawingsMenu() throws Exception {
    onScreen(() -> mouse(MouseEvent.MOUSE_PRESSED, 20, 20, true));
    JPopupMenu menu = view.DrawingPanel.getComponentPopupMenu();
    assertTrue(menu.isVisible());
    JMenuItem item = (JMenuItem) menu.getComponent(0);
    assertEquals("\u8aaa\u660e", item.getText());
    click(item);
    // The description windows come from recreateDescriptionPanel, in the order their pages were
    // added.
    JFrame page = model._simulation.getDescriptionPages().get(0);
    assertTrue(page.isVisible());
    assertEquals(647, page.getWidth());
    assertEquals(310, page.getHeight());
    JEditorPane html = (JEditorPane) ((JScrollPane) page.getContentPane().getComponent(0)).getViewport().getView();
    assertTrue(html.getDocument().getText(0, html.getDocument().getLength()).contains("Snell"));
  }

  @Test public void J18_appletPageCapturesTheWindowAndSetsItsLocale() throws Exception {
    // The applet's locale parameter is the only page parameter given.
    AppletPanel applet = new AppletPanel(Map.of("locale", "zh_TW"));
    opticsLensNMirror hosted = new opticsLensNMirror(applet);
    assertTrue(SwingUtilities.isDescendingFrom(hosted._view.DrawingPanel, applet));
    assertFalse(hosted._view.Frame.isVisible());
    assertEquals(Locale.TAIWAN, hosted._simulation.getLocaleItem().getLocale());
    // The model built without an applet keeps the default locale.
    assertEquals(model._simulation.getLocaleItem().getLocale(), Locale.getDefault());
  }
}
