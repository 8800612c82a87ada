package users.ntnu.fkh.opticsLensNMirror_pkg;

import java.awt.Color;

import org.colos.ejs.library.AppletPanel;
import org.colos.ejs.library.Model;

/**
* The model: the variables of the simulation, the optics that traces the rays through the lens or
* off the mirror, and the actions of the view's controls
*/

public class opticsLensNMirror extends Model {

  public opticsLensNMirrorSimulation _simulation=null;
  public opticsLensNMirrorView _view=null;
  private final AppletPanel _applet;

  // Main and constructors ----------------------------------------------

  static public void main (String[] _args) {
    new opticsLensNMirror();
  }

  public opticsLensNMirror () {
    this(null);
  }

  /** The model of the program run as an applet in a web page, or of main when _applet is null. */
  public opticsLensNMirror (AppletPanel _applet) {
    this._applet = _applet;
    new opticsLensNMirrorSimulation(this,null,null,null,false);
  }

  public boolean _isApplet () { return _applet!=null; }

  public AppletPanel _getApplet () { return _applet; }

  public int _getPreferredStepsPerDisplay () { return 1; }

  // ------------------------------------------
  // Variables
  // ------------------------------------------

  public double xmin, xmax, ymin, ymax; // the world box
  public double D0, D; // range of SliderH's upper bound D, the largest W
  public double dmin, dmax; // range of the lens position dx
  public double D2; // the largest ray spread H
  public double D3; // the thinnest lens, and the mirror's thickness
  public double W, W2; // half-height of the lens, and its negative
  public double dx; // position of the lens or mirror
  public double zero;
  public String l_normline, l_mirror, l_reset, l_init, l_Lcurvature, l_Rcurvature, l_width, l_ni, l_no, l_msg;
  public double dL, dR; // bulge of the left and right surfaces: positive convex, negative hollow
  public int n; // points of each surface's outline
  public int N; // points of the outline polygon
  public double[] PX, PY;
  public int N1, n2, n31;
  public double RL, RR; // signed radii of the surfaces
  public double no, ni, nr; // indices outside and of the lens, and ni/no
  public int m; // number of rays
  public double[] x1, y1, x2, y2, x3, y3; // starts of the incident, inside and outgoing rays
  public double[] dx1, dx2, dy2, dx3, dy3; // their lengths along x and y
  public double H; // the rays start spread over -H..H
  public double[] nlx, nly, nldx, nldy; // the normal lines at the hits on the first surface
  public double nl; // their length
  public Object ocolor, icolor; // colours of the outside medium and of the lens
  public boolean mirrormode, lensmode;

  // unit direction of the ray being traced and unit normal of the last surface hit
  private double _ux, _uy, _nx, _ny;

  // ------------------------------------------
  // Initialization
  // ------------------------------------------

  public void _resetModel () {
    xmin = -300; xmax = 300; ymin = -150; ymax = 150;
    zero = 0; D0 = 10; D = 120;
    W = 100; W2 = -100; D2 = 100; H = 50;
    dx = 0; dmin = -150; dmax = 150;
    dL = 30; dR = 30; D3 = 10;
    no = 1.0; ni = 1.5;
    m = 11; nl = 40; n = 40; N = 2*n;
    mirrormode = false; lensmode = true;
    l_normline = "Normals"; l_mirror = "Mir."; l_reset = "Reset"; l_init = "Init";
    l_Lcurvature = "Left R"; l_Rcurvature = "Right R"; l_width = "Width"; l_ni = "n lens"; l_no = "n outside";
    PX = new double[N]; PY = new double[N];
    x1 = new double[m]; y1 = new double[m]; dx1 = new double[m];
    x2 = new double[m]; y2 = new double[m]; dx2 = new double[m]; dy2 = new double[m];
    x3 = new double[m]; y3 = new double[m]; dx3 = new double[m]; dy3 = new double[m];
    nlx = new double[m]; nly = new double[m]; nldx = new double[m]; nldy = new double[m];
    trace();
  }

  // ------------------------------------------
  // Optics
  // ------------------------------------------

  /** Computes the outline, the rays, the normal lines, the radii, the colours and the message. */
  public void trace () {
    double e = Math.max(D3, D3-dL-dR); // edge thickness
    double xl = mirrormode ? dx : dx-e/2, xr = dx+e/2, L = 2*(xmax-xmin);
    RL = (W*W+dL*dL)/(2*dL);
    RR = (W*W+dR*dR)/(2*dR);
    nr = ni/no;
    for (int i=0; i<n; i++) { // the left surface from top to bottom, then back up the right one or the mirror's back
      double y = W-2*W*i/(n-1);
      PX[i] = arcX(xl,-dL,y); PY[i] = y;
      PX[N-1-i] = mirrormode ? PX[i]+D3 : arcX(xr,dR,y); PY[N-1-i] = y;
    }
    for (int i=0; i<m; i++) {
      x1[i] = xmin; y1[i] = m>1 ? -H+2*H*i/(m-1) : 0;
      _ux = 1; _uy = 0; _nx = 0; _ny = 0;
      double t = hit(x1[i],y1[i],xl,-dL);
      dx1[i] = Double.isNaN(t) ? L : t;
      double px = x1[i]+dx1[i], py = y1[i];
      nlx[i] = px-_nx*nl/2; nly[i] = py-_ny*nl/2; nldx[i] = _nx*nl; nldy[i] = _ny*nl;
      x2[i] = x3[i] = px; y2[i] = y3[i] = py;
      dx2[i] = dy2[i] = dx3[i] = dy3[i] = 0;
      if (Double.isNaN(t)) continue; // the ray misses the lens
      if (mirrormode) {
        double c = _ux*_nx+_uy*_ny;
        _ux -= 2*c*_nx; _uy -= 2*c*_ny;
      }
      else if (refract(no/ni)) {
        t = hit(px,py,xr,dR);
        boolean rim = Double.isNaN(t);
        if (rim) t = (Math.copySign(W,_uy)-py)/_uy;
        dx2[i] = t*_ux; dy2[i] = t*_uy;
        x3[i] = px += dx2[i]; y3[i] = py += dy2[i];
        if (rim) continue; // the ray ends at the rim
        refract(ni/no);
      }
      dx3[i] = L*_ux; dy3[i] = L*_uy;
    }
    ocolor = shade(no);
    icolor = mirrormode ? new Color(170,170,180) : shade(ni);
    double t = e+dL+dR; // centre thickness
    double f = mirrormode ? -RL/2 : 1/((nr-1)*(1/RL+1/RR-(nr-1)*t/(nr*RL*RR)));
    l_msg = mirrormode ? "RL="+format(RL)+"  f="+format(f) : "RL="+format(RL)+"  RR="+format(RR)+"  f="+format(f);
  }

