/*
 * Wires an EJS simulation to its model and view: the constructor links the model, simulation and
 * view both ways, sets timing, resets the variables and chooses a locale. It then reports a single
 * window named "Frame", which is also the name captured for applets. setViewLocale applies fixed
 * text, size and format properties to that view before the superclass applies its locale handling.
 */
package users.ntnu.fkh.opticsLensNMirror_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;

class opticsLensNMirrorSimulation extends Simulation {
    /* ================================= *
     *  Constructs opticsLensNMirrorSimulation
     * ================================= */
    public opticsLensNMirrorSimulation(
            opticsLensNMirror _model,
            String name,
            Frame frame,
            URL _codebase,
            boolean _allowEditing) {

        videoUtil = new VideoUtil();
        // running under EJS is signalled by the osp_ejs system property
        try {
          setUnderEjs("true".equals(System.getProperty("osp_ejs")));
        }
        catch (Exception exc) {
          // Any exception while reading the property is treated as not running under EJS.
          setUnderEjs(false);
        }
        setCodebase(_codebase);

        // the model and this simulation are linked to each other
        setModel(_model);
        // The model keeps a back-reference so its code can reach this simulation.
        _model._simulation = this;

        // the view is created and the model and simulation are linked to the view
        setView(_model._view = new opticsLensNMirrorView(this, name, frame));
        if(_model._isApplet()) { //capturing main window
          _model._getApplet().captureWindow(_model, "Frame") ;
        }

        // setup the simulation variables 
        setFPS(  25 );
        // The model decides how many steps run between redraws, while the frame rate is fixed at
        // 25.
        setStepsPerDisplay( _model._getPreferredStepsPerDisplay() );
        // Both branches call the same two methods; only the order of autoplay and reset differs
        // between them.
        if(_allowEditing) {
          setAutoplay(false);
          reset();
        }
        else {
          reset();   // gets EjsS variables to initial condition
          setAutoplay(false);
        }// end if
        addDescriptionPage("\u8aaa\u660e",647 ,310, true);
        recreateDescriptionPanel();
        // An applet's "locale" parameter wins when present; otherwise the current locale item is
        // reapplied.
        if(_model._getApplet()!=null && _model._getApplet().getParameter("locale")!=null) {
          setLocaleItem(LocaleItem.getLocaleItem(_model._getApplet().getParameter("locale")), false);
        }
        else{
          setLocaleItem(getLocaleItem(),false);
        }

    }


    /* ================================= *
     *  Window management methods
     * ================================= */
    public List<String> getWindowsList() {
        // A new list is built on each call, holding the same window name that getMainWindow
        // returns.
        List<String> names = new ArrayList<String>();
        names.add("Frame");
        return names;
    } // end getWindowsList

    public String getMainWindow() {
        return "Frame";
    } // end getMainWindow

    protected void setViewLocale() {
        getView().getElement("Frame").setProperty("title","Frame").setProperty("size","600,375");
        getView().getElement("DrawingPanel");
        getView().getElement("ArrowSet");
        getView().getElement("Poligon");
        getView().getElement("ArrowSet2");
        getView().getElement("ArrowSet3");
        getView().getElement("Text");
        getView().getElement("ArrowSet4");
        getView().getElement("PanelDown");
        getView().getElement("Panel2");
        getView().getElement("LabelE");
        getView().getElement("LabelD");
        getView().getElement("LabelC");
        getView().getElement("LabelB");
        getView().getElement("LabelA");
        getView().getElement("Panel3");
        // Each slider format puts a label prefix before the value, with "0.0" showing one decimal
        // place and "0.00" showing two.
        getView().getElement("SliderL").setProperty("format","R=0.0");
        getView().getElement("SliderN1").setProperty("format","n=0.00");
        getView().getElement("SliderH").setProperty("format","W=0.0");
        getView().getElement("SliderN2").setProperty("format","n=0.00");
        getView().getElement("SliderR").setProperty("format","R=0.0");
        getView().getElement("PanelLeft");
        getView().getElement("Slider");
        getView().getElement("Slider3");
        getView().getElement("Label");
        getView().getElement("PanelTop");
        getView().getElement("reset").setProperty("size","150,0");
        getView().getElement("Panel");
        getView().getElement("CheckBox").setProperty("size","100,0");
        getView().getElement("checkBoxMirror").setProperty("size","50,0");
        getView().getElement("Slider2");
        // The superclass runs only after the fixed properties above are set.
        super.setViewLocale();
    }
} // end opticsLensNMirrorSimulation class
