/*
 * Carries favorite-button taps and share-spinner picks from list rows to the activity.
 */
package evrovik.com.prayertimes.ui.favorites;

import android.view.View;
import android.widget.AdapterView;

interface RecyclerViewClickListener
{
	void recyclerViewFavClicked(int position);

	void recyclerViewShareClicked(AdapterView<?> parent, View view, int position, int adapterPosition);
}