  /** x at height y of the arc through (xe,+-W) with its vertex at (xe+b,0) */
  private double arcX (double xe, double b, double y) {
    if (b==0) return xe;
    double r = (W*W+b*b)/(2*b);
    return xe+b-r+Math.signum(r)*Math.sqrt(Math.max(0,r*r-y*y));
  }

  /**
   * Distance from (px,py) along (_ux,_uy) to the arc through (xe,+-W) with its vertex at (xe+b,0),
   * or NaN when the ray misses it. Sets the unit normal (_nx,_ny) there, pointing to +x.
   */
  private double hit (double px, double py, double xe, double b) {
    if (b==0) {
      double t = (xe-px)/_ux;
      if (!(t>1e-9) || Math.abs(py+t*_uy)>W+1e-9) return Double.NaN;
      _nx = 1; _ny = 0;
      return t;
    }
    double r = (W*W+b*b)/(2*b), c = xe+b-r, qx = px-c;
    double B = qx*_ux+py*_uy, disc = B*B-(qx*qx+py*py-r*r);
    if (disc<0) return Double.NaN;
    for (int k=-1; k<=1; k+=2) {
      double t = -B+k*Math.sqrt(disc), x = px+t*_ux, y = py+t*_uy;
      if (t>1e-9 && Math.abs(y)<=W+1e-9 && (x-c)*r>=0) {
        _nx = (x-c)/r; _ny = y/r;
        return t;
      }
    }
    return Double.NaN;
  }

  /**
   * Turns (_ux,_uy) at the surface of normal (_nx,_ny) by Snell's law, n1 sin(a1) = n2 sin(a2)
   * with eta = n1/n2. Where it has no solution the ray reflects instead, and false is returned.
   */
  private boolean refract (double eta) {
    double cos = -(_ux*_nx+_uy*_ny);
    if (cos<0) { _nx = -_nx; _ny = -_ny; cos = -cos; }
    double k = 1-eta*eta*(1-cos*cos);
    if (k<0) {
      _ux += 2*cos*_nx; _uy += 2*cos*_ny;
      return false;
    }
    double a = eta*cos-Math.sqrt(k);
    _ux = eta*_ux+a*_nx; _uy = eta*_uy+a*_ny;
    return true;
  }

  /** white for index 1, deeper blue up to index 3 */
  private static Color shade (double index) {
    int c = (int) Math.round(255-60*Math.min(Math.max(index-1,0),2));
    return new Color(c,c,255);
  }

  private static String format (double value) {
    return Double.isInfinite(value) ? "\u221e" : String.format("%.1f",value);
  }

  // ------------------------------------------
  // Actions of the view
  // ------------------------------------------

  public void _method_for_SliderL_dragaction () { trace(); }

  public void _method_for_SliderR_dragaction () { trace(); }

  public void _method_for_SliderN1_dragaction () { trace(); }

  public void _method_for_SliderN2_dragaction () { trace(); }

  public void _method_for_Slider3_dragaction () { trace(); }

  public void _method_for_Slider2_dragaction () { trace(); }

  /** W has changed: the bounds that follow it, then the rays. */
  public void _method_for_SliderH_dragaction () {
    W2 = -W; D2 = W;
    dL = Math.max(W2,Math.min(W,dL));
    dR = Math.max(W2,Math.min(W,dR));
    H = Math.max(0,Math.min(D2,H));
    trace();
  }

  /** D has changed: W stays at most D. */
  public void _method_for_Slider_dragaction () {
    W = Math.min(W,D);
    _method_for_SliderH_dragaction();
  }

  /** The end of an incident ray was dragged: the lens or mirror moves along x by as much, so the ray ends on it again. */
  public void _method_for_ArrowSet_dragaction () {
    double shift = 0;
    for (int i=0; i<m; i++) { // the dragged ray is the one whose end left its hit point
      double s = x1[i]+dx1[i]-(nlx[i]+nldx[i]/2);
      if (Math.abs(s)>Math.abs(shift)) shift = s;
    }
    dx = Math.max(dmin,Math.min(dmax,dx+shift));
    trace();
  }

  public void _method_for_checkBoxMirror_action () {
    lensmode = !mirrormode;
    trace();
  }

  public void _method_for_reset_action () {
    _simulation.reset();
  }

}
