/*
 * Mutable holder for a single View click listener, read and set directly through the public field.
 */
package evrovik.com.prayertimes.ui.misc;

import android.view.View;

public class Callbacks {
    public View.OnClickListener clickListener;
}
