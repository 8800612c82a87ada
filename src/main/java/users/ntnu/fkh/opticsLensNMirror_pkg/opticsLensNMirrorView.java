/*
 * Binds the lens-and-mirror model's fields to a Swing window and a 2D drawing panel through
 * EjsControl, so that sliders, check boxes, labels and drawn shapes stay in step with the model.
 * The constructor links model and view, builds every control on the Swing event thread, and then
 * registers one listener per bound variable name. Data moves through three methods that share one
 * boolean flag per variable. read(name) copies a control's value into the matching model field and
 * sets that flag. blockVariable(name) clears the flag, and propagateValues() writes model values
 * back to the controls only for variables whose flag is still set. reset() restores the fixed
 * control properties and sets every flag again.
 */
package users.ntnu.fkh.opticsLensNMirror_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.displayejs.ControlArrowSet;
import org.colos.ejs.library.control.displayejs.ControlPoligon;
import org.colos.ejs.library.control.displayejs.ControlText;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlCheckBox;
import org.colos.ejs.library.control.swing.ControlDrawingPanel;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlLabel;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlSlider;
import org.colos.ejs.library.control.swing.JSliderDouble;
import org.opensourcephysics.displayejs.ElementSet;
import org.opensourcephysics.displayejs.InteractivePoligon;
import org.opensourcephysics.displayejs.InteractiveText;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

/**
* The simulation view class with all the graphical elements in the simulation
*/

class opticsLensNMirrorView extends EjsControl implements View {

  /**
   * Simulation passed to the constructor. propagateValues asks it for its playing and paused state
   * on every call, whatever the variable flags hold.
   */
  private opticsLensNMirrorSimulation _simulation;
  /**
   * Model taken from the simulation by a cast. read() writes into its public fields,
   * propagateValues() reads them, and the constructor puts this view into the model's _view field
   * so the model can reach the controls.
   */
  private opticsLensNMirror _model;

  // Constructor ----------------------------------------------

