package projekt.launcher;

import com.android.launcher3.stiVoGubgt2L2tSC086Bi4Q;

/** The launcher's link to the Google app's feed, made while the feed page is on in the settings. */
public class OverlayHolder {
    /** The overlay's client, or null with the feed page off. */
    public final stiVoGubgt2L2tSC086Bi4Q client;

    public OverlayHolder(ProjektLauncher launcher) {
        client = App.getContextHelper().isMinusOneEnabled()
                ? new stiVoGubgt2L2tSC086Bi4Q(launcher) : null;
    }
}
