// Stand-in for mm.technomation.tmmtextutilities.mmtext (a Myanmar text renderer), which no
// registry serves: the TextView keeps its Unicode text as it is.
package mm.technomation.tmmtextutilities;

import android.content.Context;
import android.widget.TextView;

public class mmtext {

    public static void prepareView(Context context, TextView textView, int mode, boolean b1, boolean b2) {
    }
}