  public opticsLensNMirrorView(opticsLensNMirrorSimulation _simulation, String _name, Frame _frame) {

    // The superclass is built first, with the simulation, name and frame, so that addTarget,
    // addElement and the value accessors used below have a control container to work on.
    super(_simulation, _name, _frame);

    // The simulation is kept for propagateValues, which reads _isPlaying and _isPaused from it.
    this._simulation = _simulation;
    // The cast assumes the simulation's model is an opticsLensNMirror. Any other model type fails
    // here with a ClassCastException before any control exists.
    this._model = ((opticsLensNMirror) _simulation.getModel());
    // The back-reference is set before any control is built, so model code that runs during
    // initialisation or from control actions can already reach this view.
    this._model._view = this;

    // Add the invisible page with the element targets to the model
    addTarget("_simulation", _simulation);
    // Control properties name action methods as text, such as "_model._method_for_reset_action()".
    // These targets register the objects that the "_simulation" and "_model" prefixes in those
    // strings refer to.
    addTarget("_model", _model);

    // Initialize the invisible page
    _model._resetModel();
    // The model is reset before initialize() and before the first update(), so its fields hold
    // their start values when the controls first read them.
    initialize();
    // Updates to the simulation are switched off while the controls are being created and wired.
    // They are switched back on only after the second update() below has set up all the variable
    // bindings.
    setUpdateSimulation(false);

    // Set up some classes to allow the virtual machine to use the right classes
    try {
      // The codebase comes from the jnlp.codebase system property. When that property is unset or
      // malformed, the URL constructor throws, and the empty catch ignores it so the view is still
      // built.
      setUserCodebase(new URL(System.getProperty("jnlp.codebase")));
    } catch(Exception _ex) {};
    // This first update() runs before any control exists. It prepares state that the control
    // constructors may need.
    update(); // necessary for setting up the user classes if they are used in the constructors
    // invokeAndWait must not be called from the event dispatch thread itself. So when the
    // constructor already runs there, createControl is called directly.
    if(SwingUtilities.isEventDispatchThread()) {
      createControl();
    } else {
      try {
        // invokeAndWait blocks until createControl has finished on the event thread. The menu
        // entries and the binding update that follow therefore always see a complete set of
        // elements. Failures are only printed, and construction goes on.
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { createControl(); } });
      } catch (InvocationTargetException ex) { ex.printStackTrace();
      } catch (InterruptedException ex) { ex.printStackTrace(); }
    }
    // Menu entries are added only after createControl has registered every element, so they can
    // refer to all of them.
    addElementsMenuEntries();
    // This second update() gives every named property, such as "minimumX" bound to "xmin", its
    // first value from the model. Simulation updates are switched on only after it.
    update(); // Initialize all the variable bindings
    // The listeners added next register an action string, apply("name"), for each bound variable
    // name. They use the same names that read, propagateValues and blockVariable compare against.
    setUpdateSimulation(true);

    // Add some listeners
    addListener("xmin","apply(\"xmin\")");
    addListener("xmax","apply(\"xmax\")");
    addListener("ymin","apply(\"ymin\")");
    addListener("ymax","apply(\"ymax\")");
    addListener("D0","apply(\"D0\")");
    addListener("D","apply(\"D\")");
    addListener("dmin","apply(\"dmin\")");
    addListener("dmax","apply(\"dmax\")");
    addListener("D2","apply(\"D2\")");
    addListener("D3","apply(\"D3\")");
    addListener("W","apply(\"W\")");
    addListener("W2","apply(\"W2\")");
    addListener("dx","apply(\"dx\")");
    addListener("zero","apply(\"zero\")");
    addListener("l_normline","apply(\"l_normline\")");
    addListener("l_mirror","apply(\"l_mirror\")");
    addListener("l_reset","apply(\"l_reset\")");
    addListener("l_init","apply(\"l_init\")");
    addListener("l_Lcurvature","apply(\"l_Lcurvature\")");
    addListener("l_Rcurvature","apply(\"l_Rcurvature\")");
    addListener("l_width","apply(\"l_width\")");
    addListener("l_ni","apply(\"l_ni\")");
    addListener("l_no","apply(\"l_no\")");
    addListener("l_msg","apply(\"l_msg\")");
    addListener("dL","apply(\"dL\")");
    addListener("dR","apply(\"dR\")");
    // "n" and "N" are separate variables. Every lookup in this class uses String.equals, which is
    // case-sensitive, so each name reaches only its own field and flag.
    addListener("n","apply(\"n\")");
    addListener("N","apply(\"N\")");
    addListener("PX","apply(\"PX\")");
    addListener("PY","apply(\"PY\")");
    addListener("N1","apply(\"N1\")");
    addListener("n2","apply(\"n2\")");
    addListener("n31","apply(\"n31\")");
    addListener("RL","apply(\"RL\")");
    addListener("RR","apply(\"RR\")");
    addListener("no","apply(\"no\")");
    addListener("ni","apply(\"ni\")");
    addListener("nr","apply(\"nr\")");
    addListener("m","apply(\"m\")");
    addListener("x1","apply(\"x1\")");
    addListener("y1","apply(\"y1\")");
    addListener("x2","apply(\"x2\")");
    addListener("y2","apply(\"y2\")");
    addListener("x3","apply(\"x3\")");
    addListener("y3","apply(\"y3\")");
    addListener("dx1","apply(\"dx1\")");
    addListener("dx2","apply(\"dx2\")");
    addListener("dy2","apply(\"dy2\")");
    addListener("dx3","apply(\"dx3\")");
    addListener("dy3","apply(\"dy3\")");
    addListener("H","apply(\"H\")");
    addListener("nlx","apply(\"nlx\")");
    addListener("nly","apply(\"nly\")");
    addListener("nldx","apply(\"nldx\")");
    addListener("nldy","apply(\"nldy\")");
    addListener("nl","apply(\"nl\")");
    addListener("ocolor","apply(\"ocolor\")");
    addListener("icolor","apply(\"icolor\")");
    addListener("mirrormode","apply(\"mirrormode\")");
    // This is the last listener registration. A variable that gets a read branch and a flag but is
    // left out of this list would not get an apply listener.
    addListener("lensmode","apply(\"lensmode\")");
  }

  // ------------------------------------------
  // Automatic variables
  // ------------------------------------------

  public void read() { }

  /**
   * Copies the control value named _name into the matching model field and sets that variable's
   * flag to true again, which undoes any earlier blockVariable. The branches are separate ifs with
   * no else, so every test runs on each call. The names are distinct, so at most one branch
   * matches. A name that matches none, such as "shownl", changes nothing in the model or the
   * flags.
   */
  public void read(String _name) {
    // Example: a change to "xmin" makes getDouble("xmin") return the control's current number.
    // That number is stored in _model.xmin, and __xmin_canBeChanged__ becomes true, so the next
    // propagateValues writes xmin to the controls again.
    if("xmin".equals(_name)) {
      _model.xmin = getDouble("xmin");
      __xmin_canBeChanged__ = true;
    }
    if("xmax".equals(_name)) {
      _model.xmax = getDouble("xmax");
      __xmax_canBeChanged__ = true;
    }
    if("ymin".equals(_name)) {
      _model.ymin = getDouble("ymin");
      __ymin_canBeChanged__ = true;
    }
    if("ymax".equals(_name)) {
      _model.ymax = getDouble("ymax");
      __ymax_canBeChanged__ = true;
    }
    if("D0".equals(_name)) {
      _model.D0 = getDouble("D0");
      __D0_canBeChanged__ = true;
    }
    if("D".equals(_name)) {
      _model.D = getDouble("D");
      __D_canBeChanged__ = true;
    }
    if("dmin".equals(_name)) {
      _model.dmin = getDouble("dmin");
      __dmin_canBeChanged__ = true;
    }
    if("dmax".equals(_name)) {
      _model.dmax = getDouble("dmax");
      __dmax_canBeChanged__ = true;
    }
    if("D2".equals(_name)) {
      _model.D2 = getDouble("D2");
      __D2_canBeChanged__ = true;
    }
    if("D3".equals(_name)) {
      _model.D3 = getDouble("D3");
      __D3_canBeChanged__ = true;
    }
    if("W".equals(_name)) {
      _model.W = getDouble("W");
      __W_canBeChanged__ = true;
    }
    if("W2".equals(_name)) {
      _model.W2 = getDouble("W2");
      __W2_canBeChanged__ = true;
    }
    if("dx".equals(_name)) {
      _model.dx = getDouble("dx");
      __dx_canBeChanged__ = true;
    }
    if("zero".equals(_name)) {
      _model.zero = getDouble("zero");
      __zero_canBeChanged__ = true;
    }
    if("l_normline".equals(_name)) {
      // The l_ label variables are read as strings. They are the same fields that labels, the
      // reset button and the check boxes show as their text.
      _model.l_normline = getString("l_normline");
      __l_normline_canBeChanged__ = true;
    }
    if("l_mirror".equals(_name)) {
      _model.l_mirror = getString("l_mirror");
      __l_mirror_canBeChanged__ = true;
    }
    if("l_reset".equals(_name)) {
      _model.l_reset = getString("l_reset");
      __l_reset_canBeChanged__ = true;
    }
    if("l_init".equals(_name)) {
      _model.l_init = getString("l_init");
      __l_init_canBeChanged__ = true;
    }
    if("l_Lcurvature".equals(_name)) {
      _model.l_Lcurvature = getString("l_Lcurvature");
      __l_Lcurvature_canBeChanged__ = true;
    }
    if("l_Rcurvature".equals(_name)) {
      _model.l_Rcurvature = getString("l_Rcurvature");
      __l_Rcurvature_canBeChanged__ = true;
    }
    if("l_width".equals(_name)) {
      _model.l_width = getString("l_width");
      __l_width_canBeChanged__ = true;
    }
    if("l_ni".equals(_name)) {
      _model.l_ni = getString("l_ni");
      __l_ni_canBeChanged__ = true;
    }
    if("l_no".equals(_name)) {
      _model.l_no = getString("l_no");
      __l_no_canBeChanged__ = true;
    }
    if("l_msg".equals(_name)) {
      _model.l_msg = getString("l_msg");
      __l_msg_canBeChanged__ = true;
    }
    if("dL".equals(_name)) {
      _model.dL = getDouble("dL");
      __dL_canBeChanged__ = true;
    }
    if("dR".equals(_name)) {
      _model.dR = getDouble("dR");
      __dR_canBeChanged__ = true;
    }
    if("n".equals(_name)) {
      // n, N, N1, n2, n31 and m are read with getInt because the model declares them as int
      // fields.
      _model.n = getInt("n");
      __n_canBeChanged__ = true;
    }
    if("N".equals(_name)) {
      _model.N = getInt("N");
      __N_canBeChanged__ = true;
    }
    if("PX".equals(_name)) {
      // Array variables are not replaced. The control's double[] is copied element by element into
      // the model's existing array, so the model keeps its own array object.
      double[] PX1 = (double[]) getValue("PX").getObject();
      int size=PX1.length;
      // The copy length is the smaller of the two lengths. Example: if the control holds 8 values
      // and _model.PX has 5, only indices 0 to 4 are copied and the extra 3 are dropped. If the
      // control holds 3 values, indices 3 and 4 of PX keep their old values.
      if (size>_model.PX.length) size=_model.PX.length;
      for (int i=0;i<size;i++) _model.PX[i]=PX1[i];
      __PX_canBeChanged__ = true;
    }
    if("PY".equals(_name)) {
      // PY gets the same bounded copy as PX. The two arrays give the Poligon its x and y points,
      // so a shorter incoming array leaves the old points from that index on.
      double[] PY1 = (double[]) getValue("PY").getObject();
      int size=PY1.length;
      if (size>_model.PY.length) size=_model.PY.length;
      for (int i=0;i<size;i++) _model.PY[i]=PY1[i];
      __PY_canBeChanged__ = true;
    }
    if("N1".equals(_name)) {
      _model.N1 = getInt("N1");
      __N1_canBeChanged__ = true;
    }
    if("n2".equals(_name)) {
      _model.n2 = getInt("n2");
      __n2_canBeChanged__ = true;
    }
    if("n31".equals(_name)) {
      _model.n31 = getInt("n31");
      __n31_canBeChanged__ = true;
    }
    if("RL".equals(_name)) {
      _model.RL = getDouble("RL");
      __RL_canBeChanged__ = true;
    }
    if("RR".equals(_name)) {
      _model.RR = getDouble("RR");
      __RR_canBeChanged__ = true;
    }
    if("no".equals(_name)) {
      _model.no = getDouble("no");
      __no_canBeChanged__ = true;
    }
    if("ni".equals(_name)) {
      _model.ni = getDouble("ni");
      __ni_canBeChanged__ = true;
    }
    if("nr".equals(_name)) {
      _model.nr = getDouble("nr");
      __nr_canBeChanged__ = true;
    }
    if("m".equals(_name)) {
      _model.m = getInt("m");
      __m_canBeChanged__ = true;
    }
    if("x1".equals(_name)) {
      // x1 and the other coordinate and size arrays below use the same bounded, in-place copy. The
      // model's array lengths stay fixed, whatever length the control supplies.
      double[] x11 = (double[]) getValue("x1").getObject();
      int size=x11.length;
      if (size>_model.x1.length) size=_model.x1.length;
      for (int i=0;i<size;i++) _model.x1[i]=x11[i];
      __x1_canBeChanged__ = true;
    }
    if("y1".equals(_name)) {
      double[] y11 = (double[]) getValue("y1").getObject();
      int size=y11.length;
      if (size>_model.y1.length) size=_model.y1.length;
      for (int i=0;i<size;i++) _model.y1[i]=y11[i];
      __y1_canBeChanged__ = true;
    }
    if("x2".equals(_name)) {
      double[] x21 = (double[]) getValue("x2").getObject();
      int size=x21.length;
      if (size>_model.x2.length) size=_model.x2.length;
      for (int i=0;i<size;i++) _model.x2[i]=x21[i];
      __x2_canBeChanged__ = true;
    }
    if("y2".equals(_name)) {
      double[] y21 = (double[]) getValue("y2").getObject();
      int size=y21.length;
      if (size>_model.y2.length) size=_model.y2.length;
      for (int i=0;i<size;i++) _model.y2[i]=y21[i];
      __y2_canBeChanged__ = true;
    }
    if("x3".equals(_name)) {
      double[] x31 = (double[]) getValue("x3").getObject();
      int size=x31.length;
      if (size>_model.x3.length) size=_model.x3.length;
      for (int i=0;i<size;i++) _model.x3[i]=x31[i];
      __x3_canBeChanged__ = true;
    }
    if("y3".equals(_name)) {
      double[] y31 = (double[]) getValue("y3").getObject();
      int size=y31.length;
      if (size>_model.y3.length) size=_model.y3.length;
      for (int i=0;i<size;i++) _model.y3[i]=y31[i];
      __y3_canBeChanged__ = true;
    }
    if("dx1".equals(_name)) {
      double[] dx11 = (double[]) getValue("dx1").getObject();
      int size=dx11.length;
      if (size>_model.dx1.length) size=_model.dx1.length;
      for (int i=0;i<size;i++) _model.dx1[i]=dx11[i];
      __dx1_canBeChanged__ = true;
    }
    if("dx2".equals(_name)) {
      double[] dx21 = (double[]) getValue("dx2").getObject();
      int size=dx21.length;
      if (size>_model.dx2.length) size=_model.dx2.length;
      for (int i=0;i<size;i++) _model.dx2[i]=dx21[i];
      __dx2_canBeChanged__ = true;
    }
    if("dy2".equals(_name)) {
      double[] dy21 = (double[]) getValue("dy2").getObject();
      int size=dy21.length;
      if (size>_model.dy2.length) size=_model.dy2.length;
      for (int i=0;i<size;i++) _model.dy2[i]=dy21[i];
      __dy2_canBeChanged__ = true;
    }
    if("dx3".equals(_name)) {
      double[] dx31 = (double[]) getValue("dx3").getObject();
      int size=dx31.length;
      if (size>_model.dx3.length) size=_model.dx3.length;
      for (int i=0;i<size;i++) _model.dx3[i]=dx31[i];
      __dx3_canBeChanged__ = true;
    }
    if("dy3".equals(_name)) {
      double[] dy31 = (double[]) getValue("dy3").getObject();
      int size=dy31.length;
      if (size>_model.dy3.length) size=_model.dy3.length;
      for (int i=0;i<size;i++) _model.dy3[i]=dy31[i];
      __dy3_canBeChanged__ = true;
    }
    if("H".equals(_name)) {
      // H is a scalar double even though nearby names are arrays, so it is read with getDouble and
      // not copied element by element.
      _model.H = getDouble("H");
      __H_canBeChanged__ = true;
    }
    if("nlx".equals(_name)) {
      double[] nlx1 = (double[]) getValue("nlx").getObject();
      int size=nlx1.length;
      if (size>_model.nlx.length) size=_model.nlx.length;
      for (int i=0;i<size;i++) _model.nlx[i]=nlx1[i];
      __nlx_canBeChanged__ = true;
    }
    if("nly".equals(_name)) {
      double[] nly1 = (double[]) getValue("nly").getObject();
      int size=nly1.length;
      if (size>_model.nly.length) size=_model.nly.length;
      for (int i=0;i<size;i++) _model.nly[i]=nly1[i];
      __nly_canBeChanged__ = true;
    }
    if("nldx".equals(_name)) {
      double[] nldx1 = (double[]) getValue("nldx").getObject();
      int size=nldx1.length;
      if (size>_model.nldx.length) size=_model.nldx.length;
      for (int i=0;i<size;i++) _model.nldx[i]=nldx1[i];
      __nldx_canBeChanged__ = true;
    }
    if("nldy".equals(_name)) {
      double[] nldy1 = (double[]) getValue("nldy").getObject();
      int size=nldy1.length;
      if (size>_model.nldy.length) size=_model.nldy.length;
      for (int i=0;i<size;i++) _model.nldy[i]=nldy1[i];
      __nldy_canBeChanged__ = true;
    }
    if("nl".equals(_name)) {
      _model.nl = getDouble("nl");
      __nl_canBeChanged__ = true;
    }
    if("ocolor".equals(_name)) {
      // The colour variables are read as plain objects and stored in the model without conversion.
      // They feed the drawing panel background (ocolor) and the polygon colour (icolor).
      _model.ocolor = getObject("ocolor");
      __ocolor_canBeChanged__ = true;
    }
    if("icolor".equals(_name)) {
      _model.icolor = getObject("icolor");
      __icolor_canBeChanged__ = true;
    }
    if("mirrormode".equals(_name)) {
      // Both mode flags are read as booleans. mirrormode is driven by checkBoxMirror, and lensmode
      // decides whether SliderN1, SliderN2 and SliderR are enabled.
      _model.mirrormode = getBoolean("mirrormode");
      __mirrormode_canBeChanged__ = true;
    }
    if("lensmode".equals(_name)) {
      _model.lensmode = getBoolean("lensmode");
      __lensmode_canBeChanged__ = true;
    }
  }

  /**
   * Pushes model values out to the controls. _isPlaying and _isPaused are written on every call.
   * Each model variable is written only while its flag is true, so a variable that blockVariable
   * has cleared keeps whatever value the control holds until read() or reset() sets the flag
   * again.
   */
  public void propagateValues() {
    // The play and pause state comes from the simulation, not the model, and no flag guards it.
    setValue("_isPlaying",_simulation.isPlaying());
    setValue("_isPaused",_simulation.isPaused());
    if(__xmin_canBeChanged__) {
      // Each guarded setValue sends one model field to every property bound to that name. For
      // example, xmin reaches both the drawing panel's minimumX and the Text element's x position.
      setValue("xmin",_model.xmin);
    }
    if(__xmax_canBeChanged__) {
      setValue("xmax",_model.xmax);
    }
    if(__ymin_canBeChanged__) {
      setValue("ymin",_model.ymin);
    }
    if(__ymax_canBeChanged__) {
      setValue("ymax",_model.ymax);
    }
    if(__D0_canBeChanged__) {
      setValue("D0",_model.D0);
    }
    if(__D_canBeChanged__) {
      setValue("D",_model.D);
    }
    if(__dmin_canBeChanged__) {
      setValue("dmin",_model.dmin);
    }
    if(__dmax_canBeChanged__) {
      setValue("dmax",_model.dmax);
    }
    if(__D2_canBeChanged__) {
      setValue("D2",_model.D2);
    }
    if(__D3_canBeChanged__) {
      setValue("D3",_model.D3);
    }
    if(__W_canBeChanged__) {
      setValue("W",_model.W);
    }
    if(__W2_canBeChanged__) {
      setValue("W2",_model.W2);
    }
    if(__dx_canBeChanged__) {
      setValue("dx",_model.dx);
    }
    if(__zero_canBeChanged__) {
      setValue("zero",_model.zero);
    }
    if(__l_normline_canBeChanged__) {
      // The string labels are sent like the numbers, so a change to a label string in the model
      // reaches its label, button or check box text on the next propagation.
      setValue("l_normline",_model.l_normline);
    }
    if(__l_mirror_canBeChanged__) {
      setValue("l_mirror",_model.l_mirror);
    }
    if(__l_reset_canBeChanged__) {
      setValue("l_reset",_model.l_reset);
    }
    if(__l_init_canBeChanged__) {
      setValue("l_init",_model.l_init);
    }
    if(__l_Lcurvature_canBeChanged__) {
      setValue("l_Lcurvature",_model.l_Lcurvature);
    }
    if(__l_Rcurvature_canBeChanged__) {
      setValue("l_Rcurvature",_model.l_Rcurvature);
    }
    if(__l_width_canBeChanged__) {
      setValue("l_width",_model.l_width);
    }
    if(__l_ni_canBeChanged__) {
      setValue("l_ni",_model.l_ni);
    }
    if(__l_no_canBeChanged__) {
      setValue("l_no",_model.l_no);
    }
    if(__l_msg_canBeChanged__) {
      setValue("l_msg",_model.l_msg);
    }
    if(__dL_canBeChanged__) {
      setValue("dL",_model.dL);
    }
    if(__dR_canBeChanged__) {
      setValue("dR",_model.dR);
    }
    if(__n_canBeChanged__) {
      setValue("n",_model.n);
    }
    if(__N_canBeChanged__) {
      setValue("N",_model.N);
    }
    if(__PX_canBeChanged__) {
      // Array variables are passed as the model's array field itself. The controls see the full
      // model length, not the length last received in read().
      setValue("PX",_model.PX);
    }
    if(__PY_canBeChanged__) {
      setValue("PY",_model.PY);
    }
    if(__N1_canBeChanged__) {
      setValue("N1",_model.N1);
    }
    if(__n2_canBeChanged__) {
      setValue("n2",_model.n2);
    }
    if(__n31_canBeChanged__) {
      setValue("n31",_model.n31);
    }
    if(__RL_canBeChanged__) {
      setValue("RL",_model.RL);
    }
    if(__RR_canBeChanged__) {
      setValue("RR",_model.RR);
    }
    if(__no_canBeChanged__) {
      setValue("no",_model.no);
    }
    if(__ni_canBeChanged__) {
      setValue("ni",_model.ni);
    }
    if(__nr_canBeChanged__) {
      setValue("nr",_model.nr);
    }
    if(__m_canBeChanged__) {
      setValue("m",_model.m);
    }
    if(__x1_canBeChanged__) {
      setValue("x1",_model.x1);
    }
    if(__y1_canBeChanged__) {
      setValue("y1",_model.y1);
    }
    if(__x2_canBeChanged__) {
      setValue("x2",_model.x2);
    }
    if(__y2_canBeChanged__) {
      setValue("y2",_model.y2);
    }
    if(__x3_canBeChanged__) {
      setValue("x3",_model.x3);
    }
    if(__y3_canBeChanged__) {
      setValue("y3",_model.y3);
    }
    if(__dx1_canBeChanged__) {
      setValue("dx1",_model.dx1);
    }
    if(__dx2_canBeChanged__) {
      setValue("dx2",_model.dx2);
    }
    if(__dy2_canBeChanged__) {
      setValue("dy2",_model.dy2);
    }
    if(__dx3_canBeChanged__) {
      setValue("dx3",_model.dx3);
    }
    if(__dy3_canBeChanged__) {
      setValue("dy3",_model.dy3);
    }
    if(__H_canBeChanged__) {
      setValue("H",_model.H);
    }
    if(__nlx_canBeChanged__) {
      setValue("nlx",_model.nlx);
    }
    if(__nly_canBeChanged__) {
      setValue("nly",_model.nly);
    }
    if(__nldx_canBeChanged__) {
      setValue("nldx",_model.nldx);
    }
    if(__nldy_canBeChanged__) {
      setValue("nldy",_model.nldy);
    }
    if(__nl_canBeChanged__) {
      setValue("nl",_model.nl);
    }
    if(__ocolor_canBeChanged__) {
      // The colours go out unchanged, as they came in through read(), as Object values.
      setValue("ocolor",_model.ocolor);
    }
    if(__icolor_canBeChanged__) {
      setValue("icolor",_model.icolor);
    }
    if(__mirrormode_canBeChanged__) {
      setValue("mirrormode",_model.mirrormode);
    }
    if(__lensmode_canBeChanged__) {
      setValue("lensmode",_model.lensmode);
    }
  }

  /**
   * Clears the flag of the named variable so propagateValues stops writing that model field to the
   * controls. Only the matching flag changes, and an unknown name does nothing. The flag stays
   * cleared until read() gets the same name or reset() sets every flag again.
   */
  public void blockVariable(String _name) {
    if("xmin".equals(_name)) {
      __xmin_canBeChanged__ = false;
    }
    if("xmax".equals(_name)) {
      __xmax_canBeChanged__ = false;
    }
    if("ymin".equals(_name)) {
      __ymin_canBeChanged__ = false;
    }
    if("ymax".equals(_name)) {
      __ymax_canBeChanged__ = false;
    }
    if("D0".equals(_name)) {
      __D0_canBeChanged__ = false;
    }
    if("D".equals(_name)) {
      __D_canBeChanged__ = false;
    }
    if("dmin".equals(_name)) {
      __dmin_canBeChanged__ = false;
    }
    if("dmax".equals(_name)) {
      __dmax_canBeChanged__ = false;
    }
    if("D2".equals(_name)) {
      __D2_canBeChanged__ = false;
    }
    if("D3".equals(_name)) {
      __D3_canBeChanged__ = false;
    }
    if("W".equals(_name)) {
      __W_canBeChanged__ = false;
    }
    if("W2".equals(_name)) {
      __W2_canBeChanged__ = false;
    }
    if("dx".equals(_name)) {
      __dx_canBeChanged__ = false;
    }
    if("zero".equals(_name)) {
      __zero_canBeChanged__ = false;
    }
    if("l_normline".equals(_name)) {
      __l_normline_canBeChanged__ = false;
    }
    if("l_mirror".equals(_name)) {
      __l_mirror_canBeChanged__ = false;
    }
    if("l_reset".equals(_name)) {
      __l_reset_canBeChanged__ = false;
    }
    if("l_init".equals(_name)) {
      __l_init_canBeChanged__ = false;
    }
    if("l_Lcurvature".equals(_name)) {
      __l_Lcurvature_canBeChanged__ = false;
    }
    if("l_Rcurvature".equals(_name)) {
      __l_Rcurvature_canBeChanged__ = false;
    }
    if("l_width".equals(_name)) {
      __l_width_canBeChanged__ = false;
    }
    if("l_ni".equals(_name)) {
      __l_ni_canBeChanged__ = false;
    }
    if("l_no".equals(_name)) {
      __l_no_canBeChanged__ = false;
    }
    if("l_msg".equals(_name)) {
      __l_msg_canBeChanged__ = false;
    }
    if("dL".equals(_name)) {
      __dL_canBeChanged__ = false;
    }
    if("dR".equals(_name)) {
      __dR_canBeChanged__ = false;
    }
    if("n".equals(_name)) {
      __n_canBeChanged__ = false;
    }
    if("N".equals(_name)) {
      __N_canBeChanged__ = false;
    }
    if("PX".equals(_name)) {
      __PX_canBeChanged__ = false;
    }
    if("PY".equals(_name)) {
      __PY_canBeChanged__ = false;
    }
    if("N1".equals(_name)) {
      __N1_canBeChanged__ = false;
    }
    if("n2".equals(_name)) {
      __n2_canBeChanged__ = false;
    }
    if("n31".equals(_name)) {
      __n31_canBeChanged__ = false;
    }
    if("RL".equals(_name)) {
      __RL_canBeChanged__ = false;
    }
    if("RR".equals(_name)) {
      __RR_canBeChanged__ = false;
    }
    if("no".equals(_name)) {
      __no_canBeChanged__ = false;
    }
    if("ni".equals(_name)) {
      __ni_canBeChanged__ = false;
    }
    if("nr".equals(_name)) {
      __nr_canBeChanged__ = false;
    }
    if("m".equals(_name)) {
      __m_canBeChanged__ = false;
    }
    if("x1".equals(_name)) {
      __x1_canBeChanged__ = false;
    }
    if("y1".equals(_name)) {
      __y1_canBeChanged__ = false;
    }
    if("x2".equals(_name)) {
      __x2_canBeChanged__ = false;
    }
    if("y2".equals(_name)) {
      __y2_canBeChanged__ = false;
    }
    if("x3".equals(_name)) {
      __x3_canBeChanged__ = false;
    }
    if("y3".equals(_name)) {
      __y3_canBeChanged__ = false;
    }
    if("dx1".equals(_name)) {
      __dx1_canBeChanged__ = false;
    }
    if("dx2".equals(_name)) {
      __dx2_canBeChanged__ = false;
    }
    if("dy2".equals(_name)) {
      __dy2_canBeChanged__ = false;
    }
    if("dx3".equals(_name)) {
      __dx3_canBeChanged__ = false;
    }
    if("dy3".equals(_name)) {
      __dy3_canBeChanged__ = false;
    }
    if("H".equals(_name)) {
      __H_canBeChanged__ = false;
    }
    if("nlx".equals(_name)) {
      __nlx_canBeChanged__ = false;
    }
    if("nly".equals(_name)) {
      __nly_canBeChanged__ = false;
    }
    if("nldx".equals(_name)) {
      __nldx_canBeChanged__ = false;
    }
    if("nldy".equals(_name)) {
      __nldy_canBeChanged__ = false;
    }
    if("nl".equals(_name)) {
      __nl_canBeChanged__ = false;
    }
    if("ocolor".equals(_name)) {
      __ocolor_canBeChanged__ = false;
    }
    if("icolor".equals(_name)) {
      __icolor_canBeChanged__ = false;
    }
    if("mirrormode".equals(_name)) {
      __mirrormode_canBeChanged__ = false;
    }
    if("lensmode".equals(_name)) {
      __lensmode_canBeChanged__ = false;
    }
  }

  /**
   * One flag per bound variable, all starting true so the first propagation sends every model
   * value. Only blockVariable sets a flag false. read sets its own variable's flag true again, and
   * reset sets them all true.
   */
  private boolean
    __xmin_canBeChanged__ = true,
    __xmax_canBeChanged__ = true,
    __ymin_canBeChanged__ = true,
    __ymax_canBeChanged__ = true,
    __D0_canBeChanged__ = true,
    __D_canBeChanged__ = true,
    __dmin_canBeChanged__ = true,
    __dmax_canBeChanged__ = true,
    __D2_canBeChanged__ = true,
    __D3_canBeChanged__ = true,
    __W_canBeChanged__ = true,
    __W2_canBeChanged__ = true,
    __dx_canBeChanged__ = true,
    __zero_canBeChanged__ = true,
    __l_normline_canBeChanged__ = true,
    __l_mirror_canBeChanged__ = true,
    __l_reset_canBeChanged__ = true,
    __l_init_canBeChanged__ = true,
    __l_Lcurvature_canBeChanged__ = true,
    __l_Rcurvature_canBeChanged__ = true,
    __l_width_canBeChanged__ = true,
    __l_ni_canBeChanged__ = true,
    __l_no_canBeChanged__ = true,
    __l_msg_canBeChanged__ = true,
    __dL_canBeChanged__ = true,
    __dR_canBeChanged__ = true,
    __n_canBeChanged__ = true,
    __N_canBeChanged__ = true,
    __PX_canBeChanged__ = true,
    __PY_canBeChanged__ = true,
    __N1_canBeChanged__ = true,
    __n2_canBeChanged__ = true,
    __n31_canBeChanged__ = true,
    __RL_canBeChanged__ = true,
    __RR_canBeChanged__ = true,
    __no_canBeChanged__ = true,
    __ni_canBeChanged__ = true,
    __nr_canBeChanged__ = true,
    __m_canBeChanged__ = true,
    __x1_canBeChanged__ = true,
    __y1_canBeChanged__ = true,
    __x2_canBeChanged__ = true,
    __y2_canBeChanged__ = true,
    __x3_canBeChanged__ = true,
    __y3_canBeChanged__ = true,
    __dx1_canBeChanged__ = true,
    __dx2_canBeChanged__ = true,
    __dy2_canBeChanged__ = true,
    __dx3_canBeChanged__ = true,
    __dy3_canBeChanged__ = true,
    __H_canBeChanged__ = true,
    __nlx_canBeChanged__ = true,
    __nly_canBeChanged__ = true,
    __nldx_canBeChanged__ = true,
    __nldy_canBeChanged__ = true,
    __nl_canBeChanged__ = true,
    __ocolor_canBeChanged__ = true,
    __icolor_canBeChanged__ = true,
    __mirrormode_canBeChanged__ = true,
    __lensmode_canBeChanged__ = true;

  // ------------------------------------------
  // Displayed elements
  // ------------------------------------------

  public Component Frame;
  /**
   * These fields hold the Swing and drawing objects that createControl gets from each element's
   * getObject(), cast to their concrete types. They stay null until createControl has run on the
   * event thread.
   */
  public DrawingPanel2D DrawingPanel;
  public ElementSet ArrowSet;
  public InteractivePoligon Poligon;
  public ElementSet ArrowSet2;
  public ElementSet ArrowSet3;
  public InteractiveText Text;
  public ElementSet ArrowSet4;
  public JPanel PanelDown;
  public JPanel Panel2;
  public JLabel LabelE;
  public JLabel LabelD;
  public JLabel LabelC;
  public JLabel LabelB;
  public JLabel LabelA;
  public JPanel Panel3;
  public JSliderDouble SliderL;
  public JSliderDouble SliderN1;
  public JSliderDouble SliderH;
  public JSliderDouble SliderN2;
  public JSliderDouble SliderR;
  public JPanel PanelLeft;
  public JSliderDouble Slider;
  public JSliderDouble Slider3;
  public JLabel Label;
  public JPanel PanelTop;
  public JButton reset;
  public JPanel Panel;
  public JCheckBox CheckBox;
  public JCheckBox checkBoxMirror;
  public JSliderDouble Slider2;

  // ------------------------------------------
  // Create the control elements
  // ------------------------------------------

  private void createControl() {
    // A hidden extra frame named "_TOP_SECRET_" is registered first. It is never made visible and
    // uses the same waitForReset setting as the main frame.
    addElement(new ControlFrame(),"_TOP_SECRET_").setProperty("waitForReset","true").setProperty("visible","false").setProperty("background","green").setProperty("size","100,100");
    // The main window uses a border layout. The drawing panel sits in the centre and the three
    // control panels sit south, west and north. exit is set to "true" on this frame.
    Frame = (Component) addElement(new ControlFrame(),"Frame").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("exit","true").setProperty("waitForReset","true").setProperty("title","Frame").setProperty("layout","border").setProperty("visible","true").setProperty("size","600,375").getObject();
    // Autoscaling is off, so the visible range always follows the model's xmin, xmax, ymin and
    // ymax. square keeps the x and y scales equal, and the background follows ocolor.
    DrawingPanel = (DrawingPanel2D) addElement(new ControlDrawingPanel(),"DrawingPanel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","Frame").setProperty("autoscaleX","false").setProperty("autoscaleY","false").setProperty("minimumX","xmin").setProperty("maximumX","xmax").setProperty("minimumY","ymin").setProperty("maximumY","ymax").setProperty("square","true").setProperty("showCoordinates","true").setProperty("background","ocolor").getObject();
    // The only interactive drawn element. Its m segments start at (x1[i], y1[i]) with width dx1[i]
    // and a fixed height of 0, so they are horizontal. enabledSecondary with a dragaction sends
    // drags to the model's ArrowSet handler.
    ArrowSet = (ElementSet) addElement(new ControlArrowSet(),"ArrowSet").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","DrawingPanel").setProperty("elementnumber","m").setProperty("x","x1").setProperty("y","y1").setProperty("sizex","dx1").setProperty("sizey","0").setProperty("enabledSecondary","true").setProperty("enabled","false").setProperty("dragaction","_model._method_for_ArrowSet_dragaction()").setProperty("style","SEGMENT").setProperty("color","red").getObject();
    // The polygon is closed and connected and takes its points from PX and PY. maxpoints is bound
    // to N, and its colour follows icolor.
    Poligon = (InteractivePoligon) addElement(new ControlPoligon(),"Poligon").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","DrawingPanel").setProperty("maxpoints","N").setProperty("x","PX").setProperty("y","PY").setProperty("visible","true").setProperty("closed","true").setProperty("color","icolor").setProperty("connected","true").getObject();
    // Like ArrowSet3, this set draws m non-interactive red segments from its own x, y, dx and dy
    // arrays. Both sets share the count m, so the model's arrays must hold at least m entries.
    ArrowSet2 = (ElementSet) addElement(new ControlArrowSet(),"ArrowSet2").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","DrawingPanel").setProperty("elementnumber","m").setProperty("x","x2").setProperty("y","y2").setProperty("sizex","dx2").setProperty("sizey","dy2").setProperty("enabledSecondary","false").setProperty("enabled","false").setProperty("style","SEGMENT").setProperty("color","red").getObject();
    ArrowSet3 = (ElementSet) addElement(new ControlArrowSet(),"ArrowSet3").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","DrawingPanel").setProperty("elementnumber","m").setProperty("x","x3").setProperty("y","y3").setProperty("sizex","dx3").setProperty("sizey","dy3").setProperty("enabledSecondary","false").setProperty("enabled","false").setProperty("style","SEGMENT").setProperty("color","red").getObject();
    // The message is anchored at (xmin, ymin) with SOUTH_WEST placement, so it stays at the
    // lower-left corner of the plotted range as the range changes. Its text follows l_msg.
    Text = (InteractiveText) addElement(new ControlText(),"Text").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","DrawingPanel").setProperty("x","xmin").setProperty("y","ymin").setProperty("enabled","true").setProperty("text","%l_msg%").setProperty("elementposition","SOUTH_WEST").getObject();
    // Grey segments built from nlx, nly, nldx and nldy. Their visibility is bound to shownl, the
    // variable that CheckBox toggles, so the check box shows and hides this set.
    ArrowSet4 = (ElementSet) addElement(new ControlArrowSet(),"ArrowSet4").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","DrawingPanel").setProperty("elementnumber","m").setProperty("x","nlx").setProperty("y","nly").setProperty("sizex","nldx").setProperty("sizey","nldy").setProperty("visible","shownl").setProperty("enabledSecondary","false").setProperty("enabled","false").setProperty("style","SEGMENT").setProperty("color","gray").getObject();
    // The south panel stacks two one-row grids vertically, labels above sliders.
    PanelDown = (JPanel) addElement(new ControlPanel(),"PanelDown").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","south").setProperty("parent","Frame").setProperty("layout","vbox").getObject();
    // grid:1,0 gives a single row with one column per child. Labels and sliders are added in
    // matching order, so each label sits above the slider in the same column.
    Panel2 = (JPanel) addElement(new ControlPanel(),"Panel2").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","PanelDown").setProperty("layout","grid:1,0,0,0").getObject();
    // The column order is: LabelE (l_Lcurvature) over SliderL, LabelD (l_no) over SliderN1, LabelC
    // (l_width) over SliderH, LabelB (l_ni) over SliderN2, and LabelA (l_Rcurvature) over SliderR.
    // Reordering one row without the other breaks that pairing.
    LabelE = (JLabel) addElement(new ControlLabel(),"LabelE").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","Panel2").setProperty("text","%l_Lcurvature%").setProperty("alignment","CENTER").getObject();
    LabelD = (JLabel) addElement(new ControlLabel(),"LabelD").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Panel2").setProperty("text","%l_no%").setProperty("alignment","CENTER").getObject();
    LabelC = (JLabel) addElement(new ControlLabel(),"LabelC").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Panel2").setProperty("text","%l_width%").setProperty("alignment","CENTER").getObject();
    LabelB = (JLabel) addElement(new ControlLabel(),"LabelB").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Panel2").setProperty("text","%l_ni%").setProperty("alignment","CENTER").getObject();
    LabelA = (JLabel) addElement(new ControlLabel(),"LabelA").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Panel2").setProperty("text","%l_Rcurvature%").setProperty("alignment","CENTER").getObject();
    // Second single-row grid. It holds the five sliders in the same column order as the labels in
    // Panel2.
    Panel3 = (JPanel) addElement(new ControlPanel(),"Panel3").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","PanelDown").setProperty("layout","grid:1,0,0,0").getObject();
    // SliderL moves dL within the range W2 to W, and both bounds are model variables. Because
    // SliderH changes W, moving SliderH also moves the upper limit of this slider and of SliderR.
    // closest is set to "true", and dragging calls the model's SliderL handler.
    SliderL = (JSliderDouble) addElement(new ControlSlider(),"SliderL").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Panel3").setProperty("variable","dL").setProperty("minimum","W2").setProperty("maximum","W").setProperty("format","R=0.0").setProperty("closest","true").setProperty("dragaction","_model._method_for_SliderL_dragaction()").getObject();
    // SliderN1 moves "no" between the fixed limits 1.0 and 3.0 and is enabled only while lensmode
    // is true.
    SliderN1 = (JSliderDouble) addElement(new ControlSlider(),"SliderN1").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Panel3").setProperty("variable","no").setProperty("minimum","1.0").setProperty("maximum","3.0").setProperty("format","n=0.00").setProperty("closest","true").setProperty("enabled","lensmode").setProperty("dragaction","_model._method_for_SliderN1_dragaction()").getObject();
    // SliderH controls W itself, within the range zero to D. Its literal value of 100.0 is set
    // again by reset(). Because Slider changes D, Slider indirectly caps this slider.
    SliderH = (JSliderDouble) addElement(new ControlSlider(),"SliderH").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Panel3").setProperty("variable","W").setProperty("value","100.0").setProperty("minimum","zero").setProperty("maximum","D").setProperty("format","W=0.0").setProperty("dragaction","_model._method_for_SliderH_dragaction()").getObject();
    // SliderN2 moves ni between 1.0 and 3.0. Unlike SliderN1, it has closest set to "false". It is
    // also enabled only in lens mode.
    SliderN2 = (JSliderDouble) addElement(new ControlSlider(),"SliderN2").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Panel3").setProperty("variable","ni").setProperty("minimum","1.0").setProperty("maximum","3.0").setProperty("format","n=0.00").setProperty("closest","false").setProperty("enabled","lensmode").setProperty("dragaction","_model._method_for_SliderN2_dragaction()").getObject();
    // SliderR moves dR over the same W2 to W range as SliderL, but it is disabled when lensmode is
    // false, while SliderL stays enabled.
    SliderR = (JSliderDouble) addElement(new ControlSlider(),"SliderR").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Panel3").setProperty("variable","dR").setProperty("minimum","W2").setProperty("maximum","W").setProperty("format","R=0.0").setProperty("closest","true").setProperty("enabled","lensmode").setProperty("dragaction","_model._method_for_SliderR_dragaction()").getObject();
    // The west panel uses a grid:4,1 layout and holds Slider, Slider3 and a Label that has no text
    // property.
    PanelLeft = (JPanel) addElement(new ControlPanel(),"PanelLeft").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","west").setProperty("parent","Frame").setProperty("layout","grid:4,1,0,0").getObject();
    // The vertical Slider moves D within the range D0 to ymax. D is the upper limit of SliderH, so
    // this slider bounds W.
    Slider = (JSliderDouble) addElement(new ControlSlider(),"Slider").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","PanelLeft").setProperty("variable","D").setProperty("minimum","D0").setProperty("maximum","ymax").setProperty("orientation","VERTICAL").setProperty("dragaction","_model._method_for_Slider_dragaction()").getObject();
    // Slider3 moves H within the range 0 to D2. Its minimum is the literal 0, which reset() sets
    // again.
    Slider3 = (JSliderDouble) addElement(new ControlSlider(),"Slider3").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","north").setProperty("parent","PanelLeft").setProperty("variable","H").setProperty("minimum","0").setProperty("maximum","D2").setProperty("orientation","VERTICAL").setProperty("dragaction","_model._method_for_Slider3_dragaction()").getObject();
    Label = (JLabel) addElement(new ControlLabel(),"Label").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","PanelLeft").getObject();
    // The north panel uses a border layout with zero gaps. It holds the reset button east, the
    // check-box panel west and Slider2 in the centre.
    PanelTop = (JPanel) addElement(new ControlPanel(),"PanelTop").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","north").setProperty("parent","Frame").setProperty("layout","border:0,0").getObject();
    // The button's text follows l_reset, and a click runs the model's reset action method. The
    // size of 150,0 is given here and again in reset().
    reset = (JButton) addElement(new ControlButton(),"reset").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","east").setProperty("parent","PanelTop").setProperty("text","%l_reset%").setProperty("action","_model._method_for_reset_action()").setProperty("size","150,0").getObject();
    Panel = (JPanel) addElement(new ControlPanel(),"Panel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","west").setProperty("parent","PanelTop").setProperty("layout","hbox").getObject();
    // CheckBox toggles shownl, which the ArrowSet4 visible property reads. Its text follows
    // l_normline.
    CheckBox = (JCheckBox) addElement(new ControlCheckBox(),"CheckBox").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","Panel").setProperty("variable","shownl").setProperty("text","%l_normline%").setProperty("size","100,0").getObject();
    // checkBoxMirror toggles mirrormode and also runs the model's checkBoxMirror action. That
    // action can change lensmode and so enable or disable the lens sliders.
    checkBoxMirror = (JCheckBox) addElement(new ControlCheckBox(),"checkBoxMirror").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","east").setProperty("parent","Panel").setProperty("variable","mirrormode").setProperty("text","%l_mirror%").setProperty("action","_model._method_for_checkBoxMirror_action()").setProperty("size","50,0").getObject();
    // Slider2 moves dx between ymin and ymax, the vertical range of the drawing panel, and not
    // between xmin and xmax.
    Slider2 = (JSliderDouble) addElement(new ControlSlider(),"Slider2").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","PanelTop").setProperty("variable","dx").setProperty("minimum","ymin").setProperty("maximum","ymax").setProperty("dragaction","_model._method_for_Slider2_dragaction()").getObject();
  }

  // ------------------------------------------
  // Reset the control elements
  // ------------------------------------------

  public void reset() {
    // reset() sets again only the literal properties given in createControl, such as titles,
    // styles, colours, formats and sizes. Properties bound to variables are left to the bindings
    // and the next propagation.
    getElement("Frame").setProperty("title","Frame").setProperty("visible","true");
    getElement("DrawingPanel").setProperty("autoscaleX","false").setProperty("autoscaleY","false").setProperty("square","true").setProperty("showCoordinates","true");
    getElement("ArrowSet").setProperty("sizey","0").setProperty("enabledSecondary","true").setProperty("enabled","false").setProperty("style","SEGMENT").setProperty("color","red");
    getElement("Poligon").setProperty("visible","true").setProperty("closed","true").setProperty("connected","true");
    getElement("ArrowSet2").setProperty("enabledSecondary","false").setProperty("enabled","false").setProperty("style","SEGMENT").setProperty("color","red");
    getElement("ArrowSet3").setProperty("enabledSecondary","false").setProperty("enabled","false").setProperty("style","SEGMENT").setProperty("color","red");
    getElement("Text").setProperty("enabled","true").setProperty("elementposition","SOUTH_WEST");
    getElement("ArrowSet4").setProperty("enabledSecondary","false").setProperty("enabled","false").setProperty("style","SEGMENT").setProperty("color","gray");
    // Elements with no literal properties are only looked up here. No property of theirs changes
    // in reset().
    getElement("PanelDown");
    getElement("Panel2");
    getElement("LabelE").setProperty("alignment","CENTER");
    getElement("LabelD").setProperty("alignment","CENTER");
    getElement("LabelC").setProperty("alignment","CENTER");
    getElement("LabelB").setProperty("alignment","CENTER");
    getElement("LabelA").setProperty("alignment","CENTER");
    getElement("Panel3");
    getElement("SliderL").setProperty("format","R=0.0").setProperty("closest","true");
    getElement("SliderN1").setProperty("minimum","1.0").setProperty("maximum","3.0").setProperty("format","n=0.00").setProperty("closest","true");
    // Only SliderH's literal value of 100.0 is set again. The other sliders get their positions
    // back only through their bound variables.
    getElement("SliderH").setProperty("value","100.0").setProperty("format","W=0.0");
    getElement("SliderN2").setProperty("minimum","1.0").setProperty("maximum","3.0").setProperty("format","n=0.00").setProperty("closest","false");
    getElement("SliderR").setProperty("format","R=0.0").setProperty("closest","true");
    getElement("PanelLeft");
    getElement("Slider").setProperty("orientation","VERTICAL");
    getElement("Slider3").setProperty("minimum","0").setProperty("orientation","VERTICAL");
    getElement("Label");
    getElement("PanelTop");
    getElement("reset").setProperty("size","150,0");
    getElement("Panel");
    getElement("CheckBox").setProperty("size","100,0");
    getElement("checkBoxMirror").setProperty("size","50,0");
    getElement("Slider2");
    // Every flag is set true again, including any cleared by blockVariable, so the next
    // propagateValues writes every model value to the controls.
    __xmin_canBeChanged__ = true;
    __xmax_canBeChanged__ = true;
    __ymin_canBeChanged__ = true;
    __ymax_canBeChanged__ = true;
    __D0_canBeChanged__ = true;
    __D_canBeChanged__ = true;
    __dmin_canBeChanged__ = true;
    __dmax_canBeChanged__ = true;
    __D2_canBeChanged__ = true;
    __D3_canBeChanged__ = true;
    __W_canBeChanged__ = true;
    __W2_canBeChanged__ = true;
    __dx_canBeChanged__ = true;
    __zero_canBeChanged__ = true;
    __l_normline_canBeChanged__ = true;
    __l_mirror_canBeChanged__ = true;
    __l_reset_canBeChanged__ = true;
    __l_init_canBeChanged__ = true;
    __l_Lcurvature_canBeChanged__ = true;
    __l_Rcurvature_canBeChanged__ = true;
    __l_width_canBeChanged__ = true;
    __l_ni_canBeChanged__ = true;
    __l_no_canBeChanged__ = true;
    __l_msg_canBeChanged__ = true;
    __dL_canBeChanged__ = true;
    __dR_canBeChanged__ = true;
    __n_canBeChanged__ = true;
    __N_canBeChanged__ = true;
    __PX_canBeChanged__ = true;
    __PY_canBeChanged__ = true;
    __N1_canBeChanged__ = true;
    __n2_canBeChanged__ = true;
    __n31_canBeChanged__ = true;
    __RL_canBeChanged__ = true;
    __RR_canBeChanged__ = true;
    __no_canBeChanged__ = true;
    __ni_canBeChanged__ = true;
    __nr_canBeChanged__ = true;
    __m_canBeChanged__ = true;
    __x1_canBeChanged__ = true;
    __y1_canBeChanged__ = true;
    __x2_canBeChanged__ = true;
    __y2_canBeChanged__ = true;
    __x3_canBeChanged__ = true;
    __y3_canBeChanged__ = true;
    __dx1_canBeChanged__ = true;
    __dx2_canBeChanged__ = true;
    __dy2_canBeChanged__ = true;
    __dx3_canBeChanged__ = true;
    __dy3_canBeChanged__ = true;
    __H_canBeChanged__ = true;
    __nlx_canBeChanged__ = true;
    __nly_canBeChanged__ = true;
    __nldx_canBeChanged__ = true;
    __nldy_canBeChanged__ = true;
    __nl_canBeChanged__ = true;
    __ocolor_canBeChanged__ = true;
    __icolor_canBeChanged__ = true;
    __mirrormode_canBeChanged__ = true;
    __lensmode_canBeChanged__ = true;
    // The superclass reset runs last, after the literal properties and all flags are restored.
    super.reset();
  }

}
